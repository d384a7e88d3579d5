/*
 * Shows one icon-and-text row for an IconName, with the icon image, the name and a description
 * line, and on tap either notifies the item listener or opens the item's link.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.R;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.dataview.model.IconName;

public class IconNameItemLineDataView extends
        DataView<IconName> {
    @BindView(R.id.icon)
    FrescoImageView iconV;
    @BindView(net.duohuo.magapp.R.id.name)
    TextView nameV;
    @BindView(R.id.info)
    TextView infoV;

    public IconNameItemLineDataView(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(net.duohuo.magapp.R.layout.data_view_icon_name_item, null);
        setView(view);
    }

    /**
     * The info line prefers the description and falls back to the info text only when the
     * description is null or empty.
     */
    @Override
    public void bindView(IconName iconName) {
        iconV.loadView(iconName.getIconPath(), net.duohuo.magapp.R.color.image_def);
        nameV.setText(iconName.getName());
        if(TextUtils.isEmpty(iconName.getDes())){
            infoV.setText(iconName.getInfo());
        }else {
            infoV.setText(iconName.getDes());
        }
    }

    /**
     * A listener set on the view receives the data and position instead of the default link
     * navigation, so a single tap never does both.
     */
    @OnClick(net.duohuo.magapp.R.id.item_view)
    public void onClick(){
        if(onItemClickListener!=null){
            onItemClickListener.onItemClick(getData(), getPosition());
        }
        else{
            UrlScheme.toUrl(context,getData().getLink());
        }
    }
}
