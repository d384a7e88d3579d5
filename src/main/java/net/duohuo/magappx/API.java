/*
 * Builds each endpoint as a constant by prefixing the site root from BuildConfig, grouped in
 * nested classes by feature. fixUrl resolves site-relative links against that root. getUserAgent
 * builds the pipe-separated header string that carries the login token.
 */
package net.duohuo.magappx;

import android.os.Build;
import android.text.TextUtils;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.AppUtil;
import net.duohuo.magapp.BuildConfig;
import net.duohuo.magapp.R;

/**
 * 站点接口地址
 */
public class API {

	/**
	 * 站点根地址（以 / 结尾）
	 */
	public static final String HOST = BuildConfig.appUrlBase;

	/**
	 * Group chat endpoints: info, applying, creating, editing, leaving and removing members, plus
	 * assistant details and menu.
	 */
	public static class Chat {
		public static final String getChatGroupInfo = HOST + "mag/easemob/ChatGroups/getChatGroupInfo";
		public static final String applyChatGroup = HOST + "mag/easemob/ChatGroups/applyChatGroup";
		public static final String chatRoomList = HOST + "mag/easemob/ChatGroups/chatRoomList";
		public static final String checkCreateGroup = HOST + "mag/easemob/ChatGroups/checkCreateGroup";
		public static final String checkUserApply = HOST + "mag/easemob/ChatGroups/checkUserApply";
		public static final String createGroup = HOST + "mag/easemob/ChatGroups/createGroup";
		public static final String dismissGroups = HOST + "mag/easemob/ChatGroups/dismissGroups";
		public static final String editOrCreateChatGroup = HOST + "mag/easemob/ChatGroups/editOrCreateChatGroup";
		public static final String getGroupAudit = HOST + "mag/easemob/ChatGroups/getGroupAudit";
		public static final String quitGroups = HOST + "mag/easemob/ChatGroups/quitGroups";
		public static final String removeChatGroup = HOST + "mag/easemob/ChatGroups/removeChatGroup";
		public static final String removeGroupsUser = HOST + "mag/easemob/ChatGroups/removeGroupsUser";
		public static final String assistantDetailInfo = HOST + "mag/operative/v1/assistant/assistantDetailInfo";
		public static final String customMenu = HOST + "mag/operative/v1/assistant/customMenu";
	}

	/**
	 * Merchant endpoints: managers, fans, photos, coupons, stores, categories and circle home.
	 */
	public static class Business {
		public static final String addManager = HOST + "mag/circle/v1/Business/addManager";
		public static final String delManager = HOST + "mag/circle/v1/Business/delManager";
		public static final String businessAllBusiness = HOST + "mag/circle/v1/Business/businessAllBusiness";
		public static final String businessAllCoupon = HOST + "mag/circle/v1/Business/businessAllCoupon";
		public static final String businessCircle = HOST + "mag/circle/v1/Business/businessCircle";
		public static final String businessFans = HOST + "mag/circle/v1/Business/businessFans";
		public static final String delBusinessFans = HOST + "mag/circle/v1/Business/delBusinessFans";
		public static final String businessHomePage = HOST + "mag/circle/v1/Business/businessHomePage";
		public static final String businessPhoto = HOST + "mag/circle/v1/Business/businessPhoto";
		public static final String businessStore = HOST + "mag/circle/v1/Business/businessStore";
		public static final String getAllClassification = HOST + "mag/circle/v1/Business/getAllClassification";
		public static final String merchantCircleHome = HOST + "mag/circle/v1/Business/merchantCircleHome";
	}

	/**
	 * User endpoints; the Account paths add, list, switch, pin and delete child accounts.
	 */
	public static class User {
		/**
		 * 等级说明页，后接主题色
		 */
		public static final String aboutusergroup = HOST + "mag/user/v1/user/aboutusergroup?themecolor=";
		public static final String activityRoleSetting = HOST + "mag/user/v1/user/activityRoleSetting";
		public static final String setHomeVisible = HOST + "mag/user/v1/user/setHomeVisible";
		public static final String addUserToBlack = HOST + "mag/user/v1/User/addUserToBlack";
		public static final String addChildrenAccount = HOST + "mag/user/v1/Account/addChildrenAccount";
		public static final String childAccountLogin = HOST + "mag/user/v1/Account/childAccountLogin";
		public static final String delAccount = HOST + "mag/user/v1/Account/delAccount";
		public static final String listAccount = HOST + "mag/user/v1/Account/listAccount";
		public static final String toTopAccount = HOST + "mag/user/v1/Account/toTopAccount";
	}

	/**
	 * Friend-matching endpoints: index, list, greeting, paid pairing and saving likes.
	 */
	public static class MakeFriends {
		public static final String makeFriendsIndex = HOST + "mag/user/v1/MakeFriends/makeFriendsIndex";
		public static final String makeFriendsList = HOST + "mag/user/v1/MakeFriends/makeFriendsList";
		public static final String makeFriendsHiUser = HOST + "mag/user/v1/MakeFriends/makeFriendsHiUser";
		public static final String makeFriendsPayHiPair = HOST + "mag/user/v1/MakeFriends/makeFriendsPayHiPair";
		public static final String makeFriendsSaveLike = HOST + "mag/user/v1/MakeFriends/makeFriendsSaveLike";
	}

	/**
	 * Token and login endpoints for the store add-on.
	 */
	public static class YouZan {
		public static final String initToken = HOST + "mag/addon/v1/YouZan/initToken";
		public static final String loginYouZan = HOST + "mag/addon/v1/YouZan/loginYouZan";
		public static final String loginOutYouZan = HOST + "mag/addon/v1/YouZan/loginOutYouZan";
	}

	/**
	 * Circle home and nearby-store endpoints.
	 */
	public static class XinYueGou {
		public static final String xygCircleHome = HOST + "mag/circle/v1/XinYueGou/xygCircleHome";
		public static final String xygNearByStore = HOST + "mag/circle/v1/XinYueGou/xygNearByStore";
	}

	/**
	 * 补全站点相对地址：/path 接到站点根地址上，//host/path 补上协议，其余原样返回
	 */
	public static String fixUrl(String url) {
		// Null or empty input is returned unchanged.
		if (TextUtils.isEmpty(url)) {
			return url;
		}
		url = url.trim();
		if (url.startsWith("//")) {
			// A protocol-relative //host/path link gets https in front.
			return "https:" + url;
		}
		if (url.startsWith("/")) {
			// The leading slash is dropped because HOST ends with one. Example: "/wap/a.html"
			// becomes HOST + "wap/a.html".
			return HOST + url.substring(1);
		}
		// Full URLs and relative paths without a leading slash pass through as they are.
		return url;
	}

	/**
	 * 接口与网页登录判断用的自定义 UA，服务端凭其中的 token 识别用户
	 * 格式：MAGAPPX|版本|系统|应用代码|设备号|token
	 */
	public static String getUserAgent(String token) {
		String appCode = "";
		try {
			// Throwable is caught, so any error reading the context or resource leaves appCode
			// empty instead of failing the request.
			appCode = Ioc.getApplicationContext().getResources().getString(R.string.app_code);
		} catch (Throwable e) {
		}
		String deviceId = "";
		try {
			deviceId = AppUtil.getDeviceId();
		} catch (Throwable e) {
		}
		// Example: version 5.0, code 50, Android 12, app code abc, device d1 and token t give
		// MAGAPPX|5.0-50|Android 12|abc|d1|t. Null parts become empty strings, so there are always
		// six fields.
		return "MAGAPPX|" + BuildConfig.VERSION_NAME + "-" + BuildConfig.VERSION_CODE
				+ "|Android " + Build.VERSION.RELEASE
				+ "|" + (appCode == null ? "" : appCode)
				+ "|" + (deviceId == null ? "" : deviceId)
				+ "|" + (token == null ? "" : token);
	}
}
