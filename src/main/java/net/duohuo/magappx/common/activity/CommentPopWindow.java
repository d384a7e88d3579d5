/*
 * Runs a compact comment composer that restores a cached draft and its mentioned users. The user
 * can add emoji, pictures and @mentions, and the result goes to the static commentCallBack.
 * Mentions picked in another screen return through onActivityResult, which inserts the name into
 * the text and records the user through addUser. checkUser keeps the mentioned users whose names
 * still appear in the text and joins their IDs with commas. Both sending and dismissing save the
 * text and the mention array to CacheUtils before finishing.
 */
package net.duohuo.magappx.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import net.duohuo.core.ProxyTool;
import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.comp.picpick.PicUploadLayout;
import net.duohuo.magappx.common.dataview.model.AtUser;
import net.duohuo.magappx.common.filter.EditInputFilter;
import net.duohuo.magappx.common.util.CacheUtils;
import net.duohuo.magappx.common.util.IntentUtils;
import net.duohuo.magappx.common.util.TextFaceUtil;
import net.duohuo.magappx.common.view.FaceLayout;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;

public class CommentPopWindow extends Activity {
	Context mContext;


	@BindView(R.id.picuploadlayout)
	PicUploadLayout picUploadLayout;
	@BindView(R.id.contentV)
	EditText contentV;
	@ClickAlpha
	@BindView(R.id.faceV)
	ImageView faceV;
	@BindView(R.id.faceLayout)
	FaceLayout faceLayout;
	@BindView(R.id.send)
	TextView send;
	@BindView(R.id.img)
	ImageView picV;

	@Extra
	String picupload;

	/**
	 * JSON form of the mention list, written to the cache as the draft's mentions; addUser grows
	 * it alongside atUsers.
	 */
	JSONArray array =  new JSONArray();
	List<AtUser> atUsers = new ArrayList<>();
	String atUserIdsStr = "";
	/**
	 * set and newList live as long as the activity, so each checkUser call only appends users that
	 * set has not accepted before.
	 */
	HashSet<AtUser> set = new HashSet<AtUser>();
	List<AtUser> newList = new ArrayList<AtUser>();

	/**
	 * Static and not cleared in this class, so it keeps the last registered listener across
	 * launches.
	 */
	public static CommentCallBack commentCallBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment_pop_win_new);
		ButterKnife.bind(this);
		// Runs after ButterKnife.bind, because the proxy applies its touch effect to faceV, which
		// must already be bound.
		ProxyTool.inject(this);

		faceLayout.bindContentView(contentV);
		IUtil.showSoftInput(contentV);
		picUploadLayout.threadCommentType(true);
		String content = CacheUtils.getString(this , CacheUtils.commentKey);
		String userStr = CacheUtils.getString(this , CacheUtils.commentAtUsers);
		if(!TextUtils.isEmpty(userStr)){
			List<AtUser> users = JSON.parseArray(userStr , AtUser.class);
			if(users != null && users.size() > 0) {
				atUsers = users;
				array = JSON.parseArray(userStr);
			}
		}
		// A restored draft takes precedence; the hint extra is applied only when no draft exists.
		if(!TextUtils.isEmpty(content)){
			contentV.setText(TextFaceUtil.parseTopicLink(content));
			contentV.setSelection(contentV.getText().length());
		}else if(!TextUtils.isEmpty(getIntent().getStringExtra("hint"))){
			contentV.setHint(getIntent().getStringExtra("hint"));
		}
		contentV.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v,MotionEvent event) {
				faceLayout.setVisibility(View.GONE);
				picUploadLayout.setVisibility(View.GONE);
				faceV.setImageResource(R.drawable.toolbar_icon_emotion_n_big);
				picV.setImageResource(R.drawable.toolbar_icon_pics_n);
				return false;
			}
		});

		contentV.setFilters(new InputFilter[]{new EditInputFilter(this, ""+Ioc.get(UserPreference.class).getUserId())});
		if(!TextUtils.isEmpty(picupload)){
			picV.setVisibility(View.VISIBLE);
		}
	}

	@OnClick(R.id.faceV)
	public void onFace() {
		// Toggles the emoji panel, then shows the keyboard only when the panel ended up hidden.
		// The emoji icon takes its focused image either way.
		faceLayout.setVisibility(faceLayout.getVisibility() == View.VISIBLE?View.GONE:View.VISIBLE);
		IUtil.hideSoftInput(contentV);
		picUploadLayout.setVisibility(View.GONE);
		picV.setImageResource(R.drawable.toolbar_icon_pics_n);
		faceV.setImageResource(R.drawable.toolbar_icon_emotion_f_big);
		if(faceLayout.getVisibility() == View.VISIBLE){
			IUtil.hideSoftInput(contentV);
		}else {
			IUtil.showSoftInput(contentV);
		}
	}

	@OnClick(R.id.img)
	public void onImg() {
		faceLayout.hide();
		picUploadLayout.setVisibility(View.VISIBLE);
		faceV.setImageResource(R.drawable.toolbar_icon_emotion_n_big);
		picV.setImageResource(R.drawable.toolbar_icon_pics_f);
		IUtil.hideSoftInput(contentV);
	}

	@OnClick(R.id.at)
	public void onAt(){
		if(UserApi.checkLogin()){
			UrlSchemeProxy.atFans(this)
					.user_id(""+Ioc.get(UserPreference.class).getUserId())
					.goForResult(IntentUtils.code_select_name_click);
		}else {
			UrlSchemeProxy.login(this).go();
		}
	}

	@OnClick(R.id.send)
	public void onSend() {

		// Text or uploaded pictures alone are enough; the comment is refused only when both are
		// empty.
		if (TextUtils.isEmpty(contentV.getText().toString()) && TextUtils.isEmpty(picUploadLayout.getPicAids())) {
			Toast.makeText(this, "评论不可为空", Toast.LENGTH_SHORT).show();
		} else {
			checkUser();
			// checkUser has already run, so atUserIdsStr matches the current text. Nothing is
			// cached or sent while uploads are still running.
			if (!picUploadLayout.isUploadOk()) {
				Ioc.get(IDialog.class).showToastShort(this, "图片正在上传，请稍后发布");
			} else {
				CacheUtils.putString(this , CacheUtils.commentKey , contentV.getText().toString());
				CacheUtils.putString(this , CacheUtils.commentAtUsers , array.toJSONString());

				// The callback runs after finish, with the IDs built by checkUser. The draft stays
				// cached even after a send.
				finish();
				if(commentCallBack != null){
					commentCallBack.onCommentSuccess(contentV.getText().toString() , picUploadLayout.getPicAids() , atUserIdsStr);
				}
			}
		}
	}

	@OnClick({R.id.blank, R.id.cancel})
	public void onClick() {
		checkUser();
		CacheUtils.putString(this , CacheUtils.commentKey , contentV.getText().toString());
		CacheUtils.putString(this , CacheUtils.commentAtUsers , array.toJSONString());
		finish();
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results are ignored, including those from the picture picker.
		if (resultCode == RESULT_OK) {
			if (requestCode == IntentUtils.code_select_name){
				String name = data.getStringExtra("atName");
				String userId = data.getStringExtra("atUerId");
				addUser(name,userId);
				// 更新当前选中编辑框
				int index = contentV.getSelectionStart();
				Editable editable = contentV.getText();
				editable.insert(index, name + " ");
				contentV.setText(TextFaceUtil.parseFaceLink(contentV.getText().toString()));
				// Puts the cursor just after the inserted name and space. For example, index 3 and
				// name "Tom" give 3 + 3 + 1 = 7.
				contentV.setSelection(name.length() + index + 1);
				IUtil.delayShowSoftInput(contentV);
			} else if(requestCode == IntentUtils.code_select_name_click){
				String name = data.getStringExtra("atName");
				String userId = data.getStringExtra("atUerId");
				addUser(name,userId);
				// 更新当前选中编辑框
				int index = contentV.getSelectionStart();
				Editable editable = contentV.getText();
				editable.insert(index, "@"+name + " ");
				contentV.setText(TextFaceUtil.parseFaceLink(contentV.getText().toString()));
				// Here "@" is inserted too, hence +2. For example, index 3 and "Tom" insert "@Tom
				// " and put the cursor at 8.
				contentV.setSelection(name.length() + index + 2);
				IUtil.delayShowSoftInput(contentV);
			} else {
				picUploadLayout.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	/**
	 * Adds the mention to both atUsers and the JSON array so the list and its cached form grow
	 * together. Repeats are not filtered here; checkUser drops those its HashSet rejects.
	 */
	public void addUser(String name,String userId){
		AtUser user = new AtUser();
		user.setName(name);
		user.setUserId(userId);
		atUsers.add(user);
		JSONObject object = new JSONObject();
		object.put("name",name);
		object.put("userId",userId);
		array.add(object);
	}

	public String checkUser() {
		for (AtUser cd : atUsers) {
			if (set.add(cd)) {
				newList.add(cd);
			}
		}
		String content = contentV.getText().toString();

		// The ID string is rebuilt on each call from users whose name is a substring of the
		// current text, and each ID is followed by a comma. For example, Tom (5) and Ann (7) with
		// the text "@Tom hi" give "5,".
		atUserIdsStr = "";
		for (AtUser user:newList) {
			if(!TextUtils.isEmpty(user.getName())){
				if(content.indexOf(user.getName()) !=-1){
					atUserIdsStr = atUserIdsStr + user.getUserId()+",";
				}
			}
		}

		return  atUserIdsStr;
	}

	// 回调
	public interface CommentCallBack{
		public void onCommentSuccess(String text, String picValue, String atUserIds);
	}

}
