/*
 * Shows one circle category as a row with a rounded icon, name and description, and opens the
 * group list for that category when tapped. The constructor inflates the layout and hands it to
 * setView, bindView fills the fields from the item, and clickItem reads the current item back
 * through getData.
 */
package net.duohuo.magappx.circle.circle.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.R;
import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magappx.circle.circle.model.CircleClassifyItem;

public class CircleClassifyView extends DataView<CircleClassifyItem> {

    @BindView(R.id.icon)
    FrescoImageView iconV;


    @BindView(net.duohuo.magapp.R.id.name)
    TextView nameV;

    @BindView(net.duohuo.magapp.R.id.des)
    TextView desV;

    @BindView(R.id.add)
    ImageView addV;

    @BindView(net.duohuo.magapp.R.id.circle_classify)
    @ClickAlpha
    View circleClassifyV;

    public CircleClassifyView(Context context) {
        super(context);
        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(net.duohuo.magapp.R.layout.circle_classify_item,null);
        setView(view);
    }

    @Override
    public void bindView(final CircleClassifyItem circleClassifyItem) {
        iconV.asCircle(IUtil.dip2px(context,5));
        iconV.loadView(circleClassifyItem.getIcon_tburl(),net.duohuo.magapp.R.color.grey_bg);
        nameV.setText(circleClassifyItem.getName());
        desV.setText(circleClassifyItem.getDes());
    }

    @OnClick(net.duohuo.magapp.R.id.circle_classify)
    public void clickItem(View view){
        CircleClassifyItem circleClassifyItem = getData();
        // Guards against a tap that arrives before any item has been bound.
        if (circleClassifyItem != null)
        {
            // The category id is passed as a string built by concatenation, so an id of 7 becomes
            // "7".
            UrlSchemeProxy.grouplist(context).type(circleClassifyItem.getType()).title(circleClassifyItem.getName()).cateId(""+circleClassifyItem.getId()).go();
        }
    }
}
