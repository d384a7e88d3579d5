/*
 * Holds the site-wide settings the server returns, with each field mapped from a JSON key by its
 * @JSONField name or field name, and persists them through the Preference base class. refresh()
 * loads the stored values, requests the config endpoint, and parses the response into a separate
 * SiteConfig. When the res_key differs from the stored one, it wipes the web_response directory
 * and Fresco's caches. It then copies the new values into this instance, commits them, and starts
 * downloading the video watermark image. getBitmap() later reads that image back from the same
 * derived path.
 */
package net.duohuo.magappx;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;

import java.io.File;
import java.util.List;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.BeanUtil;
import net.duohuo.core.util.FileUtil;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.PhotoUtil;
import net.duohuo.core.util.Preference;

@SuppressLint("ParcelCreator")
public class SiteConfig extends Preference {
	
	/**
	 * Compared against the server's res_key in refresh(); any difference clears cached web
	 * responses and image caches before the new value is stored.
	 */
	@JSONField(name="res_key")
	public String resKey="ooo";
	
	public String xyg_app_key;
	public String mall;
	public String usertask;
	public String signin;
	public String invite;
	public String post_config;
	public String local_circle_wap_url;
	public int title_is_must;
	public int is_open_index_multi_column;

	@JSONField(name="user_is_open_more_data")
	public int isOpenMoreData;
	
	/**
	 * A freshly parsed config keeps 5 when the response omits video_size.
	 */
	@JSONField(name = "video_size")
	public int videoSize = 5;

	@JSONField(name="oss_watermark")
	public String ossWatermark;
	@JSONField(name="oss_url")
	public String ossUrl;
	
	@JSONField(name="qiniu_url")
	public String qiniuUrl;
	
	@JSONField(name="qi_niu_watermark")
	public String qiNiuWatermark;
	
	public String find_wap_url;
	public String community_wap_url;

	@JSONField(name="qi_niu_upload_url")
	public String qiNiuUploadUrl;
	
	@JSONField(name="video_watermark")
	public String videoWatermark;

	@JSONField(name="groups_is_open_user_create")
	public String groupOpenUserCreate;
	
	/**
	 * Parsed as a nested object; saveVideoWatermarkPic() only acts when this and its url are
	 * present.
	 */
	@JSONField(name="video_watermark_pic")
	public VideoWatermarkPic mVideoWatermarkPic;
	
	@JSONField(name="pic_watermark")
	public String picWatermark;
	@JSONField(name="domain_white")
	public List<String> domainWhite;
	@JSONField(name="domain_cooperation")
	public List<String> domainCooperation;
	@JSONField(name="global_is_user_login")
	public String userNameLoginAble;
	@JSONField(name="global_is_code_login")
	public String smsLoginAble;
	@JSONField(name="global_is_qq_login")
	public String qqLoginAble;
	@JSONField(name="global_is_qqwap_login")
	public String qqWapLoginAble;
	@JSONField(name="global_is_weixin_login")
	public String wxLoginAble;
	
	@JSONField(name="global_user_security_login")
	public String isShowLoginCode;//登录是否需要验证码
	
	@JSONField(name="global_user_security_regist")
	public String isShowRegistCode;//注册是否需要验证码
	
	@JSONField(name="global_pswd_link")
	public String globalPswdLink;//设置密码url
	
	@JSONField(name="global_user_home_regular_expression")
	public String homeEep;//正则校验

    /**
     * Stays "1" on a fresh instance when the server sends no global_user_registered.
     */
    @JSONField(name="global_user_registered")
    public String registAble = "1";  // 是否允许注册
	
	@JSONField(name="global_user_registered_close_msg")
	public String unregistAbleTips;

	public String global_pswd_tip;
	
	@JSONField(name = "country_code")
	public String countryCode;
	
	
	@JSONField(name="help_url")
	public String helpUrl;
	
	/**
	 * Kept as raw fastjson objects so callers read whatever keys the server sends.
	 */
	@JSONField(name="tab_content")
	public JSONObject tabcontent;

	@JSONField(name="default_forum")
	public JSONObject defaultForum;
	
	@JSONField(name="seek_exp")
	public String seekExp;

	@JSONField(name="seek_url")
	public String seekUrl;
	
	@JSONField(name="default_show")
	public JSONObject defaultShow;
	

	/**
	 * Loads the stored config, then fetches the latest one from the server and stores it.
	 */
	public void refresh() {
		// Restoring stored values first makes resKey hold the last saved key, not the field
		// default, when the asynchronous result is compared below.
		load();
		Net request = Net.url("https://app.site.example/mag/index/v1/index/config");
		request.showProgress(false);
		request.get(new Task<Result>() {

			@Override
			public void onResult(Result result) {
				if(result.success()) {
					try {
						String json = result.getData().toJSONString();
						// Parsing into a new object instead of into this keeps the old resKey
						// readable for the comparison before the fields are overwritten.
						SiteConfig config = JSON.parseObject(json,SiteConfig.class);
						FrescoImageView.setOssUrlAndQiniuUrl(config.ossUrl, config.qiniuUrl);
                        // For example, a stored "ooo" against a different server value deletes the
                        // web_response directory and clears both Fresco memory and disk caches;
                        // equal keys leave caches alone.
                        if(!config.resKey.equals(resKey)) {
                            File dir = FileUtil.getDir("web_response");
                            FileUtil.deleteDir(dir);
                            ImagePipeline imagePipeline = Fresco.getImagePipeline();
                            imagePipeline.clearCaches();
                        }
						// Copying must come before commit() so the persisted values are the new
						// ones; the watermark download runs after, so its failure cannot stop
						// persistence.
						BeanUtil.copyBean(SiteConfig.this,config);
						commit();
						saveVideoWatermarkPic(config);
					}catch (Exception e){

					}
				}
			}
		});
	}
	//VideoWatermarkPic类中包括  图片的长 和宽， 以及 图片地址 。
	public static class VideoWatermarkPic{
		public String url;
		public int width;
		public int height;
	}


	//从服务器拉取  水印图片并存储到本地   到时候去本地获取水印图片文件
	private void saveVideoWatermarkPic(SiteConfig config) {
		// A watermark setting of "-1" disables the download even when a picture is configured.
		if(config.mVideoWatermarkPic == null || config.mVideoWatermarkPic.url == null
				|| "-1".equals(config.videoWatermark) ){
			return;
		}
		final String path = config.mVideoWatermarkPic.url;
		// The url is first tried as a local file path; if such a file exists, nothing is fetched.
		File imgFile = new File(path);
		if (imgFile.exists()) {
			return;
		}else{
			File file = Environment.getExternalStorageDirectory();
			// The local name uses the last ten characters of the URL, e.g. ".../logo123.png" gives
			// "ogo123.png" and the file "PIC_ogo123.png.png". A URL shorter than ten characters
			// throws here, which refresh()'s catch absorbs.
			String picName = path.substring(path.length()-10,path.length());
			File file2 = new  File(file + "/duohuo/magapp/.pic/");
			if (!file2.exists()) {
				file2.mkdirs();
			}
			// This path must match the one getBitmap() rebuilds, or the saved image is never
			// found.
			String str = file2+"/PIC_"+picName+".png";
			File picFile = new File(str);
			// An earlier download under the same derived name is reused rather than fetched again.
			if(picFile.exists()){
				return ;
			}
			Net request = Net.url(path);
			request.showProgress(false);
			request.download(str);
		}
	}
	//从本地文件中获取到  水印图片    尺寸也是多样化
	public Bitmap getBitmap(String path,int x,int y) {
		Bitmap bitmap = null ;
		if (!TextUtils.isEmpty(path)) {
			int w = 0;
			int h = 0;
			if(x > 0 && y > 0){
				w = IUtil.px2dip(Ioc.getApplicationContext(), x);
				h = IUtil.px2dip(Ioc.getApplicationContext(), y);
			}else{
				w = IUtil.dip2px(Ioc.getApplicationContext(), 60);
				h = IUtil.dip2px(Ioc.getApplicationContext(), 60);
			}

			File file = Environment.getExternalStorageDirectory();
			// Same ten-character suffix rule as saveVideoWatermarkPic(); here a path shorter than
			// ten characters is not caught.
			String picName = path.substring(path.length()-10,path.length());
			File files = new  File(file + "/duohuo/magapp/.pic/");
			// Only the directory is checked, so the image file itself may still be absent when
			// getLocalImage() is called.
			if (files.exists()) {
				String str = file+"/duohuo/magapp/.pic/PIC_"+picName+".png";
				File myCaptureFile = new File(str);
				bitmap =  PhotoUtil.getLocalImage(myCaptureFile, w, h);
			}
		}
		return bitmap;
	}

}
