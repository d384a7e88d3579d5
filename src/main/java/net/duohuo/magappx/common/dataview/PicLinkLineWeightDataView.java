/*
 * Binds a PicLinkLine with no visible effect: the constructor sets no view and bindView ignores
 * its data.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magappx.common.dataview.model.PicLinkLine;

public class PicLinkLineWeightDataView extends DataView<PicLinkLine> {
    public PicLinkLineWeightDataView(Context context) {
        super(context);
    }

    @Override
    public void bindView(PicLinkLine data) {
    }
}
