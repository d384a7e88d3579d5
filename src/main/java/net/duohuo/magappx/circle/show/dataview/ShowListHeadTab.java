/*
 * Builds a row of selectable tabs from an inflated layout, highlights the chosen tab with a
 * link-coloured label and a visible underline, and reports taps to an optional listener. The
 * constructor trims the layout to as many tabs as labels were passed and collects the labels and
 * underlines into parallel arrays, which bindTab reads. The inner tabs view can be moved into
 * another container and back, and isOutParent tells whether the box has scrolled above a given
 * offset.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import net.duohuo.magapp.R;

public class ShowListHeadTab implements View.OnClickListener{


    /**
     * Root of the inflated layout; it stays the home container that resetTabs moves the tabs back
     * into.
     */
    public ViewGroup tabsBox;

    @BindColor(R.color.grey_dark) int grey;
    @BindColor(R.color.link) int link;

    @BindView(R.id.tabs)
    ViewGroup tabsLayout;
    @BindView(R.id.tabs_text)
    ViewGroup tabsTextLayout;
    @BindView(R.id.tabs_line)
    ViewGroup tabsLineLayout;


    OnTabChangeListener onTabChangeListener;

    /**
     * Index i in filterVs and in filterLines refers to the same tab, and each label's tag holds
     * that index.
     */
    TextView[] filterVs;
    View[] filterLines;

    /**
     * Index of the highlighted tab, starting at 0.
     */
    private int tab = 0;

    public ShowListHeadTab(Context context, String... tab ) {

        tabsBox =  (ViewGroup)LayoutInflater.from(context).inflate(R.layout.show_list_head_tabs,null);
        ButterKnife.bind(this,tabsBox);


        filterVs = new TextView[tab.length];
        filterLines = new View[filterVs.length];

        // Odd child positions hold tabs and the last child is always kept; with 9 children and 2
        // labels, positions 7 down to 4 go, leaving 0, 1, 2, 3 and the old 8.
        for(int i = tabsTextLayout.getChildCount() - 2 ; i > tab.length * 2 - 1; i --) {
            tabsTextLayout.removeViewAt(i);
        }
        for(int i = tabsLineLayout.getChildCount() - 2 ; i > tab.length * 2 - 1; i --) {
            tabsLineLayout.removeViewAt(i);
        }

        // Visits positions 1, 3, 5 and so on, mapping position i to label index (i-1)/2.
        for(int i = 1 ; i < tabsTextLayout.getChildCount() - 1; i+=2) {
            int index = (i-1)/2;
            filterVs[index] = (TextView)tabsTextLayout.getChildAt(i);
            filterVs[index].setText(tab[index]);
            filterVs[index].setTag(index);
            filterVs[index].setOnClickListener(this);
        }

        for(int i = 1 ; i < tabsLineLayout.getChildCount() - 1; i+=2) {
            filterLines[(i-1)/2] = tabsLineLayout.getChildAt(i);
        }
    }

    public void setVisible(int v) {
        tabsBox.setVisibility(v);
    }



    public void setOnTabChangeListener(OnTabChangeListener onTabChangeListener) {
        this.onTabChangeListener = onTabChangeListener;
    }

    public void bindTab() {
        for(int i = 0 ; i< filterVs.length;i++) {
            TextView fiterV = filterVs[i];
            int pos = (int)fiterV.getTag();
            View lineV = filterLines[i];

            // The tag set in the constructor, not the loop counter, decides which tab matches.
            if(tab == pos) {
                fiterV.setTextColor(link);
                lineV.setVisibility(View.VISIBLE);
            } else {
                fiterV.setTextColor(grey);
                lineV.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {

        Integer tag = (Integer)v.getTag();

        // The listener runs before tab changes, so during the callback the field still holds the
        // previous selection.
        if(onTabChangeListener != null) {
            onTabChangeListener.onTabChange(tag);
        }
        tab = (Integer) v.getTag();

        bindTab();
    }

    /**
     * Changes the highlight without notifying the listener.
     */
    public void setTab(int index) {
        tab = index;
        bindTab();
    }


    public View getTabs() {
        return tabsLayout;
    }

    public void resetTabs() {
        tabsAddTo(tabsBox) ;
    }

    public void tabsAddTo(ViewGroup viewGroup) {
        ViewGroup parent = (ViewGroup)tabsLayout.getParent();
        if(viewGroup != parent) {
            // Pins the old parent's height to the tabs' measured height so that removing the tabs
            // does not collapse it; skipped before the first layout, when the height is 0.
            if(tabsLayout.getHeight() > 0) {
                ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
                layoutParams.height = tabsLayout.getHeight();
                parent.setLayoutParams(layoutParams);
            }
            parent.removeView(tabsLayout);
            viewGroup.addView(tabsLayout);
        }
    }

    public boolean isOutParent() {
        return isOutParent(0);
    }


    public boolean isOutParent(int top) {
        // Because bottom equals top plus height, this holds when the box's top is above top; with
        // height 120 and top 50, a bottom of 169 gives a top of 49, so true.
        return tabsBox.getHeight() > 0 && getRootView().getBottom() <= tabsBox.getHeight() - 1 + top;
    }

    public View getRootView(){
        return this.tabsBox;
    }

    public interface OnTabChangeListener {
        void onTabChange(int tab);
    }

}
