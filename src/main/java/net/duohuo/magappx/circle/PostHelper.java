/*
 * Sends the user from a forum or circle choice to the right posting screen, and saves post drafts.
 * toChangeForum picks the target from forumType and whether fid is empty. For a non-empty fid it
 * first asks the server whether the forum has sort categories, so that branch navigates only after
 * the reply arrives. Every branch passes the serialized predata and the draft id, then finishes
 * the current activity. setPredata must therefore run before toChangeForum. saveDraft is static
 * and stores the draft plus, for a new draft only, a notice row telling the user it went to the
 * draft box.
 */
package net.duohuo.magappx.circle;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;

import net.duohuo.core.db.DhDB;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.CommunityDbBean;
import net.duohuo.magappx.circle.forum.ThreadPostActivity;
import net.duohuo.magappx.circle.forum.ThreadSortActivity;
import net.duohuo.magappx.circle.show.LongContentPostAcitivity;
import net.duohuo.magappx.circle.show.ShowPostActivity;
import net.duohuo.magappx.common.util.CacheUtils;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.main.user.model.DraftBean;

public class PostHelper {
    /**
     * saveDraft stores the ordinal and uses 0, 1 and 2 to pick placeholder text, so reordering
     * these constants changes the meaning of saved drafts.
     */
    public enum ForumType{
        Discuzz, Show, LongContent
    }
    Activity activity;
    ForumType forumType;
    /**
     * Post content forwarded to the next screen as a JSON string; it stays null until setPredata
     * is called.
     */
    JSONObject predata;


    public PostHelper( Activity activity, ForumType forumType ) {
        this.activity = activity;
        this.forumType = forumType;
    }


    /**
     * Returns this so it can be chained with the constructor before toChangeForum.
     */
    public PostHelper setPredata( JSONObject jo ) {
        this.predata = jo;
        return this;
    }


    /**
     * Choice table: an empty fid with Show goes to toShow, and an empty fid with any other type
     * goes to toLongConent. A non-empty fid always goes to toDiscuzz. For example, Discuzz with
     * fid "" opens the long-content screen.
     */
    public void toChangeForum( final String fid, final String circleId, final String title, long draftid ) {
        boolean isShowDefaultFid = TextUtils.isEmpty( fid ); //默认fid的情况
        if( forumType == ForumType.Show ) { //微分享
            if( isShowDefaultFid ) { //微分享的情况
                toShow( circleId, title, draftid );
            }else { //论坛
                toDiscuzz( fid, circleId, title, draftid );
            }
        } else{
            if( isShowDefaultFid ){ //长文的情况
                toLongConent( circleId, title, draftid );
            }else { //论坛
                toDiscuzz( fid, circleId, title, draftid );
            }
        }
    }
    private void toLongConent( String circleId, String title, long draftid) {
        Intent intent = new Intent();
        intent.setClass( activity, LongContentPostAcitivity.class );
        intent.putExtra("circleId", circleId);
        intent.putExtra("title", title);
        intent.putExtra("predata", predata.toJSONString());
        intent.putExtra("draftid", draftid);
        activity.startActivity(intent);
        activity.finish();
    }
    /**
     * Uses the keys circle_id and circleTitle, unlike toLongConent, which uses circleId and title;
     * each key must match what its target screen reads.
     */
    private void toShow( String circleId, String title, long draftid) {
        Intent intent = new Intent();
        intent.setClass( activity, ShowPostActivity.class );
        intent.putExtra("circle_id", circleId);
        intent.putExtra("circleTitle", title);
        intent.putExtra("predata", predata.toJSONString());
        intent.putExtra("draftid", draftid);
        activity.startActivity(intent);
        activity.finish();
    }
    private void toDiscuzz( final String fid, final String circleId, final String title, long draftid) {
        // Asks for the sort categories of this fid; the reply decides which screen opens.
        Net disxuss = Net.url("https://portal.example/mag/circle/v1/Forum/listSortByFid");
        disxuss.param("fid", fid);
        disxuss.get(new Task<Result>(){
            @Override
            public void onResult(Result result) {
                // A non-empty list opens the sort picker first, and an empty one opens the thread
                // composer directly. Both carry the same extras.
                if(result.getList().size()>0){
                    Intent intent = new Intent();
                    intent.setClass( activity, ThreadSortActivity.class);
                    intent.putExtra("fid", fid);
                    intent.putExtra("circleId", circleId);
                    intent.putExtra("name", title);
                    intent.putExtra("predata", predata.toJSONString());
                    intent.putExtra("draftid", draftid);
                    activity.startActivity(intent);
                    activity.finish();
                }else {
                    Intent intent = new Intent();
                    intent.setClass( activity, ThreadPostActivity.class);
                    intent.putExtra("fid", fid);
                    intent.putExtra("circleId", circleId);
                    intent.putExtra("name", title);
                    intent.putExtra("predata", predata.toJSONString());
                    intent.putExtra("draftid", draftid);
                    activity.startActivity(intent);
                    activity.finish();
                }
            }
        });

    }

    /**
     * Marks every picture as not uploaded, then saves the draft row; a new draft (draftid -1) also
     * gets a notice. postJo must hold a richContent array whose items each hold a pic array.
     */
    public static void saveDraft(ForumType forumType, JSONObject postJo, String circleId, String fid, String title, long draftid) {
        JSONArray array = postJo.getJSONArray("richContent");
        for (int i = 0; i < array.size(); i++) {
            JSONObject richContent = array.getJSONObject(i);
            JSONArray picArray = richContent.getJSONArray("pic");
            for (int j = 0; j < picArray.size(); j++) {
                JSONObject pic = picArray.getJSONObject(j);
                // Every saved picture gets isUpload false, so a reopened draft treats each picture
                // as not yet uploaded.
                pic.put("isUpload", false);
            }
        }

        DhDB db = Ioc.get(DhDB.class);
        DraftBean bean = new DraftBean();
        // -1 marks a new draft; any other id is set as pkId so the saved row carries the existing
        // draft's key.
        if (draftid != -1) {
            bean.pkId = draftid;
        }
        bean.userid = Ioc.get(UserPreference.class).userId + "";
        bean.circleId = circleId;
        bean.fid = fid;
        bean.title = title;
        bean.timestamp = System.currentTimeMillis();
        bean.draft = postJo.toJSONString();
        bean.forumType = forumType.ordinal();
        db.save(bean);

        if (draftid == -1) {
            //插入一条草稿箱的数据到对话
            String titcon = postJo.getString("title");
            if (TextUtils.isEmpty(titcon)) {
                for (int i = 0; i < array.size(); i++) {
                    JSONObject jo = array.getJSONObject(i);
                    String content = jo.getString("content");
                    if (!TextUtils.isEmpty(content)) {
                        titcon = content.substring(0, content.length() < 40 ? content.length() : 40);
                        break;
                    }
                }
            }
            if (TextUtils.isEmpty(titcon)) {
                if (forumType.ordinal() == 0) {
                    titcon = "添加了一条帖子";
                } else if (forumType.ordinal() == 1) {
                    titcon = "添加了一条轻分享";
                } else if (forumType.ordinal() == 2) {
                    titcon = "添加了一条长文";
                }
            }
            CommunityDbBean spaceDbBean = new CommunityDbBean();
            // item_id uses milliseconds, while create_time below uses seconds (millis / 1000).
            spaceDbBean.item_id = System.currentTimeMillis() + "";
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            JSONObject contentJo = new JSONObject();
            contentJo.put("type", "activity");
            contentJo.put("tag", "你有一条内容已存入草稿箱");
            contentJo.put("create_time_str", sdf.format(System.currentTimeMillis()));
            contentJo.put("title", "<font color=>" + titcon + "</font>");
            // Link built from the app_code string resource as the scheme, pointing at the draft
            // list.
            contentJo.put("link", Ioc.getApplicationContext().getString(R.string.app_code) + "://draftlist");
            contentJo.put("title_themecolor", "");
            contentJo.put("des_themecolor", "");
            spaceDbBean.content = contentJo.toJSONString();
            spaceDbBean.create_time = System.currentTimeMillis() / 1000;
            spaceDbBean.is_json = 1;
            spaceDbBean.is_pic = -1;
            // The notice is saved only when a ServiceId is cached and parses as an integer; a
            // non-numeric value returns early, after the draft itself was already saved.
            if (!TextUtils.isEmpty(CacheUtils.getString(Ioc.getApplicationContext(), "ServiceId"))) {
                try {
                    spaceDbBean.assistant_id = Integer.parseInt(CacheUtils.getString(Ioc.getApplicationContext(), "ServiceId"));
                } catch (Exception e) {
                    return;
                }
                spaceDbBean.assistant_head = "";
                spaceDbBean.is_read = 0;
                db.save(spaceDbBean);
            }
        }


    }
}
