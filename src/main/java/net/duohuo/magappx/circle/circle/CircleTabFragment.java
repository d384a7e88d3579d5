/*
 * Runs the circle tab of the main screen as a ViewPager of plain views. When
 * BuildConfig.circleIndexFind is set, the fragment shows two pages, the circle index and the
 * square feed, under a tab strip; otherwise it shows the index page alone under a plain title. Tab
 * taps and page swipes both go through setTab, which restyles the strip and moves the pager, so
 * the two stay in step. The navigation action opens the group category screen. The first time the
 * tab is shown, a guide popup points at that action, and a cached flag stops it from appearing
 * again.
 */
package net.duohuo.magappx.circle.circle;

import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nineoldandroids.view.ViewHelper;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.thread.Task;
import net.duohuo.core.thread.ThreadWorker;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.BuildConfig;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.SimplePageAdapter;
import net.duohuo.magappx.common.util.CacheUtils;
import net.duohuo.magappx.common.view.TipTopPopWin;
import net.duohuo.magappx.main.indextab.TabFragment;

public class CircleTabFragment extends TabFragment{
	@BindView(R.id.page)
	ViewPager pageV;

	@BindView(R.id.navi_tabs)
	LinearLayout naviTabs;

	@BindView(R.id.navi_title)
	TextView naviTitle;
	
	@BindView(R.id.navi_action)
	View naviActionV;
	
	ViewGroup view;
	FragmentPagerAdapter adapter;
	@BindColor(R.color.grey_bg)
	int grey_bg;
	
	View[] fragments;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = (ViewGroup) inflater.inflate(R.layout.circle_tab_fragment, null);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		IUtil.init(getActivity());
		naviTitle.setText(getResources().getString(R.string.tab_circle));
		((TextView)((ViewGroup)naviTabs.getChildAt(0)).getChildAt(0)).setText(getString(R.string.tab_circle));
		// The title and the tab strip are never shown together: the flag shows exactly one of
		// them.
		naviTitle.setVisibility(BuildConfig.circleIndexFind?View.GONE:View.VISIBLE);
		naviTabs.setVisibility(BuildConfig.circleIndexFind?View.VISIBLE:View.GONE);
		CircleIndexFragment index = new CircleIndexFragment(getActivity());		
		index.getView();

		if(BuildConfig.circleIndexFind){
			CircleSquareFragment square = new CircleSquareFragment(getActivity());		
			fragments = new View[]{index.getView(),square.getView()};
		}else{
			fragments = new View[]{index.getView()};
		}
		// Each tab finds its page from its own position in the strip, so the tab order must match
		// the order of the fragments array.
		for (int i = 0; i < naviTabs.getChildCount(); i++) {
			naviTabs.getChildAt(i).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setTab(naviTabs.indexOfChild(v));
				}
			});
		}

		SimplePageAdapter adapter = new SimplePageAdapter(getActivity(),
				new SimplePageAdapter.PageViewBuild() {

					@Override
					public int getCount() {
						// This count must match the length of fragments: 2 when the flag is set, 1
						// otherwise. A larger count would index past the array in createViewAt.
						return BuildConfig.circleIndexFind?2:1;
					}

					@Override
					public View createViewAt(int po) {
						return fragments[po];
					}
				});
		pageV.setAdapter(adapter);
		this.pageV.setCurrentItem(0);
		adapter.notifyDataSetChanged();
		// Swipes call setTab too, so the highlighted tab follows the visible page.
		pageV.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int po) {
				setTab(po);
			}
			

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		// Highlights the first tab when the fragment starts, because the listener above does not
		// report the initial page.
		setTab(0);
		showRightTip();
	}

	public void setTab(int po) {

		int link = getResources().getColor(R.color.link);
		int dark = getResources().getColor(R.color.navigator_title);
		// On a coloured navigation bar, the selected tab uses the title colour, so both states
		// have the same text colour and differ only in alpha (1 against 0.8) and in the underline.
		if (getResources().getColor(R.color.navigator_bg) != getResources().getColor(R.color.white)) {
			link = getResources().getColor(R.color.navigator_title);
		}
		for (int i = 0; i < naviTabs.getChildCount(); i++) {
			ViewGroup group = (ViewGroup) naviTabs.getChildAt(i);
			TextView textV = (TextView) group.getChildAt(0);
			View lineV = group.getChildAt(1);
			ViewHelper.setAlpha(textV, i == po ? 1f : 0.8f);
			textV.setTextColor(i == po ? link : dark);
			lineV.setVisibility(i == po ? View.VISIBLE : View.GONE);
		}
		pageV.setCurrentItem(po);
	}
	
	@OnClick(R.id.navi_action)
	public void onNavActionClick(View view){
		UrlSchemeProxy.groupCateIndex(getActivity()).go();
	}

	private boolean isShowRightTiped = false;
	private void showRightTip() {
		// The flag is true once the guide has been shown. If it is already set, no task is
		// started.
		isShowRightTiped = CacheUtils.getBoolean(getActivity(), "circleTabFragment_right_tip");
		if(!isShowRightTiped){
			ThreadWorker.execute(new Task(getActivity()){
				@Override
				public void doInBackground() {
					super.doInBackground();
					try {
						// The 400 ms wait runs off the UI thread, and doInUI builds the popup
						// afterwards.
						Thread.sleep(400);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				public void doInUI(Object obj, Integer what) {
					super.doInUI(obj, what);
					// If the fragment is hidden when the delay ends, nothing is shown and the flag
					// stays false, so the guide is tried again the next time onActivityCreated
					// runs.
					if (!isHidden()) {
						// The flag is saved before the popup opens, so the guide counts as seen
						// even if the popup is closed at once.
						CacheUtils.putBoolean(getActivity(),"circleTabFragment_right_tip",true);
						TipTopPopWin pop = new TipTopPopWin(getActivity());
						TipTopPopWin.Point point = new TipTopPopWin.Point(naviActionV);
						pop.addViewCirclePoint(point);
						
						ImageView imageView = new ImageView(getActivity());
						imageView.setImageResource(R.drawable.coverguide_arrow_right);
						RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(IUtil.dip2px(getActivity(), 80), IUtil.dip2px(getActivity(), 80));
						// Puts the arrow just under the highlighted action. For example, an action
						// at y = 100 px with h = 48 px gives a top margin of 148 px, and the 80 dp
						// arrow is aligned to the right edge.
						params.topMargin = point.y + point.h;
						params.leftMargin = IUtil.dip2px(getActivity(), 20);
						params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						pop.addView(imageView, params);
						
						ImageView image = new ImageView(getActivity());
						image.setId(net.duohuo.core.R.id.text);
						image.setImageResource(R.drawable.cover_circle_findmore);
						RelativeLayout.LayoutParams imageVparams = new RelativeLayout.LayoutParams(IUtil.getDisplayWidth(),  -2);
						imageVparams.addRule(RelativeLayout.BELOW, 1);
						pop.addView(image,imageVparams);
						pop.show(getActivity());
					}
				}
			});
		}
	
	}
}
