/*
 * Runs the compose screen for a short post in a circle: text with topics and @-mentions, either
 * pictures or one video, and an optional location. onCreate seeds the editor from extras and draft
 * JSON, and it may auto-open the camera, recorder or picker. Each picker, search or chooser
 * returns through onActivityResult, which updates the shared mediatype, videoPath, location, topic
 * and mention state. Publishing runs toCheck and then toPost, and canPost blocks a second submit
 * until the request fails. getPostJo and setPreData use the same JSON shape, so drafts and forum
 * switches carry the content across.
 */
package net.duohuo.magappx.circle.show;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.Inject;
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
import net.duohuo.magappx.common.service.file.FileUploader;
import net.duohuo.magappx.common.util.IntentUtils;
import net.duohuo.magappx.common.util.TextFaceUtil;
import net.duohuo.magappx.common.view.FaceLayout;
import net.duohuo.magappx.common.view.FlowLayout;
import net.duohuo.magappx.common.view.LayoutChangeLayout;
import net.duohuo.magappx.common.view.RichContent;
import net.duohuo.magappx.common.view.VideoUploadView;
import net.duohuo.magappx.main.FragmentDisplayActivity;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.main.user.model.DraftBean;

/**
 * 发布轻分享（图片/小视频 + 文字）
 */
@SchemeName("showPost")
public class ShowPostActivity extends MagBaseActivity {

    @BindView(R.id.topic_flow_layout)
    FlowLayout topicFlowLayoutV;
    @BindView(R.id.picuploadlayout)
    PicUploadLayout picUploadLayoutV;
    @BindView(R.id.content)
    EditText contentV;
    @BindView(R.id.comment_bar)
    LayoutChangeLayout commentBar;
    @BindView(R.id.facelayout)
    FaceLayout facelayout;
    @BindView(R.id.locplace)
    TextView locPlaceV;
    @BindView(R.id.video_thumbnail)
    VideoUploadView videoThumbnailV;
    @BindView(R.id.video_layout)
    View videoLayoutV;
    @BindView(R.id.picselect)
    View picselectV;
    @BindView(R.id.arrow)
    ImageView arrowV;

    @Inject
    FileUploader fileUploader;

    /**
     * Circle the post goes to; it is sent as circle_id and passed to topic search.
     */
    @Extra
    String circle_id;
    @Extra
    String circleTitle;
    /**
     * JSON carried over from a draft or a forum switch, in the getPostJo shape; setPreData reads
     * it once in onCreate.
     */
    @Extra
    String predata;
    @Extra
    String topicTitle;
    @Extra
    String topicContentStr;
    @Extra
    String token;
    @Extra
    String showCamera;
    @Extra
    String showPhotos;
    /**
     * These launch flags are compared with the literal "true", and onCreate acts on at most one of
     * them.
     */
    @Extra(def = "false")
    String addPicFromCamera;
    @Extra(def = "false")
    String addPicFromPick;
    @Extra(def = "false")
    String addVideoFromCamera;
    @Extra(def = "false")
    String addVideoFromLocal;
    @Extra(def = "false")
    String jumpTo;
    @Extra(def = "内容")
    String hint;

    /** 切换版块 */
    public static final int CHOOSE_FORUM = 2999;
    /** 拍照 */
    public static final int PIC_CAMERA = 4097;
    /** 相册选图或视频 */
    public static final int PIC_PICK = 4098;
    /** 录制小视频 */
    public static final int VIDEO_RECORD = 4099;
    /** 选择位置 */
    public static final int LOCATION = 4100;
    /** 选择话题 */
    public static final int TOPIC = 4101;

    /**
     * Cleared just before the publish request and set back only on failure or error, so toCheck
     * refuses a second submit while a request is running or after one has succeeded.
     */
    boolean canPost = true;

    /** 0 未选 1 图片 2 视频 */
    int mediatype = 0;
    String videoPath;

    String location;
    /**
     * Sent only when location is non-empty; the coordinates are kept after the location is
     * cleared, but they are not sent then.
     */
    double lng;
    double lat;

    /**
     * Content length after the previous change, used by onContentTextChanged to tell a single
     * typed character apart from pasted or replaced text.
     */
    int lastContentLength = 0;

    /**
     * Topics shown as removable chips; addTopic fills the list and a click on a chip shrinks it.
     */
    List<Topic> mList = new ArrayList<Topic>();
    /**
     * Every mention picked, duplicates included; set and newList hold the deduplicated order
     * across checkUser calls and are only ever added to.
     */
    List<AtUser> atUsers = new ArrayList<AtUser>();
    String atUserIdsStr = "";
    HashSet<AtUser> set = new HashSet<AtUser>();
    List<AtUser> newList = new ArrayList<AtUser>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_post);
        setSwipeBackEnable(false);
        IUtil.init(this);
        setTitle(circleTitle);

        // Any navigator background other than FFFFFF gets the white arrow icon next to the title.
        if (!"FFFFFF".equals(getString(R.string.navigator_bg))) {
            arrowV.setImageResource(R.drawable.navi_arrow_white);
        }
        // Tapping the title opens the forum chooser only once all picture and video uploads have
        // finished; the chosen circle comes back under CHOOSE_FORUM.
        findViewById(R.id.titlelayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isUploaded()) {
                    showToast("文件正在上传，请稍候切换版块...");
                    return;
                }
                Intent it = new Intent(getActivity(), FragmentDisplayActivity.class);
                it.putExtra("url", getString(R.string.app_code) + "://groupTree?choose=1");
                startActivityForResult(it, CHOOSE_FORUM);
            }
        });

        getNavigator().setActionText("发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toCheck()) {
                    toPost();
                }
            }
        });

        contentV.setHint(hint);
        // Input filter built with the current user id; setFilters replaces any filters the view
        // already had from the layout.
        contentV.setFilters(new InputFilter[]{new EditInputFilter(getActivity(), Ioc.get(UserPreference.class).getUserId() + "")});
        facelayout.setShowPost(true);
        facelayout.bindContentView(contentV);
        // Focusing the text shows the bottom bar again after the layout listener has hidden it.
        contentV.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    commentBar.setVisibility(View.VISIBLE);
                }
            }
        });
        commentBar.setOnLayoutChangeListener(new LayoutChangeLayout.OnLayoutChangeListener() {
            // Top edge of the bar from the previous layout pass, kept inside this listener
            // instance.
            int lastt = 0;

            @Override
            public void onLayoutChange(boolean changed, int l, int t, int r, int b) {
                // A larger top than on the last pass means the bar moved down, and with the face
                // panel closed it is hidden; otherwise the bar is shown once its top is more than
                // 60dp above the display height.
                if (t > lastt && facelayout.getVisibility() != View.VISIBLE) {
                    commentBar.setVisibility(View.INVISIBLE);
                } else if (IUtil.getDisplayHeight() - t > IUtil.dip2px(getActivity(), 60)) {
                    commentBar.setVisibility(View.VISIBLE);
                }
                lastt = t;
            }
        });

        if (!TextUtils.isEmpty(token)) {
            picUploadLayoutV.setToken(token);
        }
        // The video area starts hidden; setPreData or a recorded or picked video reveals it.
        videoLayoutV.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(predata)) {
            // Draft text is applied first and topic text is appended to it afterwards, so a topic
            // extra adds to the draft rather than replacing it.
            setPreData(JSON.parseObject(predata));
        }
        if (!TextUtils.isEmpty(topicContentStr)) {
            contentV.setText(TextFaceUtil.parseTopicLink(contentV.getText().toString() + topicContentStr));
        }
        if (!TextUtils.isEmpty(topicTitle)) {
            // A bare title is wrapped as a hashtag, so abc becomes #abc#, while a title already
            // starting with # is used unchanged; the trailing space separates it from the next
            // typed word.
            String name = topicTitle.startsWith("#") ? topicTitle : "#" + topicTitle + "#";
            contentV.setText(TextFaceUtil.parseTopicLink(contentV.getText().toString() + name + " "));
            addTopic(name);
        }
        contentV.setSelection(contentV.length());
        // Setting this after all the prefills keeps them from being counted as a typed #.
        lastContentLength = contentV.length();

        // Video recording wins over the camera, and the camera wins over the picker; showCamera
        // and showPhotos also accept 1, through isOn.
        if ("true".equals(addVideoFromCamera)) {
            UrlSchemeProxy.videoRecord(this).goForResult(VIDEO_RECORD);
        } else if ("true".equals(addPicFromCamera) || isOn(showCamera)) {
            picUploadLayoutV.getPicFromCamera();
        } else if ("true".equals(addPicFromPick) || "true".equals(addVideoFromLocal) || isOn(showPhotos)) {
            picUploadLayoutV.getPicFromPhoto();
        }
    }

    private boolean isOn(String value) {
        return "1".equals(value) || "true".equals(value);
    }

    /**
     * 草稿或切换版块带过来的内容
     */
    private void setPreData(JSONObject preDataJo) {
        // Only the first richContent entry is read, matching the single entry getPostJo writes; a
        // missing or empty array leaves the editor untouched.
        JSONArray richContent = preDataJo.getJSONArray("richContent");
        if (richContent == null || richContent.size() == 0) {
            return;
        }
        JSONObject item = richContent.getJSONObject(0);
        String content = item.getString("content");
        if (!TextUtils.isEmpty(content)) {
            contentV.setText(TextFaceUtil.parseTopicLink(content));
        }
        // The text has already been applied by this point, even when there are no pictures.
        JSONArray picArray = item.getJSONArray("pic");
        if (picArray == null || picArray.size() == 0) {
            return;
        }
        // Only an explicit isPic of false on the first entry switches to video mode; a missing
        // flag is treated as pictures.
        Boolean isPic = picArray.getJSONObject(0).getBoolean("isPic");
        if (isPic != null && !isPic) {
            mediatype = 2;
            showVideoLayout(true);
            videoThumbnailV.setValue(picArray);
        } else {
            mediatype = 1;
            picUploadLayoutV.setValue(picArray);
        }
    }

    @OnTextChanged(R.id.content)
    public void onContentTextChanged() {
        int length = contentV.length();
        // Counts as typing only when the text grew by exactly one character and the cursor is past
        // the start. For example, going from 5 to 6 characters with # just before the cursor opens
        // topic search with isInput yes, while pasting several characters does not.
        if (length == lastContentLength + 1 && contentV.getSelectionStart() > 0) {
            int index = contentV.getSelectionStart();
            if ("#".equals(contentV.getText().toString().substring(index - 1, index))) {
                UrlSchemeProxy.search_topic(getActivity()).circle_id(circle_id).isInput("yes").goForResult(TOPIC);
            }
        }
        // Updated on every change, including the setText calls this class makes itself.
        lastContentLength = length;
    }

    @OnClick(R.id.topic_layout)
    public void topicLayoutClick(View view) {
        // Opened without isInput, unlike the search started by typing #.
        UrlSchemeProxy.search_topic(this).circle_id(circle_id).goForResult(TOPIC);
    }

    @OnClick(R.id.at)
    public void onAt() {
        // Mentions need a logged-in user; the picked name comes back under code_select_name_click
        // and is inserted with an @ prefix.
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
            // The keyboard is hidden only when the face panel opens; closing the panel does not
            // bring it back.
            IUtil.hideSoftInput(contentV);
        }
    }

    @OnClick(R.id.picselect)
    public void picDefSelect() {
        // Pictures and a video are exclusive, so picking pictures is refused while a video is set.
        if (mediatype == 2) {
            showToast("已添加视频，删除后再选择图片");
            return;
        }
        picUploadLayoutV.onPickPic(picselectV);
    }

    @OnClick(R.id.video_layout)
    public void videoLayoutClick() {
        Ioc.get(IDialog.class).showDialog(this, "提示", "确定删除该视频吗？", new DialogCallBack() {
            @Override
            public void onClick(int what) {
                // Only the positive button clears the video and returns to the no-media state,
                // which shows the picture area again.
                if (what == DialogInterface.BUTTON_POSITIVE) {
                    videoPath = null;
                    mediatype = 0;
                    showVideoLayout(false);
                }
            }
        });
    }

    @OnClick(R.id.location)
    public void locationClick() {
        Intent intent = new Intent(this, ShowPositionActivity.class);
        startActivityForResult(intent, LOCATION);
    }

    private void showVideoLayout(boolean show) {
        // Keeps the video preview and the picture grid with its add button mutually exclusive on
        // screen.
        videoLayoutV.setVisibility(show ? View.VISIBLE : View.GONE);
        picUploadLayoutV.setVisibility(show ? View.GONE : View.VISIBLE);
        picselectV.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    private void uploadVideo() {
        showVideoLayout(true);
        // Shows the video area and hands the local file at videoPath to the thumbnail view, so
        // videoPath must be set before this is called.
        videoThumbnailV.displayVideo(new File(videoPath));
    }

    private void addTopic(String name) {
        Topic topicItem = new Topic();
        topicItem.setName(name);
        mList.add(topicItem);
        bindTopics();
    }

    /**
     * 已选话题，点击去掉
     */
    private void bindTopics() {
        // The chip row is rebuilt from mList on every change.
        topicFlowLayoutV.removeAllViews();
        for (final Topic topic : mList) {
            TextView topicV = (TextView) LayoutInflater.from(this).inflate(R.layout.tags_textview, null);
            topicV.setText(topic.getName());
            topicV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String text = contentV.getText().toString();
                    // Removes only the first occurrence of the topic text; for example, in "hi #a#
                    // ok" the name #a# sits at index 3 and leaves "hi  ok". The chip is dropped
                    // even when the text no longer contains the topic.
                    int index = text.indexOf(topic.getName());
                    if (index != -1) {
                        text = text.substring(0, index) + text.substring(index + topic.getName().length());
                        contentV.setText(TextFaceUtil.parseTopicLink(text));
                        contentV.setSelection(contentV.length());
                    }
                    mList.remove(topic);
                    bindTopics();
                }
            });
            topicFlowLayoutV.addView(topicV);
        }
        // The row is hidden once no topics remain.
        topicFlowLayoutV.setVisibility(mList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == PIC_CAMERA || requestCode == PIC_PICK) {
            // A mediatype extra of 2 means a video was chosen, and its path is the first element
            // of the JSON array in result.
            if (data != null && data.getIntExtra("mediatype", 0) == 2) {
                JSONArray jsonArray = JSONArray.parseArray(data.getStringExtra("result"));
                // A video is refused while pictures are already present, which keeps the two kinds
                // exclusive.
                if (mediatype == 1 && picUploadLayoutV.getPics().size() > 0) {
                    showToast("图片和视频不能同时发布");
                    return;
                }
                videoPath = jsonArray.getString(0);
                mediatype = 2;
                uploadVideo();
            } else {
                mediatype = 1;
                picUploadLayoutV.onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == VIDEO_RECORD) {
            // The recorder may return a still photo, which switches to picture mode, and a video,
            // which switches to video mode; when both come back, the video is applied last and
            // wins.
            String photo = data.getStringExtra("photo");
            if (!TextUtils.isEmpty(photo)) {
                mediatype = 1;
                showVideoLayout(false);
                picUploadLayoutV.setPicFilePath(photo);
                picUploadLayoutV.addPicFile();
            }
            String video = data.getStringExtra("video");
            if (!TextUtils.isEmpty(video)) {
                videoPath = video;
                mediatype = 2;
                uploadVideo();
            }
        } else if (requestCode == LOCATION) {
            int type = data.getIntExtra("type", 0);
            // A type of 0 clears the location and restores the placeholder; any other type stores
            // the address and the coordinates, which default to 0 when missing.
            if (type == 0) {
                location = null;
                locPlaceV.setText("所在位置");
            } else {
                location = data.getStringExtra("address");
                lng = data.getDoubleExtra("lng", 0);
                lat = data.getDoubleExtra("lat", 0);
                locPlaceV.setText(location);
            }
        } else if (requestCode == TOPIC) {
            boolean isDoDeal = data.getBooleanExtra("doDeal", false);
            String text = contentV.getText().toString();
            // When doDeal is set, the # typed to open the search is stripped before the topic is
            // appended; for example, "hi #" with name #abc# becomes "hi  #abc# ".
            if (isDoDeal && text.endsWith("#")) {
                text = text.substring(0, text.length() - 1);
            }
            String name = data.getStringExtra("name");
            contentV.setText(TextFaceUtil.parseTopicLink(text + " " + name + " "));
            contentV.setSelection(contentV.length());
            addTopic(name);
        } else if (requestCode == IntentUtils.code_select_name || requestCode == IntentUtils.code_select_name_click) {
            String name = data.getStringExtra("atName");
            String userId = data.getStringExtra("atUerId");
            addUser(name, userId);
            // code_select_name inserts the bare name, while code_select_name_click adds the @
            // prefix; both end with a space.
            String at = requestCode == IntentUtils.code_select_name ? name + " " : "@" + name + " ";
            // The cursor is read before setText, which resets it; for example, index 4 plus "@bob
            // " (5 characters) leaves the cursor at 9.
            int index = contentV.getSelectionStart();
            Editable editable = contentV.getText();
            editable.insert(index, at);
            contentV.setText(TextFaceUtil.parseFaceLink(contentV.getText().toString()));
            contentV.setSelection(index + at.length());
            IUtil.delayShowSoftInput(contentV);
        } else if (requestCode == CHOOSE_FORUM) {
            String circleId = data.getStringExtra("circleId");
            // Picking the same circle does nothing; a different circle hands the current content
            // and the draft id (-1 when there is none) to PostHelper.toChangeForum.
            if (circleId != null && !circleId.equals(circle_id)) {
                String fid = data.getStringExtra("fid");
                String title = data.getStringExtra("title");
                new PostHelper(getActivity(), PostHelper.ForumType.Show).setPredata(getPostJo())
                        .toChangeForum(fid, circleId, title, getIntent().getLongExtra("draftid", -1));
            }
        }
    }

    /**
     * 草稿内容，格式同 PicUploadLayout / VideoUploadView 的 getRichContentToJo
     */
    private JSONObject getPostJo() {
        String content = contentV.getText().toString();
        JSONArray richContent = new JSONArray();
        // Video content is saved only when a video exists; otherwise the picture grid's content is
        // saved, even when it is empty.
        if (mediatype == 2 && videoThumbnailV.getPic() != null) {
            richContent.add(videoThumbnailV.getRichContentToJo(content));
        } else {
            richContent.add(picUploadLayoutV.getRichContentToJo(content));
        }
        JSONObject jo = new JSONObject();
        // The title is always empty for this post type.
        jo.put("title", "");
        jo.put("richContent", richContent);
        return jo;
    }

    private boolean isUploaded() {
        return picUploadLayoutV.isUploadOk() && videoThumbnailV.checkUploadVideoOk();
    }

    private boolean toCheck() {
        // A false canPost means a request is running or has already succeeded.
        if (!canPost) {
            return false;
        }
        boolean hasVideo = mediatype == 2 && videoThumbnailV.getPic() != null;
        // The text is trimmed here, so whitespace alone does not count as content.
        if (TextUtils.isEmpty(contentV.getText().toString().trim()) && picUploadLayoutV.getPics().size() < 1 && !hasVideo) {
            showToast("请添加内容或图片!");
            return false;
        }
        if (!picUploadLayoutV.isUploadOk()) {
            showToast("图片上传中…请稍后");
            return false;
        }
        if (!videoThumbnailV.checkUploadVideoOk()) {
            showToast("视频正在上传中…请稍后");
            return false;
        }
        return true;
    }

    private void toPost() {
        // Refreshes atUserIdsStr from the current text before it is sent.
        checkUser();
        Net net = Net.url("https://app.example/mag/circle/v1/Show/contentAdd");
        net.param("circle_id", circle_id);
        net.param("content", contentV.getText().toString());
        RichContent.Pic video = videoThumbnailV.getPic();
        // In video mode the uploaded video id goes in video and its thumbnail id in pics;
        // otherwise pics holds the picture ids.
        if (mediatype == 2 && video != null) {
            net.param("video", video.videoAid);
            net.param("pics", video.thumbAid);
        } else {
            net.param("pics", picUploadLayoutV.getPicAids());
        }
        // Location and coordinates are sent together, and only when a place was chosen.
        if (!TextUtils.isEmpty(location)) {
            net.param("location", location);
            net.param("lng", lng);
            net.param("lat", lat);
        }
        if (!TextUtils.isEmpty(atUserIdsStr)) {
            net.param("users", atUserIdsStr);
        }
        // Blocks further submits before the request starts.
        canPost = false;
        net.progressMsg("发布中...");
        net.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    showToast("发布成功!");
                    // A post started from a draft deletes that draft and fires post_state_change;
                    // a value of -1 means there was no draft.
                    long draftid = getIntent().getLongExtra("draftid", -1);
                    if (draftid != -1) {
                        Ioc.get(DhDB.class).delete(DraftBean.class, "pkId=" + draftid);
                        Ioc.get(EventBus.class).fireEvent("post_state_change");
                    }
                    // With jumpTo set to "true", the app opens the link returned in the response;
                    // otherwise it fires show_post and reports RESULT_OK to the caller.
                    if ("true".equals(jumpTo)) {
                        UrlScheme.toUrl(getActivity(), JSON.parseObject(result.plain()).getString("link"));
                    } else {
                        Ioc.get(EventBus.class).fireEvent("show_post");
                        ShowPostActivity.this.setResult(RESULT_OK);
                    }
                    finish();
                } else {
                    // A failed post re-enables publishing and shows the server's message.
                    canPost = true;
                    showToast(result.msg());
                }
            }

            @Override
            public void onError() {
                super.onError();
                canPost = true;
            }
        });
    }

    public void addUser(String name, String userId) {
        AtUser user = new AtUser();
        user.setName(name);
        user.setUserId(userId);
        // Duplicates are kept here; checkUser filters them out.
        atUsers.add(user);
    }

    public String checkUser() {
        for (AtUser cd : atUsers) {
            // set.add returns false for an AtUser already seen, as judged by its equals and
            // hashCode, so newList keeps the first of each.
            if (set.add(cd)) {
                newList.add(cd);
            }
        }
        String content = contentV.getText().toString();
        atUserIdsStr = "";
        for (AtUser user : newList) {
            // Only users whose name still appears in the text are sent, matched as a substring;
            // for example, ids 12 and 34 give "12,34," with a trailing comma.
            if (!TextUtils.isEmpty(user.getName()) && content.indexOf(user.getName()) != -1) {
                atUserIdsStr += user.getUserId() + ",";
            }
        }
        return atUserIdsStr;
    }

    @Override
    public void onBackPressed() {
        // Back presses and the nav back button both go through showPostFinish.
        showPostFinish();
    }

    @OnClick(R.id.navi_back)
    public void naviBackClick() {
        showPostFinish();
    }

    public void showPostFinish() {
        boolean hasVideo = mediatype == 2 && videoThumbnailV.getPic() != null;
        // The text is not trimmed here, so whitespace-only text still brings up the prompt, while
        // a fully empty post leaves at once.
        if (TextUtils.isEmpty(contentV.getText().toString()) && picUploadLayoutV.getPics().size() < 1 && !hasVideo) {
            super.onBackPressed();
            return;
        }
        Ioc.get(IDialog.class).showDialog(getActivity(), "提示", "内容还没有发布，确定退出？", "保存草稿", "直接退出", new DialogCallBack() {
            @Override
            public void onClick(int what) {
                // A what of -1, the value of DialogInterface.BUTTON_POSITIVE, exits without
                // saving. Any other button saves a draft, passing draftid, and closes;
                // post_state_change fires only when an existing draft is being edited.
                if (what == -1) {
                    ShowPostActivity.super.onBackPressed();
                    return;
                }
                long draftid = getIntent().getLongExtra("draftid", -1);
                PostHelper.saveDraft(PostHelper.ForumType.Show, getPostJo(), circle_id, "", circleTitle, draftid);
                if (draftid != -1) {
                    Ioc.get(EventBus.class).fireEvent("post_state_change");
                }
                finish();
            }
        });
    }
}
