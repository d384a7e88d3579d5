package net.duohuo.magappx.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.circle.model.CircleListItem;

public class NetTabHeadView implements View.OnClickListener {

    @BindView(R.id.tabs)
    ViewGroup tabsLayout;

    @BindView(R.id.tabs_text)
    ViewGroup tabsTextLayout;

    @BindView(R.id.tabs_line)
    ViewGroup tabsLineLayout;

    TextView[] filterVs;

    View[] filterLines;

    @BindColor(R.color.grey_bg)
    int grey_bg;

    @BindColor(R.color.grey_dark)
    int grey;

    @BindColor(R.color.link)
    int link;

    public ViewGroup tabsBox;

    OnStringTabChangeListener onStringTabChangeListener;


    public NetTabHeadView(Context context) {
        tabsBox = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.circle_list_head_tabs, null);
        ButterKnife.bind(this, tabsBox);
    }

    public void setTabs(final List<CircleListItem> tab) {
        filterVs = new TextView[tab.size()];
        filterLines = new View[filterVs.length];
        int tabstemp = tabsTextLayout.getChildCount()-2;
        while (!(tabstemp<=(tab.size()*2-1))) {
            tabsTextLayout.removeViewAt(tabstemp);
            tabstemp--;
        }
        tabstemp = tabsLineLayout.getChildCount()-2;
        while (!(tabstemp<=(tab.size()*2-1))) {
            tabsLineLayout.removeViewAt(tabstemp);
            tabstemp--;
        }
        for (int i = 1; i < tabsTextLayout.getChildCount()-1; i = i + 2) {
            int j = (i - 1) / 2;
            filterVs[j] = (TextView) tabsTextLayout.getChildAt(i);
            filterVs[j].setText(tab.get(j).getName());
            filterVs[j].setTag(tab.get(j).getCatId());
            filterVs[j].setOnClickListener(this);
        }
        for (int i = 1; i < tabsLineLayout.getChildCount()-1; i = i + 2) {
            filterLines[(i - 1) / 2] = tabsLineLayout.getChildAt(i);
        }
        if (tab.size() == 1) {
            tabsBox.setVisibility(View.GONE);
            tabsLayout.setVisibility(View.GONE);
        }
    }

    public void setVisible(int v) {
        tabsBox.setVisibility(v);
    }

    public void setOnStringTabChangeListener(OnStringTabChangeListener onTabChangeListener) {
        this.onStringTabChangeListener = onTabChangeListener;
    }

    @Override
    public void onClick(View v) {
        String catIdObj = (String) v.getTag();
        if (onStringTabChangeListener != null) {
            onStringTabChangeListener.onTabStringChange(0, catIdObj);
        }
        for (int i = 0; i < filterVs.length; i++) {
            TextView filter = filterVs[i];
            View lineV = filterLines[i];
            if (filter == null || lineV == null) {
                break;
            }
            if (v == filter) {
                filter.setTextColor(link);
                lineV.setVisibility(View.VISIBLE);
            } else {
                filter.setTextColor(grey);
                lineV.setVisibility(View.INVISIBLE);
            }
        }
    }


    public interface OnStringTabChangeListener {
        public void onTabStringChange(int position, String id);
    }

    public View getTabs() {
        return tabsLayout;
    }

    public void resetTabs() {
        tabsAddTo(tabsBox);
    }

    public void tabsAddTo(ViewGroup viewGroup) {
        ViewGroup box = (ViewGroup) tabsLayout.getParent();
        if (viewGroup != box) {
            if (tabsLayout.getHeight() > 0) {
                ViewGroup.LayoutParams params = box.getLayoutParams();
                params.height = tabsLayout.getHeight();
                box.setLayoutParams(params);
            }
            box.removeView(tabsLayout);
            viewGroup.addView(tabsLayout);
        }
    }

    public boolean isOutParent(int top) {
        if (tabsBox.getHeight() > 0 && getRootView().getBottom() <= tabsBox.getHeight() - 1 + top) {
            return true;
        }
        return false;
    }

    public View getRootView() {
        return tabsBox;
    }


}
