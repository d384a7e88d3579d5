/*
 * Shows a paged list of group members with a search header above it. Typing stores a "keywords"
 * parameter on the adapter, and either the search key or clearing the box reloads the list. The
 * header listeners are attached before the adapter is built, but they only use it when the user
 * types, by which time onCreate has assigned it.
 */
package net.duohuo.magappx.chat.activity.group;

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

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.GroupMemberBean;
import net.duohuo.magappx.chat.dataview.ChatGroupMemberDataView;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

public class AddGroupManagerActivity extends MagBaseActivity {
    /**
     * Paged member source, created in onCreate and read by both search listeners.
     */
    DataPageAdapter adapter;

    @BindView(R.id.listview)
    MagListView listV;

    @Extra
    String longGroupId;

    @Extra
    String groupId;


    EditText searchV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_manager);
        setTitle("添加管理员");
        View headV = LayoutInflater.from(getActivity()).inflate(R.layout.header_add_manager_search, null);
        searchV = (EditText) headV.findViewById(R.id.short_search_edit);
        searchV.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text only stores the keyword, so results change only when the search
                // action fires. Emptying the box clears the keyword and reloads at once; for
                // example, deleting "ab" down to nothing brings back the full member list.
                if (searchV.getText().toString().length() > 0) {
                    adapter.param("keywords", searchV.getText().toString());
                } else {
                    adapter.param("keywords", null);
                    adapter.refresh();
                }
            }
        });
        searchV.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        adapter.refresh();
                        break;
                    default:
                        break;
                }
                // Returning false leaves the editor's default action handling in place.
                return false;
            }
        });

        listV.addHeader(headV);
        adapter = new DataPageAdapter(getActivity(),
                "https://app.example/mag/easemob/ChatGroups/pageChatGroupUserv2",
                GroupMemberBean.class,
                ChatGroupMemberDataView.class
        );
        // groupId is given to the adapter with set under "group_id", while longGroupId goes
        // through param as "groupid". next() then starts loading the first page before the list is
        // attached.
        adapter.set("group_id", groupId);
        adapter.param("groupid", longGroupId);
        adapter.next();
        listV.setAdapter(adapter);
    }

}
