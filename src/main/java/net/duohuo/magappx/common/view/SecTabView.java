/*
 * Builds a horizontally scrolling row of tabs from a list of Tab models and keeps one tab styled
 * as selected. addTabs inflates one item per tab and selects the first; setCurrent restyles every
 * item, moves a bound ViewPager and scrolls the row toward the chosen tab. When a pager is bound
 * through bindPage, clicks go to the pager, whose page-selected callback calls setCurrent and
 * forwards to an outside listener. Without a pager, a click selects the tab and calls
 * OnTabClickListener. Each tab item must hold a label, a dot view and an underline as its first
 * three children.
 */
package net.duohuo.magappx.common.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.dataview.model.Tab;

public class SecTabView extends LinearLayout{

    LinearLayout tabsLine;
    LayoutInflater inflater;
    ViewPager.OnPageChangeListener onPageChangeListener;
    OnTabClickListener onTabClickListener;
    List<Tab> tabs;



    ViewPager pageV;
    HorizontalScrollView scrollView;
    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }
    /**
     * With a pager, selection goes through the pager's page-selected callback, so
     * OnTabClickListener is not called on this path; the clicked item's child index is used as its
     * tab index.
     */
    View.OnClickListener onTabClick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if(pageV!=null){
                pageV.setCurrentItem(tabsLine.indexOfChild(v));
            }else{
                int pos = tabsLine.indexOfChild(v);
                setCurrent(tabsLine.indexOfChild(v));
                if(onTabClickListener!=null){
                    onTabClickListener.onTab(tabs.get(pos),pos);
                }
            }
        }
    };
    int color_link ;
    int color_normal ;

    public SecTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        // In the layout editor the constructor stops here, leaving tabsLine and scrollView unset.
        if(isInEditMode()){
            return;
        }
        View v = inflater.inflate(R.layout.view_sec_tab, null);
        LayoutParams params = new LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        addView(v,params);
        tabsLine = (LinearLayout) findViewById(R.id.view_sec_tabs);
        scrollView = (HorizontalScrollView) findViewById(R.id.scrollview);
        color_link = getResources().getColor(R.color.grey_dark);
        color_normal = getResources().getColor(R.color.grey_shallow);
    }

    public void clear(){
        tabsLine.removeAllViews();
    }

    /**
     * Pads the tab row by 40 dp on the right to leave room for the more button. Call this before
     * addTabs, since addTabs gives tabs equal weight only while the more layout is hidden.
     */
    public void setMore(OnClickListener moreListener){
        tabsLine.setPadding(0, 0, IUtil.dip2px(getContext(),40), 0);
        View moreV = findViewById(R.id.morelayout);
        moreV.setVisibility(View.VISIBLE);
        findViewById(R.id.more).setOnClickListener(moreListener);
    }

    /**
     * Children 0, 1 and 2 of each item are the label, the dot and the underline. The selected tab
     * is drawn at 17 sp with its dot hidden; the others go to 15 sp and keep their dot state.
     */
    public void setCurrent(int pos){
        for(int i=0;i<tabsLine.getChildCount();i++){
            ViewGroup group = (ViewGroup) tabsLine.getChildAt(i);
            TextView textV = (TextView) group.getChildAt(0);
            View line = group.getChildAt(2);
            if(pos==i){
                group.getChildAt(1).setVisibility(View.GONE);
                textV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                line.setVisibility(View.VISIBLE);
            }else{
                textV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                line.setVisibility(View.INVISIBLE);
            }
            textV.setTextColor(pos==i?color_link:color_normal);
        }
        View v = tabsLine.getChildAt(pos);
        if(pageV!=null){
            pageV.setCurrentItem(pos);
        }
        // Scrolls so the selected tab starts one tab width in from the left edge: a tab at left
        // 300 px that is 100 px wide scrolls the row to 200. pos must be a valid child index.
        scrollView.smoothScrollTo(v.getLeft()-v.getWidth(), 0);
    }

    public void addTabs(List<Tab> tabs){
        // Existing items are removed first, so calling this again replaces the tabs.
        clear();
        for(int i=0;i<tabs.size();i++){
            // A failure while building one item is printed, and the loop continues with the next
            // tab.
            try {
                Tab tab = tabs.get(i);
                ViewGroup group = (ViewGroup) inflater.inflate(R.layout.view_sec_tab_item, null);
                TextView textV = (TextView) group.getChildAt(0);
                textV.setText(tab.name);
                group.setTag(tab.name);
                LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                if(findViewById(R.id.morelayout).getVisibility()!=View.VISIBLE){
                    params.weight = 1.0f;
                }

                tabsLine.addView(group,params);
                // The first item's style set here is replaced when setCurrent(0) runs at the end.
                if(i==0){
                    textV.setTextColor(getResources().getColor(R.color.link));
                    textV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                }
                group.getChildAt(1).setVisibility(View.GONE);
                // The dot shows only for a positive dot count.
                if(tab.dot>0){
                    group.getChildAt(1).setVisibility(View.VISIBLE);
                }

                group.setOnClickListener(onTabClick);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // The row wraps its content but is at least the display width, so a few tabs still fill
        // the screen and many tabs overflow into the HorizontalScrollView.
        LayoutParams params = (LayoutParams) tabsLine.getLayoutParams();
        params.width = LayoutParams.WRAP_CONTENT;
        tabsLine.setMinimumWidth(IUtil.getDisplayWidth());
        tabsLine.setLayoutParams(params);

        this.tabs = tabs;
        // An empty list leaves nothing selected.
        if(tabs.size()>0){
            setCurrent(0);
        }
    }


    /**
     * The pager's selection drives setCurrent, and each pager callback is then forwarded to the
     * listener from setOnPageChangeListener, if one is set.
     */
    public void bindPage(ViewPager page){
        this.pageV = page;
        page.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int pos) {
                setCurrent(pos);
                if(onPageChangeListener!=null){
                    onPageChangeListener.onPageSelected(pos);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                if(onPageChangeListener!=null){
                    onPageChangeListener.onPageScrolled(arg0, arg1, arg2);
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
                if(onPageChangeListener!=null){
                    onPageChangeListener.onPageScrollStateChanged(arg0);
                }
            }
        });
    }

    public void setOnPageChangeListener(
            ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    public interface OnTabClickListener {
        public void onTab(Tab tab,int position);
    }

    /**
     * Shows the dot on one tab; it stays until that tab is selected through setCurrent.
     */
    public void showTabDot(int position){
        ViewGroup group = (ViewGroup) tabsLine.getChildAt(position);
        group.getChildAt(1).setVisibility(View.VISIBLE);
    }

}
