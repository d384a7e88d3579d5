/*
 * Bridges web pages shown in the app's WebView to native features. Each @JavascriptInterface
 * method is called by page script on the WebView's bridge thread, posts its work to the UI thread
 * with runOnUiThread, and drives the host MagBaseActivity: navigation bar, dialogs, pickers,
 * login, share, payment and reporting. Results go back to the page through jsCallBack, which
 * injects a call to mag.jsCallBack(id, payload) into the host's WebView, so replies reach the page
 * only when the host is a BaseWebActivity. Page config sent through setData is kept in configJo
 * and later read by report and getShare, so a page must call setData before relying on those
 * defaults. When no share data is configured, share takes a second trip across the bridge: it
 * injects script that hands the page HTML to onSharePage, which finishes the share through
 * shareDataCallback.
 */
package net.duohuo.magappx.common.web;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.ta.utdid2.device.UTDevice;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zxing.activity.CaptureActivity;

import java.util.List;
import java.util.Map;

import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.ImageUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.chat.activity.ChatMapActivity;
import net.duohuo.magappx.circle.forum.CommentPostWindow;
import net.duohuo.magappx.circle.show.model.GpsItem;
import net.duohuo.magappx.common.activity.PhotoPagerActivity;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.comp.share.Collect;
import net.duohuo.magappx.common.comp.share.JsSharePopWindow;
import net.duohuo.magappx.common.comp.share.ReportComp;
import net.duohuo.magappx.common.comp.share.Share;
import net.duohuo.magappx.common.pay.MagPayer;
import net.duohuo.magappx.common.pay.PayInfo;
import net.duohuo.magappx.common.pay.PayPopWindow;
import net.duohuo.magappx.common.util.LocationCmp;
import net.duohuo.magappx.common.util.PositionUtil;
import net.duohuo.magappx.common.view.ActionSheet;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.main.user.ChangePhoneActivity;
import net.duohuo.magappx.main.user.UserHomeActivity;
import net.duohuo.magappx.openimui.chat.ChatView;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class WebObj {

    /**
     * Host screen for every call. Features that need the WebView, comment bar, picture upload or
     * share panel check at call time whether it is a BaseWebActivity or CommonWebActivity, and
     * most of them do nothing otherwise.
     */
    MagBaseActivity activity;
    /**
     * Last page config accepted by setData, null until a string that parses as a JSON object
     * arrives. report takes fallback fields from it and getShare reads its shareData object.
     */
    JSONObject configJo;
    /**
     * Last config given to commentBar, kept whole so the host can read it back through
     * getCommentBar.
     */
    JSONObject commentBar;
    /**
     * Share built by the last getShare call that found shareData. getShare returns it again when
     * the config has none, and clearShareInfo resets it to null.
     */
    private Share share;
    /**
     * Receiver for share data that onSharePage scrapes from the page; share replaces it with a
     * callback that forwards to doShare.
     */
    public JsShareDataCallback shareDataCallback;

    public WebObj(MagBaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Lists share targets whose app id and secret string resources are both non-empty and sends
     * them as {"platforms":[...]} under the id availableSharePlatform. For example, with only
     * wx_appid and wx_secret filled in, the page receives ["WEIXIN","WEIXIN_CIRCLE"]; with no pair
     * filled in it receives an empty array. It reaches the WebView through jsCallBack, so it must
     * run on the UI thread.
     */
    public void sharePlatform(){
        JSONObject platJson = new JSONObject();
        JSONArray array = new JSONArray();
        if (!TextUtils.isEmpty(activity.getResources().getString(R.string.wx_appid)) && !TextUtils.isEmpty(activity.getResources().getString(R.string.wx_secret))) {
            array.add("WEIXIN");//微信
            array.add("WEIXIN_CIRCLE");//朋友圈
        }

        if (!TextUtils.isEmpty(activity.getResources().getString(R.string.qq_appid)) && !TextUtils.isEmpty(activity.getResources().getString(R.string.qq_secret))) {
            array.add("QQ");//QQ
            array.add("QZONE");//空间?
        }

        if (!TextUtils.isEmpty(activity.getResources().getString(R.string.sina_appid)) && !TextUtils.isEmpty(activity.getResources().getString(R.string.sina_secret))) {
            array.add("WEIBO");//新浪微博
            array.add("WEIXIN_CIRCLE");//微信朋友圈分享
        }
        platJson.put("platforms", array);
        jsCallBack("availableSharePlatform",platJson.toJSONString());
    }

    /**
     * Returns a result to the page by loading a javascript: URL that calls mag.jsCallBack(id,
     * payload). Both values are encoded as JSON string literals, so quotes and backslashes in them
     * are escaped inside the script. The payload always arrives as a string: objects are sent as
     * their toString text and null as an empty string. For example, id getLocation with payload
     * {"lat":1} yields mag.jsCallBack("getLocation","{\"lat\":1}"), which the page must parse
     * itself. Hosts that are not BaseWebActivity get nothing, and callers must be on the UI thread
     * because the WebView is touched.
     */
    public void jsCallBack(String id ,Object jo){
        if(activity instanceof BaseWebActivity){
            String plain = "";
            if(jo!=null){
                plain = jo.toString();
            }
            ((BaseWebActivity) activity).webView.loadUrl("javascript:mag.jsCallBack("+JSON.toJSONString(id)+","+JSON.toJSONString(plain)+");");
        }
    }

    /**
     * 把当前可用的分享平台回调给网页
     */
    @JavascriptInterface
    public void availableSharePlatform(){
        // Bridge methods run off the UI thread and sharePlatform ends in a WebView call, so the
        // work is posted. For hosts other than BaseWebActivity the page gets no reply.
        if(activity instanceof BaseWebActivity){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sharePlatform();
                }
            });
        }
    }

    /**
     * Lets the page turn the host's swipe-back gesture on; setSwipeBackDisable below passes false
     * instead. Both are ignored unless the host is a BaseWebActivity.
     */
    @JavascriptInterface
    public void setSwipeBackEnable(){
        if(activity instanceof BaseWebActivity){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((BaseWebActivity)activity).setSwipeBackEnable(true);
                }
            });
        }
    }

    @JavascriptInterface
    public void setSwipeBackDisable(){
        if(activity instanceof BaseWebActivity){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((BaseWebActivity)activity).setSwipeBackEnable(false);
                }
            });
        }
    }

    /**
     * Only a CommonWebActivity host reacts, by running loadMoreMessage(true); every other host
     * ignores the call.
     */
    @JavascriptInterface
    public void addRefreshComponent(){
        if(activity instanceof CommonWebActivity){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((CommonWebActivity)activity).loadMoreMessage(true);
                }
            });
        }
    }

    /**
     * Shows the author area of the host's navigation; hideNaviAuthor below reverses it. Both are
     * ignored unless the host is a BaseWebActivity.
     */
    @JavascriptInterface
    public void showNaviAuthor(){
        if(activity instanceof BaseWebActivity){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((BaseWebActivity)activity).showNaviAuthor();
                }
            });
        }
    }

    @JavascriptInterface
    public void hideNaviAuthor() {
        if(activity instanceof BaseWebActivity){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((BaseWebActivity)activity).hideNaviAuthor();
                }
            });
        }
    }

    /**
     * Passes the page's follow state unchanged to the host's setAttention; the value is not
     * checked here.
     */
    @JavascriptInterface
    public void followAuthorFromWeb(final int isFans){
        if(activity instanceof BaseWebActivity){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((BaseWebActivity)activity).setAttention(isFans);
                }
            });
        }
    }

    @JavascriptInterface
    public void followAuthorFromNative(final int is){
        if(activity instanceof BaseWebActivity){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    /**
     * Requests one location from the LocationCmp component and replies under getLocation with lat,
     * lng and the address text. PositionUtil converts the BD coordinates, and its first argument
     * is true exactly when the googleMapKey string resource is non-empty, so that resource decides
     * the conversion. lat and lng come from the converted WG values, not from the raw location.
     * There is no host check before asking, but the reply still reaches only BaseWebActivity
     * hosts.
     */
    @JavascriptInterface
    public void getLocation(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Ioc.get(LocationCmp.class).getLocation(new BDLocationListener(){
                    @Override
                    public void onReceiveLocation(BDLocation bdLocation) {
                        JSONObject jo = new JSONObject();
                        String googleMapKey = activity.getResources().getString(R.string.googleMapKey);
                        GpsItem gpsItem = PositionUtil.convertLatLongFromBD(!TextUtils.isEmpty(googleMapKey),bdLocation.getLatitude(),bdLocation.getLongitude());
                        jo.put("lat", gpsItem.getWgLat());
                        jo.put("lng", gpsItem.getWgLon());
                        jo.put("location", bdLocation.getAddrStr());
                        jsCallBack("getLocation",jo.toJSONString());
                    }

                });
            }
        });
    }

    /**
     * Opens ChatMapActivity in pick mode with request code 1011; the chosen place comes back
     * through the host's onActivityResult, not through this class.
     */
    @JavascriptInterface
    public void mapPick(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent it = new Intent(activity, ChatMapActivity.class);
                it.putExtra("webpick", true);
                activity.startActivityForResult(it, 1011);
            }
        });

    }

    /**
     * Stores page config for report and getShare. If the string is not JSON, parseObject throws,
     * the exception is ignored and the previous configJo stays in place. The write is posted to
     * the UI thread, so it lands after bridge calls posted earlier and before those posted later.
     */
    @JavascriptInterface
    public void setData(final String config){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    configJo = JSON.parseObject(config);
                } catch (Exception e) {
                    //不是JSON不处理
                }
            }
        });

    }

    /**
     * Shows JsSharePopWindow for the page's share string; an empty string or a missing host does
     * nothing. Success replies shareSuccess with the platform name and closes the window. Cancel
     * replies shareFailed and leaves the window open.
     */
    @JavascriptInterface
    public void shareCard(final String share){
        if(!TextUtils.isEmpty(share) && activity!=null){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final  JsSharePopWindow popWindow = new JsSharePopWindow(activity,share);
                    popWindow.setCallBack(new JsSharePopWindow.CallBack() {
                        @Override
                        public void onShareSuccess(String share_media) {
                            super.onShareSuccess(share_media);
                            jsCallBack("shareSuccess",share_media);
                            popWindow.dismiss();
                        }

                        @Override
                        public void onShareCancle(String share_media) {
                            super.onShareCancle(share_media);
                            jsCallBack("shareFailed",share_media);
                        }
                    });
                    popWindow.show(activity);
                }
            });
        }
    }

    /**
     * Gives the host the current page config, null until setData has accepted valid JSON.
     */
    public JSONObject getConfigJo() {
        return configJo;
    }

    /**
     * Files a report by merging two sources: fields from setData's config act as defaults, and any
     * key present in the report JSON replaces them. type comes from the report if non-empty,
     * otherwise from the config; with neither, the call returns without reporting. For example,
     * config {"type":"1","circleId":"9","contentId":"3"} plus report "{}" calls
     * reportThreadDetail("9","3"), while report {"type":"4","url":"u"} calls reportWeb("u"). Any
     * type other than 1, 4 or 5 creates the ReportComp but files nothing.
     */
    @JavascriptInterface
    public void report(final String report){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject reportJo = JSON.parseObject(report);
                // This local configJo shadows the field. An empty object stands in for a missing
                // config, so the getString calls below need no null checks.
                JSONObject configJo = WebObj.this.configJo != null ? WebObj.this.configJo : new JSONObject();
                String type="";
                String toUserId = configJo.getString("toUserId");
                String circleId = configJo.getString("circleId");
                String contentId = configJo.getString("contentId");
                String url = configJo.getString("url");
                String commentId = configJo.getString("commentId");

                if(TextUtils.isEmpty(reportJo.getString("type"))){
                    if(TextUtils.isEmpty(configJo.getString("type"))){
                        return;
                    }else{
                        type = configJo.getString("type");
                    }
                }else{
                    type = reportJo.getString("type");
                }

                // containsKey is used rather than a non-empty test, so a key sent with an empty
                // value still replaces the config's value.
                if(reportJo.containsKey("toUserId")){
                    toUserId = reportJo.getString("toUserId");
                }
                if(reportJo.containsKey("circleId")){
                    circleId = reportJo.getString("circleId");
                }
                if(reportJo.containsKey("contentId")){
                    contentId = reportJo.getString("contentId");
                }
                if(reportJo.containsKey("url")){
                    url = reportJo.getString("url");
                }
                if(reportJo.containsKey("commentId")){
                    commentId = reportJo.getString("commentId");
                }
                ReportComp comp = new ReportComp(activity, toUserId);
                if("1".equals(type)){//话题
                    comp.reportThreadDetail(circleId, contentId);
                }else if("4".equals(type)){//举报网页
                    comp.reportWeb(url);
                }else if("5".equals(type)){//评论
                    comp.reportThreadComment(circleId, contentId, commentId);
                }
            }
        });
    }

    /**
     * Returns straight to the calling script instead of replying through jsCallBack. It reads no
     * views, so it stays on the bridge thread.
     */
    @JavascriptInterface
    public String getDeviceId(){
        return UTDevice.getUtdid(Ioc.getApplicationContext());
    }

    /**
     * CommonWebActivity hosts close through their own closeWin; any other host is simply finished.
     */
    @JavascriptInterface
    public void closeWin(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(activity instanceof CommonWebActivity){
                    ((CommonWebActivity)activity).closeWin();
                }else{
                    activity.finish();
                }
            }
        });
    }

    /**
     * Expects {"pics":[...],"current":n}. The URLs are copied into a String array for
     * PhotoPagerActivity, and current becomes the start index, or 0 when absent because
     * getIntValue defaults to 0. For example, {"pics":["a","b"],"current":1} opens the viewer on
     * "b".
     */
    @JavascriptInterface
    public void previewImage(final String configStr){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject jo = JSONObject.parseObject(configStr);
                Intent it = new Intent(activity, PhotoPagerActivity.class);
                JSONArray picsArray = jo.getJSONArray("pics");
                String[] pics = new String[picsArray.size()];
                for(int i=0;i<picsArray.size();i++){
                    pics[i] = picsArray.getString(i);
                }
                it.putExtra("pics",pics);
                it.putExtra("index",jo.getIntValue("current"));
                activity.startActivity(it);
                activity.overridePendingTransition(R.anim.zoomin, R.anim.alpha_out);
            }
        });
    }

    /**
     * Asks the host's picUpload helper for pictures from the photo library, passing a limit of 0.
     * Only BaseWebActivity hosts respond.
     */
    @JavascriptInterface
    public void picPick(final String configStr){
        if(activity instanceof BaseWebActivity){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject jo = JSONObject.parseObject(configStr);
                    int limit = 0;
                    ((BaseWebActivity) activity).picUpload().getPicFromPhoto(limit);
                }
            });
        }
    }

    /**
     * Starts camera capture through the host's picUpload helper; as with picPick, only
     * BaseWebActivity hosts respond.
     */
    @JavascriptInterface
    public void camera(final String configStr){
        if(activity instanceof BaseWebActivity){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject jo = JSONObject.parseObject(configStr);
                    ((BaseWebActivity) activity).picUpload().getPicFromCamera();
                }
            });
        }
    }

    /**
     * Collect data from the last collect call, read by other code through this public field.
     */
    public Collect collect;

    public void collect(String configStr){
        collect = JSON.parseObject(configStr, Collect.class);
    }

    /**
     * Opens the zxing CaptureActivity with deal set to the string "false" and request code 4100;
     * the scan result returns through the host's onActivityResult.
     */
    @JavascriptInterface
    public void scanQR(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent it = new Intent(activity, CaptureActivity.class);
                it.putExtra("deal", "false");
                activity.startActivityForResult(it, 4100);
            }
        });
    }

    /**
     * Takes a JSON array of strings, shows it as an ActionSheet and replies actionSheet with the
     * chosen item. The item reaches jsCallBack as an Object, so the page receives its toString
     * text.
     */
    @JavascriptInterface
    public  void actionSheet(final String config){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                final ActionSheet sheet = new ActionSheet(activity);
                List<String> items = JSON.parseArray(config, String.class);
                sheet.setItems(items);

                sheet.setOnActionClickListener(new ActionSheet.OnActionClickListener() {
                    @Override
                    public void onAction(Object item) {
                       jsCallBack("actionSheet", item);
                    }
                });
                sheet.show(activity);
            }
        });

    }
    /**
     * Shows msg with the host's toast helper; no reply is sent.
     */
    @JavascriptInterface
    public void toast(final String msg){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showToast(msg);
            }
        });
    }


    DialogFragment dialog;

    /**
     * Builds a two-button dialog from {"title","content","buttons"}. Title and buttons fall back
     * to built-in default strings, and content falls back to an empty string. buttons sets the
     * left label from index 0 and the right label from index 1, and extra entries are ignored; for
     * example, {"buttons":["No"]} changes only the left label. A click replies dialogSuccess when
     * what is -1 and dialogCancel for any other value, with an empty payload.
     */
    @JavascriptInterface
    public void dialog(final String confingStr){
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                JSONObject jo = JSONObject.parseObject(confingStr);
                String title =  jo.containsKey("title")? jo.getString("title") : "提示";
                String s = jo.containsKey("content")? jo.getString("content") : "";
                String left = "取消";
                String right = "确定";
                if(jo.containsKey("buttons")){
                    JSONArray buttons = jo.getJSONArray("buttons");
                    if(buttons.size()>0){
                        left =  buttons.getString(0);
                    }
                    if(buttons.size()>1){
                        right =  buttons.getString(1);
                    }
                }

                Ioc.get(IDialog.class).showDialog(activity, title, s, left, right, new DialogCallBack() {
                    @Override
                    public void onClick(int what) {
                        jsCallBack(what == -1 ? "dialogSuccess" : "dialogCancel",null);
                    }
                });
            }
        });
    }

    /**
     * Shows the host's progress indicator with an empty message; the page must call hideProgress
     * to remove it.
     */
    @JavascriptInterface
    public void progress() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showProgress("");
            }
        });
    }

    @JavascriptInterface
    public void hideProgress() {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                activity.hideProgress();
            }
        });
    }

    /**
     * Last title set from the page, written on the UI thread; it starts as an empty string.
     */
    public String mtitle = "";

    /**
     * Keeps the title in mtitle as well as on the host, so native code can read what the page set.
     */
    @JavascriptInterface
    public void setTitle(final String title) {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mtitle = title;
                activity.setTitle(title);
            }
        });
    }
    /**
     * Shows the host's navigator; a host without one ignores the call. hideNavigation below
     * mirrors it.
     */
    @JavascriptInterface
    public void showNavigation() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.getNavigator() != null) {
                    activity.getNavigator().show();
                }
            }
        });
    }
    @JavascriptInterface
    public void hideNavigation() {

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                if (activity.getNavigator() != null) {
                    activity.getNavigator().hide();
                }
            }
        });
    }
    /**
     * Parses the page's color with Color.parseColor, which accepts forms such as #RRGGBB and
     * #AARRGGBB, and applies it to the navigator background and its line. Any exception, including
     * one from an unparseable color, is swallowed, so a bad value leaves the bar unchanged.
     */
    @JavascriptInterface
    public void setNavigationColor(final String color) {

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    if (activity.getNavigator() != null) {
                        activity.getNavigator().setBackgroundColor(Color.parseColor(color));
                    }
                    activity.getNavigator().setNaviLineBackgroundColor(Color.parseColor(color));
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Hides the navigator's action button; showMore below shows it again. Any failure from the
     * navigator is swallowed.
     */
    @JavascriptInterface
    public void hideMore() {

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    if (activity.getNavigator() != null) {
                        activity.getNavigator().hideAction();
                    }
                } catch (Exception e) {
                }
            }
        });
    }
    @JavascriptInterface
    public void showMore() {

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    if (activity.getNavigator() != null) {
                        activity.getNavigator().showAction();
                    }
                } catch (Exception e) {
                }
            }
        });
    }
    /**
     * ACTION_DIAL opens the dialer with the number filled in and places no call. A
     * SecurityException from startActivity is ignored.
     */
    @JavascriptInterface
    public void tel(final String phone) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Intent it = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    activity.startActivity(it);
                } catch (SecurityException e) {
                }
            }
        });

    }
    /**
     * Expects {"phone","content"} and opens a messaging app on an smsto: URI, with content as the
     * prefilled sms_body. Any failure, including unparseable JSON or no app for the intent, is
     * ignored and nothing is replied.
     */
    @JavascriptInterface
    public void sms(final String confingStr) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jo = JSONObject.parseObject(confingStr);
                    Uri smsToUri = Uri.parse("smsto:" + jo.getString("phone"));
                    Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
                    intent.putExtra("sms_body", jo.getString("content"));
                    activity.startActivity(intent);

                } catch (Exception e) {

                }
            }
        });

    }
    /**
     * Goes through UserApi.afterLogin. Its onLogin callback replies loginSuccess with token, name,
     * sex, user_id and head, read from UserPreference at that moment.
     */
    @JavascriptInterface
    public void toLogin() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UserApi.afterLogin(activity, new UserApi.LoginCallBack() {
                    @Override
                    public void onLogin() {
                        JSONObject jo = new JSONObject();
                        UserPreference preference = Ioc.get(UserPreference.class);
                        jo.put("token",preference.getToken());
                        jo.put("name",preference.getName());
                        jo.put("sex",preference.getSex());
                        jo.put("user_id",preference.getUserId());
                        jo.put("head",preference.getHead());
                        jsCallBack("loginSuccess", jo.toJSONString());
                    }
                });
            }
        });


    }
    /**
     * Opens UserHomeActivity with the page's id under user_id; toUserHomeByName below passes a
     * username extra instead.
     */
    @JavascriptInterface
    public void toUserHome(final String user_id) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent it = new Intent(activity, UserHomeActivity.class);
                it.putExtra("user_id", user_id);
                activity.startActivity(it);
            }
        });
    }

    @JavascriptInterface
    public void toUserHomeByName(final String username) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent it = new Intent(activity, UserHomeActivity.class);
                it.putExtra("username", username);
                activity.startActivity(it);
            }
        });
    }
    /**
     * Opens ChatView with the page's user id under the extra key id.
     */
    @JavascriptInterface
    public void toChat(final String user_id) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent it = new Intent(activity, ChatView.class);
                it.putExtra("id", user_id);
                activity.startActivity(it);
            }
        });
    }

    /**
     * Applies only the keys present in the page config to the host's CommentBar. For example,
     * {"show_share":false,"reply_count":12} calls only showShare(false) and replyCount(12) and
     * leaves everything else as it was. Any exception is swallowed, so a value of the wrong type
     * stops processing at that key while the earlier keys stay applied.
     */
    @JavascriptInterface
    public void commentBar(final String config) {
        if(activity instanceof BaseWebActivity){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try{
                        CommentBar bar = ((BaseWebActivity)activity).commentBar();
                        JSONObject jo = JSONObject.parseObject(config);
                        // Stored before any key is applied, so getCommentBar returns the config
                        // even when a later key fails.
                        commentBar = jo;
                        if(jo.containsKey("show_page")) bar.showPage(jo.getBoolean("show_page"));
                        if(jo.containsKey("show_applaud")) bar.showApplaud(jo.getBoolean("show_applaud"));
                        if(jo.containsKey("show_share")) bar.showShare(jo.getBoolean("show_share"));

                        if(jo.containsKey("hint")) bar.hint(jo.getString("hint"));
                        if(jo.containsKey("bottomHint")){

                        }
                        if(jo.containsKey("currentPage")) bar.currentPage(jo.getInteger("currentPage"));
                        if(jo.containsKey("totalPage")) bar.totalPage(jo.getInteger("totalPage"));

                        if(jo.containsKey("applaud")) bar.applaud(jo.getBoolean("applaud"));

                        if(jo.containsKey("reply_count")) bar.replyCount(jo.getInteger("reply_count"));
                        if(jo.containsKey("applaud_count")) bar.zanNumber(jo.getInteger("applaud_count"));


                    }catch (Exception e){ }
                }
            });
        }
    }

    public JSONObject getCommentBar() {
        return commentBar;
    }

    /**
     * After login, opens CommentPostWindow with the config's hint. The result callback goes into
     * the static CommentPostWindow.callBack, so the most recent toComment call decides which
     * bridge receives the result. On success the page gets comment with content, plus pics and
     * users only when they are non-empty.
     */
    @JavascriptInterface
    public void toComment(final String config){
        if(activity instanceof BaseWebActivity){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UserApi.afterLogin(activity, new UserApi.LoginCallBack() {
                        @Override
                        public void onLogin() {
                            JSONObject jo = JSONObject.parseObject(config);
                            CommentPostWindow.callBack = new CommentPostWindow.CommentCallBack() {
                                @Override
                                public void onCommentSuccess(String content, String pics, String atUserIdsStr) {
                                    JSONObject jo = new JSONObject();
                                    jo.put("content",content);
                                    if(!TextUtils.isEmpty(pics)){
                                        jo.put("pics",pics);
                                    }
                                    if(!TextUtils.isEmpty(atUserIdsStr)){
                                        jo.put("users",atUserIdsStr);
                                    }
                                    jsCallBack("comment", jo);
                                }
                            };
                            Intent it = new Intent(activity, CommentPostWindow.class);
                            it.putExtra("hint",jo.getString("hint"));
                            activity.startActivity(it);
                            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        }
                    });
                }
            });

        }
    }

    /**
     * Routes the link through UrlScheme.toUrl with the default transition.
     */
    @JavascriptInterface
    public void newWin(final String link){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UrlScheme.toUrl(activity, link);
            }
        });

    }

    /**
     * Same routing as newWin, then overrides the transition so the new screen enters from the
     * bottom.
     */
    @JavascriptInterface
    public void modelWin(final String link){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UrlScheme.toUrl(activity, link);
                activity.overridePendingTransition(R.anim.push_bottom_in,R.anim.alpha_out);
            }
        });

    }

    /**
     * Opens ChangePhoneActivity with code "1004" and request code 1004. The host's
     * onActivityResult can tell this result apart from mapPick (1011) and scanQR (4100).
     */
    @JavascriptInterface
    public void phoneBind(){
       activity.runOnUiThread(new Runnable() {
           @Override
           public void run() {
               Intent it = new Intent(activity, ChangePhoneActivity.class);
               it.putExtra("code", "1004");
               activity.startActivityForResult(it, 1004);
           }
       });
    }

    /**
     * Second half of share when no shareData was configured: the script injected by share passes
     * document.body.innerHTML here. The WebView title and URL must be read on the UI thread, which
     * is why the work is posted. shareDataCallback fires only when a URL was found, which requires
     * a BaseWebActivity host; otherwise the share stops without a reply.
     */
    @JavascriptInterface
    public void onSharePage(final String html){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Share share = new Share();
                Document doc = Jsoup.parse(html);

                // Takes the src of the first img that jsoup finds. A body without an img gives an
                // empty pic, which doShare replaces with the launcher icon.
                share.pic = (doc.select("img").size() > 0) ? doc.select("img").get(0).attr("src") : "";
                if(activity instanceof BaseWebActivity) {
                    share.title = ((BaseWebActivity) activity).webView.getTitle();
                    share.url = ((BaseWebActivity) activity).webView.getUrl();
                }

                share.description = "点击查看详情";
                if(!TextUtils.isEmpty(share.url) && shareDataCallback!=null){
                    shareDataCallback.onComplete(share);
                }
            }
        });
    }

    public void setShareDataCallback(JsShareDataCallback shareDataCallback) {
        this.shareDataCallback = shareDataCallback;
    }
    /**
     * Builds share data from configJo's shareData object and fills blanks: a missing url becomes
     * the current WebView URL, a missing description the fixed default, and a missing pic or title
     * an empty string. For example, shareData {"title":"T"} yields title T, the page's URL, pic ""
     * and the default description. It returns null when the host is not a BaseWebActivity or the
     * URL is still empty. Without shareData it returns the share cached by an earlier call, which
     * is null before the first such call and after clearShareInfo.
     */
    public Share getShare(){
        if(!(activity instanceof  BaseWebActivity))return null;
        if(configJo!=null && configJo.getJSONObject("shareData")!=null){
            share = JSON.parseObject(configJo.getJSONObject("shareData").toJSONString(), Share.class);
            if(TextUtils.isEmpty(share.url) && activity instanceof BaseWebActivity){
                share.url = ((BaseWebActivity) activity).webView.getUrl();
            }
            if(TextUtils.isEmpty(share.pic)){
                share.pic = "";
            }
            if(TextUtils.isEmpty(share.description)){
                share.description = "点击查看详情";
            }
            if(TextUtils.isEmpty(share.title)){
                share.title = "";
            }
            if(TextUtils.isEmpty(share.url)){
                return null;
            }
        }
        return share;
    }

    /**
     * Drops the cached share, so the next getShare without shareData returns null and share falls
     * back to scraping the page.
     */
    public void clearShareInfo(){
        share = null;
    }

    /**
     * Shares to plat with configured data when getShare has it. Otherwise it installs a
     * shareDataCallback that calls doShare with the same plat and injects script that sends the
     * page body to onSharePage. That script requires this object to be exposed to the page as
     * MagAndroidClient. The callback field is replaced on each call, so only the latest pending
     * plat is used.
     */
    @JavascriptInterface
    public  void share(final String plat){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Share share = getShare();
                if(share!=null){
                    doShare(share,plat);
                }else{
                    shareDataCallback = new JsShareDataCallback() {
                        @Override
                        public void onComplete(Share share) {
                            doShare(share,plat);
                        }
                    };
                    if(activity instanceof BaseWebActivity){
                        ((BaseWebActivity) activity).webView.loadUrl("javascript:window.MagAndroidClient.onSharePage(document.body.innerHTML);");
                    }

                }

            }
        });
    }

    /**
     * Sends one share. plat ALL opens the host's share panel through CommonWebActivity.showWindow;
     * for other hosts the cast fails and the exception is only printed. Any other name must match
     * a SHARE_MEDIA constant after WEIBO is renamed to SINA, or the page gets shareFailed with
     * that name. Type 1 shares only an image; other types share a web link with thumbnail, title
     * and description. For example, plat WEIBO with an empty pic and type 0 shares share.url to
     * SINA with the launcher icon as thumbnail.
     */
    public void doShare(final Share share ,String plat){
        if(plat.equals("WEIBO")){
            plat = "SINA";
        }
        if("ALL".equals(plat)){
            share.platforms="ALL";
            try {
                ((CommonWebActivity)activity).showWindow(share);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            final SHARE_MEDIA media;
            try {
                media = SHARE_MEDIA.valueOf(SHARE_MEDIA.class,plat);
            } catch (IllegalArgumentException e) {
                jsCallBack("shareFailed",plat);
                return;
            }
            UMImage image = null;
            // Only PNG data URIs are decoded here. Every other non-empty pic, including other
            // data: URIs, is handed to UMImage as a string.
            boolean isBase64 = false;
            if(!TextUtils.isEmpty(share.pic)){
                if( share.pic.startsWith("data:image/png")  ){
                    isBase64 = true;
                }
            }
            if(TextUtils.isEmpty(share.pic) ){
                image =  new  UMImage(activity,R.drawable.ic_launcher);
            }else {
                if( isBase64 ){
                    // Removes the data URI header, so only the base64 payload is decoded into a
                    // Bitmap.
                    String imgData  = share.pic.replaceFirst("data:image/png;base64,", "");
                    image =  new  UMImage(activity,ImageUtil.base64ToBitmap(imgData));
                }else {
                    // Type 1 takes the picture from imageurl, other types from pic.
                    image =  new  UMImage(activity,(  share .type == 1 )?  share .imageurl :share.pic);
                }
            }
            // onResult replies with the requested media name, while onError and onCancel reply
            // with the platform the SDK reports, sent as its toString text. Progress and reply
            // calls are wrapped in try blocks, so any failure there is ignored.
            UMShareListener shareListener = new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                    try {
                        activity.showProgress("分享中");
                    } catch (Exception e) {

                    }
                }
                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    jsCallBack("shareSuccess",media.toString());
                    try {
                        activity.hideProgress();
                    } catch (Exception e) {
                    }
                }
                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    try {
                        activity.hideProgress();
                        jsCallBack("shareFailed",share_media);
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    try {
                        activity.hideProgress();
                        jsCallBack("shareFailed",share_media);
                    } catch (Exception e) {
                    }
                }
            };
            if(share.type == 1){
                new ShareAction(activity)
                        .withMedia(image)
                        .setPlatform(media)
                        .setCallback(shareListener)
                        .share();

            }else {
                UMWeb web =new UMWeb(share.url);
                web.setThumb(image);
                // Ensures a non-empty description for share data that did not pass through
                // getShare or onSharePage.
                if(TextUtils.isEmpty( share .description  )){
                    share .description = "点击查看详情";
                }
                web.setDescription(share .description);
                web.setTitle(share.title);
                new ShareAction(activity)
                        .withMedia(web)
                        .setPlatform(media)
                        .setCallback(shareListener)
                        .share();
            }
        }

    }


    /**
     * Receives share data scraped by onSharePage. It is package-private, so only code in this
     * package can implement it.
     */
    interface JsShareDataCallback{
        void onComplete(Share share);
    }

    /**
     * Parses params into PayInfo and shows PayPopWindow. The page hears only payOnSuccess or
     * payOnFail, with empty payloads; the failure code and message are not forwarded.
     */
    @JavascriptInterface
    public void pay(final String params){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
               PayInfo payInfo = JSONObject.parseObject(params,PayInfo.class);
                PayPopWindow popWindow = new PayPopWindow(activity,payInfo);
                popWindow.setPayCallBack(new MagPayer.PayCallBack() {
                    @Override
                    public void onSuccess() {
                        jsCallBack("payOnSuccess","");
                    }

                    @Override
                    public void onFail(int code, String error) {
                        jsCallBack("payOnFail","");
                    }
                });
                popWindow.show(activity);
            }
        });

    }


    /**
     * Passes params unchanged to MagPayer.alipay and replies alipayOnSuccess or alipayOnFail with
     * empty payloads.
     */
    @JavascriptInterface
    public void alipay(final String params){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MagPayer.alipay(activity,params, new MagPayer.PayCallBack() {
                    @Override
                    public void onSuccess() {
                        jsCallBack("alipayOnSuccess","");
                    }

                    @Override
                    public void onFail(int code, String error) {
                        jsCallBack("alipayOnFail","");
                    }

                });

            }
        });

    }

    /**
     * Runs OAuth for SHARE_MEDIA.WEIXIN. When the returned map holds a non-empty openid, binds
     * that openid and its access_token to the account through UserApi.bindWx. The page hears
     * bindOnSuccess or bindOnFail from the server result, and bindOnFail when no openid came back;
     * onError and onCancel send nothing.
     */
    @JavascriptInterface
    public void socialBind(final String name){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
               final UMShareAPI mShareAPI = UMShareAPI.get(activity);
                mShareAPI.doOauthVerify(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                                if(data == null || TextUtils.isEmpty(data.get("openid"))){
                                    jsCallBack("bindOnFail",null);
                                    return;
                                }
                                String token = data.get("access_token");
                                String openid = data.get("openid");
                                UserApi userApi =  new UserApi(activity);
                                userApi.bindWx( openid,token, new Task<Result>() {
                                    @Override
                                    public void onResult(Result result) {
                                        if(result.success()){
                                            jsCallBack("bindOnSuccess",null);
                                        }else {
                                            jsCallBack("bindOnFail",null);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onError(SHARE_MEDIA platform, int action, Throwable t) {

                            }

                            @Override
                            public void onCancel(SHARE_MEDIA platform, int action) {

                            }
                        }

                );
            }
        });

    }

    /**
     * Logs in with the page's token. The account type comes from a CommonWebActivity host and is
     * empty for others. After login the host is marked RESULT_OK and closed the same way closeWin
     * closes it, so the screen that started it sees a successful result.
     */
    @JavascriptInterface
    public void qqConnectLogin(final String token){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String accountType = "";
                if (activity instanceof CommonWebActivity) {
                    accountType = ((CommonWebActivity) activity).accountType;
                }
                UserApi userApi =  new UserApi(activity);
                userApi.qqConnectLogin(token,accountType, new UserApi.LoginCallBack() {
                    @Override
                    public void onLogin() {
                        activity.setResult(Activity.RESULT_OK);
                        if(activity instanceof CommonWebActivity){
                            ((CommonWebActivity)activity).closeWin();
                        }else{
                           activity.finish();
                        }
                    }
                });
            }
        });

    }



    /**
     * Escapes a string for use inside a JSON string literal without adding the surrounding quotes.
     * Quote, backslash and slash get a leading backslash, and backspace, form feed, newline,
     * carriage return and tab become their short escapes. All other characters, including other
     * control characters, are copied unchanged. For example, a"b/c followed by a newline becomes
     * a\"b\/c\n. s must not be null, since its length is read first.
     */
    public String string2Json(String s) {
        StringBuffer sb = new StringBuffer ();
        for (int i=0; i<s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\"':
                    sb.append("\\\"");
                    break;
                case '\\':
                    sb.append("\\\\");
                    break;
                case '/':
                    sb.append("\\/");
                    break;
                case '\b':
                    sb.append("\\b");
                    break;
                case '\f':
                    sb.append("\\f");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\t':
                    sb.append("\\t");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }

}
