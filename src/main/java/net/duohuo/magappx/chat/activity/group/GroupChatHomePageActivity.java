/*
 * Shows a chat group's picture, name and description, and lets the user apply to join. onCreate
 * requests the group info for the injected id. If the response says the user has already joined,
 * the activity opens ChatView for that group and closes itself. The join button first calls the
 * apply-check endpoint and opens the apply screen only on success, passing along two limits kept
 * from the info response. While the page is resumed, an "apply_add_group" bus event closes it.
 */
package net.duohuo.magappx.chat.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.openimui.chat.ChatView;

@SchemeName("groupchatindex")
public class GroupChatHomePageActivity extends MagBaseActivity {

    @BindView(R.id.group_head)
    FrescoImageView groupHeadV;
    @BindView(R.id.group_name)
    TextView groupNameV;
    @BindView(R.id.group_des)
    TextView groupDesV;

    @Inject
    EventBus bus;

    @Extra
    String des;
    @Extra
    String id;
    @Extra
    String name;
    @Extra
    String picUrl;
    /**
     * Copied as strings from the info response and forwarded unchanged to the apply screen. It
     * stays null until that response arrives.
     */
    private String userCanJoinMax;
    private String joinGroupCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_chat_home_page);
        setTitle("群聊主页");
        groupHeadV.setWidthAndHeight(IUtil.dip2px(this, 69), IUtil.dip2px(this, 69));
        Net net = Net.url(API.Chat.getChatGroupInfo);
        net.param("id",id);
        net.showProgress(false);
        net.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if(result.success()){
                    // Picture, name and description come from the data object. The join limits and
                    // is_join are read from result.json() instead.
                    groupHeadV.loadView(result.getData().getString("pic_url"),R.color.image_def);
                    String name = result.getData().getString("groupname");
                    groupNameV.setText(name);
                    groupDesV.setText(result.getData().getString("desc"));
                    userCanJoinMax = result.json().getString("user_can_join_max");
                    joinGroupCount = result.json().getString("join_group_count");
                    // Only the exact string "true" counts. Any other value, or a missing key,
                    // keeps the user on this page.
                    if ("true".equals(result.json().getString("is_join"))) {
                        Intent intent = new Intent(GroupChatHomePageActivity.this, ChatView.class);
                        intent.putExtra("id", result.getData().getString("groupid"));
                        intent.putExtra("group", true);
                        intent.putExtra("name",name);
                        startActivity(intent);
                        // Finishing here takes this page off the stack, so leaving the chat does
                        // not come back to it.
                        finishWithoutAnim();
                    }
                }

            }
        });

    }

    @OnClick(R.id.apply_add_group)
    public void onClick() {
        // With no group id there is nothing to check, so the tap is ignored.
        if (!TextUtils.isEmpty(id)) {
            checkApplyed();
        }
    }


    public void checkApplyed() {
        Net net = Net.url(API.Chat.checkUserApply);
        net.showProgress(false);
        net.param("id", id);
        net.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    // If the info request has not finished yet, joinGroupCount and userCanJoinMax
                    // are still null when they are passed on.
                    UrlSchemeProxy.groupAddApply(getActivity()).id(id).joinGroupCount(joinGroupCount).userCanJoinMax(userCanJoinMax)   .go();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered in onResume and removed in onStop under the same event name and simple class
        // name. The listener therefore exists only between those two callbacks.
        bus.registerListener("apply_add_group", getClass().getSimpleName(), new OnEventListener() {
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
        bus.unregisterListener("apply_add_group", getClass().getSimpleName());
    }
}
