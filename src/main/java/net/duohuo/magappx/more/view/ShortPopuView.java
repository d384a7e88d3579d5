/*
 * Full-screen popup menu with three entries: search, scan and help. The constructor inflates the
 * layout, wires each entry to onClick and shows a marker on the search entry until
 * AppPreference.hasSeeSearchUpdate is set. That flag is set the first time search is opened. Each
 * entry opens its target and then dismisses, and search and help do nothing when Ioc returns no
 * SiteConfig.
 */
package net.duohuo.magappx.more.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zxing.activity.CaptureActivity;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.util.AppPreference;

public class ShortPopuView extends PopupWindow implements View.OnClickListener {

	private Context context;
	private View view;
	private LinearLayout searchLayout, scanLayout, helpLayout, layoutPopu;
    /**
     * This is set at the end of the constructor, before any click can reach onClick, which reads
     * it.
     */
    AppPreference preference;
	public ShortPopuView(Context context) {

		this.context = context;
		view = LayoutInflater.from(context).inflate(R.layout.shortpopview, null);
		setContentView(view);
		searchLayout = (LinearLayout) view.findViewById(R.id.short_search_layout);
		scanLayout = (LinearLayout) view.findViewById(R.id.short_scan_layout);
		helpLayout = (LinearLayout) view.findViewById(R.id.short_help_layout);
		layoutPopu = (LinearLayout) view.findViewById(R.id.layout_pop);
		searchLayout.setOnClickListener(this);
		scanLayout.setOnClickListener(this);
		helpLayout.setOnClickListener(this);
		setPopuWindow();
        preference = Ioc.get(AppPreference.class);
        if(!preference.hasSeeSearchUpdate){
            getContentView().findViewById(R.id.search_update).setVisibility(View.VISIBLE);
        }
	}

	/**设置PopupWindow的显示样式*/
	private void setPopuWindow() {
		this.setFocusable(true);
		this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
		this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
		this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// The listener sits on the root view, so it sees touches that the entry layouts do not
		// handle.
		this.view.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {

				int left = layoutPopu.getLeft();
				int Bottom = layoutPopu.getBottom();


				int y = (int) motionEvent.getY();

				int x = (int) motionEvent.getX();
				// Only the release of a touch is checked. The listener returns true for every
				// event, so it consumes all the touches it receives.
				if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
					if (x < left||y > Bottom||y < Bottom) {
						dismiss();
					}

				}
				return true;
			}
		});
	}

	@Override
	public void onClick(View view) {
		SiteConfig config =Ioc.get(SiteConfig.class);
		switch (view.getId()) {
		case  R.id.short_search_layout://搜索
			if(config!=null){
				UrlSchemeProxy.search(context).url(config.seekUrl).go();
                // The flag is saved on the first search only, so the marker is hidden from the
                // next time the popup is built.
                if(!preference.hasSeeSearchUpdate){
                    preference.hasSeeSearchUpdate = true;
                    preference.commit();
                }
				dismiss();
			}
			break;
		case R.id.short_scan_layout://扫一扫
			// Scan does not read SiteConfig, unlike the other two entries.
			Intent it = new Intent(context, CaptureActivity.class);
			// The extra is passed as the string "true", not as a boolean.
			it.putExtra("deal", "true");
			context.startActivity(it);
			dismiss();
			break;
		case R.id.short_help_layout://帮助
			if(config!=null){
				UrlScheme.toUrl(context,config.helpUrl);

				dismiss();
			}
			break;
		}
	}
}
