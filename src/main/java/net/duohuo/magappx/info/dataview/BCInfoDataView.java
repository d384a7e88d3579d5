/*
 * Shows one info list entry in the bancheng_info_list_item layout: a picture strip handled by a
 * BCInfoPicDataView, a label image, a title, a publish time and a source. Tapping the box opens
 * the item's link. The constructor inflates the layout and wraps the picture box in its own data
 * view. bindView shows each part only when its value is present, and infoItemClick reads the bound
 * item back through getData.
 */
package net.duohuo.magappx.info.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.dataview.BCInfoPicDataView;
import net.duohuo.magappx.common.dataview.model.Pic;
import net.duohuo.magappx.common.util.FrescoResizeUtil;
import net.duohuo.magappx.info.model.InfoItem;

public class BCInfoDataView extends DataView<InfoItem> {
    @BindView(R.id.tag)
    FrescoImageView tagV;
    @BindView(net.duohuo.core.R.id.title)
    TextView titleV;
    @BindView(R.id.from)
    TextView fromV;
    @BindView(R.id.click)
    TextView clickV;
    @BindView(R.id.box)
    LinearLayout boxV;
    @BindView(R.id.bancheng_pic_box)
    View picBoxV;

    /**
     * Fills the bancheng_pic_box child; it is created once per row and given new pictures on each
     * bind.
     */
    BCInfoPicDataView picBoxDataView;
    public BCInfoDataView(Context context) {
        super(context);
        View  view = LayoutInflater.from(context).inflate(R.layout.bancheng_info_list_item, null);
        setView(view);
        picBoxDataView = new BCInfoPicDataView(context, view.findViewById(R.id.bancheng_pic_box));
    }
    @Override
    public void bindView(InfoItem data) {
        if (data == null) {
            boxV.setVisibility(View.GONE);
        }else {
            boolean isVisible;
            List<Pic> pics = data.getPicList();
            // A null or empty picture list hides the whole picture strip and leaves the child data
            // view untouched.
            isVisible = pics != null &&pics.size() >0;
            picBoxV.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            if (isVisible) {
                picBoxDataView.setPicType(data.getPicType());
                picBoxDataView.setData(pics);
            }
            // The label is an image URL, which goes through API.fixUrl before it is loaded into
            // tagV.
            isVisible = dealString(data.getLabel());

            tagV.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            if (isVisible) {
                FrescoResizeUtil.loadPic(tagV, API.fixUrl(data.getLabel()));
            }


            isVisible = dealString(data.getTitle());
            titleV.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            if (isVisible) {
                titleV.setText(data.getTitle());
            }
            // clickV shows the publish time, not a click count.
            isVisible = !TextUtils.isEmpty(data.getPublishTime());
            clickV.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            if (isVisible) {
                clickV.setText(data.getPublishTime());
            }

            isVisible = !TextUtils.isEmpty(data.getFrom());
            fromV.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            if (isVisible) {
                fromV.setText(data.getFrom());
            }
        }
    }



    /**
     * True when the string is neither null nor empty; used for the label and title checks.
     */
    public boolean dealString(String string) {
        return !TextUtils.isEmpty(string);
    }


    @OnClick(R.id.box)
    public void infoItemClick(View view) {
        UrlScheme.toUrl(context, getData().getLink());
    }
}
