/*
 * Shows one row of a two-column waterfall feed: a ShowItem carries up to two entries, and indexes
 * 0 and 1 of each bound view array are the left and right cards. The constructor sizes both cover
 * images to half the screen width. bindView fills each card's avatar, certification badge, text,
 * applause count and icon, picture count and play marker. The click handlers use the same index to
 * open the entry, open its author's home or toggle applause. Applause needs a logged-in user and a
 * server request, and the response updates the entry in the bound data before notifyChange.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import java.util.List;

import net.duohuo.core.annotation.Inject;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.BrowseRecords;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.chat.util.OnClickUtil;
import net.duohuo.magappx.circle.show.model.ShowItem;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.listener.GifsControllerListener;
import net.duohuo.magappx.common.util.TextFaceUtil;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;

public class ShowWaterfallDataView extends DataView<ShowItem> {
    View v = null;
    @Inject
    UserPreference preference;
    Context contextV;
    MagBaseActivity activity;
    @BindViews({R.id.covermap, R.id.covermap_two})
    FrescoImageView[] picVs;
    @BindViews({R.id.applaudicon, R.id.applaudicon_two})
    ImageView[] applaudiconVs;
    @BindViews({R.id.applauds_count, R.id.applauds_count_two})
    TextView[] applaudsCountVs;
    @BindViews({R.id.head, R.id.head_two})
    FrescoImageView[] headVs;
    @BindViews({R.id.user_name, R.id.user_name_two})
    TextView[] userNameVs;
    @BindViews({R.id.pic_number, R.id.pic_number_two})
    TextView[] picNumberVs;
    @BindViews({R.id.des, R.id.des2})
    TextView[] des;
    private int width;
    @BindViews({R.id.icon_play1, R.id.icon_play2})
    ImageView[] iconPlays;
    @BindViews({R.id.head_tag, R.id.head_tag_two})
    FrescoImageView[] headTag;
    @BindView(R.id.big_pic_list_two)
    View bigPicListTwoV;

    public ShowWaterfallDataView(Context context) {
        super(context);
        this.contextV = context;
        // The cast means this view can only be created from a MagBaseActivity.
        this.activity = (MagBaseActivity) context;
        v = LayoutInflater.from(context).inflate(R.layout.item_waterfall_style, null);
        setView(v);
        // Each card gets half of the screen width minus a 15dp gap; if dip2px returns 45 on a
        // 1080-pixel screen, the width is (1080 - 45) / 2 = 517 and the cover height is 517 * 414
        // / 308 = 694.
        width = (IUtil.getDisplayWidth() - IUtil.dip2px(context, 15)) / 2;
        for (FrescoImageView picV : picVs) {
            RelativeLayout.LayoutParams picLayoutParams = (RelativeLayout.LayoutParams) picV.getLayoutParams();
            picLayoutParams.width = width;
            picLayoutParams.height = width * 414 / 308;
            // The size goes to the image view as well as to its layout params, and each cover gets
            // a GifsControllerListener.
            picV.setWidthAndHeight(width, width * 414 / 308);
            picV.setLayoutParams(picLayoutParams);
            picV.setControllerListener(new GifsControllerListener(picV, context));
        }
    }

    @Override
    public void bindView(ShowItem data) {
        // A row with no entries leaves the views as they were last bound.
        if (data == null || data.getWetherFallyItems() == null || data.getWetherFallyItems().size() == 0) {
            return;
        }
        List<ShowItem.WetherFallyItem> array = data.getWetherFallyItems();
        int len;
        // At most two entries are shown; any entry after the second is ignored.
        if (array.size() > 2) {
            len = 2;
        } else {
            len = array.size();
        }

        // INVISIBLE rather than GONE keeps the right card's space in the layout when the row has a
        // single entry.
        if (array.size() == 1) {
            bigPicListTwoV.setVisibility(View.INVISIBLE);

        } else {
            bigPicListTwoV.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < len; i++) {
            ShowItem.WetherFallyItem item = array.get(i);
            if (item.getUser() != null) {
                headVs[i].loadView(item.getUser().getHead(), R.drawable.default_avatar, true);
                userNameVs[i].setText(item.getUser().getName());
                // The badge is shown only for a user with a certification picture URL.
                if (TextUtils.isEmpty(item.getUser().getCertPicUrl())) {
                    headTag[i].setVisibility(View.GONE);
                } else {
                    headTag[i].setVisibility(View.VISIBLE);
                    headTag[i].loadView(item.getUser().getCertPicUrl(), R.color.image_def);
                }
            } else {
                headTag[i].setVisibility(View.GONE);
            }

            des[i].setText(TextFaceUtil.chatParseFaceLink(item.getContent()));


            // A zero count shows a fixed label instead of a number, while 12 applauds show 12.
            if (item.getApplaudCount() == 0) {
                applaudsCountVs[i].setText("赞");
            } else {
                applaudsCountVs[i].setText(item.getApplaudCount() + "");
            }
            if (item.isApplaud()) {
                applaudiconVs[i].setImageResource(R.drawable.btn_praise_w_f);
            } else {
                applaudiconVs[i].setImageResource(R.drawable.btn_praise_w_n);
            }

            // With a null picture list, the cover, the count label and the play icon are left
            // unchanged.
            if (item.getPics() != null) {
                // The count label appears only for two or more pictures, e.g. 3 pictures show 3图.
                if (item.getPics().size() <= 1) {
                    picNumberVs[i].setVisibility(View.GONE);
                } else {
                    picNumberVs[i].setText(item.getPics().size() + "图");
                    picNumberVs[i].setVisibility(View.VISIBLE);
                }
                int picsLen = 0;
                // picsLen is only ever 0, 1 or 2. Both non-zero branches load the first picture as
                // the cover and show the play icon when the entry has a video URL.
                if (array.get(i).getPics().size() > 1) {
                    picsLen = 2;
                } else {
                    picsLen = array.get(i).getPics().size();
                }
                if (picsLen > 1) {
                    picVs[i].loadView(array.get(i).getPics().get(0).getUrl(), R.color.image_def);
                    iconPlays[i].setVisibility(TextUtils.isEmpty(array.get(i).getVideoUrl()) ? View.GONE : View.VISIBLE);
                } else if (picsLen == 1) {
                    picVs[i].loadView(array.get(i).getPics().get(0).getUrl(), R.color.image_def);
                    iconPlays[i].setVisibility(TextUtils.isEmpty(array.get(i).getVideoUrl()) ? View.GONE : View.VISIBLE);
                }
            }
        }
    }

    /**
     * Adds a browse record for the entry at position, using its content text and a showView link
     * built from UrlScheme.appcode and the entry id; this needs bound data and an entry at that
     * index.
     */
    public void saveData(int position){
        BrowseRecords.browseRecords(getData().getWetherFallyItems().get(position).getContent()+"", UrlScheme.appcode+"://showView?id="+getData().getWetherFallyItems().get(position).getId());
    }

    @OnClick(R.id.item)
    public void itemClick() {
        itemToDetail(0);
    }

    @OnClick(R.id.item_two)
    public void itemTwoClick() {
        itemToDetail(1);
    }

    private void itemToDetail(int index) {
        if (getData() != null) {
            // The browse record is written before navigating to the entry's detail screen.
            saveData(index);
            UrlSchemeProxy.showView(context).id(getData().getWetherFallyItems().get(index).getId()).go();
        }
    }

    @OnClick(R.id.head_border)
    public void headClick() {
        headToHome(0);
    }

    @OnClick(R.id.head_border_two)
    public void headTwoClick() {
        headToHome(1);
    }

    private void headToHome(int index) {
        // Opens the author's home only when data is bound and the entry has a user.
        if (getData() != null && getData().getWetherFallyItems().get(index).getUser() != null) {
            UrlSchemeProxy.userHome(context).userId(getData().getWetherFallyItems().get(index).getUser().getId()).go();
        }
    }

    @OnClick(R.id.applaud_box)
    public void applaudboxClick() {
        // Runs only after login succeeds, and a fast second tap is dropped.
        UserApi.afterLogin((Activity) contextV, new UserApi.LoginCallBack() {
            @Override
            public void onLogin() {
                if (!OnClickUtil.isFastDoubleClick()) {
                    addApplaud(0);
                }
            }
        });
    }

    @OnClick(R.id.applaud_box_two)
    public void applaudboxTwoClick() {
        UserApi.afterLogin((Activity) contextV, new UserApi.LoginCallBack() {
            @Override
            public void onLogin() {
                if (!OnClickUtil.isFastDoubleClick()) {
                    addApplaud(1);
                }
            }
        });
    }

    /**
     * Checks login again, then posts to the cancel or the add endpoint depending on whether the
     * entry is already applauded, sending the entry id as content_id.
     */
    private void addApplaud(final int position) {
        UserApi.afterLogin((Activity) context, new UserApi.LoginCallBack() {
            @Override
            public void onLogin() {
                boolean isPraise = getData().getWetherFallyItems().get(position).isApplaud();
                Net request = Net.url(isPraise ? "https://app.sample-site.example/mag/circle/v1/show/contentCancelApplaud" :
                        "https://app.sample-site.example/mag/circle/v1/show/contentAddApplaud");
                request.param("content_id", getData().getWetherFallyItems().get(position).getId());
                // No progress indicator is shown for this request.
                request.showProgress(false);
                request.post(new Task<Result>() {
                    @Override
                    public void onResult(Result result) {
                        // The state is read again when the response arrives: an applauded entry
                        // with 5 applauds becomes 4 and is marked not applauded; otherwise the
                        // count rises by one and the flag is set.
                        boolean isPraise = getData().getWetherFallyItems().get(position).isApplaud();
                        getData().getWetherFallyItems().get(position).setApplaudCount(getData().getWetherFallyItems().get(position).getApplaudCount() + (isPraise ? -1 : 1));
                        if (isPraise) {
                            getData().getWetherFallyItems().get(position).cancelMyApplaud();
                            applaudiconVs[position].setImageResource(R.drawable.btn_praise_w_f);
                            getData().getWetherFallyItems().get(position).setApplaud(false);
                        } else {
                            getData().getWetherFallyItems().get(position).addMyApplaud();
                            applaudiconVs[position].setImageResource(R.drawable.btn_praise_w_n);
                            getData().getWetherFallyItems().get(position).setApplaud(true);
                        }
                        notifyChange();
                    }
                });
            }
        });

    }
}
