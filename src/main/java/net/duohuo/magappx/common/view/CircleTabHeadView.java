/*
 * Manages a header row of at most three category tabs. It shows their names, highlights the chosen
 * one and reports its category id to OnStringTabChangeListener. setTabs fills the slots and stores
 * the list and its size, which TabSize uses to fall back to the first tab. tabsAddTo and resetTabs
 * move the tab bar between its own box and another container, and isOutParent tells from the box's
 * position whether it has scrolled past an offset.
 */
package net.duohuo.magappx.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.circle.model.CircleListItem;

public class CircleTabHeadView implements View.OnClickListener {
    public ViewGroup tabsBox;
    @BindViews({R.id.title1, R.id.title2, R.id.title3})
    TextView[] titles;

    @BindView(R.id.tab_layout)
    ViewGroup tabsLayout;
    @BindView(R.id.item)
    ViewGroup item;
    @BindView(R.id.line)
    View line;
    @BindViews({R.id.layout1, R.id.layout2, R.id.layout3})
    ViewGroup[] layouts;
    @BindColor(R.color.grey_dark)
    int grey;
    @BindColor(R.color.link)
    int link;
    @BindViews({R.id.title_line1, R.id.title_line2, R.id.title_line3})
    View[] lines;
    List<CircleListItem> tabs;
    /**
     * Count of tabs from the last non-null setTabs call, not capped at three.
     */
    int TabSize=0;


    public CircleTabHeadView(Context context) {
        tabsBox = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.circle_head_title_item, null);

        ButterKnife.bind(this, tabsBox);

    }

    /**
     * A null list hides the whole bar and keeps the previous tabs and TabSize. Otherwise all three
     * slots are hidden first, then the first min(size, 3) are shown, so a list of two leaves the
     * third hidden. Each shown slot is tagged with its category id for the click handlers.
     */
    public void setTabs(List<CircleListItem> tab) {
        if (tab == null) {
            tabsLayout.setVisibility(View.GONE);
        } else {

            tabsLayout.setVisibility(View.VISIBLE);
            TabSize = tab.size();
            tabs=tab;
            
            for (int i = 0; i < 3; i++) {
                layouts[i].setVisibility(View.GONE);
            }

            for (int i = 0; i < tab.size() && i < layouts.length; i++) {
                titles[i].setText(tab.get(i).getName());
                layouts[i].setTag(tab.get(i).getCatId());
                layouts[i].setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * When fewer tabs are stored than i, this selects the first tab and reports its id. For
     * example, TabSize 2 and i 3 resets to tab one, while an i up to TabSize changes nothing. It
     * reads tabs.get(0), so a non-empty list must have been set first.
     */
    public void TabSize(int i) {

        if (TabSize < i) {
            titles[0].setTextColor(link);
            lines[0].setVisibility(View.VISIBLE);
            titles[1].setTextColor(grey);
            lines[1].setVisibility(View.INVISIBLE);
            titles[2].setTextColor(grey);
            lines[2].setVisibility(View.INVISIBLE);

            if (onStringTabChangeListener != null) {
                onStringTabChangeListener.onTabStringChange(0, tabs.get(0).getCatId());
            }
        }
    }

    public void setOnStringTabChangeListener(OnStringTabChangeListener onStringTabChangeListener) {
        this.onStringTabChangeListener = onStringTabChangeListener;

    }

   

    /**
     * Reports the slot's category id, then gives its title the link color and shows its underline,
     * while the other two go grey with hidden underlines. The position argument is always 0.
     */
    @OnClick({R.id.layout1, R.id.layout2, R.id.layout3})
    public void layoutClick(View v) {
        String catIdObj = (String) v.getTag();
        if (onStringTabChangeListener != null) {
            onStringTabChangeListener.onTabStringChange(0, catIdObj);
        }

        switch (v.getId()) {
            case R.id.layout1:
                titles[0].setTextColor(link);
                lines[0].setVisibility(View.VISIBLE);
                titles[1].setTextColor(grey);
                lines[1].setVisibility(View.INVISIBLE);
                titles[2].setTextColor(grey);
                lines[2].setVisibility(View.INVISIBLE);
                break;
            case R.id.layout2:
                titles[0].setTextColor(grey);
                lines[0].setVisibility(View.INVISIBLE);
                titles[1].setTextColor(link);
                lines[1].setVisibility(View.VISIBLE);
                titles[2].setTextColor(grey);
                lines[2].setVisibility(View.INVISIBLE);
                break;
            case R.id.layout3:
                titles[0].setTextColor(grey);
                lines[0].setVisibility(View.INVISIBLE);
                titles[1].setTextColor(grey);
                lines[1].setVisibility(View.INVISIBLE);
                titles[2].setTextColor(link);
                lines[2].setVisibility(View.VISIBLE);
                break;
        }
    }

    public interface OnStringTabChangeListener {
        void onTabStringChange(int position, String catId);
    }

    OnStringTabChangeListener onStringTabChangeListener;

    @Override
    public void onClick(View v) {

        // Reports the tag as a category id without changing the highlight.
        String catIdObj = (String) v.getTag();
        if (onStringTabChangeListener != null) {
            onStringTabChangeListener.onTabStringChange(0, catIdObj);
        }

       
    }

    public void resetTabs() {
        tabsAddTo(tabsBox);
    }

    /**
     * Moves tabsLayout into viewGroup unless it is already there. Before removal, the old parent's
     * height is pinned to the bar's measured height, so the space does not collapse. A bar not yet
     * laid out (height 0) leaves the parent unchanged.
     */
    public void tabsAddTo(ViewGroup viewGroup) {
        ViewGroup parent = (ViewGroup) tabsLayout.getParent();
        if (viewGroup != parent) {
            if (tabsLayout.getHeight() > 0) {
                ViewGroup.LayoutParams params = parent.getLayoutParams();
                params.height = tabsLayout.getHeight();
                parent.setLayoutParams(params);
            }
            parent.removeView(tabsLayout);
            viewGroup.addView(tabsLayout);
        }
    }

    public boolean isOutParent(int offset) {
        // Bottom equals top plus height, so this holds when top < offset. With height 100 and
        // offset 0, bottom must be at most 99, which means top is at most -1. A box of height 0
        // always gives false.
        return (tabsBox.getHeight() > 0 && this.getRootView().getBottom() <= tabsBox.getHeight() - 1 + offset);
    }

    public View getRootView() {
        return tabsBox;
    }
}
