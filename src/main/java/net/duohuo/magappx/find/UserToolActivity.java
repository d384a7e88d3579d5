/*
 * Shows a five-column grid for sorting channels, filled with 18 sample "my" channels and 20 sample
 * "other" channels. init must run before setNavi, because setNavi uses the adapter that init
 * creates. The action text toggles the adapter's edit mode. The adapter also reports edit-state
 * changes back through a callback that sets the text again, and the ItemTouchHelper attached to
 * the RecyclerView is handed to the adapter as well.
 */
package net.duohuo.magappx.find;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.find.adapter.ChannelAdapter;
import net.duohuo.magappx.find.helper.ItemDragHelperCallback;
import net.duohuo.magappx.find.model.ChannelItem;

@SchemeName("user_tools")
public class UserToolActivity extends MagBaseActivity {
    @BindView(R.id.recy)
    RecyclerView mRecy;
    private ChannelAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_tool);
        init();
        setNavi();
    }

    //设置标题和顶部右侧编辑按钮
    private void setNavi() {
        setTitle("更多");
        getNavigator().setActionText("管理", new View.OnClickListener() {
            @Override
            public void onClick(View view) {//点击后，进入编辑模式，实现拖拽排序
                if(!adapter.isEditMode()){
                    adapter.startEditMode(mRecy);//进入编辑模式
                    getNavigator().setActionText("完成");
                }else{//点击后，退出编辑模式
                    adapter.cancelEditMode(mRecy);//退出编辑模式
                    getNavigator().setActionText("管理");
                }
            }
        });

        //更改菜单状态
        adapter.setEditModeState(new ChannelAdapter.EditModeState() {
            @Override
            public void onEditState(boolean isEidtState) {
                getNavigator().setActionText(isEidtState ? "管理" : "完成");
            }
        });
    }

    //初始化数据和数据适配器ChannelAdapter
    private void init() {
        // Final so that the click listener below can read it by position.
        final List<ChannelItem> items = new ArrayList<>();
        for(int i=0; i<18; i++){
            ChannelItem entity = new ChannelItem();
            entity.setName("频道"+i);
            items.add(entity);
        }
        List<ChannelItem> otherItems = new ArrayList<>();
        for(int i=0; i<20; i++){
            ChannelItem entity = new ChannelItem();
            entity.setName("其他"+i);
            otherItems.add(entity);
        }
        //组装RecyclerView
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        mRecy.setLayoutManager(manager);

        //**自定义Callback**
        ItemDragHelperCallback callback = new ItemDragHelperCallback();
        // Attached to the RecyclerView here and passed to the adapter's constructor below.
        final ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(mRecy);

        //创建ChannelAdapter适配器
        adapter = new ChannelAdapter(this, helper, items, otherItems);

        // view types 1 and 3 take one cell, all other rows span the whole width
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A row has five spans, so five type-1 or type-3 items share one row, while an
                // item of any other type takes all five spans and sits on a row by itself.
                int viewType = adapter.getItemViewType(position);
                return (viewType == 1 || viewType == 3) ? 1 : 5;
            }
        });

        mRecy.setAdapter(adapter);

        //item点击事件
        adapter.setOnMyChannelItemClickListener(new ChannelAdapter.OnMyChannelItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {//点击事件
                // position is used directly as an index into items, so it must fall within 0 to
                // 17; anything outside that range makes get throw.
                Toast.makeText(UserToolActivity.this, items.get(position).getName(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
