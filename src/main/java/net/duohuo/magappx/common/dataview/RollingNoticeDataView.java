/*
 * Shows a flipping strip of notice titles next to an optional side image. When the bound
 * RollingNoticeItem has a source of 0 or less, its own items fill the strip; a positive source is
 * used as a category id for a request that fetches the notices. Either list goes to
 * toOneConstruct, which puts one title on each flipper page, or toTwoConstruct, which puts two
 * titles on each page. Both reuse the row views cached in itemViews and resize the side image. The
 * catId saved on each bind decides where onClick sends a tapped title.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.dataview.model.NoticeItem;
import net.duohuo.magappx.common.dataview.model.RollingNoticeItem;

public class RollingNoticeDataView extends DataView<Object> implements
        View.OnClickListener {
	@BindView(R.id.adline)
	ViewFlipper adline;
	@BindView(R.id.rolling_notice_layout)
	View rollingLayoutV;
	@BindView(R.id.adimg)
	FrescoImageView adImgV;

	/**
	 * Starts at -1 and is replaced on every RollingNoticeItem bind. A value of 0 or less means the
	 * notices came with the item, and taps then follow the item's own link.
	 */
	private int catId = -1;

	/**
	 * Rows inflated for the flipper are kept here across binds, so a rebind reuses them by index
	 * instead of inflating new ones.
	 */
	List<View> itemViews = new ArrayList<>();
	private LayoutInflater inflater;
	TopBlankDataView topBlankDataView;

    private Net infoListNet;

	public RollingNoticeDataView(Context context) {
		super(context);
		inflater = LayoutInflater.from(context);
		setView(inflater
				.inflate(R.layout.rolling_layout, null));
		View view = getRootView();
		topBlankDataView = new TopBlankDataView(context,
				view.findViewById(R.id.top_blank));
        // Built once and reused on every bind; only cat_id changes per call. The progress display
        // is turned off for these loads.
        infoListNet = Net.url("https://api.example/mag/info/v1/info/infoListByCatId");
        infoListNet.showProgress(false);
	}

	@Override
	public void bindView(Object itemObject) {
		if (itemObject instanceof RollingNoticeItem) {
            final RollingNoticeItem rollItem = (RollingNoticeItem) itemObject;
			// Saved before anything else so onClick can branch on the source later.
			catId = rollItem.getSource();
			boolean isRoollItemEmpty = (rollItem == null);
			rollingLayoutV.setVisibility((isRoollItemEmpty ? View.GONE
					: View.VISIBLE));
			if (isRoollItemEmpty) {
				return;
			} else {
				topBlankDataView.setData(rollItem.getTopBlank());
			}

			boolean isPicEmpty = TextUtils.isEmpty(rollItem.getPicTburl());

			// With no picture URL the image is hidden, but loadView is still called with the empty
			// value.
			adImgV.setVisibility(!isPicEmpty ? View.VISIBLE : View.GONE);
			adImgV.loadView(rollItem.getPicTburl(),
					R.color.image_def);
			// For item-supplied notices the limit is the full list size, so every item is shown. A
			// count of 1 gives one title per page. A count of 2 gives pairs only when there are at
			// least two items; otherwise the single-title layout is used.
			if (rollItem.getSource() <= 0) {
				if (rollItem.getItems() != null && rollItem.getItems().size() > 0) {
					if (rollItem.getCount() == 1) {
						toOneConstruct(rollItem.getItems(), rollItem.getItems().size());
					} else {
						if (rollItem.getCount() == 2 && rollItem.getItems().size() > 1) {
							toTwoConstruct(rollItem.getItems(), rollItem.getItems().size());
						} else {
							toOneConstruct(rollItem.getItems(), rollItem.getItems().size());
						}
					}
				}

			} else {//自动获取

                // A limit of 0 becomes 1 so that a fetched list shows at least one notice.
                if(rollItem.getLimit()==0){
                    //如果最大list设定是0.默认修改1
                    rollItem.setLimit(1);
                }
               // rollItem.getCount() 如果这个是2的话，当limit是1的时候，跟一个样式
                //当limit是2的时候.两排1边

                if (infoListNet != null) {
                    infoListNet.param("cat_id", rollItem.getSource());
                     infoListNet.get(new Task<Result>() {
                        @Override
                        public void onResult(Result result) {
                            if (result.success()) {
                                List<NoticeItem> noticeItems = JSON.parseArray(result.getList().toJSONString(), NoticeItem.class);
                                // An empty list, like a failed request, hides the whole strip.
                                if (noticeItems == null || noticeItems.size() == 0) {
                                    rollingLayoutV.setVisibility(View.GONE);
                                } else {

                                    rollingLayoutV.setVisibility(View.VISIBLE);
                                    // A count of 2 with a limit of 1 still uses the single-title
                                    // layout. Example: count 2, limit 3 and 7 fetched notices go
                                    // to toTwoConstruct, which takes min(7, 6) = 6 notices and
                                    // builds three pages of two.
                                    if (rollItem.getCount() == 1) {
                                        toOneConstruct(noticeItems, rollItem.getLimit());
                                    } else {
                                        if (rollItem.getCount() == 2 && rollItem.getLimit() != 1) {
                                            toTwoConstruct(noticeItems, rollItem.getLimit());
                                        } else {
                                            toOneConstruct(noticeItems, rollItem.getLimit());
                                        }
                                    }
                                }
                            } else {
                                rollingLayoutV.setVisibility(View.GONE);
                            }
                        }
                    });
                }
			}
		}
	}

	private void toOneConstruct(List<NoticeItem> noticeItems, int limit) {
		adline.setInAnimation(AnimationUtils.loadAnimation(context,
				R.anim.push_up_in));
		adline.setOutAnimation(AnimationUtils.loadAnimation(context,
				R.anim.push_up_out));
		adline.removeAllViews();
		adline.stopFlipping();
		// The limit is capped at the list size. For example, a limit of 5 with 3 notices gives 3
		// pages.
		limit = limit > noticeItems.size() ? noticeItems.size() : limit;
		for (int i = 0; i < limit; i++) {
			View itemV = null;
			if (itemViews.size() > i) {
				itemV = itemViews.get(i);
			} else {
				itemV = inflater.inflate(R.layout.info_ad_line_item,
						null);
				itemViews.add(itemV);
			}
			TextView adTextFirst = (TextView) itemV.findViewById(R.id.adtext_first);
			adTextFirst.setText(noticeItems.get(i).getTitle());

			// The side image is set to 30dp tall and twice as wide (64/32). Repeating this on each
			// loop pass gives the same size every time.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) adImgV.getLayoutParams();

			params.height = IUtil.dip2px(context, 30);
			params.width = params.height * 64 / 32;
			adImgV.setLayoutParams(params);

			adTextFirst.setOnClickListener(this);
			adTextFirst.setTag(noticeItems.get(i));
			adline.addView(itemV);
		}
		// Whether the strip flips depends on the full list size, not on how many pages were added.
		if (noticeItems.size() > 1) {
			adline.startFlipping();
		} else {
			adline.stopFlipping();
		}
		for (int j = noticeItems.size(); j < itemViews.size(); j++) {
			adline.removeView(itemViews.get(j));
		}
	}

	private void toTwoConstruct(List<NoticeItem> noticeItems, int limit) {

		adline.setInAnimation(AnimationUtils.loadAnimation(context,
				R.anim.push_up_in));
		adline.setOutAnimation(AnimationUtils.loadAnimation(context,
				R.anim.push_up_out));
		adline.removeAllViews();
		adline.stopFlipping();
		// The loop moves two notices at a time and stops before min - 1, so an odd last notice is
		// left out. For example, min 5 gives pages for notices 0–1 and 2–3, and notice 4 is not
		// shown.
		int min = (Math.min(noticeItems.size(), limit * 2));
		for (int i = 0; i < min - 1; i += 2) {
			View itemV = null;
			if (itemViews.size() > i) {
				itemV = itemViews.get(i);
			} else {
				itemV = inflater.inflate(R.layout.info_ad_line_item,
						null);
				itemViews.add(itemV);
			}
			TextView adTextFirst = (TextView) itemV.findViewById(R.id.adtext_first);
			TextView adTextSecond = (TextView) itemV.findViewById(R.id.adtext_second);
			adTextSecond.setVisibility(View.VISIBLE);
			// In the two-title layout each title is prefixed with a middle dot.
			adTextFirst.setText(" · " + noticeItems.get(i).getTitle());
			adTextSecond.setText(" · " + noticeItems.get(i + 1).getTitle());

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) adImgV.getLayoutParams();

            // The image is taller here to fit two lines: 50dp high, width height*64/52, and top
            // and bottom margins of a tenth of the height. For example, a height of 100px gives a
            // width of 123 (integer division) and margins of 10.
            params.height = IUtil.dip2px(context, 50);
            params.width = params.height * 64 / 52;
			params.topMargin = params.height / 10;
			params.bottomMargin = params.height / 10;

			adImgV.setLayoutParams(params);

			adTextFirst.setOnClickListener(this);
			adTextFirst.setTag(noticeItems.get(i));

			adTextSecond.setOnClickListener(this);
			adTextSecond.setTag(noticeItems.get(i + 1));
			adline.addView(itemV);
		}
		if (noticeItems.size() > 1) {
			adline.startFlipping();
		} else {
			adline.stopFlipping();
		}
		for (int j = noticeItems.size(); j < itemViews.size(); j++) {
			adline.removeView(itemViews.get(j));
		}
	}

	@Override
	public void onClick(View v) {
		// Each title's tag holds its NoticeItem, and a view without one does nothing. When the
		// notices came with the item, every title opens the same item-level link. Otherwise the
		// tap opens the rolling-notice page for the category, and the tapped notice itself is not
		// used.
		IUtil.touchAlpha(v);
		NoticeItem noticeItem = (NoticeItem) v.getTag();
		if (noticeItem != null) {
			if (catId <= 0) {
				UrlScheme
						.toUrl(context, ((RollingNoticeItem) getData()).link);
			}else{
				UrlSchemeProxy.rollingNotice(context).catId(catId).go();
			}
		}
	}
}
