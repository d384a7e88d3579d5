/*
 * Shows one group chat entry with its avatar and name, and opens it on tap. Each bind also saves
 * the group name locally under the group id. A tap goes one of two ways: if the bean has no chat
 * group id it opens the group info check page by the bean's id; if it has one it starts ChatView
 * as a group chat with that id and name.
 */
package net.duohuo.magappx.chat.dataview;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.GroupListBean;
import net.duohuo.magappx.openimui.chat.ChatView;
import net.duohuo.magappx.video.videorecord.util.SharedPreferencesUtil;

public class GroupListDataView extends DataView<GroupListBean> {
    @BindView(R.id.group_avatar)
    SimpleDraweeView groupAvatar;
    @BindView(R.id.group_name)
    TextView groupName;
    @BindView(R.id.group_list_layout)
    LinearLayout groupListLayout;

    @OnClick(R.id.group_list_layout)
    void onclick() {
        // An empty or null group id leads to the info page, keyed by getId() rather than
        // getGroupId().
        if (TextUtils.isEmpty(getData().getGroupId())) {
            UrlSchemeProxy.groupInfoCheck(context).id(getData().getId()).go();
        } else {
            Intent intent = new Intent(context, ChatView.class);
            intent.putExtra("id", getData().getGroupId());
            // The group flag together with the id and name extras are what ChatView receives for a
            // group chat.
            intent.putExtra("group", true);
            intent.putExtra("name", getData().getGroupName());
            context.startActivity(intent);
        }
    }

    public GroupListDataView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dataview_group_list, null);
        setView(view);
    }

    @Override
    public void bindView(GroupListBean data) {
        groupAvatar.setImageURI(data.getPic_tburl());
        groupName.setText(data.getGroupName());
        //获取到群客名称之后，就存到本地， 如果名称变更，也变更
        Ioc.get(SharedPreferencesUtil.class).setGroupName(data.getGroupId(), data.getGroupName());
    }
}
