/*
 * Shows every tool, grouped into boxes fetched from the server, above a grid of the user's own
 * tools that can be managed and reordered. loadData builds one grid per box and collects every
 * item into toolItems. It then decides the user's list, either from saved tools merged with
 * changed server defaults or from the defaults alone, and marks those items as added. Each
 * displayed item reports changes to onDataChanged, which updates userTools, and bindUserTools
 * syncs the user grid to that list. Leaving manage mode saves userTools through ConfigService.
 */
package net.duohuo.magappx.find;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.dataview.DataObservable;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.net.cache.CacheManager;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.service.ConfigService;
import net.duohuo.magappx.common.view.FixedGridLayout;
import net.duohuo.magappx.find.dataview.ToolDataView;
import net.duohuo.magappx.find.helper.DragHelp;
import net.duohuo.magappx.find.model.ToolItem;
import net.duohuo.magappx.main.login.UserApi;

@SchemeName("toollist")
public class ToolsActivity extends MagBaseActivity implements DataObservable.DataChangeCallBack<ToolItem> {

    /**
     * Filled by ToolsActivity$$Proxy from the Ioc container.
     */
    @Inject
    ConfigService configService;
    @Inject
    CacheManager cacheManager;

    LayoutInflater inflater;

    /**
     * Passed to every ToolDataView created in this activity, in both the box grids and the user
     * grid; the manage button flips isEdit and calls notifyChange.
     */
    ToolItem.EditState editState = new ToolItem.EditState();

    @BindView(R.id.boxs)
    LinearLayout boxsLayout;

    /**
     * Every tool from the last successful load, across all boxes. User tools are looked up in this
     * list with indexOf, so they reuse the same instances that are shown in the boxes.
     */
    List<ToolItem> toolItems = new ArrayList<>();
    /**
     * The user's tools in display order; the drag listener and onDataChanged edit this list, and
     * bindUserTools renders it.
     */
    List<ToolItem> userTools = new ArrayList<>();
    @BindView(net.duohuo.core.R.id.title)
    TextView userToolTitle;
    @BindView(R.id.grid)
    FixedGridLayout userToolGrid;

    DragHelp help;
    @BindView(R.id.navi_action_text)
    TextView naviActionTextV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_all_tool_activity);
        ButterKnife.bind(this);
        inflater = LayoutInflater.from(this);
        editState.isEdit = false;
        setTitle("全部工具");
        getNavigator().setActionText("管理", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Manage mode is entered only after login. The callback toggles editState, swaps
                // the action text, saves userTools when leaving edit mode, and allows dragging
                // only while editing.
                UserApi.afterLogin(getActivity(), new UserApi.LoginCallBack() {
                    @Override
                    public void onLogin() {
                        editState.isEdit = !editState.isEdit;
                        editState.notifyChange();
                        naviActionTextV.setText(editState.isEdit ? "完成" : "管理");
                        if (!editState.isEdit) {
                            configService.saveUserTools(userTools);
                        }
                        help.setMoveAble(editState.isEdit);
                    }
                });

            }
        });


        userToolTitle.setText("我的工具");
        userToolGrid.setCellHeight(IUtil.dip2px(getActivity(), 100));
        // Cells are a fifth of the display width, for example 216 px on a 1080 px wide display,
        // and 100 dp high.
        userToolGrid.setCellWidth(IUtil.getDisplayWidth() / 5);
        // The helper must exist before loadData runs, because bindUserTools calls
        // help.bindClick().
        help = new DragHelp(getActivity(), userToolGrid);
        help.setOnItemMovedListener(new DragHelp.OnItemMovedListener() {
            @Override
            public void OnItemMoved(int from, int to) {
                // Swaps the two entries rather than shifting the ones between them, then rebinds;
                // for example, moving index 0 to 2 in [A,B,C] gives [C,B,A]. An index outside
                // userTools leaves the list unchanged.
                if (from < userTools.size() && to < userTools.size()) {
                    ToolItem t = userTools.get(from);
                    ToolItem t2 = userTools.get(to);
                    userTools.set(from, t2);
                    userTools.set(to, t);
                    bindUserTools();
                }
            }
        });


        loadData();

    }

    /**
     * Fetches all tool boxes and the default tools. On success it rebuilds the box views, then
     * works out and binds the user's tools; a failed result leaves the screen unchanged.
     */
    public void loadData() {
        Net net = Net.url("https://api.example/mag/config/v1/Tools/toolsAllGet");
        net.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    // Clears the earlier box views, toolItems and edit-state callbacks before
                    // rebuilding, so a repeated load does not stack a second set of boxes.
                    boxsLayout.removeAllViews();
                    toolItems.clear();
                    editState.clearCallBack();
                    // data.all holds the boxes; each box has a name and an items array, and each
                    // box gets its own five-column grid.
                    JSONArray boxs = result.getData().getJSONArray("all");
                    for (int i = 0; i < boxs.size(); i++) {
                        JSONObject pages = boxs.getJSONObject(i);
                        View inboxView = inflater.inflate(R.layout.find_tools_box_item, null);
                        TextView title = (TextView) inboxView.findViewById(R.id.title);
                        FixedGridLayout line = (FixedGridLayout) inboxView.findViewById(R.id.grid);
                        line.setCellWidth(IUtil.getDisplayWidth() / 5);
                        line.setCellHeight(IUtil.dip2px(getActivity(), 100));
                        String str = pages.getString("name");
                        title.setText(str);
                        List<ToolItem> items = JSON.parseArray(pages.getJSONArray("items").toString(), ToolItem.class);
                        for (ToolItem itemI : items) {
                            // Every box item reports to onDataChanged, so toggling a tool inside a
                            // box adds it to or removes it from the user grid.
                            itemI.registerDataChangeCallBack(ToolsActivity.this);
                            ToolDataView pe = new ToolDataView(getActivity());
                            pe.setState(editState);
                            pe.setData(itemI);
                            line.addView(pe.getRootView());
                            toolItems.add(itemI);
                        }
                        boxsLayout.addView(inboxView);
                    }

                    // Saved user tools take priority. Only when nothing is saved, or the saved
                    // list is empty, are the server defaults used directly.
                    List<ToolItem> items = configService.loadUserTools();
                    if (items != null && items.size() != 0) {
                        // 如果默认值变化比较默认值和用户默认值
                        if (configService.isDefToolChange(result.getData().getJSONArray("default"))) {
                            //取出原始的默认值
                            List<ToolItem> oldDef = JSON.parseArray(cacheManager.get("default", null), ToolItem.class);
                            // With no cached old defaults there is nothing to subtract in the
                            // first pass.
                            if(oldDef==null){
                                oldDef =new ArrayList<ToolItem>();
                            }
                            //取出新加载的默认值
                            List<ToolItem> newDef = JSON.parseArray(result.getData().getJSONArray("default").toJSONString(), ToolItem.class);
                            //将全部的数据减去旧的默认值
                            List<ToolItem> removeList = new ArrayList<ToolItem>();

                            // Both passes match by picId, so a saved copy counts as a default even
                            // when it is a different object.
                            for (int i =0;i<oldDef.size();i++) {
                                ToolItem removeI = oldDef.get(i);
                                for (int j = 0; j < items.size(); j++) {
                                    ToolItem zi = items.get(j);
                                    if (removeI.picId.equals(zi.picId)) {
                                        removeList.add(zi);
                                    }
                                }
                            }
                            items.removeAll(removeList);
                            //将全部的数据减去新的默认值
                            removeList.clear();
                            for (int i =0;i<newDef.size();i++) {
                                ToolItem removeI = newDef.get(i);
                                for (int j = 0; j < items.size(); j++) {
                                    ToolItem zi = items.get(j);
                                    if (removeI.picId.equals(zi.picId)) {
                                        removeList.add(zi);
                                    }
                                }
                            }
                            items.removeAll(removeList);
                            removeList.clear();
                            //用新数据先减一次去掉重复，然后添加
                            items.removeAll(newDef);
                            // The new defaults come first, followed by the user's remaining own
                            // picks. For example, saved [A,X], old defaults [A] and new defaults
                            // [A,B]: removing A leaves [X], which is appended to give [A,B,X].
                            newDef.addAll(items);
                            items =  newDef;
                            //存下新的相关结果
                            cacheManager.create("userstools",null, JSON.toJSONString(newDef));
                            // The merged list is stored under userstools, and user_tools_change is
                            // fired on the event bus.
                            Ioc.get(EventBus.class).fireEvent("user_tools_change");
                        }

                    } else {
                        // With nothing saved, the server defaults become the user's list.
                        items = JSON.parseArray(result.getData().getJSONArray("default").toJSONString(), ToolItem.class);
                    }
                    if (items != null) {
                        for (ToolItem itemI : items) {
                            // indexOf relies on ToolItem.equals. A match is replaced by the
                            // instance already shown in a box, so setting isAdd marks that same
                            // object. Listed tools that are not in any box are skipped.
                            if (toolItems.indexOf(itemI) > -1) {
                                ToolItem item = toolItems.get(toolItems.indexOf(itemI));
                                item.isAdd = true;
                                userTools.add(item);
                            }
                        }
                        bindUserTools();
                    }

                }
            }
        });
    }

    /**
     * Keeps userTools in step with the item's isAdd flag. A newly added item goes to the end and a
     * removed one leaves the list; a repeat call with the same state changes nothing before the
     * rebind.
     */
    @Override
    public void onDataChanged(ToolItem o) {
        if (o.isAdd && !userTools.contains(o)) {
            userTools.add(o);
        } else if (!o.isAdd && userTools.contains(o)) {
            userTools.remove(o);
        }
        bindUserTools();
    }

    /**
     * Reuses existing grid cells through the ToolDataView kept in each child's tag. It rebinds the
     * leading cells to userTools, drops cells beyond the list size, creates cells for any items
     * left over, and finally has the drag helper rebind clicks.
     */
    public void bindUserTools() {
        for (int i = 0; i < userToolGrid.getChildCount(); i++) {
            View cView = userToolGrid.getChildAt(i);
            // Each grid child's root view must carry its ToolDataView as its tag.
            ToolDataView pe = (ToolDataView) cView.getTag();
            if (i < userTools.size()) {
                ToolItem item = userTools.get(i);
                pe.setState(editState);
                pe.setData(item);
            } else {
                userToolGrid.removeView(cView);
            }
        }
        for (int i = userToolGrid.getChildCount(); i < userTools.size(); i++) {
            ToolItem item = userTools.get(i);
            // New user-grid items register this activity too, so toggling them in the grid also
            // comes back through onDataChanged.
            item.registerDataChangeCallBack(ToolsActivity.this);
            ToolDataView pe = new ToolDataView(getActivity());
            pe.setState(editState);
            pe.setData(item);
            userToolGrid.addView(pe.getRootView());
        }
        help.bindClick();
    }
}
