/*
 * Shows the top card of a circle: icon, name, its groups as tappable lines, description and fan
 * count, plus member and share buttons. bindView builds one SpannableString with a ClickableSpan
 * per group, and each span opens that group's list. memberClick and shareClick act on getData()
 * and stop when nothing has been bound. shareClick builds a Share from the first share info entry
 * and opens a SharePopWindow. The window's card action forwards the cardShare passed to the
 * constructor, and type picks the share label.
 */
package net.duohuo.magappx.circle.show.dataview;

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
import net.duohuo.magappx.circle.show.model.ShowInfo;
import net.duohuo.magappx.common.comp.share.Share;
import net.duohuo.magappx.common.comp.share.SharePopWindow;

public class ShowInfoDataView extends DataView<ShowInfo> {

    /**
     * The icon id comes from the core library's R, unlike the other ids.
     */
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
    @BindView(R.id.member)
    @ClickAlpha
    View memberV;
    /**
     * Stays null when the two-argument constructor is used, and onCard then does nothing.
     */
    Share cardShare;

    int type;

    public ShowInfoDataView(Context context, int type, Share cardShare) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.circle_info_top, null);
        setView(view);
        this.type = type;
        this.cardShare = cardShare;
    }

    public ShowInfoDataView(Context context, int type) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.circle_info_top, null);
        setView(view);
        this.type = type;
    }


    @Override
    public void bindView(ShowInfo data) {
        iconV.asCircle(IUtil.dip2px(context, 5.0f));
        iconV.loadView(data.getIcon(), R.color.grey_bg);
        nameV.setText(data.getName());
        List<ShowInfo.GroupsBean> groupsBeans = data.getGroups();
        String s = "";
        // Group names are joined with newlines, so "Food" and "Trips" give "Food\nTrips".
        for (ShowInfo.GroupsBean g : groupsBeans) {
            if (!TextUtils.isEmpty(s)) {
                s += "\n";
            }
            s += g.getName();
        }
        SpannableString spannableString = new SpannableString(s);
        // start tracks where each name begins in s and moves on by the name's length plus one for
        // the newline. For "Food\nTrips" the spans cover 0 to 4 and 5 to 10.
        int start = 0;
        for (final ShowInfo.GroupsBean g : groupsBeans) {
            spannableString.setSpan(new ClickableSpan() {
                // An empty updateDrawState keeps the group text in the TextView's normal color,
                // without the default link color and underline.
                @Override
                public void updateDrawState(TextPaint ds) {
                }

                @Override
                public void onClick(View widget) {
                    UrlSchemeProxy.grouplist(context).title(g.getName()).cateId(g.getId() + "").go();
                }
            }, start, start + g.getName().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            start = start + g.getName().length() + 1;
        }

        // Taps only reach the ClickableSpans when LinkMovementMethod is set.
        groupV.setMovementMethod(LinkMovementMethod.getInstance());
        groupV.setText(spannableString);
        desV.setText(data.getDes());
        // Adding "" turns the count into a String before it goes to setText.
        countV.setText(data.getFansCount() + "");
    }

    @OnClick({R.id.member})
    public void memberClick(View v) {
        if (getData() == null) {
            return;
        }
        // Business circles open the business member list and other circles the show member list,
        // both keyed by circle id.
        if (getData().isBusiness()) {
            UrlSchemeProxy.businessMember(context).circle_id(getData().getId()).go();
        } else {
            UrlSchemeProxy.showMember(context).circle_id(getData().getId()).go();
        }
    }

    @OnClick({R.id.share_view})
    public void shareClick() {
        // If share info has not loaded, a toast asks the user to try again and nothing opens.
        if (getData() == null || getData().getShareInfo() == null || getData().getShareInfo().isEmpty()) {
            showToast("数据加载中，请稍后再试...");
            return;
        }
        Share share = new Share();
        share.platforms = "ALL";
        // Only the first share info entry is used.
        share.pic = getData().getShareInfo().get(0).getSharePic();
        share.title = getData().getShareInfo().get(0).getTitle();
        share.description = getData().getShareInfo().get(0).getDes();
        share.url = getData().getShareInfo().get(0).getShareUrl();
        share.type = 0;
        share.shareType = share.shareChatCard;
        // A type of 2 labels the shared card bussinessCircle; any other value uses circle.
        if(type == 2){
            share.typeText = share.bussinessCircle;
        }else{
            share.typeText = share.circle;
        }
        share.toChatUrl = getData().getShareInfo().get(0).getLink();
        if (share == null) {
            showToast("数据加载中，请稍后再试...");
        }
        // context is cast to Activity here and again in show, so sharing needs a view created with
        // an Activity context.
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
                if (cardShare == null) {
                    return;
                }
                // A null cover or description is replaced before it reaches the share card
                // builder; url, pic and title are passed through as they are.
                if (cardShare.coverPicUrl == null) {
                    cardShare.coverPicUrl = "";
                }
                if (cardShare.description == null) {
                    cardShare.description = "";
                }
                UrlSchemeProxy.shareCard(context)
                        .linkUrl(cardShare.url)
                        .topicHeadBgUrl(cardShare.coverPicUrl)
                        .topicHeadUrl(cardShare.pic)
                        .topicTitle(cardShare.title)
                        .des(cardShare.description)
                        .go();
            }
        });
        sharePopWindow.show((Activity) context);
    }

    public void showToast(String message) {
        Ioc.get(IDialog.class).showToastShort(context, message);
    }
}
