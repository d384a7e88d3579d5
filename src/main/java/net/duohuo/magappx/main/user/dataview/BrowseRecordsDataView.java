/*
 * Shows one browsing-history row holding a stored BrowseRecordsDbBean inside a swipe menu. Tapping
 * the text opens the record's url through UrlScheme. Tapping delete removes the record from the
 * injected database, refreshes the owning adapter and closes the swipe menu.
 */
package net.duohuo.magappx.main.user.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.annotation.Inject;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.db.DhDB;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.chat.adapter.DbBeanAdapter;
import net.duohuo.magappx.common.view.SwipeMenuLayout;
import net.duohuo.magappx.main.user.model.BrowseRecordsDbBean;

public class BrowseRecordsDataView extends DataView<BrowseRecordsDbBean> {

    @BindView(R.id.swipe_menu_layout)
    SwipeMenuLayout swipeMenuLayoutV;

    @Inject
    DhDB db;

    @BindView(R.id.des)
    TextView desV;

    public BrowseRecordsDataView(Context context) {
        super(context);
        View browseRecordItem = LayoutInflater.from(context).inflate(R.layout.browse_record_item, null);
        setView(browseRecordItem);
    }

    @Override
    public void bindView(BrowseRecordsDbBean data) {
        desV.setText(data.getTitleSpannable());
    }

    @OnClick(R.id.des)
    public void desClick(){
        // Guards against a tap before any record has been bound.
        if (getData() != null){
            UrlScheme.toUrl(getContext(),getData().url);
        }
    }
    @OnClick(R.id.delete)
    public void deleteClick(){
        if (db != null){
            db.delete(getData());
            ((DbBeanAdapter)getAdapter()).refresh();
            swipeMenuLayoutV.quickClose();
        }
    }

}
