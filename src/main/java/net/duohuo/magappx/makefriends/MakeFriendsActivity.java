/*
 * Runs a swipeable card stack of nearby profiles that the user can like, dislike or greet for
 * pairing. onCreate either shows a three-page guide in the ViewStub or goes straight to
 * getPermission. Granted permission leads to initLocation, whose first usable fix stores lat/lng,
 * loads the index data into friendsIndexBean, and starts both the radar scan and makeFriends.
 * makeFriends builds the adapter, layout manager and swipe callback around one shared list,
 * makeFriendsListItem, whose last element is the top card, while jsonArray keeps the raw response
 * for refills. A like that the server reports as a pair switches to the pair-success screen
 * through setShowHide and setAnimation.
 */
package net.duohuo.magappx.makefriends;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.wxlib.util.NetworkUtil;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.ioc.IocContainer;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.LogUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.chat.util.OnClickUtil;
import net.duohuo.magappx.chat.util.PermissionsChecker;
import net.duohuo.magappx.circle.circle.adapter.ViewPagerAdapter;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.pay.MagPayer;
import net.duohuo.magappx.common.pay.PayInfo;
import net.duohuo.magappx.common.pay.PayPopWindow;
import net.duohuo.magappx.common.util.AppPreference;
import net.duohuo.magappx.common.view.RoundImageView;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.makefriends.LayoutManager.OverLayCardLayoutManager;
import net.duohuo.magappx.makefriends.adapter.CardAdapter;
import net.duohuo.magappx.makefriends.model.CashPayBean;
import net.duohuo.magappx.makefriends.model.MakeFriendsIndexBean;
import net.duohuo.magappx.makefriends.model.MakeFriendsListItem;
import net.duohuo.magappx.makefriends.model.PairSuccessBean;
import net.duohuo.magappx.makefriends.popuview.PerfectInfoPopuView;
import net.duohuo.magappx.makefriends.swipcallback.MakeFriendsSwipeCallback;

@SchemeName("datingIndex")
public class MakeFriendsActivity extends MagBaseActivity {
    @BindView(net.duohuo.core.R.id.bottom)
    View bottom;
    @BindView(R.id.bottom1)
    View bottom1;
    @BindView(R.id.continue_chat)
    TextView continueChat;
    @BindView(R.id.default_page)
    View defaultPage;
    @BindView(R.id.head)
    RoundImageView head;
    @BindView(R.id.left_head)
    RoundImageView leftHead;
    @BindView(R.id.pair_success)
    View pairSuccess;
    @BindView(R.id.pair_success_img)
    ImageView pairSuccessImg;
    @BindView(R.id.pair_success_like)
    ImageView pairSuccessLike;
    @BindView(R.id.pair_success_text)
    TextView pairSuccessText;
    @BindView(R.id.perfect_info)
    View perfectInfo;
    @BindView(R.id.perfect_info1)
    View perfectInfo1;
    @BindView(R.id.recycler)
    RecyclerView recyclerV;
    @BindView(R.id.right_head)
    RoundImageView rightHead;
    @BindView(R.id.start_chat)
    TextView startChat;
    @BindView(R.id.navi_title)
    TextView textView;
    @BindView(R.id.title_view)
    View titleView;
    @BindView(R.id.title_view1)
    View titleView1;
    @BindView(R.id.leibo)
    ImageView leiboImg;
    @BindView(R.id.radar)
    ImageView radarImageView;
    @BindView(R.id.leida)
    ViewGroup leidaV;
    @BindView(R.id.loading_pager)
    View loadingPager;
    @BindView(R.id.makefriendbg)
    FrescoImageView makefriendbgV;
    /**
     * Radar rotation animator; radaScanning replaces it on every call, and a successful list
     * response cancels it.
     */
    ObjectAnimator animator;
    /**
     * Pulse set that is rebuilt on every radar repeat, so a cancel only reaches the most recently
     * started pulse.
     */
    AnimatorSet leiboImgAnimator;
    AppPreference appPreference;
    PerfectInfoPopuView perfectInfoPopuView;
    UserPreference preference;
    @Inject
    EventBus bus;
    @BindView(R.id.viewstub)
    ViewStub viewStub;
    /**
     * One guide drawable per guide page; the loop in onCreate reads indexes 0 to 2, so this array
     * needs at least three entries.
     */
    int[] pics={R.drawable.guide1,R.drawable.guide2,R.drawable.guide3};
    LayoutInflater inflater;
    private List<View> viewList = new ArrayList<>();
    /**
     * Filled only by a valid location fix and sent as userLat/userLng; until then both stay 0.0.
     */
    private double lat;
    private double lng;
    OverLayCardLayoutManager overLayCardLayoutManager;
    /**
     * Card list shared by the adapter, the swipe callback and every click handler, with the top
     * card at index size()-1. It is null until the first list response, and onResume uses that
     * null to decide whether to register its listener.
     */
    List<MakeFriendsListItem> makeFriendsListItem;
    CardAdapter adapter;
    private LocationClient mLocationClient;
    /**
     * Raw list from the last list response. lookAgainClick and continueClick rebuild cards from
     * it, and a pair success removes the paired entry here so refills leave that user out.
     */
    JSONArray jsonArray=new JSONArray();
    /**
     * Index data set by the location callback and refreshed in onResume; most click handlers read
     * its isInfoPerfect flag.
     */
    MakeFriendsIndexBean friendsIndexBean;
    MakeFriendsSwipeCallback callback;
    PairSuccessBean pairSuccessBean;
    /**
     * Set whenever a pair completes (like or paid greeting) and opened by startChatClick.
     */
    String chatUrl;
    CashPayBean cashPayBean;
    /**
     * Remembers whether onResume registered the paySuccess listener, so onDestroy unregisters
     * under the same condition.
     */
    boolean hasItems=false;
    /**
     * Set for the length of a card fly-out so isLike ignores calls that arrive while one is
     * running.
     */
    boolean isAnimating=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.makefriends_activity);
        preference=Ioc.get(UserPreference.class);
        setTitle("心动交友");
        appPreference = Ioc.get(AppPreference.class);
        //雷达
        int w = IUtil.getDisplayWidth() - IUtil.dip2px(getActivity(), 15);
        ViewGroup.LayoutParams layoutParams = leidaV.getLayoutParams();
        layoutParams.width = w;
        layoutParams.height = w;
        leidaV.setLayoutParams(layoutParams);
        //雷达大的红色渐变
        ViewGroup.LayoutParams param = leiboImg.getLayoutParams();
        param.height = (int) (w/2.5f);
        param.width = (int) (w/2.5f);
        leiboImg.setLayoutParams(param);

        ViewGroup.LayoutParams params = head.getLayoutParams();
        params.height = (int) (w/2.5f);
        params.width = (int) (w/2.5f);
        head.setLayoutParams(params);
        // The flag is set only by the guide's button, so the guide appears until that button is
        // pressed once.
        if (appPreference.hasMakeFriends) {
            getPermission();
        } else {
            viewStub.inflate();
            ViewPager viewPager=(ViewPager)findViewById(R.id.page);
            ViewGroup.LayoutParams viewPagerParam=viewPager.getLayoutParams();
            viewPagerParam.width=IUtil.getDisplayWidth();
            // Keeps the guide pages at a 1080:1237 aspect; at 720px wide the integer result is
            // 720*1237/1080 = 824px.
            viewPagerParam.height=IUtil.getDisplayWidth()*1237/1080;
            viewPager.setLayoutParams(viewPagerParam);
            inflater=LayoutInflater.from(getActivity());
            viewList.clear();
            for (int i=0;i<3;i++){
                LinearLayout layout=(LinearLayout) inflater.inflate(R.layout.make_friends_viewpager_item,null);
                ImageView imageView=(ImageView) layout.findViewById(R.id.pic);
                imageView.setImageResource(pics[i]);
                viewList.add(layout);
            }
            ViewPagerAdapter viewPagerAdapter=new ViewPagerAdapter(viewList);
            viewPager.setAdapter(viewPagerAdapter);
            // The guide button hides the stub, persists the flag, and only then asks for
            // permission, so nothing loads while the guide is open.
            findViewById(net.duohuo.core.R.id.text). setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewStub.setVisibility(View.GONE);
                    appPreference = Ioc.get(AppPreference.class);
                    appPreference.hasMakeFriends = true;
                    appPreference.commit();
                    getPermission();
                }
            });
        }
        // Every content pane starts hidden so only the radar shows. The single-turn scan then also
        // reveals the loading pager.
        perfectInfo1.setVisibility(View.GONE);
        perfectInfo.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        titleView1.setVisibility(View.GONE);
        bottom.setVisibility(View.GONE);
        bottom1.setVisibility(View.GONE);
        recyclerV.setVisibility(View.GONE);
        loadingPager.setVisibility(View.GONE);
        perfectInfo.setVisibility(View.GONE);
        defaultPage.setVisibility(View.GONE);
        pairSuccess.setVisibility(View.GONE);
        radaScanning(0,false);

    }
    //扫描效果
    public void radaScanning(int count,boolean isShow){
         if (isShow==false){
             loadingPager.setVisibility(View.VISIBLE);//当还没有拿到数据的时候弹出查找加载中
         }
        String s=friendsIndexBean==null?"":friendsIndexBean.getAuthHead();
        head.loadView(s, R.drawable.default_user, true);
        animator= ObjectAnimator.ofFloat(radarImageView,"rotation",0f, 360f);
        LinearInterpolator lir = new LinearInterpolator();//线性
        animator.setDuration(2000);//每次执行时间
        animator.setInterpolator(lir);
        animator.setRepeatCount(count);//设置执行次数
        animator.start();
        // The listener is added after start() but still gets every repeat; onAnimationEnd does
        // nothing in either isShow case.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }
            @Override
            public void onAnimationEnd(Animator animation) {
                if (isShow==true){
                }
            }
            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // Each 2-second repeat fires a 500ms pulse: the ring image grows from 1 to 2.5
                // while the avatar bumps 1 to 1.1 to 1, all four animators running together.
                leiboImg.setVisibility(View.VISIBLE);
                ObjectAnimator leiboImgAnimatorY= ObjectAnimator.ofFloat(leiboImg,"scaleY",1,2.5f);
                ObjectAnimator leiboImgAnimatorX= ObjectAnimator.ofFloat(leiboImg,"scaleX",1,2.5f);
                ObjectAnimator headAnimatorY= ObjectAnimator.ofFloat(head,"scaleY",1,1.1f,1);
                ObjectAnimator headAnimatorX= ObjectAnimator.ofFloat(head,"scaleX",1,1.1f,1);
                leiboImgAnimator=new AnimatorSet();
                leiboImgAnimator.play(leiboImgAnimatorY).with(leiboImgAnimatorX).with(headAnimatorY).with(headAnimatorX);
                leiboImgAnimator.setDuration(500);
                leiboImgAnimator.start();
            }
        });
    }
    //开始查找
    public void loadingPager() {
        loadingPager.setVisibility(View.VISIBLE);//开始查找的页面
        leiboImg.setVisibility(View.GONE);
        recyclerV.setVisibility(View.GONE);
        radaScanning(1000,true);
    }
    /**
     * Mode 0 of the info popup, centred over the card stack; it is kept in the field so onResume
     * can dismiss it once the info is complete.
     */
    public void prompt(){
     perfectInfoPopuView=new PerfectInfoPopuView(getActivity(),friendsIndexBean,0);
        perfectInfoPopuView.showAtLocation(recyclerV, Gravity.CENTER,0,0);
    }
    //获取交友列表
    public void makeFriends() {
        Net net = Net.url(API.MakeFriends.makeFriendsList);
        net.showProgress(false);
        net.param("userLng",lng);
        net.param("userLat",lat);
        net.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if(result.success()){
                    leiboImg.setVisibility(View.GONE);
                    if(animator != null) {
                        animator.cancel();
                    }
                    if(leiboImgAnimator != null) {
                        leiboImgAnimator.cancel();
                    }
                    ObjectAnimator animatorLoadingPager= ObjectAnimator.ofFloat(loadingPager,"alpha",1f, 0f);
                    animatorLoadingPager.setDuration(500);
                    animatorLoadingPager.start();
                    animatorLoadingPager.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            recyclerV.setVisibility(View.VISIBLE);
                            defaultPage.setVisibility(View.GONE);
                            pairSuccess.setVisibility(View.GONE);
                            // The two info banners show only while the user's info is incomplete.
                            perfectInfo.setVisibility(friendsIndexBean.isInfoPerfect()==true?View.GONE:View.VISIBLE);
                            perfectInfo1.setVisibility(friendsIndexBean.isInfoPerfect()==true?View.GONE:View.VISIBLE);
                            titleView.setVisibility(View.VISIBLE);
                            titleView1.setVisibility(View.VISIBLE);
                            bottom.setVisibility(View.VISIBLE);
                            bottom1.setVisibility(View.VISIBLE);
                            // An empty list shows the default page instead of the stack; the raw
                            // array is kept for later refills.
                            jsonArray=result.getList();
                            if(jsonArray.size()==0){
                                recyclerV.setVisibility(View.GONE);
                                defaultPage.setVisibility(View.VISIBLE);
                            }else{
                                recyclerV.setVisibility(View.VISIBLE);
                                defaultPage.setVisibility(View.GONE);
                            }
                            // A fresh list, layout manager and adapter are made on each call; the
                            // layout manager gets the info flag to decide its padding.
                            makeFriendsListItem= JSON.parseArray(result.getList().toString(),MakeFriendsListItem.class);
                            overLayCardLayoutManager =new OverLayCardLayoutManager();
                            recyclerV.setLayoutManager(overLayCardLayoutManager);
                            overLayCardLayoutManager.isSetPadding(friendsIndexBean.isInfoPerfect());
                            adapter=new CardAdapter(getActivity(),makeFriendsListItem);
                            recyclerV.setAdapter(adapter);
                            // Tapping a card with incomplete info shows the banners and popup;
                            // otherwise it opens the profile jump of the top card, which is the
                            // last list element.
                            adapter.clickCallBack(new CardAdapter.clickCallBack() {
                                @Override
                                public void clickCallBck() {
                                    if(!friendsIndexBean.isInfoPerfect()){
                                        perfectInfo.setVisibility(View.VISIBLE);
                                        perfectInfo1.setVisibility(View.VISIBLE);
                                        prompt();
                                    }else {
                                        if(makeFriendsListItem.size()>=1){
                                            UrlScheme.toUrl(getActivity(),makeFriendsListItem.get(makeFriendsListItem.size()-1).getProfileJump());
                                        }
                                    }
                                }
                            });
                            // The swipe callback gets the same list instance as the adapter, so
                            // its changes and the handlers' removals act on one list.
                            callback=new MakeFriendsSwipeCallback(recyclerV,makeFriendsListItem);
                            callback.setInfoPerfect(friendsIndexBean.isInfoPerfect());
                            ItemTouchHelper itemTouchHelper=new ItemTouchHelper(callback);
                            itemTouchHelper.attachToRecyclerView(recyclerV);
                            callback.setSwipeActionCall(new MakeFriendsSwipeCallback.SwipeActionCallback() {
                                @Override
                                public void slideRight() {
                                    if(!friendsIndexBean.isInfoPerfect()){
                                        perfectInfo.setVisibility(View.VISIBLE);
                                        perfectInfo1.setVisibility(View.VISIBLE);
                                        prompt();
                                    }else {
                                        if(makeFriendsListItem.size()==1){//listsize为1时，显示默认页,隐藏三个按钮即布局
                                            recyclerV.setVisibility(View.GONE);
                                            defaultPage.setVisibility(View.VISIBLE);
                                            bottom.setVisibility(View.GONE);
                                            bottom1.setVisibility(View.GONE);
                                            titleView.setVisibility(View.VISIBLE);
                                            titleView1.setVisibility(View.VISIBLE);
                                        }
                                        Net net=Net.url(API.MakeFriends.makeFriendsSaveLike);
                                        net.showProgress(false);
                                        LogUtil.i("xsx","asd: "+makeFriendsListItem.size());
                                        if(makeFriendsListItem.size()>=1) {
                                            // Index and item are captured before the request, so
                                            // the response acts on the liked entry; e.g. with 5
                                            // items it likes index 4 and, on a pair, drops
                                            // jsonArray[4] and that item object.
                                            final int likedIndex = makeFriendsListItem.size() - 1;
                                            final MakeFriendsListItem likedItem = makeFriendsListItem.get(likedIndex);
                                            net.param("user_id", likedItem.getUserid());
                                            net.get(new Task<Result>() {
                                                @Override
                                                public void onResult(Result result) {
                                                    if (result.success()) {
                                                        // Only a pairSuccess flag switches screens; a plain
                                                        // like leaves the UI as the swipe left it.
                                                        if(result.getData().getBoolean("pairSuccess")){
                                                           jsonArray.remove(likedIndex);
                                                            pairSuccessBean=JSON.parseObject(result.getData().toJSONString(),PairSuccessBean.class);
                                                            chatUrl=pairSuccessBean.getChatUrl();
                                                            rightHead.loadView(pairSuccessBean.getUserImage(), R.drawable.default_user, true);
                                                            makeFriendsListItem.remove(likedItem);
                                                            adapter.notifyDataSetChanged();
                                                            setShowHide();
                                                        }
                                                    }
                                                }
                                            });
                                        }
                                    }
                                }
                                @Override
                                public void slideLeft() {
                                    if(!friendsIndexBean.isInfoPerfect()){
                                        perfectInfo.setVisibility(View.VISIBLE);
                                        perfectInfo1.setVisibility(View.VISIBLE);
                                        prompt();
                                    }else {
                                        if(makeFriendsListItem.size()==1){//listsize为1时，显示默认页,隐藏三个按钮即布局
                                            recyclerV.setVisibility(View.GONE);
                                            defaultPage.setVisibility(View.VISIBLE);
                                            bottom.setVisibility(View.GONE);
                                            bottom1.setVisibility(View.GONE);
                                            titleView.setVisibility(View.VISIBLE);
                                            titleView1.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }

                                @Override
                                public void isListEmpty(boolean isEmpty) {
                                    if(isEmpty){
                                        recyclerV.setVisibility(View.GONE);
                                        defaultPage.setVisibility(View.VISIBLE);
                                        bottom.setVisibility(View.GONE);
                                        bottom1.setVisibility(View.GONE);
                                    }
                                }
                                 @Override
                                 public void isShow(boolean isShow) {
                                if(isShow){
                                    perfectInfo.setVisibility(View.VISIBLE);
                                    perfectInfo1.setVisibility(View.VISIBLE);
                                    prompt();
                                }
                                 }
                            });
                        }
                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }
                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    });
                }
            }
        });
    }
    /**
     * Starts a GPS-enabled location client with bd09ll coordinates. The listener handles the first
     * non-null location and then stops the client, so each call consumes one fix.
     */
    private void initLocation() {
        mLocationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                if(bdLocation != null) {
                    // Double.MIN_VALUE in either coordinate is treated as no fix, which leads to
                    // the error dialogs below.
                    if(bdLocation.getLatitude()!=Double.MIN_VALUE && bdLocation.getLongitude()!=Double.MIN_VALUE) {
                        lng=bdLocation.getLongitude();
                        lat=bdLocation.getLatitude();
                        // A valid fix loads the index data, sets the background, starts the long
                        // scan, and only then requests the list, so makeFriends runs with
                        // friendsIndexBean and lat/lng already set.
                        Net net= Net.url(API.MakeFriends.makeFriendsIndex);
                        net.showProgress(false);
                        net.get(new Task<Result>() {
                            @Override
                            public void onResult(Result result) {
                                if(result.success()){
                                    friendsIndexBean=JSON.parseObject(result.getData().toJSONString(),MakeFriendsIndexBean.class);
                                    friendsIndexBean.isInfoPerfect();
                                    makefriendbgV.loadView(friendsIndexBean.getIndexBg(), R.color.make_friend_bg);
                                    loadingPager();
                                    makeFriends();
                                }
                            }
                        });
                    } else {
                        // With no network, every dialog button and a cancel all close the
                        // activity.
                        boolean isNetWork = NetworkUtil.isNetworkAvailable(getActivity());
                        if (!isNetWork){
                            Dialog dialog=  IocContainer.getShare().get(IDialog.class).showDialog(getActivity(), "提示",
                                    "没有网络连接，请检查网络", "取消", "确定", new DialogCallBack() {
                                        @Override
                                        public void onClick(int what) {
                                            finish();
                                        }
                                    });
                            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    finish();
                                }
                            });
                            return;
                        } else{
                            // With network but no fix, the radar keeps scanning. The positive
                            // button opens location settings with request code 10, which
                            // onActivityResult turns back into initLocation; the other button or a
                            // cancel closes the activity.
                            radaScanning(1000,false);
                            Dialog dialog= IocContainer.getShare().get(IDialog.class).showDialog(getActivity(), "提示",
                                    "获取位置失败，请检查", "取消", "确定", new DialogCallBack() {
                                        @Override
                                        public void onClick(int what) {
                                            if (what == DialogInterface.BUTTON_POSITIVE){
                                                Intent intent = new Intent( Settings.ACTION_LOCATION_SOURCE_SETTINGS );
                                                startActivityForResult( intent ,10);
                                            } else {
                                                finish();
                                            }
                                        }
                                    });
                            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    finish();
                                }
                            });
                        }
                    }
                    // Stops after one handled fix; a retry from onActivityResult builds a new
                    // client through initLocation.
                    mLocationClient.stop();
                }
            }
        });
        mLocationClient.start();
    }
    @OnClick(2131494158)
    public void beckoningClick(View v){
        if(!friendsIndexBean.isInfoPerfect()){
            perfectInfo.setVisibility(View.VISIBLE);
            perfectInfo1.setVisibility(View.VISIBLE);
            prompt();
        }else {
            if(friendsIndexBean!=null&&!TextUtils.isEmpty(friendsIndexBean.getHeartRankLink())){
                UrlScheme.toUrl(getActivity(),friendsIndexBean.getHeartRankLink());
            }
        }
    }
    @OnClick(2131494159)
    public void wodeClick(){
        if(friendsIndexBean!=null&&!TextUtils.isEmpty(friendsIndexBean.getHomeLink())) {
            UrlScheme.toUrl(getActivity(),friendsIndexBean.getHomeLink());
        }
    }
    @OnClick(2131494161)
    public void dislikeClick(){
        if(!friendsIndexBean.isInfoPerfect()){
            perfectInfo.setVisibility(View.VISIBLE);
            perfectInfo1.setVisibility(View.VISIBLE);
            prompt();
        }else {
            if(OnClickUtil.isFastDoubleClick()){
                return;
            }
            isLike(false);
        }
    }
    @OnClick({R.id.like})
    public void likeClick(){
        if(!friendsIndexBean.isInfoPerfect()){
            perfectInfo.setVisibility(View.VISIBLE);
            perfectInfo1.setVisibility(View.VISIBLE);
            prompt();
        } else {
            if(OnClickUtil.isFastDoubleClick()){
                return;
            }
            isLike(true);
            Net net=Net.url(API.MakeFriends.makeFriendsSaveLike);
            net.showProgress(false);
            if(makeFriendsListItem.size()>=1) {
                final int likedIndex = makeFriendsListItem.size() - 1;
                final MakeFriendsListItem likedItem = makeFriendsListItem.get(likedIndex);
                net.param("user_id", likedItem.getUserid());
                net.get(new Task<Result>() {
                    @Override
                    public void onResult(Result result) {
                        if (result.success()) {
                            if (result.getData().getBoolean("pairSuccess")) {
                                jsonArray.remove(likedIndex);
                                pairSuccessBean = JSON.parseObject(result.getData().toJSONString(), PairSuccessBean.class);
                                rightHead.loadView(pairSuccessBean.getUserImage(), R.drawable.default_user, true);
                                chatUrl = pairSuccessBean.getChatUrl();
                                // Removal by object has no effect if isLike's animation end has
                                // already taken this item out of the list.
                                makeFriendsListItem.remove(likedItem);
                                adapter.notifyDataSetChanged();
                                setShowHide();
                            }
                        }
                    }
                });
            }
        }
    }
    /**
     * Switches to the pair-success screen. Callers load the right avatar and set chatUrl before
     * calling; this loads the user's own avatar on the left and runs the entrance animation.
     */
    public void setShowHide(){
        titleView.setVisibility(View.GONE);
        titleView1.setVisibility(View.GONE);
        bottom.setVisibility(View.GONE);
        bottom1.setVisibility(View.GONE);
        recyclerV.setVisibility(View.GONE);
        defaultPage.setVisibility(View.GONE);
        pairSuccess.setVisibility(View.VISIBLE);
        perfectInfo.setVisibility(View.GONE);
        perfectInfo.setVisibility(View.GONE);
        leftHead.loadView(friendsIndexBean.getAuthHead(), R.drawable.default_user, true);
        setAnimation();
    }
    @OnClick(2131494162)
    public void hiClick(View v){
        if(!friendsIndexBean.isInfoPerfect()){
            perfectInfo.setVisibility(View.VISIBLE);
            perfectInfo1.setVisibility(View.VISIBLE);
            prompt();
        }else {
            if(jsonArray.size()==0){
                return;
            }
            final PerfectInfoPopuView perfectInfoPopuView=new PerfectInfoPopuView(getActivity(),friendsIndexBean,1);
            perfectInfoPopuView.showAtLocation(recyclerV, Gravity.CENTER,0,0);
            perfectInfoPopuView.payCallBck(new PerfectInfoPopuView.payCallBack() {
                @Override
                public void payCallBck(boolean isPaySuccess) {
                    if(isPaySuccess == false){
                        return;
                    }
                    if(makeFriendsListItem.size()>=1) {
                        Net net = Net.url(API.MakeFriends.makeFriendsPayHiPair);
                        net.showProgress(false);
                        net.param("user_id", makeFriendsListItem.get(makeFriendsListItem.size() - 1).getUserid());
                        net.get(new Task<Result>() {
                            @Override
                            public void onResult(Result result) {
                                if (result.success()) {
                                    // pay_type "1" pairs at once: the popup closes, chatUrl comes
                                    // from the top item, the top item is removed and the pair
                                    // screen shows.
                                    if ("1".equals(result.getData().getString("pay_type"))) {
                                        perfectInfoPopuView.dismiss();
                                        chatUrl = makeFriendsListItem.get(makeFriendsListItem.size() - 1).getChatUrl();
                                        // The right avatar is that item's first slide image only
                                        // when more than one item remains; with one item it is "",
                                        // which shows the default_user placeholder.
                                        rightHead.loadView(makeFriendsListItem.size() > 1 ? makeFriendsListItem.get(makeFriendsListItem.size() - 1).getSlideImageArr().get(0).getUrl() : "", R.drawable.default_user, true);
                                        makeFriendsListItem.remove(makeFriendsListItem.size() - 1);
                                        adapter.notifyDataSetChanged();
                                        setShowHide();
                                    }
                                    // pay_type "2" needs a cash payment. PayInfo is filled from
                                    // the response, using the first pay way and the money string
                                    // parsed as a float, e.g. "9.90" becomes 9.9f.
                                    if ("2".equals(result.getData().getString("pay_type"))) {
                                        cashPayBean = JSON.parseObject(result.getData().toJSONString(), CashPayBean.class);
                                        PayInfo payInfo = new PayInfo();
                                        payInfo.setTitle(cashPayBean.getTitle());
                                        payInfo.setDes(cashPayBean.getDesc());
                                        payInfo.setMoney(Float.parseFloat(cashPayBean.getMoney()));
                                        payInfo.setPayWay(cashPayBean.getPayWay().get(0));
                                        payInfo.setNotifyUrl(cashPayBean.getNotifyUrl());
                                        payInfo.setOrderNum(cashPayBean.getOrderNum());
                                        payInfo.setUnionOrderNum(cashPayBean.getUnionOrderNum());
                                        payInfo.setType(cashPayBean.getType());
                                        PayPopWindow payPopWindow = new PayPopWindow(getActivity(), payInfo);
                                        payPopWindow.setPayCallBack(new MagPayer.PayCallBack() {
                                            @Override
                                            public void onSuccess() {
                                                perfectInfoPopuView.dismiss();
                                                rightHead.loadView(makeFriendsListItem.size() > 1 ? makeFriendsListItem.get(makeFriendsListItem.size() - 1).getSlideImageArr().get(0).getUrl() : "", R.drawable.default_user, true);
                                                chatUrl = cashPayBean.getChatUrl();
                                                makeFriendsListItem.remove(makeFriendsListItem.size() - 1);
                                                adapter.notifyDataSetChanged();
                                                setShowHide();
                                            }
                                            @Override
                                            public void onFail(int code, String msg) {

                                            }
                                        }); payPopWindow.show(getActivity());
                                    }
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * The heart icon and chat buttons stay hidden until the two avatars meet. w is display width
     * plus 10dp, e.g. 1080 + 30 = 1110px at density 3. The left avatar slides from -555px and the
     * right one from +555px to their current offsets over 400ms. Because each run ends at the
     * offset read at its start, repeated runs keep the same rest position.
     */
    public void setAnimation(){
        pairSuccessLike.setVisibility(View.GONE);
        startChat.setVisibility(View.GONE);
        continueChat.setVisibility(View.GONE);
        int w=IUtil.getDisplayWidth()+IUtil.dip2px(getActivity(),10);
        float leftHeadCurTranslationX=leftHead.getTranslationX();
        ObjectAnimator leftHeadAnimator= ObjectAnimator.ofFloat(leftHead,"translationX",-w /2f,leftHeadCurTranslationX);
        float rightHeadCurTranslationX=rightHead.getTranslationX();
        ObjectAnimator rightHeadAnimator=ObjectAnimator.ofFloat(rightHead,"translationX",w /2f+rightHeadCurTranslationX,rightHeadCurTranslationX);
        AnimatorSet animatorSet=new AnimatorSet();
        animatorSet.play(leftHeadAnimator).with(rightHeadAnimator);
        animatorSet.setDuration(400);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                // After the avatars land, the pair image bumps 1 to 1.1 to 1 while the heart pops
                // from scale 0 to 1, both over 200ms, and then the chat buttons appear.
                ObjectAnimator pairSuccessImgTextAnimatorY= ObjectAnimator.ofFloat(pairSuccessImg,"scaleY",1f,1.1f,1f);
                ObjectAnimator pairSuccessImgTextAnimatorX= ObjectAnimator.ofFloat(pairSuccessImg,"scaleX",1f,1.1f,1f);
                AnimatorSet pairSuccessImgTextAnimator=new AnimatorSet();
                pairSuccessImgTextAnimator.play(pairSuccessImgTextAnimatorY).with(pairSuccessImgTextAnimatorX);
                pairSuccessImgTextAnimator.setDuration(200);
                pairSuccessImgTextAnimator.start();
                pairSuccessLike.setVisibility(View.VISIBLE);
                ObjectAnimator pairSuccessLikeAnimatorY= ObjectAnimator.ofFloat(pairSuccessLike,"scaleY",0f,1f);
                ObjectAnimator pairSuccessLikeAnimatorX= ObjectAnimator.ofFloat(pairSuccessLike,"scaleX",0f,1f);
                AnimatorSet anset=new AnimatorSet();
                anset.play(pairSuccessLikeAnimatorY).with(pairSuccessLikeAnimatorX);
                anset.setDuration(200);
                anset.start();
                startChat.setVisibility(View.VISIBLE);
                continueChat.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }
    @OnClick(2131494156)
    public void perfectInfoClick(View v){
        if(friendsIndexBean!=null) {
            UrlScheme.toUrl(getActivity(),friendsIndexBean.getHomeLink());
        }
    }
    @OnClick(2131494176)
    public void continueClick(View v){
        titleView.setVisibility(View.VISIBLE);
        titleView1.setVisibility(View.VISIBLE);
        recyclerV.setVisibility(View.VISIBLE);
        pairSuccess.setVisibility(View.GONE);
        perfectInfo.setVisibility(friendsIndexBean.isInfoPerfect()==true?View.GONE:View.VISIBLE);
        perfectInfo1.setVisibility(friendsIndexBean.isInfoPerfect()==true?View.GONE:View.VISIBLE);
        bottom1.setVisibility(View.VISIBLE);
        bottom.setVisibility(View.VISIBLE);
        if (makeFriendsListItem.size() ==0){
            makeFriendsListItem.addAll(JSON.parseArray(jsonArray.toString(),MakeFriendsListItem.class));
            adapter.notifyDataSetChanged();
        }
    }
    @OnClick(2131494167)
    public void lookBeckoningClick(View v){
        if(friendsIndexBean!=null&&!TextUtils.isEmpty(friendsIndexBean.getHeartRankLink())){
            UrlScheme.toUrl(getActivity(),friendsIndexBean.getHeartRankLink());
        }
    }
    @OnClick(2131494168)
    public void lookAgainClick(View v){
        defaultPage.setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);
        recyclerV.setVisibility(View.VISIBLE);
        pairSuccess.setVisibility(View.GONE);
        bottom.setVisibility(View.VISIBLE);
        bottom1.setVisibility(View.VISIBLE);
        makeFriendsListItem.addAll(JSON.parseArray(jsonArray.toString(),MakeFriendsListItem.class));
        adapter.notifyDataSetChanged();
        if(jsonArray.size()==0){
            recyclerV.setVisibility(View.GONE);
            defaultPage.setVisibility(View.VISIBLE);
        }else{
            recyclerV.setVisibility(View.VISIBLE);
            defaultPage.setVisibility(View.GONE);
        }
    }
    @OnClick(2131494175)
    public void startChatClick(){
        if(chatUrl!=null){
            UrlScheme.toUrl(getActivity(),chatUrl);
        }
    }
    /**
     * Matched in onRequestPermissionsResult to tell this request apart from others.
     */
    private static final int PERMISSION_REQUEST_CODE = 1; //权限请求码
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    /**
     * When the checker's judgePermissions returns true, both location permissions are requested
     * and location starts from the permission result; otherwise location starts at once.
     */
    private void getPermission() {
        PermissionsChecker mPermissionsChecker = new PermissionsChecker(this);
        if (mPermissionsChecker.judgePermissions(PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_REQUEST_CODE);
        } else {
            initLocation();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        hasItems=makeFriendsListItem!=null;
        if(hasItems){
            bus.registerListener("paySuccess", getClass().getSimpleName(), new OnEventListener() {
                @Override
                public boolean doInUI(Event event) {
                    if(makeFriendsListItem.size()>1){
                        makeFriendsListItem.remove(makeFriendsListItem.size()-1);
                        adapter.notifyDataSetChanged();
                    }
                    return super.doInUI(event);
                }
            });
        }
        // While info is incomplete, every resume refetches the index data so info completed
        // elsewhere takes effect. The new flag goes to the swipe callback and layout manager, the
        // list screen is restored, and an open info popup is closed.
        if (friendsIndexBean != null && !friendsIndexBean.isInfoPerfect()){
            //信息完善后刷新接口
            Net net = Net.url(API.MakeFriends.makeFriendsIndex);
            net.showProgress(false);
            net.get(new Task<Result>() {
                @Override
                public void onResult(Result result) {
                    if(result.success()){
                        friendsIndexBean = JSON.parseObject(result.getData().toJSONString(), MakeFriendsIndexBean.class);
                        makefriendbgV.loadView(friendsIndexBean.getIndexBg(), R.color.make_friend_bg);
                        if (callback != null) {
                            callback.setInfoPerfect(friendsIndexBean.isInfoPerfect());
                        }
                        if (overLayCardLayoutManager != null) {
                            overLayCardLayoutManager.isSetPadding(friendsIndexBean.isInfoPerfect());
                        }
                        loadingPager.setVisibility(View.GONE);
                        recyclerV.setVisibility(View.VISIBLE);
                        defaultPage.setVisibility(View.GONE);
                        pairSuccess.setVisibility(View.GONE);
                        perfectInfo.setVisibility(friendsIndexBean.isInfoPerfect()==true?View.GONE:View.VISIBLE);
                        perfectInfo1.setVisibility(friendsIndexBean.isInfoPerfect()==true?View.GONE:View.VISIBLE);
                        titleView.setVisibility(View.VISIBLE);
                        titleView1.setVisibility(View.VISIBLE);
                        bottom.setVisibility(View.VISIBLE);
                        bottom1.setVisibility(View.VISIBLE);
                        if(perfectInfoPopuView!=null&&perfectInfoPopuView.isShowing()){
                            perfectInfoPopuView.dismiss();
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 10 comes from the location-settings screen opened by the no-fix dialog, so location
        // is retried whatever the result code.
        if(requestCode==10){
            initLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array counts as granted, since hasAllPermissionsGranted finds no
        // denial in it.
        if (requestCode == PERMISSION_REQUEST_CODE && hasAllPermissionsGranted(grantResults)) {
            initLocation();
        } else {
            showToast("位置权限已被禁止");
        }
    }
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }
    /**
     * Flies the top card out and advances the stack. The top card is the last child; getChildAt
     * returns null for the missing lower cards when fewer than four are laid out, hence the null
     * checks. Nothing happens with no children or while another fly-out runs.
     */
    public void isLike(boolean islike){
        if(recyclerV.getChildCount()>=1&&!isAnimating){
            final View topV = recyclerV.getChildAt(recyclerV.getChildCount() - 1);
            final View secondV= recyclerV.getChildAt(recyclerV.getChildCount() - 2);
            final View thirdV = recyclerV.getChildAt(recyclerV.getChildCount() - 3);
            final View forthV = recyclerV.getChildAt(recyclerV.getChildCount() - 4);
            ValueAnimator animator=ValueAnimator.ofFloat(0,1);
            animator.setTarget(recyclerV.getChildAt(recyclerV.getChildCount()-1));
            animator.setDuration(300);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Over 300ms the top card moves by display width times the fraction, right for
                    // a like and left otherwise, and turns up to ±15°; at fraction 0.5 on a 1080px
                    // screen that is 540px and 7.5°.
                    float translationX = IUtil.getDisplayWidth()*(float)animation.getAnimatedValue();
                    if(!islike){
                        translationX = -translationX;
                    }
                    topV.setTranslationX(translationX);
                    if(islike){
                        topV.setRotation(15f*(float)animation.getAnimatedValue());
                    }else{

                        topV.setRotation((-15f)*(float)animation.getAnimatedValue());
                    }
                    if(secondV!=null){
                        // Each lower card grows by SCALE_GAP and gains 0.1 alpha from its resting
                        // values (0.96/0.9, 0.92/0.8, 0.88/0.7) and moves up one TRANS_Y_GAP; the
                        // fourth card's offset stays at two gaps throughout.
                        secondV.setScaleX((float) animation.getAnimatedValue() * OverLayCardLayoutManager.SCALE_GAP + 0.96f);
                        secondV.setAlpha((float) animation.getAnimatedValue() * 0.1f+0.9f);
                        secondV.setTranslationY(OverLayCardLayoutManager.TRANS_Y_GAP - (float) animation.getAnimatedValue() * OverLayCardLayoutManager.TRANS_Y_GAP);
                    }
                    if (thirdV!=null) {
                        thirdV.setScaleX((float) animation.getAnimatedValue() * OverLayCardLayoutManager.SCALE_GAP+ 0.92f);
                        thirdV.setTranslationY(OverLayCardLayoutManager.TRANS_Y_GAP*2- (float) animation.getAnimatedValue() * OverLayCardLayoutManager.TRANS_Y_GAP);
                        thirdV.setAlpha((float) animation.getAnimatedValue() * 0.1f+0.8f);
                    }
                    if (forthV!=null) {
                        forthV.setScaleX((float) animation.getAnimatedValue()* OverLayCardLayoutManager.SCALE_GAP + 0.88f);
                        forthV.setTranslationY(OverLayCardLayoutManager.TRANS_Y_GAP*2);
                        forthV.setAlpha((float) animation.getAnimatedValue() * 0.1f+0.7f);
                    }
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    isAnimating=true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    isAnimating=false;
                    // The top item is removed only when the animation ends. The flown-out view's
                    // rotation and offset are reset because the adapter reuses it for the next
                    // card.
                    if(makeFriendsListItem.size()>0){
                        makeFriendsListItem.remove(makeFriendsListItem.size()-1);
                        int size=makeFriendsListItem.size();
                        LogUtil.i("xsx","长度："+size);
                        topV.setRotation(0f);
                        topV.setTranslationX(0f);
                        adapter.notifyDataSetChanged();
                    }
                    // With no cards left, the default page replaces the stack and buttons while
                    // the title bars stay visible.
                    if(makeFriendsListItem.size()==0){//listsize为0时，显示默认页,隐藏三个按钮即布局
                        recyclerV.setVisibility(View.GONE);
                        defaultPage.setVisibility(View.VISIBLE);
                        bottom.setVisibility(View.GONE);
                        bottom1.setVisibility(View.GONE);
                        titleView.setVisibility(View.VISIBLE);
                        titleView1.setVisibility(View.VISIBLE);
                    }
                }
            });
            animator.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the value from the last onResume, matching the condition under which the listener
        // was registered.
        if(hasItems){
            bus.unregisterListener("paySuccess", getClass().getSimpleName());
        }
    }
}
