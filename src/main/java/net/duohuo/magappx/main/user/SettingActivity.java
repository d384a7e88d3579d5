/*
 * Drives the settings screen: onCreate hides the account-only rows when no user is logged in,
 * shows the version and avatar, and registers three event bus listeners that onDestroy removes
 * under the same class-name tag. The cache size shown is the chat cache size from the cache
 * service, when logged in, added to the Fresco main disk cache size, both in megabytes.
 * Clear-cache and logout open a confirmation dialog and act only when it reports -1; clearing
 * wipes the image caches, three video directories and one SharedPreferences file on a worker
 * thread. The other rows open further screens through URL schemes.
 */
package net.duohuo.magappx.main.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.utils.IYWCacheService;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;

import java.text.DecimalFormat;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.SimpleCookieJar;
import net.duohuo.core.thread.Task;
import net.duohuo.core.thread.ThreadWorker;
import net.duohuo.core.util.FileUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.openimui.AlichatHelper;

import okhttp3.CookieJar;

@SchemeName("setting")
public class SettingActivity extends MagBaseActivity {

    @BindView(R.id.cache_size)
    TextView cacheSizeV;
    @BindView(R.id.version)
    TextView versionV;
    @BindView(R.id.clear_cache)
    @ClickAlpha
    View clearCacheV;
    @BindView(R.id.avatar_layout)
    View avatarLayoutV;
    @BindView(R.id.logout)
    @ClickAlpha
    View logoutV;
    @BindView(R.id.login_layout)
    View loginLayoutV;
    @BindView(R.id.chat_record_item)
    View chatRecordV;
    @Inject
    UserPreference preference;
    @BindView(R.id.browse_records)
    View browseRecordsView;
    @BindView(R.id.head)
    @ClickAlpha
    FrescoImageView headV;
    @Inject
    DhDB db;
    @Inject
    EventBus bus;
    /**
     * Last formatted cache size text, without the M suffix; only cacheSize writes it.
     */
    private String  filesize;

    /**
     * Set in onCreate only when a user is logged in; setDataBody and clearCacheClick use it only
     * behind the same UserApi.checkLogin test.
     */
    IYWCacheService mCacheService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        if (UserApi.checkLogin()) {
            // This must be assigned before setDataBody runs below, because setDataBody queries it
            // when a user is logged in.
            mCacheService = AlichatHelper.getInstance().getImCore().getCacheService();//缓存管理服务
        } else {
            loginLayoutV.setVisibility(View.GONE);
            logoutV.setVisibility(View.GONE);
            chatRecordV.setVisibility(View.GONE);
        }
        setDataNavi();
        setDataBody();
        // The label is the about text followed by the version name in parentheses; if getVersion
        // fails the parentheses are empty.
        versionV.setText("关于 (" + getVersion() + ")");

        // Each listener is keyed by event name plus this class's simple name, the same pair
        // onDestroy passes to unregisterListener.
        bus.registerListener("change_pwd", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                // A password change closes this screen.
                finish();
                return super.doInUI(event);
            }
        });
        bus.registerListener("switchAcccount", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                // switchAcccount carries the new head value as its first parameter, while
                // addAccount below carries it as its second; both store it and then redraw the
                // avatar and the cache size.
                String head = (String) event.getParams()[0];
                preference.setHead(head);
                setDataBody();
                return super.doInUI(event);
            }
        });
        bus.registerListener("addAccount", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                String head = (String) event.getParams()[1];
                preference.setHead(head);
                setDataBody();
                return super.doInUI(event);
            }
        });
    }

    //获取版本号
    private String getVersion() {
        // Returns versionName from this package's PackageInfo, or an empty string if the lookup
        // throws; the exception is only printed.
        String versionName = "";
        try {
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    private void setDataNavi() {
        setTitle("设置");
    }

    private void setDataBody() {
        headV.loadView(preference.getHead(), R.drawable.default_avatar, true);
        // When logged in the chat cache size arrives later through the callback; when not, the
        // chat part is counted as zero and only the image cache is shown.
        if (UserApi.checkLogin()) {
            mCacheService.getCacheSize(new IWxCallback() {
                @Override
                public void onSuccess(Object... objects) {
                    if (objects != null && objects.length > 0) {
                        // The first callback value is cast to double and divided by 1024 twice, so
                        // 3145728 gives 3.0, the megabyte figure cacheSize expects.
                        double cache = (double) objects[0] / 1024 / 1024;
                        SettingActivity.this.cacheSize((float) cache);
                    }
                }

                @Override
                public void onError(int i, String s) {
                    // A failed query still shows the image cache size, with the chat part taken as
                    // zero.
                    SettingActivity.this.cacheSize(0f);
                }

                @Override
                public void onProgress(int i) {
                }
            });
        } else {
            cacheSize(0f);
        }
    }

    /**
     * Adds the main disk cache size, converted to megabytes the same way, to the given value and
     * shows it with one decimal and an M suffix; a negative disk size leaves the text unchanged.
     * Example: 1.5 plus 2621440 bytes gives 1.5 + 2.5 = 4.0, shown as 4.0M.
     */
    private void cacheSize(float cache) {
        long size = Fresco.getImagePipelineFactory().getMainFileCache().getSize();
        if (size >= 0) {
            float num = cache + size / 1024.0F / 1024.0F;
            try {
                DecimalFormat df = new DecimalFormat("0.0");
                filesize = df.format((float) num);
                // Formatting a tiny negative sum with this pattern yields -0.0, which is shown as
                // 0.0 instead.
                if (filesize.equals("-0.0")) filesize = "0.0";
                cacheSizeV.setText(filesize + "M");

            } catch (Exception e) {
            }
        }
    }

    //浏览记录
    @OnClick(R.id.browse_records)
    public void browseRecordsClick() {
        Intent it = new Intent();
        it.setClass(getActivity(), BrowseRecordsActivity.class);
        startActivity(it);
    }

    //清空聊天记录
    @OnClick(R.id.chat_record_item)
    public void clearChatrecordClick() {

        Ioc.get(IDialog.class).showDialog(getActivity(), "提示", "将清空所有的聊天记录", new DialogCallBack() {
            @Override
            public void onClick(int what) {
            }
        }).show();

    }


    @OnClick(R.id.clear_cache)
    public void clearCacheClick(View view) {

        // Nothing happens unless the dialog reports -1.
        Ioc.get(IDialog.class).showDialog(getActivity(), "提示", "你确定删除缓存文件吗？", new DialogCallBack() {

            @Override
            public void onClick(int what) {
                if (what == -1) {

                    // The chat cache is cleared only when logged in; its callback ignores the
                    // outcome, and the disk clearing below starts without waiting for it.
                    if (UserApi.checkLogin()) {
                        mCacheService.clearCache(new IWxCallback() {
                            @Override
                            public void onSuccess(Object... objects) {

                            }

                            @Override
                            public void onError(int i, String s) {

                            }

                            @Override
                            public void onProgress(int i) {

                            }
                        });
                    }
                    // doInBackground does the deletions off the UI thread; doInUI then sets the
                    // label to 0.0M and shows a toast, without measuring the caches again.
                    ThreadWorker.execute(new Task(getActivity()) {

                        @Override
                        public void doInBackground() {
                            super.doInBackground();
                            try {
                                ImagePipeline imagePipeline = Fresco.getImagePipeline();
                                // clearCaches empties both the memory and disk caches of the
                                // Fresco pipeline; because all steps share one try, an exception
                                // here silently skips the directory deletions and the
                                // red_packet_ticket preference clear that follow.
                                imagePipeline.clearCaches();
                                FileUtil.deleteDir(FileUtil.getDirVideo("/.MagVideo/"));
                                FileUtil.deleteDir(FileUtil.getDirVideo("/.video/"));
                                FileUtil.deleteDir(FileUtil.getDirVideo("/water/.video/"));
                                SharedPreferences statePreferences = Ioc.getApplicationContext().getSharedPreferences("red_packet_ticket", Context.MODE_PRIVATE);
                                statePreferences.edit().clear().apply();
                            } catch (Exception e) {
                            }


                        }

                        @Override
                        public void doInUI(Object result, Integer what) {
                            cacheSizeV.setText("0.0M");
                            showToast("清除成功!");
                        }
                    });

                }
            }
        });

    }


    /**
     * 切换账号
     */
    @OnClick(R.id.avatar_layout)
    public void avatarLayoutClick() {
        UrlSchemeProxy.accountManage(this).go();
    }


    /**
     * 退出登录
     */
    @OnClick(R.id.logout)
    public void logoutClick() {
        Ioc.get(IDialog.class).showDialog(getActivity(), "提示", "确定退出吗?", new DialogCallBack() {
            @Override
            public void onClick(int what) {
                // The loginOut event fires and the server logout request is posted before
                // UserApi.logout runs and the screen finishes.
                if (what == -1) {
                    Ioc.get(EventBus.class).fireEvent("loginOut");
                    toNetLogOut();
                    new UserApi(SettingActivity.this.getActivity()).logout();
                    SettingActivity.this.finish();
                }
            }
        });
    }

    /**
     * Posts to the logout endpoint with no progress indicator; only a successful result clears
     * cookies and fires sign_out, so a failed request leaves the cookies in place. The cast
     * requires the CookieJar registered in Ioc to be a SimpleCookieJar.
     */
    private void toNetLogOut() {
        Net net = Net.url("https://app.magclient.example/mag/user/v1/User/logout");
        net.showProgress(false);
        net.post(new net.duohuo.core.net.Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    ((SimpleCookieJar) Ioc.get(CookieJar.class)).clearCookie();
                    Ioc.get(EventBus.class).fireEvent("sign_out");
                }
            }
        });
    }

    @OnClick(R.id.about_layout)
    public void aboutLayoutClick() {
        // The about and cooperation rows both hand a fixed web address to UrlScheme.toUrl.
        UrlScheme.toUrl(this, "https://app.magclient.example/mag/user/v1/user/about");
    }

    @OnClick(R.id.cooperation_layout)
    public void cooperationLayoutClick() {
        UrlScheme.toUrl(this, "https://app.magclient.example/mag/user/v1/user/business");
    }


    /**
     * 隐私设置
     */
    @OnClick(R.id.privacy_settinglayout)
    public void privacySettingLayoutClick(View view) {
        UrlSchemeProxy.privacySetting(this).go();
    }

    /**
     * 账号安全
     */
    @OnClick(R.id.account_securitylayout)
    public void accountSecurityLayoutClick(View view) {
        UrlSchemeProxy.accountSecurity(this).go();
    }

    /**
     * 通知及消息提醒
     */
    @OnClick(R.id.info_alertlayout)
    public void infoAlertLayoutClick(View view) {
        UrlSchemeProxy.infoNotification(this).go();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the three listeners with the exact name and tag pairs used in onCreate; the null
        // check covers teardown when injection did not set the bus.
        if (bus != null) {
            bus.unregisterListener("change_pwd", getClass().getSimpleName());
            bus.unregisterListener("switchAcccount", getClass().getSimpleName());
            bus.unregisterListener("addAccount", getClass().getSimpleName());
        }
    }
}
