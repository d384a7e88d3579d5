/*
 * Shows a circle's punch-card leaderboard with two tabs. A single-page adapter requests the rank
 * list for circleId. buildList() turns page 1 into RankInfo rows and flags the highest-ranked
 * entries. onLoadSuccess() parses the same response again to fill a header with the user's avatar,
 * badge, name, punch and coin counts, rank, level and medal. Switching tabs changes only the type
 * parameter and reloads through the same adapter, so buildList() and the header run again on each
 * switch.
 */
package net.duohuo.magappx.circle.clockin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.clockin.dataview.RankListDataView;
import net.duohuo.magappx.circle.clockin.model.MyRankList;
import net.duohuo.magappx.circle.clockin.model.RankInfo;
import net.duohuo.magappx.circle.show.dataview.ShowListHeadTab;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.util.FrescoResizeUtil;
import net.duohuo.magappx.common.view.MagListView;

@SchemeName("rankList")
public class RankListActivtiy extends MagBaseActivity implements ShowListHeadTab.OnTabChangeListener, DataPage.OnLoadSuccessCallBack, DataPage.DataBuilder  {
    DataPageAdapter adapter;
    @BindView(R.id.rank_listview)
    MagListView rankListview;
    @BindView(R.id.iv_avatar)
    FrescoImageView ivAvatar;
    @BindView(R.id.head_tag)
    FrescoImageView headTag;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    /**
     * The tab strip is added both into tabsLayout and as the list's header view.
     */
    ShowListHeadTab tabs;
    @BindView(R.id.tabs_box)
    LinearLayout tabsLayout;
    /**
     * circleId is sent as circle_id on every request, including after tab switches.
     */
    @Extra(def="")
    String circleId;
    @Extra(def="")
    String pushCardNum;
    @BindView(R.id.tv_rankNum)
    TextView tvRankNum;
    @BindView(R.id.level)
    SimpleDraweeView level;
    @BindView(R.id.medal)
    SimpleDraweeView medal;
    private ArrayList<RankInfo> rankinfos;
    /**
     * Last list built by buildList(). It is shared across loads and returned on calls that do not
     * rebuild it.
     */
    private List<RankInfo> lists;
    /**
     * Scratch reference to the row currently being flagged in buildList().
     */
    private RankInfo rankInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ranklist_activity);
        // Views must be bound before initView(), which adds the tab header to rankListview.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        getNavigator().setTitle("排行榜");
        tabs = new ShowListHeadTab(this, "总榜","周榜");
        tabs.setOnTabChangeListener(this);
        tabs.tabsAddTo(tabsLayout);
        rankListview.addHeaderView(tabs.getRootView());

        adapter = new DataPageAdapter(this, "https://app.server.example/mag/circle/v1/PunchCard/habitAllRank",
                RankInfo.class, RankListDataView.class);
        adapter.param("circle_id", circleId);
        // type 1 pairs with tab 0 and type 2 with tab 1, as onTabChange() sets them.
        adapter.param("type",1);
        // The adapter gets each page's rows from buildList() below.
        adapter.setDataBuilder(this);
        adapter.singlePage();
        adapter.addOnLoadSuccessCallBack(this);
        adapter.next();
        rankListview.setAdapter(adapter);
        rankListview.hideMoreView();
        rankListview.hideTopBottom();
    }


    @Override
    public void onTabChange(int tab) {
        // Tab 1 requests type 2 and hides the user's rank number; tab 0 restores type 1 and shows
        // it. Any other index changes nothing.
        if (tab==1){
            tvRankNum.setVisibility(View.GONE);
            adapter.setUrl("https://app.server.example/mag/circle/v1/PunchCard/habitAllRank");
            adapter.param("type",2);
            adapter.param("circle_id", circleId);
            // The same adapter is set again and refreshed, so the list reloads with the new type.
            rankListview.setAdapter(adapter);
            adapter.refresh();
        }else if (tab==0){
            tvRankNum.setVisibility(View.VISIBLE);
            adapter.setUrl("https://app.server.example/mag/circle/v1/PunchCard/habitAllRank");
            adapter.param("type",1);
            adapter.param("circle_id", circleId);
            rankListview.setAdapter(adapter);
            adapter.refresh();
        }
    }

    @Override
    public void onLoadSuccess(Task task, int p) {
          // The header is refilled on each load callback, from the same body the rows come from,
          // parsed as MyRankList.
          MyRankList lists = JSON.parseObject(task.getResult().plain(), MyRankList.class);
              ivAvatar.loadView(lists.getUser_head(),R.drawable.default_avatar,true);
              if (TextUtils.isEmpty(lists.getCertPicUrl())){
                  headTag.setVisibility(View.GONE);
              }else {
                  headTag.setVisibility(View.VISIBLE);
                  headTag.loadView(lists.getCertPicUrl(),R.color.image_def,true);
              }
              tvName.setText(lists.getUser_name());
              tvContent.setText("打卡"+lists.getPunch_card_num()+"次，获得"+lists.getGold_coins_num());
              // A rank of 0 shows the fixed placeholder text instead of a number; a rank of 5
              // shows 5.
              if (lists.getRank_num()==0){
                  tvRankNum.setText("暂无排名");
              }else {
                  tvRankNum.setText(lists.getRank_num() + "");
              }
              // The level icon always loads. The medal loads only when its URL is non-empty;
              // otherwise the medal view is left untouched.
              FrescoResizeUtil.loadPic(level, lists.getGroup_ico_src());
              if (!TextUtils.isEmpty(lists.getMedalPicUrl())){
                  FrescoResizeUtil.loadPic(medal, lists.getMedalPicUrl());
              }
    }
    @Override
    public List buildList(Result result, int p) {
        // Rows are rebuilt only for a successful page 1. Otherwise the list kept from the last
        // rebuild is returned, or null if none has happened.
        if (result.success()){
           if (p==1) {
               rankinfos = new ArrayList<>();
               lists = JSON.parseArray(result.getList().toJSONString(), RankInfo.class);
                 // the top three ranks get a highlighted background
                 for (int i = 0; i < lists.size(); i++) {
                     rankInfo = lists.get(i);
                     // Example: for rows ranked 1, 2, 3 and 4 at indexes 0 to 3, the first three
                     // get showbg true and a position equal to their index; the fourth gets showbg
                     // false and no position set.
                     if (lists.get(i).getRanking() <= 3) {
                         rankInfo.setShowbg(true);
                         rankInfo.setPosition(i);
                     } else {
                         rankInfo.setShowbg(false);
                     }
                 }
           }
        }
       return lists;
    }
}
