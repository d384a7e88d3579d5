/*
 * Renders one group-manager row with an avatar, an optional second image from getCertPicUrl, and a
 * name. Tapping the row opens that user's home page, and the cancel action asks the server to
 * remove this user as manager. The click handlers read the bean through getData, so they depend on
 * bindView having run for this row.
 */
package net.duohuo.magappx.chat.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.GroupMemberBean;
import net.duohuo.magappx.common.view.SwipeMenuLayout;

public class GroupSetManagerDataView extends DataView<GroupMemberBean>{

    @BindView(R.id.head)
    FrescoImageView headV;

    @BindView(R.id.head_tag)
    FrescoImageView headTag;

    @BindView(R.id.name)
    TextView nameV;

    @BindView(R.id.cancel)
    TextView cancelV;

    @BindView(R.id.swipe_menu_layout)
    SwipeMenuLayout swipeMenuLayoutV;

    public GroupSetManagerDataView(Context context) {
        super(context);

        View view = LayoutInflater.from(context).inflate(R.layout.item_set_manager, null);
        setView(view);
    }

    @Override
    public void bindView(GroupMemberBean bean) {
        headV.loadView(bean.getHead(), R.color.image_def,true);
        // A null or empty URL hides the tag with GONE, so it takes no space; a reused row must
        // reset it here or it would keep the previous member's tag.
        if (TextUtils.isEmpty(bean.getCertPicUrl())){
            headTag.setVisibility(View.GONE);
        }else {
            headTag.setVisibility(View.VISIBLE);
            headTag.loadView(bean.getCertPicUrl(), R.color.image_def);
        }
        nameV.setText(bean.getName());
    }

    @OnClick(R.id.memberlayout)
    public void layoutClick(){
        UrlSchemeProxy.userHome(context).userId(getData().getUser_id()).go();
    }

    @OnClick(R.id.cancel)
    public void cancelClick(){
        Net request = Net.url("https://api.example/mag/easemob/ChatGroups/removeGroupsManager");
        // The group id does not come from the bean but from get("group_id"), so whatever that key
        // holds is sent as the id.
        request.param("id", get("group_id"));
        request.param("user_id", getData().getUser_id());
        request.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                // Only on success is the menu closed, the row removed at its current position and
                // the list refreshed; a failed request leaves the row as it is.
                if(result.success()) {
                    swipeMenuLayoutV.quickClose();
                    getAdapter().remove(getPosition());
                    getAdapter().notifyDataSetChanged();
                }
            }
        });
    }
}
