/*
 * Renders one recent visitor with avatar, level badge, optional medal and certification tag, name
 * and signature. Tapping the row opens that visitor's home page. The tap reads the id from the
 * bound data through getData, so no separate id field is kept.
 */
package net.duohuo.magappx.chat.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.VisiterBean;
import net.duohuo.magappx.common.util.FrescoResizeUtil;

public class VisiterDataView extends DataView<VisiterBean> {

    @BindView(R.id.head)
    FrescoImageView headV;

    @BindView(R.id.head_tag)
    FrescoImageView headTag;

    @BindView(R.id.level)
    FrescoImageView levelV;

    @BindView(R.id.medal)
    FrescoImageView medalV;

    @BindView(R.id.name)
    TextView nameV;

    @BindView(R.id.sign)
    TextView signV;

    @BindView(R.id.itemlayout)
    @ClickAlpha
    View itemlayout;

    public VisiterDataView(Context context) {
        super(context);
        setView(LayoutInflater.from(context).inflate(R.layout.item_resent_visiter, null));
    }

    @Override
    public void bindView(VisiterBean model) {

        headV.loadView(model.getHead(), R.drawable.default_avatar,true);
        FrescoResizeUtil.loadPic(levelV, model.getLevel());
        // The medal and certification badges each set visibility on both branches, so a recycled
        // row never keeps a badge from the visitor it showed before.
        if(!TextUtils.isEmpty(model.getMedalPicPurl())){
            medalV.setVisibility(View.VISIBLE);
            FrescoResizeUtil.loadPic(medalV, model.getMedalPicPurl());
        }else {
            medalV.setVisibility(View.GONE);
        }

        if(TextUtils.isEmpty(model.getCertPicUrl())){
            headTag.setVisibility(View.GONE);
        }else {
            headTag.setVisibility(View.VISIBLE);
            headTag.loadView(model.getCertPicUrl(), R.color.image_def);
        }
        nameV.setText(model.getName());
        signV.setText(model.getSign());
    }


    @OnClick(R.id.itemlayout)
    public void toUserHome(){
        // The id comes from getData() at tap time rather than from a copy saved during bindView.
        UrlSchemeProxy.userHome(context).userId(getData().getId()).go();
    }
}
