/*
 * Renders one discount-ticket entry as a fixed-ratio list item showing the shop name, a
 * description, an optional count, an expiry line, a round icon and a coloured status. The
 * constructor inflates and sizes the layout once, and bindView fills it from a Ticket on each
 * bind. A tap goes to the attached item listener if one is set; otherwise it opens the ticket's
 * link.
 */
package net.duohuo.magappx.main.user.view;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.main.user.model.Ticket;

/**
 * 优惠券
 */
public class TicketView extends DataView<Ticket>  implements View.OnClickListener{
    public TicketView(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_ticket_view, null);

        View layout = view.findViewById(R.id.layout);
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        params.width = IUtil.getDisplayWidth() - IUtil.dip2px(context,30);
        // This uses the same width rule as CardView with a 600:192 ratio. For example, a width of
        // 1020px gives 1020 / 600 × 192 = 326.4, which is truncated to 326.
        params.height = (int) (params.width / 600f * 192);
        layout.setLayoutParams(params);

        setView(view);
    }

    /**
     * This id comes from the core module's R class, while the other ids come from the app's R
     * class; the binding class uses the same split.
     */
    @BindView(net.duohuo.core.R.id.icon)
    FrescoImageView iconV;
    @BindView(R.id.shopname)
    TextView shopNameV;
    @BindView(R.id.ticket_des)
    TextView desV;
    @BindView(R.id.num)
    TextView numV;
    @BindView(R.id.endtime)
    TextView endtimeV;
    @BindView(R.id.state)
    TextView statusV;

    @Override
    public void bindView(Ticket item) {
        getRootView().setOnClickListener(this);
        shopNameV.setText(item.getShoopName());
        desV.setText(item.getTicketDes());
        // The count is wrapped in a font tag so that Html.fromHtml colours only the number, while
        // the suffix keeps the default colour.
        numV.setText(Html.fromHtml("<font color='#FFC059'>" + item.getNum() + "</font>张"));
        // The count is shown only when it is above one. INVISIBLE keeps its space in the layout,
        // so the other views do not shift between rows.
        numV.setVisibility(item.getNum() > 1 ? View.VISIBLE : View.INVISIBLE);

        // The end time is shown as stored, with the expiry suffix added after it.
        endtimeV.setText(item.getEndTime() + "过期");

        iconV.asCircle();
        iconV.loadView(item.getIcon(), R.color.image_def);

        statusV.setText(item.getStatus());
        // An isPublish value of 0 gives yellow_king, and any other value gives grey_light.
        statusV.setTextColor(item.getIsPublish() == 0 ? getContext().getResources().getColor(R.color.yellow_king) : getContext().getResources().getColor(R.color.grey_light));
    }




    @Override
    public void onClick(View v) {
        // An attached listener takes priority, and the link is opened only when no listener is
        // set.
        if(onItemClickListener != null)
            onItemClickListener.onItemClick(getData(), getPosition());
        else{
            UrlScheme.toUrl(context,getData().getLink());
        }
    }


}
