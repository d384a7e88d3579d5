/*
 * Circle search screen. Every edit of the text box runs onSearchChanged. When the trimmed keyword
 * is empty it clears the result list; otherwise it sets the keyword parameter and refreshes the
 * DataPageAdapter. The clear button empties the text, which fires the watcher and so also clears
 * the results; cacel closes the screen.
 */
package net.duohuo.magappx.circle.circle;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

/**
 * 搜索圈子
 */
@SchemeName("circleSearch")
public class SearchActivity extends MagBaseActivity {
    @BindView(R.id.listview)
    MagListView listView;
    @BindView(R.id.content)
    EditText contentV;
    @BindView(R.id.search_clear)
    View searchClear;

    DataPageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_topic);
        listView.setBackgroundResource(R.color.white);
        // No next() call is made here, so nothing loads until the user types.
        adapter = new DataPageAdapter(this, "https://app.site.example/mag/circle/v1/circle/circleSearch", "circle_item");
        listView.setAdapter(adapter);
        contentV.setHint("搜索圈子");
        contentV.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onSearchChanged();
            }
        });
        // The box starts empty, so the clear button starts hidden.
        searchClear.setVisibility(View.GONE);
    }

    public void onSearchChanged() {
        String keyword = contentV.getText().toString().trim();
        // Visibility checks the untrimmed text, so input of only spaces shows the clear button
        // while the list is cleared. For example, "  " gives an empty keyword but a visible
        // button.
        searchClear.setVisibility(!TextUtils.isEmpty(contentV.getText().toString()) ? View.VISIBLE : View.GONE);
        if (TextUtils.isEmpty(keyword)) {
            adapter.clear();
            return;
        }
        // Each non-empty change replaces the keyword and refreshes from the first page.
        adapter.param("keyword", keyword);
        adapter.hideProgress();
        adapter.refresh();
    }

    @OnClick(R.id.search_clear)
    public void onClear(View v) {
        contentV.setText("");
    }

    @OnClick(R.id.cacel)
    public void cacelClick(View view) {
        finish();
    }
}
