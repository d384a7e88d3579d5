/*
 * Shows one group member as a row the user can pick; a tap hands the member's name back to the
 * calling screen as the activity result. bindView fills in the avatar, the name with a role
 * suffix, and the level badge. The click handler reads the bound bean, sets the result and
 * finishes the host activity.
 */
package net.duohuo.magappx.chat.dataview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.GroupMemberBean;
import net.duohuo.magappx.common.util.FrescoResizeUtil;

public class AtGroupMemberListDataView extends DataView<GroupMemberBean> {
    Activity activity;

    public AtGroupMemberListDataView(Context context) {
        super(context);
        // The context must be an Activity, because the click handler sets its result and finishes
        // it. Any other Context makes this cast throw.
        this.activity = (Activity) context;
        View view = LayoutInflater.from(context).inflate(R.layout.dataview_fans_show, null);
        setView(view);
    }

    @BindView(R.id.friend_fans_avatar)
    SimpleDraweeView friendFansAvatar;

    @BindView(R.id.friend_fans_name)
    TextView friendFansName;

    @BindView(R.id.fans_item)
    LinearLayout fansItem;

    @BindView(R.id.level)
    SimpleDraweeView levelV;

    @Override
    public void bindView(GroupMemberBean bean) {
        friendFansAvatar.setImageURI(bean.getHead());
        if(bean.is_master()) {
            friendFansName.setText(Html.fromHtml(bean.getName() + " (群主)"));
        }
        // This runs after the master check, so a member flagged as both master and manager ends up
        // with the manager suffix.
        if(bean.is_manager()) {
            friendFansName.setText(Html.fromHtml( bean.getName()+" (管理员)" ));
        }
        if(!bean.is_master() && !bean.is_manager()) {
            friendFansName.setText(Html.fromHtml(bean.getName()));
        }
        FrescoResizeUtil.loadPic(levelV, bean.getLevel());
    }

    @OnClick(R.id.fans_item)
    void onclick(){
        if(getData()!=null){
            // Html.fromHtml(...).toString() removes any markup in the name, and a trailing space
            // is appended to the returned name.
            String name = Html.fromHtml(getData().getName()).toString();
            Intent it = new Intent();
            it.putExtra("name",name + " ");
            activity.setResult(Activity.RESULT_OK,it);
            activity.finish();
        }
    }
}
