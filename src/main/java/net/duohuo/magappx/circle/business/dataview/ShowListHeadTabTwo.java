/*
 * Builds a row of text tabs with underline markers from an inflated layout, trimming the layout's
 * prepared tab slots to the number of titles passed in. A tab click passes its index to the
 * listener, stores it as the selected tab and recolours every tab, so the selected one uses the
 * link colour and shows its line. The tabs view can be moved into another container and back with
 * tabsAddTo and resetTabs, and isOutParent reports whether the box has scrolled above its parent's
 * top. Only the constructor that takes titles inflates the views, so the one-argument constructor
 * leaves the views and arrays unset and later calls would fail.
 */
package net.duohuo.magappx.circle.business.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.show.dataview.ShowListHeadTab;

public class ShowListHeadTabTwo implements View.OnClickListener {
    @BindView(R.id.tabs)
    ViewGroup tabsLayout;
    @BindView(R.id.tabs_text)
    ViewGroup tabsTextLayout;
    @BindView(R.id.tabs_line)
    ViewGroup tabsLineLayout;

	@BindColor(R.color.grey_dark)
    int grey;
	@BindColor(R.color.link)
    int link;

    public ViewGroup tabsBox;
    TextView[] filterVs;
    View[] filterLines;

    private int tab = 0;

    ShowListHeadTab.OnTabChangeListener onTabChangeListener;

    public interface OnTabChangeListener {
        void onTabChange(int index);
    }

	public ShowListHeadTabTwo(Context context) {
	}

	/**
	 * Each title fills one tab slot, and its position in the varargs becomes that tab's index.
	 */
	public ShowListHeadTabTwo(Context context,String... tab) {
        tabsBox = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.show_list_head_tabs_two, null);
        ButterKnife.bind(this, tabsBox);
        filterVs = new TextView[tab.length];
        filterLines= new View[filterVs.length];
        // Both containers are expected to hold an item at each odd index, with another child
        // before each item and one trailing child kept at the end. Slots from count-2 down to 2n
        // are removed. With 9 children and 2 titles, indices 7, 6, 5 and 4 go, which leaves
        // indices 0 to 3 plus the last child.
        for (int i = tabsTextLayout.getChildCount()-2; i > tab.length*2-1; i--) {
            tabsTextLayout.removeViewAt(i);
        }
        for (int i = tabsLineLayout.getChildCount()-2; i > tab.length*2-1; i--) {
            tabsLineLayout.removeViewAt(i);
        }

        // Odd child i maps to tab (i-1)/2, so children 1 and 3 become tabs 0 and 1. The index is
        // stored as the tag, which onClick and bindTab read back.
        for(int i=1;i<tabsTextLayout.getChildCount()-1;i+=2){
            filterVs[(i-1)/2]=(TextView) tabsTextLayout.getChildAt(i);
            filterVs[(i-1)/2].setText(tab[(i-1)/2]);
            filterVs[(i-1)/2].setTag((i-1)/2);
            filterVs[(i-1)/2].setOnClickListener(this);
        }
        // Underlines pair with the text views by the same odd-index rule, so filterLines[k]
        // belongs to filterVs[k].
        for(int i=1;i<tabsLineLayout.getChildCount()-1;i+=2){
            filterLines[(i-1)/2]=tabsLineLayout.getChildAt(i);
        }
	}

	public void setVisible(int visible){
		tabsBox.setVisibility(visible);
	}

    public void setOnTabChangeListener(ShowListHeadTab.OnTabChangeListener onTabChangeListener) {
        this.onTabChangeListener = onTabChangeListener;
    }

    public void bindTab() {
        for (int i = 0; i < filterVs.length; i++) {
            TextView filter = filterVs[i];
            int tag = (int) filter.getTag();
            View lineV = filterLines[i];
            // Lines are hidden with INVISIBLE rather than GONE, so each tab keeps its height
            // whether it is selected or not.
            if (tab == tag) {
                filter.setTextColor(link);
                lineV.setVisibility(View.VISIBLE);
            } else {
                filter.setTextColor(grey);
                lineV.setVisibility(View.INVISIBLE);
            }
        }
    }

	@Override
    public void onClick(View v) {
        // The listener hears the new index before the local selection and colours change.
        int tag = (int) v.getTag();
        if (onTabChangeListener != null) {
            onTabChangeListener.onTabChange(tag);
        }
        tab = (int) v.getTag();
        bindTab();
    }

    /**
     * Programmatic selection updates the colours but does not notify the listener.
     */
    public void setTab(int tab) {
        this.tab = tab;
        bindTab();
    }

    public View getTabs() {
        return tabsLayout;
    }
    
    public void resetTabs() {
        tabsAddTo(tabsBox);
    }

    public void tabsAddTo(ViewGroup viewGroup) {
        ViewGroup parent = (ViewGroup) tabsLayout.getParent();
        // Nothing happens if the tabs already sit in the target container.
        if(viewGroup!=parent) {
        	// Pinning the old container to the tabs' height keeps it from collapsing once they
        	// leave. This only applies after the tabs have been laid out, when their height is
        	// positive.
        	if(tabsLayout.getHeight()>0) {
	        	ViewGroup.LayoutParams params = parent.getLayoutParams() ;
	        	params.height = tabsLayout.getHeight();
	        	parent.setLayoutParams(params);
        	}
        	parent.removeView(tabsLayout);
        	viewGroup.addView(tabsLayout);
        }
    }
    
    public boolean isOutParent() {
    	return isOutParent(0);
    }
    
    /**
     * The box's bottom is taken relative to its parent, and bottom = top + height, so the test
     * means top <= errorPx - 1. With height 100 and errorPx 0, it is true once the bottom is 99 or
     * less. An unmeasured box (height 0) never counts as out.
     */
    public boolean isOutParent(int errorPx) {
    	 return tabsBox.getHeight()>0&&getRootView().getBottom()<=tabsBox.getHeight()-1+errorPx;
    }
    
    public View getRootView() {
    	return tabsBox;
    }
}
