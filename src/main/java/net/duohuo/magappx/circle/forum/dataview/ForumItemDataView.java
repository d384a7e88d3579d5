/*
 * Renders one forum thread in a list: author avatar, name, group icon, time, title, click count,
 * and either one large image or a row of three thumbnails. Taps go to the thread link, the
 * author's home page, a photo pager or a share popup. bindView() stores the ForumDataItem that
 * click() and share() later read, so binding must come before any tap. The constructor sizes the
 * three thumbnails and attaches listeners that put a gif marker on animated images, and the share
 * popup adds delete and manage entries for the author and for managers.
 */
package net.duohuo.magappx.circle.forum.dataview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import net.duohuo.core.annotation.Inject;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.LogUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.forum.model.ForumDataItem;
import net.duohuo.magappx.common.activity.PhotoPagerActivity;
import net.duohuo.magappx.common.comp.share.Collect;
import net.duohuo.magappx.common.comp.share.ManageComp;
import net.duohuo.magappx.common.comp.share.Share;
import net.duohuo.magappx.common.comp.share.SharePopWindow;
import net.duohuo.magappx.common.util.FrescoResizeUtil;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;

public class ForumItemDataView extends DataView<ForumDataItem> {

    @BindView(R.id.head)
    FrescoImageView headV;
    @BindView(R.id.user_name)
    TextView userNameV;
    @BindView(R.id.time)
    TextView timeV;
    @BindView(R.id.title)
    TextView titleV;
    @BindView(R.id.pic_layout_single_pic)
    FrescoImageView bigPicV;
    @BindView(R.id.pic_zan)
    ImageView zanV;
    @BindView(R.id.click_number)
    TextView clickNumberV;
    /**
     * Set by bindView(); click() and share() dereference it, so a tap before the first bind
     * throws.
     */
    ForumDataItem  threadContent;
    @BindView(R.id.pic1)
    FrescoImageView pic1V;
    @BindView(R.id.pic2)
    FrescoImageView pic2V;
    @BindView(R.id.pic3)
    FrescoImageView pic3V;
    @BindView(R.id.pic_layout_picboxs)
    LinearLayout picBoxV;
    @BindView(R.id.video_play)
    ImageView imageViewV;
    @BindView(R.id.pic_layout_single_play_1)
    ImageView imageView1V;
    @BindView(R.id.pic_layout_single_play_2)
    ImageView imageView2V;
    @BindView(R.id.pic_layout_single_play_3)
    ImageView imageView3V;
    @BindView(R.id.applauds_count)
    TextView applaudsCountV;
    /**
     * Static, so one value is shared by every instance and overwritten by each toUrl() call.
     */
    private static String preLink ="";
    Collect collect;
    /**
     * Filled from Ioc by ForumItemDataView$$Proxy; share() reads isManage from it.
     */
    @Inject
    UserPreference preference;
    @BindView(R.id.sex)
    SimpleDraweeView sexV;



    /**
     * The constructor casts its context, so building this view from a non-Activity context throws
     * ClassCastException.
     */
    Activity activity;

    /**
     * Rebuilt on each share tap and handed to the popup together with collect.
     */
    Share share;

    SharePopWindow window;

    int width;

    int height;

    public ForumItemDataView(Context context) {
        super(context);
        activity = (Activity)context;
        View view = LayoutInflater.from(context).inflate(R.layout.weibo_style_show, null);
        setView(view);

        // Thumbnail side in pixels is the display width minus 30 dp, split three ways with integer
        // division. For example, 1080 px at density 3 gives (1080 - 90) / 3 = 330, and the height
        // equals the width, so the cells are square.
        width = (IUtil.getDisplayWidth() - IUtil.dip2px(context, 30)) / 3;
        height = width;
        layoutPic(pic1V,width,height);
        layoutPic( pic2V,width,height);
        layoutPic( pic3V,width,height);
        // Each image gets its own listener because the listener keeps the view it has to mark.
        bigPicV.setControllerListener(new GifsControllerListener(bigPicV,context));
        pic1V.setControllerListener(new GifsControllerListener(pic1V,context));
        pic2V.setControllerListener(new GifsControllerListener(pic2V,context));
        pic3V.setControllerListener(new GifsControllerListener(pic3V,context));

    }

    /**
     * Fresco callback that acts only in onFinalImageSet: a non-null Animatable means the decoded
     * image is animated, and the view then gets the gif drawable as its controller overlay.
     */
    class GifsControllerListener implements ControllerListener {
        SimpleDraweeView draweeView;
        Context context;
        public GifsControllerListener(SimpleDraweeView draweeView,Context context){
            this.draweeView = draweeView;
            this.context = context;
        }
        @Override
        public void onSubmit(String id, Object callerContext) {

        }

        @Override
        public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
            if (animatable != null) {
                draweeView.getHierarchy().setControllerOverlay(context.getResources().getDrawable(R.drawable.gif));
            }
        }


        @Override
        public void onIntermediateImageSet(String id, Object imageInfo) {

        }

        @Override
        public void onIntermediateImageFailed(String id, Throwable throwable) {

        }

        @Override
        public void onFailure(String id, Throwable throwable) {

        }

        @Override
        public void onRelease(String id) {

        }
    }
    /**
     * Writes the size both to the layout params and through setWidthAndHeight on the image view;
     * the view must already have layout params, or getLayoutParams() returns null and this throws.
     */
    public void layoutPic(FrescoImageView pic1V, int width, int height) {
        ViewGroup.LayoutParams param = pic1V.getLayoutParams();
        param.width = width;
        param.height = height;
        pic1V.setWidthAndHeight(width, height);
        pic1V.setLayoutParams(param);
    }


    @Override
    public void bindView(ForumDataItem threadContent) {
        this.threadContent = threadContent;
        headV.loadView(threadContent.getUserHead(), R.drawable.default_avatar, true);
        userNameV.setText(threadContent.getUserName());
        FrescoResizeUtil.loadPic(sexV, API.fixUrl(threadContent.getGroup_ico_src()));
        timeV.setText(threadContent.getLastpost());
        titleV.setText(threadContent.getTitleSpannable());
        //图文布局的判断
        //按图片数量显示不同的图文内容
        List<ForumDataItem.PicsData> pics = threadContent.getPics();

        // One or two pictures show only the first in the large view, while three or more fill the
        // three-cell row with the first three (5 pictures show pics 0–2). A null or empty list
        // hides both.
        boolean showpic = pics!=null&& pics.size()>0&&pics.size()<3;
        if(showpic){
            bigPicV.loadView(pics.get(0).getTburl(), R.color.image_def);
            // The tags hold the picture index that click() reads to open the pager at that
            // position.
            bigPicV.setTag(0);
        }
        bigPicV.setVisibility(showpic? View.VISIBLE : View.GONE);

        boolean show_picline = pics!=null&&pics.size()>2;
        if(show_picline){
            pic1V.loadView(pics.get(0).getTburl(), R.color.image_def);
            pic2V.loadView(pics.get(1).getTburl(), R.color.image_def);
            pic3V.loadView(pics.get(2).getTburl(), R.color.image_def);

            pic1V.setTag(0);
            pic2V.setTag(1);
            pic3V.setTag(2);
        }
        picBoxV.setVisibility(show_picline? View.VISIBLE : View.GONE);


        clickNumberV.setText(threadContent.getClick());
    }

    //点击事件
    @OnClick({R.id.top,R.id.pic_box, R.id.layout, R.id.thumbs_up, R.id.comment,R.id.share,R.id.head,R.id.pic_layout_single_pic,R.id.pic1,R.id.pic2,R.id.pic3})
    public void click(View view){
        // Read at tap time from the last bound item, so it reflects the row's current data.
        final List<ForumDataItem.PicsData> pics = threadContent.getPics();
        switch (view.getId()) {
            case R.id.top:
            case R.id.layout:
            case R.id.comment://点击去评论
                UrlScheme.toUrl(context, getData().getLink());
                LogUtil.i("xsx", "进入详情");
                break;
            case R.id.head://点击头像进入用户主页 userId
                LogUtil.i("xsx", "进入用户主页");
                //判断用户是否登录.
                UserApi.afterLogin(activity, new UserApi.LoginCallBack() {
                    @Override
                    public void onLogin() {
                        UrlSchemeProxy.userHome(context).userId(getData().getUserId()).go();
                    }
                });
                break;
            case R.id.pic_box:
            case R.id.pic_layout_single_pic:
            case R.id.pic1:
            case R.id.pic2:
            case R.id.pic3:
                LogUtil.i("xsx","查看大图");
                // Any failure falls back to opening the thread link. pic_box is never tagged in
                // bindView(), so its null tag fails the Integer unboxing, and a null pics list
                // fails at size().
                try {
                    int index = (Integer) view.getTag();
                    LogUtil.i("xsx", "参数：" + index);
                    Intent it = new Intent(context, PhotoPagerActivity.class);
                    // The pager gets every thumbnail URL, not just the visible ones, so with 5
                    // pictures a tap on pic3 opens index 2 of a 5-entry array.
                    String[] pic = new String[pics.size()];
                    for (int i = 0; i < pics.size(); i++) {
                        pic[i] = pics.get(i).getTburl();
                    }
                    it.putExtra("pics", pic);
                    it.putExtra("index", index);
                    context.startActivity(it);
                }catch (Exception  e){
                    UrlScheme.toUrl(context ,getData().getLink());
                }
                break;
            case R.id.thumbs_up://点赞动作
                LogUtil.i("xsx", "点赞");
                UserApi.afterLogin(activity, new UserApi.LoginCallBack() {
                    @Override
                    public void onLogin() {
                        thumbsUp();
                    }
                });
                break;
            case R.id.share:
                LogUtil.i("xsx", "分享");
                // Exceptions here are only logged, and share() still runs using whatever the share
                // field holds at that point.
                try {
                    share = new Share();
                    share.platforms = "ALL";
                    if (pics != null && pics.size() > 0) {
                        share.pic = pics.get(0).toString();
                    } else {
                        share.pic = null;
                    }
                    share.type = 0;
                    share.url = toUrl(getData().getLink());
                    share.shareType = share.shareChat;
                    share.typeText = "";
                    collect = new Collect();
                    collect.setPic("");
                    collect.setUserId("");
                    collect.setLink("");
                    collect.setTitle("嘿嘿");
                    collect.setValue("");
                } catch (Exception e) {
                    LogUtil.i("xsx", "error: " + e.getMessage());
                }
                share();
        break;

        }
    }
    //点赞
    private void thumbsUp() {

    }

   //分享
    private String toUrl( String link) {
        // Replaces every occurrence of the substring before fixing the URL, so a link containing
        // magdemoappInfo/x becomes magapp/x; a null link throws here and is caught by the caller's
        // try.
        preLink = link.replace("magdemoappInfo", "magapp");
        preLink = API.fixUrl(preLink);
        return preLink;
    }

    private void share() {
        if (share == null) {
            showToast("数据加载中，请稍后再试...");
        } else {
            LogUtil.i("xsx", "shareData: " + share);
            window = new SharePopWindow(activity);
            window.setShare(share);
            window.setCollect(collect);
            //当前用户是发帖人时，显示删除
            if (threadContent.getUserId().equals("" + Ioc.get(UserPreference.class).getUserId())) {
                window.addDelete(new SharePopWindow.DeleteCallBack() {
                    @Override
                    public void onDelte() {
                        Ioc.get(IDialog.class).showDialog(context, "提示", "确定删除？", new DialogCallBack() {
                            @Override
                            public void onClick(int what) {
                                // Only the value -1 from the dialog shows the success toast; any
                                // other button does nothing.
                                if (what == -1) {
                                    showToast("删除成功");
                                }
                            }
                        }).show();
                    }
                });
            }
            //当前用户是管理员时，显示管理
            if (preference.isManage) {
                window.setManageCallBack(new SharePopWindow.ManageCallBack() {
                    @Override
                    public void onManage() {
                        ManageComp.manageShow(context, threadContent.getUserId());
                    }
                });
            }
            // Shown only after the optional delete and manage entries are set.
            window.show(activity);
        }
    }
    /**
     * Short toast through the IDialog registered in Ioc, using this view's context.
     */
    public void showToast(String msg) {
        Ioc.get(IDialog.class).showToastShort(context, msg);
    }
}
