/*
 * Screen where a user writes a reason and applies to join a chat group. The group id and two
 * counts arrive as string extras through the proxy, and the counts only appear in the tips line.
 * Sending posts id and reason to API.Chat.applyChatGroup and, on success, opens the sendApply
 * scheme page with a confirmation text. While the screen is visible, it listens on the bus for
 * "apply_add_group" and finishes when that event fires.
 */
package net.duohuo.magappx.chat.activity.group;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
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
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.common.base.MagBaseActivity;

@SchemeName("groupAddApply")
public class GroupAddApplyActivity extends MagBaseActivity {

    @BindView(R.id.content)
    EditText contentV;
    @BindView(R.id.tips)
    TextView tipsV;

    @Extra
    String userCanJoinMax;
    @Extra
    String id;
    @Extra
    String joinGroupCount;

    @Inject
    EventBus bus;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_add_apply_activity);
        setTitle("申请进群");
        // The counts are concatenated as received. For example, userCanJoinMax "5" and
        // joinGroupCount "2" give a tip reading 可以加入5个群组, followed by 已申请加入2个.
        tipsV.setText("您一共可以加入"+userCanJoinMax+"个群组，当前已申请加入"+joinGroupCount+"个");
    }
    @OnClick(R.id.send_apply)
    public void onClick() {
        // Only emptiness is checked. Nothing trims the text, so input made only of spaces is sent
        // as the reason.
        if(TextUtils.isEmpty(contentV.getText().toString())) {
            showToast("内容不可为空！");
            return;
        }
        Net net = Net.url(API.Chat.applyChatGroup);
        net.param("id", id);
        net.param("reason", contentV.getText().toString());
        net.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if(result.success()) {
                    UrlSchemeProxy.sendApply(getActivity())
                            .content("入群申请已发送")
                            .des("请耐心等待管理员审核通过")
                            .go();
                } else {
                    // On failure, the server's message is shown and the screen stays open so the
                    // user can retry.
                    showToast(result.msg());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered in onResume and removed in onStop under the same simple-name key, so the
        // listener exists only while the activity is in the foreground. The key must match in both
        // calls.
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
