/*
 * Full-screen popup that lets the user choose and reorder the home tabs. It builds one flat list
 * from two cached JSON pages: a header, the current tabs, a second header, then the optional
 * columns. This list is shown in a 4-column grid with dragging through ColunmItemDragCallback. On
 * dismiss, positions 1 through the adapter's getSeparator() become the new tab list and the items
 * after the second header become the option list. Both are written back to the cache when the tabs
 * changed, and an index_fragment_change event carries the position of the column whose uniqid is
 * orginId.
 */
package net.duohuo.magappx.more.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.cache.CacheManager;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.StrUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.service.ConfigService;
import net.duohuo.magappx.more.adapter.AllColumnAdapter;
import net.duohuo.magappx.more.adapter.ColunmItemDragCallback;
import net.duohuo.magappx.more.bean.ColumnBean;

public class AllColumnPopuView extends PopupWindow {
    @BindView(R.id.pop_layout)
    View popLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.close)
    View closeV;
    Context context;
    ConfigService configService;
    ArrayList<ColumnBean> columnList;
    AllColumnAdapter adapter;

    /**
     * Uniqid of the column whose position dismiss reports. It starts as the constructor argument
     * and is replaced when the adapter reports a selection.
     */
    String orginId;


    public AllColumnPopuView(final Context context,String id) {
        // Both dimensions are MATCH_PARENT, so the popup covers the whole window.
        super(LayoutInflater.from(context).inflate(R.layout.popup_allcolumn_view,null),ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // Binding has to happen before inintView, which uses recyclerView.
        ButterKnife.bind(this,getContentView());
        this.context =context;
        setFocusable(true);
        this.orginId =id;
        configService = Ioc.get(ConfigService.class);
        setBackgroundDrawable(new BitmapDrawable());
        setInputMethodMode(INPUT_METHOD_NEEDED);
        columnList = new ArrayList<ColumnBean>();
        inintView();
    }

    /**
     * Comma-joined uniqids of the tabs as loaded, for example "a,b,". dismiss compares it with the
     * current selection to detect a change.
     */
    String preSelectColumn = "";


    private void inintView() {
        String tabspage = configService.loadPage("index_fragment");
        String option = configService.loadPage("option_list");
        int moveStart = 0;
        int moveEnd = 0;
        ColumnBean myColumn = new ColumnBean();
        myColumn.setItemType(3);
        columnList.add(myColumn);
        List<ColumnBean> tabList = JSON.parseArray(tabspage, ColumnBean.class);
        for(int i = 0;i<tabList.size();i++){
            tabList.get(i).setItemType(1);

            // Tab i sits at list position i+1 because the header comes first, so i+2 is the first
            // position after a fixed tab. The last fixed tab wins: fixed tabs at 0 and 1 give
            // moveStart 3.
            if(tabList.get(i).getFixed() ==1){// 有固定
                moveStart =  i +2;
            }
        }
        // The tab count equals the list position of the last tab, since tabs start at position 1.
        moveEnd = tabList.size();
        for(ColumnBean columnBean:tabList){
            preSelectColumn+=columnBean.getUniqid()+",";
        }
        columnList.addAll(tabList);
        ColumnBean moreColumn = new ColumnBean();
        moreColumn.setItemType(4);
        columnList.add(moreColumn);
        List<ColumnBean> optionList = JSON.parseArray(option, ColumnBean.class);
        for(int i = 0;i<optionList.size();i++){
            optionList.get(i).setItemType(2);
        }
        columnList.addAll(optionList);

        GridLayoutManager manager =new GridLayoutManager(context,4);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Item types above 2, which are the two headers (types 3 and 4), take the full row
                // of 4 spans. Tabs and options take one cell each.
                return columnList.get(position).getItemType() >2 ? 4 :1;
            }
        });
        recyclerView.setLayoutManager(manager);
        DefaultItemAnimator animator = new DefaultItemAnimator();
        // Moves animate over 300 ms, while removals are instant.
        animator.setMoveDuration(300);
        animator.setRemoveDuration(0);
        recyclerView.setItemAnimator(animator);
        adapter =  new AllColumnAdapter(context, columnList,moveStart,moveEnd,new AllColumnAdapter.OnItemSelectCallback() {
            @Override
            public void onSelect(String id) {
                // Picking a column records its id before dismissing, so dismiss reports that
                // column's position.
                orginId = id;
                dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
        ColunmItemDragCallback callback = new ColunmItemDragCallback(adapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerView);
    }


    @OnClick(R.id.close)
    public void onCloseClick(View view){
        dismiss();
    }

    @Override
    public void dismiss() {
        // The selected tabs are positions 1 through the separator inclusive, and subList's end is
        // exclusive, hence the +1. For example, separator 5 gives positions 1 to 5. The result is
        // a view backed by columnList.
        List<ColumnBean> selectList =  columnList.subList(1,adapter.getSeparator()+1);
        String selectColumn = "";
        for(ColumnBean columnBean:selectList){
            selectColumn+=columnBean.getUniqid()+",";
        }
        // The md5 values of the two joined strings match when the same uniqids appear in the same
        // order. Only a change in membership or order rewrites both cached pages.
        if(!StrUtil.md5(preSelectColumn).equals(StrUtil.md5(selectColumn))){
            CacheManager cacheManager = Ioc.get(CacheManager.class);
            cacheManager.create("index_fragment",null, JSON.toJSONString(selectList));
            // The options start at separator+2, which skips the second header at separator+1.
            cacheManager.create("option_list",null,JSON.toJSONString(columnList.subList(adapter.getSeparator()+2,columnList.size())));
        }
        // This stays 0 when orginId is not among the selected tabs, for example after that column
        // was moved to the options.
        int orginClumnPosition = 0;
        for (int i =0;i<selectList.size();i++){
            // orginId must be non-null here, because equals is called on it.
            if(orginId.equals(selectList.get(i).getUniqid())){
                orginClumnPosition = i;
                break;
            }
        }
        EventBus eventBus = Ioc.get(EventBus.class);
        // The event is fired before the window actually closes.
        eventBus.fireEvent("index_fragment_change",orginClumnPosition);
        super.dismiss();
    }

    public void show(Activity ac){
        showAtLocation(ac.getWindow().getDecorView(), Gravity.BOTTOM,0,0);
        // The layout slides up from the display height to 0 while fading in, and both animations
        // run for 200 ms.
        ObjectAnimator.ofFloat(popLayout,"translationY", IUtil.getDisplayHeight(),0).setDuration(200).start();
        ObjectAnimator.ofFloat(popLayout,"alpha", 0,1).setDuration(200).start();
    }


}
