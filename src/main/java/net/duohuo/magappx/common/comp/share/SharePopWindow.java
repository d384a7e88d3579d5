/*
 * A bottom-sliding share sheet that sends content to third-party platforms through the Umeng share
 * SDK, or to recent IM chats through the Alibaba IM SDK, and offers extra actions such as collect,
 * copy link, report, delete, edit and manage. The caller constructs it, optionally registers
 * callbacks and toggles sections, then calls setShare to fill the platform row and recent chats,
 * and finally calls show. Clicks land in onClick, which runs one action and then calls the
 * animated dismiss. The share fields and the optional callbacks are read later by click handlers,
 * so they must be set before the user taps.
 */
package net.duohuo.magappx.common.comp.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobileim.channel.YWEnum;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.conversation.YWTribeConversationBody;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dialog.DialogImpl;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.ImageUtil;
import net.duohuo.core.util.PhotoUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.AliConversationListBean;
import net.duohuo.magappx.chat.bean.ConversationInfo;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.user.ContactsListActivity;
import net.duohuo.magappx.openimui.AlichatHelper;
import net.duohuo.magappx.openimui.chat.SendMsgByType;
import net.duohuo.magappx.video.videorecord.util.SharedPreferencesUtil;

/**
 * The window is its own click listener for every action view and its own share-SDK listener, so
 * share progress and results come back through onStart, onResult, onError and onCancel.
 */
public class SharePopWindow extends PopupWindow implements OnClickListener, UMShareListener {
	LayoutInflater inflater;
	LinearLayout chatLayout;
	View chatLine;
	/**
	 * Holds the P2P and tribe conversations read from the IM service; it is cleared and refilled
	 * on each getContactsList pass.
	 */
	private List<AliConversationListBean> conversationList = new ArrayList<>();
	IYWConversationService conversationService;
	/**
	 * User ids whose profiles have already been requested, so a missing name or avatar triggers at
	 * most one fetch per user for the life of this window.
	 */
	private Set<String> fetchedProfileIds = new HashSet<>();

	/**
	 * Standard form: the window is as wide as the display and as tall as its parent, and the chat
	 * row and divider start hidden until getContactsList finds conversations.
	 */
	public  SharePopWindow(Activity context) {
		super(LayoutInflater.from(context).inflate(R.layout.share_pop_win, null), IUtil.getDisplayWidth(), LayoutParams.MATCH_PARENT);
		this.mContext = context;
		this.setFocusable(true);
		inflater = LayoutInflater.from(context);
		// A non-null background lets the focusable popup react to outside touches and the back
		// key.
		setBackgroundDrawable(new BitmapDrawable());
		chatLayout = (LinearLayout) getContentView().findViewById(R.id.chat_view);
		chatLayout.setVisibility(View.GONE);
		chatLine = getContentView().findViewById(R.id.chat_line);
		chatLine.setVisibility(View.GONE);
		shareother = (LinearLayout) getContentView().findViewById(R.id.shareother);
		// Each child of the shareother row gets the touch-alpha effect and routes its click to
		// onClick, where its id picks the action.
		for (int i = 0; i < shareother.getChildCount(); i++) {
			View v = shareother.getChildAt(i);
			IUtil.touchAlpha(v);
			v.setOnClickListener(this);
		}
		getContentView().findViewById(R.id.cancel).setOnClickListener(this);
		// The top area has no branch of its own in onClick, so a tap there reaches the platform
		// branch, fails there and simply closes the sheet.
		getContentView().findViewById(net.duohuo.core.R.id.top).setOnClickListener(this);
		wxCircleFriendV = getContentView().findViewById(R.id.circle_friend);
		wxFriendV = getContentView().findViewById(R.id.wx_friend);
		qqV = getContentView().findViewById(R.id.qq);
		qzoneV = getContentView().findViewById(R.id.qq_qzone);
		sinaV = getContentView().findViewById(R.id.sina);
	}

	/**
	 * Same layout as the standard form, except the shareother row is hidden and its children get
	 * no click listeners.
	 */
	public  SharePopWindow(Activity context, boolean isLongPicture) {
		super(LayoutInflater.from(context).inflate(R.layout.share_pop_win, null), IUtil.getDisplayWidth(), LayoutParams.MATCH_PARENT);
		this.mContext = context;
		this.setFocusable(true);
		inflater = LayoutInflater.from(context);
		setBackgroundDrawable(new BitmapDrawable());
		chatLayout = (LinearLayout) getContentView().findViewById(R.id.chat_view);
		chatLayout.setVisibility(View.GONE);
		chatLine = getContentView().findViewById(R.id.chat_line);
		chatLine.setVisibility(View.GONE);
		shareother = (LinearLayout) getContentView().findViewById(R.id.shareother);
		shareother.setVisibility(View.GONE);
		getContentView().findViewById(R.id.cancel).setOnClickListener(this);
		getContentView().findViewById(net.duohuo.core.R.id.top).setOnClickListener(this);
		wxCircleFriendV = getContentView().findViewById(R.id.circle_friend);
		wxFriendV = getContentView().findViewById(R.id.wx_friend);
		qqV = getContentView().findViewById(R.id.qq);
		qzoneV = getContentView().findViewById(R.id.qq_qzone);
		sinaV = getContentView().findViewById(R.id.sina);
	}

	/**
	 * Stores the manage listener and reveals the manage entry; onClick calls the listener only
	 * when it is non-null.
	 */
	public void setManageCallBack(ManageCallBack manageCallBack){
		this.manageCallBack = manageCallBack;
		getContentView().findViewById(R.id.manage).setVisibility(View.VISIBLE);

	}
	public void setCallBack(CallBack callBack){
		this.callBack = callBack;
	}
	public void setCollectCallBack(CollectCallBack collectCallBack){
		this.collectCallBack = collectCallBack;
	}
	/**
	 * Stores the block-user listener and reveals the block entry that onClick forwards to it.
	 */
	public void setAddBlackCallBack(AddBlackCallBack addBlackCallBack){
		this.addBlackCallBack = addBlackCallBack;
		getContentView().findViewById(R.id.addblack).setVisibility(View.VISIBLE);
	}

	/**
	 * Builds up to ten recent-chat rows (avatar and name) inside chatLayout. It reads
	 * share.shareType, so it must run after setShare has assigned share. It also re-runs itself
	 * after a profile fetch completes.
	 */
	public void getContactsList() {
		if(!UserApi.checkLogin()){
			chatLayout.setVisibility(View.GONE);
			chatLine.setVisibility(View.GONE);
			getContentView().findViewById(R.id.share_chat).setVisibility(View.GONE);
		}else {
			// When the user is logged out, or share.shareType is 0, the chat row, its divider and
			// the share-to-chat button are all hidden.
			if(share.shareType==0){
				chatLayout.setVisibility(View.GONE);
				chatLine.setVisibility(View.GONE);
				getContentView().findViewById(R.id.share_chat).setVisibility(View.GONE);
			}else {
			// Old rows and beans are cleared first because this method can be called again after a
			// profile fetch; without the clear, rows would be duplicated.
			chatLayout.removeAllViews();
			conversationList.clear();
			try{
			List<AliConversationListBean> tempConversationListBeans = new ArrayList<AliConversationListBean>();
			conversationService = AlichatHelper.getInstance().getImCore().getConversationService();
			List<YWConversation> conversationsTemp = conversationService.getConversationList();
			// A null list from the service is treated as empty, so no rows are built and the chat
			// row stays hidden.
			if(conversationsTemp == null){
				conversationsTemp = new ArrayList<>();
			}
			for(YWConversation conversationT:conversationsTemp){
				// Only P2P and tribe conversations become rows; every other conversation type is
				// skipped.
				if(conversationT.getConversationType() == YWConversationType.P2P ||conversationT.getConversationType() == YWConversationType.Tribe){
					AliConversationListBean bean = new AliConversationListBean();
					bean.setService(false);
					bean.setConversation(conversationT);
					//按最后一条消息的时间排序
					sortConversationByLastTime(tempConversationListBeans);
					tempConversationListBeans.add(bean);
				}
			}
			conversationList.addAll(tempConversationListBeans);

			if(conversationList.size()>0) {
				int itemCount=0;
				// The row count is capped at ten: with 15 conversations 10 rows are built, and
				// with 3 conversations 3 rows are built.
				if(conversationList.size()>10){
					itemCount = 10;
				}else {
					itemCount = conversationList.size();
				}
				chatLayout.setVisibility(View.VISIBLE);
				chatLine.setVisibility(View.VISIBLE);
				for (int i = 0; i < itemCount; i++) {
					YWConversation conversation = conversationList.get(i).getConversation();
					final String conversationId = conversation.getConversationId();
					View view = inflater.inflate(R.layout.share_popwindow_chat_view, null);
					View chatItem = view.findViewById(R.id.chat_items);
					FrescoImageView headV = (FrescoImageView) view.findViewById(R.id.head_view);
					TextView nameV = (TextView) view.findViewById(R.id.user_name);
					if (conversation.getConversationType() == YWConversationType.Tribe) {
						YWTribeConversationBody conversationBody = (YWTribeConversationBody) conversation.getConversationBody();
						final YWTribe tribe = conversationBody.getTribe();
						final long tribId = tribe.getTribeId();
						// Group name and avatar cached in shared preferences under the tribe id
						// take precedence over the ones carried by the tribe object.
						ConversationInfo conversationInfo = JSON.parseObject(Ioc.get(SharedPreferencesUtil.class).getConversationInfo(tribe.getTribeId()+""),ConversationInfo.class);
						if(conversationInfo==null){
							headV.loadView(tribe.getTribeIcon(), R.color.image_def, true);
							nameV.setText(tribe.getTribeName());
						}else{
							headV.loadView(conversationInfo.getAvatar(), R.color.image_def, true);
							nameV.setText(conversationInfo.getName());
						}
						chatItem.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								// For the "shareRrcode" type, the image at share.pic is sent
								// straight to the group; every other type opens
								// ShareToChatPopWindow so the user can confirm.
								if("shareRrcode".equals(share.typeText)){
									sendShareRrcode(null, tribId);
									dismiss();
								}else {
									// A URL set through setChatShareUrl replaces share.url before
									// the share object goes to the chat window.
									if (!TextUtils.isEmpty(url)) {
										share.url = url;
									}
									ShareToChatPopWindow shareToChatPopWindow = new ShareToChatPopWindow(mContext, share, tribId,true);
									shareToChatPopWindow.show(mContext);
									dismiss();
								}
							}
						});
					} else {
						IYWContact contacts = ((YWP2PConversationBody) conversation.getConversationBody()).getContact();
						final String appkey = contacts.getAppKey();
						final String userId = contacts.getUserId();

						// The contact is looked up again through the contact service to get
						// profile info that the conversation's contact may lack.
						contacts = AlichatHelper.getInstance().getImCore().getContactService()
								.getContactProfileInfo(userId, appkey);
						// The fetch runs only if the name or avatar is missing and this is the
						// first request for that user, because Set.add returns false for an id
						// already present.
						if ((contacts == null || TextUtils.isEmpty(contacts.getShowName()) ||TextUtils.isEmpty(contacts.getAvatarPath())) && fetchedProfileIds.add(userId)) {
							List<String> userIdList = new ArrayList<String>();
							userIdList.add(userId);
							AlichatHelper.getInstance().getImCore().getContactService().fetchUserProfiles(userIdList,new IWxCallback() {
								@Override
								public void onSuccess(Object... objects) {
									final ArrayList<IYWContact> weakReference = (ArrayList<IYWContact>) objects[0];
									// After a non-empty fetch result, the whole list is rebuilt on
									// the UI thread so the row shows the new profile; the id set
									// keeps this from looping.
									if (weakReference.size() > 0 && mContext != null) {
										mContext.runOnUiThread(new Runnable() {
											@Override
											public void run() {
												getContactsList();
											}
										});
									}
								}

								@Override
								public void onError(int i, String s) {
								}
								@Override
								public void onProgress(int i) {

								}

							});
						}
						// Without a profile the row gets an empty avatar path and name, so the
						// placeholder colour is shown until the fetch triggers a rebuild.
						headV.loadView(contacts == null? "":contacts.getAvatarPath(), R.color.image_def, true);
						nameV.setText(contacts == null? "":contacts.getShowName());
						chatItem.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								if("shareRrcode".equals(share.typeText)){
									// For P2P rows the tribe id argument is ignored, because a
									// non-null userId selects the one-to-one send path.
									sendShareRrcode(userId,100);
									dismiss();
								}else {
									if (!TextUtils.isEmpty(url)) {
										share.url = url;
									}
									ShareToChatPopWindow shareToChatPopWindow = new ShareToChatPopWindow(mContext, share, userId);
									shareToChatPopWindow.show(mContext);
									dismiss();
								}
							}
						});
					}
					chatLayout.addView(view);
				}
			}
			}catch (Exception e){

			}
			}
		}
	}

	/**
	 * Sends the local image at share.pic as an IM image message. The image is resized to at most
	 * 1028 px on one side, rotated by its EXIF orientation, written as a quality-90 JPEG to the
	 * same path plus "temp.jpg", and then sent. A null userId sends to the tribe, otherwise to
	 * that user. sendCallback reports the outcome.
	 */
	public void sendShareRrcode(String userId,long tribeId) {
		String path = share.pic;
		String imagePath = path + "temp.jpg";
		File imageFile = new File(path);
		FileInputStream fis;
		YWMessage message = null;
		try {
			fis = new FileInputStream(imageFile);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// With inJustDecodeBounds only the width and height are read, so no pixel memory is
			// allocated for this first pass.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(fis, null, options);
			int mWidth = options.outWidth;
			int mHeight = options.outHeight;
			float ratio = (float) mWidth / mHeight;
			// Very tall images (ratio below 0.28) and wide images (ratio 1 to 3.5) are limited by
			// width; all others are limited by height. For example, 2000x1000 gives ratio 2.0 and
			// becomes 1028x514. 1000x3000 gives ratio 0.33 and becomes 342x1028. 500x2000 gives
			// ratio 0.25 and stays 500x2000 because its width is under 1028.
			if (ratio < 0.28 || (ratio > 1.00 && ratio < 3.50)) {
				if (mWidth > 1028) {
					mHeight = (int) ((float) mHeight / mWidth * 1028.0F);
					mWidth = 1028;
				}
			} else {
				if (mHeight > 1028) {
					mWidth = (int) ((float) mWidth / mHeight * 1028.0F);
					mHeight = 1028;
				}
			}
			// The image is decoded again at the computed size and then zoomed to exactly mWidth x
			// mHeight.
			Bitmap localBitmap = PhotoUtil.getLocalImage(new File(path), mWidth, mHeight);
			localBitmap = ImageUtil.zoomBitmap(localBitmap, mWidth, mHeight);
			// Rotation happens after scaling, so the width and height passed to the message
			// describe the image before rotation.
			int readPictureDegree = ImageUtil.getExifOrientation(path);
			localBitmap = ImageUtil.rotateBitmap(readPictureDegree, localBitmap);
			File file = new File(imagePath);
			PhotoUtil.compressImage(localBitmap, file, 90);

			// The same compressed temp file serves as both the image path and its preview path,
			// and it is sent at original resolution.
			message = YWMessageChannel.createImageMessage(imagePath, imagePath,mWidth, mHeight, 0,"jpg", YWEnum.SendImageResolutionType.ORIGINAL_IMAGE);
			if (userId == null) {
				SendMsgByType.sendGroupMessage(message, tribeId, sendCallback);
			} else {
				SendMsgByType.sendMessage(message, userId, sendCallback);
			}
		} catch (Exception e) {
			String message1 = e.getMessage();
		}

	}

	/**
	 * Sorts newest first: the comparator returns 1 when rhs has the later time, which puts rhs
	 * ahead of lhs.
	 */
	private void sortConversationByLastTime(List<AliConversationListBean> convations) {
		Collections.sort(convations, new Comparator<AliConversationListBean>() {
			@Override
			public int compare(AliConversationListBean lhs, AliConversationListBean rhs) {
				if (rhs.getTime() == lhs.getTime()) {
					return 0;
				} else if (rhs.getTime() > lhs.getTime()) {
					return 1;
				} else {
					return -1;
				}
			}
		});
	}
	/**
	 * Shared by both send paths of sendShareRrcode; it only shows a success or failure toast.
	 */
	IWxCallback sendCallback = new IWxCallback() {
		@Override
		public void onSuccess(Object... arg0) {
			Ioc.get(IDialog.class).showToastShort(mContext,"分享成功");
		}

		@Override
		public void onError(int arg0, String arg1) {
			Ioc.get(IDialog.class).showToastShort(mContext,"分享失败");
		}

		@Override
		public void onProgress(int arg0) {
		}
	};

	public void hideOtherFunction() {
		getContentView().findViewById(R.id.shareother).setVisibility(View.GONE);
	}

	Collect collect;
	boolean isCollect = false;

	/**
	 * Asks the server whether collect.getKey() is already collected, stores the answer in
	 * isCollect, and switches collectV's icon (child 0) and label (child 1). It requires collect
	 * and collectV to be set, which setCollect does before calling it.
	 */
	public void checkCollect() {
		Net net = Net.url("https://share.example/mag/user/v1/User/isCollect");
		net.param("key", collect.getKey());
		net.get(new Task<Result>() {
			@Override
			public void onResult(Result result) {
				if (result.success()) {
					// isCollect later decides whether a tap on the collect entry adds the item or
					// cancels the collection.
					isCollect = result.getData().getBoolean("isCollect");
					if (isCollect) {
						((TextView) collectV.getChildAt(1)).setText("取消收藏");
						((ImageView) collectV.getChildAt(0)).setImageResource(R.drawable.share_more_btn_uncollection);
					} else {
						((TextView) collectV.getChildAt(1)).setText("收藏");
						((ImageView) collectV.getChildAt(0)).setImageResource(R.drawable.share_more_btn_collection);
					}
				}
			}
		});
	}

	/**
	 * A null collect leaves the collect entry untouched and makes no network check.
	 */
	public void setCollect(Collect collect) {
		this.collect = collect;
		if (collect != null) {
			collectV = (ViewGroup) getContentView().findViewById(R.id.collect);
			collectV.setVisibility(View.VISIBLE);
			checkCollect();
		}
	}

	/**
	 * Anchors the window at the bottom of the activity's decor view, then slides the inner layout
	 * up from 250dp below while fading it in over 200 ms. dismiss plays the reverse.
	 */
	public void show(Activity ac) {
		this.showAtLocation(ac.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		View v = getContentView().findViewById(R.id.layout);
		ObjectAnimator.ofFloat(v, "translationY", IUtil.dip2px(mContext, 250), 0).setDuration(200).start();
		ObjectAnimator.ofFloat(v, "alpha", 0,1).setDuration(200).start();
	}

	public void hideRefresh() {
		getContentView().findViewById(R.id.refresh).setVisibility(View.GONE);
	}

	public void hideCopyLink() {
		getContentView().findViewById(R.id.copyurl).setVisibility(View.GONE);
	}

	public void hideCollect() {
		getContentView().findViewById(R.id.collect).setVisibility(View.GONE);
	}

	public void hideReport() {
		getContentView().findViewById(R.id.report).setVisibility(View.GONE);
	}
	public void hideLine() {
		getContentView().findViewById(R.id.separateline).setVisibility(View.GONE);
	}
	public void hideTitle(){
		getContentView().findViewById(R.id.share_title).setVisibility(View.GONE);
	}

	public void showTitle(){
		getContentView().findViewById(R.id.share_title).setVisibility(View.VISIBLE);
	}

	public void setTitle(String title){
		TextView shareTitle=(TextView)getContentView().findViewById(R.id.share_title);
		shareTitle.setText(title);
	}
	public void showManage() {
	}

	public void hideBlack() {
		getContentView().findViewById(R.id.addblack).setVisibility(View.GONE);
	}
	public void hideManage(){
		getContentView().findViewById(R.id.manage).setVisibility(View.GONE);
	}

	public void hideHorizontalBox(){
		getContentView().findViewById(R.id.horizontal_box).setVisibility(View.GONE);
	}
	public void showShareCard(){
		getContentView().findViewById(R.id.share_card).setVisibility(View.VISIBLE);
	}
	public void hideShareCard(){
		getContentView().findViewById(R.id.share_card).setVisibility(View.GONE);
	}
	public void hideShareChat(){
		getContentView().findViewById(R.id.share_chat).setVisibility(View.GONE);
	}
	public void showShareChat(){
		getContentView().findViewById(R.id.share_chat).setVisibility(View.VISIBLE);
	}

	public void hideShareChatItem(){
		getContentView().findViewById(R.id.chat_view).setVisibility(View.GONE);
	}

	String url;

	/**
	 * Overrides dismiss so the sheet slides down 250dp and fades out over 200 ms before it
	 * actually closes; superDismiss runs in the animation-end callback.
	 */
	public void dismiss() {
		View v = getContentView().findViewById(R.id.layout);
		ObjectAnimator anim = ObjectAnimator.ofFloat(v, "translationY", 0, IUtil.dip2px(mContext, 250)).setDuration(200);
		ObjectAnimator.ofFloat(v, "alpha", 1, 0).setDuration(200).start();
		anim.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator arg0) {

			}

			@Override
			public void onAnimationRepeat(Animator arg0) {

			}

			@Override
			public void onAnimationEnd(Animator arg0) {
				// The real PopupWindow dismissal happens here, once the slide-out animation has
				// finished.
				superDismiss();
			}

			@Override
			public void onAnimationCancel(Animator arg0) {
			}
		});
		anim.start();
	}

	/**
	 * Hides the platform row, the separator and the report entry, leaving only the other actions.
	 */
	public void setClockinStyle() {
		getContentView().findViewById(R.id.shareplat).setVisibility(View.GONE);
		getContentView().findViewById(R.id.separateline).setVisibility(View.GONE);
		getContentView().findViewById(R.id.report).setVisibility(View.GONE);
	}

	Share share;
	Activity mContext;
	ViewGroup collectV;
	View wxCircleFriendV;
	View wxFriendV;
	View qqV;
	View qzoneV;
	View sinaV;
	LinearLayout actionsV;
	LinearLayout shareother;
	CallBack callBack;
	ManageCallBack manageCallBack;
	CollectCallBack collectCallBack;
	AddBlackCallBack addBlackCallBack;
	DeleteCallBack deleteCallBack;
	EditCallBack editCallBack;
	ForumManageCallBack forumManageCallBack;

	/**
	 * Hides copy link, refresh and report, and shows the share-card entry.
	 */
	public void setTopicStyle() {
		hideCopyLink();
		hideRefresh();
		showShareCard();
		hideReport();
	}

	/**
	 * Stores the share and shows only the platform buttons whose tag is listed in share.platforms,
	 * or all of them when platforms is "ALL". It then hides platforms that lack configured keys
	 * and builds the chat rows. This call must come before show, because the click handlers read
	 * share.
	 */
	public void setShare(Share share) {
		this.share = share;
		LinearLayout shareplat = (LinearLayout) getContentView().findViewById(R.id.shareplat);
		for (int i = 0; i < shareplat.getChildCount(); i++) {
			View v = shareplat.getChildAt(i);
			IUtil.touchAlpha(v);
			// The check is a substring match on share.platforms against each view's tag; each tag
			// is later passed to SHARE_MEDIA.valueOf in onClick.
			v.setVisibility(share.platforms.equals("ALL") || share.platforms.contains((String) v.getTag()) ? View.VISIBLE : View.GONE);
			v.setOnClickListener(this);
		}
		// setView runs after the platform filter, so missing keys can still hide a button that
		// share.platforms allowed.
		setView();
		getContactsList();
	}

	/**
	 * The URL stored here replaces share.url when sharing to chat, both from a recent-chat row and
	 * from the share-to-chat button.
	 */
	public void setChatShareUrl(String url) {
		this.url = url;
	}

	/**
	 * WeChat, QQ/Qzone and Weibo buttons are hidden when their app id or secret string resource is
	 * empty.
	 */
	private void setView() {
		if (TextUtils.isEmpty(mContext.getResources().getString(R.string.wx_appid)) || TextUtils.isEmpty(mContext.getResources().getString(R.string.wx_secret))) {
			wxCircleFriendV.setVisibility(View.GONE);
			wxFriendV.setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty(mContext.getResources().getString(R.string.qq_appid)) || TextUtils.isEmpty(mContext.getResources().getString(R.string.qq_secret))) {
			qqV.setVisibility(View.GONE);
			qzoneV.setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty(mContext.getResources().getString(R.string.sina_appid)) || TextUtils.isEmpty(mContext.getResources().getString(R.string.sina_secret))) {
			sinaV.setVisibility(View.GONE);
		}

	}

	/**
	 * Gives the animation listener access to PopupWindow.dismiss, since this class's own dismiss
	 * is overridden.
	 */
	private void superDismiss() {
		super.dismiss();
	}
	/**
	 * A class rather than an interface, so callers override only the hooks they need; each default
	 * does nothing.
	 */
	public static class CallBack {
		public void onShareSuccess(String platform) {
		}

		public void onShareCancle(String platform) {
		}

		public void onRefresh() {

		}

		public void onReport() {

		}

		public void onCard() {

		}
	}
	public interface ManageCallBack {
		public void onManage();
	}
	public interface CollectCallBack {
		public void onCollect();
		public void onUnColect();
	}
	public interface AddBlackCallBack {
		public void onAdd();
	}

	public interface DeleteCallBack {
		public void onDelte();
	}
	public interface EditCallBack {
		public void onEdit();
	}
	public interface ForumManageCallBack{
		public void onForumManageCallBack();
	}

	/**
	 * Routes each tap by view id. Every path, including cancel and paths whose listener is null,
	 * ends in the animated dismiss at the bottom.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.cancel) {

		} else if (v.getId() == R.id.refresh) {
			if (callBack != null)
				callBack.onRefresh();
		} else if (v.getId() == R.id.collect) {
			// Collect and cancel-collect both run after login through UserApi.afterLogin. On
			// success a toast appears and the matching collectCallBack method runs; on failure the
			// server message is shown.
			if (!isCollect) {
				UserApi.afterLogin(mContext, new UserApi.LoginCallBack() {
					@Override
					public void onLogin() {
						Net net = Net.url("https://share.example/mag/user/v1/User/userCollectAdd");
						net.param("title", collect.getTitle());
						net.param("pic", collect.getPic());
						net.param("cat_name", collect.getCatName());
						net.param("key", collect.getKey());
						net.param("link", collect.getLink());
						net.param("to_user_id", collect.getUserId());
						net.get(new Task<Result>() {
							@Override
							public void onResult(Result result) {
								if (result.success()) {
									Ioc.get(DialogImpl.class).showToastShort(mContext, "收藏成功");
									if (collectCallBack != null)
										collectCallBack.onCollect();
								} else {
									Ioc.get(DialogImpl.class).showToastShort(mContext, result.msg());
								}
							}
						});
					}
				});
			} else {
				UserApi.afterLogin(mContext, new UserApi.LoginCallBack() {
					@Override
					public void onLogin() {
						Net net = Net.url("https://share.example/mag/user/v1/User/cancelCollect");
						net.param("key", collect.getKey());
						net.get(new Task<Result>() {
							@Override
							public void onResult(Result result) {
								if (result.success()) {
									Ioc.get(DialogImpl.class).showToastShort(mContext, "已取消");
									if (collectCallBack != null)
										collectCallBack.onUnColect();
								} else {
									Ioc.get(DialogImpl.class).showToastShort(mContext, result.msg());
								}
							}
						});
					}
				});
			}
		} else if (v.getId() == R.id.copyurl ) {
			// The clipboard path runs only on Honeycomb and later; older devices get a
			// not-supported toast instead.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Activity.CLIPBOARD_SERVICE);
				cmb.setText(share.url);
				Toast.makeText(mContext, "内容已复制到剪贴板", Toast.LENGTH_SHORT).show();
			} else {
				Ioc.get(IDialog.class).showToastShort(mContext, "剪贴板手机不支持");
			}


		} else if (v.getId() == R.id.report) {
			if(callBack!=null) {
				callBack.onReport();
			}
		}
		else if (v.getId() == R.id.delete) {
			if(deleteCallBack!=null) {
				deleteCallBack.onDelte();
			}
		}
		else if (v.getId() == R.id.edit) {
			if(editCallBack!=null) {
				editCallBack.onEdit();
			}
		}
		else if (v.getId() == R.id.manage) {
			if(manageCallBack!=null) {
				manageCallBack.onManage();
			}
		}
		else if(v.getId() == R.id.forumManage){
			if(forumManageCallBack!=null){
				forumManageCallBack.onForumManageCallBack();
			}
		}
		else if (v.getId() == R.id.share_card) {

			if (callBack != null)
				callBack.onCard();
		}
		else if (v.getId() == R.id.addblack) {

			if (addBlackCallBack != null) {
				addBlackCallBack.onAdd();
			}
		}  else if (v.getId() == R.id.share_chat) {
			// A logged-in user gets the contact picker with the share serialized as JSON; a
			// logged-out user is sent to login. Before serializing, share.url becomes the
			// setChatShareUrl value if one was set, otherwise share.toChatUrl.
			if(UserApi.checkLogin()) {
				if (!TextUtils.isEmpty(url)) {
					share.url = url;
				} else {
					share.url = share.toChatUrl;
				}
				Intent intent = new Intent();
				intent.setClass(mContext, ContactsListActivity.class);
				JSONObject shareObject = new JSONObject();
				shareObject.put("share", share);
				// Putting the bean into a fastjson JSONObject and reading it back as a JSONObject
				// converts it to a JSON object whose string form becomes the extra.
				intent.putExtra("shareInfo", shareObject.getJSONObject("share").toString());
				mContext.startActivity(intent);
			}else{
				UrlSchemeProxy.login(mContext).go();
			}
		}
		else {
			// All other ids are treated as platform buttons: the view's tag must be a SHARE_MEDIA
			// constant name. Any exception, such as a missing tag, is swallowed and the sheet just
			// closes.
			try {
				SHARE_MEDIA media = SHARE_MEDIA.valueOf((String) v.getTag());
				UMImage image;
				// Image choice goes in this order: an in-memory bitmap, then imageurl for type 1
				// or pic for other types, and finally the app launcher icon.
				if (share.mBitmap != null) {
					image = new UMImage(mContext, share.mBitmap);
				} else if (!TextUtils.isEmpty(share.pic) || !TextUtils.isEmpty(share.imageurl)) {
					image = new UMImage(mContext, share.type == 1 ? share.imageurl : share.pic);
				} else {
					image = new UMImage(mContext, R.drawable.ic_launcher);
				}
				// Type 1 shares the image alone; every other type shares a web link with the image
				// as its thumbnail, plus a title and description.
				if (share.type == 1) {
					new ShareAction(mContext).withMedia(image).setPlatform(media).setCallback(this).share();
				} else {
					UMWeb web = new UMWeb(share.url);
					web.setThumb(image);
					// An empty description is replaced with a default text, and the default is
					// written back into share.
					if(TextUtils.isEmpty(share.description)){
						share.description = "点击查看详情";
					}
					web.setDescription(share.description);
					web.setTitle(share.title);
					new ShareAction(mContext).withMedia(web).setPlatform(media).setCallback(this).share();
				}
			} catch (Exception e) {
			}
		}
		// The sheet closes after every action, and the share SDK reports back through the listener
		// methods below.
		dismiss();
	}

	public Bitmap getScreen() {
		return null;
	}

	private long getAvailMemory() {
		return Runtime.getRuntime().maxMemory();
	}
	/**
	 * Stores the delete listener; a non-null listener also wires the delete entry to onClick and
	 * makes it visible.
	 */
	public void addDelete(DeleteCallBack deleteCallBack) {
		this.deleteCallBack = deleteCallBack;
		if (deleteCallBack != null) {
			View deleteV = getContentView().findViewById(R.id.delete);
			deleteV.setOnClickListener(this);
			deleteV.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Works like addDelete, for the edit entry.
	 */
	public void addEdit(EditCallBack editCallBack) {
		this.editCallBack = editCallBack;
		if (editCallBack != null) {
			View editV = getContentView().findViewById(R.id.edit);
			editV.setOnClickListener(this);
			editV.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Works like addDelete, for the forum-manage entry.
	 */
	public void addForumManage(ForumManageCallBack callBack) {
		this.forumManageCallBack = callBack;
		if (callBack != null) {
			View forumManageV = getContentView().findViewById(R.id.forumManage);
			forumManageV.setOnClickListener(this);
			forumManageV.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * A progress dialog appears only when the host activity is a MagBaseActivity; any error while
	 * showing it is ignored.
	 */
	@Override
	public void onStart(SHARE_MEDIA arg0) {
		try {
			if (mContext instanceof MagBaseActivity) {
				((MagBaseActivity) mContext).showProgress("分享中");
			}
		} catch (Exception e) {
		}
	}

	/**
	 * On success the progress dialog is hidden, the server is told the shared title and url (its
	 * reply is ignored), and the callback receives the platform name.
	 */
	@Override
	public void onResult(SHARE_MEDIA arg0) {
		try {
			if (mContext instanceof MagBaseActivity) {
				((MagBaseActivity) mContext).hideProgress();
			}
		} catch (Exception e) {
		}
		Net net = Net.url("https://share.example/mag/user/v1/share/successCallBack");
		net.param("title", share.title);
		net.param("url", share.url);
		net.get(new Task<Result>() {
			@Override
			public void onResult(Result result) {


			}
		});
		if (callBack != null)
			callBack.onShareSuccess(arg0.toString());

	}

	/**
	 * On error the callback's cancel hook receives the throwable's message, not the platform name.
	 */
	@Override
	public void onError(SHARE_MEDIA arg0, Throwable arg1) {
		try {
			if (mContext instanceof MagBaseActivity) {
				((MagBaseActivity) mContext).hideProgress();
			}
			if (callBack != null)
				callBack.onShareCancle(arg1.getMessage());
		} catch (Exception e) {
		}
	}

	/**
	 * On cancel the same cancel hook receives the platform name.
	 */
	@Override
	public void onCancel(SHARE_MEDIA arg0) {
		try {
			if (mContext instanceof MagBaseActivity) {
				((MagBaseActivity) mContext).hideProgress();
			}
			if (callBack != null)
				callBack.onShareCancle(arg0.toString());
		} catch (Exception e) {
		}
	}

	/*
		用户主页,他人查看样式
		 */
	public void setUserHomeOtherUserStyle() {
		// Hides copy link and refresh, and shows the share-card entry.
		hideCopyLink();
		showShareCard();
		hideRefresh();
	}

	/*
	用户主页,自己查看样式
	 */
	public void setUserHomeSelfStyle() {
		// Hides the manage, block and report entries.
		hideManage();
		hideBlack();
		hideReport();
	}

}
