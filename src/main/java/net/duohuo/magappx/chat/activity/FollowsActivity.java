/*
 * Lists the users a person follows and puts the follow count in the title, reusing the fans
 * screen's layout, data class and row view. When no user_id extra arrives, the logged-in user's id
 * is used instead. initView starts the first page load and sets an empty view, and onLoadSuccess
 * reads the count from the response for the first page.
 */
package net.duohuo.magappx.chat.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import butterknife.BindView;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.FansData;
import net.duohuo.magappx.chat.dataview.FansShowDataView;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.main.login.model.UserPreference;

@SchemeName("followlist")
public class FollowsActivity extends MagBaseActivity implements DataPage.OnLoadSuccessCallBack {

    @BindView(R.id.fans_listView)
    MagListView listView;

    /**
     * Despite its name, this field holds the follow count once the first page loads.
     */
    @Extra(name = "fans_count")
    String fansCount;

    @Extra(name = "user_id")
    String user_id;

    @Extra(name="action_name")
    String action_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);
        if(TextUtils.isEmpty(user_id)){
            user_id = Ioc.get(UserPreference.class).getUserId() + "";
        }
        initView();
    }
    private void initView() {
        DataPageAdapter pageAdapter = new DataPageAdapter(this,
                "https://app.example/mag/user/v1/UserNotify/MyFollowsList", FansData.class, FansShowDataView.class);
        pageAdapter.param("user_id", user_id);
        pageAdapter.param("step", 20);
        pageAdapter.addOnLoadSuccessCallBack(this);
        pageAdapter.cache();
        pageAdapter.next();
        listView.setAdapter(pageAdapter);
        ViewStub stub = (ViewStub)findViewById(R.id.empty_box);
        // The stub can be inflated only once. Unlike on the fans screen, no image or text is set
        // on this empty view.
        View view = stub.inflate();
        listView.setEmptyView(view);
    }
    @Override
    public void onLoadSuccess(Task task, int pageIndex) {//获取用户的关注数量
        Result result = task.getResult();
        try {
            // Only page 1 sets the title. For example, follow_count 5 gives 关注(5), an empty value
            // gives the plain label, and any error leaves the title unchanged.
            if(result!=null && pageIndex == 1){
                fansCount = task.getResult().json().getString("follow_count");
                setTitle(TextUtils.isEmpty(fansCount)?"关注":"关注(" + fansCount + ")");
            }
        } catch (Exception e) {
        }
    }
}
