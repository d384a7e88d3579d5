/*
 * Shows a paged list of friend dynamics under a spacer and a share card. After a successful load,
 * the first item of the loaded page gets the share title, description, picture and link from the
 * intent extras and is shown in the card. The card's cancel callback takes it out of the list's
 * headers.
 */
package net.duohuo.magappx.circle.show;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.show.dataview.NewPostSquareDataView;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.main.user.dataview.FriendDynamicDataView;
import net.duohuo.magappx.main.user.model.FriendDynamicBean;

@SchemeName("latestcontentlist")
public class NewPostSquareActivity extends MagBaseActivity {

    /**
     * Share text and urls from the intent; each successful load copies them onto the card's item.
     */
    @Extra(def = "")
    String title;
    @Extra(def = "")
    String des;
    @Extra(def = "")
    String picurl;
    @Extra(def = "")
    String linkurl;
    @BindView(R.id.listview)
    MagListView listView;
    DataPageAdapter adapter;
    NewPostSquareDataView newPostSquareDataView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_post_square_activity);
        setTitle("新帖广场");
        newPostSquareDataView = new NewPostSquareDataView(this);
        View view = View.inflate(getActivity(), R.layout.list_head_interval,null);
        listView.addHeaderView(view);
        // Headers appear in the order added, so the spacer sits above the card.
        listView.addHeaderView(newPostSquareDataView.getRootView());
        adapter = new DataPageAdapter(getActivity(),"https://api.example/mag/circle/v1/circle/newCardActivityPage",FriendDynamicBean.class,FriendDynamicDataView.class);
        // The type parameter is set before next() is called, so the first request already carries
        // it.
        adapter.set("type","newPost");
        adapter.next();
        listView.setAdapter(adapter);
        adapter.addOnLoadSuccessCallBack(new DataPage.OnLoadSuccessCallBack() {
            @Override
            public void onLoadSuccess(Task task, int page) {
            // No page number is checked, so any successful page replaces the card's item with that
            // page's first entry.
            if(task.getResult().success()) {
                List<FriendDynamicBean> friendDynamicBeen = new ArrayList<>();
                friendDynamicBeen = JSON.parseArray(task.getResult().getList().toJSONString(), FriendDynamicBean.class);
                // An empty page leaves the card unchanged.
                if(friendDynamicBeen.size()>0){
                    FriendDynamicBean dynamicBean = friendDynamicBeen.get(0);
                    dynamicBean.setShareDes(des);
                    dynamicBean.setShareLinkurl(linkurl);
                    dynamicBean.setSharepicurl(picurl);
                    dynamicBean.setShareTitle(title);
                    newPostSquareDataView.setData(dynamicBean);
                }
            }
            }
        });
        newPostSquareDataView.setCancelCallback(new NewPostSquareDataView.CancelCallback() {
            @Override
            public void cancelListener() {
                // After the header is removed, the adapter is notified so the list redraws without
                // the card.
                listView.removeHeaderView(newPostSquareDataView.getRootView());
                adapter.notifyDataSetChanged();
            }
        });
    }



}
