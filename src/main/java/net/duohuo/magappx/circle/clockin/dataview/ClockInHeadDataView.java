/*
 * Shows a user's avatar in a view that was already inflated, loading the fixed-up head URL with
 * the default avatar as placeholder, and leaves the view as it was when data is null.
 */
package net.duohuo.magappx.circle.clockin.dataview;

import android.content.Context;
import android.view.View;

import butterknife.BindView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.circle.clockin.model.UsersInfo;

public class ClockInHeadDataView extends DataView<UsersInfo> {

    @BindView(R.id.head)
    FrescoImageView head;
    @BindView(R.id.head_tag)
    FrescoImageView headTag;

    public ClockInHeadDataView(Context context,View v) {
        super(context,v);
    }

    @Override
    public void bindView(UsersInfo data) {
        if (data!=null){
            head.loadView(API.fixUrl(data.getHead()), R.drawable.default_avatar, true);
        }
    }
}
