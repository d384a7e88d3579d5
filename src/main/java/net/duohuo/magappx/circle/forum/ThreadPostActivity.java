/*
 * Lets a user compose a forum thread: an optional title, a rich content box of text blocks with
 * pictures or videos, optional topic type chips and classified form fields loaded from the server,
 * @mentions and an emoji panel. Publishing goes toCheck, then toPost(), which waits for uploads
 * and converts the content with toThreadContent, then toPost(String), which gathers mentioned ids
 * through checkUser and sends the post. Activity results feed back into the shared state: mention
 * picks go to atUsers and the current edit box, forum switches go to PostHelper, and form picks go
 * to the active field. Leaving with unsent content offers to save a draft, which can later return
 * as predata.
 */
package net.duohuo.magappx.circle.forum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindColor;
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
import net.duohuo.core.thread.Task;
import net.duohuo.core.thread.ThreadWorker;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.PostHelper;
import net.duohuo.magappx.circle.forum.model.ThreadPostItem;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.comp.picpick.PicUploadLayout;
import net.duohuo.magappx.common.dataview.model.AtUser;
import net.duohuo.magappx.common.filter.EditInputFilter;
import net.duohuo.magappx.common.service.file.FileUploader;
import net.duohuo.magappx.common.util.CacheUtils;
import net.duohuo.magappx.common.util.IntentUtils;
import net.duohuo.magappx.common.util.TextFaceUtil;
import net.duohuo.magappx.common.view.FaceLayout;
import net.duohuo.magappx.common.view.FormFieldView;
import net.duohuo.magappx.common.view.LayoutChangeLayout;
import net.duohuo.magappx.common.view.RichContent;
import net.duohuo.magappx.common.view.RichContentEditBox;
import net.duohuo.magappx.common.view.TipTopPopWin;
import net.duohuo.magappx.main.FragmentDisplayActivity;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.main.user.model.DraftBean;

/**
 * Implements FormFieldView.FormActivity so a form field can register itself through
 * setCurrentField; results with request code 4103 are then forwarded to that field.
 */
@SchemeName("threadPost")
public class ThreadPostActivity extends MagBaseActivity implements FormFieldView.FormActivity {

    @BindView(R.id.blank) View blankV;
    @BindView(R.id.rich_content_box) RichContentEditBox richContentBox;
    @BindView(R.id.title_blank) View titleBlankV;
    @BindView(R.id.scroll_item) ScrollView scrollView;
    @BindView(R.id.facelayout) FaceLayout facelayout;
    @BindView(R.id.comment_bar) LayoutChangeLayout commentBar;
    @BindView(R.id.sort_box) LinearLayout sortBox;
    @BindView(R.id.tool_icon_add) View toolIconAddV;

    @BindColor(R.color.white) int white;
    @BindColor(R.color.grey_dark) int grey_dark;

    @BindView(R.id.post_layout) LinearLayout postLayoutV; //发帖内容

    @BindView(R.id.classify) LinearLayout classifyV; //分类信息

    /**
     * The rich content edit text that last reported a change through onEditChange; the emoji
     * panel, onFace and both @ result branches act on it.
     */
    EditText currentContentV;

    @Extra(def = "")
    String name;

    @Extra
    String fid; //版块fid

    /**
     * Selected topic type id, with empty meaning none; a value passed in marks the matching chip
     * as selected in bindType, and chip clicks overwrite it; sent as type_id only in classify
     * mode.
     */
    @Extra(def = "")
    String typeId; //主题分类

    /**
     * Sent as sortid when loading column info and as classified_id when posting; predata may
     * replace it, and it is stored in drafts.
     */
    @Extra
    String sortId; //发帖内容中的sortId

    /**
     * JSON with title, richContent and optionally sortId used to prefill the form; drafts and
     * forum switches build exactly this shape.
     */
    @Extra(def = "")
    String predata; //预写数据

    @Extra(def = "")
    String circleId;

    @Extra(def = "false")
    String jumpTo;

    @Extra(def = "false")
    String showSort;

    /**
     * Cleared before every publish attempt.
     */
    private JSONArray contentArr = new JSONArray();
    Handler mHandler = new Handler();

    private boolean isInput = true;

    private String text;

    /**
     * Publish guard: cleared right before the request is sent, set back on failure or error, and
     * left false after success so the post cannot be sent twice.
     */
    boolean canPost = true;

    @BindView(R.id.arrow) ImageView arrowV;

    @BindView(R.id.face) View faceV;

    private boolean isShowBottomTiped=false;

    /**
     * Overwritten from the server response only when the key is present; typeRequire makes toCheck
     * demand a typeId.
     */
    public boolean typeRequire = false;
    public boolean classifiedRequire = false;

    private boolean isShowPost;

    /**
     * Title input; siteConfig.title_is_must decides whether it is hidden, required or optional.
     */
    @BindView(net.duohuo.core.R.id.title) TextView titleV;

    @Inject SiteConfig siteConfig;
    @Inject FileUploader fileUploader;
    private boolean isClassify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thread_post);
        setSwipeBackEnable(false);
        IUtil.init(this);
        // A title_is_must of 1 is also enforced by toCheck; any value other than -1 or 1 falls to
        // the optional hint.
        if(siteConfig != null) {
            if(siteConfig.title_is_must == -1){ //不显示标题 直接不显示view
                titleV.setVisibility(View.GONE);
            }else if (siteConfig.title_is_must == 1 ){ //标题必填
                titleV.setHint("标题（必填）");
            }else { //标题选填
                titleV.setHint("标题（选填）");
            }
        }

        // The title bar opens the forum tree picker (choose=1) for result 2999. It refuses while
        // any picture in any block still has isUpload false, because switching carries the content
        // over to a new screen.
        findViewById(R.id.titlelayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<RichContent> contentList = richContentBox.getRichContents();
                for(RichContent richContent:contentList){
                    for(RichContent.Pic pic:richContent.pics){
                        if(!pic.isUpload){
                            showToast("文件正在上传，请稍候切换版块...");
                            return ;
                        }
                    }
                }
                Intent it = new Intent(getActivity(), FragmentDisplayActivity.class);
                it.putExtra("url", getString(R.string.app_code)+"://groupTree?choose=1");
                startActivityForResult(it, 2999);
            }
        });

        // Any navigator background other than the white colour string gets the white arrow.
        if(!"FFFFFF".equals(getString(R.string.navigator_bg))){
            arrowV.setImageResource(R.drawable.navi_arrow_white);
        }

        // Focusing the title hides the comment bar and emoji panel, because those tools act on
        // content blocks.
        titleV.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                commentBar.setVisibility(View.GONE);
                facelayout.hide();
            }
        });

        postLayoutV.setVisibility( !isShowPost ? View.VISIBLE : View.GONE);

        setTitle(name);
        setListener();

        // Each time a block is edited it becomes currentContentV, the emoji panel is bound to it,
        // and its filters are replaced by one EditInputFilter built with the current user id.
        richContentBox.setOnEditChange(new RichContentEditBox.OnEditChange() {
            @Override
            public void onEditChange(EditText v) {
                currentContentV = v;
                facelayout.bindContentView(currentContentV);
                commentBar.setVisibility(View.VISIBLE);
                currentContentV.setFilters(new InputFilter[]{new EditInputFilter(getActivity(),Ioc.get(UserPreference.class).getUserId()+"")});
            }
        });

        // Prefill from predata: the title and rich content are always applied, while sortId is
        // replaced only when the prefill carries a non-empty one.
        if(!TextUtils.isEmpty(predata)){
            JSONObject preDataJo = JSON.parseObject(predata);
            if(!TextUtils.isEmpty("title")){
                titleV.setText(preDataJo.getString("title"));
            }

            JSONArray richContent = preDataJo.getJSONArray("richContent");
            richContentBox.setRichContentData(richContent);

            if(!TextUtils.isEmpty(preDataJo.getString("sortId"))){
                this.sortId = preDataJo.getString("sortId");
            }

        }

        // Only emptiness is tested, so any non-empty showSort, including the default text "false",
        // enables classify mode. That mode loads types and fields and adds them to the post.
        isClassify = !TextUtils.isEmpty(showSort) ? true : false;

        if(isClassify)
            toNet();
    }

    /**
     * Shows a one-time guide popup. The cached flag is set to true when the popup is built, so
     * later calls skip it.
     */
    private void showBottomTip() {
        isShowBottomTiped = CacheUtils.getBoolean(getActivity(), "threadPostActivity_left_tip");
        if(!isShowBottomTiped){
            // The background step only sleeps about 400 ms; the popup is then built on the UI
            // thread.
            ThreadWorker.execute(new Task(getActivity()){
                @Override
                public void doInBackground() {
                    super.doInBackground();
                    try {
                        Thread.sleep(400);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void doInUI(Object t, Integer what) {
                    super.doInUI(t, what);
                    // The activity may have been destroyed during the delay, and building a popup
                    // on it would then be pointless.
                    if(ThreadPostActivity.this.isDestroyed()) return;
                    CacheUtils.putBoolean(ThreadPostActivity.this.getActivity(), "threadPostActivity_left_tip", true);
                    TipTopPopWin  pop = new TipTopPopWin(ThreadPostActivity.this.getActivity());
                    pop.changeButtonStyle();

                    // Highlights the add tool icon; the arrow image below is positioned from that
                    // point's y and height.
                    TipTopPopWin.Point point = new TipTopPopWin.Point(toolIconAddV);
                    pop.addViewCirclePoint(point);

                    ImageView imageView = new ImageView(ThreadPostActivity.this.getActivity());
                    imageView.setImageResource(R.drawable.coverguide_arrow_bottom);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            IUtil.dip2px(ThreadPostActivity.this.getActivity() , 80), IUtil.dip2px(ThreadPostActivity.this.getActivity() , 80));
                    // Places the arrow just under the highlighted view: top margin = point.y +
                    // point.h.
                    params.topMargin = point.y+point.h;
                    params.addRule(RelativeLayout.CENTER_VERTICAL,1);
                    params.leftMargin = IUtil.dip2px(ThreadPostActivity.this.getActivity(), 30);
                    pop.addView(imageView , params);

                    ImageView image = new ImageView(ThreadPostActivity.this.getActivity());
                    image.setId(net.duohuo.core.R.id.icon);
                    image.setImageResource(R.drawable.cover_help_professionalpost);
                    // The help image is the display width minus 40dp wide, shifted 80dp right, and
                    // lifted by half the display height plus 80dp.
                    RelativeLayout.LayoutParams imageVparams = new RelativeLayout.LayoutParams(
                            IUtil.getDisplayWidth() - IUtil.dip2px(ThreadPostActivity.this.getActivity(),40), ViewGroup.LayoutParams.WRAP_CONTENT);
                    imageVparams.leftMargin=IUtil.dip2px(ThreadPostActivity.this.getActivity(), 80);
                    imageVparams.bottomMargin= IUtil.getDisplayHeight() /2 +IUtil.dip2px(ThreadPostActivity.this.getActivity(), 80);
                    imageVparams.addRule(RelativeLayout.CENTER_VERTICAL,1);
                    pop.addView(image , imageVparams);

                    pop.show(ThreadPostActivity.this.getActivity());
                }
            });
        }
    }

    @OnClick(R.id.tool_icon_img)
    public void addRichContent(){
        richContentBox.addContent();
    }

    @OnClick(R.id.tool_icon_at)
    public void onAt(){
        if (UserApi.checkLogin()) {
            UrlSchemeProxy.atFans(ThreadPostActivity.this).user_id(""+Ioc.get(UserPreference.class).getUserId()).goForResult(IntentUtils.code_select_name_click);
        }else{
            UrlSchemeProxy.login(ThreadPostActivity.this).go();
        }
    }

    /**
     * Loads topic types and classified fields for fid/sortId with a progress dialog, then builds
     * the chips and form fields from the response data.
     */
    private void toNet(){
        Net request = Net.url("https://app.forum-host.example/mag/circle/v1/Forum/threadAddColumnInfo");
        request.param("fid", fid);
        request.param("sortid", sortId);
        request.showProgress(true);
        request.get(new net.duohuo.core.net.Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success() && result.json().containsKey("data")) {
                    ThreadPostItem postItem = JSON.parseObject(result.getData().toJSONString(), ThreadPostItem.class);
                    if (postItem!=null) {
                        // Chips and their blank spacer are shown only for a non-empty types list;
                        // for example, two types give two chips and a visible sortBox.
                        boolean showSortView = postItem.getTypes() != null && postItem.getTypes().size() > 0 ? true : false;
                        postLayoutV.setVisibility(View.VISIBLE);
                        sortBox.setVisibility( showSortView? View.VISIBLE : View.GONE );
                        blankV.setVisibility(showSortView ? View.VISIBLE : View.GONE );
                        if (showSortView) {
                            bindType(postItem.getTypes());
                        }

                        JSONArray classifyJson = result.getData().getJSONArray("classifieds");
                        // A missing or empty classifieds array hides the title spacer and builds
                        // no fields.
                        boolean showClassifyView = classifyJson != null && classifyJson.size() > 0 ? true : false;
                        titleBlankV.setVisibility(showClassifyView? View.VISIBLE : View.GONE);
                        if(showClassifyView){
                            bindClassify(classifyJson);
                        }
                        if (result.getData().getBoolean("type_require")!=null) {
                            typeRequire = result.getData().getBoolean("type_require");
                        }
                        if (result.getData().getBoolean("classified_require")!=null) {
                            classifiedRequire = result.getData().getBoolean("classified_require");
                        }

                        //滑动到最上方
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                scrollView.fullScroll(View.FOCUS_UP);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Classified form fields in server order; validation walks this order and stops at the first
     * failure.
     */
    List<FormFieldView> fields = new ArrayList<>();

    /**
     * Builds one FormFieldView per JSON object inside classifyV, in array order.
     */
    private void bindClassify(JSONArray classifieds) {
        for(int i =0;i<classifieds.size() ; i++){
            FormFieldView fieldView = new FormFieldView(this,classifyV,classifieds.getJSONObject(i));
            fields.add(fieldView);
        }
    }

    /**
     * Rebuilds the chip row: old chips are removed, and each type becomes a TextView chip that
     * carries its TypesBean as a tag.
     */
    private void bindType(List<ThreadPostItem.TypesBean> types) {
        sortBox.removeAllViews();
        int padding = IUtil.dip2px(this, 8);
        int tenPad = IUtil.dip2px(this, 10);
        View.OnClickListener onClick = new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // The click restyles every sibling in the row, so exactly one chip looks selected.
                // typeId is then taken from the clicked chip's tag; a chip without a tag stops the
                // loop.
                ViewGroup linear =  (ViewGroup)v.getParent();
                for(int i =0;i<linear.getChildCount();i++) {
                    TextView textV = (TextView) linear.getChildAt(i);
                    textV.setBackgroundResource(textV.equals(v) ? R.drawable.btn_round_link_n : R.drawable.bg_round_grey );
                    textV.setTextColor( textV.equals(v) ? white : grey_dark);
                    ThreadPostItem.TypesBean typesBean = (ThreadPostItem.TypesBean) v.getTag();
                    if(typesBean==null) break;
                    ThreadPostActivity.this.typeId=typesBean.getId()+"";
                }
            }
        };
        for(int i =0;i<types.size();i++){
            TextView textView = (TextView)LayoutInflater.from(this).inflate(R.layout.text_sort,null);
            textView.setTextColor(grey_dark);
            textView.setText(types.get(i).getName());
            // The preselected match compares ids as strings; for example, typeId "3" highlights
            // the chip whose type id is 3.
            if (!TextUtils.isEmpty(typeId) && typeId.equals(types.get(i).getId()+"")) {
                textView.setBackgroundResource(R.drawable.btn_round_link_n);
                textView.setTextColor(white);
            }else{
                textView.setBackgroundResource(R.drawable.bg_round_grey);
            }
            textView.setOnClickListener(onClick);
            textView.setTag(types.get(i));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = tenPad;
            sortBox.addView(textView,params);
        }
    }

    private void setListener() {
        // The "发布" action runs toCheck first, and publishes only when it passes.
        getNavigator().setActionText("发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean flag = toCheck();
                if (flag) {
                    contentArr.clear();
                    toPost();
                }
            }
        });
    }

    /**
     * 表单验证,未通过时提示第一条错误信息。
     */
    public void validate(){
        // Gathers each passing field's value under its name into a local object that is not used
        // further.
        JSONObject data  = new JSONObject();
        for(FormFieldView field : fields){
            FormFieldView.ValidateInfo info = field.validate();
            if(!info.validate){
                showToast(info.msg);
                return;
            }
            data.put(field.geName(),field.getValue());
        }
    }

    /**
     * Returns false while canPost is false, when a required type is missing, or when a required
     * title is empty. Classified fields are checked later, in toPost(String).
     */
    private boolean toCheck(){
        if (canPost) {
            if (typeRequire && TextUtils.isEmpty(typeId)) {
                showToast("请选择主题分类");
                return false;
            }
            if(siteConfig!=null){
                if(siteConfig.title_is_must == 1 &&  TextUtils.isEmpty(titleV.getText().toString())){
                    showToast("请填写标题");
                    return false;
                }
            }
            return true;
        }
        return false;
    }


    private void toPost(String content) {
        if (canPost) {
            // Rebuilds atUserIdsStr before it is read below.
            checkUser();

            String title = titleV.getText().toString();
            Net request = Net.url("https://app.forum-host.example/mag/circle/v1/Forum/threadAdd");
            // An empty title is left out of the request entirely.
            if (!TextUtils.isEmpty(title))
                request.param("title", title);

            request.param("content", content);
            request.param("fid", fid);
            request.param("circle_id", circleId); //圈子id

            if(!TextUtils.isEmpty(atUserIdsStr)){
                request.param("users", atUserIdsStr);
            }

            if (isClassify) {
                //分类信息
                for(FormFieldView field : fields){
                    FormFieldView.ValidateInfo info = field.validate();
                    if(!info.validate){
                        showToast(info.msg);
                        return;
                    }

                    // Empty string values and null arrays are skipped, as are fields with an empty
                    // key; other values are sent under the field's key.
                    if(field.getValue() instanceof String){ //为空的时候不传
                        String value = (String)field.getValue();
                        if(TextUtils.isEmpty(value)){
                            continue;
                        }
                    }
                    if(field.getValue() instanceof JSONArray){ //为空的时候不传
                        JSONArray valueArr = (JSONArray)field.getValue();
                        if(valueArr ==null){
                            continue;
                        }
                    }
                    if (!TextUtils.isEmpty(field.getKey())) {
                        request.param(field.getKey(), field.getValue());
                    }
                }
                request.param("classified_id",sortId);
                request.param("type_id",typeId);

            }
            canPost = false;

            request.progressMsg("发布中...");
            request.post(new net.duohuo.core.net.Task<Result>() {

                @Override
                public void onResult(Result result) {

                    if (result.success()) {
                        showToast("发布成功!");
                        // -1 is the value of Activity.RESULT_OK.
                        ThreadPostActivity.this.setResult(-1);

                        // When this post came from a draft (a draftid extra other than -1), that
                        // draft row is deleted by pkId and listeners are told through
                        // post_state_change.
                        if(getIntent().getLongExtra("draftid",-1) != -1){
                            Ioc.get(DhDB.class).delete(DraftBean.class, "pkId="+getIntent().getLongExtra("draftid",-1));
                            Ioc.get(EventBus.class).fireEvent("post_state_change");
                        }
                        // Opens the link field of the raw response, then closes this screen.
                        UrlScheme.toUrl(getActivity() , JSON.parseObject(result.plain()).getString("link"));
                        finish();
                        canPost = false;
                    }else{
                        canPost = true;
                    }
                    // The server message is shown for success and failure alike.
                    showToast(result.msg());
                }

                @Override
                public void onError() {
                    super.onError();
                    canPost = true;
                }
            });
        }
    }

    @OnClick(R.id.face)
    public void onFace(View v){
        // Toggles the emoji panel; opening it hides the keyboard of the current block.
        if(facelayout.isShow()){
            facelayout.hide();
        }else{
            facelayout.show();
            IUtil.hideSoftInput(currentContentV);
        }
    }

    private FormFieldView fieldView;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; cancelled pickers change nothing.
        if (resultCode == Activity.RESULT_OK) {
            if(requestCode == 4103 ){
                if(fieldView!=null){
                    fieldView.onActivityResult(requestCode,resultCode,data);
                }
            } else  if (requestCode==IntentUtils.code_select_name) {
                // This branch inserts the picked name without a leading "@", unlike the click
                // branch. With a cursor at 5 and the name "abc", "abc " is inserted and the cursor
                // moves to 5+1+3 = 9.
                String atName = data.getStringExtra("atName");
                String atUerId = data.getStringExtra("atUerId");
                addUser(atName, atUerId);
                int curr = currentContentV.getSelectionStart();
                Editable edit = currentContentV.getText();

                edit.insert(curr, atName + " ");
                // The text is re-parsed for face links and set again, and then the cursor is
                // restored from the offset computed before.
                currentContentV.setText(TextFaceUtil.parseFaceLink(currentContentV.getText().toString()));
                currentContentV.setSelection(curr + 1 + atName.length());
                IUtil.delayShowSoftInput(currentContentV);
            }else if(requestCode == IntentUtils.code_select_name_click){ //从点击 @进来
                String atName = data.getStringExtra("atName");
                String atUerId = data.getStringExtra("atUerId");
                addUser(atName, atUerId);
                int curr = currentContentV.getSelectionStart();
                Editable edit = currentContentV.getText();

                // "@abc " inserted at cursor 5 puts the cursor at 5+2+3 = 10, after the trailing
                // space.
                edit.insert(curr, "@"+atName + " ");
                currentContentV.setText(TextFaceUtil.parseFaceLink(currentContentV.getText().toString()));
                currentContentV.setSelection(curr + 2 + atName.length());

                IUtil.delayShowSoftInput(currentContentV);
            } else if(requestCode == 2999){ //转换版块
                String circleId = data.getStringExtra("circleId");
                if(!this.circleId.equals(circleId)){
                    String fid = data.getStringExtra("fid");
                    String title = data.getStringExtra("title");
                    JSONObject jo = new JSONObject();
                    jo.put("title" , titleV.getText().toString());
                    jo.put("richContent",richContentBox.getRichContentArray());

                    new PostHelper(getActivity(),PostHelper.ForumType.Discuzz).setPredata(jo).toChangeForum(fid,circleId,title,getIntent().getLongExtra("draftid",-1));
                }
            }else {
                // Any other request code, such as picture or video picks, goes to the rich content
                // box.
                richContentBox.onActivityResult(requestCode, resultCode,data);
            }
        }
    }

    @Override
    public void setCurrentField(FormFieldView formV) {
        fieldView = formV;
    }

    @Override
    public void setPicupload(PicUploadLayout upload) {

    }

    @Override
    public void onBackPressed() {
        showPostFinish();
    }

    @OnClick(R.id.icon_back)
    public void naviBackClick(){
        showPostFinish();
    }

    public void showPostFinish(){
        // With no title and an empty content box, the screen closes without asking.
        if(richContentBox.isEmpty() &&  TextUtils.isEmpty(titleV.getText().toString()) ){
            super.onBackPressed();
        }else {
            Ioc.get(IDialog.class).showDialog(getActivity(), "提示", "内容还没有发布，确定退出？",
                    "保存草稿", "直接退出", new DialogCallBack() {
                        @Override
                        public void onClick(int position) {
                            // Position -1 leaves without saving. Any other position saves a draft
                            // of title, rich content and sortId under the draftid extra (-1 when
                            // absent) and then finishes.
                            if (position == -1) {
                                ThreadPostActivity.super.onBackPressed();
                                return ;
                            }
                            JSONObject jo = new JSONObject();
                            jo.put("title" , titleV.getText().toString());
                            jo.put("richContent",richContentBox.getRichContentArray());
                            jo.put("sortId",sortId);

                            PostHelper.saveDraft(PostHelper.ForumType.Discuzz,jo, circleId,fid,name,getIntent().getLongExtra("draftid",-1));
                            // The post_state_change event fires only when an existing draft was
                            // updated.
                            if(getIntent().getLongExtra("draftid",-1) != -1){
                                Ioc.get(EventBus.class).fireEvent("post_state_change");
                            }
                            finish();
                        }
                    });
        }
    }

    /**
     * Refuses to publish while any picture or video of any block is still uploading; otherwise it
     * converts the blocks and sends them.
     */
    public void toPost(){
        List<RichContent> contentList = richContentBox.getRichContents();
        String rich = JSON.toJSONString(contentList);
        List<Boolean> isUploads = new ArrayList<>();
        for(RichContent richContent:contentList){
            for(RichContent.Pic pic:richContent.pics){
                if(!pic.isUpload){
                    showToast("文件正在上传，请稍候...");

                    return ;
                }
            }
        }
        toPost(toThreadContent(contentList));
    }

    // 把富文本内容转换成帖子内容的JSON字符串
    public String toThreadContent(List<RichContent> contents){
        JSONArray array = new JSONArray();
        for(RichContent richContent : contents){
            String content = richContent.content;
            if(!TextUtils.isEmpty(content)){
                JSONObject textJson = new JSONObject();
                textJson.put("type","text");
                textJson.put("content",content);
                array.add(textJson);
            }
            List<RichContent.Pic> pics = richContent.pics;
            if(pics!=null && pics.size()>0){
                for(int i = 0 ; i < pics.size() ; i++){
                    RichContent.Pic pic = pics.get(i);
                    JSONObject picJo = new JSONObject();
                    // A video entry lists its video_aid together with its thumbnail's pic_aid; a
                    // picture entry lists only its aid.
                    if(!pic.isPic){
                        picJo.put("type","video");
                        JSONArray ziArray = new JSONArray();
                        JSONObject ziJo = new JSONObject();
                        ziJo.put("video_aid" , pic.videoAid);
                        ziJo.put("pic_aid" , pic.thumbAid);
                        ziArray.add(ziJo);
                        picJo.put("list",ziArray);
                    }else{
                        picJo.put("type","img");
                        JSONArray ziArray = new JSONArray();
                        ziArray.add(pic.aid);
                        picJo.put("list",ziArray);
                    }
                    array.add(picJo);
                }

            }
        }
        return array.toJSONString();
    }

    List<AtUser> atUsers = new ArrayList<>();
    /**
     * Records every pick, repeats included; checkUser removes the duplicates.
     */
    public void addUser(String name,String userId){
        AtUser user = new AtUser();
        user.setName(name);
        user.setUserId(userId);
        atUsers.add(user);
    }

    /**
     * set, newList and atUserIdsStr are fields, so their contents carry over between calls of
     * checkUser.
     */
    String atUserIdsStr = "";
    HashSet<AtUser> set = new HashSet<>();
    List<AtUser> newList = new ArrayList<>();
    public String checkUser(){
        //去重
        for (AtUser cd : atUsers) {
            // Duplicates are judged by the HashSet's equality for AtUser; first occurrences keep
            // their order in newList.
            if (set.add(cd)) {
                newList.add(cd);
            }
        }

        //内容转换
        String content = "";
        List<RichContent> contentList = richContentBox.getRichContents();
        for(RichContent richContent:contentList){
            content += richContent.content;
        }

        for(AtUser atUser : newList){
            // A user without a name is skipped, so an empty name cannot match every text.
            if(TextUtils.isEmpty(atUser.getName())){
                continue;
            }
            if(content.indexOf(atUser.getName()) != -1){
                atUserIdsStr += atUser.getUserId() + ",";
            }
        }

        return atUserIdsStr;
    }

}
