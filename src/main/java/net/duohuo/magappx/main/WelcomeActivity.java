/*
 * Launch screen: onCreate finds its views, injects services, refreshes SiteConfig and asks for
 * camera, storage and microphone permissions, and init runs only once all are granted. init starts
 * config and ad loading, then either hands over to GuideActivity or shows a randomly chosen ad, or
 * a default image, with a countdown. The countdown end or a click on skip or the image reaches
 * onClick, which opens IndexTabActivity once the index_fragment page config exists, or waits for
 * the index_fragment bus event to replay the last click.
 */
package net.duohuo.magappx.main;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.umeng.message.PushAgent;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

import java.util.List;
import java.util.Random;

import net.duohuo.core.ProxyTool;
import net.duohuo.core.annotation.Inject;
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
import net.duohuo.magapp.R;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.chat.util.OnClickUtil;
import net.duohuo.magappx.chat.util.PermissionsChecker;
import net.duohuo.magappx.chat.util.TimeStampUtil;
import net.duohuo.magappx.common.dataview.model.Pic;
import net.duohuo.magappx.common.dataview.model.PicAd;
import net.duohuo.magappx.common.net.RequestInterceptor;
import net.duohuo.magappx.common.service.ConfigService;
import net.duohuo.magappx.common.util.AppPreference;

/**
 * 启动页：加载站点配置与首页页面，首次进入显示引导页，之后进入首页，并把推送带来的链接交给首页打开
 */
public class WelcomeActivity extends Activity implements View.OnClickListener {

    private static final int PERMISSION_REQUEST_CODE = 0; // 系统权限管理页面的参数
    static final String[] PERMISSIONS = new String[]{"android.permission.CAMERA",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"}; // 需要的权限

    static final String[] PERMISSIONS_MSG = new String[]{"照相", "数据存储", "麦克风"}; // 需要的权限提示语

    TextView closeV;

    FrescoImageView imageBgV;

    WebView webView;

    @Inject
    ConfigService configService;

    @Inject
    AppPreference appPreference;

    @Inject
    EventBus bus;

    /**
     * Ad chosen for this launch; stays null when there were no ads, and a background tap then does
     * nothing.
     */
    PicAd peacock;

    /**
     * Last view passed to onClick, replayed by the index_fragment listener when the config arrives
     * after a click was held back.
     */
    View preCloseV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_activity);
        // closeV is assigned before ProxyTool.inject, which passes it to IUtil.touchAlpha.
        closeV = (TextView) findViewById(R.id.close);
        imageBgV = (FrescoImageView) findViewById(R.id.bg);
        webView = (WebView) findViewById(com.umeng.R.id.webView);
        closeV.setOnClickListener(this);
        imageBgV.setOnClickListener(this);
        // Must precede any use of configService, appPreference or bus, all of which are filled in
        // here.
        ProxyTool.inject(this);
        IUtil.init(WelcomeActivity.this);
        Ioc.get(SiteConfig.class).refresh();
        RequestInterceptor.webviewAgent = webView.getSettings().getUserAgentString();
        bus.registerListener("index_fragment", getClass().getSimpleName(), new OnEventListener() {

            @Override
            public boolean doInUI(Event event) {
                if (preCloseV != null) {
                    onClick(preCloseV);
                }
                return super.doInUI(event);
            }
        });
        getPermission();
    }

    private void getPermission() {
        PermissionsChecker mPermissionsChecker = new PermissionsChecker(WelcomeActivity.this); // 权限检测器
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
        // Any other request code or any denial shows one dialog for the first denied permission;
        // PERMISSIONS_MSG is indexed like grantResults, which follows the PERMISSIONS order passed
        // to requestPermissions.
        if (requestCode != PERMISSION_REQUEST_CODE || !hasAllPermissionsGranted(grantResults)) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    IDialog dialog = Ioc.get(IDialog.class);
                    String appName = Ioc.getApplicationContext().getString(com.umeng.R.string.app_name);
                    dialog.showDialog(WelcomeActivity.this, "权限申请", "在设置-应用-" + appName + "-权限中开启获取" + PERMISSIONS_MSG[i] + "的权限,以正常使用" + appName, new DialogCallBack() {

                        @Override
                        public void onClick(int what) {
                            // A callback of -1 opens the system application settings; the activity
                            // finishes for every choice.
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

    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    public void init() {
        configService.loadPage();
        List<PicAd> ads = configService.listAdFromCache("first_page");
        configService.loadAd("first_page", null);
        // Loaded before the preference flags below are read.
        appPreference.load();

        if (TimeStampUtil.openPopupIndexAd(8, 24) && !appPreference.hasOpenIndexAd) {
            configService.loadAd("index_popup_content", null);
        }

        if (appPreference.weatherPush) {
            try {
                PushAgent pushAgent = PushAgent.getInstance(this);
                pushAgent.getTagManager().addTags(new TagManager.TCallBack() {
                    @Override
                    public void onMessage(boolean b, ITagManager.Result result) {

                    }
                }, "weather");
            } catch (Exception e) {
            }
        }

        // First run goes to the guide and finishes here, skipping the ad and countdown.
        if (!appPreference.hasShowGuide) {
            Intent it = new Intent(WelcomeActivity.this, GuideActivity.class);
            startActivity(it);
            finish();
            return;
        }
        if (ads != null && ads.size() > 0) {
            // For example 4 ads give an index from 0 to 3.
            int newestPosition = new Random().nextInt(ads.size());//得到0-size随机数
            peacock = ads.get(newestPosition);
            List<Pic> picAds = peacock.pics;
            if (picAds != null && picAds.size() > 0) {
                // With two or more pictures the second is shown, otherwise the first.
                if (picAds.size() > 1) {
                    imageBgV.loadView(picAds.get(1).getUrl(), R.color.white);
                } else {
                    imageBgV.loadView(picAds.get(0).getUrl(), R.color.white);
                }
            }
            timeWork(peacock.getDuration());
        } else {
            // No ads: default image and a 3 second countdown.
            imageBgV.loadView("", R.drawable.default_welcome_b);
            timeWork(3);
        }
    }

    public void timeWork(final int time) {
        ThreadWorker.execute(new Task(WelcomeActivity.this) {

            @Override
            public void doInBackground() {
                super.doInBackground();
                // Posts time - i each second, so time 3 shows 3s, 2s, 1s over about three seconds.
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
                // what 1 is a countdown tick; any other what moves on through onClick(closeV)
                // unless the activity is already finishing.
                if (what == 1) {
                    closeV.setText(obj + "s跳过");
                } else {
                    if (!WelcomeActivity.this.isFinishing()) {
                        onClick(closeV);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The fast double click guard is skipped when the same view comes again, so the bus
        // listener's replay of preCloseV is never discarded.
        if (view != preCloseV && OnClickUtil.isFastDoubleClick()) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        preCloseV = view;

        // Without the index_fragment page config a wait dialog is shown; a callback of -2 finishes
        // this screen, otherwise the bus event later replays the click.
        if (TextUtils.isEmpty(configService.loadPage("index_fragment"))) {
            Ioc.get(IDialog.class).showDialog(WelcomeActivity.this, "提示", "配置加载中，请稍等...", new DialogCallBack() {
                @Override
                public void onClick(int what) {
                    if (what == -2) {
                        finish();
                    }
                }
            });
            return;
        }
        Intent it = new Intent(WelcomeActivity.this, IndexTabActivity.class);
        // A link from the launching intent wins over the ad link; the ad link is used only for a
        // tap on the background, and such a tap with no ad stops without navigating.
        String link = getIntent().getStringExtra("link");
        if (!TextUtils.isEmpty(link)) {
            it.putExtra("toUrl", link);
        } else if (view.getId() == R.id.bg) {
            if (peacock == null) {
                return;
            }
            it.putExtra("toUrl", peacock.link);
        }
        startActivity(it);
        finish();
    }

    /**
     * Every finish, including those after navigation and from dialogs, uses the push_right_in and
     * alpha_out transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.alpha_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener registered in onCreate under the same key.
        bus.unregisterListener("index_fragment", getClass().getSimpleName());
    }
}
