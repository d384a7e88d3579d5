/*
 * Shows one check-in post with its comments: a header built from the contentView request, a paged
 * comment list, and a bottom bar for applauding and commenting. initHead fills showJson, share,
 * collect and commentInfo from one request. initAdapter pages comments, optionally starting at
 * comment_id, and onLoadSuccess switches the empty and "look all" views from each result. The
 * share menu and report action depend on fields initHead sets, so they wait for its result, while
 * each successful comment or "clickAll" bus event reloads the list.
 */
package net.duohuo.magappx.circle.clockin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.circle.model.CircleItem;
import net.duohuo.magappx.circle.clockin.dataview.ClockInContentHeadDetailDataview;
import net.duohuo.magappx.circle.show.dataview.LookAllCommentDataView;
import net.duohuo.magappx.circle.show.dataview.ShowDetailSecondEmptyDataView;
import net.duohuo.magappx.circle.show.model.ShowDetail;
import net.duohuo.magappx.common.activity.CommentActivity;
import net.duohuo.magappx.common.activity.CommentPopWindow;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.comp.comment.CommentApplaudView;
import net.duohuo.magappx.common.comp.comment.CommentInfo;
import net.duohuo.magappx.common.comp.share.Collect;
import net.duohuo.magappx.common.comp.share.ManageComp;
import net.duohuo.magappx.common.comp.share.ReportComp;
import net.duohuo.magappx.common.comp.share.Share;
import net.duohuo.magappx.common.comp.share.SharePopWindow;
import net.duohuo.magappx.common.util.CacheUtils;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;

@SchemeName("punchCardContentView")
public class ClockInContentDetailActivity extends MagBaseActivity implements DataPage.OnLoadSuccessCallBack {

    /**
     * Top header that renders the ShowDetail parsed in initHead.
     */
    ClockInContentHeadDetailDataview headDataView;

    @BindView(R.id.listview)
    MagListView listview;

    @Extra
    String id;


    /**
     * Pages comments from showComment; its "commenttag" slot carries commentInfo.
     */
    DataPageAdapter adapter;


    /**
     * Placeholder header for an empty comment list; it is removed once a page returns comments.
     */
    ShowDetailSecondEmptyDataView showDetailSecondEmptyDataView;
    /**
     * Footer that onLoadSuccess sets true when the page was opened at a specific comment and false
     * otherwise.
     */
    LookAllCommentDataView lookAllCommentDataView;

    @BindView(R.id.manage)
    View manageV;

    /**
     * State shared by the comment bar and the list: initHead writes the applaud state and comment
     * text, and setDataComment writes the endpoints.
     */
    CommentInfo commentInfo = new CommentInfo();

    @Inject
    UserPreference preference;

    /**
     * share and collect stay null until initHead succeeds with a "show" object; the menu button
     * checks share for that.
     */
    Share share;
    Collect collect;
    boolean isFans;
    @Inject
    EventBus bus;
    /**
     * Comment to position the first page at; cleared after the first non-empty page so later loads
     * are not positioned.
     */
    @Extra
    String comment_id;
    /**
     * Raw "show" object from the last successful initHead, read by the report action for the post
     * author's id.
     */
    JSONObject showJson;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_detail_activity);
        setTitle("详情");
        // The listener is keyed by the simple class name, which onDestroy uses again to unregister
        // it; any "clickAll" event reloads the comment list.
        bus.registerListener("clickAll", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                adapter.refresh();
                return super.doInUI(event);
            }
        });
        getNavigator().setAction(R.drawable.navi_icon_more, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // share is set only by initHead, so until that request succeeds the menu shows a
                // toast instead of opening.
                if (share == null) {
                    showToast("数据加载中，请稍后再试...");
                    return;
                }
                SharePopWindow pop = new SharePopWindow(getActivity());
                pop.setClockinStyle();
                pop.setCallBack(new SharePopWindow.CallBack() {

                    @Override
                    public void onShareSuccess(String share_media) {

                    }

                    @Override
                    public void onRefresh() {
                        // Refresh reloads both the header data and the comment list.
                        initHead();
                        listview.autoRefresh();
                    }

                    @Override
                    public void onReport() {
                        // Relies on showJson from initHead; share is only built after showJson was
                        // read as non-null.
                        ReportComp report = new ReportComp(getActivity(), showJson.getJSONObject("user").getString("id"));
                        report.Clokin(id);
                    }

                    @Override
                    public void onCard() {

                    }
                });
                pop.hideCopyLink();
                pop.showTitle();
                pop.setTitle("更多操作");
                // The manage entry is added only when the preference's isManage flag is set.
                if (preference.isManage) {
                    pop.setManageCallBack(new SharePopWindow.ManageCallBack() {
                        @Override
                        public void onManage() {
                            ManageComp.managePunchCard(getActivity(), id);
                        }
                    });
                }
                pop.show(getActivity());
            }
        });
        listview.setBackgroundResource(R.color.grey_bg);
        headDataView = new ClockInContentHeadDetailDataview(getActivity());
        showDetailSecondEmptyDataView = new ShowDetailSecondEmptyDataView(this);
        lookAllCommentDataView = new LookAllCommentDataView(this);
        // Headers and footer are added before initAdapter calls setAdapter, with the empty
        // placeholder below the post header.
        listview.addHeaderView(headDataView.getRootView());
        listview.addHeaderView(showDetailSecondEmptyDataView.getRootView());
        listview.addFooterView(lookAllCommentDataView.getRootView());
        initHead();
        // A non-empty comment_id asks the first page to start at that comment.
        initAdapter(!TextUtils.isEmpty(comment_id));
        setDataComment();
    }

    private void initAdapter(boolean location) {
        adapter = new DataPageAdapter(getActivity(), "https://app.example/mag/circle/v1/PunchCard/showComment", "comment");
        adapter.set("commenttag", commentInfo);
        adapter.param("content_id", id);
        if (location) {
            adapter.param("comment_id", comment_id);
        }
        // Registered before next() requests the first page, so onLoadSuccess sees that page too.
        adapter.addOnLoadSuccessCallBack(this);
        adapter.next();
        listview.setAdapter(adapter);


    }


    boolean isFirst = true;

    /**
     * Reacts only to successful results whose action equals 1; failures and other actions leave
     * the header and footer as they were.
     */
    @Override
    public void onLoadSuccess(Task task, int action) {
        if (task != null && task.getResult() != null) {
            if (action == 1) {
                if (task.getResult().success()) {
                    JSONArray array = task.getResult().getList();
                    // Drops the positioning param so later refreshes load the unpositioned list.
                    adapter.param("comment_id", null);
                    if (array != null && array.size() > 0) {
                        listview.removeHeaderView(showDetailSecondEmptyDataView.getRootView());
                        // Opened at a comment: comment_id is cleared so only this first non-empty
                        // result counts as positioned, and isFirst limits the jump to the bottom
                        // to one time.
                        if (!TextUtils.isEmpty(comment_id)) {
                            comment_id = null;
                            lookAllCommentDataView.setData(true);
                            if (isFirst) {
                                listview.setSelection(listview.getBottom());
                                isFirst = false;
                            }
                        } else {
                            lookAllCommentDataView.setData(false);
                        }
                    } else {
                        // Empty page: the placeholder shows its empty state and the footer is set
                        // false.
                        showDetailSecondEmptyDataView.setData("yes");
                        lookAllCommentDataView.setData(false);
                    }
                }
            }
        }
    }

    private void initHead() {
        // Loads the post by content_id. Everything the header, comment bar, share menu and collect
        // use comes from this one response.
        Net cu = Net.url("https://app.example/mag/circle/v1/PunchCard/contentView");
        cu.cache();
        cu.param("content_id", id);
        cu.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    showJson = result.json().getJSONObject("show");
                    // Without a "show" object nothing is updated, so on a first load share stays
                    // null and the menu keeps refusing to open.
                    if (showJson != null) {
                        String json = showJson.toJSONString();
                        ShowDetail detail = JSON.parseObject(json, ShowDetail.class);
                        isFans = detail.isFans();
                        CircleItem circle = JSON.parseObject(result.json().getJSONObject("circle").toJSONString(), CircleItem.class);
                        detail.setCircle(circle);
                        commentInfo.isApplaud = detail.isApplaud();
                        // Example: a comment count of 5 gives "已有5条评论,参与互动".
                        commentInfo.commentText = "已有" + detail.getCommentCount() + "条评论,参与互动";
                        commentInfo.notifyChange();
                        headDataView.setData(detail);
                        if (detail.getUser() != null) {
                            // Stores the post author's id in CacheUtils under "ISHOUSE".
                            CacheUtils.putInt(ClockInContentDetailActivity.this, "ISHOUSE", detail.getUser().getId());
                        }
                        // Share is parsed from the "sharedata" object, then set to all platforms,
                        // with shareType copied from shareChat and an empty typeText.
                        share = JSON.parseObject(showJson.getJSONObject("sharedata").toJSONString(), Share.class);
                        share.platforms = "ALL";
                        share.shareType = share.shareChat;
                        share.typeText = "";
                        collect = new Collect();
                        collect.setPic(share.pic);
                        collect.setUserId(showJson.getJSONObject("user").getString("id"));
                        collect.setTitle(share.title);
                        collect.setPic(share.pic);
                        // Example: for id "42" the collect key is "checkin_42" and the link is
                        // UrlScheme.appcode + "://punchCardContentView?id=42", which uses this
                        // activity's scheme name.
                        collect.setKey("checkin_" + id);
                        collect.setCatName(result.json().getJSONObject("circle").getString("name"));
                        collect.setLink(UrlScheme.appcode + "://punchCardContentView?id=" + id);
                    }
                }
            }
        });
    }

    private void setDataComment() {
        // The endpoints are set on commentInfo before commentView.setData receives it. Comment
        // posts and applauds are keyed by content_id = id.
        CommentApplaudView commentView = new CommentApplaudView(this, findViewById(R.id.comment_bar));
        commentInfo.setCommentUrl("https://app.example/mag/circle/v1/PunchCard/contentAddComment");
        commentInfo.addCommentExtra("content_id", id);
        commentInfo.setApplaudAddUrl("https://app.example/mag/circle/v1/PunchCard/contentAddApplaud");
        commentInfo.setApplaudCancelUrl("https://app.example/mag/circle/v1/PunchCard/contentCancelApplaud");
        commentInfo.setApplaudKey("content_id");
        commentInfo.setApplaudValue(id);
        commentInfo.setShareUrl("http://baidu.com");
        commentInfo.setCommentApplaudAddUrl("https://app.example/mag/circle/v1/PunchCard/applaudComment");
        commentInfo.setCommentApplaudCancelUrl("https://app.example/mag/circle/v1/PunchCard/cancelApplaudComment");
        commentView.setData(commentInfo);
        commentView.setApplaudCallback(new CommentApplaudView.ApplaudCallBck() {
            @Override
            public void onApplaudCallBck(Boolean isSucess) {
                // A successful applaud re-runs initHead so the header and bar pick up the new
                // applaud state and count.
                if (isSucess) {
                    initHead();
                }
            }
        });
        commentView.setCommentCallBack(new CommentActivity.CommentCallBack() {
            @Override
            public void onCommentSuccess(String content, String pics) {
                // A comment posted from the bar reloads the comment list.
                adapter.refresh();
            }
        });
        findViewById(R.id.comment_view).setVisibility(View.GONE);
        findViewById(R.id.share_icon).setVisibility(View.GONE);
    }

    @OnClick(R.id.comment_view)
    public void commentClick() {
        // The comment popup is opened from the callback given to UserApi.afterLogin.
        if (UserApi.afterLogin(this, new UserApi.LoginCallBack() {
            @Override
            public void onLogin() {
                //评论
                Intent intent = new Intent(getActivity(), CommentPopWindow.class);
                // The result callback is a static field on CommentPopWindow and is assigned before
                // the popup starts, because the intent carries no extras to report back through.
                CommentPopWindow.commentCallBack = new CommentPopWindow.CommentCallBack() {
                    @Override
                    public void onCommentSuccess(String content, String pics, String atUserIds) {
                        UserPreference preference = Ioc.get(UserPreference.class);
                        Net ct = Net.url("https://app.example/mag/circle/v1/PunchCard/contentAddComment");
                        ct.param("content", content);
                        ct.param("content_id", id);
                        // The users param is sent only when the popup returned at-mentioned user
                        // ids.
                        if (!TextUtils.isEmpty(atUserIds)) {
                            ct.param("users", atUserIds);
                        }
                        ct.post(new Task<Result>() {
                            @Override
                            public void onResult(Result result) {
                                if (result.success()) {
                                    // After a successful post, the CacheUtils commentKey entry is
                                    // emptied and commentAtUsers is reset to "[]", then the list
                                    // reloads.
                                    CacheUtils.putString(getActivity(), CacheUtils.commentKey, "");
                                    CacheUtils.putString(getActivity(), CacheUtils.commentAtUsers, new com.alibaba.fastjson.JSONArray().toJSONString());
                                    adapter.refresh();
                                }
                            }
                        });
                    }

                };
                getActivity().startActivity(intent);
                overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            }
        })) {

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the "clickAll" listener under the same class-name key used in onCreate, so
        // events after the screen closes don't refresh its adapter.
        if (bus != null) {
            bus.unregisterListener("clickAll", getClass().getSimpleName());
        }
    }
}
