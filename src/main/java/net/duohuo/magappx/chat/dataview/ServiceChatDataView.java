/*
 * Renders one customer service chat message from a raw JSONObject. The layout holds both an
 * own-message block and an other-party block. bindView shows one block, then fills its avatar and
 * either a picture or linkified text. picClick opens the bound picture in PhotoPagerActivity and
 * does nothing for text messages.
 */
package net.duohuo.magappx.chat.dataview;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.activity.PhotoPagerActivity;
import net.duohuo.magappx.common.util.TextFaceUtil;
import net.duohuo.magappx.main.login.model.UserPreference;

/**
 * 客服聊天消息：is_own 为 1 是自己发的，is_pic 为 1 时 content 是图片地址
 */
public class ServiceChatDataView extends DataView<JSONObject> {
    @BindView(R.id.chat_avatar_other)
    SimpleDraweeView chatAvatarOther;
    @BindView(R.id.chat_tv_other)
    TextView chatTvOther;
    @BindView(R.id.chat_ll_other)
    LinearLayout chatLlOther;
    @BindView(R.id.mail_other_ll)
    LinearLayout mailOtherLl;
    @BindView(R.id.chat_tv_me)
    TextView chatTvMe;
    @BindView(R.id.chat_ll_me)
    LinearLayout chatLlMe;
    @BindView(R.id.chat_avatar_me)
    SimpleDraweeView chatAvatarMe;
    @BindView(R.id.mail_me_ll)
    LinearLayout mailMeLl;
    @BindView(R.id.chat_pic_other)
    FrescoImageView chatPicOtherV;
    @BindView(R.id.chat_pic_me)
    FrescoImageView chatPicMeV;

    public ServiceChatDataView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dataview_service_chat, null);
        setView(view);
    }

    @Override
    public void bindView(JSONObject data) {
        // getIntValue reads a missing key as 0, so a message without is_own or is_pic is shown as
        // another party's text.
        boolean own = data.getIntValue("is_own") == 1;
        boolean isPic = data.getIntValue("is_pic") == 1;
        String content = data.getString("content");
        mailMeLl.setVisibility(own ? View.VISIBLE : View.GONE);
        mailOtherLl.setVisibility(own ? View.GONE : View.VISIBLE);
        // The text and picture views for the chosen side are picked once, so the picture/text
        // branch below works on either side.
        TextView textV = own ? chatTvMe : chatTvOther;
        FrescoImageView picV = own ? chatPicMeV : chatPicOtherV;
        if (own) {
            String head = data.getString("head");
            // An own message with an empty head falls back to the avatar stored in UserPreference.
            // Other messages use head as given.
            chatAvatarMe.setImageURI(TextUtils.isEmpty(head) ? Ioc.get(UserPreference.class).getHead() : head);
        } else {
            chatAvatarOther.setImageURI(data.getString("head"));
        }
        // Each branch hides the view it does not use, so whatever kind of message this view showed
        // before is cleared.
        if (isPic) {
            textV.setVisibility(View.GONE);
            picV.setVisibility(View.VISIBLE);
            picV.loadView(content, R.color.image_def);
        } else {
            picV.setVisibility(View.GONE);
            textV.setVisibility(View.VISIBLE);
            // LinkMovementMethod makes the link spans in the parsed text respond to taps.
            textV.setMovementMethod(LinkMovementMethod.getInstance());
            textV.setText(TextFaceUtil.chatParseFaceLink(content));
        }
    }

    public void picClick() {
        // Ignored before any data is bound and for text messages.
        if (getData() == null || getData().getIntValue("is_pic") != 1) {
            return;
        }
        Intent intent = new Intent(context, PhotoPagerActivity.class);
        // The viewer gets a one-element pics array holding the picture URL from content.
        intent.putExtra("pics", new String[]{getData().getString("content")});
        context.startActivity(intent);
    }
}
