/*
 * Builds a horizontal row of text navigation cells, with thin vertical dividers between them. Each
 * cell shows a title and a description and opens a link when its head is tapped. bindView only
 * acts on a NavigatorTextItem: it passes the top-blank code to a TopBlankDataView and hands the
 * item list to bindTextBean. bindTextBean reuses cell and divider views from earlier binds,
 * creates more when the list grew, and removes trailing ones when it shrank. Cell widths are
 * recomputed from the display width on every bind.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.dataview.model.NavigatorTextItem;

/**
 * 文字导航模块
 */
public class TextNavigatorDataView extends DataView<Object> {

    @BindView(R.id.text_box)
    LinearLayout textBoxV;

    /**
     * Cells currently in textBoxV, in order; after bindTextBean, entry i shows item i.
     */
    List<TextDataView> textDataViews = new ArrayList<>();

    List<LineVerticalDataView> lineVerticalDataViews = new ArrayList<>();

    TopBlankDataView topBlankDataView;

    @BindView(R.id.text_navi_item)
    View textNaviItemV;

    /**
     * Display width in pixels, read once in the constructor and split among the cells on each
     * bind.
     */
    int width;

    int height;

    public TextNavigatorDataView(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        setView(inflater.inflate(R.layout.navigator_text, null));
        View rootView = getRootView();
        // Wraps the top_blank view inside this module's own root, so the blank or line above the
        // row can be switched for each item.
        topBlankDataView = new TopBlankDataView(context,rootView.findViewById(R.id.top_blank));
        width = IUtil.getDisplayWidth();
        height = IUtil.dip2px(context, 60);
    }

    @Override
    public void bindView(Object o) {

        NavigatorTextItem textItem = null;
        if (o instanceof NavigatorTextItem) {
            textItem = (NavigatorTextItem) o;
        }
        boolean setTextItemNull = false;
        if (textItem != null) {
            setTextItemNull = false;
        } else {
            setTextItemNull = true;
        }
        // Anything other than a NavigatorTextItem, null included, hides the whole module and skips
        // the rest.
        textNaviItemV.setVisibility(setTextItemNull ? View.GONE : View.VISIBLE);
        if (!setTextItemNull) {
            topBlankDataView.setData(textItem.getTopBlank());
            boolean setTextItemsNull = false;
            // The flag is true only when the list has at least one element. bindTextBean divides
            // by the list size, so a null or empty list must not reach it; in that case cells from
            // an earlier bind stay as they were.
            if (textItem != null && textItem.getItems() != null && textItem.getItems().size() > 0) {
                setTextItemsNull = true;
            }
            if (setTextItemsNull) {
                bindTextBean(textItem.getItems());
            }
        }
    }

    private void bindTextBean(List<NavigatorTextItem.ItemsBean> items) {
        // Reserves 10dp per gap, with one more gap than there are cells, and splits the rest
        // evenly. For 3 items, 40dp in pixels is taken from the display width and the remainder is
        // divided by 3.
        int itemWidth = (width - IUtil.dip2px(context, (items.size() + 1) * 10)) / items.size();
        int pad = IUtil.dip2px(context, 5);
        for (int i = 0; i < items.size(); i++) {
            NavigatorTextItem.ItemsBean itemsBean = items.get(i);
            TextDataView textDataView;
            // An existing cell is reused and only its layout params are refreshed, because a
            // different item count changes the width.
            if (textDataViews.size() > i) {
                textDataView = textDataViews.get(i);
                LineVerticalDataView lineV = lineVerticalDataViews.get(i);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) textDataView.getRootView().getLayoutParams();
                lp.leftMargin = pad;
                lp.rightMargin = pad;
                lp.width = itemWidth;
                lp.height = height;
                textDataView.getRootView().setLayoutParams(lp);
            } else {
                textDataView = new TextDataView(context);
                LineVerticalDataView lineVerticalDataView = new LineVerticalDataView(context);
                textDataViews.add(textDataView);
                lineVerticalDataViews.add(lineVerticalDataView);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth, height);
                lp.leftMargin = pad;
                lp.rightMargin = pad;
                LinearLayout.LayoutParams lineLp = new LinearLayout.LayoutParams(IUtil.dip2px(context, 0.5f),IUtil.dip2px(context, 40));
                lineLp.gravity = Gravity.CENTER_VERTICAL;
                // Each cell is added together with its divider, so in textBoxV every cell is
                // followed by its divider.
                textBoxV.addView(textDataView.getRootView(), lp);
                textBoxV.addView(lineVerticalDataView.getRootView(), lineLp);
            }
            textDataView.setData(itemsBean);
        }
        //删除多余的view
        for (int i = textDataViews.size() - 1; i > items.size() - 1; i--) {
            TextDataView textDataView = textDataViews.get(i);
            textDataViews.remove(textDataView);
            textDataView.reset();
            textBoxV.removeView(textDataView.getRootView());
        }
        //删除多余的view
        for (int i = lineVerticalDataViews.size() - 1; i > items.size() - 1; i--) {
            LineVerticalDataView lineVerticalDataView = lineVerticalDataViews.get(i);
            lineVerticalDataViews.remove(lineVerticalDataView);
            lineVerticalDataView.reset();
            textBoxV.removeView(lineVerticalDataView.getRootView());
        }
    }

    class TextDataView extends DataView<NavigatorTextItem.ItemsBean> {
        @BindView(net.duohuo.core.R.id.title)
        TextView titleV;
        @BindView(R.id.des)
        TextView desV;
        @BindView(R.id.text_head)
        View textHeadV;

        public TextDataView(Context context) {
            super(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.item_text_navigator, null);
            setView(view);
            IUtil.touchAlpha(textHeadV);
        }

        @Override
        public void bindView(NavigatorTextItem.ItemsBean itemsBean) {
            titleV.setText(itemsBean.getTitle());
            // parseColor throws on a colour string it cannot parse, so every item needs valid
            // title and description colours.
            titleV.setTextColor(Color.parseColor(itemsBean.getTitleColor()));
            desV.setText(itemsBean.getDes());
            desV.setTextColor(Color.parseColor(itemsBean.getDesColor()));
        }

        @OnClick(R.id.text_head)
        public void textHeadClick(View view) {
            // Opens the link of the item passed to the most recent setData.
            UrlScheme.toUrl(context, getData().getLink());
        }
    }

    /**
     * A thin divider view; bindView ignores its argument.
     */
    class LineVerticalDataView extends DataView<Integer> {

        public LineVerticalDataView(Context context) {
            super(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.line_vertical, null);
            setView(view);
            getRootView().setVisibility(View.VISIBLE);
        }

        @Override
        public void bindView(Integer integer) {

        }
    }
}
