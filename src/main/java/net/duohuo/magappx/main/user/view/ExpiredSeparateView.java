/*
 * Shows a single-line separator whose text is taken from a Title. It is used as a list row that
 * marks where expired entries begin.
 */
package net.duohuo.magappx.main.user.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.dataview.model.Title;

public class ExpiredSeparateView  extends DataView<Title> {

    public ExpiredSeparateView(Context context) {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated without a parent, so the list that holds this row supplies the
        // layout params.
        View view = inflater.inflate(R.layout.view_expired_separate, null);
        setView(view);
    }

    @BindView(R.id.name)
    TextView nameV;

    @Override
    public void bindView(Title item) {
        // The title text is replaced on every bind, so a recycled row shows no stale text.
        nameV.setText(item.getTitle());
    }

}
