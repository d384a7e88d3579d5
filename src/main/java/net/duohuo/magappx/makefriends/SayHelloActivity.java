/*
 * Shows one user's profile card and offers a paid shortcut to chat with them. onCreate fires two
 * independent requests: the make-friends index, which supplies the price text, background and own
 * avatar, and the target user's card, which fills the RecyclerView. toPayClick asks the server how
 * to pay: type "1" counts as paid at once, while type "2" opens a cash payment popup. Either way,
 * success fires "paySuccess", stores chatUrl and runs setShowHide, which swaps the card for an
 * animated pair-success view whose start button opens chatUrl. Leaving by the back button or the
 * back key fires "finish" first.
 */
package net.duohuo.magappx.makefriends;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.pay.MagPayer;
import net.duohuo.magappx.common.pay.PayInfo;
import net.duohuo.magappx.common.pay.PayPopWindow;
import net.duohuo.magappx.common.view.RoundImageView;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.makefriends.LayoutManager.OverLayCardLayoutManager;
import net.duohuo.magappx.makefriends.adapter.SayHelloCardAdapter;
import net.duohuo.magappx.makefriends.model.CashPayBean;
import net.duohuo.magappx.makefriends.model.MakeFriendsIndexBean;
import net.duohuo.magappx.makefriends.model.MakeFriendsListItem;

@SchemeName("datingChatPay")
public class SayHelloActivity extends MagBaseActivity{

    @BindView(R.id.recycler)
    RecyclerView recyclerV;
    @BindView(R.id.makefriend_bg)
    FrescoImageView makefriendbgV;

    /**
     * Set by the index request in onCreate; setShowHide reads its own-avatar URL, so it relies on
     * that request having returned.
     */
    MakeFriendsIndexBean friendsIndexBean;
    /**
     * Set by the user request in onCreate; both payment paths read its slide images and type "1"
     * reads its chat URL, so toPayClick relies on that response having arrived.
     */
    MakeFriendsListItem listItem;
    @BindView(R.id.layout_popu)
    ViewGroup layoutPopuV;

    SayHelloCardAdapter adapter;
    @BindView(R.id.connect)
    TextView contentV;
    @BindView(R.id.title_view)
    View titleView;
    @BindView(R.id.bottom)
    View bottomV;
    @BindView(R.id.pair_success)
    View pairSuccessV;
    @BindView(R.id.left_head)
    RoundImageView leftHead;
    @BindView(R.id.right_head)
    RoundImageView rightHead;
    @BindView(R.id.start_chat)
    TextView startChat;
    @BindView(R.id.pair_success_like)
    ImageView pairSuccessLike;
    @BindView(R.id.pair_success_text)
    TextView pairSuccessText;
    @BindView(R.id.pair_success_img)
    ImageView pairSuccessImg;

    @BindView(R.id.bg_img)
    FrescoImageView bgImg;

    UserPreference preference;

    /**
     * Kept as a field because the payment callback, which runs later, reads its chat URL.
     */
    CashPayBean cashPayBean;
    /**
     * Filled before onCreate by SayHelloActivity$$Proxy.inject from the launch Intent, then sent
     * as user_id by both user requests.
     */
    @Extra
    String userId;
    /**
     * Stays null until one of the payment paths succeeds, so startChatClick does nothing before
     * then.
     */
    String chatUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.say_hello_activity);
        pairSuccessV.setVisibility(View.GONE);
        preference = Ioc.get(UserPreference.class);
        bgImg.setBackground(ContextCompat.getDrawable(getActivity(), R.color.mark));
        ViewGroup.LayoutParams params = layoutPopuV.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Popup width is 25/32 of the screen; multiplying first keeps integer precision, e.g. 1080
        // * 25 / 32 = 27000 / 32 = 843.
        params.width = IUtil.getDisplayWidth() * 25 / 32;
        layoutPopuV.setLayoutParams(params);

        Net request = Net.url(API.MakeFriends.makeFriendsIndex);
        request.showProgress(false);
        request.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    friendsIndexBean = JSON.parseObject(result.getData().toJSONString(), MakeFriendsIndexBean.class);
                    friendsIndexBean.isInfoPerfect();
                    makefriendbgV.loadView(friendsIndexBean.getIndexBg(), R.color.make_friend_bg);
                    String firstTip = "土豪任性，打赏";
                    SpannableString spannableString = new SpannableString(firstTip + friendsIndexBean.getPayValue()
                            + ("1".equals(friendsIndexBean.getPayType()) ? friendsIndexBean.getGoldName() : "元")
                            + "，即可直接与TA对话");
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.red));
                    // Colours only the amount: it starts right after firstTip, which is 7
                    // characters, so a payValue of "10" spans characters 7 to 9.
                    spannableString.setSpan(foregroundColorSpan, firstTip.length(), firstTip.length() + friendsIndexBean.getPayValue().length(), SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
                    contentV.setText(spannableString);
                }
            }
        });
        Net hiRequest = Net.url(API.MakeFriends.makeFriendsHiUser);
        hiRequest.showProgress(false);
        hiRequest.param("user_id", userId);
        hiRequest.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    listItem = JSON.parseObject(result.getData().toJSONString(), MakeFriendsListItem.class);
                    setTitle(listItem.getNickname() + "的资料");
                    // The layout manager and adapter are set only once the user data exists, since
                    // the adapter is built around listItem.
                    recyclerV.setLayoutManager(new OverLayCardLayoutManager());
                    adapter = new SayHelloCardAdapter(getActivity(), listItem);
                    recyclerV.setAdapter(adapter);
                }
            }
        });
    }

    @OnClick(R.id.topay)
    public void toPayClick() {
        Net request = Net.url(API.MakeFriends.makeFriendsPayHiPair);
        request.showProgress(false);
        request.param("user_id", userId);
        request.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    // Type "1" needs no payment popup, so the success UI runs immediately, using
                    // the chat URL from the user card.
                    if ("1".equals(result.getData().getString("pay_type"))) {
                        chatUrl = listItem.getChatUrl();
                        Ioc.get(EventBus.class).fireEvent("paySuccess");
                        bgImg.setBackground(ContextCompat.getDrawable(getActivity(), R.color.white_transparent));
                        setShowHide();
                        rightHead.loadView(listItem.getSlideImageArr().get(0).getUrl(), R.drawable.default_user, true);
                    }
                    // Type "2" is a cash order: its response fields are copied into a PayInfo,
                    // with the first offered pay way chosen, and shown in a payment popup.
                    if ("2".equals(result.getData().getString("pay_type"))) {
                        cashPayBean = JSON.parseObject(result.getData().toJSONString(), CashPayBean.class);
                        PayInfo payInfo = new PayInfo();
                        payInfo.setTitle(cashPayBean.getTitle());
                        payInfo.setDes(cashPayBean.getDesc());
                        // Money comes as a string; Float.parseFloat throws NumberFormatException
                        // if it is not numeric.
                        payInfo.setMoney(Float.parseFloat(cashPayBean.getMoney()));
                        payInfo.setPayWay((PayInfo.PayWayBean) cashPayBean.getPayWay().get(0));
                        payInfo.setNotifyUrl(cashPayBean.getNotifyUrl());
                        payInfo.setOrderNum(cashPayBean.getOrderNum());
                        payInfo.setUnionOrderNum(cashPayBean.getUnionOrderNum());
                        payInfo.setType(cashPayBean.getType());
                        PayPopWindow payPopWindow = new PayPopWindow(getActivity(), payInfo);
                        payPopWindow.setPayCallBack(new MagPayer.PayCallBack() {
                            @Override
                            public void onSuccess() {
                                Ioc.get(EventBus.class).fireEvent("paySuccess");
                                bgImg.setBackground(ContextCompat.getDrawable(getActivity(), R.color.white_transparent));
                                rightHead.loadView(listItem.getSlideImageArr().get(0).getUrl(), R.drawable.default_user, true);
                                chatUrl = cashPayBean.getChatUrl();
                                setShowHide();

                            }

                            @Override
                            public void onFail(int code, String msg) {

                            }
                        });
                        payPopWindow.show(getActivity());
                    }
                }
            }
        });
    }

    /**
     * Shows the pair-success screen: it hides the card, popup, title and bottom bar, then slides
     * both avatars in and runs a second animation when they land.
     */
    public void setShowHide() {

        leftHead.loadView(friendsIndexBean.getAuthHead(), R.drawable.default_user, true);
        layoutPopuV.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        bottomV.setVisibility(View.GONE);
        recyclerV.setVisibility(View.GONE);
        pairSuccessV.setVisibility(View.VISIBLE);
        // The like icon and start button stay hidden until the slide finishes; onAnimationEnd
        // reveals them.
        pairSuccessLike.setVisibility(View.GONE);
        startChat.setVisibility(View.GONE);

        // Slide distance is the screen width plus 10dp; for example, 1080 px plus 30 px at density
        // 3 gives w = 1110, so each avatar starts 555 px off its resting place.
        int w = IUtil.getDisplayWidth() + IUtil.dip2px(getActivity(), 10);
        float leftHeadCurTranslationX = leftHead.getTranslationX();
        ObjectAnimator leftHeadAnimator = ObjectAnimator.ofFloat(leftHead, "translationX", -w / 2.0f, leftHeadCurTranslationX);
        float rightHeadCurTranslationX = rightHead.getTranslationX();
        // Left head comes in from the left and right head from the right, both ending at the
        // translation they had before the call.
        ObjectAnimator rightHeadAnimator = ObjectAnimator.ofFloat(rightHead, "translationX", w / 2.0f + rightHeadCurTranslationX, rightHeadCurTranslationX);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(leftHeadAnimator).with(rightHeadAnimator);
        animatorSet.setDuration(400);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The success image pulses 1 to 1.1 to 1 while the like icon grows from 0 to full
                // size, each over 200 ms.
                ObjectAnimator pairSuccessImgTextAnimatorY = ObjectAnimator.ofFloat(pairSuccessImg, "scaleY", 1, 1.1f, 1);
                ObjectAnimator pairSuccessImgTextAnimatorX = ObjectAnimator.ofFloat(pairSuccessImg, "scaleX", 1, 1.1f, 1);
                AnimatorSet pairSuccessImgTextAnimator = new AnimatorSet();
                pairSuccessImgTextAnimator.play(pairSuccessImgTextAnimatorY).with(pairSuccessImgTextAnimatorX);
                pairSuccessImgTextAnimator.setDuration(200);
                pairSuccessImgTextAnimator.start();
                pairSuccessLike.setVisibility(View.VISIBLE);
                ObjectAnimator pairSuccessLikeAnimatorY = ObjectAnimator.ofFloat(pairSuccessLike, "scaleY", 0, 1);
                ObjectAnimator pairSuccessLikeAnimatorX = ObjectAnimator.ofFloat(pairSuccessLike, "scaleX", 0, 1);
                AnimatorSet anset = new AnimatorSet();
                anset.play(pairSuccessLikeAnimatorY).with(pairSuccessLikeAnimatorX);
                anset.setDuration(200);
                anset.start();
                startChat.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    @OnClick(R.id.start_chat)
    public void startChatClick(View v) {
        if (chatUrl != null) {
            UrlScheme.toUrl(getActivity(), chatUrl);
        }
    }

    @OnClick(R.id.navi_back)
    public void finishActivity() {
        Ioc.get(EventBus.class).fireEvent("finish");
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed (returns true) after firing "finish", so the default back
        // handling never runs; other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Ioc.get(EventBus.class).fireEvent("finish");
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

}
