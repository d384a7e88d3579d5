/*
 * Shows the current user's tool shortcuts in a fixed grid under a title, with a more button that
 * leads to the full tools screen. loadData fetches the tools from ConfigService once on
 * construction. It runs again on each user_tools_change event received between the host's resume
 * and stop. bindUserTools matches the grid's children to the loaded list, reusing, removing and
 * adding ToolDataView cells. bindView only sets the title and the top-blank mode.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.ActivityManager;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.dataview.model.UserToolItem;
import net.duohuo.magappx.common.service.ConfigService;
import net.duohuo.magappx.common.view.FixedGridLayout;
import net.duohuo.magappx.find.ToolsActivity;
import net.duohuo.magappx.find.dataview.ToolDataView;
import net.duohuo.magappx.find.model.ToolItem;
import net.duohuo.magappx.main.login.UserApi;

/**
 * 我带的常用工具条
 *
 */
public class UserToolDataView extends DataView<Object>{

    @BindView(net.duohuo.core.R.id.title)
    TextView title;
    @BindView(R.id.more)
    ImageView moreV;

    List<ToolItem> userTools = new ArrayList<>();

    @BindView(R.id.grid)
    FixedGridLayout userToolGrid;
    private TopBlankDataView topBlankDataView;

    public UserToolDataView(final Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        setView(inflater.inflate(R.layout.find_tools_box_item,null));
        // Cells are 100dp high and one fifth of the display wide, so five fit across; on a
        // 1080px-wide screen each cell is 216px.
        userToolGrid.setCellHeight(IUtil.dip2px(context,100));
        userToolGrid.setCellWidth(IUtil.getDisplayWidth()/5);
        moreV.setVisibility(View.VISIBLE);
        loadData();
        ActivityManager  activityManager =  Ioc.get(ActivityManager.class);
        activityManager.registerLifecycle(context,new ActivityManager.CallBack(){
            @Override
            public void onResume(Context context) {
                // Registered on every resume and removed on stop under the same toString key, so
                // events are handled only from resume until stop.
                Ioc.get(EventBus.class).registerListener("user_tools_change",UserToolDataView.this.toString(),new OnEventListener(){
                    @Override
                    public boolean doInUI(Event event) {
                        loadData();
                        return super.doInUI(event);
                    }
                });
            }

            @Override
            public void onStop(Context activity) {
                // Any exception from unregistering is ignored, so a stop with no matching
                // registration does not crash.
                try{
                    Ioc.get(EventBus.class).unregisterListener("user_tools_change",UserToolDataView.this.toString());
                }catch (Exception ignored){

                }
            }
        });
        topBlankDataView = new TopBlankDataView(context,getRootView().findViewById(R.id.top_blank));
    }

    @Override
    public void bindView(Object userToolItem) {
        // Only a UserToolItem is bound; null and other objects change nothing.
        if(userToolItem !=null && userToolItem instanceof UserToolItem){
            UserToolItem data = (UserToolItem) userToolItem;
            title.setText(data.getName());
            topBlankDataView.setData(data.getTopBlank());
        }
    }

    public void loadData(){
        ConfigService service = Ioc.get(ConfigService.class);
        service.loadUserTools(new Task<List<ToolItem>>(){
            @Override
            public void onResult(List<ToolItem> result) {
                // The list is replaced as a whole; a null result makes bindUserTools do nothing.
                UserToolDataView.this.userTools = result;
                bindUserTools();
            }
        });
    }

    public void bindUserTools(){
        if(userTools !=null ){
            for(int i=0;i <userToolGrid.getChildCount();i++){
                View view = userToolGrid.getChildAt(i);
                // Each grid child's tag must be its ToolDataView, because this cast is how
                // existing cells are reused.
                ToolDataView tool = (ToolDataView) view.getTag();
                if(i<userTools.size()){
                    ToolItem item = userTools.get(i);
                    tool.setData(item);
                }else{
                    userToolGrid.removeView(view);
                    // Removing a child moves the later ones down, so the index steps back. With 6
                    // children and 4 tools, index 4 is removed twice and the loop ends with 4
                    // children.
                    i--;
                }
            }
            // Starts at the current child count, so with 2 children and 5 tools, cells for tools 2
            // to 4 are appended.
            for(int i=userToolGrid.getChildCount();i<userTools.size();i++){
                ToolItem item = userTools.get(i);
                ToolDataView tool = new ToolDataView(context);
                tool.setData(item);
                userToolGrid.addView(tool.getRootView());
            }
        }
    }

    @OnClick(R.id.more)
    public void moreClick(){
       // A logged-in user opens ToolsActivity; anyone else is sent to the login scheme.
       if(UserApi.checkLogin()){
           Intent intent = new Intent(context,ToolsActivity.class);
           context.startActivity(intent);
       }else{
           UrlSchemeProxy.login(context).go();
       }
    }

}
