/*
 * Row of a group list used to pick a share target. bindView shows the group's avatar and name. A
 * tap opens the group info check screen when the group id is empty. Otherwise it opens a share
 * popup for that group and closes the hosting activity once sending succeeds.
 */
package net.duohuo.magappx.openimui.group.dataview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.GroupListBean;
import net.duohuo.magappx.common.comp.share.Share;
import net.duohuo.magappx.common.comp.share.ShareToChatPopWindow;

/**
 * 选择一个群来分享
 */
public class GroupListMemberDataView extends DataView<GroupListBean> {
    SimpleDraweeView groupAvatar;
    TextView groupName;
    LinearLayout groupListLayout;

    public GroupListMemberDataView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dataview_group_list, null);
        setView(view);
        groupAvatar = (SimpleDraweeView) view.findViewById(R.id.group_avatar);
        groupName = (TextView) view.findViewById(R.id.group_name);
        groupListLayout = (LinearLayout) view.findViewById(R.id.group_list_layout);
        groupListLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclick();
            }
        });
    }

    @Override
    public void bindView(GroupListBean data) {
        // data is dereferenced directly, so null data throws here.
        groupAvatar.setImageURI(data.getPic_tburl());
        groupName.setText(data.getGroupName());
    }

    void onclick() {
        if (TextUtils.isEmpty(getData().getGroupId())) {
            UrlSchemeProxy.groupInfoCheck(context).id(getData().getId()).go();
            return;
        }
        // The share content is read through get under the key "shareInfo", so it must be stored
        // there before the tap.
        Share share = get("shareInfo");
        // The group id must parse as a long; a non-numeric value makes Long.parseLong throw
        // NumberFormatException.
        ShareToChatPopWindow shareToChatPopWindow = new ShareToChatPopWindow(context, share, Long.parseLong(getData().getGroupId()), true);
        // context is cast to Activity both to show the popup and to finish, so this view needs an
        // Activity context.
        shareToChatPopWindow.show((Activity) context);
        shareToChatPopWindow.setmSendShareCallback(new ShareToChatPopWindow.SendShareCallback() {
            @Override
            public void sendSucess() {
                ((Activity) context).finish();
            }
        });
    }
}
