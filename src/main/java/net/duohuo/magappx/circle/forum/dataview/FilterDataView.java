/*
 * Builds a filter panel from a list of FilterItems. The first three items become MenuDataViews:
 * grids of choice buttons, four per row, with optional second-level child rows. Any further items
 * become SortDataViews that pick one option from an ActionSheet. Current selections are read from
 * two JSONObjects: firstJson holds first-level and sort values, and secondJson holds child values.
 * Callers supply them through setFirstData and setSecondData before setData, because binding reads
 * them, and can blank them with resetData. Picks are highlighted in place and reported through
 * OnActionChange, but only sort picks are written back into firstJson.
 */
package net.duohuo.magappx.circle.forum.dataview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.forum.model.FilterItem;
import net.duohuo.magappx.common.view.ActionSheet;

import org.json.JSONException;
import org.json.JSONObject;

public class FilterDataView extends DataView<List<FilterItem>> {

    @BindView(R.id.first_box)
    ViewGroup firstBoxV;
    @BindView(R.id.sort_box)
    ViewGroup sortBoxV;
    @BindView(R.id.line)
    View lineV;
    FilterItem.ChoicesBean choice;
    /**
     * Holds whichever first-level row bindView touched last. The field is shared by every menu in
     * this panel.
     */
    ViewGroup choiceV = null;
    /**
     * Holds the last second-level row built by setSecondMenu, used only while that row is being
     * filled.
     */
    private ViewGroup childrenV;
    private OnActionChange mOnActionChange;
    /**
     * Empty defaults let binding run even when the setters were never called.
     */
    private JSONObject firstJson = new JSONObject();
     private  JSONObject  secondJson   = new JSONObject();
    List<MenuDataView> titleDataViews = new ArrayList<>();

    public FilterDataView(Context context) {
        super(context);
        ViewGroup inflate = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.flow_item, null);
        setView(inflate);
    }

    @Override
    public void setData(List<FilterItem> data) {
        // Items with no choices, or whose first choice is null, are removed from the caller's own
        // list, because sort rows read the first choice directly. Example: [A with 3 choices, B
        // with none, C null] becomes [A]. The filter runs only while choice is null.
        if (choice == null && data != null) {
            List<FilterItem>  picks =  new ArrayList<>();
            for (int i = 0; i < data.size() ; i++) {
                if (data.get(i).getChoices() == null || data.get(i).getChoices().isEmpty() || data.get(i).getChoices().get(0) == null) {
                     picks.add(data.get(i));
                }
            }
            data.removeAll(picks);
        }
        super.setData(data);
    }

    @Override
    public void bindView(List<FilterItem> data) {
        if (data == null || data.size() == 0) return;
        // With five items, indexes 0 to 2 become menus in firstBoxV and indexes 3 to 4 become sort
        // rows in sortBoxV. With three or fewer items, every item becomes a menu.
        if(data.size() > 3){
            for (int i = 0; i <3; i++) {
                FilterItem filterItem = data.get(i);
                setFilterItem(filterItem);
            }
            for (int i = 3; i < data.size(); i++) {
                FilterItem filterItem = data.get(i);
                setFilterSortItem(filterItem);
            }
        }else {
            for (int i = 0; i < data.size(); i++) {
                FilterItem filterItem = data.get(i);
                setFilterItem(filterItem);
            }
        }

    }

    private void setFilterSortItem(FilterItem filterItem) {
        SortDataView sortDataView = new SortDataView(context);
        sortBoxV.addView(sortDataView.getRootView());
        sortDataView.setData(filterItem);
    }

    private void setFilterItem(FilterItem filterItem) {
        MenuDataView menuDataView = new MenuDataView(context);
        firstBoxV.addView(menuDataView.getRootView());
        menuDataView.setData(filterItem);
    }


    /**
     * Keeps the caller's object itself, so the puts made by orderClick and resetData land in it.
     */
    public void setFirstData(JSONObject json) {
        this.firstJson = json;
    }
    public void setSecondData(JSONObject json) {
        this.secondJson = json;
    }

    /**
     * Blanks every value to an empty string but keeps the keys. A later bind then still finds each
     * key present, and sort rows fall back to their first choice.
     */
    public void resetData() {
        Iterator<String> keys = firstJson.keys();
        while (keys.hasNext()) {
            String next = keys.next();
            try {
                firstJson.put(next, "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        keys =  secondJson.keys();
        while (keys.hasNext()) {
            String next = keys.next();
            try {
                secondJson.put(next, "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The grandparent of a first-level button is the whole menu container. Every row after the
     * first is made visible, which reveals the rows bindView added hidden; with ten choices, for
     * example, the rows starting at 4 and 8 appear.
     */
    private void setFirstMenuVisible(View v) {
        ViewGroup firstMenuV = (ViewGroup) (ViewGroup) v.getParent().getParent();
        for (int i = 1; i < firstMenuV.getChildCount(); i++) {
            ViewGroup viewGroup = (ViewGroup) firstMenuV.getChildAt(i);
            viewGroup.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Does the same walk for a second-level button, whose grandparent is secondMenuV, and shows
     * each child row after the first.
     */
    private void setSecondMenuVisible(View v) {
        ViewGroup firstMenuV = (ViewGroup) (ViewGroup) v.getParent().getParent();
        for (int i = 1; i < firstMenuV.getChildCount(); i++) {
            ViewGroup viewGroup = (ViewGroup) firstMenuV.getChildAt(i);
            viewGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Highlights v and resets every other button at the same level. Only v gets the link
     * background and white text. Because the walk stays inside v's own container, picking a child
     * leaves the first-level highlight alone, and the reverse. Each row needs four TextView
     * children.
     */
    private void setChange(View v) {
        ViewGroup viewGroup = (ViewGroup) (ViewGroup) v.getParent().getParent();
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            ViewGroup linerlayout = (ViewGroup) viewGroup.getChildAt(i);
            for (int j = 0; j < 4; j++) {
                TextView textV = (TextView) linerlayout.getChildAt(j);
                textV.setBackgroundResource(textV.equals(v) ? R.drawable.btn_round_link_n : R.drawable.bg_round_grey);
                textV.setTextColor(textV.equals(v) ?getContext().getResources().getColor(R.color.white) :getContext().getResources().getColor(R.color.grey_dark) );
            }
        }
    }
    /**
     * One sort row shows the filter title and the name of the current option, held in order. The
     * user can pick another option from an ActionSheet.
     */
    class SortDataView extends DataView<FilterItem> {

        @BindView(R.id.order_box)
        LinearLayout orderBox;
        @BindView(net.duohuo.core.R.id.title)
        TextView titleV;
        @BindView(R.id.order_item)
        LinearLayout orderItemV;
        @BindView(R.id.order_text)
        TextView orderTextV;

        FilterItem.ChoicesBean order, choicesBean;

        public SortDataView(Context context) {
            super(context);
            View inflate = View.inflate(context, R.layout.flow_sort_item, null);
            setView(inflate);
        }

        @Override
        public void bindView(FilterItem data) {
            titleV.setText(data.getTitle());
            // Stamps the filter's key on the option being shown.
            order.setKey(data.getKey());
            orderTextV.setText(order.getName());
        }

        @Override
        public void setData(FilterItem data) {
            // When firstJson has this key, an empty value selects the first choice. Otherwise the
            // choice whose value matches is selected, the last match winning and the first choice
            // serving as fallback. Example: with values a, b, c and b stored, the second choice is
            // selected. Without the key, an existing order is kept across setData calls, and only
            // the first call defaults to choice 0.
            if(firstJson.has(data.getKey())){
                String type = firstJson.optString(data.getKey());
                if (TextUtils.isEmpty(type)) {
                    order = data.getChoices().get(0);
                } else {
                    List<FilterItem.ChoicesBean> choicesBeans = data.getChoices();
                    if (choicesBeans == null || choicesBeans.size() == 0)
                        return;
                    order = choicesBeans.get(0);
                    for (int i = 0; i < data.getChoices().size(); i++) {
                        if (type.equals(choicesBeans.get(i).getValue())) {
                            order = choicesBeans.get(i);
                        }
                    }
                }
            }else{
                if (order == null) {
                    order = data.getChoices().get(0);
                }
            }

            super.setData(data);
        }

        @OnClick(R.id.order_box)
        public void orderClick(View v) {
            List<FilterItem.ChoicesBean> choicesBeans = getData().getChoices();
            // The sheet opens only when the filter has choices. The picked option becomes order,
            // its value is stored in firstJson under its key, notifyChange is called and the
            // listener is told.
            if (choicesBeans != null && choicesBeans.size() > 0) {
                ActionSheet actionSheet = new ActionSheet(context);
                actionSheet.setItems(choicesBeans);
                // The cast requires this view to have been created with an Activity context.
                actionSheet.show((Activity) context);
                actionSheet.setOnActionClickListener(new ActionSheet.OnActionClickListener() {
                    @Override
                    public void onAction(Object action) {
                        order = (FilterItem.ChoicesBean) action;
                        try {
                            firstJson.put(order.getKey(), order.getValue());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        notifyChange();
                        if(mOnActionChange !=null)
                            mOnActionChange.onSortChange(order);
                    }
                });
            }
        }
    }

    /**
     * One first-level menu lays out choice buttons four per row. The extra rows stay hidden until
     * more is tapped, and a second-level grid shows the children of the selected choice.
     */
    class MenuDataView extends DataView<FilterItem>implements  View.OnClickListener {

        @BindView(R.id.line)
        View lineV;

        @BindView(net.duohuo.core.R.id.title)
        TextView titleV;

        @BindView(R.id.first_menu)
        ViewGroup firstMenuV;

        @BindView(R.id.more)
        View moreV;

        @BindView(R.id.second_menu)
        ViewGroup secondMenuV;

        private List<FilterItem.ChoicesBean> choicesBeans;

        /**
         * Holds the button last handled by onClick; a repeat tap on that button is ignored.
         */
        private View currentV;

        /**
         * Selected and unselected text colours, read once in the constructor.
         */
        int white,grey_dark;

        public MenuDataView(Context context) {
            super(context);
            ViewGroup inflate = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.menu_item, null);
            setView(inflate);
            white = getContext().getResources().getColor(R.color.white);
            grey_dark  = getContext().getResources().getColor(R.color.grey_dark);
        }

        @Override
        public void bindView(FilterItem data) {
            titleV.setText(data.getTitle());
            choicesBeans = data.getChoices();
            boolean hasChoice = choicesBeans != null && choicesBeans.size() > 0;

            if (hasChoice) {
                // The more toggle appears only with five or more choices, which is when a second
                // row exists.
                moreV.setVisibility(choicesBeans.size() < 5 ? View.GONE: View.VISIBLE);
                // type is the stored first-level value for this filter, and the button whose value
                // matches it is drawn selected.
                String type = "";
                if(firstJson.has(data.getKey())){
                    type = firstJson.optString(data.getKey());
                }

                // The first row comes from the layout; later rows are inflated, appended and
                // hidden. Example: ten choices give rows starting at 0, 4 and 8. The last row
                // holds choices 8 and 9, and its two spare buttons are made invisible.
                for (int i = 0; i < choicesBeans.size(); i += 4) {
                    if (i < 4) {
                        choiceV = (ViewGroup) firstMenuV.getChildAt(0);
                    } else {
                        choiceV = (ViewGroup) View.inflate(getContext(), R.layout.discuss_cat_form_pick_top_item, null);
                        firstMenuV.addView(choiceV);
                        choiceV.setVisibility(View.GONE);
                    }
                    for (int j = 0; j < 4; j++) {
                        TextView textV = (TextView) choiceV.getChildAt(j);
                        if (i + j < choicesBeans.size()) {
                            FilterItem.ChoicesBean choicesBean = choicesBeans.get(i + j);
                            // The filter key and index are stamped on each choice, so click
                            // handlers and child rows can tell which filter and which choice they
                            // belong to.
                            choicesBean.setKey(data.getKey());
                            choicesBean.setPosition(i + j);

                            // When secondJson holds this filter's key plus a position, the child
                            // grid of the choice at that index is rebuilt and the hidden rows are
                            // shown. view is null here, so currentV is left unchanged.
                            if(secondJson.has(choicesBean.getKey()) && secondJson.has("position")) {
                                int position = secondJson.optInt("position");
                                setSecondMenu(null, data.getChoices().get((position)));
                                setFirstMenuVisible(textV);
                            }
                            textV.setText(choicesBean.getName());
                            textV.setTag(choicesBean);
                            textV.setBackgroundResource(type.equals(choicesBean.getValue()) ? R.drawable.btn_round_link_n : R.drawable.bg_round_grey);
                            textV.setTextColor(type.equals(choicesBean.getValue()) ?white :grey_dark);
                            textV.setOnClickListener(this);
                        } else {
                            textV.setVisibility(View.INVISIBLE);
                        }
                    }

                }
                   // The line is hidden once the menu is built; setSecondMenu and setMoreView can
                   // show it again.
                   lineV.setVisibility(View.GONE);
            }


        }
        @OnClick(R.id.more)
        public void setMoreView(View v) {
            // Each tap flips every first-level row after the first and every child row. The line
            // is flipped only when child rows exist.
            for (int i = 1; i < firstMenuV.getChildCount(); i++) {
                ViewGroup viewGroup = (ViewGroup) firstMenuV.getChildAt(i);
                viewGroup.setVisibility(viewGroup.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
            for (int i = 0; i < secondMenuV.getChildCount(); i++) {
                ViewGroup viewGroup = (ViewGroup) secondMenuV.getChildAt(i);
                viewGroup.setVisibility(viewGroup.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }

            if(secondMenuV.getChildCount() != 0){
                lineV.setVisibility(lineV.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
             FilterItem.ChoicesBean choicesBean = (FilterItem.ChoicesBean) v.getTag();
            // The steps run in order: reveal the rows, build this choice's child grid, move the
            // highlight, then notify. currentV is set last, so tapping the same button again does
            // nothing.
            if (currentV != v) {
                setFirstMenuVisible(v);
                setSecondMenu(v, choicesBean);
                setChange(v);
                if(mOnActionChange !=null)
                    mOnActionChange.onChoiceChange(choicesBean);
                currentV = v;
            }

        }

        private void setSecondMenu(View view, FilterItem.ChoicesBean choicesBean) {
            // Old child rows are removed first, so a choice without children leaves the second
            // level empty and the line hidden.
            secondMenuV.removeAllViews();
            List<FilterItem.ChoicesBean.ChildrenBeanX> children = choicesBean.getChildren();
            boolean hasChild = children != null && children.size() > 0;
            if(hasChild){
                String type = "";
                // type is the stored child value for this filter, and the child button whose value
                // matches it is drawn selected.
                boolean isHasSecondKey = secondJson.has(choicesBean.getKey());
                if(isHasSecondKey) {
                    type = secondJson.optString(choicesBean.getKey());
                }
                lineV.setVisibility(View.VISIBLE);
                for (int i = 0; i < children.size(); i += 4) {
                    childrenV = (ViewGroup) View.inflate(getContext(), R.layout.discuss_cat_form_pick_top_item, null);
                    secondMenuV.addView(childrenV);
                    for (int j = 0; j < 4; j++) {
                        TextView  textV = (TextView) childrenV.getChildAt(j);
                        // When a child value is stored, child rows after the first are kept
                        // visible, so a restored pick is shown.
                        if(isHasSecondKey){
                            setSecondMenuVisible(textV);
                        }
                        if (i + j < children.size()) {
                            FilterItem.ChoicesBean.ChildrenBeanX childrenBeanX = children.get(i + j);
                            // Children inherit the parent's key and index, which lets
                            // onChildrenChange identify the parent choice.
                            childrenBeanX.setKey(choicesBean.getKey());
                            childrenBeanX.setPosition(choicesBean.getPosition());
                            textV.setText(childrenBeanX.getName());
                            textV.setTag(childrenBeanX);
                            textV.setBackgroundResource(type.equals(childrenBeanX.getValue()) ? R.drawable.btn_round_link_n : R.drawable.bg_round_grey);
                            textV.setTextColor(type.equals(childrenBeanX.getValue()) ?white:grey_dark);
                            textV.setOnClickListener(secondListener);
                        } else {
                            textV.setVisibility(View.INVISIBLE);
                        }
                    }

                }
            }else {
                lineV.setVisibility(View.GONE);
            }

            // Only a real click passes a view. The restore path passes null and leaves currentV as
            // it was.
            if (view != null) {
                currentV = view;
            }
        }
    }

      /**
       * Shared by all child buttons: it highlights the tapped child within the child grid and
       * reports it. Unlike first-level clicks, repeat taps are not filtered.
       */
      View.OnClickListener secondListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            FilterItem.ChoicesBean.ChildrenBeanX childrenBeanX = (FilterItem.ChoicesBean.ChildrenBeanX) v.getTag();
            setChange(v);
            if(mOnActionChange !=null)
                mOnActionChange.onChildrenChange(childrenBeanX);
        }
    };


        /**
         * The listener may stay null, because each call site checks it before calling.
         */
        public void setOnAction(OnActionChange onActionChange) {
            this.mOnActionChange = onActionChange ;
        }

    /**
     * Callbacks for the three kinds of pick: a sort option from the sheet, a first-level choice,
     * and a second-level child.
     */
    public interface OnActionChange {
        void onSortChange(FilterItem.ChoicesBean order);

        void onChoiceChange(FilterItem.ChoicesBean choicesBean);

        void onChildrenChange(FilterItem.ChoicesBean.ChildrenBeanX childrenBeanX);
    }
}
