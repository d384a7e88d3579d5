/*
 * Group management screen. It opens the edit screen or SetManagerActivity for the group and holds
 * a toggle for the group's audit status. The toggle starts from the need_audit extra, and each
 * click posts the new state to the server.
 */
package net.duohuo.magappx.chat.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;

public class GroupManageAcitivity extends MagBaseActivity {

    @Extra
    String groupId;

    @Extra
    String longGroupId;

    @Extra
    String need_audit;

    @BindView(R.id.apply_toggle)
    ToggleButton applyToggleV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_manage);
        setTitle("群管理");

        // Only the exact string "1" checks the toggle; null or any other value leaves it
        // unchecked.
        applyToggleV.setChecked("1".equals(need_audit));
    }

    @OnClick(R.id.update)
    public void updateGroupInforClick(View v) {
        // groupId is passed as the id of the groupchatedit scheme.
        UrlSchemeProxy.groupchatedit(getActivity()).id(groupId).go();
    }

    @OnClick(R.id.manage)
    public void setManagerClick(View v) {
        // Both the short and the long group id are passed on.
        Intent it = new Intent(getActivity(), SetManagerActivity.class);
        it.putExtra("groupId", groupId);
        it.putExtra("longGroupId", longGroupId);
        startActivity(it);
    }

    @OnClick(R.id.apply_toggle)
    public void applyToggleClick(View v) {
        Net request = Net.url("https://app.client.example/mag/easemob/ChatGroups/updateGroupsAuditStatus");
        request.param("id", groupId);
        // A ToggleButton flips its state before the click listener runs, so isChecked is already
        // the new state: checked sends 1 and unchecked sends -1.
        request.param("status", applyToggleV.isChecked() ? 1 : -1);
        request.showProgress(true);
        request.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {

            }
        });
    }

}
