/*
 * Bottom menu bar of up to three slots, filled from a JSON array of entries. Each entry has a
 * name, an optional "child" array and a "link". setData fills the slots in order and hides unused
 * slots and their dividers. The view at child index i*2+1 of the inflated bar is treated as the
 * divider after slot i. Clicking an entry with children fills the shared contentView with one row
 * per child and shows it as a dropdown under the slot. An entry without children opens its link.
 */
package net.duohuo.magappx.chat.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindViews;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;

//自定义菜单
public class CustomMenuView extends LinearLayout{

	/**
	 * The three slots, bound by ButterKnife in this id order.
	 */
	@BindViews({R.id.menu_first, R.id.menu_second, R.id.menu_third})
	LinearLayout[] menuViews;

	Context mContext;
	private final ViewGroup menuLayoutV;
	private View contentView;
	ScrollView scrollV;
	public CustomMenuView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		// Inflated without a parent, then given match-parent size with weight 1 before being
		// added.
		menuLayoutV = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.text_community_item, null);
		menuLayoutV.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1));
		addView(menuLayoutV);
		// Binding runs after addView, so the slot ids are found in the inflated bar.
		ButterKnife.bind(this);
		// One popup content view is reused by every dropdown; its rows are rebuilt on each click.
		contentView = View.inflate(mContext, R.layout.custom_popwindow, null);

	}

	public void setData(JSONArray array) {
		// At most three entries are shown. For example, 5 entries fill all 3 slots, and 2 entries
		// fill slots 0 and 1.
		final int length = array.size()>3?3:array.size();
		for (int i = 0; i < length; i++) {
			JSONObject junsonObject = array.getJSONObject(i);
			final JSONArray child = junsonObject.getJSONArray("child");
			final LinearLayout itemV = menuViews[i];
			itemV.setVisibility(View.VISIBLE);
			// Hides the divider after the last used slot. For example, with 2 entries, child 1
			// stays visible and child 3 is hidden.
			menuLayoutV.getChildAt(i*2+1).setVisibility(i == length-1?View.GONE:View.VISIBLE);
			if(child!=null && child.size()>0){
				// The slot's first child view is made visible when the entry has children; child 1
				// holds the title.
				itemV.getChildAt(0).setVisibility(View.VISIBLE);
			}
			TextView titleV = (TextView) itemV.getChildAt(1);
			titleV.setText(junsonObject.getString("name"));
			// The entry is stored as the tag so the click handler reads this slot's own data.
			itemV.setTag(junsonObject);
			itemV.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					JSONObject data = (JSONObject) v.getTag();
					JSONArray data_child = data.getJSONArray("child");
					if (data_child !=null && data_child.size()>0) {

						LinearLayout layout = (LinearLayout) contentView.findViewById(R.id.layout_pop);
						layout.removeAllViews();
						for (int j = 0; j < data_child.size(); j++) {
							View childV = LayoutInflater.from(getContext()).inflate(R.layout.custom_popwindow_item, null);
							TextView textV = (TextView) childV.findViewById(net.duohuo.core.R.id.text);
							textV.setText(data_child.getJSONObject(j).getString("name"));
							layout.addView(childV);
							// The child JSON is stored as the tag and read back by itemClick.
							textV.setTag(data_child.get(j));
							textV.setOnClickListener(itemClick);
						}

						// With more than five children, the scroll area is fixed at five rows of
						// 45dp plus 1 px each. For example, at a density of 2 that is (90+1)*5 =
						// 455 px.
						if (data_child.size()>5){
							ScrollView scrollView = (ScrollView) contentView.findViewById(R.id.scroll);
							LayoutParams layoutParams = (LayoutParams) scrollView.getLayoutParams();
							layoutParams.height = (IUtil.dip2px(getContext(), 45) +1) * 5;
						}
						// measure(0,0) uses unspecified specs, which gives the natural height used
						// for the popup; the popup's width is a third of the display.
						contentView.measure(0, 0);
						CustomMenuPopupWindow pw = new CustomMenuPopupWindow(contentView, IUtil.getDisplayWidth()/3
								, contentView.getMeasuredHeight(), false);
						pw.showAsDropDown(itemV);
					} else {
						UrlScheme.toUrl(mContext, data.getString("link"));
					}
				}
			});
		}
		// Hides the remaining slots and their dividers. For example, with 1 entry, slots 1 and 2
		// and children 3 and 5 are hidden.
		for (int i = length; i < menuViews.length; i++) {
			menuViews[i].setVisibility(View.GONE);
			menuLayoutV.getChildAt(i*2+1).setVisibility(View.GONE);
		}
	}

	/**
	 * Opens a child's link only when it is non-empty.
	 */
	OnClickListener itemClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			JSONObject tag = (JSONObject) v.getTag();
			String link = tag.getString("link");
			if(!TextUtils.isEmpty(link)){
				UrlScheme.toUrl(mContext,link);
			}
		}
	};


}
