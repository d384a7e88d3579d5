/*
 * Screen listing who praised a piece of content. It takes the content id, an optional list url and
 * an optional des from Intent extras. It then pages the list into a MagListView through a
 * DataPageAdapter that renders PraiseItem rows with PraiseDataView.
 */
package net.duohuo.magappx.circle.circle;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.circle.dataview.PraiseDataView;
import net.duohuo.magappx.circle.circle.model.PraiseItem;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

/**
 * 点赞的人
 */
@SchemeName("praiseMember")
public class PraiseMemberActivity extends MagBaseActivity {
    @BindView(R.id.listview)
    MagListView listView;
    /**
     * 被点赞内容的id
     */
    @Extra
    String circle_id;
    /**
     * 列表地址，缺省为动态的点赞列表
     */
    @Extra
    String url;
    @Extra
    String des;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_activity);
        // An empty or missing des falls back to a fixed default title.
        getNavigator().setTitle(TextUtils.isEmpty(des) ? "赞过的人" : des);
        setDataList();
    }

    private void setDataList() {
        listView.setBackgroundResource(R.color.white);
        // An empty url uses the built-in endpoint, so callers pass url only to load a different
        // list.
        String api = TextUtils.isEmpty(url) ? "https://app.example/mag/circle/v1/show/contentApplaudList" : url;
        DataPageAdapter adapter = new DataPageAdapter(this, api, PraiseItem.class, PraiseDataView.class);
        // circle_id is sent as content_id and is set before next(), so the first page request
        // already carries it.
        adapter.param("content_id", circle_id);
        adapter.next();
        listView.setAutoLoad();
        listView.setAdapter(adapter);
    }
}
