/*
 * Shows or hides an entry from a Boolean. A tap on it fires the "clickAll" event on the EventBus
 * from Ioc, so listeners registered for that name decide what happens.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;

public class LookAllCommentDataView extends DataView<Boolean> {

    @BindView(R.id.allCommentLayout)
    View allCommentLayoutV;

    public LookAllCommentDataView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.look_all_item, null);
        setView(view);
    }

    @Override
    public void bindView(Boolean isLocation) {
        // isLocation must be non-null, since unboxing a null Boolean throws; true shows the layout
        // and false removes it from layout.
        allCommentLayoutV.setVisibility(isLocation ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.allCommentLayout)
    public void allCommentLayoutClick(){
        Ioc.get(EventBus.class).fireEvent("clickAll");
    }
}
