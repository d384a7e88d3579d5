/*
 * Lists a user's fans in a paged list and shows the fan count in the title. onCreate falls back to
 * the logged-in user when no user_id extra was passed. initView then wires a DataPageAdapter to
 * the list, starts the first page load and sets an empty-state view. The adapter calls
 * onLoadSuccess after each page, and the response for the first page supplies the count.
 */
package net.duohuo.magappx.chat.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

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

@SchemeName("fanslist")
public class FansActivity extends MagBaseActivity implements DataPage.OnLoadSuccessCallBack {

    @BindView(R.id.fans_listView)
    MagListView listView;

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
            // Appending an empty string turns the stored user id into the String that the request
            // parameter uses.
            user_id = Ioc.get(UserPreference.class).getUserId() + "";
        }
        initView();
    }
    private void initView() {
        DataPageAdapter pageAdapter = new DataPageAdapter(this,
                "https://app.example/mag/user/v1/UserNotify/myFansList", FansData.class, FansShowDataView.class);
        pageAdapter.param("user_id", user_id);
        pageAdapter.param("step", 20);
        pageAdapter.addOnLoadSuccessCallBack(this);
        pageAdapter.cache();
        pageAdapter.next();
        listView.setAdapter(pageAdapter);
        ViewStub stub = (ViewStub)findViewById(R.id.empty_box);
        // A ViewStub can be inflated only once, so initView must not run a second time on the same
        // layout.
        View view = stub.inflate();
        ImageView emptyImageV = (ImageView)view.findViewById(R.id.list_empty_image);
        TextView emptyTextV = (TextView)view.findViewById(R.id.list_empty_text);
        emptyImageV.setImageResource(R.drawable.fans_empty);
        emptyTextV.setText("积极发布内容，更容易获得粉丝哦");
        listView.setEmptyView(view);
    }

    @Override
    public void onLoadSuccess(Task task, int pageIndex) {//获取用户的粉丝数量
        Result result = task.getResult();
        // Any error while reading the JSON is swallowed, and the title stays as it was.
        try {
            // Only the first page updates the title. For example, fans_count 12 gives 粉丝(12),
            // while an empty or missing count gives the plain label.
            if(result!=null && pageIndex == 1){
                fansCount = task.getResult().json().getString("fans_count");
                setTitle(TextUtils.isEmpty(fansCount)?"粉丝":"粉丝(" + fansCount + ")");
            }
        } catch (Exception e) {
        }
    }
}
