/*
 * Binds a merchant home bean to a view inflated from the business_home_details layout. bindView
 * ignores the bean's values and writes one fixed string into the text view bound to R.id.test.
 */
package net.duohuo.magappx.circle.business.dataview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.business.model.BusinessHomeBean;

public class BusinessHomePageDetailsDataView extends DataView<BusinessHomeBean> {
    @BindView(R.id.test)
    TextView test;

    public BusinessHomePageDetailsDataView(Context context) {
        super(context);
        View view = View.inflate(context, R.layout.business_home_details, null);
        setView(view);
    }

    @Override
    public void bindView(BusinessHomeBean unRead) {
        test.setText("46546554156156");
    }

}
