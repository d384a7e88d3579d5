/*
 * Shows and edits a group's managers. onCreate sets up a paged list of GroupMemberBean rows drawn
 * by GroupSetManagerDataView, with a header for the group owner and manager count and a footer
 * that opens AddGroupManagerActivity. The first successful page fills the owner part of the header
 * from the response's masterUser object. A data-set observer keeps the count text in step with the
 * adapter. While the screen is resumed, an add_group_manager event on the bus reloads the list.
 */
package net.duohuo.magappx.chat.activity.group;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.GroupMemberBean;
import net.duohuo.magappx.chat.dataview.GroupSetManagerDataView;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

public class SetManagerActivity extends MagBaseActivity {

    @BindView(R.id.listview)
    MagListView listView;


    DataPageAdapter adapter;

    View headV;

    @Extra
    String longGroupId;


    @Extra
    String groupId;

    TextView managerV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_manager);
        // The header is inflated with no parent and added before the adapter is set; managerV is
        // kept in a field because both the load callback and the data-set observer write to it.
        headV = LayoutInflater.from(getActivity()).inflate(R.layout.header_set_manager, null);
        managerV = headV.findViewById(R.id.manager);
        listView.addHeaderView(headV);
        setTitle("管理员设置");
        adapter = new DataPageAdapter(getActivity(), "https://api.example/mag/easemob/ChatGroups/getGroupsManagerInfo", GroupMemberBean.class, GroupSetManagerDataView.class);
        adapter.param("id", groupId);
        // groupId goes to the adapter twice: as the id request parameter and, through set, under
        // group_id.
        adapter.set("group_id", groupId);
        adapter.addOnLoadSuccessCallBack(new DataPage.OnLoadSuccessCallBack() {
            @Override
            public void onLoadSuccess(Task task, int page) {
                // The header is filled only from a successful page 1; later pages leave it
                // unchanged.
                if(page ==1 && task.getResult().success()){
                    final JSONObject headJo = task.getResult().json().getJSONObject("masterUser");
                    if(headJo!=null){
                        FrescoImageView head = headV.findViewById(R.id.head);
                        FrescoImageView headTag = headV.findViewById(R.id.head_tag);
                        head.asCircle(IUtil.dip2px(getActivity(), 5));
                        head.loadView(headJo.getString("head"), R.color.image_def, true);
                        if(TextUtils.isEmpty(headJo.getString("cert_pic_url"))){
                            headTag.setVisibility(View.GONE);
                        }else {
                            headTag.setVisibility(View.VISIBLE);
                            headTag.loadView(headJo.getString("cert_pic_url"), R.color.image_def);
                        }

                        TextView nameV = headV.findViewById(R.id.name);
                        nameV.setText(headJo.getString("name"));
                        // With manager_count 3 in the response, the text reads 管理员（3/10); the 10
                        // matches the limit checked in the footer click.
                        managerV.setText("管理员（" +task.getResult().json().getString("manager_count") + "/10)");

                        headV.findViewById(R.id.masterlayout).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                UrlSchemeProxy.userHome(getActivity()).userId(headJo.getString("user_id")).go();
                            }
                        });
                    }else{
                        // Without a masterUser object, the owner label and row are hidden.
                        headV.findViewById(R.id.master).setVisibility(View.GONE);
                        headV.findViewById(R.id.masterlayout).setVisibility(View.GONE);
                    }
                }
            }
        });
        adapter.next();
        listView.setAdapter(adapter);

        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // Runs on every data change and replaces the count text with the adapter's item
                // count, so 4 loaded rows give 管理员（4/10).
                managerV.setText("管理员（" +adapter.getCount() + "/10)");
            }
        });
        View footerV = LayoutInflater.from(this).inflate(R.layout.footer_set_manager_add, null);
        footerV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At 9 managers the add screen opens with both group ids; at 10 or more a toast
                // refuses.
                if(adapter.getCount()<10) {
                    Intent it = new Intent(getActivity(), AddGroupManagerActivity.class);
                    it.putExtra("longGroupId", longGroupId);
                    it.putExtra("groupId", groupId);
                    startActivity(it);
                }else{
                    showToast("最多添加10个管理员");
                }
            }
        });
        listView.addFooterView(footerV);
    }

    @Inject
    EventBus bus;

    @Override
    protected void onResume() {
        super.onResume();
        // Registered under the event name and the class's simple name, the same pair that onStop
        // unregisters; refresh reloads the list whenever that event arrives.
        bus.registerListener("add_group_manager", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                adapter.refresh();
                return super.doInUI(event);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        bus.unregisterListener("add_group_manager", getClass().getSimpleName());
    }
}
