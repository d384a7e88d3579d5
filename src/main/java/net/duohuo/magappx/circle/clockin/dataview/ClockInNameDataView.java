/*
 * Shows a user's name and a sex icon for one UsersInfo item; a null item changes nothing, so the
 * views keep what they showed before.
 */
package net.duohuo.magappx.circle.clockin.dataview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.clockin.model.UsersInfo;

public class ClockInNameDataView extends DataView<UsersInfo> {

    @BindView(R.id.user_name)
    TextView userNameV;

    @BindView(R.id.sex)
    ImageView sexV;


    public ClockInNameDataView(Context context, View view) {
        super(context, view);
    }

    @Override
    public void bindView(UsersInfo data) {
        if(data != null) {
            userNameV.setText(data.getName());
            // Sex "0" hides the icon; any other value picks the male drawable for "1" and the
            // female drawable otherwise, e.g. "2" gives the female icon.
            if("0".equals(data.getSex())) {
                sexV.setVisibility(View.GONE);
            } else {
                sexV.setVisibility(View.GONE);
                sexV.setImageResource("1".equals(data.getSex()) ? R.drawable.icon_male_new : R.drawable.icon_female_new);
            }
        }
    }
}
