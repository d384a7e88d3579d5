/*
 * Shows a paged member list with two tabs, newest registrations (type 1) and last active (type 2),
 * both fetched from one endpoint. onCreate inflates the empty-state stub once and reuses its image
 * and text for both tabs. Each tab click restyles the tab underline and colours, sets the empty
 * text and builds a fresh DataPageAdapter for its type.
 */
package net.duohuo.magappx.main.user;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.NearByUserInfo;
import net.duohuo.magappx.chat.dataview.NearByDataView;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

@SchemeName("activeUserList")
public class MemberListActivity extends MagBaseActivity {

    @BindView(R.id.near_by_lv)
    MagListView listView;

    @BindView(R.id.nearby_left)
    TextView newestRegister;

    @BindView(R.id.nearby_right)
    TextView lastActive;

    @BindView(R.id.empty_box)
    ViewStub stub;

    @BindView(R.id.padding_views)
    View paddingViews;

    @BindView(R.id.toast_boxs)
    View toastBoxs;

    @BindView(R.id.list_line_left)
    View listLineLeft;
    @BindView(R.id.list_line_right)
    View listLineRight;
    @BindColor(R.color.link)
    int link;
    @BindColor(R.color.black_f)
    int black_f;

    View viewStub;

    DataPageAdapter adapter;

    ImageView imageView;
    TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_by);
        setTitle("会员列表");
        newestRegister.setText("最新注册");
        lastActive.setText("最后活跃");
        toastBoxs.setVisibility(View.GONE);
        paddingViews.setVisibility(View.VISIBLE);
        // A ViewStub can be inflated only once, so this stays in onCreate and the tab handlers
        // change only textView.
        viewStub = stub.inflate();
        imageView = (ImageView) viewStub.findViewById(R.id.list_empty_image);
        textView = (TextView) viewStub.findViewById(R.id.list_empty_text);
        // The list shows the inflated stub while the adapter has no rows.
        listView.setEmptyView(viewStub);
        imageView.setImageResource(R.drawable.nearby);
        initStub();
        initData(1);
    }

    private void initStub() {
        listLineLeft.setVisibility(View.VISIBLE);
        listLineRight.setVisibility(View.INVISIBLE);
        textView.setText("暂无最新注册");
        newestRegister.setTextColor(link);
        lastActive.setTextColor(black_f);
    }

    /**
     * Builds a new adapter on every call instead of changing the old one's params, so each tab
     * switch starts from an adapter carrying only its own "type" value.
     */
    public void initData(int type){
        adapter = new DataPageAdapter(this, "https://portal.example/mag/user/v1/User/newRegisterAndLastActive",
                NearByUserInfo.class, NearByDataView.class);
        adapter.param("type",type);
        adapter.cache();
        adapter.next();
        listView.setAdapter(adapter);
    }

    /**
     * Tab 1 reuses initStub, which already holds this tab's styling.
     */
    @OnClick(R.id.nearby_people)
    public void newestRegisterClick(){
        initStub();
        initData(1);
    }
    /**
     * Tab 2 mirrors initStub with the sides and colours swapped.
     */
    @OnClick(R.id.nearby_dynamic)
    public void lastActiveClick(){
        listLineRight.setVisibility(View.VISIBLE);
        listLineLeft.setVisibility(View.INVISIBLE);
        textView.setText("暂无最后活跃");
        newestRegister.setTextColor(black_f);
        lastActive.setTextColor(link);
        initData(2);
    }
}
