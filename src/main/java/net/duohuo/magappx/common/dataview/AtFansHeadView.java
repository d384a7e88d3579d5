/*
 * A header row for a fan list, whose title is shown or hidden by the bound Boolean. The root is
 * made visible once at construction, and bindView only toggles the title.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import net.duohuo.core.R;
import net.duohuo.core.dataview.DataView;

public class AtFansHeadView extends DataView<Boolean> {

    @BindView(R.id.title)
    View titleV;

    public AtFansHeadView(Context context) {
        super(context);
        View root = LayoutInflater.from(context).inflate(net.duohuo.magapp.R.layout.dataview_atfans_header, null);
        setView(root);
        getRootView().setVisibility(View.VISIBLE);
    }

    @Override
    public void bindView(Boolean hasTitle) {
        titleV.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
    }
}
