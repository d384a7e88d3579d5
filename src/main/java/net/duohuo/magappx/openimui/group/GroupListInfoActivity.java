/*
 * Lists a chat group's members with a search header and a blacklist entry row, and keeps the title
 * showing the member count. initView reads the group id and role flags from the intent, and
 * initAdapter must run after it because it copies those values into the adapter. Typing only
 * stores a keyword; the search runs on the keyboard's search action. Clearing the text reloads the
 * full list and brings back the blacklist row. Every load reports to onLoadSuccess, which takes
 * the count from the first page.
 */
package net.duohuo.magappx.openimui.group;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.activity.group.GroupBlackListActivity;
import net.duohuo.magappx.chat.bean.GroupMemberBean;
import net.duohuo.magappx.chat.dataview.GroupMemberDataView;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

public class GroupListInfoActivity extends MagBaseActivity implements DataPage.OnLoadSuccessCallBack {
    @BindView(R.id.listview)
    MagListView groupMemberLv;
    @BindView(R.id.toast)
    TextView toast;
    /**
     * The adapter is created in initAdapter, after the text and editor listeners that use it have
     * been registered.
     */
    private DataPageAdapter adapter;
    /**
     * These values are filled from the intent at the end of initView and read later by the
     * blacklist click and by initAdapter.
     */
    String group_id;
    boolean isManager;
    boolean is_master;
    String id;

    EditText searchV;
    View blackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_member);
        initView();
        initAdapter();
    }

    private void initView() {
        // The no-results notice starts hidden; only a search that returns nothing shows it.
        toast.setVisibility(View.GONE);
        View searchHeadV = LayoutInflater.from(getActivity()).inflate(R.layout.header_add_manager_search, null);
        searchV = (EditText) searchHeadV.findViewById(R.id.short_search_edit);
        searchV.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text only sets the keyword; the search runs on the IME search action
                if(searchV.getText().toString().length() > 0){
                    adapter.param("keywords", searchV.getText().toString());
                }else {
                    // Clearing the box drops the keyword and refreshes at once. This restores the
                    // unfiltered list and the blacklist row that a search hid.
                    adapter.param("keywords", null);
                    blackLayout.setVisibility(View.VISIBLE);
                    adapter.refresh();
                }
            }
        });
        searchV.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId){
                    case EditorInfo.IME_ACTION_SEARCH:
                        // The blacklist row is hidden while the results are filtered by a keyword.
                        blackLayout.setVisibility(View.GONE);
                        adapter.refresh();
                        // Each search action registers one more callback. It shows the notice when
                        // a successful load returns a null or empty list and hides it otherwise; a
                        // failed load leaves the notice unchanged.
                        adapter.addOnLoadSuccessCallBack(new DataPage.OnLoadSuccessCallBack() {
                            @Override
                            public void onLoadSuccess(Task task, int page) {
                                if(task.getResult().success()){
                                    if(task.getResult().getList() != null && task.getResult().getList().size() > 0){
                                        toast.setVisibility(View.GONE);
                                    }else {
                                        toast.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        });
                        break;
                }
                // Returning false leaves the action unconsumed, so the system's default handling
                // still runs.
                return  false;
            }
        });
        groupMemberLv.addHeader(searchHeadV);

        View view = LayoutInflater.from(this).inflate(R.layout.include_black_header, null);
        blackLayout = view.findViewById(R.id.black_list_layout);
        // The extras are read when the row is tapped, so the values assigned at the end of
        // initView are the ones passed on.
        view.findViewById(R.id.black_list_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent();
                it.setClass(getActivity(), GroupBlackListActivity.class);
                it.putExtra("groupId", group_id);
                it.putExtra("isManager", isManager);
                it.putExtra("is_master", is_master);
                it.putExtra("id", id);
                startActivity(it);

            }
        });
        groupMemberLv.addHeaderView(view);
        // The title starts at zero members until the first page reports the real count.
        getNavigator().setTitle("成员(0)");
        Intent it = getIntent();
        group_id = it.getStringExtra("groupId");
        isManager = it.getBooleanExtra("isManager",false);
        is_master = it.getBooleanExtra("is_master",false);
        id = it.getStringExtra("id");
    }

    private void initAdapter() {
        adapter = new DataPageAdapter(this, "https://magapp.example/mag/easemob/ChatGroups/pageChatGroupUserv2", GroupMemberBean.class, GroupMemberDataView.class);
        // groupid is sent as the request parameter, while the values passed to set are stored on
        // the adapter under their own keys.
        adapter.param("groupid", group_id);
        adapter.set("group_id", group_id);
        adapter.set("isManager", isManager);
        adapter.set("is_master", is_master);
        adapter.set("id",id);
        adapter.cache();
        // Registering before next() ensures the first page's load reaches onLoadSuccess.
        adapter.addOnLoadSuccessCallBack(this);
        adapter.next();
        groupMemberLv.setAdapter(adapter);
    }

    @Override
    public void onLoadSuccess(Task task, int page) {
        // Only a successful page one updates the count; for example, members_number 12 gives the
        // title 成员(12). Later pages and failed loads leave the title as it is.
        if (task.getResult().success() && page == 1) {
            int number = (Integer) task.getResult().get("members_number");
            getNavigator().setTitle("成员(" + number + ")");
        }
    }
}
