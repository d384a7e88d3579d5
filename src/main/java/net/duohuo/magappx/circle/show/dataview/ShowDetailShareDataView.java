/*
 * Shows the share panel of a show detail and sends its share data to a social platform through the
 * Umeng ShareAction API. The constructor inflates the panel and hides the platform buttons whose
 * app ID or secret string resource is empty, and bindView shows or hides the share parts from the
 * detail's open-share flag. A platform button click calls share, which builds a web link card from
 * getData().getSharedata(). The shared listener then drives a progress dialog on the hosting
 * activity and, on success, reports the share to a server and notifies callBack.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.LogUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.show.model.ShowDetail;
import net.duohuo.magappx.common.base.MagBaseActivity;

public class ShowDetailShareDataView extends DataView<ShowDetail> {

    @BindView(R.id.circle_friend)
    View circleFriendView;
    @BindView(R.id.wx_friend)
    View wxFriendView;
    @BindView(R.id.qq)
    View qqView;
    @BindView(R.id.qq_qzone)
    View qqZoneView;
    @BindView(R.id.sina)
    View sinaView;
    @BindView(R.id.share_item)
    View shareItem;
    @BindView(R.id.share_titlt_view)
    View shareTitltView;
    @BindView(R.id.share_icon_view)
    View shareIconView;

    /**
     * One listener instance is reused for every share. Each callback logs the event and, when the
     * context is a MagBaseActivity, shows the progress dialog on start and hides it on result,
     * error or cancel.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            LogUtil.i("share", "开始");
            try {
                if (getContext() instanceof MagBaseActivity) {
                    ((MagBaseActivity) getContext()).showProgress("分享中");
                }
            } catch (Exception e) {

            }

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            LogUtil.i("share", "成功");
            try {
                if (getContext() instanceof MagBaseActivity) {
                    ((MagBaseActivity) getContext()).hideProgress();
                }
            } catch (Exception e) {

            }
            // Reports a successful share to the server with the shared title and link, and the
            // response is ignored.
            Net request = Net.url("https://app.sharehost.example/mag/user/v1/share/successCallBack");
            request.param("title",getData().getSharedata().getTitle());
            request.param("url",getData().getSharedata().getLinkurl());
            request.get(new Task<Result>(){

                @Override
                public void onResult(Result data) {

                }
            });
            // The platform is passed to the host as the enum's string form.
            if (callBack != null) {
                callBack.onShareSuccess(share_media.toString());
            }


        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            LogUtil.i("share", "失败：" + throwable.getMessage());
            try {
                if (getContext() instanceof MagBaseActivity) {
                    ((MagBaseActivity) getContext()).hideProgress();
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            LogUtil.i("share", "取消");
            try {
                if (getContext() instanceof MagBaseActivity) {
                    ((MagBaseActivity) getContext()).hideProgress();
                }
            } catch (Exception e) {

            }
        }
    };

    public ShowDetailShareDataView(Context context){
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.share_layout, null);
        setView(view);
        // Runs after the layout is set because it hides buttons held in the bound view fields.
        setView();
    }

    /**
     * Each platform's buttons need both their app ID and secret strings. If either is empty, all
     * buttons of that platform are hidden, so an empty qq_secret hides qqView and qqZoneView even
     * when qq_appid is set.
     */
    private void setView() {
        if (TextUtils.isEmpty(getContext().getResources().getString(R.string.wx_appid))
                || TextUtils.isEmpty(getContext().getResources().getString(R.string.wx_secret))) {
            circleFriendView.setVisibility(View.GONE);
            wxFriendView.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(getContext().getResources().getString(R.string.qq_appid))
                || TextUtils.isEmpty(getContext().getResources().getString(R.string.qq_secret))) {
            qqView.setVisibility(View.GONE);
            qqZoneView.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(getContext().getResources().getString(R.string.sina_appid))
                || TextUtils.isEmpty(getContext().getResources().getString(R.string.sina_secret))) {
            sinaView.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindView(ShowDetail data) {
        // All three share parts follow the same isOpenShare flag, so the item, title and icon are
        // shown or hidden together.
        shareItem.setVisibility(data.isOpenShare()? View.VISIBLE:View.GONE);
        shareTitltView.setVisibility(data.isOpenShare()? View.VISIBLE:View.GONE);
        shareIconView.setVisibility(data.isOpenShare()? View.VISIBLE:View.GONE);
    }

    @OnClick(R.id.circle_friend)
    public void shareCircleFriend(){
        share(SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    @OnClick(R.id.wx_friend)
    public void shareWx(){
        share(SHARE_MEDIA.WEIXIN);
    }

    @OnClick(R.id.qq)
    public void shareQq(){
        share(SHARE_MEDIA.QQ);
    }

    @OnClick(R.id.qq_qzone)
    public void shareQqZone(){
        share(SHARE_MEDIA.QZONE);

    }

    @OnClick(R.id.sina)
    public void shareSina(){
        share(SHARE_MEDIA.SINA);

    }

    /**
     * Needs getData() to return a detail with share data. The card uses the link URL as target,
     * the picture URL as thumbnail or the launcher icon when it is empty, the description or a
     * fixed default text when that is empty, and the title.
     */
    public void share(SHARE_MEDIA shareMedia){
        UMWeb web = new UMWeb(getData().getSharedata().getLinkurl());
        String pic =  getData().getSharedata().getPicurl();
        UMImage image;
        if(TextUtils.isEmpty(pic)){
            image = new UMImage(getContext(), R.drawable.ic_launcher);
        }else{
            image = new UMImage(getContext(), pic);
        }
        web.setThumb(image);
        web.setDescription(TextUtils.isEmpty(getData().getSharedata().getDes())?"点击查看详情":getData().getSharedata().getDes());
        web.setTitle( getData().getSharedata().getTitle());
        // The context is cast to Activity, so this view must be created with an Activity context.
        // The outcome arrives through umShareListener.
        new ShareAction((Activity) getContext()).withMedia( web )
                .setPlatform(shareMedia)
                .setCallback(umShareListener).share();
    }

    /**
     * Callbacks a host can supply. Within this class only onShareSuccess is called, from the
     * listener's success path.
     */
    public interface CallBack{

        void onRefresh();

        void onReport();

        void onCard();

        void onShareSuccess(String shareType);

    }

    /**
     * May stay null, so the listener checks it before use.
     */
    CallBack callBack;

}
