/*
 * Fills a circle header from a ThreadInfoModel: icon, name, fan count, description, and the group
 * names, each shown as its own clickable span that opens that group's list. Tapping the member
 * view opens a business or a thread member page, chosen by the model's isBusiness flag. Tapping
 * share builds a Share from the first share-info entry and shows a SharePopWindow. That window's
 * card callback opens a share card from the cardShare passed at construction. The third
 * constructor inflates circle_info_top itself, while the other two wrap a view supplied by the
 * caller.
 */
package net.duohuo.magappx.circle.forum.dataview;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.forum.model.ThreadInfoModel;
import net.duohuo.magappx.circle.show.model.ShowInfo;
import net.duohuo.magappx.common.comp.share.Share;
import net.duohuo.magappx.common.comp.share.SharePopWindow;

public class ThreadInfoTopView extends DataView<ThreadInfoModel> {

    @ClickAlpha
    @BindView(R.id.member)
    View memberV;

    @BindView(net.duohuo.core.R.id.icon)
    FrescoImageView iconV;

    @BindView(R.id.name)
    TextView nameV;

    @BindView(R.id.group)
    TextView groupV;

    @BindView(R.id.des)
    TextView desV;

    @BindView(R.id.count)
    TextView countV;

    @BindView(R.id.share_view)
    View shareView;

    /**
     * When 2, shareClick labels the share as bussinessCircle; any other value labels it as circle.
     */
    int type;

    /**
     * Only the four-argument constructor sets this; otherwise it stays null and onCard does
     * nothing.
     */
    Share cardShare;
    public ThreadInfoTopView(Context context, View view, int type) {
        super(context, view);
        this.type = type;
    }

    public ThreadInfoTopView(Context context, View itemView, int type, Share cardShare) {
        super(context, itemView);
        this.type = type;
        this.cardShare = cardShare;
    }

    public ThreadInfoTopView(Context context, int type) {
        super(context);
        this.type = type;
        View view = LayoutInflater.from(context).inflate(R.layout.circle_info_top, null);
        setView(view);
    }

    /**
     * The group names are joined with "\n", and then a second pass over the same list places one
     * span per name, so both loops must visit the groups in the same order. An empty list gives an
     * empty string and no spans.
     */
    public void bindView(ThreadInfoModel mediaInfoModel) {
        iconV.asCircle(IUtil.dip2px(context, 5));
        iconV.loadView(mediaInfoModel.getIcon(), R.color.grey_bg);
        nameV.setText(mediaInfoModel.getName());
        List<ShowInfo.GroupsBean> groupsBeans = mediaInfoModel.getGroups();
        String name = "";
        for (ShowInfo.GroupsBean group : groupsBeans) {
            // The separator goes only between entries, never before the first, which is why index
            // later advances by length + 1.
            if (!TextUtils.isEmpty(name)) {
                name += "\n";
            }
            name += group.getName();
        }
        SpannableString spannableString = new SpannableString(name);
        int index = 0;
        for (ShowInfo.GroupsBean group : groupsBeans) {
            spannableString.setSpan(new ClickableSpan() {
                         // An empty override keeps the TextView's normal paint, so the group names
                         // are not drawn in the default link colour or underlined.
                         @Override
                         public void updateDrawState(TextPaint ds) {
                         }

                         @Override
                         public void onClick(View view) {
                             UrlSchemeProxy.grouplist(context).cateId(group.getId() + "").title(group.getName()).go();
                         }
                     }, index,
                    index + group.getName().length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // Example: for groups "A" and "BC" the text is "A\nBC", so the spans cover [0,1) and
            // [2,4); the +1 skips the newline.
            index = index + group.getName().length() + 1;
        }
        // Without LinkMovementMethod, taps on the TextView are not passed to the ClickableSpans.
        groupV.setMovementMethod(LinkMovementMethod.getInstance());
        groupV.setText(spannableString);
        desV.setText(mediaInfoModel.getDes());
        countV.setText(mediaInfoModel.getFansCount() + "");
    }

    @OnClick(R.id.member)
    public void forumMemberClick(View v) {
        // A tap before any data is bound is ignored.
        if (getData() == null) {
            return;
        }
        if (getData().isBusiness()) {
            UrlSchemeProxy.businessMember(context).circle_id(getData().getId()).fid(getData().getFid()).go();
        } else {
            UrlSchemeProxy.threadMember(context).circle_id(getData().getId()).fid(getData().getFid()).go();
        }
    }

    @OnClick(R.id.share_view)
    public void shareClick() {
        // Sharing needs at least one share-info entry; until it arrives, the user only sees a
        // "loading" toast.
        if (getData() == null || getData().getShareInfo() == null || getData().getShareInfo().isEmpty()) {
            showToast("数据加载中，请稍后再试...");
            return;
        }
        Share share = new Share();
        share.platforms = "ALL";
        // Only the first share-info entry feeds the share; any later entries are ignored.
        share.pic = this.getData().getShareInfo().get(0).getSharePic();
        share.title = this.getData().getShareInfo().get(0).getTitle();
        share.description = this.getData().getShareInfo().get(0).getDes();
        share.url = this.getData().getShareInfo().get(0).getShareUrl();
        share.type = 0;
        share.shareType = share.shareChatCard;
        if (type == 2) {//商会
            share.typeText = share.bussinessCircle;
        } else {
            share.typeText = share.circle;
        }
        share.toChatUrl = this.getData().getShareInfo().get(0).getLink();
        if (share == null) {
            showToast("数据加载中，请稍后再试...");
        }
        // The context must be an Activity here, or the cast throws ClassCastException.
        SharePopWindow sharePopWindow = new SharePopWindow((Activity) context, true);
        sharePopWindow.setShare(share);
        sharePopWindow.setCallBack(new SharePopWindow.CallBack() {
            @Override
            public void onShareSuccess(String share_media) {
            }

            @Override
            public void onRefresh() {

            }

            @Override
            public void onReport() {

            }

            @Override
            public void onCard() {
                if (cardShare != null) {
                    // Null cover and description are replaced with "" before they reach the
                    // share-card builder; the url, pic and title are passed through as they are.
                    if (cardShare.coverPicUrl == null) {
                        cardShare.coverPicUrl = "";
                    }
                    if (cardShare.description == null) {
                        cardShare.description = "";
                    }
                    UrlSchemeProxy.shareCard(context).linkUrl(cardShare.url)
                            .topicHeadBgUrl(cardShare.coverPicUrl)
                            .topicHeadUrl(cardShare.pic)
                            .topicTitle(cardShare.title)
                            .des(cardShare.description)
                            .go();

                }
            }
        });
        sharePopWindow.show((Activity) context);

    }


    public void showToast(String msg) {
        Ioc.get(IDialog.class).showToastShort(context, msg);
    }
}
