/*
 * Shows one friend application with its avatar, badges, name and message, and lets the user accept
 * or delete it through server calls. bindView sets every view from the bean and attaches fresh
 * click listeners each time, so a recycled row always acts on the bean it currently shows.
 * Accepting switches the button to the accepted label. Deleting fires an agreeOrdelApply event on
 * success.
 */
package net.duohuo.magappx.chat.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.ChatApplicationBean;
import net.duohuo.magappx.common.util.FrescoResizeUtil;

public class ChatApplicationDataView extends DataView<ChatApplicationBean> {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_agree)
    Button tvAgree;
    @BindView(R.id.tv_agreed)
    TextView tvAgreed;
    @BindView(R.id.re_parent)
    RelativeLayout reParent;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.head_tag)
    FrescoImageView headTag;
    @BindView(R.id.medal)
    SimpleDraweeView medalV;
    @BindView(R.id.re_avatar)
    RelativeLayout reAvatar;
    @BindView(R.id.iv_avatar)
    FrescoImageView ivAvatar;

    public ChatApplicationDataView(Context context) {
        super(context);
        View view = View.inflate(context, R.layout.chatapplication_item, null);
        setView(view);

    }

    @Override
    public void bindView(final ChatApplicationBean bean) {

        ivAvatar.loadView(bean.getHead(), R.drawable.default_avatar,true);

        // The certification tag and the medal are hidden when their URL is empty, so badges from a
        // previous bean do not linger in a reused row.
        if(TextUtils.isEmpty(bean.getCertPicUrl())){
            headTag.setVisibility(View.GONE);
        }else{
            headTag.setVisibility(View.VISIBLE);
            headTag.loadView(bean.getCertPicUrl(),R.color.image_def);
        }

        if(!TextUtils.isEmpty(bean.getMedalPicUrl())){
            medalV.setVisibility(View.VISIBLE);
            FrescoResizeUtil.loadPic(medalV,bean.getMedalPicUrl());
        } else {
            medalV.setVisibility(View.GONE);
        }

        tvName.setText(bean.getName());
        tvContent.setText(bean.getApply_message());
        int status = bean.getStatus();
        // Only status 0 shows the accept button. Any other value, including unknown ones, shows
        // the accepted label.
        if (status == 0) {//待处理
            tvAgree.setVisibility(View.VISIBLE);
            tvAgreed.setVisibility(View.GONE);
        } else { //已同意
            tvAgree.setVisibility(View.GONE);
            tvAgreed.setVisibility(View.VISIBLE);
        }
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Net net = Net.url( "https://app.example/mag/user/v1/UserRelation/applyAgree");
                net.param("id", bean.getId());
                net.post(new Task<Result>() {
                    @Override
                    public void onResult(Result result) {
                        // The server response alone decides which control is visible: success
                        // shows the accepted label, and failure restores the accept button.
                        if (result.success()) {
                            tvAgree.setVisibility(View.GONE);
                            tvAgreed.setVisibility(View.VISIBLE);
                        } else {
                            tvAgree.setVisibility(View.VISIBLE);
                            tvAgreed.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Net net = Net.url( "https://app.example/mag/user/v1/UserRelation/delFriendApply");
                net.param("id", bean.getId());
                net.post(new Task<Result>() {
                    @Override
                    public void onResult(Result result) {
                        if(result.success()){
                            // Other listeners registered for agreeOrdelApply on the EventBus are
                            // told of the deletion. The row itself is not removed here.
                            Ioc.get(EventBus.class).fireEvent("agreeOrdelApply");
                        }
                       // notifyChange runs whether or not the delete succeeded.
                       notifyChange();
                    }
                });
            }
        });
    }
}
