/*
 * Fills one system-notification row from a SystemNotifyDbBean: avatar, HTML title, time, an
 * optional type label, and either a picture or a text body. The constructor installs one image
 * listener that turns the tag label on once the final picture is animated. bindView hides that
 * label first, so a recycled row shows it only when its new picture is also animated. Read items
 * get a grey title and unread ones a black title.
 */
package net.duohuo.magappx.chat.dataview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.controller.ControllerListener;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.SystemNotifyDbBean;
import net.duohuo.magappx.common.util.TextFaceUtil;

public class SystemNotifyDataView extends DataView<SystemNotifyDbBean> {



    @BindView(R.id.notice_avatar)
    FrescoImageView noticeAvatar;



    @BindView(R.id.head_tag)
    FrescoImageView headTag;

    @BindView(R.id.systeminfo_title)
    TextView systeminfoTitle;


    @BindView(R.id.systeminfo_type)
    TextView systeminfoType;


    @BindView(R.id.systeminfo_time)
    TextView systeminfoTime;

    @BindView(R.id.tv_systeminfo_instru)
    TextView tvSysteminfoInstru;


    @BindView(R.id.systeminfo_img)
    FrescoImageView systeminfoImg;


    @BindView(R.id.layout)
    LinearLayout layout;



    @BindView(R.id.tag)
    TextView tag;


    @BindView(R.id.pic_layout_single_play)
    ImageView picLayoutSinglePlay;



    public SystemNotifyDataView(Context context) {
        super(context);
        View view = View.inflate(context, R.layout.systeminfo_notice_item, null);

        setView(view);

        // Sets the picture box to 70 dp square, converted to pixels by IUtil.dip2px, once for
        // every row this view serves.
        systeminfoImg.setWidthAndHeight(IUtil.dip2px(context, 70), IUtil.dip2px(context, 70));

        systeminfoImg.setControllerListener(new ControllerListener() {
            @Override
            public void onSubmit(String s, Object o) {

            }

            @Override
            public void onFinalImageSet(String s, Object o, Animatable animatable) {
                // A non-null Animatable marks an animated final image. A still image leaves the
                // tag as bindView set it.
                if(animatable != null){
                    tag.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onIntermediateImageSet(String s, Object o) {

            }

            @Override
            public void onIntermediateImageFailed(String s, Throwable throwable) {

            }

            @Override
            public void onFailure(String s, Throwable throwable) {

            }

            @Override
            public void onRelease(String s) {

            }
        });

    }




    @Override
    public void bindView(SystemNotifyDbBean systemNotifyBean) {
        // This reset is needed because the listener only ever makes the tag visible. Without it,
        // the tag would stay on from a row bound earlier.
        tag.setVisibility(View.GONE);
        noticeAvatar.loadView(systemNotifyBean.head, R.drawable.systeminfo_icon_system,true);

        systeminfoTitle.setText(Html.fromHtml(systemNotifyBean.content));
        systeminfoTime.setText(systemNotifyBean.time);
        if(!TextUtils.isEmpty(systemNotifyBean.type)){
            systeminfoType.setVisibility(View.VISIBLE);
            systeminfoType.setText(systemNotifyBean.type);
        }else {
            systeminfoType.setVisibility(View.GONE);
        }
        // An empty or null pic shows the face-parsed title text and hides the image; a non-empty
        // pic does the reverse. Both views get an explicit visibility, so a recycled row never
        // shows both.
        if(TextUtils.isEmpty(systemNotifyBean.pic)){
            tvSysteminfoInstru.setVisibility(View.VISIBLE);
            systeminfoImg.setVisibility(View.GONE);
            CharSequence span = TextFaceUtil.parseFaceLink(systemNotifyBean.title);
            tvSysteminfoInstru.setText(span);
        }else {
            tvSysteminfoInstru.setVisibility(View.GONE);
            systeminfoImg.setVisibility(View.VISIBLE);
            systeminfoImg.loadView(systemNotifyBean.pic, R.color.image_def);
        }

        // Only isRead equal to 1 counts as read; 0 or any other value gives black.
        systeminfoTitle.setTextColor(systemNotifyBean.isRead == 1 ? context.getResources().getColor(R.color.grey_light) : Color.BLACK);


        int videoType = systemNotifyBean.video_url;

        // video_url holds an int flag here: 1 shows the play overlay and any other value hides it.
        if(videoType == 1){
            picLayoutSinglePlay.setVisibility(View.VISIBLE);
        }else {
            picLayoutSinglePlay.setVisibility(View.GONE);
        }
    }
}
