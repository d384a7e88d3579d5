/*
 * Renders the header panel of a clock-in circle from a ClockInModel and routes its taps either to
 * network requests or to in-app screens. The constructor inflates the layout and fetches the
 * database. bindView reads the login state and the model and caches the status, counts and card
 * type in fields that onCommonClick later reads, so bindView must run before any click is handled.
 * Type 1 cards show a running count and overall rank, show rank badges and punch in directly with
 * a request; other types show completed/total and open a task screen instead. Article rows are
 * rebuilt on each bind, up to six ranked avatars are loaded, and the saved reminder for the circle
 * is read from the local database.
 */
package net.duohuo.magappx.circle.clockin.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;

import java.util.List;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.clockin.model.ClockInBack;
import net.duohuo.magappx.circle.clockin.model.ClockInModel;
import net.duohuo.magappx.circle.clockin.model.ClockInRankLists;
import net.duohuo.magappx.circle.clockin.model.ClockRemindBean;
import net.duohuo.magappx.circle.clockin.view.PopuWinClockView;
import net.duohuo.magappx.main.login.UserApi;

/**
 * Implements OnClickListener only for the article rows added in bindView; the other buttons go
 * through onCommonClick.
 */
public class ClockInDataView extends DataView<ClockInModel> implements View.OnClickListener {
    private Context context;
    private View panel_view;
    private TextView tv_clockin_panel;
    /**
     * Both are taken in bindView; isJoined is also set to true after a successful join request,
     * without a rebind.
     */
    private boolean islogin,isJoined;
    /**
     * articTitle and artciLink hold only the last article handled by the loop in bindView;
     * circleId is sent as circle_id and passed to every screen opened from here.
     */
    private String articTitle,artciLink,circleId,taskId;
    /**
     * pushCardStatus 2 shows the already-punched button and 0 blocks punching with a toast;
     * cardType 1 selects the rank-based mode; rankNum is handed to the rank list and typeValue to
     * the task screen.
     */
    private int pushCardStatus,pushCardNum,cardType,rankNum,typeValue;
    /**
     * Used only to read the ClockRemindBean saved for this circle.
     */
    DhDB db;
    @BindView(R.id.layout_clockin_topics)
    LinearLayout layoutClockinTopics;
    @BindView(net.duohuo.core.R.id.icon)
    FrescoImageView icon;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.layout_show_list)
    LinearLayout layoutShowList;
    @BindView(R.id.btn_clockin)
    RelativeLayout btnClockin;
    @BindView(R.id.clockin_top_img)
    FrescoImageView clockinTopImg;
    @BindView(net.duohuo.core.R.id.add)
    ImageView add;
    @BindView(R.id.btn_clockined)
    RelativeLayout btnClockined;
    @BindView(R.id.layout_rankList)
    LinearLayout layoutRankList;
    @BindView(R.id.clock_name)
    TextView clockName;
    @BindView(R.id.clock_time)
    TextView clockTime;
    @BindView(R.id.clockIn_des)
    TextView clockInDes;

    @BindView(R.id.username)
    TextView username;

    @BindView(R.id.isLogin)
    TextView isLogin;

    @BindView(R.id.remind_img)
    ImageView remindImg;

    @BindView(R.id.remind_text)
    TextView remindText;

    @BindView(R.id.remind_layout)
    LinearLayout remindLayout;

    @BindView(R.id.rank1)
    ImageView rank1;

    @BindView(R.id.rank2)
    ImageView rank2;

    @BindView(R.id.rank3)
    ImageView rank3;

    @BindView(R.id.rank4)
    ImageView rank4;

    @BindView(R.id.rank5)
    ImageView rank5;

    @BindView(R.id.rank6)
    ImageView rank6;

    /**
     * Six avatar slots in index order, filled from rank list positions 0 to 5.
     */
    @BindViews({R.id.user_head1,R.id.user_head2,R.id.user_head3,R.id.user_head4,R.id.user_head5,R.id.user_head6})
    FrescoImageView[] userHeads;

    /**
     * Optional and may be null; it is called only after a successful type 1 punch.
     */
    private OnClockListener mOnClockListener;

    public interface OnClockListener {
        public void clockSuccess();
    }

    public ClockInDataView(Context context,String circleId,String taskId) {
        super(context);
        this.context=context;
        this.circleId=circleId;
        this.taskId = taskId;
        View v = View.inflate(context, R.layout.clockin_top_view, null);
        setView(v);
        db = Ioc.get(DhDB.class);
    }

    @Override
    public void bindView(ClockInModel data) {
        // Login is checked at bind time only; clicks use this cached value, so logging in
        // elsewhere has no effect until the next bind.
        islogin = UserApi.checkLogin();
        isJoined = data.isJoined();
        if (islogin){
            isLogin.setVisibility(View.GONE);
            layoutShowList.setVisibility(View.VISIBLE);
        } else {
            isLogin.setVisibility(View.VISIBLE);
            layoutShowList.setVisibility(View.GONE);
        }
        pushCardStatus = data.getPunch_card_status();
        typeValue = data.getType_value();
        pushCardNum = data.getPunch_card_num();
        cardType = data.getCard_type();
        rankNum = data.getRank_num();
        // Type 1 mode: for example pushCardNum 5 and rankNum 12 give "累计打卡5次,总榜第12名", and a count
        // of 0 shows the no-rank text.
        if (cardType == 1){
            clockTime.setText(data.getTime_des());
            // Badges are shown first here and may be hidden again further down when the rank list
            // has six or fewer entries.
            setRankVisi();
            if(isJoined){
                remindLayout.setVisibility(View.VISIBLE);
                add.setVisibility(View.GONE);
            } else {
                remindLayout.setVisibility(View.GONE);
                add.setVisibility(View.VISIBLE);
            }
            if(pushCardNum==0){
                tvRank.setText("暂无排名");
            }else{
                tvRank.setText("累计打卡"+pushCardNum+"次,总榜第"+rankNum+"名");
            }
        } else {
            setRankGone();
            remindLayout.setVisibility(View.GONE);
            if(isJoined){
                remindLayout.setVisibility(View.VISIBLE);
                add.setVisibility(View.GONE);
            } else {
                remindLayout.setVisibility(View.GONE);
                add.setVisibility(View.VISIBLE);
            }
            clockTime.setText(data.getTitle_des());
            if(data.getPunch_card_num()==0){
                tvRank.setText("暂无排名");
            }else{
                tvRank.setText("已完成"+data.getPunch_card_num()+"/"+data.getTask_num());
            }
        }

        // Only status 2 shows the done button; any other value shows the clock-in button, which
        // for status 0 only shows a toast.
        if(pushCardStatus ==2){
            btnClockined.setVisibility(View.VISIBLE);
            btnClockin.setVisibility(View.GONE);
        }else{
            btnClockined.setVisibility(View.GONE);
            btnClockin.setVisibility(View.VISIBLE);
        }
        clockName.setText(data.getName());
        clockInDes.setText(data.getDes());
        clockinTopImg.setImageURI(data.getCover_pic_url());
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        List<ClockInModel.Article> lists = data.getArticle();
        // Clears old rows first so that binding again does not duplicate the article list;
        // getArticle must return a non-null list.
        layoutClockinTopics.removeAllViews();
        for (int i=0; i<lists.size(); i++){
            articTitle = lists.get(i).getTitle();
            artciLink = lists.get(i).getLink();
            panel_view = inflater.inflate(R.layout.clockin_panel_item, null);
            tv_clockin_panel = (TextView) panel_view.findViewById(R.id.tv_clockin_panel);
            tv_clockin_panel.setText(articTitle);
            layoutClockinTopics.addView(panel_view);
            // The link is stored as the row's tag; onClick reads it back and ignores empty links.
            tv_clockin_panel.setTag(artciLink);
            tv_clockin_panel.setOnClickListener(this);
        }

        icon.setImageURI(data.getUser_head());
        username.setText(data.getUser_name());
        List<ClockInRankLists> rankLists = data.getRankListses();
        // getRankListses must return a non-null list, because size() is called before the null
        // check below. With 9 entries num becomes 6, and the avatars load with a placeholder and
        // open the user's home page; with 4 entries the first four are set by URI only, get no
        // click handler, and type 1 hides the badges.
        int num = rankLists.size();
        if(num>6){
            num=6;
            if (cardType == 1){
                setRankVisi();
            }
            for(int i = 0;i<num;i++){
                FrescoImageView userHead = userHeads[i];
                if (rankLists != null&& rankLists.size() > i) {
                    String user_head = rankLists.get(i).getUser_head();
                    userHead.loadView(user_head, R.drawable.default_avatar, true);
                    View parentV = (View) userHead.getParent();
                    // The user id goes on the avatar's parent view, because that parent carries
                    // the click handler that reads it.
                    parentV.setTag(rankLists.get(i).getUserid());
                    parentV.setOnClickListener(headClick);
                }
            }
        } else {
            if (cardType == 1){
                setRankGone();
            }
            for(int i = 0;i<num;i++){
                FrescoImageView userHead = userHeads[i];
                if (rankLists != null&& rankLists.size() > i) {
                    String user_head = rankLists.get(i).getUser_head();
                    userHead.setImageURI(user_head);
                }
            }
        }
        // Reads the first reminder row whose circleId matches; with no row the reminder icon and
        // text stay as the layout or an earlier bind left them.
        ClockRemindBean clockRemindBean = db.queryFrist(ClockRemindBean.class,"circleId=?",circleId );
        if (clockRemindBean != null) {
            remindImg.setImageResource(clockRemindBean.isRemind() ? R.drawable.icon_reminder_on : R.drawable.icon_reminder_off);
            // With hour 7 and minute 5 the text becomes "提醒07:05"; when the reminder is off it
            // reads "设置提醒".
            String text = clockRemindBean.isRemind() ? "提醒" + String.format("%02d:%02d", clockRemindBean.getHour(), clockRemindBean.getMinute()) : "设置提醒";
            remindText.setText(text);
        }
    }

    /**
     * 打卡头像点击事件
     */
    View.OnClickListener headClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            UrlSchemeProxy.userHome(context).userId(v.getTag()).go();
        }
    };

    /**
     * Shows or hides all six rank badges together.
     */
    private void setRankVisi(){
        rank1.setVisibility(View.VISIBLE);
        rank2.setVisibility(View.VISIBLE);
        rank3.setVisibility(View.VISIBLE);
        rank4.setVisibility(View.VISIBLE);
        rank5.setVisibility(View.VISIBLE);
        rank6.setVisibility(View.VISIBLE);
    }

    private void setRankGone(){
        rank1.setVisibility(View.GONE);
        rank2.setVisibility(View.GONE);
        rank3.setVisibility(View.GONE);
        rank4.setVisibility(View.GONE);
        rank5.setVisibility(View.GONE);
        rank6.setVisibility(View.GONE);
    }

    /**
     * Reached through debounced listeners set up by the view binding; every branch relies on
     * fields set by the last bindView.
     */
    @OnClick({net.duohuo.core.R.id.add,R.id.isLogin,R.id.btn_clockin,R.id.btn_clockined,R.id.layout_show_list,R.id.remind_layout})
    void onCommonClick(View v) {
        switch (v.getId()) {
            case net.duohuo.core.R.id.add:
                // A user who is not logged in is sent to login instead of making a request.
                if (islogin) {
                    Net net;
                    if(isJoined){
                        net = Net.url("https://app.clockin.example/mag/circle/v1/show/circleCancleAttention");
                        net.param("circle_id",circleId);
                        net.post(new Task<Result>() {
                            @Override
                            public void onResult(Result result) {
                                if (result.success()) {
                                    if (cardType == 1){
                                        add.setVisibility(View.GONE);
                                        remindLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        add.setVisibility(View.GONE);
                                    }
                                }
                                // Fired whether or not the request succeeded, carrying circleId as
                                // a string and the isJoined value at the moment the response
                                // arrives.
                                Ioc.get(EventBus.class).fireEvent("circle_join_change", "" + circleId, isJoined);
                            }
                        });
                    }else{
                        //加入
                        net = Net.url("https://app.clockin.example/mag/circle/v1/show/circleAttention");
                        net.param("circle_id",circleId);
                        net.post(new Task<Result>() {
                            @Override
                            public void onResult(Result result) {
                                if (result.success()) {
                                    // isJoined changes only on success, so the next tap on the add
                                    // icon takes the cancel branch.
                                    isJoined = true;
                                    if (cardType == 1){
                                        add.setVisibility(View.GONE);
                                        remindLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        add.setVisibility(View.GONE);
                                    }
                                }
                                Ioc.get(EventBus.class).fireEvent("circle_join_change",""+circleId,isJoined);
                            }
                        });
                    }

                } else {
                    UrlSchemeProxy.login(context).go();
                }
                break;
            case R.id.isLogin:
                UrlSchemeProxy.login(context).go();
                break;
            case R.id.remind_layout:
                UrlSchemeProxy.clockInRemind(context).circleId(circleId).go();
                break;
            case R.id.layout_show_list:
                // Type 1 opens the rank list with the cached rankNum; other types open the
                // completion list.
                if (cardType == 1){
                    UrlSchemeProxy.rankList(context).circleId(circleId).pushCardNum(rankNum).go();
                } else {
                    UrlSchemeProxy.finisList(context).circleId(circleId).go();
                }
                break;
            case R.id.btn_clockined:
                UrlSchemeProxy.recordPost(context).circleId(circleId).go();
                break;
            case R.id.btn_clockin:
                if (islogin) {
                    // Status 0 stops here with a "not yet time" toast and no request.
                    if(pushCardStatus==0){
                        Toast.makeText(context, "未到打卡时间", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (cardType == 1){
                        Net net= Net.url("https://app.clockin.example/mag/circle/v1/PunchCard/addPunchCardRecord");
                        net.param("circle_id",circleId);
                        // On success the buttons swap and the returned data is parsed into
                        // ClockInBack. For example 3 punches, 20 coins and rank 8 build
                        // "第3次打卡，累计获得20,当前总排名8", which is shown centred in a popup that uses a
                        // freshly inflated view as its anchor.
                        net.get(new Task<Result>() {
                            @Override
                            public void onResult(Result result) {
                                if(result.success()){
                                    btnClockined.setVisibility(View.VISIBLE);
                                    btnClockin.setVisibility(View.GONE);
                                    ClockInBack lists= JSON.parseObject(result.getData().toJSONString(),ClockInBack .class);
                                    String punc_card_num = lists.getPunch_card_num();
                                    String gold_num = lists.getGold_coins_num();
                                    String rank_num = lists.getRank_num();
                                    String s = "第"+punc_card_num+"次打卡，累计获得"+gold_num+",当前总排名"+rank_num;
                                    PopuWinClockView clockView = new PopuWinClockView(context,s,circleId);
                                    clockView.showAtLocation(View.inflate(context, R.layout.clockin_activity, null),
                                            Gravity.CENTER, 0, 0);
                                    if (mOnClockListener != null) {
                                        mOnClockListener.clockSuccess();
                                    }
                                    // Runs after the listener, so the owner hears of the success
                                    // before the data change is signalled.
                                    notifyChange();
                                }else{
                                    Toast.makeText(context, "打卡失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    } else {
                        // Other card types do not punch here; they open the task screen with
                        // typeValue.
                        UrlSchemeProxy.clockInTask(context).typeV(typeValue).circleId(circleId).go();
                    }
                } else {
                    UrlSchemeProxy.login(context).go();
                }
                break;
        }
    }



    /**
     * Replaces any earlier listener; passing null turns the callback off.
     */
    public void setOnClockListener(OnClockListener mOnClockListener) {
        this.mOnClockListener = mOnClockListener;
    }

    /**
     * Handles taps on article rows by opening the link that bindView stored in the row's tag.
     */
    @Override
    public void onClick(View v) {
        final String link = (String)v.getTag();
        if (!TextUtils.isEmpty(link)) {
            UrlScheme.toUrl(context, link);
        }
    }
}
