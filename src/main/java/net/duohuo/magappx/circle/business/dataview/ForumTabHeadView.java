/*
 * Drives the filter header above a forum thread list, where three tabs (type, classification,
 * order) each open an ActionSheet built from the bound ThreadCircle and a filter box forwards its
 * taps. Each sheet's choice updates the tab labels through resetOtherView and is then reported to
 * the registered OnAction listener. bindView must run before any tab is tapped, because the click
 * handlers read getData() and hasClassify is set there. All three sheets share one list,
 * commonList, which is refilled each time a sheet opens.
 */
package net.duohuo.magappx.circle.business.dataview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.forum.model.ThreadCircle;
import net.duohuo.magappx.common.view.ActionSheet;

public class ForumTabHeadView extends DataView<ThreadCircle> {

    @BindView(R.id.empty)
    View emptyV;

    @BindView(R.id.all)
    LinearLayout allV;

    @BindView(R.id.forumClassify)
    LinearLayout forumClassifyV;

    @BindView(R.id.forumOrder)
    LinearLayout forumOrderV;

    @BindView(R.id.all_tv)
    TextView allTv;
    @BindView(R.id.classifyTv)
    TextView classifyTv;
    @BindView(R.id.orderTv)
    TextView orderTv;

    @BindColor(R.color.grey_light)
    int greyLight;
    @BindColor(R.color.link)
    int link;

    @BindView(R.id.selectTv)
    TextView selectTv;

    @BindView(R.id.filterBox)
    LinearLayout filterBox;

    /**
     * Optional listener; every callback is behind a null check, so taps with no listener still
     * update the labels.
     */
    OnAction onAction;

    /**
     * True when the bound data has a sorts section; it controls the classify tab's visibility and
     * whether resetOtherView may change the filter box.
     */
    private boolean hasClassify;

    /**
     * Set only by the type sheet: true after the elite entry (id -2) is picked, false after any
     * other entry there. Classify and order choices leave it as it is, so it stays true across
     * them.
     */
    private boolean isClickElite;

    /**
     * Backing list shared by all three sheets; each click handler clears and refills it before
     * passing it to a new ActionSheet.
     */
    List commonList = new ArrayList();

    public ForumTabHeadView(Context context) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.circle_head_data_view, null);
        setView(contentView);
    }


    /**
     * A null sorts section hides the classify tab with INVISIBLE rather than GONE, so the other
     * tabs keep their positions.
     */
    @Override
    public void bindView(ThreadCircle data) {

        if (data.getSorts() != null) {
            hasClassify = true;
        } else {
            hasClassify = false;
        }

        forumClassifyV.setVisibility(hasClassify ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Shows the type sheet: two local entries, id -1 for default and id -2 for elite posts, then
     * the server's types. The listener tells local entries from real types by these two ids. The
     * context is cast to Activity to show the sheet, so this view must be built with an Activity
     * context.
     */
    @OnClick(R.id.all)
    public void allClick(View v) {
        ActionSheet actionSheet = new ActionSheet(context);
        ThreadCircle data = getData();

        commonList.clear();

        ThreadCircle.TypesBeanX.TypesBean allBean = new ThreadCircle.TypesBeanX.TypesBean();
        allBean.setId(-1);
        allBean.setName("默认");
        commonList.add(allBean);

        ThreadCircle.TypesBeanX.TypesBean hotBean = new ThreadCircle.TypesBeanX.TypesBean();
        hotBean.setId(-2);
        hotBean.setName("精华帖");
        commonList.add(hotBean);
        if (data.getTypes() != null && data.getTypes().getTypes() != null) {
            commonList.addAll(data.getTypes().getTypes());
        }

        // Header row of the sheet: the name line is hidden and the description shows the sheet
        // title.
        View headView = LayoutInflater.from(context).inflate(R.layout.action_sheet_item_select_pic, null);
        headView.findViewById(R.id.name).setVisibility(View.GONE);
        ((TextView) headView.findViewById(R.id.des)).setText("类别");
        actionSheet.addItemView(headView);

        actionSheet.setItems(commonList);
        actionSheet.show((Activity) context);
        actionSheet.setOnActionClickListener(new ActionSheet.OnActionClickListener() {
            @Override
            public void onAction(Object clickItem) {

                // Cleared first, so picking a real type or the default entry leaves elite mode
                // off.
                isClickElite = false;

                ThreadCircle.TypesBeanX.TypesBean bean = (ThreadCircle.TypesBeanX.TypesBean) clickItem;
                // A real type changes only the type-tab label, to the type name (allText is
                // non-empty, so isClickElite is not consulted), and leaves the filter box as it
                // is.
                if (bean.getId() != -1 && bean.getId() != -2) {
                    resetOtherView(bean.getName(), null, null, -1);
                    if (onAction != null) {
                        onAction.onTypeChange(bean);
                    }
                } else {
                    // Default sets the label 全部 and calls onHotChange(false) with nothing else
                    // touched; elite sets the label 精华帖, resets the classify and order tabs to
                    // their placeholder labels, hides the filter box when hasClassify is true, and
                    // calls onHotChange(true).
                    if (-2 == bean.getId()) {
                        isClickElite = true;
                    }
                    resetOtherView(isClickElite ? "精华帖" : "全部", isClickElite ? "分类" : null, isClickElite ? "排序" : null, isClickElite ? 0 : -1);

                    if (onAction != null) {
                        onAction.onHotChange(isClickElite);
                    }
                }

            }
        });
    }

    /**
     * Shows the classification sheet: a local default entry with id -1, then the types under the
     * data's sorts section.
     */
    @OnClick(R.id.forumClassify)
    public void forumClassifyClick() {
        ActionSheet actionSheet = new ActionSheet(context);
        ThreadCircle data = getData();

        commonList.clear();

        ThreadCircle.SortsBean.TypesBeanXX defalutOper = new ThreadCircle.SortsBean.TypesBeanXX();
        defalutOper.setName("默认");
        defalutOper.setId(-1);
        commonList.add(defalutOper);

        if (data.getSorts() != null && data.getSorts().getTypes() != null) {
            commonList.addAll(data.getSorts().getTypes());
        }

        View headView = LayoutInflater.from(context).inflate(R.layout.action_sheet_item_select_pic, null);
        headView.findViewById(R.id.name).setVisibility(View.GONE);
        ((TextView) headView.findViewById(R.id.des)).setText("分类信息");
        actionSheet.addItemView(headView);

        actionSheet.setItems(commonList);
        actionSheet.show((Activity) context);
        actionSheet.setOnActionClickListener(new ActionSheet.OnActionClickListener() {
            @Override
            public void onAction(Object clickItem) {

                ThreadCircle.SortsBean.TypesBeanXX bean = (ThreadCircle.SortsBean.TypesBeanXX) clickItem;

                String name;
                // Default restores the 分类 placeholder and hides the filter box; a real
                // classification shows its name and shows the box, both only when hasClassify is
                // true. onSortChange is called in either case, with the id -1 bean for default.
                if (bean.getId() == -1) {
                    name = "分类";
                    resetOtherView(null, name, null, 0);
                } else {
                    name = bean.getName();
                    resetOtherView(null, name, null, 1);
                }

                if (onAction != null) {
                    onAction.onSortChange(bean);
                }
            }
        });
    }

    /**
     * Shows the order sheet straight from the data's orders; with none, the sheet holds only its
     * header.
     */
    @OnClick(R.id.forumOrder)
    public void forumOrderClick() {
        ActionSheet actionSheet = new ActionSheet(context);
        ThreadCircle data = getData();

        commonList.clear();

        if (data.getOrders() != null) {
            commonList.addAll(data.getOrders());
        }

        View headView = LayoutInflater.from(context).inflate(R.layout.action_sheet_item_select_pic, null);
        headView.findViewById(R.id.name).setVisibility(View.GONE);
        ((TextView) headView.findViewById(R.id.des)).setText("排序");
        actionSheet.addItemView(headView);

        actionSheet.setItems(commonList);
        actionSheet.show((Activity) context);
        actionSheet.setOnActionClickListener(new ActionSheet.OnActionClickListener() {
            @Override
            public void onAction(Object clickItem) {
                ThreadCircle.OrdersBean orderBean = (ThreadCircle.OrdersBean) clickItem;
                if (onAction != null) {
                    onAction.onOrderChange(orderBean);
                }
                // An order named 默认 shows the 排序 placeholder instead of its name, and -1 leaves
                // the filter box untouched. The listener is told before the label changes.
                resetOtherView(null, null, "默认".equals(orderBean.getName()) ? "排序" : orderBean.getName(), -1);
            }
        });
    }

    /**
     * Only forwards the tap; the box's visibility is set in resetOtherView.
     */
    @OnClick(R.id.filterBox)
    public void filterBoxClick() {
        if (onAction != null) {
            onAction.onSortByFilter();
        }
    }

    /*
        参数为空时不改动对应文字；sortByFilterVisible 为 -1 时不改动筛选框
     */
    private void resetOtherView(String allText, String classifyText, String orderText, int sortByFilterVisible) {
        // Example: after elite was picked, a classification choice calls this with allText null,
        // so the type tab goes back to 全部 while isClickElite itself stays true.
        if (!TextUtils.isEmpty(allText)) {
            allTv.setText(allText);
        } else {
            if (isClickElite) {
                allTv.setText("全部");
            }
        }

        if (!TextUtils.isEmpty(classifyText)) {
            classifyTv.setText(classifyText);
        }
        if (!TextUtils.isEmpty(orderText)) {
            orderTv.setText(orderText);
        }

        // 1 shows the box and 0 hides it with INVISIBLE; when hasClassify is false no value
        // changes it. A real classification passes 1, while elite and the default classification
        // pass 0.
        if (sortByFilterVisible != -1 && hasClassify) {
            filterBox.setVisibility(sortByFilterVisible == 1 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setFilterBox(boolean selected) {
    }

    /**
     * Passing null turns off every callback.
     */
    public void setOnAction(OnAction onAction) {
        this.onAction = onAction;
    }

    /**
     * Callbacks from the header: onTypeChange and onHotChange from the type tab, onSortChange from
     * the classify tab, onOrderChange from the order tab, and onSortByFilter from the filter box.
     */
    public interface OnAction {
        void onOrderChange(ThreadCircle.OrdersBean order);

        void onSortByFilter();

        void onSortChange(ThreadCircle.SortsBean.TypesBeanXX classify);

        void onTypeChange(ThreadCircle.TypesBeanX.TypesBean type);

        void onHotChange(boolean isHot);
    }

}
