/*
 * Shows one recommended circle row. The constructor inflates the item layout once, and bindView
 * fills the icon, name and short description from a RecommendItem. For a joined item, bindView
 * unchecks the box and hides the whole row with GONE. Otherwise the row is visible and the box is
 * checked.
 */
package net.duohuo.magappx.circle.circle.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.circle.model.RecommendItem;

public class RecommendDataView extends DataView<RecommendItem> {
    @BindView(R.id.item_view)
    View layoutV;
    @BindView(net.duohuo.core.R.id.icon)
    FrescoImageView iconV;
    @BindView(R.id.name)
    TextView nameV;
    @BindView(R.id.des)
    TextView desV;
    @BindView(R.id.select)
    CheckBox selectV;
    /**
     * Remembers the item most recently passed to bindView.
     */
    RecommendItem recommendItemV;
    ArrayList<String> list = new ArrayList();

    public RecommendDataView(Context context) {
        super(context);
        // With a null parent, the layout root's own layout parameters are not applied here; the
        // container that later adds the view decides them.
        View view = LayoutInflater.from(context).inflate(R.layout.recommend_data_item,null);
        setView(view);
    }



    @Override
    public void bindView(RecommendItem data) {
        recommendItemV = data;
        iconV.loadView(data.getIconTburl(), R.color.image_def);
        nameV.setText(data.getName());
        desV.setText(data.getSimpleDes());
        // Each branch sets both the checkbox and the visibility, so a recycled row never keeps
        // state from an earlier item.
        if(data.isjoined()){
            selectV.setChecked(false);
            layoutV.setVisibility(View.GONE);
        }else {
            selectV.setChecked(true);
            layoutV.setVisibility(View.VISIBLE);
        }
    }


}
