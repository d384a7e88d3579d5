/*
 * Shows a chat group's current announcement, fetched by group id: the poster's name and avatar,
 * the time and the text. An empty-state panel with a placeholder image replaces the content when
 * the text is empty. Group managers get a "管理" action that opens announcementEdit pre-filled with
 * the current text. The activity also listens on the bus for "announcementSend", the event the
 * edit screen fires after a successful publish, finishes itself when it arrives, and removes the
 * listener in onDestroy.
 */
package net.duohuo.magappx.chat.activity.group;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;

@SchemeName("groupAnnouncement")
public class GroupAnnouncementActivity extends MagBaseActivity {

    /**
     * Filled by the proxy before onCreate, and sent to the server as the groupid parameter.
     */
    @Extra(name = "group_id")
    String group_id;

    @BindView(R.id.group_announcement_avatar)
    SimpleDraweeView groupAnnouncementAvatar;
    @BindView(R.id.group_announcement_name)
    TextView groupAnnouncementName;
    @BindView(R.id.group_announcement_time)
    TextView groupAnnouncementTime;
    @BindView(R.id.group_announcement_content)
    TextView groupAnnouncementContent;
    @BindView(R.id.list_empty_text)
    TextView listEmptyText;
    @BindView(R.id.list_empty_image)
    ImageView imageView;
    @BindView(R.id.listview_empty)
    RelativeLayout listviewEmpty;


    /**
     * Assigned in onCreate, and onDestroy depends on that assignment having happened.
     */
    private EventBus bus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_announcement);

        initView();
        // initData runs before bus is assigned, which works because the request callback never
        // touches bus.
        initData();

        bus = Ioc.get(EventBus.class);
        bus.clearEvents("announcementSend");
        bus.registerListener("announcementSend", getClass().getName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                finish();
                // Returns false, whereas the edit screen's listener for the same event returns
                // true. Both finish their screen.
                return false;
            }
        });
    }

    private void initData() {
        Net net = Net.url("https://app.example/mag/easemob/ChatGroups/getChatGroupAnnouncement");
        net.param("groupid", group_id);
        net.cache();
        net.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()){
                    JSONObject vo = result.getData();
                    String public_user_name = vo.getString("public_user_name");
                    vo.getInteger("public_user_id").intValue();
                    String public_user_head = vo.getString("public_user_head");
                    boolean is_manager = vo.getBoolean("is_manager");
                    vo.getInteger("is_all_silence").intValue();
                    String announcementContent = vo.getString("announcement");
                    String public_time_str = vo.getString("public_time_str");

                    groupAnnouncementName.setText(public_user_name);
                    groupAnnouncementAvatar.setImageURI(public_user_head);
                    groupAnnouncementTime.setText(public_time_str);
                    groupAnnouncementContent.setText(announcementContent);

                    // The check reads back the TextView rather than the raw value, so a null
                    // announcement and an empty one both show the empty panel with its placeholder
                    // text and image.
                    if(TextUtils.isEmpty(groupAnnouncementContent.getText())) {
                        listviewEmpty.setVisibility(View.VISIBLE);
                        listEmptyText.setText("暂无群公告");
                        imageView.setImageResource(R.drawable.defaultpage_groupchat_announcement);
                    } else {
                        listviewEmpty.setVisibility(View.GONE);
                    }

                    // Only a manager gets the action. The announcement text captured from this
                    // response is handed to the editor so it opens with the current wording.
                    if (is_manager){
                        getNavigator().setActionText("管理", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                UrlSchemeProxy.announcementEdit(GroupAnnouncementActivity.this)
                                        .group_id(group_id)
                                        .group_announcement(announcementContent)
                                        .go();
                            }
                        });
                    }

                }
            }
        });
    }

    private void initView() {
        getNavigator().setTitle("群公告");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same event name and getClass().getName() key as the registration in onCreate.
        // Any other key would leave the listener attached.
        bus.unregisterListener("announcementSend", getClass().getName());
    }
}
