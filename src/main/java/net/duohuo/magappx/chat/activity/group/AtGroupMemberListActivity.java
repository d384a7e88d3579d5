/*
 * Lets the user pick a group member to mention, listing members page by page through a cached
 * adapter. Once page 1 loads successfully, the header is filled with the member count, an optional
 * whole-group entry and a search box. Choosing the whole-group entry returns RESULT_OK with a
 * "name" extra and closes the screen. Pressing enter in the search box hides the count, reloads
 * with a "keywords" parameter and registers another load callback that shows the toast view when
 * the search returns no rows.
 */
package net.duohuo.magappx.chat.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.GroupMemberBean;
import net.duohuo.magappx.chat.dataview.AtGroupMemberListDataView;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

@SchemeName("groupMemberListActivity")
public class AtGroupMemberListActivity extends MagBaseActivity {

    DataPageAdapter adapter;

    @BindView(R.id.listview)
    MagListView groupMemberLv;

    @BindView(R.id.toast)
    TextView toast;

    @Extra(def = "")
    String group_id;

    /**
     * Only the exact string "true" shows the whole-group entry and its padding view.
     */
    @Extra(def = "flase")
    String isManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_list_activity);
        setTitle("选择提醒的人");
        // The toast starts hidden and is shown only by a search-result callback.
        toast.setVisibility(View.GONE);
        View view = View.inflate(getActivity(), R.layout.at_group_member_list_head, null);
        view.findViewById(R.id.search_item).setVisibility(View.VISIBLE);

        adapter = new DataPageAdapter(this,
                "https://app.example/mag/easemob/ChatGroups/pageChatGroupUserv2",
                GroupMemberBean.class,
                AtGroupMemberListDataView.class
        );
        adapter.param("groupid", group_id);
        adapter.cache();
        groupMemberLv.addHeaderView(view);
        // Header set-up runs only after a successful load of page 1; later pages leave it alone.
        // Every successful page-1 load, refreshes included, repeats it and sets the click and key
        // listeners again.
        adapter.addOnLoadSuccessCallBack(new DataPage.OnLoadSuccessCallBack() {

            @Override
            public void onLoadSuccess(Task task, int page) {
                if (task.getResult().success() && page == 1) {
                    View allMemberView = view.findViewById(R.id.allmember);
                    TextView textView = (TextView) view.findViewById(R.id.groupmember);
                    // The cast unboxes members_number, so the result must hold an Integer there. A
                    // value of 25, for example, produces a label showing 25 members.
                    int number = (int) task.getResult().get("members_number");
                    textView.setText("群成员(" + number + ")");
                    // Only isManager equal to "true" makes the entry visible; "flase", null or any
                    // other text hides it.
                    allMemberView.setVisibility("true".equals(isManager) ? View.VISIBLE : View.GONE);
                    view.findViewById(R.id.view_padding).setVisibility("true".equals(isManager) ? View.VISIBLE : View.GONE);

                    allMemberView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The result carries only the name extra, returned with RESULT_OK.
                            Intent it = new Intent();
                            it.putExtra("name", "全体成员 ");
                            setResult(RESULT_OK, it);
                            finish();
                        }
                    });

                    EditText serarEditV = (EditText) view.findViewById(R.id.friend_search_edit);
                    View iconVview = view.findViewById(R.id.friend_search);
                    iconVview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the search icon hides the icon and the search label and
                            // reveals the edit box.
                            view.findViewById(net.duohuo.core.R.id.icon).setVisibility(View.GONE);
                            view.findViewById(R.id.search).setVisibility(View.GONE);
                            serarEditV.setVisibility(View.VISIBLE);
                            // The keyboard is requested 500 ms later, after the edit box has been
                            // made visible.
                            new Handler().postDelayed(new Runnable(){
                                @Override
                                public void run() {
                                    IUtil.showSoftInput(serarEditV);
                                }
                            }, 500);
                        }
                    });

                    serarEditV.setFocusable(true);
                    serarEditV.setFocusableInTouchMode(true);
                    serarEditV.setOnKeyListener(new View.OnKeyListener() {
                        @Override
                        public boolean onKey(View v, int keyCode, KeyEvent event) {
                            // Enter hides the member count, searches with the typed text and hides
                            // the keyboard. An empty box sends an empty keyword.
                            if (keyCode == KeyEvent.KEYCODE_ENTER) { //修改回车键功能
                                textView.setVisibility(View.GONE);
                                String name = serarEditV.getText().toString();
                                adapter.param("keywords", name);
                                adapter.refresh();
                                IUtil.hideSoftInput(serarEditV);
                                // Each Enter press adds one more callback to the adapter. On a
                                // successful load, each one hides the toast when the list has rows
                                // and shows it when the list is null or empty.
                                adapter.addOnLoadSuccessCallBack(new DataPage.OnLoadSuccessCallBack() {
                                    @Override
                                    public void onLoadSuccess(Task task, int page) {
                                        if(task.getResult().success()){
                                            if(task.getResult().getList()!=null && task.getResult().getList().size() > 0 ){
                                                toast.setVisibility(View.GONE);
                                            }else{
                                                toast.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                });
                            }
                            // Returning false lets the key event continue on to the edit box.
                            return false;
                        }
                    });

                }

            }
        });
        // Requests the first page; the header callback above fires when it arrives.
        adapter.next();
        groupMemberLv.setAdapter(adapter);
    }

}
