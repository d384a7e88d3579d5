/*
 * Application entry point that sets up every SDK and the dependency container before any activity
 * runs. onCreate runs in a fixed order: IM setup and the crash handler first, then analytics and
 * push registration, then Ioc bindings for dialogs, cookies, request interception and file upload,
 * then a shared OkHttpClient. After that it sets up Fresco on top of that client, the local
 * database, social sharing, activity tracking and preference loading. Ioc is the shared state:
 * later steps here and other classes fetch the singletons registered in this method. Exceptions
 * from push registration, trust manager lookup and socket factory creation are caught and ignored,
 * so startup goes on past them.
 */
package net.duohuo.magappx;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.tcms.service.WXForegroundBaseService;
import com.alibaba.wxlib.util.SysUtil;
import com.baidu.mapapi.SDKInitializer;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.decoder.ProgressiveJpegConfig;
import com.facebook.imagepipeline.image.ImmutableQualityInfo;
import com.facebook.imagepipeline.image.QualityInfo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.youzan.sdk.YouzanSDK;

import java.io.File;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import net.duohuo.core.Const;
import net.duohuo.core.dataview.TypeBean;
import net.duohuo.core.dataview.TypeBeanDeserializer;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.fresco.BitmapMemoryCacheParamsSupplier;
import net.duohuo.core.ioc.ActivityManager;
import net.duohuo.core.ioc.Instance;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.NetInterceptor;
import net.duohuo.core.net.SimpleCookieJar;
import net.duohuo.core.util.LogUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.clockin.comp.RemindComp;
import net.duohuo.magappx.common.net.RequestInterceptor;
import net.duohuo.magappx.common.service.file.FileUploader;
import net.duohuo.magappx.common.service.file.OssUploader;
import net.duohuo.magappx.common.service.file.QiNiuUploader;
import net.duohuo.magappx.common.util.AppPreference;
import net.duohuo.magappx.common.util.CacheUtils;
import net.duohuo.magappx.common.util.StatisticsReport;
import net.duohuo.magappx.common.view.dialog.MagDialog;
import net.duohuo.magappx.main.IndexTabActivity;
import net.duohuo.magappx.main.login.model.UserPreference;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class MajiaApplication extends MultiDexApplication{

	/**
	 * Folder name, under the app cache directory, for Fresco's main on-disk image cache.
	 */
	private static final String IMAGE_PIPELINE_CACHE_DIR = "image_cache";

	/**
	 * Folder name, also under the app cache directory, for the separate disk cache Fresco uses for
	 * small images.
	 */
	private static final String IMAGE_PIPELINE_SMALL_CACHE_DIR = "image_small_cache";

	/**
	 * Size cap of the small-image disk cache: 10 * 1024 * 1024 = 10485760 bytes.
	 */
	private static final int MAX_DISK_SMALL_CACHE_SIZE = 10 * 1024 * 1024;

	/**
	 * Smaller cap of 5242880 bytes that the small-image cache drops to when the device reports low
	 * disk space.
	 */
	private static final int MAX_DISK_SMALL_ONLOWDISKSPACE_CACHE_SIZE = 5 * 1024 * 1024;

	@Override
	public void onCreate() {
		super.onCreate();

		// Runs first in onCreate because mustRunFirstInsideApplicationOnCreate hands the
		// application to SysUtil before the other SDKs start.
		initIM();

		// Installed before the SDK setup below, so a crash thrown during that setup reaches
		// CrashHandler.
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
		//在使用SDK各组件之前初始化context信息，传入ApplicationContext
		SDKInitializer.initialize(getApplicationContext());
		// 设置为false以关闭调试信息。
		UMConfigure.setLogEnabled(true);
		// The app key and message secret come from string resources; push registration below
		// relies on this init having run.
		UMConfigure.init(this, getResources().getString(R.string.um_appkey), "Channel ID", UMConfigure.DEVICE_TYPE_PHONE,getResources().getString(R.string.um_smg_secret));
		final PushAgent pushAgent;
		try {
			pushAgent = PushAgent.getInstance(this);
			// Registration is asynchronous; the device token reaches StatisticsReport only on
			// success, and a failure leaves it unset without any retry.
			pushAgent.register(new IUmengRegisterCallback() {
				@Override
				public void onSuccess(String deviceToken) {
					//注册成功会返回device token
					StatisticsReport.deviceToken = deviceToken;
					LogUtil.i("zmh", "token: " + deviceToken);
				}
				@Override
				public void onFailure(String s, String s1) {
				}
			});
			// Incoming push payloads are delivered to MyPushIntentService, which decides between
			// an in-app broadcast and a system notification.
			pushAgent.setPushIntentServiceClass(MyPushIntentService.class);
		} catch (Exception e) {
		}

		// The three vendor push registrars run only when both the xiaomiid and meizuid resources
		// are non-empty; otherwise none of them is registered.
		if (!TextUtils.isEmpty(getString(R.string.xiaomiid)) && !TextUtils.isEmpty(getString(R.string.meizuid))) {
			HuaWeiRegister.register(this);
			MeizuRegister.register(this, getString(R.string.meizuid), getString(R.string.meizuid));
			MiPushRegistar.register(this, getString(R.string.xiaomiid), getString(R.string.xiaomikey));
		}

		// TypeBean反序列化
		ParserConfig.getGlobalInstance().putDeserializer(TypeBean.class, new TypeBeanDeserializer());

		DataViewType.init();

		// Must come before every bind, build and get below, since they all go through the
		// container set up here.
		Ioc.initApplication(this);

		Ioc.bind(MagDialog.class).to(IDialog.class).scope(Instance.InstanceScope.SCOPE_SINGLETON);
		
		
		// Bound as a singleton so the OkHttpClient built below and any other caller share one
		// cookie store.
		Ioc.bind(SimpleCookieJar.class).to(CookieJar.class).scope(Instance.InstanceScope.SCOPE_SINGLETON);


		Ioc.bind(RequestInterceptor.class).to(NetInterceptor.class).scope(Instance.InstanceScope.SCOPE_SINGLETON);

		// The upload backend is fixed at startup by the file_upload_type resource: exactly "qiniu"
		// selects QiNiuUploader, and any other value, empty included, selects OssUploader.
		if("qiniu".equals(getResources().getString(R.string.file_upload_type))){
			Ioc.bind(QiNiuUploader.class).to(FileUploader.class).scope(Instance.InstanceScope.SCOPE_SINGLETON);
		} else{
			Ioc.bind(OssUploader.class).to(FileUploader.class).scope(Instance.InstanceScope.SCOPE_SINGLETON);
		}

		// Registers a builder rather than a ready client; it reads the CookieJar from Ioc, so the
		// CookieJar binding above must already exist.
		Ioc.build(new Instance.BeanBuilder() {
			@Override
			public Object builder(Context context) {
				CookieJar cookieJar = Ioc.get(CookieJar.class);
				// Redirects are followed, and TLS goes through the wrapped socket factory paired
				// with the platform's default X509 trust manager.
				OkHttpClient client = new OkHttpClient.Builder()
						.followRedirects(true).followSslRedirects(true)
						.sslSocketFactory(createSSLSocketFactory(), systemTrustManager())
						.cookieJar(cookieJar)
						.build();
				return client;
			}
		}).to(OkHttpClient.class).scope(Instance.InstanceScope.SCOPE_SINGLETON);

		// Placed after the OkHttpClient registration because initFresco asks Ioc for that client
		// to load images.
		initFresco();

		// The database is registered as a singleton keyed by the app_code resource;
		// MyPushIntentService gets it from Ioc to store push history.
		Ioc.build(new Instance.BeanBuilder() {
			@Override
			public Object builder(Context context) {
				DhDB db = new DhDB();
				db.init(getResources().getString(R.string.app_code), 3);
				return db;
			}
		}).to(DhDB.class).scope(Instance.InstanceScope.SCOPE_SINGLETON);


		PlatformConfig.setWeixin(getResources().getString(R.string.wx_appid), getResources().getString(R.string.wx_secret));
		PlatformConfig.setSinaWeibo(getResources().getString(R.string.sina_appid), getResources().getString(R.string.sina_secret),"http://www.baidu.com");
		PlatformConfig.setQQZone(getResources().getString(R.string.qq_appid), getResources().getString(R.string.qq_secret));
		UMShareAPI.get(this);

		ActivityManager activityManager = Ioc.get(ActivityManager.class);
		// Lifecycle callbacks let ActivityManager track the current activity, which NotifyReceiver
		// later asks for.
		this.registerActivityLifecycleCallbacks(activityManager.getActivityLifecycleCallbacks());
		activityManager.setForeBackCallback(new ActivityManager.ForeBackCallback() {

			@Override
			public void changeToForeground() {
				// On each return to the foreground, listeners of "refresh_msg_count" are told to
				// reload unread counts.
				Ioc.get(EventBus.class).fireEvent("refresh_msg_count");
			}

			@Override
			public void changeToBackground() {
			}

		});
		activityManager.setIndexActivity(IndexTabActivity.class);
		// Saved user and app preferences are loaded during startup so later code finds them
		// already in memory.
		Ioc.get(UserPreference.class).load();
		Ioc.get(AppPreference.class).load();
		Const.net_error_try = true;

		//初始化本地提醒
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Runs on a new background thread so scheduling local reminder alarms does not
				// hold up onCreate.
				RemindComp.addAlarms(getApplicationContext());
			}
		}).start();

		MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

		// The shop SDK counts as configured only if both the client id and the client secret
		// resources are non-empty.
		boolean youzanAppConfigured = !TextUtils.isEmpty(getResources().getString(R.string.youzanClientId)) && !TextUtils.isEmpty(getResources().getString(R.string.youzanClientSecret));

		// The result is cached even when false, so other code can check the flag instead of
		// reading the resources again.
		CacheUtils.putBoolean(this, CacheUtils.youzanConfigKey, youzanAppConfigured);
		//初始化有赞
		if (youzanAppConfigured) {

			YouzanSDK.init(this, getResources().getString(R.string.youzanClientId));
		}

		UrlScheme.initJson();

	}

	/**
	 * Builds Fresco's pipeline on the shared OkHttpClient, so image requests use the same cookies
	 * and TLS setup as API calls.
	 */
	private void initFresco() {
		File baseCacheDir = getApplicationContext().getCacheDir();

		DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(this)
				.setBaseDirectoryName(IMAGE_PIPELINE_CACHE_DIR)
				.setBaseDirectoryPath(baseCacheDir)
				.build();

		// Small images get their own cache with tighter caps, so they are not pushed out by large
		// images in the main cache.
		DiskCacheConfig smallDiskCacheConfig =
				DiskCacheConfig.newBuilder(this)
						.setBaseDirectoryPath(baseCacheDir)
						.setBaseDirectoryName(IMAGE_PIPELINE_SMALL_CACHE_DIR)
						.setMaxCacheSize(MAX_DISK_SMALL_CACHE_SIZE)
						.setMaxCacheSizeOnLowDiskSpace(MAX_DISK_SMALL_ONLOWDISKSPACE_CACHE_SIZE)
						.build();

		ImagePipelineConfig config = OkHttpImagePipelineConfigFactory.newBuilder(this, Ioc.get(OkHttpClient.class))
				.setBitmapsConfig(Bitmap.Config.ARGB_8888)
				.setProgressiveJpegConfig(new ProgressiveJpegConfig() {
					@Override
					public int getNextScanNumberToDecode(int scanNumber) {
						// Decodes every second scan: after scan 3 the pipeline waits for scan 5
						// instead of decoding scan 4.
						return scanNumber + 2;
					}

					@Override
					public QualityInfo getQualityInfo(int scanNumber) {
						// Scan 5 is the first one marked good enough; scans 1 and 3 only give
						// preview quality.
						boolean isGoodEnough = (scanNumber >= 5);
						return ImmutableQualityInfo.of(scanNumber, isGoodEnough, false);
					}
				})
				.setDownsampleEnabled(true)
				.setBitmapMemoryCacheParamsSupplier(new BitmapMemoryCacheParamsSupplier())
				.setMainDiskCacheConfig(diskCacheConfig)
				.setSmallImageDiskCacheConfig(smallDiskCacheConfig)
				.build();
		// Must run before any Fresco image request, including the pipeline use in
		// MyPushIntentService.
		Fresco.initialize(this, config);

	}

	/**
	 * 系统默认的证书校验
	 */
	private static X509TrustManager systemTrustManager() {
		try {
			// A null KeyStore makes the factory load the platform's default trusted certificates.
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// Returns the first X509TrustManager found among the factory's managers.
			factory.init((KeyStore) null);
			for (TrustManager trustManager : factory.getTrustManagers()) {
				if (trustManager instanceof X509TrustManager) {
					return (X509TrustManager) trustManager;
				}
			}
		} catch (Exception e) {
		}
		// Reached when the factory has no X509 manager or when its setup throws.
		return null;
	}
	
	/** 
	 * 通过 Tls12SocketFactory 包装系统默认的 TLS 连接
	 */
	private static SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory ssf = null;
        try {
            // The context is built with default key and trust managers; the Tls12SocketFactory
            // wrapper is given its socket factory.
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            ssf = new Tls12SocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
        }

        // Stays null if creating or initialising the context throws.
        return ssf;
    }

	public  void initIM(){
		// TCMS 服务进程中不初始化 IM
		if (!mustRunFirstInsideApplicationOnCreate()) {
			YWAPI.init(this, getResources().getString(R.string.im_appkey));
		}
	}

	/**
	 * Must run before the other SDKs start: it registers the application with SysUtil and turns
	 * off the foreground service before checking which process it is running in.
	 */
	private boolean mustRunFirstInsideApplicationOnCreate() {
		SysUtil.setApplication(this);
		WXForegroundBaseService.setEnableForeground(false);
		// True in the separate TCMS service process, where initIM then skips IM setup.
		return SysUtil.isTCMSServiceProcess(this);
	}
}
