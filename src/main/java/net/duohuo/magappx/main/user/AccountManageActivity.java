/*
 * Shows a host account and its child accounts and lets the user switch between them. onCreate
 * reads the host MagUser from DhDB into layout child 0, then fetches the children from the server
 * and appends one row each plus a trailing add row. Tapping a row logs in as that account, clears
 * the old session, merges the reply into the shared UserPreference and re-registers push alias and
 * chat. Long press pins or deletes a child, keeping accountItems index i aligned with layout child
 * i+1. An "addAccount" bus event, registered in onCreate and unregistered in onDestroy, links a
 * new child and rebuilds the rows.
 */
package net.duohuo.magappx.main.user;

import android.app.NotificationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.SimpleCookieJar;
import net.duohuo.core.net.Task;
import net.duohuo.core.thread.ThreadWorker;
import net.duohuo.core.util.BeanUtil;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.chat.bean.CommunityDbBean;
import net.duohuo.magappx.chat.bean.SystemNotifyDbBean;
import net.duohuo.magappx.chat.bean.SystemRemindDbBean;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.util.CacheUtils;
import net.duohuo.magappx.common.view.ActionSheet;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.main.user.model.AccountItem;
import net.duohuo.magappx.main.user.model.MagUser;
import net.duohuo.magappx.openimui.AlichatHelper;

import okhttp3.CookieJar;

@SchemeName("accountManage")
public class AccountManageActivity extends MagBaseActivity {
	@BindView(R.id.account_layout)
	LinearLayout accountLayoutV;
	@BindView(R.id.head)
	FrescoImageView headV;
	@BindView(R.id.name)
	TextView nameV;
	@BindView(R.id.isLoginImg)
	View isLoginImgV;
	@BindView(R.id.isClickSwitch)
	View isClickSwitchV;
	@Inject
	DhDB db;
	@Inject
	EventBus bus;
	@Inject
	UserPreference preference;
	/**
	 * Item i is shown at accountLayoutV child i+1; child 0 is the host row and, once built, the
	 * last child is the add row.
	 */
	private List<AccountItem> accountItems= new ArrayList<>();
	/**
	 * queryDb overwrites this with the host record, which becomes null when no record is found.
	 */
	private MagUser magUser= new MagUser();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_manage);
		
		// Keyed by event name plus class simple name, the same pair onDestroy uses to unregister.
		bus.registerListener("addAccount", getClass().getSimpleName(), new OnEventListener() {
			@Override
			public boolean doInUI(Event event) {
				String childToken = (String)event.getParams()[0];
				Net request = Net.url(API.User.addChildrenAccount);
				request.param("child_token", childToken);
				request.param("token", magUser.token);
				
				request.post(new Task<Result>() {
					@Override
					public void onResult(Result result) {
						// The i-- then i++ leaves i at 1, so child 1 is removed until only the
						// host row remains; with host, A, add it removes A, then add. This rebuild
						// runs whatever the result.
						for (int i = 1; i < accountLayoutV.getChildCount();) {
							  accountLayoutV.removeViewAt(i);
							  
							  i--;i++;
						}
						// Re-reads the host first, so the refetched child rows are appended after
						// it.
						bindHostAccount();
						toNetForListAccount();
					}
				});
				return super.doInUI(event);
			}
		});
		
		//验证登录
		if (!UserApi.checkLogin()) {
			UrlSchemeProxy.login(this).go();
		} else {
			setTitle("设置");
			//拿到数据库中的用户数据并且绑定视图
			bindHostAccount();
			//请求网络列出所有子账号
			toNetForListAccount();
			// Child 0 is the host row, the one holding headV and nameV.
			View bigRootLayout=accountLayoutV.getChildAt(0);
			bigRootLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (magUser == null) {
						return;
					}
					// A throwaway item carrying only the host's userId, so the host can go through
					// the same toLogin path as a child.
					AccountItem accountItem=new AccountItem();
					accountItem.userId=magUser.userId;
					if (accountItem.userId == preference.userId) {
						showToast("不能切换为当前用户");
					} else {
						toLogin(accountItem,view);
					}
				}
			});
		}
	}
	
	/**
	 *拿到数据库中的用户数据并且绑定视图
	 */
	private void bindHostAccount() {
		// queryDb returns true when no host record was found, leaving the host row untouched.
		boolean isEmpty=queryDb();
		if (!isEmpty) {
			headV.loadView(magUser.getHead(), R.color.image_def, true);
			nameV.setText(magUser.getName());
			boolean isCurrentUser=preference.userId == magUser.userId;
			isLoginImgV.setVisibility(isCurrentUser?View.VISIBLE:View.GONE);
			isClickSwitchV.setVisibility(isCurrentUser?View.GONE:View.VISIBLE);
			// Caches the host's name under "hostAccount".
			CacheUtils.putString(this, "hostAccount", magUser.name);
		}
	}
	
	/**
	 *从数据库查出当前用户的主账号，查不到时返回true
	 */
	public boolean queryDb() {
		try{
		     // Reloads first so userId reflects the latest commit, for example after a switch.
		     preference.load();
			 // Two lookups: the current user's record, then the record whose userId is that
			 // record's parentId, which is the host. If the first finds nothing, magUser.parentId
			 // throws and the empty catch leaves magUser null; if the first call itself throws,
			 // magUser keeps its previous value.
			 magUser = db.queryFrist(MagUser.class,"userId=?", preference.userId);
			 magUser=db.queryFrist(MagUser.class,"userId=?",magUser.parentId);
		   }catch(Exception e){
		}
		return magUser==null;
	}
	
	/**
	 * 请求网络列出所有子账号
	 */
	private void toNetForListAccount() {
		if (magUser == null) {
			return;
		}
		Net request = Net.url(API.User.listAccount);
		// The child list is fetched with the host's token.
		request.param("token", magUser.token);
		request.get(new Task<Result>() {
			@Override
			public void onResult(Result result) {
				if (result.success()) {
					// Replaces the list; rows are only appended, so callers that refetch must
					// first remove the old rows.
					accountItems=JSON.parseArray(result.getList().toJSONString(),AccountItem.class);
					showListChildren(accountItems);
				}
			}
		});
	}
	
	/**
	 *根据server查询的当前主账号的子账号列表,绑定视图显示
	 */
	private void showListChildren(List<AccountItem> accountItems){
		for (int i = 0; i < accountItems.size(); i++) {
			final AccountItem accountItem=accountItems.get(i);
			// Inflated with no parent, then added to the end of the layout.
			View addAccountItemB=LayoutInflater.from(this).inflate(R.layout.account_item, null);
			accountLayoutV.addView(addAccountItemB);
			// Reads the new row back as child i+1, which is right only while the layout held
			// exactly the host row and i earlier child rows.
			final LinearLayout account_layout=(LinearLayout)accountLayoutV.getChildAt(i+1);
			account_layout.setTag(accountItem);
			IUtil.touchAlpha(account_layout);
			account_layout.setOnClickListener(layoutClick);
			account_layout.setOnLongClickListener(layoutLongClick);
			((FrescoImageView)account_layout.findViewById(R.id.head)).loadView(accountItem.head, R.color.image_def, true);
			((TextView)account_layout.findViewById(R.id.name)).setText(accountItem.name);
			// The logged-in row shows isLoginImg, every other row shows isClickSwitch.
			boolean isCurrentUser=accountItem.userId == preference.userId;
			addAccountItemB.findViewById(R.id.isLoginImg).setVisibility(isCurrentUser?View.VISIBLE:View.GONE);
			addAccountItemB.findViewById(R.id.isClickSwitch).setVisibility(isCurrentUser?View.GONE:View.VISIBLE);
		}
		View addAccountItemB=LayoutInflater.from(this).inflate(R.layout.add_item, null);
		accountLayoutV.addView(addAccountItemB);
		// findViewById returns the first addAccount_layout in the tree, which is the add row just
		// added.
		accountLayoutV.findViewById(R.id.addAccount_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				UrlSchemeProxy.login(AccountManageActivity.this).accountType("addAccount").go();
			}
		});
		
	}
	
	/**
	 * 长按子账号后得动作列表
	 */
	private View.OnLongClickListener layoutLongClick = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(final View v) {
			final AccountItem accountItem = (AccountItem) v.getTag();
			if (accountItem != null) {
				// The tag is the same object stored in accountItems, so indexOf finds its
				// position; it gives -1 if the item is no longer listed, which both actions
				// reject.
				final int index = accountItems.indexOf(accountItem);
				ActionSheet sheet=new ActionSheet(AccountManageActivity.this);
				// Action 0 pins, action 1 deletes.
				sheet.setItems(new String[]{"置顶","删除"});
				sheet.setOnActionClickListener(new ActionSheet.OnActionClickListener<Integer>() {
					@Override
					public void onAction(Integer action) {
						switch (action) {
						case 0:
								toTopForNet(index,accountItem);
							break;
						case 1:
							// The current account is recognised by its visible login mark, not by
							// comparing userId.
							if(v.findViewById(R.id.isLoginImg).getVisibility()==View.VISIBLE){
								showToast("不能删除当前用户");
							}else{
								toDeleteForNet(index,accountItem);
							}
							break;
						}
				   }
			   });
			 sheet.show(AccountManageActivity.this);
			// Returning true consumes the long press, so the row's click listener does not also
			// fire.
			return true;
			} else {
				return false;
			}
			
		}
	};

	/**
	 * 点击子账号切换用户登录
	 */
	private View.OnClickListener layoutClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			AccountItem item = (AccountItem) v.getTag();
			if (item != null) {
				if (item.userId == preference.userId) {
					showToast("不能切换为当前用户");
				} else {
					toLogin(item,v);
				}
			}
		}
	};
	
	/**
	 * 清除当前用户的本地登录状态
	 */
	public void userLogout() {
		// Clears the old session's local state; toLogin calls it before overwriting the
		// preference, because the push alias removal below still needs the old userId.
		NotificationManager manager = Ioc.get(NotificationManager.class);
		manager.cancelAll();
		db.deleteAll(SystemNotifyDbBean.class);
		db.deleteAll(SystemRemindDbBean.class);
		db.deleteAll(CommunityDbBean.class);
		IYWLoginService mLoginService = AlichatHelper.getInstance().getImCore().getLoginService();
		mLoginService.logout(new IWxCallback() {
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
		
		//删除推送的别名
		PushAgent pushAgent = PushAgent.getInstance(Ioc.getApplicationContext());
		pushAgent.deleteAlias("user" + preference.userId, "user", new UTrack.ICallBack() {
			@Override
			public void onMessage(boolean isSuccess, String s) {
			}
		});
		
		// Calls the logout in UserApi only when the cached config flag is set.
		boolean isConfig = CacheUtils.getBoolean(this, CacheUtils.youzanConfigKey);
		if(isConfig){
			UserApi youZanLogoutA = new UserApi(this);
			youZanLogoutA.toYouZanLogout();
		}
		
		// The cast needs Ioc's CookieJar to be a SimpleCookieJar, otherwise ClassCastException.
		SimpleCookieJar cookieJar = (SimpleCookieJar) Ioc.get(CookieJar.class);
		cookieJar.clearCookie();
	}
	
	/**
	 * server请求子账号的登录信息
	 * @param accountItem
	 * @param v
	 */
	private void toLogin(final AccountItem accountItem,final View v){
		// Refreshes magUser to the host so its token authorises the switch.
		boolean isEmpty=queryDb();
		if (!isEmpty) {
			Net request = Net.url(API.User.childAccountLogin);
			request.param("user_id", accountItem.userId);
			request.param("token", magUser.token);
			request.post(new Task<Result>() {
				@Override
				public void onResult(Result result) {
					if (result.success()) {
						// Runs while preference still holds the old user, so the old push alias
						// and chat session are removed.
						userLogout();
						final UserPreference user = JSON.parseObject(result.getData().toJSONString(), UserPreference.class);
						// Merges the reply into the injected preference and saves it, so the whole
						// screen sees the new userId.
						BeanUtil.copyBeanWithOutNull(preference, user);
						preference.commit();
						// When the account switched to is the host itself, its in-memory token is
						// updated too.
						if(magUser!=null)
							if(magUser.getUserId() == preference.getUserId())
								magUser.token = user.token;
						try{
							// Updates or creates the local record for the new user, giving it the
							// host's parentId, which queryDb follows on the next lookup; a failure
							// here is swallowed and the switch carries on.
							MagUser mangU = db.queryFrist(MagUser.class, "userId=?", user.userId);
							 if(mangU == null)
								 mangU = new MagUser();
							 mangU.setHead(user.head);
							 mangU.setUserId(user.userId);
							 mangU.setName(user.name);
							 mangU.setPswd(user.pswd);
							 mangU.setToken(user.token);
							 mangU.setParentId(magUser.parentId);
							 mangU.setActive(true);
							 db.save(mangU);
						}catch(Exception e){
						}
						new UserApi(getActivity()).getUserInfor();
						// With the new userId now in preference, the alias and chat login below
						// register the new account.
						setPushAlias();
						loginChat();
						// Moves the login mark to the tapped row.
						visibleOrGone(v);
						//有赞用户信息初始化
						boolean isConfig = CacheUtils.getBoolean(AccountManageActivity.this, CacheUtils.youzanConfigKey);
						if(isConfig){
							UserApi youzanInit = new UserApi(AccountManageActivity.this);
							youzanInit.initYouZanToken();
						}
						SimpleCookieJar cookieJar = (SimpleCookieJar) Ioc.get(CookieJar.class);
						cookieJar.synCookieToWebView();
						// Announces the switch, passing the new user's avatar URL.
						Ioc.get(EventBus.class).fireEvent("switchAcccount",user.head);
					}
				}
			});
		}
		
	}
	
	/**
	 * 登录聊天服务
	 */
	public void loginChat(){
		// The chat account is the app_code string with the userId appended, for example code "abc"
		// and user 42 give "abc42"; the password is the chat token.
		String account = Ioc.getApplicationContext().getString(R.string.app_code) + preference.getUserId();
		String pwd = preference.getChatToken();
		AlichatHelper.getInstance().initImCore(account, getString(R.string.im_appkey));
		AlichatHelper.getInstance().chatLogin(account, pwd, new IWxCallback() {
			@Override
			public void onSuccess(Object... objects) {
				// Errors and progress are ignored; only success is announced.
				Ioc.get(EventBus.class).fireEvent("chat_login_sucess");
			}

			@Override
			public void onError(int i, String s) {
			}

			@Override
			public void onProgress(int i) {
			}
		});
	}
	
	/**
	 *后台设置推送别名
	 */
	public void setPushAlias() {
		// The alias is added on a ThreadWorker background task; "user" plus userId, for example
		// "user42", matches the alias userLogout deletes.
		ThreadWorker.execute(new net.duohuo.core.thread.Task(this) {
			@Override
			public void doInBackground() {
				super.doInBackground();
				final PushAgent pushAgent = PushAgent.getInstance(AccountManageActivity.this);
				pushAgent.addAlias("user" + preference.userId, "user", new UTrack.ICallBack() {
					@Override
					public void onMessage(boolean isSuccess, String s) {
					}
				});
			}
		});
		
	}
	

	/**
	 * server请求当前主账号置顶后的列表，刷新视图
	 * @param index 当前长按的下标
	 * @param changeItem
	 */
	private void toTopForNet(final int index,final AccountItem changeItem){
			// Index 0 is already on top, and -1 means the item is no longer listed; both skip the
			// request.
			if(index>0){
			boolean isEmpty=queryDb();
			if (!isEmpty) {
				// Computed before the request, from the current userId.
				final boolean isCurentUser=changeItem.userId== preference.userId;
				Net request = Net.url(API.User.toTopAccount);
				request.showProgress(false);
				request.param("user_id", changeItem.userId);
				request.param("token", magUser.token);
				request.post(new Task<Result>() {
					@Override
					public void onResult(Result result) {
						if (result.success()) {
							// Moves the item to the front: for index 2, list entry 2 and layout
							// child 3 are removed, and the item is reinserted at list 0 with a
							// fresh row at layout position 1, just after the host row.
							accountItems.remove(index);
							accountLayoutV.removeViewAt(index+1);
							accountItems.add(0,changeItem);
							View addAccountItemB=LayoutInflater.from(AccountManageActivity.this).inflate(R.layout.account_item, null);
				            ((FrescoImageView)addAccountItemB.findViewById(R.id.head)).loadView(changeItem.head, R.color.image_def, true);
							((TextView)addAccountItemB.findViewById(R.id.name)).setText(changeItem.name);
							addAccountItemB.findViewById(R.id.isClickSwitch).setVisibility(isCurentUser?View.GONE:View.VISIBLE);
							addAccountItemB.findViewById(R.id.isLoginImg).setVisibility(isCurentUser?View.VISIBLE:View.GONE);
							addAccountItemB.setTag(changeItem);
							IUtil.touchAlpha(addAccountItemB);
							addAccountItemB.setOnClickListener(layoutClick);
							addAccountItemB.setOnLongClickListener(layoutLongClick);
				            accountLayoutV.addView(addAccountItemB,1);
						}
					}
				});
			
			 }
		}
	}
	
	
	/**
	 * server请求主程序删除子账号信息，刷新本主账号下的列表
	 * @param index 当前长按的下标
	 * @param deltetItem
	 */
	private void toDeleteForNet(final int index,final AccountItem deltetItem){
		// Rejects -1 from indexOf; unlike pinning, index 0 may be deleted.
		if(index>=0){
		boolean isEmpty=queryDb();
		if (!isEmpty) {
			Net request = Net.url(API.User.delAccount);
			request.param("user_id", deltetItem.userId);
			request.param("token", magUser.token);
			request.post(new Task<Result>() {
				@Override
				public void onResult(Result result) {
					if (result.success()) {
						// Removes the item and its row together, keeping index i aligned with
						// child i+1.
						accountItems.remove(index);
						accountLayoutV.removeViewAt(index+1);
					}
				  }
				});
			}}
		}
	
   
	/**
	 * 切换账号，显示还是隐藏相对应的当前用户的选择状态
	 * @param v
	 */
	public void  visibleOrGone(View v){
		// Stops before the last child, the add row, and includes the host row at 0; the row equal
		// to v gets the login mark and all others get the switch mark.
		for (int i = 0; i < accountLayoutV.getChildCount()-1; i++) {
			final View account_layout=(View)accountLayoutV.getChildAt(i);
			boolean isCurrent=v==account_layout?true:false;
			account_layout.findViewById(R.id.isLoginImg).setVisibility(isCurrent?View.VISIBLE:View.GONE);
			account_layout.findViewById(R.id.isClickSwitch).setVisibility(isCurrent?View.GONE:View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the listener registered in onCreate.
		if(bus!= null){
			bus.unregisterListener("addAccount", getClass().getSimpleName());
		}
	}

}
