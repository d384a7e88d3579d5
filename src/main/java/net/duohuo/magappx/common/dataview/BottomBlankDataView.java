/*
 * Toggles a blank spacer and a divider line at the bottom of an item from a type string. "1" shows
 * only the spacer, "2" only the line, and anything else, including null, hides both.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;

public class BottomBlankDataView extends DataView<String> {

    @Nullable
    @BindView(R.id.blank)
    View blankV;

    @Nullable
    @BindView(R.id.line)
    View lineV;

    public BottomBlankDataView(Context context, View v) {
        super(context, v);
    }

    @Override
    public void bindView(String type) {
        // Putting the literal first lets a null type fall through to the hide-both branch.
        if ("1".equals(type)) {
            resetVisible(true, false);
        } else if ("2".equals(type)) {
            resetVisible(false, true);
        } else {
            resetVisible(false, false);
        }
    }

    public void resetVisible(boolean blank, boolean line) {
        blankV.setVisibility(blank? View.VISIBLE : View.GONE);
        lineV.setVisibility(line? View.VISIBLE:View.GONE);
    }
}
