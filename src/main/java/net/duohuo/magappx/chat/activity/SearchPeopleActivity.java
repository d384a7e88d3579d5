/*
 * Searches users by keyword. The keyboard's search action and the search button both call search.
 * It trims the text, rejects an empty keyword with a toast, hides the keyboard, sets the "keyword"
 * request parameter and reloads the list. No load starts in onCreate, so the list stays empty
 * until the first search.
 */
package net.duohuo.magappx.chat.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.SearchPeopleData;
import net.duohuo.magappx.chat.dataview.SearchPeopleDataView;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

/**
 * 搜索用户
 */
@SchemeName("searchPeople")
public class SearchPeopleActivity extends MagBaseActivity {

    EditText searchEditV;
    MagListView listV;
    DataPageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_people);
        setTitle("搜索用户");
        searchEditV = (EditText) findViewById(R.id.search_edit);
        listV = (MagListView) findViewById(R.id.listview);
        adapter = new DataPageAdapter(getActivity(), "https://app.example/mag/user/v1/UserNotify/searchUser",
                SearchPeopleData.class, SearchPeopleDataView.class);
        listV.setAdapter(adapter);
        // Only IME_ACTION_SEARCH is handled. Returning false for other actions leaves them to the
        // default editor behavior.
        searchEditV.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    private void search() {
        // "  tom " becomes "tom". Input made only of spaces becomes empty and triggers the toast.
        String keyword = searchEditV.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入搜索内容");
            return;
        }
        IUtil.hideSoftInput(searchEditV);
        // The parameter is set before refresh so the reloaded first page uses the new keyword.
        adapter.param("keyword", keyword);
        adapter.refresh();
    }
}
