/*
 * Renders one card-coupon entry as a fixed-ratio list item with a cover image, a round icon, the
 * shop name, a description and a count-plus-status line. The constructor inflates the layout and
 * sizes it once, and bindView fills the views from a Card on each bind. A tap goes to the attached
 * item listener if one is set; otherwise it opens the card's link.
 */
package net.duohuo.magappx.main.user.view;

import android.content.Context;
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
import net.duohuo.magappx.main.user.model.Card;

/**
 * 卡卷
 */
public class CardView extends DataView<Card>  implements View.OnClickListener{

    /**
     * Filled by CardView_ViewBinding from the inflated layout; every bound field here is null
     * until that binding runs and again after it is unbound.
     */
    @BindView(R.id.cardicon)
    FrescoImageView cardiconV;
    @BindView(R.id.cardpic)
    FrescoImageView cardPicV;

    @BindView(R.id.shopname)
    TextView shopNameV;
    @BindView(R.id.carddes)
    TextView carddesV;
    @BindView(R.id.statue)
    TextView statueV;


    public CardView(Context context) {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_card_view, null);

        View layout = view.findViewById(R.id.layout);
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        // The item is the display width minus 30dp, and its height keeps a 600:186 ratio. For
        // example, a width of 1020px gives 1020 / 600 × 186 = 316.2, which is truncated to 316.
        params.width = IUtil.getDisplayWidth() - IUtil.dip2px(context,30);
        params.height = (int) (params.width / 600f * 186);
        layout.setLayoutParams(params);


        setView(view);
    }


    @Override
    public void bindView(Card item) {
        // Setting the listener on every bind is harmless because it always sets the same listener.
        getRootView().setOnClickListener(this);
        cardPicV.setCornerRadius(IUtil.dip2px(context,6));
        cardPicV.loadView(item.cardPic, R.color.image_def);
        cardiconV.asCircle();
        cardiconV.loadView(item.getIcon(), R.color.image_def);
        shopNameV.setText(item.shopName);
        carddesV.setText(item.getCardDes());
        // A count above one is prefixed, so 3 shows as "3张·" followed by the status. A count of 1
        // or 0 shows only the status.
        statueV.setText((item.getNum() > 1 ? item.getNum() + "张·": "") +  item.getStatus());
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
