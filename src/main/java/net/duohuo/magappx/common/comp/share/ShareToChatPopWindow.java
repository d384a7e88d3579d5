/*
 * A popup that previews a Share as a chat card and sends it to one user or one group. Both
 * constructors bind the views, size the picture card, read the current user's name, avatar and id,
 * and request the recipient's name asynchronously to put in the message hint. show selects and
 * fills one of three layouts by shareType. sendClick sends any typed text, then a custom share
 * message. It fires the shareChat event, notifies SendShareCallback and dismisses. The IM result
 * callback then shows a toast.
 */
package net.duohuo.magappx.common.comp.share;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.mobileim.YWChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.StrUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.IconImageGet;
import net.duohuo.magappx.common.util.FrescoResizeUtil;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.openimui.chat.CustomMessageBody;
import net.duohuo.magappx.openimui.chat.SendMsgByType;
import net.duohuo.magappx.openimui.chat.YWMessageUtil;

public class ShareToChatPopWindow extends PopupWindow {

    Context mContext;
    Share share;
    /**
     * Set only by the user constructor, so it is null in group mode.
     */
    String toUserId;
    /**
     * Set only by the group constructor, together with isGroup, so it is 0 for a user chat.
     */
    long tribId;
    String head;
    /**
     * The format differs by constructor: group mode uses the bare user id, while user mode
     * prefixes app_code so that it matches toUserId in the self-share check.
     */
    String myId;
    String myname;
    Activity activity;
    boolean isGroup = false;

    @BindView(R.id.pic)
    FrescoImageView picV;
    @BindView(R.id.title2)
    TextView title2V;

    @BindView(R.id.head)
    FrescoImageView headV;
    @BindView(net.duohuo.core.R.id.title)
    TextView titleV;
    @BindView(R.id.name)
    TextView nameV;
    @BindView(R.id.sex)
    SimpleDraweeView sexV;

    @BindView(R.id.title1)
    TextView title1V;
    @BindView(R.id.des2)
    TextView des2v;
    @BindView(net.duohuo.core.R.id.icon)
    FrescoImageView iconV;

    @BindView(R.id.des)
    EditText desV;

    @BindView(R.id.head_tag)
    FrescoImageView headTag;
    /**
     * Filled only by the user lookup response. If show runs before that response arrives, the
     * certificate tag stays hidden.
     */
    String certPicUrl;

    @BindView(R.id.view1)
    LinearLayout view1;
    @BindView(R.id.view2)
    LinearLayout view2;
    @BindView(R.id.view3)
    LinearLayout view3;

    public ShareToChatPopWindow(Context context, Share share, long tribId, boolean isGroup) {
        super(LayoutInflater.from(context).inflate(R.layout.share_pop_items, null), IUtil.getDisplayWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this, getContentView());
        mContext = context;
        this.share = share;
        this.tribId = tribId;
        this.isGroup = isGroup;
        // A focusable window with a background drawable and outside touch lets taps outside the
        // popup or the back key close it.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);

        // All three card layouts start hidden. show makes at most one of them visible.
        view1.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
        view3.setVisibility(View.GONE);

        // The picture card is kept at 2:1. For example, a 1080 px display with 70 dp equal to 210
        // px gives w = 870 and a height of 435.
        int w = IUtil.getDisplayWidth() - IUtil.dip2px(mContext, 70);
        ViewGroup.LayoutParams params = picV.getLayoutParams();
        params.width = w;
        params.height = w / 2;
        picV.setLayoutParams(params);
        picV.setWidthAndHeight(w, w / 2);
        // The context must be an Activity, or this cast throws.
        activity = (Activity) mContext;
        myname = Ioc.get(UserPreference.class).getName();
        head = Ioc.get(UserPreference.class).getHead();
        myId = "" + Ioc.get(UserPreference.class).getUserId();

        Net request = Net.url("https://app.customer.example/mag/easemob/ChatGroups/getChatGroupPic");
        request.param("groupid", tribId);
        request.showProgress(false);
        request.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                // The group name is taken from the first element of the returned list.
                String name = result.getList().getJSONObject(0).getString("name");
                desV.setTextColor(YWChannel.getResources().getColor(R.color.grey_light));
                desV.setHint("发送给" + name + "...");
                desV.setSelection(("发送给" + name + "...").length());
            }
        });

    }

    public ShareToChatPopWindow(Context context, Share share, String toUserId) {
        super(LayoutInflater.from(context).inflate(R.layout.share_pop_items, null), IUtil.getDisplayWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this, getContentView());
        mContext = context;
        this.share = share;
        this.toUserId = toUserId;
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        view1.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
        view3.setVisibility(View.GONE);

        int w = IUtil.getDisplayWidth() - IUtil.dip2px(mContext, 70);
        ViewGroup.LayoutParams params = picV.getLayoutParams();
        params.width = w;
        params.height = w / 2;
        picV.setLayoutParams(params);
        picV.setWidthAndHeight(w, w / 2);
        activity = (Activity) mContext;
        myname = Ioc.get(UserPreference.class).getName();
        head = Ioc.get(UserPreference.class).getHead();
        myId = Ioc.getApplicationContext().getString(R.string.app_code) + Ioc.get(UserPreference.class).getUserId();

        // replace removes every occurrence of app_code. For example, with app_code "abc" and
        // toUserId "abc42", the id sent to the server is "42".
        String toId = toUserId.replace(Ioc.getApplicationContext().getString(R.string.app_code), "");
        Net request = Net.url("https://app.customer.example/mag/user/v1/user/userHome");
        request.param("user_id", toId);
        request.showProgress(false);
        request.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                // The hint and certPicUrl are updated only on a successful response. On failure,
                // the hint keeps its layout default.
                if (result.success()) {
                    String name = result.getData().getString("name");
                    certPicUrl = result.getData().getString("cert_pic_url");
                    desV.setHint("发送给" + name + "...");
                    desV.setTextColor(YWChannel.getResources().getColor(R.color.grey_light));
                    desV.setSelection(("发送给" + name + "...").length());
                }
            }
        });
    }


    @OnClick(R.id.delete)
    public void onClick() {
        // Restores the darker colour that the lookup callbacks switched to light grey, then clears
        // the typed text.
        desV.setTextColor(YWChannel.getResources().getColor(R.color.grey_dark));
        desV.setText("");
    }

    private SpannableString contentSpannable;

    /**
     * Converts HTML to spans, with IconImageGet supplying inline images. Because the field is
     * reset first, a new SpannableString is built on every call.
     */
    public SpannableString getTitleSpannable(String title) {
        contentSpannable = null;
        if (contentSpannable == null) {
            Spanned spanned = StrUtil.htmlToSpan(title, IconImageGet.instance(), null);
            contentSpannable = new SpannableString(spanned);
        }
        return contentSpannable;
    }

    public void show(Activity ac) {
        showAtLocation(ac.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        View v = getContentView().findViewById(R.id.layout);
        ObjectAnimator animator = ObjectAnimator.ofFloat(v, "alpha", 0f, 1f).setDuration(200);
        animator.start();
        // share must not be null, since shareType is read before the null checks below. Type 2
        // shows the name, avatar, description and cover picture, plus a certificate tag when one
        // is known.
        if (share.shareType == 2) {
            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
            if (share != null) {
                nameV.setText(getTitleSpannable(share.title));
                headV.loadView(share.pic, R.drawable.icon_default_link);
                titleV.setText(getTitleSpannable(share.description));
                FrescoResizeUtil.loadPic(sexV, share.coverPicUrl);

                // certPicUrl comes only from the user-mode lookup, so in group mode the tag is
                // always hidden.
                if (TextUtils.isEmpty(certPicUrl)) {
                    headTag.setVisibility(View.GONE);
                } else {
                    headTag.setVisibility(View.VISIBLE);
                    headTag.loadView(certPicUrl, R.color.image_def);
                }
            }
        }
        // Type 1 shows the title, plain description text and an icon.
        if (share.shareType == 1) {
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.VISIBLE);
            view3.setVisibility(View.GONE);
            if (share != null) {
                title1V.setText(getTitleSpannable(share.title));
                des2v.setText(share.description);
                iconV.loadView(share.pic, R.drawable.icon_default_link);
            }
        }

        // Type 3 shows the large 2:1 picture sized in the constructor with a title. For any other
        // shareType all three layouts stay hidden.
        if (share.shareType == 3) {
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            view3.setVisibility(View.VISIBLE);
            if (share != null) {
                picV.loadView(share.pic, R.drawable.icon_default_link);
                title2V.setText(getTitleSpannable(share.title));
            }
        }

    }

    @OnClick(R.id.cancel)
    public void cancleClick(View v) {
        dismiss();
    }

    @OnClick(R.id.sendBtn)
    public void sendClick(View v) {
        if (share != null) {
            // The self-check applies only in user mode, because toUserId is empty for groups. For
            // example, if myId and toUserId are both "abc42", a toast appears and nothing is sent.
            if (!TextUtils.isEmpty(toUserId) && toUserId.equals(myId)) {
                showToast("不能分享给自己");
            } else {
                // Typed text goes out first as a separate text message. In user mode its result
                // goes to callback, which ignores it, while in group mode it reports through
                // sendCallback.
                if (!TextUtils.isEmpty(desV.getText().toString())) {
                    YWMessage message = YWMessageChannel.createTextMessage(desV.getText().toString());
                    if (isGroup) {
                        SendMsgByType.sendGroupMessage(message, tribId, sendCallback);
                    } else {
                        SendMsgByType.sendMessage(message, toUserId, callback);
                    }
                }

                // The card carries every field of the Share plus the sender's id, name and avatar,
                // with shareType sent as a string.
                CustomMessageBody body = YWMessageUtil.YWMessageShare("share", "" + share.shareType, share.title, share.description, share.pic, share.coverPicUrl, share.typeText, share.toChatUrl, myId, myname, head);

                // The card's result reports through sendCallback, which shows a success or failure
                // toast.
                if (isGroup) {
                    SendMsgByType.sendCustomGroupMessage(body, tribId, sendCallback);
                } else {
                    SendMsgByType.send(body, toUserId, sendCallback);
                }
                // The event and SendShareCallback fire as soon as the sends are started, before
                // any result is known.
                Ioc.get(EventBus.class).fireEvent("shareChat");

                if (sendShareCallback != null) {
                    sendShareCallback.sendSucess();
                }
                dismiss();
            }
        }
    }

    public void showToast(String msg) {
        Ioc.get(IDialog.class).showToastShort(mContext, msg);
    }

    /**
     * Toasts the outcome and dismisses. In group mode with typed text it is used for both sends,
     * so two toasts can appear.
     */
    IWxCallback sendCallback = new IWxCallback() {
        @Override
        public void onSuccess(Object... objects) {
            showToast("分享成功");
            dismiss();
        }

        @Override
        public void onError(int i, String s) {
            showToast("分享失败");
            dismiss();
        }

        @Override
        public void onProgress(int i) {

        }
    };


    /**
     * Receives only the user-mode text message result and does nothing with it, so a failed text
     * part shows no toast.
     */
    IWxCallback callback = new IWxCallback() {
        @Override
        public void onSuccess(Object... objects) {
        }

        @Override
        public void onError(int i, String s) {
        }

        @Override
        public void onProgress(int i) {

        }
    };

    /**
     * Called once per send tap that passes the self-check, right after the messages are handed off
     * rather than on delivery.
     */
    public interface SendShareCallback {
        void sendSucess();
    }

    public SendShareCallback sendShareCallback;

    public void setmSendShareCallback(SendShareCallback sendShareCallback) {
        this.sendShareCallback = sendShareCallback;
    }
}
