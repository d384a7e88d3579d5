/*
 * Lets a manager edit and publish a group announcement. The editor is pre-filled with the passed
 * text after TextFaceUtil.parseFaceLink. The "完成" action asks for confirmation and, when
 * confirmed, posts groupid and the edited text. On success it toasts and fires "announcementSend"
 * with the new text, the same event name GroupAnnouncementActivity listens for. This screen's own
 * listener for that event finishes it, so it closes only after a successful publish.
 */
package net.duohuo.magappx.chat.activity.group;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.util.TextFaceUtil;

@SchemeName("announcementEdit")
public class GroupAnnouncementEditActivity extends MagBaseActivity {

    @Extra(name = "group_id")
    String groupId;

    @Extra(name = "group_announcement")
    String announcementContent;

    @BindView(R.id.group_edit_announcement)
    EditText groupEditAnnouncement;

    private EventBus bus;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_announcement_edit);

        initView();

        bus = Ioc.get(EventBus.class);
        bus.clearEvents("announcementSend");
        // This screen finishes in response to its own event, not directly in the request callback.
        bus.registerListener("announcementSend", getClass().getName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                finish();
                return true;
            }
        });

    }


    private void initView() {
        getNavigator().setTitle("群公告");
        // The editor starts from the passed announcement, so a manager edits the existing text
        // instead of retyping it.
        groupEditAnnouncement.setText(TextFaceUtil.parseFaceLink(announcementContent));
        getNavigator().setActionText("完成", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Ioc.get(IDialog.class).showDialog(GroupAnnouncementEditActivity.this, "提示", "确认以后将展示给所有群成员，确定更新？", "取消", "确定", new DialogCallBack() {
                    @Override
                    public void onClick(int i) {
                        // Only a callback value of -1 triggers the request. Any other value does
                        // nothing here.
                        if (i == -1) {
                            Net net = Net.url("https://app.example/mag/easemob/ChatGroups/publicAnnouncement");
                            net.param("groupid", groupId);
                            // Sends the text currently in the editor, not the announcementContent
                            // extra it started from.
                            net.param("content", groupEditAnnouncement.getText().toString());
                            net.post(new Task<Result>() {
                                @Override
                                public void onResult(Result result) {
                                    if (result.success()) {
                                        Toast.makeText(getApplicationContext(),"发布成功",Toast.LENGTH_SHORT).show();
                                        Ioc.get(EventBus.class).fireEvent("announcementSend",groupEditAnnouncement.getText().toString());
                                    }else {
                                        // On failure, only a toast is shown. No event fires, so
                                        // both screens stay open for a retry.
                                        Toast.makeText(getApplicationContext(),"发布失败，请重试",Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same event name and class-name key as the registration in onCreate.
        bus.unregisterListener("announcementSend", getClass().getName());
    }
}
