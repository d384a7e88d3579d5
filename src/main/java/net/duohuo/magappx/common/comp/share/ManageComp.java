/*
 * Opens the circle admin web page for one kind of content, passing a type name and the matching id
 * parameter in the query string to UrlScheme.toUrl. Ids are appended as given, with no encoding.
 */
package net.duohuo.magappx.common.comp.share;

import android.content.Context;

import net.duohuo.magappx.UrlScheme;

/**
 * 打开圈子后台管理页面
 */

public class ManageComp {

	public static void manageUser(Context context, String userid) {
	    UrlScheme.toUrl(context, "https://app.host.example" + "//mag/circle/v1/adminCircle/wapManage?type=user" + "&user_id=" + userid);
	}

	public static void manageShow(Context context, String contentId) {
		UrlScheme.toUrl(context, "https://app.host.example" + "//mag/circle/v1/adminCircle/wapManage?type=show" + "&content_id=" + contentId);
	}

	public static void managePunchCard(Context context,String contentId){
		UrlScheme.toUrl(context, "https://app.host.example" + "//mag/circle/v1/adminCircle/wapManage?type=punchCard" + "&content_id=" + contentId);
	}

	public static void manageThread(Context context, String contentId) {
		// Threads pass their id under the tid parameter rather than content_id.
		UrlScheme.toUrl(context, "https://app.host.example" + "//mag/circle/v1/adminCircle/wapManage?type=thread" + "&tid=" + contentId);
	}

	public static void manageInfo(Context context, String contentId) {
		UrlScheme.toUrl(context, "https://app.host.example" + "//mag/circle/v1/adminCircle/wapManage?type=info" + "&info_id=" + contentId);
	}

	public static void manageComment(Context context, String contentId, String commentId) {
		// The only entry point that passes two ids: the content and the comment within it.
		UrlScheme.toUrl(context, "https://app.host.example" + "//mag/circle/v1/adminCircle/wapManage?type=comment" + "&content_id=" + contentId + "&comment_id=" + commentId);
	}

}
