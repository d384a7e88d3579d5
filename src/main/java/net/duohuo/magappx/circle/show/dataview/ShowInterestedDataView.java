/*
 * Renders a list of recommended show items as rows inside a LinearLayout, and hides the whole
 * section when the list is null or empty. bindView rebuilds the rows on every call. It clears the
 * container, inflates one row per item, and fills in the cover, picture count, video badge, text,
 * author and applaud state. The title and the row container share one listener that reads the row
 * index from the view tag and looks up the item through getData(). The author block opens the user
 * home. The applaud box, after login, flips the item's flag and count locally, updates the icon
 * and label, then posts an add or cancel request.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.BrowseRecords;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.show.model.ShowInterestedItem;
import net.duohuo.magappx.common.listener.GifsControllerListener;
import net.duohuo.magappx.common.util.TextFaceUtil;
import net.duohuo.magappx.main.login.UserApi;

public class ShowInterestedDataView extends DataView<List<ShowInterestedItem>> {

    /**
     * Receives one inflated row per item; it is emptied at the start of every bindView.
     */
    @BindView(R.id.recomments)
    LinearLayout recommentsLine;
    @BindView(R.id.text_interested)
    TextView textInterested;
    /**
     * Created in the constructor and reused to inflate every row in bindView.
     */
    LayoutInflater inflater;

    public ShowInterestedDataView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.interested_data_view, null);
        setView(view);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void bindView(List<ShowInterestedItem> showInterestedItem) {

        // Rows are removed before the empty check, so rebinding with a null or empty list leaves
        // no stale rows.
        recommentsLine.removeAllViews();
        if(showInterestedItem!=null&&showInterestedItem.size()>0){
            recommentsLine.setVisibility(View.VISIBLE);
            textInterested.setVisibility(View.VISIBLE);
            // The outer layout is toggled along with the header and container so the whole section
            // collapses together.
            layout.setVisibility(View.VISIBLE);
        }else {
            recommentsLine.setVisibility(View.GONE);
            textInterested.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
            return;
        }
        // Each pass builds one independent row; the index i also serves as the tag that the shared
        // click listener reads back.
        for (int i = 0; i < showInterestedItem.size(); i++) {
            View view = inflater.inflate(R.layout.show_detail_interested_item, null);
            FrescoImageView covermap = (FrescoImageView) view.findViewById(R.id.covermap);
            TextView picNumber = (TextView) view.findViewById(R.id.pic_number);
            ImageView videoPlay = (ImageView) view.findViewById(R.id.video_play);
            TextView title = (TextView) view.findViewById(net.duohuo.core.R.id.title);
            FrescoImageView head = (FrescoImageView) view.findViewById(R.id.head);
            FrescoImageView headTag = (FrescoImageView) view.findViewById(R.id.head_tag);
            // The certification badge is shown only when the author has a non-empty badge URL.
            if (TextUtils.isEmpty(showInterestedItem.get(i).getUser().getCertPicUrl())) {
                headTag.setVisibility(View.GONE);
            } else {
                headTag.setVisibility(View.VISIBLE);
                headTag.loadView(showInterestedItem.get(i).getUser().getCertPicUrl(), R.color.image_def);
            }
            TextView userName = (TextView) view.findViewById(R.id.user_name);
            final ImageView applaudiconIcon = (ImageView) view.findViewById(R.id.applaudicon);
            final TextView applaudsCount = (TextView)view.findViewById(R.id.applauds_count);
            covermap.setControllerListener(new GifsControllerListener(covermap, context));
            // The cover is fixed at a 110dp square, converted to pixels with the application
            // context.
            covermap.setWidthAndHeight(IUtil.dip2px(Ioc.getApplicationContext(), 110), IUtil.dip2px(Ioc.getApplicationContext(), 110));
            // Only the first picture's thumbnail is used as the cover.
            covermap.loadView(showInterestedItem.get(i).getPics().get(0).getTburl(), R.color.image_def);
            // The count badge shows only for two or more pictures, e.g. 3 shows the number with
            // its suffix, while 0 or 1 hides it even though the text is still set.
            picNumber.setVisibility(showInterestedItem.get(i).getPicsCount()==0||showInterestedItem.get(i).getPicsCount()==1?View.GONE:View.VISIBLE);
            picNumber.setText(showInterestedItem.get(i).getPicsCount() + "图");
            videoPlay.setVisibility(showInterestedItem.get(i).isVideo()?View.VISIBLE:View.GONE);
            CharSequence charSequence = TextFaceUtil.parseFaceLink(showInterestedItem.get(i).getContent());
            title.setText(charSequence);
            head.loadView(showInterestedItem.get(i).getUser().getHead(), R.color.image_def, true);
            userName.setText(showInterestedItem.get(i).getUser().getName());
            // A zero count shows a fixed word instead of "0", e.g. 0 shows the word and 12 shows
            // "12".
            applaudsCount.setText(showInterestedItem.get(i).getApplaud_count() == 0 ? "赞" : showInterestedItem.get(i).getApplaud_count()+"");
            applaudiconIcon.setImageResource(showInterestedItem.get(i).isApplaud() ?  R.drawable.recommend_zan_f :R.drawable.recommend_zan_n);

            recommentsLine.addView(view);
            // The loop index is copied to a final local so the anonymous listeners capture this
            // row's position.
            final int finalI = i;
            title.setOnClickListener(listener);
            // The index tag is cast back to int by the shared listener to find the item.
            title.setTag(i);
            view.findViewById(R.id.headView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UrlSchemeProxy.userHome(getContext()).userId(showInterestedItem.get(finalI).getUser().getId()).username(showInterestedItem.get(finalI).getUser().getName()).go();
                }
            });
            view.findViewById(R.id.recommend_item).setTag(i);
            view.findViewById(R.id.recommend_item).setOnClickListener(listener);

            view.findViewById(R.id.applaudbox).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The toggle runs inside the login callback, and the context is cast to
                    // Activity, so this view needs an Activity context.
                    UserApi. afterLogin((Activity)context, new UserApi.LoginCallBack() {
                        @Override
                        public void onLogin() {

                            // The count is adjusted before the flag flips, so it reads the old
                            // state: applauded with 5 becomes 4 and unapplauded, unapplauded with
                            // 5 becomes 6 and applauded.
                            if (showInterestedItem.get(finalI).isApplaud()) {
                                showInterestedItem.get(finalI).setApplaud_count(showInterestedItem.get(finalI).getApplaud_count() - 1);

                            } else {
                                showInterestedItem.get(finalI).setApplaud_count(showInterestedItem.get(finalI).getApplaud_count() + 1);

                            }
                            showInterestedItem.get(finalI).setApplaud(!showInterestedItem.get(finalI).isApplaud());
                            applaudiconIcon.setImageResource(showInterestedItem.get(finalI).isApplaud() ? R.drawable.recommend_zan_f :R.drawable.recommend_zan_n);
                            applaudsCount.setText(showInterestedItem.get(finalI).getApplaud_count() == 0 ? "赞" : String.valueOf(showInterestedItem.get(finalI).getApplaud_count()));
                            // The endpoint follows the new flag, so a now-applauded item posts the
                            // add call and otherwise the cancel call. The UI was already updated
                            // above, and the empty result callback changes nothing afterwards.
                            Net request = Net.url(showInterestedItem.get(finalI).isApplaud() ? "https://app.example/mag/circle/v1/show/contentAddApplaud" : "https://app.example/mag/circle/v1/show/contentCancelApplaud");
                            request.param("content_id", showInterestedItem.get(finalI).getId());
                            request.showProgress(false);
                            request.post(new Task<Result>() {
                                @Override
                                public void onResult(Result result) {

                                }
                            });

                        }
                    });

                }
            });
        }
    }

    /**
     * Shared by every title and row container; it resolves the item through getData() using the
     * int tag set in bindView.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int i = (int) view.getTag();
            // Items without a link URL do nothing when clicked.
            if (!TextUtils.isEmpty(getData().get(i).getLinkurl())) {
                String title = getData().get(i).getContent();
                // Empty content falls back to a placeholder record title, chosen by whether the
                // item is a video.
                if (TextUtils.isEmpty(title)) {
                    if ( getData().get(i).isVideo() ) {
                        title  = "[视频]";
                    } else {
                        title = "[图片]";
                    }
                }
                // The browse record is written before navigating to the link.
                BrowseRecords.browseRecords(title, getData().get(i).getLinkurl());
                UrlScheme.toUrl(context, getData().get(i).getLinkurl());
            }
        }
    };

}
