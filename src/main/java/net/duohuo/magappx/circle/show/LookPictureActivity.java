/*
 * Pages through the pictures or videos passed in the intent, starting at a given position. Four
 * pooled VideoAndPicView instances draw every page, with page n using view n % size. Selecting a
 * page refreshes contentId, the caption and the comment and applaud counts from its Pic, starts
 * that view's video and pauses the others. Tapping a page view toggles the navigation bar and
 * bottom panel; tapping the panel opens the content for contentId.
 */
package net.duohuo.magappx.circle.show;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.comp.navibar.NavigatorBar;
import net.duohuo.magappx.common.comp.videopic.VideoAndPicView;
import net.duohuo.magappx.common.dataview.model.Pic;
import net.duohuo.magappx.common.util.TextFaceUtil;
import net.duohuo.magappx.common.view.FixedViewPager;

@SchemeName("lookPicture")
public class LookPictureActivity extends MagBaseActivity implements VideoAndPicView.PicClickListener, View.OnClickListener {

	@Inject
	EventBus bus;
	@BindView(R.id.viewpager)
	FixedViewPager viewPager;

	@BindColor(R.color.white)
	int white;
	@BindColor(R.color.viewfinder_mask)
	int grey;

	/**
	 * True while the navigation bar and bottom panel are shown; each tap on a page flips it.
	 */
	private boolean isShowTitle = true;
	@BindView(R.id.applaudCount)
	TextView applaudV;
	@BindView(R.id.commentCount)
	TextView commentV;
	@BindView(R.id.picContent)
	TextView contentV;
	@BindView(net.duohuo.core.R.id.bottom)
	View bottomV;
	/**
	 * Id of the current page's Pic, used by bottomClick; stays 0 if initView returns before any
	 * page.
	 */
	private int contentId;

	private int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_look_picture);
		setSwipeBackEnable(false);
		initView();
	}

	List<VideoAndPicView> picViews = new ArrayList<>();

	/**
	 * Size of the view pool; with 4, pages 2 and 6 share view 2.
	 */
	int size = 4;
	private List<Pic> pics = new ArrayList<>();

	private void initView() {
		NavigatorBar navigatorBar = getNavigator();
		navigatorBar.setBackgroundColor(grey);
		navigatorBar.setIconNaviBack(R.drawable.navi_icon__white_back);
		navigatorBar.getNaviBackTextView().setTextColor(white);
		navigatorBar.hideLineV();

		// The intent must carry picList, an ArrayList of Pic; without it pics is null.
		pics = (ArrayList<Pic>) getIntent().getSerializableExtra("picList");
		position = getIntent().getIntExtra("position", 0);
		// With no pictures or an out-of-range position, initView stops after styling the bar and
		// no adapter is set.
		if (pics.size() == 0 || position >= pics.size()) {
			return;
		}
		Pic obj = pics.get(position);

		if (obj != null) {
			contentId = obj.getId();
			commentV.setText(obj.getCommentCount() + "");
			applaudV.setText(obj.getApplaudCount() + "");
			contentV.setText(TextFaceUtil.parseTopicLink(obj.getContent()));
		} else {
			return;
		}
		VideoAndPicView picV;
		for (int i = 0; i < size; i++) {
			if (picViews.size() > i) {
				picV = picViews.get(i);
			} else {
				picV = new VideoAndPicView(this);
			}

			if (i < pics.size()) {
				picV.setTag(pics.get(i));
			}
			picViews.add(picV);
		}
		// When there are fewer pictures than pooled views, the spare views are removed from the
		// pager.
		for (int i = pics.size(); i < picViews.size(); i++) {
			View view = picViews.get(i);
			viewPager.removeView(view);
		}

		viewPager.setAdapter(new LookViewPagerAdapter());
		// Only the starting page's view gets tap listeners here; onPageSelected adds them to each
		// view as its page is selected.
		picViews.get(position % size).setPicClickListener(this);
		picViews.get(position % size).setOnClickListener(this);
		viewPager.setCurrentItem(position);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// This position parameter shadows the field and is the newly selected page.
				int p = position % size;
				if (position < pics.size()) {
					Pic obj = pics.get(position);
					if (obj != null) {
						contentId = obj.getId();
						picViews.get(p).setPicClickListener(LookPictureActivity.this);
						picViews.get(p).setOnClickListener(LookPictureActivity.this);
						commentV.setText(obj.getCommentCount() + "");
						applaudV.setText(obj.getApplaudCount() + "");
						contentV.setText(TextFaceUtil.parseTopicLink(obj.getContent()));
						for (int i = 0; i < size; i++) {
							if (i == p) {
								picViews.get(i).startVideo();
							} else {
								picViews.get(i).setVideoPause();
							}
						}
					}
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	private void openTitle() {
		if (isShowTitle) {
			bottomV.setVisibility(View.VISIBLE);
			getNavigator().setVisible(true);
		} else {
			bottomV.setVisibility(View.GONE);
			getNavigator().setVisible(false);
		}
	}

	@Override
	public void picClick() {
		isShowTitle = !isShowTitle;
		openTitle();
	}

	@Override
	public void onClick(View v) {
		isShowTitle = !isShowTitle;
		openTitle();
	}

	@OnClick(net.duohuo.core.R.id.bottom)
	public void bottomClick() {
		UrlSchemeProxy.showView(this).id(contentId + "").go();
	}

	class LookViewPagerAdapter extends PagerAdapter {

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			int p = position % size;
			container.removeView(picViews.get(p));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			int p = position % size;
			// The Pic is loaded into the pooled view each time a page is created, so a reused view
			// shows its new page's content.
			Pic obj = pics.get(position);
			if (obj != null) {
				picViews.get(p).loadView(obj);
			}
			// addView throws if the pooled view still has a parent; the error is only printed and
			// the view is returned anyway.
			try {
				container.addView(picViews.get(p), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return picViews.get(p);
		}

		@Override
		public int getCount() {
			return pics.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Pages are keyed by the view that instantiateItem returns, so identity is the match.
			return view == object;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (picViews != null) {
			for (int i = 0; i < picViews.size(); i++) {
				picViews.get(i).setVideoPause();
			}
		}
	}
}
