/*
 * Fills ShowPostActivity's fileUploader from the Ioc container and copies its string fields from
 * the launching Intent's extras. Each extra is read under its own key or, if that key is absent,
 * under the key StrUtil.camel2Underline gives for it, so callers may use either naming. Six fields
 * get defaults when the value is null or empty: addPicFromCamera, jumpTo, addPicFromPick,
 * addVideoFromLocal and addVideoFromCamera become "false", and hint gets a fixed text. The other
 * fields stay null when neither key is present.
 */
package net.duohuo.magappx.circle.show;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.StrUtil;
import net.duohuo.magappx.common.service.file.FileUploader;

public class ShowPostActivity$$Proxy implements IProxy<ShowPostActivity> {
	/**
	 * Fields are filled one by one in a fixed order, and each read depends only on the Intent, so
	 * the order carries no dependency.
	 */
	public void inject(Context context,ShowPostActivity t){
		t.fileUploader = Ioc.get(context, FileUploader.class);
		// hasExtra checks only the exact key, so an extra that is present but null is kept as null
		// rather than falling back to the other key.
		if(t.getIntent().hasExtra("circle_id")){
			t.circle_id = t.getIntent().getStringExtra("circle_id");
		}else{
			t.circle_id = t.getIntent().getStringExtra(StrUtil.camel2Underline("circle_id"));
		}
		if(t.getIntent().hasExtra("predata")){
			t.predata = t.getIntent().getStringExtra("predata");
		}else{
			t.predata = t.getIntent().getStringExtra(StrUtil.camel2Underline("predata"));
		}
		if(t.getIntent().hasExtra("addPicFromCamera")){
			t.addPicFromCamera = t.getIntent().getStringExtra("addPicFromCamera");
		}else{
			t.addPicFromCamera = t.getIntent().getStringExtra(StrUtil.camel2Underline("addPicFromCamera"));
		}
		// The flags are kept as strings, and an empty string counts as missing, so "" also becomes
		// "false".
		if(t.addPicFromCamera == null|| t.addPicFromCamera.length() == 0){
			t.addPicFromCamera = "false";
		}
		if(t.getIntent().hasExtra("showCamera")){
			t.showCamera = t.getIntent().getStringExtra("showCamera");
		}else{
			t.showCamera = t.getIntent().getStringExtra(StrUtil.camel2Underline("showCamera"));
		}
		if(t.getIntent().hasExtra("jumpTo")){
			t.jumpTo = t.getIntent().getStringExtra("jumpTo");
		}else{
			t.jumpTo = t.getIntent().getStringExtra(StrUtil.camel2Underline("jumpTo"));
		}
		// jumpTo follows the same default as the add-media flags.
		if(t.jumpTo == null|| t.jumpTo.length() == 0){
			t.jumpTo = "false";
		}
		if(t.getIntent().hasExtra("addPicFromPick")){
			t.addPicFromPick = t.getIntent().getStringExtra("addPicFromPick");
		}else{
			t.addPicFromPick = t.getIntent().getStringExtra(StrUtil.camel2Underline("addPicFromPick"));
		}
		if(t.addPicFromPick == null|| t.addPicFromPick.length() == 0){
			t.addPicFromPick = "false";
		}
		if(t.getIntent().hasExtra("circleTitle")){
			t.circleTitle = t.getIntent().getStringExtra("circleTitle");
		}else{
			t.circleTitle = t.getIntent().getStringExtra(StrUtil.camel2Underline("circleTitle"));
		}
		if(t.getIntent().hasExtra("addVideoFromLocal")){
			t.addVideoFromLocal = t.getIntent().getStringExtra("addVideoFromLocal");
		}else{
			t.addVideoFromLocal = t.getIntent().getStringExtra(StrUtil.camel2Underline("addVideoFromLocal"));
		}
		if(t.addVideoFromLocal == null|| t.addVideoFromLocal.length() == 0){
			t.addVideoFromLocal = "false";
		}
		if(t.getIntent().hasExtra("addVideoFromCamera")){
			t.addVideoFromCamera = t.getIntent().getStringExtra("addVideoFromCamera");
		}else{
			t.addVideoFromCamera = t.getIntent().getStringExtra(StrUtil.camel2Underline("addVideoFromCamera"));
		}
		if(t.addVideoFromCamera == null|| t.addVideoFromCamera.length() == 0){
			t.addVideoFromCamera = "false";
		}
		if(t.getIntent().hasExtra("topicTitle")){
			t.topicTitle = t.getIntent().getStringExtra("topicTitle");
		}else{
			t.topicTitle = t.getIntent().getStringExtra(StrUtil.camel2Underline("topicTitle"));
		}
		if(t.getIntent().hasExtra("token")){
			t.token = t.getIntent().getStringExtra("token");
		}else{
			t.token = t.getIntent().getStringExtra(StrUtil.camel2Underline("token"));
		}
		if(t.getIntent().hasExtra("topicContentStr")){
			t.topicContentStr = t.getIntent().getStringExtra("topicContentStr");
		}else{
			t.topicContentStr = t.getIntent().getStringExtra(StrUtil.camel2Underline("topicContentStr"));
		}
		if(t.getIntent().hasExtra("showPhotos")){
			t.showPhotos = t.getIntent().getStringExtra("showPhotos");
		}else{
			t.showPhotos = t.getIntent().getStringExtra(StrUtil.camel2Underline("showPhotos"));
		}
		if(t.getIntent().hasExtra("hint")){
			t.hint = t.getIntent().getStringExtra("hint");
		}else{
			t.hint = t.getIntent().getStringExtra(StrUtil.camel2Underline("hint"));
		}
		// hint is the only field whose default is not "false".
		if(t.hint == null|| t.hint.length() == 0){
			t.hint = "内容";
		}
	}
	public void injectEvent(ShowPostActivity t){
	}
	public void unInjectEvent(ShowPostActivity t){
	}
}
