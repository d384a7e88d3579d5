/*
 * Lists the circles a user has joined, paging from the user circle list endpoint into a
 * MagListView with a fixed empty-list message. The user comes from the user_id extra and falls
 * back to the logged-in user in UserPreference. That choice also picks the screen title.
 */
package net.duohuo.magappx.circle.circle;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindView;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.main.login.model.UserPreference;

/**
 * 用户加入的全部圈子
 */
@SchemeName("showAllCircle")
public class ShowAllCircleActivity extends MagBaseActivity {
    @BindView(R.id.listview)
    MagListView listView;
    @Extra
    String user_id;
    @Extra
    String mark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_activity);
        setDataList();
    }

    private void setDataList() {
        // isMine is decided before user_id is filled in, so both a missing id and one equal to the
        // current user count as the user's own list. For example, user_id "42" while logged in as
        // 42 gives the own-list title.
        boolean isMine = TextUtils.isEmpty(user_id) || user_id.equals(Ioc.get(UserPreference.class).getUserId() + "");
        if (TextUtils.isEmpty(user_id)) {
            // The numeric user id is turned into a String by concatenation.
            user_id = Ioc.get(UserPreference.class).getUserId() + "";
        }
        getNavigator().setTitle(isMine ? "我加入的圈子" : "TA加入的圈子");
        listView.setBackgroundResource(R.color.white);
        DataPageAdapter adapter = new DataPageAdapter(this, "https://app.example/mag/user/v1/user/userCircleList", "circle_item");
        adapter.param("user_id", user_id);
        // mark is forwarded exactly as received from the Intent.
        adapter.param("mark", mark);
        adapter.next();
        listView.setAutoLoad();
        listView.setAdapter(adapter);
        // The empty view lives in a ViewStub and must be inflated before listview_empty and
        // list_empty_text can be found.
        ViewStub stub = (ViewStub) findViewById(R.id.empty_box);
        stub.inflate();
        View emptyView = findViewById(R.id.listview_empty);
        TextView emptyTextV = (TextView) findViewById(R.id.list_empty_text);
        emptyTextV.setText("暂无加入的圈子");
        listView.setEmptyView(emptyView);
    }
}
