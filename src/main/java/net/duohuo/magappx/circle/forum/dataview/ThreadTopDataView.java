/*
 * Shows one pinned thread row. bindView displays the ThreadContent's formatted title. A click on
 * item_view, wired by ThreadTopDataView_ViewBinding, records the visit with BrowseRecords and
 * opens the thread link through UrlScheme.
 */
package net.duohuo.magappx.circle.forum.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.BrowseRecords;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.forum.model.ThreadContent;

/**
 * 置顶帖
 */
public class ThreadTopDataView extends DataView<ThreadContent> {

    @ClickAlpha
    @BindView(R.id.item_view)
    View itemV;

    /**
     * This id comes from the core module's R, unlike item_view.
     */
    @BindView(net.duohuo.core.R.id.title)
    TextView titleV;

    public ThreadTopDataView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.forum_thread_top_item, null);
        setView(view);
    }

    @Override
    public void bindView(ThreadContent threadContent) {
        // There is no null check here, so threadContent must not be null when bound.
        titleV.setText(threadContent.getTitleSpannable());
    }

    @OnClick(R.id.item_view)
    public void itemClick() {
        // Ignores clicks while getData() is null.
        if (getData() == null) {
            return;
        }
        // The visit is recorded before navigation, using the same link that is then opened.
        BrowseRecords.browseRecords(getData().getTitle(), getData().getLink());
        UrlScheme.toUrl(context, getData().getLink());
    }
}
