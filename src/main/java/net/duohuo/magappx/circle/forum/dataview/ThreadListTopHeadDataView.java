/*
 * Shows a thread list's pinned threads. bindView clears the tops_box container and hides it for a
 * null or empty list. Otherwise it adds one ThreadTopDataView per ThreadContent, reusing earlier
 * child views by position.
 */
package net.duohuo.magappx.circle.forum.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.forum.model.ThreadContent;

/**
 * 帖子列表头部的置顶帖
 */
public class ThreadListTopHeadDataView extends DataView<List<ThreadContent>> {

    @BindView(R.id.tops_box)
    LinearLayout topsBox;

    /**
     * This cache only grows; for example, binding 3 tops and then 2 reuses the first two views and
     * keeps the third cached but detached.
     */
    List<ThreadTopDataView> topDataViews = new ArrayList<>();

    public ThreadListTopHeadDataView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.forum_thread_top_head, null);
        setView(view);
    }

    @Override
    public void bindView(List<ThreadContent> tops) {
        // This must run before the views are added again, because reused children still sit in
        // topsBox and adding a view that already has a parent throws.
        topsBox.removeAllViews();
        if (tops == null || tops.size() == 0) {
            topsBox.setVisibility(View.GONE);
            return;
        }
        topsBox.setVisibility(View.VISIBLE);
        for (int i = 0; i < tops.size(); i++) {
            ThreadTopDataView topDataView;
            if (topDataViews.size() > i) {
                topDataView = topDataViews.get(i);
            } else {
                topDataView = new ThreadTopDataView(context);
                topDataViews.add(topDataView);
            }
            topDataView.setData(tops.get(i));
            topsBox.addView(topDataView.getRootView());
        }
    }
}
