/*
 * Draws one letter-chat message as either the other user's bubble or the current user's bubble,
 * chosen by the bean's isOwn flag, and hides the other container. The message text comes from the
 * bean as a spannable with inline face images. When those images finish downloading, the cached
 * span is cleared and the text is rebuilt. Tapping an avatar opens a user home page: the other
 * side's uses the bean's uid, and the own side's uses the logged-in user's id from UserPreference.
 */
package net.duohuo.magappx.chat.dataview;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.LetterChatBean;
import net.duohuo.magappx.common.base.IconImageGet;
import net.duohuo.magappx.main.login.model.UserPreference;

public class LetterChatDataView extends DataView<LetterChatBean> {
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

    public LetterChatDataView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dataview_mail_chat, null);
        setView(view);
    }

    @Override
    public void bindView(final LetterChatBean chatBean) {
        // The listeners are set again on every bind so they capture the bean shown now, not one
        // from an earlier use of this recycled view.
        chatAvatarOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlSchemeProxy.userHome(context).userId(chatBean.getUid()).go();
            }
        });
        chatAvatarMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlSchemeProxy.userHome(context).userId(Ioc.get(UserPreference.class).getUserId()).go();
            }
        });
        // isOwn 0 means the other party sent the message; any other value is treated as the
        // current user's own message.
        if (chatBean.getIsOwn() == 0) {
            mailMeLl.setVisibility(View.GONE);
            mailOtherLl.setVisibility(View.VISIBLE);
            chatAvatarOther.setImageURI(chatBean.getHead());
            chatTvOther.setMovementMethod(LinkMovementMethod.getInstance());
            // When faces arrive, the span is cleared so that getMsgSpannable builds it again with
            // the downloaded images, and that rebuild passes null instead of another listener.
            chatTvOther.setText(chatBean.getMsgSpannable(new IconImageGet.OnFaceDownloaded() {
                @Override
                public void onFaceDownloaded() {
                    chatBean.clearMsgSpan();
                    chatTvOther.setText(chatBean.getMsgSpannable(null));
                }
            }));
        } else {
            mailMeLl.setVisibility(View.VISIBLE);
            mailOtherLl.setVisibility(View.GONE);
            chatTvMe.setText(chatBean.getMsgSpannable(new IconImageGet.OnFaceDownloaded() {
                @Override
                public void onFaceDownloaded() {
                    chatBean.clearMsgSpan();
                    chatTvMe.setText(chatBean.getMsgSpannable(null));
                }
            }));
            chatTvMe.setMovementMethod(LinkMovementMethod.getInstance());
            chatAvatarMe.setImageURI(chatBean.getHead());
        }

    }
}
