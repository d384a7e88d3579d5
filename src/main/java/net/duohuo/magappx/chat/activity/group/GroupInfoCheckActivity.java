/*
 * Shows a pending group's avatar, name and description, loaded from API.Chat.getGroupAudit with
 * the injected id, and lets the user open the edit screen or cancel the group. Cancelling first
 * asks for confirmation, then calls API.Chat.removeChatGroup, fires "removeGroup" on the EventBus
 * and closes. While resumed, the screen listens for "updateGroup", which GroupInforUpdateActivity
 * fires after a successful edit, and finishes itself so that the old data is not shown on return.
 */
package net.duohuo.magappx.chat.activity.group;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.common.base.MagBaseActivity;

@SchemeName("groupInfoCheck")
public class GroupInfoCheckActivity extends MagBaseActivity {

    @BindView(R.id.group_head)
    FrescoImageView groupHeadV;
    @BindView(R.id.group_name)
    TextView groupNameV;
    @BindView(R.id.group_des)
    TextView groupDesV;
    /**
     * Filled in from the intent by GroupInfoCheckActivity$$Proxy. The load, edit and remove
     * requests all use it.
     */
    @Extra
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_info);

        getNavigator().setActionText("编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit action does nothing while the id is empty, so the edit screen is never
                // opened without one.
                if (!TextUtils.isEmpty(id)) {
                    UrlSchemeProxy.groupchatedit(getActivity()).id(id).go();
                }
            }
        });

        Net request = Net.url(API.Chat.getGroupAudit);
        request.param("id", id);
        // The load shows no progress indicator. If the result is unsuccessful, the views keep
        // their layout defaults.
        request.showProgress(false);
        request.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    // The avatar is sized to 60dp square, converted to pixels for the current
                    // density, before the image is loaded into it.
                    groupHeadV.setWidthAndHeight(IUtil.dip2px(GroupInfoCheckActivity.this, 60), IUtil.dip2px(GroupInfoCheckActivity.this, 60));
                    String thumb = result.getData().getString("pic_url");
                    String big = result.getData().getString("pic");
                    String name = result.getData().getString("name");
                    String des = result.getData().getString("des");
                    // Only the thumbnail URL is loaded into the view. The group name is also used
                    // as the screen title.
                    groupHeadV.loadView(thumb, R.color.image_def);
                    groupNameV.setText(name);
                    groupDesV.setText(des);
                    setTitle(name);
                }
            }
        });
    }

    @OnClick(R.id.cancel)
    public void cancelClick() {
        Ioc.get(IDialog.class).showDialog(GroupInfoCheckActivity.this, "提示", "确认取消创建该群聊？", new DialogCallBack() {
            @Override
            public void onClick(int what) {
                // Only the positive button triggers the removal. Any other button value is
                // ignored.
                if (what == DialogInterface.BUTTON_POSITIVE) {
                    cancelForNet();
                }
            }
        });
    }

    public void cancelForNet() {
        Net request = Net.url(API.Chat.removeChatGroup);
        request.param("id", id);
        request.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    // GroupListActivity refreshes its list on this event. The screen closes only
                    // on success, so a failed removal leaves it open.
                    Ioc.get(EventBus.class).fireEvent("removeGroup");
                    finish();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener lives only while the screen is visible: it is added here and removed in
        // onStop under the same event name and simple-name key.
        Ioc.get(EventBus.class).registerListener("updateGroup", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                finish();
                return super.doInUI(event);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // This must match the event name and key used in onResume, or the listener stays
        // registered.
        Ioc.get(EventBus.class).unregisterListener("updateGroup", getClass().getSimpleName());
    }
}
