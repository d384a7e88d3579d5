/*
 * Lists the members of a business circle in a paged list, with a header for the circle master and
 * managers. onCreate sets up a DataPageAdapter on the business fans API with circle_id and fid,
 * and registers itself as the adapter's list builder and load callback. For page 1, buildList
 * works out whether the logged-in user may edit admins or delete members, and stamps those flags
 * and the master id on every member. onLoadSuccess then fills the header from the same result. A
 * "businessManagerChange" event reloads the list, and onDestroy removes that listener.
 */
package net.duohuo.magappx.circle.business;

import android.os.Bundle;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.circle.business.dataview.BusinessMemberDataView;
import net.duohuo.magappx.circle.business.dataview.BusinessMemberHeadDataView;
import net.duohuo.magappx.circle.business.model.BusinessMemberHeadBean;
import net.duohuo.magappx.circle.show.model.ShowMember;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;

/**
 * 商家圈成员
 */
@SchemeName("businessMember")
public class BusinessMemberActivity extends MagBaseActivity implements DataPage.OnLoadSuccessCallBack, DataPage.DataBuilder {

    @BindView(R.id.listview)
    MagListView listView;

    @Extra
    String circle_id;

    @Extra
    String fid;

    @Inject
    EventBus bus;

    @Inject
    UserPreference preference;

    BusinessMemberHeadDataView headDataView;

    DataPageAdapter adapter;

    /**
     * True only when a logged-in user is the circle master; set from page 1 and reused for later
     * pages.
     */
    boolean isEditAdmin = false;

    /**
     * Also true for a logged-in manager; whenever isEditAdmin is true, this is true as well.
     */
    boolean isEditDelete = false;

    /**
     * User id of the master, or -1 when the page 1 result has no usable master.
     */
    int masterId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_activity);
        getNavigator().setTitle("成员");
        listView.setBackgroundResource(R.color.white);
        headDataView = new BusinessMemberHeadDataView(this);
        listView.addHeaderView(headDataView.getRootView());
        adapter = new DataPageAdapter(getActivity(), API.Business.businessFans, ShowMember.class, BusinessMemberDataView.class);
        adapter.param("circle_id", circle_id);
        adapter.param("fid", fid);
        adapter.setDataBuilder(this);
        adapter.addOnLoadSuccessCallBack(this);
        adapter.next();
        listView.setAutoLoad();
        listView.setAdapter(adapter);
        // Keyed by the class's simple name; onDestroy unregisters with the same event and key, so
        // the two must stay in step.
        bus.registerListener("businessManagerChange", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                adapter.hideProgress();
                adapter.refresh();
                return super.doInUI(event);
            }
        });
    }

    /**
     * 圈主，master 可能是对象，也可能是空数组
     */
    private ShowMember getMaster(Result result) {
        Object obj = result.json().get("master");
        // An empty array, an empty object or any other non-object value yields null, so callers
        // must handle a missing master.
        if (obj instanceof JSONObject && ((JSONObject) obj).size() > 0) {
            return JSON.parseObject(((JSONObject) obj).toJSONString(), ShowMember.class);
        }
        return null;
    }

    private List<ShowMember> getManagers(Result result) {
        JSONArray array = result.json().getJSONArray("manager");
        // A missing "manager" key gives an empty list instead of null, so the loops over managers
        // need no null check.
        if (array == null) {
            return new ArrayList<>();
        }
        return JSON.parseArray(array.toJSONString(), ShowMember.class);
    }

    @Override
    public List buildList(Result result, int page) {
        if (!result.success()) {
            return null;
        }
        // Permissions come only from page 1's master and manager data; later pages reuse the
        // fields set here. Example: master user 5 with logged-in user 7 listed as a manager gives
        // isEditAdmin false and isEditDelete true.
        if (page == 1) {
            boolean login = UserApi.checkLogin();
            ShowMember master = getMaster(result);
            masterId = master == null ? -1 : master.getUserId();
            isEditAdmin = login && master != null && master.getUserId() == preference.getUserId();
            isEditDelete = isEditAdmin;
            for (ShowMember manager : getManagers(result)) {
                if (login && manager.getUserId() == preference.getUserId()) {
                    isEditDelete = true;
                }
            }
        }
        // Every member on every page carries the current flags and the master id.
        List<ShowMember> members = JSON.parseArray(result.getList().toJSONString(), ShowMember.class);
        for (ShowMember member : members) {
            member.setEditAdmin(isEditAdmin);
            member.setEditDelete(isEditDelete);
            member.setMasterId(masterId);
        }
        return members;
    }

    @Override
    public void onLoadSuccess(Task task, int page) {
        // Only page 1 rebuilds the header. Managers get the circle id, the manager mark, and
        // whatever flags buildList last stored, which start as false, false and -1.
        if (task.getResult().success() && page == 1) {
            BusinessMemberHeadBean headBean = new BusinessMemberHeadBean();
            headBean.setMaster(getMaster(task.getResult()));
            List<ShowMember> managers = getManagers(task.getResult());
            for (ShowMember manager : managers) {
                manager.setCircleId(circle_id);
                manager.setManager(true);
                manager.setEditAdmin(isEditAdmin);
                manager.setEditDelete(isEditDelete);
                manager.setMasterId(masterId);
            }
            headBean.setManager(managers);
            // The count given to the header is the length of page 1's list. An empty or missing
            // list gives 0 and switches the list background to grey_bg.
            int size = task.getResult().getList() == null ? 0 : task.getResult().getList().size();
            if (size <= 0) {
                listView.setBackgroundResource(R.color.grey_bg);
            }
            headBean.setMembers(size);
            headDataView.setData(headBean);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bus.unregisterListener("businessManagerChange", getClass().getSimpleName());
    }
}
