/*
 * Builds report requests: each report method puts its keys into the shared typeValue object and
 * calls toReport with a type code from 1 to 8. toReport sends typeValue as a JSON string under
 * type_value, adds toUserId when the constructor's userid is non-empty, and opens the simple edit
 * screen with the report URL, title and description key. Because typeValue belongs to the
 * instance, keys put by earlier reports on the same object stay in later ones.
 */
package net.duohuo.magappx.common.comp.share;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.build.UrlSchemeProxy;

public class ReportComp {

	Context context;
	String userid;
	JSONObject typeValue = new JSONObject();
	public ReportComp(Context context,String userid)
	{
		this.context = context;
		this.userid = userid;
	}
	
	public void reportThreadDetail(String circleId,String contentId)
	{
		typeValue.put("circleId", circleId);
		typeValue.put("contentId", contentId);
		toReport("1");
	}
	
	public void reportWshare(String contentId)
	{
		typeValue.put("contentId", contentId);
		toReport("2");
	}

	public void reportWeb(String url)
	{
		typeValue.put("url", url);
		toReport("3");
	}
	
	public void reportUser(String userid)
	{
		// The reported user's id goes into typeValue, while toUserId below still comes from the
		// constructor's userid field.
		typeValue.put("userId", userid);
		toReport("4");
	}
	
	public void reportThreadComment(String circleId,String contentId,String commentId)
	{
		typeValue.put("circleId", circleId);
		typeValue.put("contentId", contentId);
		typeValue.put("commentId", commentId);
		toReport("5");
	}
	
	public void reportWshareComment(String contentId,String commentId)
	{
		typeValue.put("contentId", contentId);
		typeValue.put("commentId", commentId);
		toReport("6");
	}
	public void Clokin(String contentId)
	{
		typeValue.put("contentId", contentId);
		toReport("7");
	}

	public void reportClokinComment(String contentId,String commentId)
	{
		typeValue.put("contentId", contentId);
		typeValue.put("commentId", commentId);
		toReport("8");
	}

	private void toReport(String type)
	{
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("type_value", typeValue.toJSONString());
		if(!TextUtils.isEmpty(userid))
		{
			jsonObject.put("toUserId", userid);
		}
		jsonObject.put("type", type);
		// The user's typed text is submitted under the des key together with this JSON as the
		// common body.
		UrlSchemeProxy.simple_edit(context)
		.url("https://app.host.example/mag/user/v1/User/userReport")
		.contentKey("des").title("举报")
		.commonJsonStr(jsonObject.toString()).go();
	}
}
