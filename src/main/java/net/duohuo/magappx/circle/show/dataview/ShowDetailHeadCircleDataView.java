/*
 * Shows one circle as a header row with its small icon, name and description. Tapping the row
 * opens the circle's link through UrlScheme, using the data from the last bindView call.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.circle.model.CircleItem;

public class ShowDetailHeadCircleDataView  extends DataView<CircleItem>{
    @BindView(R.id.pic)
    FrescoImageView pic;
    @BindView(R.id.title)
    TextView titleV;
    @BindView(R.id.connect)
    TextView connectV;

    public ShowDetailHeadCircleDataView(Context context) {
        super(context);
        View v = LayoutInflater.from(context).inflate(R.layout.show_detail_head_circle_item,null);
        setView(v);
    }

    @Override
    public void bindView(CircleItem circleItem) {
        pic.loadView(circleItem.getIconSmall(),R.color.image_def);
        titleV.setText(circleItem.getName());
        connectV.setText(circleItem.getDes());
    }

    @OnClick(R.id.item)
    public void moreClick(){
        // Only a null link is skipped here; unlike the ad pages, an empty string is still passed
        // on to UrlScheme.
        if(this.getData().getLink() != null){
            UrlScheme.toUrl(context,this.getData().getLink());
        }
    }
}
