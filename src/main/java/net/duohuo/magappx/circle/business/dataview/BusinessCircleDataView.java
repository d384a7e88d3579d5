/*
 * Shows one business circle entry as an icon, a name and a short description, and sends a tap on
 * the whole item to the entry's link through UrlScheme. Each bindView call replaces the click
 * listener, so a reused view opens the link of the item bound last.
 */
package net.duohuo.magappx.circle.business.dataview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.business.model.BusinessCircleItem;

public class BusinessCircleDataView extends DataView<BusinessCircleItem> {

    @BindView(R.id.pic)
    FrescoImageView picV;
    @BindView(R.id.name)
    TextView titleName;
    @BindView(R.id.connect)
    TextView connectV;
    /**
     * The bound clickable item root. The constructor's local variable with the same name is the
     * inflated layout, not this field.
     */
    @BindView(R.id.layout)
    View view;


    public BusinessCircleDataView(Context context) {
        super(context);
        View view = View.inflate(context, R.layout.business_circle_item, null);
        setView(view);
    }

    @Override
    public void bindView(BusinessCircleItem businessCircleItem) {
        picV.loadView(businessCircleItem.getIcon(),R.color.image_def);
        titleName.setText(businessCircleItem.getName());
        connectV.setText(businessCircleItem.getSimpleDes());
        // The listener captures this call's item. Setting it on every bind replaces the previous
        // listener rather than adding another.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UrlScheme.toUrl(getContext(), businessCircleItem.getLink());
            }
        });
    }
}
