/*
 * Screen for composing a long post: a title plus a RichContentEditBox of text blocks with attached
 * pictures or videos, with helpers for topics, @mentions and emoji. The content field currently
 * being edited arrives through the box's edit-change callback and is kept in currentContentV,
 * which the topic, mention and emoji helpers all write into. Topic names inserted into the text
 * are remembered in mList so a delete key press can remove a whole topic at once. Publishing waits
 * until every attachment is uploaded, turns the blocks into a JSON array and posts it with the
 * title, circle id and ids of mentioned users. Leaving with unsaved input offers to save a draft,
 * and switching forum hands the current title and content on through PostHelper.
 */
package net.duohuo.magappx.circle.show;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.PostHelper;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.comp.picpick.PicUploadLayout;
import net.duohuo.magappx.common.dataview.model.AtUser;
import net.duohuo.magappx.common.dataview.model.Topic;
import net.duohuo.magappx.common.filter.EditInputFilter;
import net.duohuo.magappx.common.util.IntentUtils;
import net.duohuo.magappx.common.util.TextFaceUtil;
import net.duohuo.magappx.common.view.FaceLayout;
import net.duohuo.magappx.common.view.FormFieldView;
import net.duohuo.magappx.common.view.LayoutChangeLayout;
import net.duohuo.magappx.common.view.RichContent;
import net.duohuo.magappx.common.view.RichContentEditBox;
import net.duohuo.magappx.main.FragmentDisplayActivity;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.main.user.model.DraftBean;

@SchemeName("longcontentPost")
public class LongContentPostAcitivity extends MagBaseActivity implements FormFieldView.FormActivity{
    @BindView(R.id.rich_content_box)
    RichContentEditBox richContentBox;
    @BindView(R.id.comment_bar)
    LayoutChangeLayout commentBar;
    @BindView(R.id.facelayout)
    FaceLayout facelayout;
    @BindView(R.id.arrow)
    ImageView arrowV;
    @Extra(def = "")
    String predata;
    @Extra
    String title;
    @Extra
    String circleId;
    @Extra
    String topicTitle;
    @BindView(net.duohuo.core.R.id.title)
    TextView titleV;

    /**
     * Compared with "true" after a successful post: only when it is not "true" and no draft is
     * being edited is the "show_post" event fired.
     */
    @Extra(def ="false")String jumpTo;

    /** 切换版块参数*/
    public static final int CHOOSE_FORUM = 2999;

    /**内容输入*/
    EditText currentContentV;

    private FormFieldView fieldView;

    /**
     * Guards against double submission: set false just before the request is sent and set true
     * again only when the request fails or errors.
     */
    boolean canPost = true;
    List<AtUser> atUsers = new ArrayList<AtUser>();
    /**
     * Names of topics inserted into the text, searched in order by the delete key handler and
     * shrunk when a topic is deleted as a whole.
     */
    private ArrayList<Topic> mList = new ArrayList<Topic>();
    /**
     * Comma-terminated list of mentioned user ids, built by checkUser and sent as the "users"
     * parameter when not empty.
     */
    String atUserIdsStr = "";
    /**
     * set removes repeated AtUser entries so that newList gets each user only once; equality is
     * whatever AtUser defines.
     */
    HashSet<AtUser> set = new HashSet<AtUser>();
    List<AtUser> newList = new ArrayList<AtUser>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_longcontent);
        setSwipeBackEnable(false);
        IUtil.init(this);

        // Tapping the title bar opens the forum picker; the result comes back in onActivityResult
        // under CHOOSE_FORUM.
        findViewById(R.id.titlelayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<RichContent> contentList = richContentBox.getRichContents();
                // Switching is refused while any picture or video has not finished uploading,
                // because the content is carried to the new forum.
                for (RichContent richContent : contentList) {
                    for (RichContent.Pic pic : richContent.pics) {
                        if (pic.isUpload) {
                            continue;
                        }else {
                            showToast("文件正在上传，请稍候切换版块...");
                            return;
                        }
                    }
                }
                Intent it = new Intent(getActivity(), FragmentDisplayActivity.class);
                it.putExtra("url", getString(R.string.app_code)+"://groupTree?choose=1");
                startActivityForResult(it, CHOOSE_FORUM);
            }
        });
        // With any navigator background other than "FFFFFF" the white arrow icon is used.
        if (!"FFFFFF".equals(getString(R.string.navigator_bg))) {
            arrowV.setImageResource(R.drawable.navi_arrow_white);
        }

        // The comment bar and emoji panel act on content fields, so they are hidden while the
        // title has focus.
        titleV.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                commentBar.setVisibility(View.GONE);
                facelayout.hide();
            }
        });

        getNavigator().setActionText("发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(canPost){
                    toPost();
                }
            }
        });

        // Prefills title and blocks from predata, the JSON holding "title" and "richContent" that
        // the draft save and forum switch below produce.
        if(!TextUtils.isEmpty(predata)){
            JSONObject preDataJo = JSON.parseObject(predata);
            if (!TextUtils.isEmpty("title")) {
                titleV.setText(preDataJo.getString("title"));
            }
            JSONArray richContent = preDataJo.getJSONArray("richContent");
            richContentBox.setRichContentData(richContent);
        }

        // Called each time a content block becomes active; every tool below then acts on that
        // block through currentContentV.
        richContentBox.setOnEditChange(new RichContentEditBox.OnEditChange() {
            @Override
            public void onEditChange(EditText content) {
                currentContentV = content;
                facelayout.bindContentView(content);
                commentBar.setVisibility(View.VISIBLE);

                // setFilters replaces any filters the field already had with a single
                // EditInputFilter built with the current user id.
                currentContentV.setFilters(new InputFilter[]{new EditInputFilter(getActivity(), Ioc.get(UserPreference.class).getUserId()+"")});
                currentContentV.setOnKeyListener(new View.OnKeyListener() {

                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        // A delete key press inside a topic removes the whole topic instead of one
                        // character.
                        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {//判断监听到的是删除按钮
                            int selectionStart = ((EditText)currentContentV).getSelectionStart();//获取光标的位置
                            int lastPos = 0;
                            // Topics are searched in mList order, each search starting at the
                            // previous match. Example: text "ab topic cd", topic "topic" found at
                            // 3 with length 5, cursor at 8: 8 > 3 and 8 <= 8, so the text becomes
                            // "ab  cd" and the cursor goes to 3.
                            for (int i = 0; i < mList.size(); i++) {
                                lastPos = ((EditText)currentContentV).getText().toString().indexOf(mList.get(i).getName(), lastPos);
                                if(lastPos != -1){
                                    // The cursor counts as inside the topic when it is past its
                                    // first character and no further than just after its last.
                                    if ((selectionStart > lastPos)
                                            && (selectionStart <= lastPos
                                            + mList.get(i).getName().length())) {//查找text文本中特定的标识
                                        String sss = ((EditText)currentContentV).getText().toString();
                                        ((EditText)currentContentV).setText(TextFaceUtil.parseTopicLink(sss.substring(0, lastPos)+sss.substring(lastPos + mList.get(i).getName().length())));
                                        mList.remove(i);
                                        ((EditText)currentContentV).setSelection(lastPos);
                                        // Returning true consumes the key press so the default
                                        // single-character delete does not also run.
                                        return true;
                                    }
                                } else {
                                    lastPos += mList.get(i).getName().length();
                                }
                            }
                        }
                        return false;
                    }
                });

                // The tag marks a field that already has the watcher, so refocusing a block does
                // not stack a second watcher that would open topic search twice.
                if(currentContentV.getTag() == null ){
                    currentContentV.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                            // Opens topic search when exactly one character was added and the last
                            // character of the whole text is "#"; isInput "yes" lets the result
                            // tell onActivityResult to drop that "#".
                            if(!TextUtils.isEmpty(charSequence) &&  i3 == 1){
                                String matcher = charSequence.toString().substring(charSequence.length() - 1,charSequence.length());
                                if ("#".equals(matcher)) {
                                    UrlSchemeProxy.search_topic(getActivity())
                                            .circle_id(circleId)
                                            .isInput("yes").goForResult(4101);
                                }
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                        }
                    });
                    currentContentV.setTag(1);
                }

            }
        });
        setTitle(title);
        // A topicTitle extra starts the post with that topic; currentContentV must already have
        // been set by the edit-change callback when this runs.
        if (!TextUtils.isEmpty(topicTitle)) {
            currentContentV.setText(TextFaceUtil.parseTopicLink(topicTitle));
            currentContentV.setSelection(currentContentV.length());
            Topic topicItem = new Topic();
            topicItem.setName(topicTitle);
            mList.add(topicItem);
        }
    }
    @OnClick(R.id.addTxt)
    public void addRichContent(){
        richContentBox.addContent();
    }

    @OnClick(R.id.atfans)
    public void onAt() {
        if (UserApi.checkLogin()) {
            UrlSchemeProxy.atFans(this).user_id(Ioc.get(UserPreference.class).getUserId() + "").goForResult(IntentUtils.code_select_name_click);
        } else {
            UrlSchemeProxy.login(this).go();
        }
    }

    @OnClick(R.id.face)
    public void onFace(View view) {
        if (facelayout.isShow()) {
            facelayout.hide();
        } else {
            facelayout.show();
            IUtil.hideSoftInput(currentContentV);
        }
    }

    @OnClick(R.id.tag)
    public void toTopicSelect(View view) {
        UrlSchemeProxy.search_topic(this).circle_id(circleId).goForResult(4101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, including the forum picker and topic search.
        if(resultCode == Activity.RESULT_OK) {
            if (requestCode == 4103) {//本地图片输入控件选图 跳转回调
                if (fieldView != null) {
                    fieldView.onActivityResult(requestCode, resultCode, data);
                }
            } else if (requestCode == 4101) {
                // doDeal removes the last character, the "#" that opened the search, before the
                // topic is added. Example: "hello #" becomes "hello ", then "hello  topic " with
                // the name "topic".
                boolean isDoDeal = data.getBooleanExtra("doDeal", false);
                if (isDoDeal) {
                    if (!TextUtils.isEmpty(currentContentV.getText().toString())) {
                        currentContentV.getText().delete(currentContentV.length() - 1, currentContentV.length());
                    }
                }
                String name = data.getStringExtra("name");
                // The topic is always appended at the end of the text with a space on each side,
                // whatever the cursor position, and the whole text is parsed again into topic
                // links.
                currentContentV.setText(TextFaceUtil.parseTopicLink(currentContentV.getText().toString() + " " + name + " "));
                currentContentV.setSelection(currentContentV.length());

                Topic topicItem = new Topic();
                topicItem.setName(name);
                mList.add(topicItem);
            } else if (requestCode == IntentUtils.code_select_name) {
                // Inserts the name at the cursor without an "@"; the cursor is moved to just after
                // the inserted space.
                String name = data.getStringExtra("atName");
                String userId = data.getStringExtra("atUerId");
                addUser(name, userId);
                // 再@中输入框的插入内容
                int index = currentContentV.getSelectionStart();// 获取光标所在位置
                Editable editable = currentContentV.getText();
                editable.insert(index, name + " ");
                // The whole text is parsed again for emoji, so spans set earlier are rebuilt from
                // the plain string.
                currentContentV.setText(TextFaceUtil.parseFaceLink(currentContentV.getText().toString()));
                currentContentV.setSelection(name.length() + index + 1);
                IUtil.delayShowSoftInput(currentContentV);
            } else if (requestCode == IntentUtils.code_select_name_click) {
                String name = data.getStringExtra("atName");
                String userId = data.getStringExtra("atUerId");
                addUser(name, userId);
                // 再@中输入框的插入内容
                int index = currentContentV.getSelectionStart();// 获取光标所在位置
                Editable editable = currentContentV.getText();
                editable.insert(index, "@" + name + " ");
                currentContentV.setText(TextFaceUtil.parseFaceLink(currentContentV.getText().toString()));
                // The cursor goes to the end of the inserted "@name ": with index 5 and name
                // "bob", 5 characters are inserted and the cursor lands at 3 + 5 + 2 = 10.
                currentContentV.setSelection(name.length() + index + 2);
                IUtil.delayShowSoftInput(currentContentV);
            } else if (requestCode == CHOOSE_FORUM) {
                String circleId = data.getStringExtra("circleId");
                // Choosing the same circle does nothing; otherwise the current title and blocks
                // become predata for the post in the new forum.
                if (!this.circleId.equals(circleId)) {
                    String fid = data.getStringExtra("fid");
                    String title = data.getStringExtra("title");
                    JSONObject jo = new JSONObject();
                    jo.put("title", titleV.getText().toString());
                    jo.put("richContent",richContentBox.getRichContentArray());

                    PostHelper postHelper = new PostHelper(getActivity(), PostHelper.ForumType.LongContent);
                    // A draftid of -1 means the screen was not opened from a draft; the same check
                    // is used by draft saving and publishing.
                    postHelper.setPredata(jo).toChangeForum(fid, circleId, title,getIntent().getLongExtra("draftid",-1));
                }
            }else {
                // Any other request code is handed to the rich content box, which owns the picture
                // and video picking it started.
                richContentBox.onActivityResult(requestCode,resultCode,data);
            }
        }
    }

    @Override
    public void setCurrentField(FormFieldView formV) {
        fieldView = formV;
    }

    @Override
    public void setPicupload(PicUploadLayout picupload) {

    }

    @Override
    public void onBackPressed() {
        showPostFinish();
    }

    @OnClick(R.id.back)
    public void naviBackClick(){
        showPostFinish();
    }

    public void showPostFinish() {
        // The dialog appears only when there is a title or at least one non-empty block; otherwise
        // the activity closes directly.
        if (!richContentBox.isEmpty() || !TextUtils.isEmpty(titleV.getText().toString())) {
            Ioc.get(IDialog.class).showDialog(getActivity(), "提示", "内容还没有发布，确定退出？", "保存草稿", "直接退出", new DialogCallBack() {
                @Override
                public void onClick(int what) {
                // Any callback value other than -1 saves the title and blocks as a draft under the
                // same draftid and finishes; -1 closes without saving.
                if (what != -1) {
                    JSONObject jo = new JSONObject();
                    jo.put("title", titleV.getText().toString());
                    jo.put("richContent",richContentBox.getRichContentArray());
                    PostHelper.saveDraft(PostHelper.ForumType.LongContent,jo,circleId,"",title,getIntent().getLongExtra("draftid",-1));
                    // Editing an existing draft fires "post_state_change" so views listing drafts
                    // can refresh.
                    if(getIntent().getLongExtra("draftid",-1) != -1){
                        Ioc.get(EventBus.class).fireEvent("post_state_change");
                    }
                    finish();
                } else {
                    LongContentPostAcitivity.super.onBackPressed();
                }
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Publishing is refused while any attachment is still uploading, since its aid would be
     * missing from the request.
     */
    public void toPost() {
        List<RichContent> contentList = richContentBox.getRichContents();
        for (RichContent richContent : contentList) {
            for (RichContent.Pic pic : richContent.pics) {
                if (pic.isUpload) {
                    continue;
                }else {
                    showToast("文件正在上传，请稍候...");
                    return;
                }
            }
        }
        String content = toThreadContent(contentList);
        toPost(content);
    }

    /**
     * Builds the request body in block order: each block gives an optional text item, then one
     * item per attachment. Example: text "hi" and one image with aid 12 give
     * [{"type":"text","content":"hi"},{"type":"img","list":[12]}].
     */
    public String toThreadContent(List<RichContent> contents){
        JSONArray array = new JSONArray();
        for (RichContent richContent : contents) {
            String content = richContent.content;
            if (!TextUtils.isEmpty(content)) {
                JSONObject textJson = new JSONObject();
                textJson.put("type", "text");
                textJson.put("content", content);
                array.add(textJson);
            }
            List<RichContent.Pic> pics = richContent.pics;
            if (pics != null && pics.size() > 0) {
                for(int i = 0;i < pics.size();i++){
                    RichContent.Pic pic = pics.get(i);
                    JSONObject picJo = new JSONObject();
                    // A non-picture attachment is sent as a video whose list holds one object
                    // pairing the video aid with its thumbnail aid.
                    if (!pic.isPic) {
                        picJo.put("type", "video");

                        JSONArray ziArray = new JSONArray();
                        JSONObject ziJo = new JSONObject();
                        ziJo.put("video_aid", pic.videoAid);
                        ziJo.put("pic_aid", pic.thumbAid);
                        ziArray.add(ziJo);
                        picJo.put("list", ziArray);
                    } else {
                        picJo.put("type", "img");
                        JSONArray ziArray = new JSONArray();
                        ziArray.add(pic.aid);
                        picJo.put("list", ziArray);
                    }
                    array.add(picJo);
                }
            }
        }
        // An empty array becomes "", which toPost(String) rejects with the "add content" message.
        return array.size() == 0 ? "" : array.toJSONString();
    }

    private void toPost(String content) {
        if (canPost) {
            // Called only for its side effect of filling atUserIdsStr; the returned string is not
            // used here.
            checkUser();
            String title = titleV.getText().toString();
            // The title is required; content was already serialized, and an empty result stops the
            // post with a message.
            if (TextUtils.isEmpty(titleV.getText().toString())) {
                showToast("请添加标题后发布...");
                return;
            }
            if (TextUtils.isEmpty(content)) {
                showToast("请添加内容后发布...");
                return;
            }
            final Net net = Net.url("https://app.example/mag/circle/v1/Show/contentTextAdd");
            if (!TextUtils.isEmpty(title)) {
                net.param("title", title);
            }
            net.param("content", content);
            net.param("circle_id", circleId);
            if (!TextUtils.isEmpty(atUserIdsStr)) {
                net.param("users", atUserIdsStr);
            }
            // Set before the request so a second tap on the publish action is ignored while it is
            // in flight.
            canPost = false;
            net.progressMsg("发布中...");
            net.post(new Task<Result>() {

                @Override
                public void onResult(Result result) {
                    if (result.success()) {
                        showToast("发布成功!");
                        // Opening from a draft or with jumpTo "true" skips the "show_post" event.
                        if(!"true".equals(jumpTo) && getIntent().getLongExtra("draftid",-1) == -1){
                            Ioc.get(EventBus.class).fireEvent("show_post");
                        }
                        // A successful post from a draft deletes that draft row by pkId and fires
                        // "post_state_change".
                        if(getIntent().getLongExtra("draftid",-1) != -1){
                            Ioc.get(DhDB.class).delete(DraftBean.class,"pkId="+getIntent().getLongExtra("draftid",-1));
                            Ioc.get(EventBus.class).fireEvent("post_state_change");
                        }
                        // The response body is parsed for "link", which is opened before this
                        // screen closes.
                        JSONObject jo = JSON.parseObject(result.plain());
                        UrlScheme.toUrl(getActivity(), jo.getString("link"));

                        finish();

                        // canPost stays false after success because the screen is finishing.
                        canPost =  false;
                    } else {
                        canPost = true;
                    }
                    showToast(result.msg());
                }

                @Override
                public void onError() {
                    super.onError();
                    // A network error re-enables publishing; the failure branch above does the
                    // same for an unsuccessful result.
                    canPost = true;
                }
            });
        }
    }

    /**
     * Every selection is recorded, repeats included; checkUser later removes duplicates and users
     * whose names were deleted from the text.
     */
    public void addUser(String name, String userId) {
        AtUser user = new AtUser();
        user.setName(name);
        user.setUserId(userId);
        atUsers.add(user);
    }

    /**
     * Deduplicates recorded users into newList, then joins the text of all blocks and adds "id,"
     * to atUserIdsStr for each user whose name still appears in it. Example: users bob (7) and amy
     * (9) with only "bob" in the text give "7,".
     */
    public String checkUser(){
        for (AtUser cd : atUsers) {
            if (set.add(cd)) {
                newList.add(cd);
            }
        }
        String content = "";
        List<RichContent> contentList = richContentBox.getRichContents();
        for (RichContent richContent : contentList) {
            content += richContent.content;
        }

        for (AtUser user : newList) {
            // A plain substring match: a name that occurs anywhere in the text counts as a
            // mention, with or without "@".
            if(!TextUtils.isEmpty(user.getName()) && content.indexOf(user.getName()) != -1){
                atUserIdsStr += user.getUserId() + ",";
            }
        }
        return atUserIdsStr;
    }

}
