/*
 * Shows one card-record row. The constructor sizes the card to the screen width minus 30dp at a
 * 600:186 ratio, and bindView fills the name, business name and round icon. Type "2" shows the
 * card picture with white text; any other type hides the picture and uses grey text. Tapping the
 * card opens its link after API.fixUrl when the link is non-empty.
 */
package net.duohuo.magappx.main.user.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.main.user.model.CardRecordItem;

public class CardRecordItemDataView extends DataView<CardRecordItem>{

    @BindView(R.id.shopname)
    TextView shopNameV;

    @BindView(R.id.carddes)
    TextView carddesV;

    @BindView(R.id.cardpic)
    FrescoImageView cardPicV;

    @BindView(R.id.cardicon)
    FrescoImageView cardiconV;

    /**
     * The three colors are resolved when the view is bound, so bindView only switches between
     * them.
     */
    @BindColor(R.color.white)
    int white;

    @BindColor(R.color.grey_light)
    int greyLight;

    @BindColor(R.color.grey_dark)
    int greyDark;
    public CardRecordItemDataView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.item_card_record_view,null);
        View layoutV = view.findViewById(R.id.layout);
        ViewGroup.LayoutParams params = layoutV.getLayoutParams();
        // Example: a 1080px-wide screen at density 3 gives 30dp = 90px, so the width is 990 and
        // the height is 990/600*186 = 306.9, truncated to 306.
        params.width = IUtil.getDisplayWidth()-IUtil.dip2px(context,30);
        params.height=  (int) (params.width/600.f*186);
        layoutV.setLayoutParams(params);

        setView(view);
    }

    @Override
    public void bindView(CardRecordItem data) {
        shopNameV.setText(data.name);
        carddesV.setText(data.businessName);
        cardiconV.asCircle();
        cardiconV.loadView(data.businessIconUrl, R.color.image_def);
        // Comparing from the literal side keeps a null type from throwing; null simply counts as
        // not a card.
        boolean isCard = "2".equals(data.type);
        // Card rows use white for both texts; other rows use dark grey for the description and
        // light grey for the name.
        carddesV.setTextColor(isCard?white:greyDark);
        shopNameV.setTextColor(isCard?white:greyLight);
        cardPicV.setVisibility(isCard?View.VISIBLE:View.GONE);
        // The picture is loaded only when visible, so hidden rows skip the image request.
        if(isCard){
            cardPicV.loadView(data.cardPicUrl,R.color.image_def);
        }
    }

    @OnClick(R.id.layout)
    public void layoutClick(){
        // Both the missing-data and empty-link cases make the tap do nothing.
        if(getData() != null && !TextUtils.isEmpty(getData().link)){
            UrlScheme.toUrl(context, API.fixUrl(getData().link));
        }
    }

}
