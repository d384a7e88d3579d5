/*
 * Renders the empty-state row of a show-detail comment list. A null item hides the whole box, and
 * any non-null item shows it with a fixed hint text and image. Its three view fields are filled
 * and cleared by ShowDetailSecondEmptyDataView_ViewBinding.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;

public class ShowDetailSecondEmptyDataView extends DataView  {

    @BindView(R.id.second_empty)
    View emptyBoxV;

    @BindView(R.id.second_empty_text)
    TextView emptyTextV;
    @BindView(R.id.second_empty_image)
    ImageView emptyImageV;

    public ShowDetailSecondEmptyDataView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.show_detail_empty, null);
        setView(view);
    }

    @Override
    public void bindView(Object obj) {

        // Only nullness matters here, and the contents of a non-null object are never read.
        if (obj == null) {
            emptyBoxV.setVisibility(View.GONE);
        } else {
            emptyBoxV.setVisibility(View.VISIBLE);
            emptyTextV.setText("暂无评论，快抢沙发");
            emptyImageV.setImageResource(R.drawable.sofa_show_detail_empty);
        }

    }


}
