/*
 * Header shown above a circle's thread list. It displays the circle's name, icon, info and a join
 * button, builds two rows of tappable chips for types and sorts, and shows the chosen order and a
 * hot toggle. The selection state (checkedType, checkedSort, order, hot) lives in this outer view
 * and is read by the inner chip views, which redraw through notifyChange after each tap. Every
 * user choice is reported through OnAction so the owner can reload the list, and nothing is
 * reported until setOnAction is called. Joining or leaving passes through a login check and a
 * POST, then fires "circle_join_change" on the EventBus.
 */
package net.duohuo.magappx.circle.forum.dataview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.forum.ThreadInfoActivity;
import net.duohuo.magappx.circle.forum.model.ThreadCircle;
import net.duohuo.magappx.common.view.ActionSheet;
import net.duohuo.magappx.main.login.UserApi;

public class ThreadListHeadDataView extends DataView<ThreadCircle> {

    @BindView(net.duohuo.core.R.id.icon)
    FrescoImageView iconV;
    @BindView(R.id.name)
    TextView nameV;
    @BindView(net.duohuo.core.R.id.info)
    TextView infoV;

    @BindView(R.id.join)
    ImageView joinV;
    @BindView(R.id.type_box)
    LinearLayout typeBox;
    @BindView(R.id.sort_box)
    LinearLayout sortBox;

    @BindView(R.id.order_text)
    TextView orderTextV;

    @BindColor(R.color.grey_dark)
    int grey_dark;

    @BindDimen(R.dimen.text_content)
    int text_content;

    @BindView(R.id.order_box)
    LinearLayout orderBox;

    @BindView(R.id.filter_box)
    LinearLayout filterBox;
    @BindView(R.id.filter_text)
    TextView filterTextV;
    @BindView(R.id.filte_icon)
    ImageView filterIconV;
    @BindView(R.id.filter_hot)
    TextView filterHotV;

    @BindColor(R.color.link)
    int link;
    @BindColor(R.color.grey_light)
    int greyLight;
    @BindView(R.id.tops_box)
    LinearLayout topsBox;

    @BindView(R.id.circle_box)
    @ClickAlpha
    LinearLayout circleBox;

    @BindView(R.id.type_scroll_view)
    HorizontalScrollView typeScrollView;
    @BindView(net.duohuo.core.R.id.right_icon)
    View rightIconV;

    public ThreadListHeadDataView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.forum_thread_head, null);
        setView(view);
    }


    /**
     * A value of -1 means no chip is selected. Chips compare their own id against these values in
     * bindView, so an item whose id is -1 would look selected.
     */
    public int checkedSort = -1;
    public int checkedType = -1;
    public boolean hot = false;
    /**
     * Stays null until the first setData, then holds whichever OrdersBean the user last picked in
     * orderClick.
     */
    ThreadCircle.OrdersBean order;



    @Override
    public void setData(ThreadCircle data) {
        // Only the first call sets a default order, which is the first entry of getOrders, so that
        // list must hold at least one item. Later calls keep the user's pick even when new data
        // arrives.
        if (order == null){
            order = data.getOrders().get(0);
        }
        super.setData(data);

    }

    @Override
    public void bindView(ThreadCircle data) {
        if (data != null) {
            nameV.setText(data.getName());
            iconV.asCircle();
            iconV.loadView(data.getIcon(), R.color.image_def);
            infoV.setText(data.getInfo());
            // An id of 0 is treated everywhere in this view as having no real circle behind it: no
            // join button, right icon hidden below, and circleBoxClick returns early.
            joinV.setVisibility((data.isJoined() || data.getId() == 0)? View.GONE : View.VISIBLE);
            boolean showtype = false;
            ThreadCircle.TypesBeanX typesBeanX = data.getTypes();
            // The type row is filled only when the list is non-null and non-empty; otherwise
            // bindTypes is skipped and the chips already in typeBox stay as they are.
            if (typesBeanX != null && typesBeanX.getTypes() != null && typesBeanX.getTypes().size() > 0) {
                showtype = true;
            }
            if (showtype) {
                bindTypes(typesBeanX.getTypes());
            }
            ThreadCircle.SortsBean sortsBean = data.getSorts();
            boolean sortstype = false;
            if (sortsBean != null && sortsBean.getTypes() != null && sortsBean.getTypes().size() > 0) {
                sortstype = true;
            }
            if (sortstype) {
                bindSorts(sortsBean.getTypes());
            }
            // Both chip rows sit in one horizontal scroll view, which is hidden only when neither
            // the type list nor the sort list has items.
            typeScrollView.setVisibility((showtype || sortstype) ? View.VISIBLE: View.GONE);
            orderTextV.setText(order.getName());

            //热门样式
            filterHotV.setBackgroundResource(hot ? R.drawable.btn_round_link_border : R.drawable.btn_round_grey_border);
            filterHotV.setTextColor(hot ? link : greyLight);
            if (data.getId() == 0){
                rightIconV.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Pool of chip views in the same order as the children of typeBox, so index i in this list is
     * child i of the row.
     */
    List<TypeDataView> typeDataViews = new ArrayList<>();

    /**
     * Reuses chips by position and creates new ones only when the list grows, each with a 10dp
     * left margin. For example, with 5 pooled chips and 3 types, chips 0 to 2 get the new data and
     * the loop below drops chips 4 and 3.
     */
    public void bindTypes(List<ThreadCircle.TypesBeanX.TypesBean> types) {
        for (int i = 0; i < types.size(); i++) {
            ThreadCircle.TypesBeanX.TypesBean threadType = types.get(i);
            TypeDataView typeDataView;
            if (typeDataViews.size() > i) {
                typeDataView = typeDataViews.get(i);
            } else {
                typeDataView = new TypeDataView(context);
                typeDataViews.add(typeDataView);
                int dip10 = IUtil.dip2px(context, 10);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = dip10;
                typeBox.addView(typeDataView.getRootView(), layoutParams);
            }
            typeDataView.setData(threadType);

        }
        // Walks backwards from the end so that removing an entry never shifts an index that is
        // still to be visited. With a pool of 5 and 3 types, i runs 4, then 3, and stops once i
        // reaches 2.
        for (int i = typeDataViews.size() - 1; i > types.size() - 1; i--) {
            TypeDataView itemView = typeDataViews.get(i);
            typeDataViews.remove(itemView);
            // The chip is reset before its view is taken out of typeBox, and it is dropped from
            // the pool so it cannot be reused later.
            itemView.reset();
            typeBox.removeView(itemView.getRootView());
        }
    }

    List<SortDataView> sortDataViews = new ArrayList<>();

    /**
     * Uses the same reuse-then-trim scheme as bindTypes, applied to sortDataViews and sortBox.
     */
    public void bindSorts(List<ThreadCircle.SortsBean.TypesBeanXX> types) {
        for (int i = 0; i < types.size(); i++) {
            ThreadCircle.SortsBean.TypesBeanXX sort = types.get(i);
            SortDataView sortDataView;
            if (sortDataViews.size() > i) {
                sortDataView = sortDataViews.get(i);
            } else {
                sortDataView = new SortDataView(context);
                sortDataViews.add(sortDataView);
                int dip10 = IUtil.dip2px(context, 10);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = dip10;
                sortBox.addView(sortDataView.getRootView(), layoutParams);
            }
            sortDataView.setData(sort);
        }
        for (int i = sortDataViews.size() - 1; i > types.size() - 1; i--) {
            SortDataView sortDataView = sortDataViews.get(i);
            sortDataViews.remove(sortDataView);
            sortDataView.reset();
            sortBox.removeView(sortDataView.getRootView());
        }
    }


    /**
     * Declared as an inner class so each chip can read and write the outer checkedType, grey_dark,
     * typeDataViews and onAction.
     */
    class TypeDataView extends DataView<ThreadCircle.TypesBeanX.TypesBean> implements View.OnClickListener {

        TextView textView;

        public TypeDataView(Context context) {
            super(context);
            textView = (TextView) LayoutInflater.from(context).inflate(R.layout.text_sort, null);
            textView.setOnClickListener(this);
            setView(textView);
        }

        @Override
        public void bindView(ThreadCircle.TypesBeanX.TypesBean field) {
            textView.setText(field.getName());
            // Highlighted (white text on link background) only when its id equals checkedType, so
            // at most one chip lights up unless two types share an id.
            if (checkedType == field.getId()) {
                textView.setBackgroundResource(R.drawable.btn_round_link_n);
                textView.setTextColor(Color.WHITE);
            } else {
                textView.setBackgroundResource(R.drawable.bg_round_grey);
                textView.setTextColor(grey_dark);
            }
        }

        @Override
        public void onClick(View v) {

            ThreadCircle.TypesBeanX.TypesBean field = getData();
            //选择与当前不一样，切换；否则清空
            if (checkedType != field.getId()) {
                field.setSelect(true);
                checkedType = field.getId();
            } else {
                field.setSelect(false);
                checkedType = -1;
            }

            // Every chip is redrawn, not only the tapped one, so the chip that was selected before
            // loses its highlight.
            for (TypeDataView type : typeDataViews) {
                type.notifyChange();
            }
            // With no listener set, a tap only changes the highlight and the list is not reloaded.
            if (onAction != null) {
                onAction.onTypeChange(field);
            }
        }
    }

    class SortDataView extends DataView<ThreadCircle.SortsBean.TypesBeanXX> implements View.OnClickListener {

        TextView textView;

        public SortDataView(Context context) {
            super(context);
            textView = (TextView) LayoutInflater.from(context).inflate(R.layout.text_sort, null);
            textView.setOnClickListener(this);
            setView(textView);
        }

        @Override
        public void bindView(ThreadCircle.SortsBean.TypesBeanXX field) {
            textView.setText(field.getName());
            if (checkedSort == field.getId()) {
                textView.setBackgroundResource(R.drawable.btn_round_link_n);
                textView.setTextColor(Color.WHITE);
            } else {
                textView.setBackgroundResource(R.drawable.bg_round_grey);
                textView.setTextColor(grey_dark);
            }
        }

        @Override
        public void onClick(View v) {
            //筛选器重置为未选状态
            setFilterBox(true);
            filterBox.setVisibility(View.VISIBLE);
            //点击变色
            ThreadCircle.SortsBean.TypesBeanXX field = getData();
            // Uses the same toggle rule as type chips, but applies it to checkedSort.
            if (checkedSort != field.getId()) {
                field.setSelect(true);
                checkedSort = field.getId();
            } else {
                field.setSelect(false);
                checkedSort = -1;
            }

            for (SortDataView sortDataView : sortDataViews) {
                sortDataView.notifyChange();
            }
            if (onAction != null) {
                onAction.onSortChange(field);
            }
        }
    }

    @OnClick(R.id.circle_box)
    public void circleBoxClick(View v) {
        // Circles with id 0 open nothing.
        if (getData().getId() == 0){
         return;
        }
        Intent it = new Intent();
        it.setClass(context, ThreadInfoActivity.class);
        it.putExtra("fid", getData().getFid());
        // The circle id is sent as a String by concatenating it with an empty string, while fid is
        // sent as whatever type getFid returns.
        it.putExtra("circle_id", getData().getId() + "");
        context.startActivity(it);
    }

    @OnClick(R.id.join)
    public void joinClick(View v) {

        // The context must be an Activity or this cast throws. The request is only built inside
        // onLogin, after the login check passes.
        UserApi.afterLogin((Activity) context, new UserApi.LoginCallBack() {
            @Override
            public void onLogin() {
                Net req = null;
                // The current joined flag picks the endpoint: a joined circle sends the cancel
                // request, an unjoined one sends the join request.
                if (getData().isJoined()) {
                    req = Net.url("https://portal.example/mag/circle/v1/show/circleCancleAttention");
                } else {
                    req = Net.url("https://portal.example/mag/circle/v1/show/circleAttention");
                }
                req.param("circle_id", getData().getId());
                req.post(new Task<Result>() {
                    @Override
                    public void onResult(Result obj) {
                        // Only on success is the local flag flipped, the event fired so other
                        // screens can refresh, and the header redrawn, which hides or shows joinV.
                        // On failure the state is left unchanged.
                        if (obj.success()) {
                            getData().setJoined(!getData().isJoined());
                            Ioc.get(EventBus.class).fireEvent("circle_join_change");
                            notifyChange();
                        }
                    }
                });
            }
        });
    }

    /**
     * Passing true gives grey text and the _n icon, and false gives link-coloured text and the _f
     * icon. It is public so the owner can mark the filter active after handling onSortByFilter.
     */
    public void setFilterBox(boolean isFilterEmpty) {
        filterTextV.setTextColor(isFilterEmpty ? greyLight : link);
        filterIconV.setImageResource(isFilterEmpty ? R.drawable.icon_filter_n : R.drawable.icon_filter_f);
    }

    @OnClick(R.id.filter_box)
    public void onFilterClick(View v) {
        // Only reports the tap; all filter UI is left to the listener.
        if (onAction != null) {
            onAction.onSortByFilter();
        }
    }


    /**
     * One callback per header control. Type and sort callbacks receive the tapped item even when
     * the tap cleared the selection, so listeners should read checkedType or checkedSort to tell
     * the two cases apart.
     */
    public interface OnAction {
        void onTypeChange(ThreadCircle.TypesBeanX.TypesBean type);

        void onSortChange(ThreadCircle.SortsBean.TypesBeanXX sort);

        void onSortByFilter();

        void onOrderChange(ThreadCircle.OrdersBean order);

        void onHotChange(boolean hot);
    }

    OnAction onAction;

    public void setOnAction(OnAction onAction) {
        this.onAction = onAction;
    }


    @OnClick(R.id.order_box)
    public void orderClick(View v) {
        // The sheet lists getOrders, and each picked object is cast back to OrdersBean, so the
        // items must be OrdersBean instances.
        ActionSheet actionSheet = new ActionSheet(context);
        ThreadCircle threadCircle = getData();
        actionSheet.setItems(threadCircle.getOrders());
        actionSheet.show((Activity) context);
        actionSheet.setOnActionClickListener(new ActionSheet.OnActionClickListener() {
            @Override
            public void onAction(Object object) {
                order = (ThreadCircle.OrdersBean) object;
                // Rebinding makes orderTextV show the new order's name before the listener is
                // told.
                notifyChange();
                if (onAction != null) {
                    onAction.onOrderChange(order);
                }
            }
        });
    }

    @OnClick(R.id.filter_hot)
    public void hotClick(View v) {
        // Flips the flag, redraws the hot chip's colours, then reports the new value.
        hot = !hot;
        notifyChange();
        if (onAction != null) {
            onAction.onHotChange(hot);
        }
    }

}
