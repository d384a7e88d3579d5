/*
 * Builds the contacts screen: a header with fan, follow and group counts, then a list from the
 * search-index endpoint. A custom DataBuilder turns each page's result into rows. On page 1,
 * official accounts come first and the users follow, with the first official marked by
 * setOfficialTop(true) and the first user by setUserTop(true); later pages only append users. A
 * load-success callback then copies page 1's counts into the header. The builder also stores
 * friend_count on the adapter with set.
 */
package net.duohuo.magappx.chat.activity;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.ConcernedUsers;
import net.duohuo.magappx.chat.bean.OptionData;
import net.duohuo.magappx.chat.dataview.ConcernedUsersDataView;
import net.duohuo.magappx.chat.dataview.FriendSearchHeaderDataView;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

/**
 * 联系人：搜索入口、粉丝/关注/群聊入口、官方账号和互相关注的人
 */
@SchemeName("contactIndex")
public class SearchPeopleIndexActivity extends MagBaseActivity {

    MagListView listV;
    DataPageAdapter adapter;
    FriendSearchHeaderDataView headerDataView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_activity);
        setTitle("联系人");
        listV = (MagListView) findViewById(R.id.listview);
        headerDataView = new FriendSearchHeaderDataView(getActivity());
        // An empty OptionData lets the header show before any counts arrive.
        headerDataView.setData(new OptionData());
        listV.addHeaderView(headerDataView.getRootView());

        adapter = new DataPageAdapter(getActivity(), "https://app.example/mag/user/v1/UserNotify/searchIndex",
                ConcernedUsers.class, ConcernedUsersDataView.class);
        // Preset to 0 so the value exists before page 1 has loaded; page 1 overwrites it.
        adapter.set("friend_count", 0);
        adapter.param("step", 20);
        adapter.setDataBuilder(new DataPage.DataBuilder() {
            @Override
            public List buildList(Result result, int page) {
                // A failed result yields null instead of a list.
                if (!result.success()) {
                    return null;
                }
                List list = new ArrayList();
                // A result without a list gives an empty user list, so page 1 still gets its
                // placeholder row.
                List<ConcernedUsers> users = result.getList() == null ? new ArrayList<ConcernedUsers>()
                        : JSON.parseArray(result.getList().toJSONString(), ConcernedUsers.class);
                if (page == 1) {
                    JSONObject json = result.json();
                    adapter.set("friend_count", json.getIntValue("friend_count"));

                    JSONArray official = json.getJSONArray("official");
                    if (official != null && official.size() > 0) {
                        List<ConcernedUsers> officialUsers = JSON.parseArray(official.toJSONString(), ConcernedUsers.class);
                        // Only the first official entry is marked, since the builder sets the flag
                        // on index 0 alone.
                        officialUsers.get(0).setOfficialTop(true);
                        list.addAll(officialUsers);
                    }
                    // With no users on page 1, a placeholder row keeps the user section. For
                    // example, 2 officials and 0 users give the rows [official (top), official,
                    // placeholder (top, id -1)].
                    if (users.size() == 0) {
                        ConcernedUsers placeholder = new ConcernedUsers();
                        placeholder.setUserTop(true);
                        placeholder.setId(-1);//-1代表提示语
                        users.add(placeholder);
                    } else {
                        users.get(0).setUserTop(true);
                    }
                }
                // Pages after 1 skip the block above and contribute only their users.
                list.addAll(users);
                return list;
            }
        });
        // the counts go to the head on the main thread (buildList runs on the network's)
        adapter.addOnLoadSuccessCallBack(new DataPage.OnLoadSuccessCallBack() {
            @Override
            public void onLoadSuccess(Task task, int page) {
                // Only a successful page 1 updates the header. fastjson's getIntValue yields 0 for
                // a missing key, so absent counts show as 0.
                if (page == 1 && task.getResult().success()) {
                    JSONObject json = task.getResult().json();
                    OptionData optionData = new OptionData();
                    optionData.setFans(json.getIntValue("fans_count"));
                    optionData.setFollow(json.getIntValue("follow_count"));
                    optionData.setGroup(json.getIntValue("group_count"));
                    headerDataView.setData(optionData);
                }
            }
        });
        // The first load starts only after the builder and callback are attached, so page 1 goes
        // through both.
        adapter.next();
        listV.setAdapter(adapter);
    }
}
