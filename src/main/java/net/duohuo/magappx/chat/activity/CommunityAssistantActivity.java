/*
 * Runs a chat screen for one assistant, backed by CommunityDbBean rows stored locally and keyed by
 * the assistant id extra. On start it marks this assistant's unread rows read and shows the newest
 * page from the database. It then sets up the bottom bar, which is either a custom menu (from the
 * menu extra or fetched from the server) or a text box with emoji, camera and album inputs.
 * Pulling down pages older rows out of the database by offset. When the database runs dry, it
 * fetches older messages from the server, stores the unseen ones and pages again. Sent text and
 * uploaded pictures are posted to the server, saved as the user's own rows and appended to the
 * list.
 */
package net.duohuo.magappx.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.FileUtil;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.ImageUtil;
import net.duohuo.core.util.PhotoUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.chat.adapter.CommunityAdapter;
import net.duohuo.magappx.chat.bean.CommunityAssistantBean;
import net.duohuo.magappx.chat.bean.CommunityDbBean;
import net.duohuo.magappx.chat.view.CustomMenuPopupWindow;
import net.duohuo.magappx.chat.view.CustomMenuView;
import net.duohuo.magappx.common.activity.PhotoPagerActivity;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.comp.picpick.PicPickAlbumActivity;
import net.duohuo.magappx.common.service.file.FileUploader;
import net.duohuo.magappx.common.util.Constants;
import net.duohuo.magappx.common.util.SwitchAnimationUtil;
import net.duohuo.magappx.common.view.FaceLayout;
import net.duohuo.magappx.common.view.RichContent.Pic;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;

@SchemeName("assistant")
public class CommunityAssistantActivity extends MagBaseActivity {

    @BindView(R.id.chat_main_recyclerView)
    RecyclerView chatMainRecyclerView;
    @BindView(R.id.chat_main_refresh)
    SwipeRefreshLayout chatMainRefresh;
    @BindView(R.id.chat_ll_bottom)
    View chatLLBottomV;
    @BindView(R.id.chat_more)
    ImageView chatMoreV;
    @BindView(R.id.mail_chat_et)
    EditText mailChatEt;
    @BindView(R.id.chat_bottom_send)
    TextView chatBottomSend;
    /**
     * Offset into this assistant's rows ordered newest first. It advances by each page read and by
     * each message sent, so the next page starts past rows already on screen. Example: a first
     * page of 20 rows sets it to 20; a later page of 7 rows makes it 27.
     */
    private int prePage = 0;
    /**
     * Rows per database page. It starts at 20 but is replaced by the size of each non-empty server
     * batch, so every later page uses that batch size.
     */
    private int pageCount = 20;
    /**
     * Creation time sent to the server as the cut-off for older messages. A value of 0 means not
     * yet known; initAdapter fills it from its first page.
     */
    private long preHistoryLastTime = 0;
    private List<CommunityDbBean> preList;
    /**
     * Rows of the first page; the adapter is built on this list, and shiftDistance reads from it.
     */
    private List<CommunityDbBean> latelyList;
    @BindView(R.id.facelayout)
    FaceLayout facelayout;
    /**
     * Assistant id. When it is null, onCreate skips menus, loading, paging and the navigator
     * action, leaving only the layout and title.
     */
    @Extra
    String id;

    /**
     * Cached layout manager of the list. The runnable posted by moveToLately reads it after
     * layout.
     */
    private LinearLayoutManager moveManager;
    @BindColor(R.color.grey_light_deep)
    int grey_light_deep;
    @BindString(R.string.navigator_bg)
    String navigatorbgStr;

    private CommunityAdapter adapter;

    @Inject
    DhDB db;

    private CustomMenuPopupWindow popupWindow;
    private TextView[] textViews = new TextView[6];
    private int childCount = 6;
    /**
     * icon and iconName are parallel arrays. Their order fixes the grid positions handled in
     * onItemClick: 0 is the camera, 1 is the album.
     */
    private int[] icon = {R.drawable.icon_takephotos_press, R.drawable.icon_photos_press};
    private String[] iconName = {"拍照", "相册"};
    private List<Map<String, Object>> moreView = new ArrayList<>();
    /**
     * True when the next tap on the face button should open the emoji panel; false when it should
     * close it.
     */
    boolean isShowFace = true;

    @BindColor(R.color.grey_bg)
    int grey_bg;
    @BindView(R.id.menu_gv)
    GridView menuGv;
    @BindView(R.id.gv_ll)
    View gvLl;

    @Inject
    FileUploader fileUploader;

    /**
     * JSON array text describing the custom bottom menu. When it is empty, the menu is requested
     * from the server instead.
     */
    @Extra
    String menu;
    @Extra
    String type;
    @Extra String isServiceChat;
    @BindView(R.id.leftkeyboard)
    View leftkeyboardV;
    @BindView(R.id.leftlist)
    View leftlistV;
    @BindView(R.id.customlayout)
    CustomMenuView customlayoutV;
    @BindView(R.id.bottom_menu_layout)
    View bottomMenuLayoutV;
    /**
     * Title for the bar; a built-in default is used when the extra is absent.
     */
    @Extra(def = "社区助手")
    String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_assistant);
        setTitle(name);
        // The left keyboard switch is offered only in service chat mode.
        leftkeyboardV.setVisibility(Constants.SERVICE_CHAT_TYPE.equals(isServiceChat) ? View.VISIBLE:View.GONE);
        if (id != null) {
            //显示底栏
            if (!TextUtils.isEmpty(menu)) {
                // A non-empty array fills the custom menu. An empty array or null result hides the
                // menu and its toggle, and falls back to the input bar, which stays hidden outside
                // service chat mode.
                JSONArray menuArray = JSON.parseArray(menu);
                if (menuArray != null && menuArray.size() > 0) {
                    customlayoutV.setData(menuArray);
                } else {
                    chatLLBottomV.setVisibility(Constants.SERVICE_CHAT_TYPE.equals(isServiceChat) ? View.VISIBLE:View.GONE);
                    leftlistV.setVisibility(View.GONE);
                    bottomMenuLayoutV.setVisibility(View.GONE);
                }
            } else {
                // Without a menu extra, the menu is loaded for this id. An unsuccessful result
                // leaves the bars as inflated, and an empty list is handled like an empty menu
                // extra.
                Net net = Net.url(API.Chat.customMenu);
                net.param("id", id);
                net.showProgress(false);
                net.get(new Task<Result>() {

                    @Override
                    public void onResult(Result result) {
                        if (result.success()) {
                            if (result.getList() == null || result.getList().size() == 0) {
                                chatLLBottomV.setVisibility(Constants.SERVICE_CHAT_TYPE.equals(isServiceChat) ? View.VISIBLE:View.GONE);
                                leftlistV.setVisibility(View.GONE);
                                bottomMenuLayoutV.setVisibility(View.GONE);
                            } else {
                                customlayoutV.setData(result.getList());
                            }
                        }
                    }
                });
            }


            IUtil.init(this);
            // Rows still unread for this assistant are marked read as soon as the screen opens,
            // before any page is shown.
            List<CommunityDbBean> beans = db.queryList(CommunityDbBean.class, "is_read = 0 and " + "assistant_id" + " = ? order by create_time desc ", id);
            updateDb(beans);
            initBottomLayout();
            initView();
            // initAdapter must run before moveToLately, which reads the adapter's item count. It
            // also sets the prePage offset that later refreshes continue from.
            initAdapter();
            moveToLately();
            loadMoreMessage();
            //右侧点击事件
            getNavigator().setAction("FFFFFF".equals(navigatorbgStr) ? R.drawable.navi_icon_assistant : R.drawable.navi_icon_white_assistant , new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlSchemeProxy.communityInfo(getActivity()).assistantId(id)
                            .go();
                }
            });
        }
    }

    private void initView() {
        // The attachment grid always starts hidden, so the first tap on the more button in
        // onChatMoreClick opens it.
        if (gvLl.getVisibility() == View.VISIBLE) {
            gvLl.setVisibility(View.GONE);
        }
        facelayout.bindContentView(mailChatEt);
        mailChatEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The send and more buttons swap: any text shows send, and an empty box shows
                // more.
                boolean isInput = s.length() > 0;
                chatBottomSend.setVisibility(isInput ? View.VISIBLE : View.GONE);
                chatMoreV.setVisibility(isInput ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void initBottomLayout() {
        // Clearing first keeps the grid from repeating items if this method runs again.
        moreView.clear();
        for (int i = 0; i < icon.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("image", icon[i]);
            map.put("text", iconName[i]);
            moreView.add(map);
        }
        String[] from = {"image", "text"};
        SimpleAdapter simpleAdapter = new SimpleAdapter(this, moreView, R.layout.input_menu_item, from, new int[]{R.id.img_icon, R.id.img_text});
        menuGv.setAdapter(simpleAdapter);
    }

    private void loadMoreMessage() {
        chatMainRefresh.setColorSchemeResources(R.color.link, R.color.blue, R.color.yellow, R.color.red);
        chatMainRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The page is read 600 ms after the pull, via a Handler on the main thread. The
                // spinner is stopped right after the read, whether or not any rows were found.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        queryHistoryFromDb(true, true);
                        chatMainRefresh.setRefreshing(false);
                    }
                }, 600);

            }
        });

    }

    /**
     * Reads pageCount rows at offset prePage and hands them to the adapter. isRquestNet lets an
     * empty page fall back to queryHistoryFromNet. isMove scrolls to the index equal to the batch
     * size. Example: with prePage 20 and pageCount 20, it reads the 21st to 40th newest rows and
     * moves prePage to 40.
     */
    public void queryHistoryFromDb(boolean isRquestNet, boolean isMove) {
        List<CommunityDbBean> messageList = db.queryList(CommunityDbBean.class, "assistant_id" + " = ? order by create_time desc limit ?,? ", id, prePage, pageCount);
        if (messageList != null && messageList.size() > 0) {
            // Sorted with the comparator that CommunityDbBean implements. The first element after
            // sorting then supplies preHistoryLastTime for the next server request.
            Collections.sort(messageList, new CommunityDbBean());
            adapter.addAll(messageList);
            prePage += messageList.size();
            if (isMove) {
                moveToPosition(messageList.size());
            }
            preHistoryLastTime = messageList.get(0).create_time;
        } else {
            // The first open and pull-to-refresh pass true. The network callback passes false, so
            // an empty page there cannot start another request.
            if (isRquestNet) {
                queryHistoryFromNet();
            }
        }
    }

    /**
     * 指定位置上面
     *
     * @param position
     */
    private void moveToPosition(int position) {
        // Scrolls only when the index exists in the adapter.
        if (adapter.getItemCount() > position) {
            moveManager = (LinearLayoutManager) chatMainRecyclerView.getLayoutManager();
            moveManager.scrollToPositionWithOffset(position, shiftDistance(position));
        }
    }

    /**
     * Offset used by moveToPosition. It reads the entries at position and position - 1 of
     * latelyList and returns 0, which puts the target row at the top edge.
     */
    private int shiftDistance(int position) {
        CommunityDbBean communityDbBean = latelyList.get(position);
        CommunityDbBean lastDbBean = position > 0 ? latelyList.get(position - 1) : null;
        return 0;
    }

    /**
     * True when two millisecond timestamps are less than five minutes (300000 ms) apart, in either
     * order. Example: 1000 and 300999 differ by 299999 and pass; a gap of exactly 300000 does not.
     */
    private boolean isCloseEnough(long l, long l1) {
        long subtract = l - l1;
        if (subtract < 0) {
            //本来是负数
            subtract = -subtract;
        }
        if (subtract < 5 * 60 * 1000) {
            return true;
        }
        return false;
    }


    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        // First page: the newest pageCount rows, starting from offset prePage, which is 0 on the
        // first call.
        latelyList = db.queryList(CommunityDbBean.class, "assistant_id" + " = ? order by create_time desc limit ?,? ", id, prePage, pageCount);
        if (latelyList != null && latelyList.size() > 0) {
            Collections.sort(latelyList, new CommunityDbBean());
            // Set only while still unknown, so a cut-off time already set is kept.
            if (preHistoryLastTime == 0) {
                preHistoryLastTime = latelyList.get(0).create_time;
            }
            prePage += latelyList.size();
        }

        adapter = new CommunityAdapter(this, latelyList);
        chatMainRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        chatMainRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new CommunityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ImageView voiceNumsView, View messageLayout, String link, int position, int type) {
                // 图片
                if (type == 5) {
                    Intent intent = new Intent(getActivity(), PhotoPagerActivity.class);
                    String[] pics = new String[1];
                    pics[0] = link;
                    intent.putExtra("pics", pics);
                    startActivity(intent);
                } else {
                    if (!TextUtils.isEmpty(link)) {
                        UrlScheme.toUrl(getActivity(), API.fixUrl(link));
                    }
                }
            }
        });
        // With no stored rows, the history query runs with the network fallback allowed and
        // without scrolling.
        if (latelyList == null || latelyList.size() == 0) {
            queryHistoryFromDb(true, false);
        }
    }

    /**
     * 网络请求历史记录
     */
    private void queryHistoryFromNet() {
        // Asks the server for this assistant's messages older than preHistoryLastTime.
        Net net = Net.url("https://api.example/mag/operative/v1/assistant/pullOldAssistantMsg");
        net.param("last_time", preHistoryLastTime);
        net.param("assistant_id", id);
        net.showProgress(false);
        net.get(new Task<Result>() {

            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    List<CommunityAssistantBean> list = JSON.parseArray(result.getList().toJSONString(), CommunityAssistantBean.class);
                    int newMessageCount = 0;
                    if (list != null && list.size() != 0) {
                        // The next database page reads as many rows as this batch held. Example: a
                        // batch of 12 makes pageCount 12 from here on.
                        pageCount = list.size();
                        for (int i = 0; i < list.size(); i++) {
                            CommunityAssistantBean assistantBean = list.get(i);
                            // Deduplicates by item_id: a message already stored is not saved again
                            // and is not counted as new.
                            CommunityDbBean communityDbBean = db.queryFrist(CommunityDbBean.class, "item_id = ?", assistantBean.getId());
                            if (communityDbBean == null) {
                                //保存
                                newMessageCount++;
                                CommunityDbBean communityDbBean1 = new CommunityDbBean();
                                communityDbBean1.item_id = assistantBean.getId();
                                communityDbBean1.content = assistantBean.getContent();
                                communityDbBean1.create_time = assistantBean.getCreateTime();
                                communityDbBean1.is_json = assistantBean.getIsJson();
                                communityDbBean1.is_pic = assistantBean.getIsPic();
                                communityDbBean1.assistant_id = assistantBean.getAssistantId();
                                communityDbBean1.assistant_head = assistantBean.getAssistantHead();
                                // The picture's width, height and url are kept together as one
                                // JSON string in the pic column.
                                if (assistantBean.getPic() != null) {
                                    JSONObject pic = new JSONObject();
                                    pic.put("width", assistantBean.getPic().getWidth());
                                    pic.put("height", assistantBean.getPic().getHeight());
                                    pic.put("url", assistantBean.getPic().getUrl());
                                    communityDbBean1.pic = pic.toJSONString();
                                }
                                // Fetched history is stored as already read.
                                communityDbBean1.is_read = 1;
                                db.save(communityDbBean1);
                            }

                            // The first item of the batch becomes the cut-off time for the next
                            // request.
                            if (i == 0) {
                                preHistoryLastTime = assistantBean.getCreateTime();
                            }
                        }

                        // Pages the stored rows again without the network fallback. A batch made
                        // only of known messages still pages but ends with a no-more-messages
                        // toast. An empty batch does neither.
                        queryHistoryFromDb(false, true);
                        if (newMessageCount == 0) {
                            showToast("没有更多消息了");
                        }
                    }
                }
            }
        });
    }

    /**
     * 滑动到最底部
     */
    private void moveToLately() {
        // Nothing to scroll to when the adapter is empty.
        if (adapter.getItemCount() > 0) {
            moveManager = (LinearLayoutManager) chatMainRecyclerView.getLayoutManager();
            // The first pass puts the last row at the top edge so it gets laid out. The posted
            // pass then measures that row and sets the offset to the list height minus the row
            // height, so the row's bottom meets the list's bottom. Example: a 1600 px list and a
            // 200 px row give an offset of 1400. If the row still has no view, the first position
            // stays.
            moveManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, 0);
            chatMainRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    View viewByPosition = moveManager.findViewByPosition(adapter.getItemCount() - 1);
                    if (viewByPosition != null) {
                        moveManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, chatMainRecyclerView.getMeasuredHeight() - viewByPosition.getMeasuredHeight());
                    }
                }
            });
        }
    }

    private void updateDb(List<CommunityDbBean> list) {
        // Each row is updated on its own; null or empty input changes nothing.
        if (list != null && list.size() != 0) {
            for (CommunityDbBean communityDbBean : list) {
                communityDbBean.is_read = 1;
                db.update(communityDbBean);
            }
        }
    }

    //表情点击
    @OnClick(R.id.chat_face)
    void onFaceClick() {
        // Opening the emoji panel hides the keyboard, and closing it brings the keyboard back.
        if (isShowFace) {
            facelayout.show();
            isShowFace = false;
            IUtil.hideSoftInput(mailChatEt);
        } else {
            facelayout.hide();
            isShowFace = true;
            IUtil.showSoftInput(mailChatEt);
        }
    }


    @OnClick(R.id.chat_bottom_send)
    void onSendClick() {
        facelayout.hide();
        IUtil.hideSoftInput(mailChatEt);
        String text = mailChatEt.getText().toString();
        // Without a login, the user is sent to the login screen and the typed text stays in the
        // box.
        if (!UserApi.checkLogin()) {
            UrlSchemeProxy.login(this).go();
        } else {
            if (!TextUtils.isEmpty(text)) {
                sendMessage(text, false);
                // The box is cleared as soon as the request starts, not when the server answers.
                mailChatEt.setText("");
            }
        }
    }

    @OnClick(R.id.chat_more)
    public void onChatMoreClick() {
        // The attachment grid and the keyboard swap with each tap. The emoji panel is hidden
        // either way.
        if (gvLl.getVisibility() == View.GONE) {
            gvLl.setVisibility(View.VISIBLE);
            IUtil.hideSoftInput(mailChatEt);
            facelayout.hide();
        } else {
            gvLl.setVisibility(View.GONE);
            IUtil.showSoftInput(mailChatEt);
            facelayout.hide();
        }
    }

    @OnItemClick(R.id.menu_gv)
    void onItemClick(int position) {
        // Positions follow the icon order set in initBottomLayout; any other position does
        // nothing.
        switch (position) {
            case 0:
                openCamera();
                break;
            case 1:
                openPhotoAlbum();
                break;
        }

    }

    private void openPhotoAlbum() {
        Intent it = new Intent(this, PicPickAlbumActivity.class);
        // Single selection; the chosen path returns in onActivityResult under request 0x1002.
        it.putExtra("single", true);
        startActivityForResult(it, 0x1002);
        facelayout.hide();
        IUtil.hideSoftInput(mailChatEt);
        gvLl.setVisibility(View.GONE);
    }

    private String pictemp;

    public void openCamera() {
        // The photo file goes in the cache directory, named by the current millisecond clock. Its
        // path is kept in pictemp because onActivityResult reads the photo from it.
        File cameraFile = new File(FileUtil.getCacheDir(), System.currentTimeMillis() + ".jpg");
        pictemp = cameraFile.getAbsolutePath();
        Uri fileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(this, "net.duohuo.magapp.xcsq.fileprovider", cameraFile);

        } else {
            fileUri = Uri.fromFile(cameraFile);
        }
        Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(getImageByCamera, 0x1001);
        facelayout.hide();
        IUtil.hideSoftInput(mailChatEt);
        gvLl.setVisibility(View.GONE);
    }

    /**
     * Posts text, or a picture's aid when isPic is true. On success, it saves the message as the
     * user's own row, adds it to the adapter and scrolls to the bottom.
     */
    private void sendMessage(String message, boolean isPic) {
        Net net = Net.url("https://api.example/mag/user/v1/UserNotify/cmsServiceChat");
        if (isPic) {
            // is_pic is sent only for pictures; text messages omit it.
            net.param("is_pic", isPic);
        }
        net.param("message", message);
        net.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    JSONObject data = result.getData();
                    CommunityDbBean communityDbBean = new CommunityDbBean();
                    communityDbBean.is_own = 1;
                    communityDbBean.is_json = -1;
                    communityDbBean.is_read = 1;
                    communityDbBean.head = Ioc.get(UserPreference.class).head;
                    communityDbBean.is_pic = isPic ? 1 : -1;
                    communityDbBean.content = message;
                    // Integer.parseInt throws NumberFormatException if the id extra is not a
                    // decimal integer.
                    communityDbBean.assistant_id = Integer.parseInt(CommunityAssistantActivity.this.id);
                    // The new row sorts among the newest, so the offset moves by one to keep the
                    // next history page from repeating a row already shown.
                    prePage++;
                    if (data != null) {
                        communityDbBean.create_time = data.getLong("create_time");
                        // The server's data is stored as the pic JSON only when it carries a
                        // non-empty url.
                        if (!TextUtils.isEmpty(data.getString("url"))) {
                            communityDbBean.pic = data.toJSONString();
                        }
                    }
                    db.save(communityDbBean);
                    adapter.add(communityDbBean);
                    moveToLately();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Album result: the result extra is a JSON array of paths, and only its first entry is
        // used.
        if (resultCode == Activity.RESULT_OK && requestCode == 0x1002) {
            JSONArray result = JSONArray.parseArray(data.getStringExtra("result"));
            String pic = result.getString(0);
            File file = new File(pic);
            String name;
            // A .gif extension or GIF content gives a .gif name; anything else gives .jpg. The
            // name is pic/, the day as yyyyMMdd, then the millisecond clock followed by two random
            // numbers from 0 to 999 joined by an underscore.
            if (file.getAbsolutePath().toLowerCase().endsWith(".gif") || PhotoUtil.isGifFile(file)) {
                name = "pic/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/" + System.currentTimeMillis() + (int) (Math.random() * 1000) + "_" + (int) (Math.random() * 1000) + ".gif";
            } else {
                name = "pic/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/" + System.currentTimeMillis() + (int) (Math.random() * 1000) + "_" + (int) (Math.random() * 1000) + ".jpg";
            }
            Pic pic1 = new Pic();
            pic1.setMediaUploadCallback(new Pic.MediaUploadCallback() {
                @Override
                public void sucess(Pic pic) {
                    // The uploaded Pic is turned into JSON to read its aid, which is sent as a
                    // picture message. A failed upload sends nothing.
                    JSONObject obj = JSON.parseObject(JSON.toJSONString(pic));
                    String url = obj.getString("aid");
                    sendMessage(url, true);
                }

                @Override
                public void failed(Pic pic) {

                }
            });
            pic1.isUpload = false;
            pic1.url = pic;
            fileUploader.uploadPic(pic1);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 0x1001) {
            String path = null;
            String path1 = pictemp;
            path = path1;
            File file = new File(path1);

            // The resized copy is written beside the photo, with "temp.jpg" appended to its path.
            String temnName = pictemp + "temp.jpg";
            FileInputStream isBm;
            try {
                isBm = new FileInputStream(file);
                BitmapFactory.Options newOpts = new BitmapFactory.Options();
                // Only the bounds are decoded here, giving the size without loading pixels.
                newOpts.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(isBm, null, newOpts);

                int mWidth = newOpts.outWidth;
                int mHeight = newOpts.outHeight;
                // One side is capped at 1028 px while the aspect ratio is kept. Ratios below 0.28,
                // or between 1 and 3.5, cap the width; all others cap the height. Example:
                // 4000x3000 (ratio 1.33) becomes 1028x771, and 3000x4000 (ratio 0.75) becomes
                // 771x1028.
                float scale = 1028;
                if (((float) mWidth / mHeight) < 0.28 || (((float) mWidth / mHeight) > 1 && ((float) mWidth / mHeight) < 3.5)) {
                    if (mWidth > scale) {
                        mHeight = (int) (scale * ((float) mHeight / (float) mWidth));
                        mWidth = (int) scale;
                    }
                } else {
                    if (mHeight > scale) {
                        mWidth = (int) (scale * ((float) mWidth / (float) mHeight));
                        mHeight = (int) scale;
                    }
                }

                Bitmap bm = PhotoUtil.getLocalImage(new File(pictemp), mWidth, mHeight);
                bm = ImageUtil.zoomBitmap(bm, mWidth, mHeight);
                int exifOrientation = ImageUtil.getExifOrientation(pictemp);
                bm = ImageUtil.rotateBitmap(exifOrientation, bm);           //有的手机会方向不对
                File files = new File(temnName);
                // The scaled and rotated bitmap is compressed with 90 into the temp file, which
                // then replaces the upload path.
                PhotoUtil.compressImage(bm, files, 90);
                path = temnName;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            Pic pic1 = new Pic();
            pic1.setMediaUploadCallback(new Pic.MediaUploadCallback() {
                @Override
                public void sucess(Pic pic) {
                    JSONObject obj = JSON.parseObject(JSON.toJSONString(pic));
                    String url = obj.getString("aid");
                    sendMessage(url, true);
                }

                @Override
                public void failed(Pic pic) {

                }

            });
            pic1.isUpload = false;
            pic1.url = path;
            fileUploader.uploadPic(pic1);
        }
    }

    @OnClick({R.id.chat_ll_bottom, R.id.bottom_menu_layout})
    public void bottomLayoutClick(View view) {
        // Tapping the input bar swaps it for the custom menu and closes the emoji panel and
        // keyboard. Tapping the menu swaps back and hides the attachment grid.
        switch (view.getId()) {
            case R.id.chat_ll_bottom:
                SwitchAnimationUtil.switchView(this, false, chatLLBottomV, false);
                SwitchAnimationUtil.switchView(this, true, bottomMenuLayoutV, false);
                if (facelayout.isShow()) {
                    facelayout.hide();
                }
                IUtil.hideSoftInput(mailChatEt);
                break;
            case R.id.bottom_menu_layout:
                SwitchAnimationUtil.switchView(this, false, bottomMenuLayoutV, false);
                SwitchAnimationUtil.switchView(this, true, chatLLBottomV, false);
                gvLl.setVisibility(View.GONE);
                break;
        }
    }
}
