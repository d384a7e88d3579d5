/*
 * Runs the launch screen, which can also open from a push notification: it asks for camera,
 * storage and microphone access, then shows a random cached splash ad with a seconds countdown
 * before moving on to IndexTabActivity. getPermission reaches init either at once or through
 * onRequestPermissionsResult; init injects services, picks the ad and starts timeWork, whose
 * countdown ends by calling onClick on the close button. onClick refuses to leave until the
 * index_fragment page config exists and keeps the clicked view in preCloseV, so the index_fragment
 * bus event can replay it. onMessage stores a push link in the intent, and onClick then prefers it
 * over the ad.
 */
package net.duohuo.magappx.main;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.entity.UMessage;
import com.umeng.message.tag.TagManager;

import java.util.List;
import java.util.Random;

import net.duohuo.core.ProxyTool;
import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.thread.Task;
import net.duohuo.core.thread.ThreadWorker;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.LogUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.MyPushIntentService;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.chat.bean.PushRecordBean;
import net.duohuo.magappx.chat.util.OnClickUtil;
import net.duohuo.magappx.chat.util.PermissionsChecker;
import net.duohuo.magappx.chat.util.TimeStampUtil;
import net.duohuo.magappx.common.dataview.model.Pic;
import net.duohuo.magappx.common.dataview.model.PicAd;
import net.duohuo.magappx.common.net.RequestInterceptor;
import net.duohuo.magappx.common.service.ConfigService;
import net.duohuo.magappx.common.util.AppPreference;
import net.duohuo.magappx.main.login.model.UserPreference;

import org.json.JSONObject;

/**
 * 首页启动（Welcome）页
 */
public class ChannelPushActivity extends UmengNotifyClickActivity {

    /**
     * Request code echoed back to onRequestPermissionsResult; any other code takes the denial path
     * there.
     */
    private static final int PERMISSION_REQUEST_CODE = 0; // 系统权限管理页面的参数
    static final String[] PERMISSIONS = new String[]{"android.permission.CAMERA",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"}; // 需要的权限

    /**
     * Parallel to PERMISSIONS: entry i names permission i in the denial dialog.
     */
    static final String[] PERMISSIONS_MSG = new String[]{"照相", "数据存储", "麦克风"}; // 需要的权限提示语

    @BindView(R.id.close)
    @ClickAlpha
    TextView closeV;

    @Nullable
    @BindView(R.id.bg)
    FrescoImageView imageBgV;

    @BindView(com.umeng.R.id.webView)
    WebView webView;

    @Inject
    ConfigService configService;

    @Inject
    AppPreference appPreference;
    /**
     * Ad chosen by init for this launch; tapping the background opens its link, and it stays null
     * when no cached ad exists.
     */
    PicAd peacock;
    UserPreference preference;
    private EventBus bus;

    private void getPermission() {

        // When judgePermissions returns true, the system request is shown and init waits for
        // onRequestPermissionsResult; otherwise init runs at once.
        PermissionsChecker mPermissionsChecker = new PermissionsChecker(ChannelPushActivity.this); // 权限检测器
        if (mPermissionsChecker.judgePermissions(PERMISSIONS)) {
            // 启动权限管理页面
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_REQUEST_CODE);
        } else {
            init();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode != PERMISSION_REQUEST_CODE || !hasAllPermissionsGranted(grantResults)) {
            // Because of the break, only the first denied index gets a dialog; its text uses
            // PERMISSIONS_MSG[i], so grantResults must follow the PERMISSIONS order. Example:
            // results {granted, denied, denied} give i = 1 and the text for 数据存储.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    IDialog dialog = Ioc.get(IDialog.class);
                    String appName = Ioc.getApplicationContext().getString(com.umeng.R.string.app_name);
                    dialog.showDialog(ChannelPushActivity.this, "权限申请", "在设置-应用-" + appName + "-权限中开启获取" + PERMISSIONS_MSG[i] + "的权限,以正常使用" + appName, new DialogCallBack() {

                        @Override
                        public void onClick(int what) {
                            // Code -1 opens the system list of all applications; every code then
                            // finishes the screen.
                            if (what == -1) {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS);
                                startActivity(intent);
                            }
                            finish();
                        }
                    });

                    break;
                }
            }
        } else {
            init();
        }
    }

    /**
     * Returns true for an empty array, since no entry is denied.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_activity);
        ButterKnife.bind(this);
        IUtil.init(ChannelPushActivity.this);
        Ioc.get(SiteConfig.class).refresh();
        RequestInterceptor.webviewAgent = webView.getSettings().getUserAgentString();
        getPermission();
        bus = Ioc.get(EventBus.class);
        // When the index_fragment event arrives, repeats the last click that onClick held back for
        // want of page config; nothing happens if no click has been made yet.
        bus.registerListener("index_fragment", getClass().getSimpleName(), new OnEventListener() {

            @Override
            public boolean doInUI(Event event) {
                if (preCloseV != null) {
                    onClick(preCloseV);
                }
                return super.doInUI(event);
            }
        });
    }

    public void init() {
        LogUtil.i("zmh", "init");
        Ioc.get(ConfigService.class).loadPage();
        // Fills configService and appPreference through the generated proxy; they are null until
        // this runs, so it must come before the lines below.
        ProxyTool.inject(this);
        // The cached first_page list is read before loadAd asks for the ads again, so this launch
        // shows what the cache held beforehand.
        List<PicAd> ads = configService.listAdFromCache("first_page");
        configService.loadAd("first_page", null);
        appPreference.load();


        if (TimeStampUtil.openPopupIndexAd(8, 24) && !appPreference.hasOpenIndexAd) {
            configService.loadAd("index_popup_content", null);
        }
        PushAgent pushAgent = PushAgent.getInstance(this);

        // Adds the weather push tag when the preference is on; the callback ignores the result.
        if (appPreference.weatherPush) {
            pushAgent.getTagManager().addTags(new TagManager.TCallBack() {
                @Override
                public void onMessage(boolean b, ITagManager.Result result) {

                }
            }, "weather");
        }


        // A first run goes to GuideActivity and finishes instead, so no ad or countdown is
        // started.
        if (!appPreference.hasShowGuide) {
            Intent it = new Intent(ChannelPushActivity.this, GuideActivity.class);
            startActivity(it);
            finish();
        } else {
            if (ads != null && ads.size() > 0) {
                Random random = new Random();
                // nextInt(size) gives an index from 0 to size - 1; with 3 ads it is 0, 1 or 2.
                int newestPosition = random.nextInt(ads.size());//得到0-size随机数
                if (newestPosition > -1) {
                    peacock = ads.get(newestPosition);
                    List<Pic> picAds = ads.get(newestPosition).pics;
                    if (picAds != null && picAds.size() > 0) {
                        // With two or more pictures the second one, index 1, is shown, and a
                        // single picture uses index 0. An ad with no pictures leaves the
                        // background unloaded but still runs its countdown.
                        if (picAds.size() > 1) {
                            imageBgV.loadView(picAds.get(1).getUrl(), R.color.white);
                        } else {
                            imageBgV.loadView(picAds.get(0).getUrl(), R.color.white);
                        }
                    }
                    timeWork(ads.get(newestPosition).getDuration());
                } else {
                    imageBgV.loadView("", R.drawable.default_welcome_b);
                    timeWork(3);
                }
            } else {
                // With no cached ad, shows the default welcome image and runs a 3-second
                // countdown.
                imageBgV.loadView("", R.drawable.default_welcome_b);
                timeWork(3);
            }
        }
    }

    /**
     * Counts down on a worker thread: each pass posts the remaining seconds with what = 1 and then
     * sleeps one second, so time = 3 shows 3s, 2s and 1s. A time of 0 or less posts no count.
     */
    public void timeWork(int time) {
        ThreadWorker.execute(new Task(ChannelPushActivity.this) {

            @Override
            public void doInBackground() {
                super.doInBackground();
                for (int i = 0; i < time; i++) {

                    transfer(time - i, 1);

                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void doInUI(Object obj, Integer what) {

                super.doInUI(obj, what);
                // what == 1 updates the skip label; any other value is taken as the end of the
                // countdown and clicks close, unless the activity is already finishing.
                if (what == 1) {
                    closeV.setText(obj + "s跳过");
                } else {
                    if (!ChannelPushActivity.this.isFinishing()) {
                        onClick(closeV);
                    }
                }


            }
        });
    }

    View preCloseV;

    @OnClick({R.id.bg, R.id.close})
    public void onClick(View view) {
        // Fast repeated clicks are dropped before preCloseV is updated.
        if (OnClickUtil.isFastDoubleClick()){
            return;
        }
        preCloseV = view;

        // Without the index_fragment page config the screen can't move on: the click stays in
        // preCloseV, a waiting dialog appears, and code -2 from that dialog finishes this screen.
        if (TextUtils.isEmpty(configService.loadPage("index_fragment"))) {
            Ioc.get(IDialog.class).showDialog(ChannelPushActivity.this, "提示", "配置加载中，请稍等...", new DialogCallBack() {
                @Override
                public void onClick(int what) {
                    if (what == -2) {
                        finish();
                    }
                }
            });
            return;
        }
        // A push link stored by onMessage takes priority over which view was clicked, opening
        // IndexTabActivity with toUrl set to that link.
        if (!TextUtils.isEmpty((getIntent().getStringExtra("link")))) {
            Intent it = new Intent(ChannelPushActivity.this, IndexTabActivity.class);
            it.putExtra("toUrl", getIntent().getStringExtra("link"));
            startActivity(it);
            // Rebuilds the raw push message and reports the click to UTrack; a malformed message
            // is ignored and navigation still goes ahead.
            if (!TextUtils.isEmpty((getIntent().getStringExtra("ummessage")))) {
                try {
                    UMessage msg = new UMessage(new JSONObject(getIntent().getStringExtra("ummessage")));
                    UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
                } catch (Exception e) {

                }
            }
            finish();
            return;
        }
        switch (view.getId()) {

            case R.id.close:
                Intent it = new Intent(ChannelPushActivity.this, IndexTabActivity.class);
                startActivity(it);
                finish();
                break;
            case R.id.bg:
                if (peacock != null) {
                    it = new Intent(ChannelPushActivity.this, IndexTabActivity.class);
                    it.putExtra("toUrl", peacock.link);
                    startActivity(it);
                    finish();
                }
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish call in this activity gets this exit animation, including the ones from
        // dialogs and the permission flow.
        overridePendingTransition(R.anim.push_right_in, R.anim.alpha_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same event name and simple-class-name key as the registration in onCreate.
        bus.unregisterListener("index_fragment", getClass().getSimpleName());

    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String message = intent.getStringExtra("body");

        com.alibaba.fastjson.JSONObject msgJo = JSON.parseObject(message).getJSONObject("body");
        com.alibaba.fastjson.JSONObject extraJo = msgJo.getJSONObject("extra");
        try {
            String supportversion = extraJo.getString("supportversion");
            if (!TextUtils.isEmpty(supportversion)) {
                // A push that declares a supportversion newer than this build's build_version is
                // dropped before any link or history is stored.
                if (MyPushIntentService.getBuildVersion(supportversion) > MyPushIntentService.getBuildVersion(getResources().getString(R.string.build_version))) {
                    return;
                }
            }
            String url = extraJo.getString("link");
            if (!TextUtils.isEmpty(url)) {
                // Putting link and ummessage into the activity intent is what lets onClick go to
                // the push target instead of the ad.
                intent.putExtra("link", url);
                intent.putExtra("ummessage", message);
                setIntent(intent);
            }
            // Only addToHistory = 1 records the push; the record takes the current time and may
            // carry a null link.
            if (extraJo.getIntValue("addToHistory") == 1) {
                DhDB db = Ioc.get(DhDB.class);
                PushRecordBean pushRecord = new PushRecordBean();
                pushRecord.setTitle(msgJo.getString("title"));
                pushRecord.setLink(url);
                pushRecord.setText(msgJo.getString("text"));
                pushRecord.setTimestamp(System.currentTimeMillis());
                db.save(pushRecord);
            }
        } catch (Exception e) {

        }


    }

}
