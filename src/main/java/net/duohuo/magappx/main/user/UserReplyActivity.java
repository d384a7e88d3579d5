/*
 * Lists the user's replies and offers two tabs that switch the "type" request parameter: the left
 * tab (forum_layout) sends 1 and the right tab (show_layout) sends 2. Each tab click recolors the
 * two labels, moves the underline to the chosen side and reloads the list with the new type.
 */
package net.duohuo.magappx.main.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.main.user.dataview.ReplyDataView;
import net.duohuo.magappx.main.user.model.ReplyModel;

@SchemeName("userReply")
public class UserReplyActivity extends MagBaseActivity {

    @BindView(R.id.listview)
    MagListView listview;
    private DataPageAdapter adapter;

    @BindView(R.id.nearby_left)
    TextView nearbyTextLeft;

    @BindView(R.id.list_line_left)
    View listLineLeft;

    @BindView(R.id.nearby_right)
    TextView nearbyTextRight;

    @BindView(R.id.list_line_right)
    View listLineRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_reply);
        setTitle("我的回复");

        // The first load uses type 1, matching the left tab's state.
        adapter = new DataPageAdapter(this, "https://api.example/mag/user/v1/User/userReplyList?type=1", ReplyModel.class, ReplyDataView.class);
        adapter.param("type",1);
        listview.setAdapter(adapter);
        adapter.next();
    }
    @OnClick(R.id.forum_layout)
    public void liftAdapter(){
        nearbyTextLeft.setTextColor(getResources().getColor(R.color.link));
        nearbyTextRight.setTextColor(getResources().getColor(R.color.black_f));
        listLineLeft.setVisibility(View.VISIBLE);
        listLineRight.setVisibility(View.INVISIBLE);
        adapterRefresh(true);
    }
    @OnClick(R.id.show_layout)
    public void rightAdapter(){
        nearbyTextLeft.setTextColor(getResources().getColor(R.color.black_f));
        nearbyTextRight.setTextColor(getResources().getColor(R.color.link));
        listLineLeft.setVisibility(View.INVISIBLE);
        listLineRight.setVisibility(View.VISIBLE);

        adapterRefresh(false);
    }

    /**
     * Example: isForum true sets type 1, and false sets type 2. The list view then auto-refreshes,
     * so the adapter reloads with the updated parameter.
     */
    public void adapterRefresh(boolean isForum) {
        adapter.param("type", isForum ? 1 : 2);
        listview.autoRefresh();
    }
}
