/*
 * Renders one group member row (avatar, name, optional certification badge) and, when the row is
 * tapped, posts that member's user_id with the group id to the server. The constructor uses the
 * bound fields right after setView, so it relies on setView having filled them. It then hides the
 * forbid and remove panels and turns swiping off, which makes the row a plain tappable item. On a
 * successful reply the tap fires "add_group_manager" on the shared EventBus and closes the hosting
 * Activity.
 */
package net.duohuo.magappx.chat.dataview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.adapter.BeanAdapter;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.GroupMemberBean;
import net.duohuo.magappx.common.view.SwipeMenuLayout;

public class ChatGroupMemberDataView extends DataView<GroupMemberBean> {

    @BindView(R.id.head)
    FrescoImageView headV;
    @BindView(R.id.head_tag)
    FrescoImageView headTag;
    @BindView(R.id.name)
    TextView nameV;
    @BindView(R.id.panel_addBlack)
    View forbidV;
    @BindView(R.id.remove)
    View removeV;
    @BindView(R.id.swipe_menu_layout)
    SwipeMenuLayout swipeMenuLayout;

    public ChatGroupMemberDataView(Context context) {
        super(context);
        View itemView = LayoutInflater.from(context).inflate(R.layout.dataview_group_member, null);
        setView(itemView);
        forbidV.setVisibility(View.GONE);
        removeV.setVisibility(View.GONE);
        swipeMenuLayout.setSwipeEnable(false);
    }

    @Override
    public void bindView(GroupMemberBean data) {
        headV.loadView(data.getHead(), R.color.image_def, true);
        nameV.setText(data.getName());
        // TextUtils.isEmpty treats null and "" alike, so both hide the badge.
        if (TextUtils.isEmpty(data.getCertPicUrl())) {
            headTag.setVisibility(View.GONE);
        } else {
            headTag.loadView(data.getCertPicUrl(), R.color.image_def);
        }
    }


    @Override
    public void setOnItemClickListener(BeanAdapter.OnItemClickListener onItemClickListener) {
        super.setOnItemClickListener(onItemClickListener);
    }

    @OnClick(R.id.item)
    public void itemClick(View view) {
        Net net = Net.url("https://app.example/mag/easemob/ChatGroups/addGroupsManager");
        net.param("user_id", getData().getUser_id());
        // group_id is read through get() rather than from the member bean, so the caller must have
        // supplied it before the row is tapped.
        net.param("id",get("group_id"));
        net.post(new Task<Result>() {
            @Override
            public void onResult(Result res) {
                // The finishing check keeps a late reply from firing the event or finishing an
                // Activity that is already closing; an unsuccessful result does nothing.
                if (res.success()&& !((Activity)getContext()).isFinishing()){
                    Ioc.get(EventBus.class).fireEvent("add_group_manager");
                    ((Activity) getContext()).finish();
                }
            }
        });
    }
}
