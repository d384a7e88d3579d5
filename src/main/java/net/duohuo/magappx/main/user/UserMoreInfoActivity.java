/*
 * Shows the member's extra profile fields as a single cached page from the profile-list endpoint,
 * and the 完成 action is the exit this activity provides. The action's click listener is set inside
 * the load-success callback, so this code sets no listener before the first successful load, and
 * each later success replaces it. On click it checks that every required field has a value. If so
 * it fires "loginSuccess", pops back to IndexTabActivity and finishes; otherwise it shows a toast.
 * The back key is swallowed, and a confirmed simple-edit result reloads the list.
 */
package net.duohuo.magappx.main.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;

import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.ActivityManager;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.SimpleCookieJar;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.util.IntentUtils;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.main.IndexTabActivity;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.user.dataview.UserInfoDataView;
import net.duohuo.magappx.main.user.model.UserProfileItem;

import okhttp3.CookieJar;

//会员资料完善页
public class UserMoreInfoActivity extends Activity {
    /**
     * Shared by onCreate, the 完成 click handler and onActivityResult, which all drive the same
     * list.
     */
    DataPageAdapter adapter;
    @BindView(R.id.navi_back)
    LinearLayout naviBack;
    @BindView(R.id.navi_title)
    TextView naviTitle;
    @BindView(R.id.navi_action_text)
    TextView naviActionText;

    @BindView(R.id.listview)
    MagListView listView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_information_activity);
        ButterKnife.bind(this);
        // With the back arrow hidden and onKeyDown consuming the back key, the user cannot leave
        // this screen by going back.
        naviBack.setVisibility(View.GONE);
        naviTitle.setText("更多资料");
        naviActionText.setVisibility(View.VISIBLE);
        naviActionText.setText("完成");
        adapter = new DataPageAdapter(this, "https://api.example/mag/user/v1/User/userProfileList", UserProfileItem.class, UserInfoDataView.class);
        // Single-page and cache modes are configured before next() starts the first load.
        adapter.singlePage();
        adapter.cache();
        adapter.next();
        listView.setAutoLoad();
        listView.setAdapter(adapter);
        // The captured task is the load that just succeeded, and the click handler later reads its
        // result.
        adapter.addOnLoadSuccessCallBack(new DataPage.OnLoadSuccessCallBack() {
            @Override
            public void onLoadSuccess(Task task, int page) {
                naviActionText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adapter.refresh();
                        // True means no required field is empty. It starts true, so a failed
                        // result or an empty list lets the user through.
                        boolean isHint = true;
                        if (task.getResult().success()){
                            // Re-parses the loaded list into UserProfileItem groups, each holding
                            // field items with a required flag and a value.
                            List<UserProfileItem> items = JSON.parseArray(task.getResult().getList().toJSONString(), UserProfileItem.class);
                            for (int i=0; i<items.size();i++){
                                if (items.get(i).getItems().size()>0){
                                    for (int j=0; j<items.get(i).getItems().size(); j++){
                                        // Only items with required == 1 are checked. For example,
                                        // a group holding [required=1, value ""] makes isHint
                                        // false, while a required=0 item with an empty value is
                                        // ignored.
                                        if (items.get(i).getItems().get(j).getRequired()==1){
                                            if (TextUtils.isEmpty(items.get(i).getItems().get(j).getValue())){
                                                isHint =false;
                                                // Exits only the inner loop. The outer loop keeps
                                                // scanning the other groups, but isHint can no
                                                // longer turn true.
                                                break;
                                            }

                                        }
                                    }

                                }
                            }
                        }
                        if (isHint){
                            // Same exit sequence as fastLogin's onLogin: notify listeners, drop
                            // back to the main tab activity, then close this one.
                            Ioc.get(EventBus.class).fireEvent("loginSuccess");
                            Ioc.get(ActivityManager.class).popUntil(IndexTabActivity.class);
                            finish();
                        }else {
                            Ioc.get(IDialog.class).showToastShort(UserMoreInfoActivity.this,"请完善资料后点击完成");
                        }

                    }
                });

            }
        });
    }

    /**
     * Posts the logout request without a progress dialog. Only on success does it wipe the stored
     * cookies and then log in again through fastLogin.
     */
    private void toNetLogOut(){
        Net request = Net.url("https://api.example/mag/user/v1/User/logout");
        request.showProgress(false);
        request.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    //清空所有的cookie
                    ((SimpleCookieJar) Ioc.get(CookieJar.class)).clearCookie();
                    fastLogin();
                }
            }
        });
    }
    /**
     * Logs in with the "name", "pswd" and "accountType" extras of the intent that started this
     * activity; a missing extra is passed as null. On failure only the callback's default handling
     * runs.
     */
    public void fastLogin() {
        UserApi userApi = new UserApi(this);
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        String accountType = intent.getStringExtra("accountType");
        String pswd = intent.getStringExtra("pswd");
        userApi.login(name, pswd, accountType, new UserApi.LoginCallBack() {
            @Override
            public void onLoginFail() {
                super.onLoginFail();
            }

            @Override
            public void onLogin() {
                Ioc.get(EventBus.class).fireEvent("loginSuccess");
                Ioc.get(ActivityManager.class).popUntil(IndexTabActivity.class);
                finish();
            }
        });
    }
    //拦截返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so it never reaches Activity's default finish;
        // other keys keep their normal handling.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from a request started with code_start_simple_edit reloads the
        // fields, so an edited value shows up before the required-field check.
        if (resultCode == RESULT_OK && requestCode == IntentUtils.code_start_simple_edit){
            adapter.refresh();
        }
    }
}
