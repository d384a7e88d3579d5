/*
 * Shows the members of a circle as a paged list, with a header above it for the circle's master
 * and managers. A DataPageAdapter loads API.Business.businessFans for circle_id. Its DataBuilder
 * parses each page, and on page 1 it decides from the "master" and "manager" parts of the response
 * whether the logged-in user may delete or administer members; it then writes those flags and the
 * master id onto every row. onLoadSuccess runs for page 1, fills headBean and pushes it to the
 * header. isEditDelete, isEditAdmin and masterId are shared between the builder and onLoadSuccess,
 * and they carry over to later pages. A "businessManagerChange" event on the bus reloads the list.
 */
package net.duohuo.magappx.circle.show;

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

@SchemeName("showMember")
public class ShowMemberActivity extends MagBaseActivity implements DataPage.OnLoadSuccessCallBack {
  @BindView(R.id.listview)
  MagListView listView;
  @Inject
  EventBus bus;
  @Extra
  String circle_id;
  /**
   * Header view above the rows; it receives headBean at the end of onLoadSuccess.
   */
  BusinessMemberHeadDataView businessHeadDataView;
  /**
   * These flags are only ever set to true, so a right granted on one page-1 load stays in force
   * for later pages and refreshes.
   */
  private boolean isEditDelete = false;
  private boolean isEditAdmin = false;
  /**
   * -1 means no master user is known.
   */
  private int masterId = -1;
  @Inject
  UserPreference preference;

  /**
   * A single bean is reused across page-1 loads, so a master set earlier remains if a later
   * response does not set one.
   */
  BusinessMemberHeadBean headBean = new BusinessMemberHeadBean();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.list_activity);
    setDataNavi();
    setDataList();
  }

  private void setDataNavi() {
    getNavigator().setTitle("成员");
  }

  private void setDataList() {
    listView.setBackgroundResource(R.color.white);
    businessHeadDataView = new BusinessMemberHeadDataView(this);
    // The header is added before setAdapter, as ListView requires on older platform versions.
    listView.addHeaderView(businessHeadDataView.getRootView());
    final DataPageAdapter adapter = new DataPageAdapter(getActivity(), API.Business.businessFans, ShowMember.class, BusinessMemberDataView.class);
    adapter.param("circle_id", circle_id);
    adapter.next();
    adapter.addOnLoadSuccessCallBack(this);
    adapter.setDataBuilder(new DataPage.DataBuilder() {
      @Override
      public List buildList(Result result, int page) {
        List<ShowMember> showMembers = new ArrayList<>();
        if (result.success()) {
          //master 可能是对象，也可能是数组
          JSONObject jsonObject = JSON.parseObject(result.plain());
          List<ShowMember> lists = JSON.parseArray(result.getList().toJSONString(), ShowMember.class);
          Object obj = jsonObject.get("master");
          if (obj instanceof JSONArray) {
            // In the array form, only the manager list can grant a right, and only isEditDelete;
            // isEditAdmin and masterId keep whatever values they already hold.
            if (jsonObject.getJSONArray("master").size() > 0 || jsonObject.getJSONArray("manager").size() > 0) {
              // Rights are worked out only on page 1; later pages reuse the stored flags.
              if (page == 1) {
                List<ShowMember> managers = JSON.parseArray(result.json().getJSONArray("manager").toJSONString(), ShowMember.class);
                if (managers != null) {
                  for (int i = 0; i < managers.size(); i++) {
                    // A matching stored user id is not enough on its own; the user must also be
                    // logged in.
                    if (managers.get(i).getUserId() == preference.getUserId() && UserApi.checkLogin()) {
                      isEditDelete = true;
                    }
                  }
                }

              }
              for (int i = 0; i < lists.size(); i++) {
                ShowMember member = lists.get(i);
                member.setEditAdmin(isEditAdmin);
                member.setEditDelete(isEditDelete);
                member.setMasterId(masterId);
                showMembers.add(member);
              }
            } else {
              for (int i = 0; i < lists.size(); i++) {
                ShowMember member = lists.get(i);
                member.setEditAdmin(false);
                member.setEditDelete( false);
                member.setMasterId(-1);
                showMembers.add(member);
              }
            }
          } else if (obj instanceof JSONObject) {
            // The object form is parsed again from its string, and size counts its keys. For
            // example, {"master":{},"manager":[]} fails both tests, so the rows get the defaults
            // below.
            if (JSON.parseObject(jsonObject.getString("master")).size() > 0 || jsonObject.getJSONArray("manager").size() > 0) {
              if (page == 1) {
                ShowMember master = result.json().getObject("master", ShowMember.class);
                if (master != null) {
                  // A master who is the logged-in user gets both delete and admin rights, while a
                  // manager gets only delete.
                  if (master.getUserId() == preference.getUserId() && UserApi.checkLogin()) {
                    isEditDelete = true;
                    isEditAdmin = true;
                  }
                  // masterId records the master even when that master is not the current user.
                  masterId = master.getUserId();
                }
                List<ShowMember> managers = JSON.parseArray(result.json().getJSONArray("manager").toJSONString(), ShowMember.class);
                if (managers != null) {
                  for (int i = 0; i < managers.size(); i++) {
                    if (managers.get(i).getUserId() == preference.getUserId() && UserApi.checkLogin()) {
                      isEditDelete = true;
                    }
                  }
                }
              }
              for (int i = 0; i < lists.size(); i++) {
                ShowMember member = lists.get(i);
                member.setEditAdmin(isEditAdmin);
                member.setEditDelete( isEditDelete);
                member.setMasterId(masterId);
                showMembers.add(member);
              }
            } else {
              for (int i = 0; i < lists.size(); i++) {
                ShowMember member = lists.get(i);
                member.setEditAdmin(false);
                member.setEditDelete( false);
                member.setMasterId(-1);
                showMembers.add(member);
              }
            }
          } else {
            for (int i = 0; i < lists.size(); i++) {
              ShowMember member = lists.get(i);
              member.setEditAdmin(false);
              member.setEditDelete( false);
              member.setMasterId(-1);
              showMembers.add(member);
            }
          }
        } else {
          showMembers = null;
        }
        return showMembers;
      }
    });
    listView.setAutoLoad();
    listView.setAdapter(adapter);
    // The listener is keyed by the class's simple name, and onDestroy uses the same key to remove
    // it; a change event hides the progress indicator and reloads from the start.
    bus.registerListener("businessManagerChange", getClass().getSimpleName(), new OnEventListener() {
      @Override
      public boolean doInUI(Event event) {
        adapter.hideProgress();
        adapter.refresh();
        return super.doInUI(event);
      }
    });
  }

  @Override
  public void onLoadSuccess(Task task, int page) {
    // Only a successful first page builds the header.
    if (task.getResult().success() && page == 1) {

      List<ShowMember> members = JSON.parseArray(task.getResult().getList().toJSONString(), ShowMember.class);
      // size counts only the rows of this first page; for example, a page of 20 members gives
      // setMembers(20).
      int size = members == null ? 0 : members.size();
      // An empty list replaces the white background set in setDataList with grey.
      if (size <= 0) {
        listView.setBackgroundResource(R.color.grey_bg);
      }
      headBean.setMembers(size);

      JSONObject jsonObject = JSON.parseObject(task.getResult().plain());
      Object obj = jsonObject.get("master");
      // Stays -1 unless the object form carries a non-empty master, so managers listed in the
      // array form get master id -1.
      int masterUserId = -1;
      if (obj instanceof JSONArray) {
        if (jsonObject.getJSONArray("master").size() > 0 || jsonObject.getJSONArray("manager").size() > 0) {
          List<ShowMember> managers = JSON.parseArray(task.getResult().json().getJSONArray("manager").toJSONString(), ShowMember.class);
          boolean isShowMember = managers == null || managers.size() <= 0 ? false : true;
          if (isShowMember) {
            for (int i = 0; i < managers.size(); i++) {
              // Each manager takes its circle id from the first listed member; when the page is
              // empty, no circle id is set.
              if (size > 0) managers.get(i).setCircleId(members.get(0).getCircleId());
              managers.get(i).setManager(true);
              // Manager entries get the edit flags only when the current user is the master, and
              // the flags come from the fields that buildList sets.
              if (isEditAdmin) {
                managers.get(i).setEditDelete(isEditDelete);
                managers.get(i).setEditAdmin(isEditAdmin);
              }
              managers.get(i).setMasterId(masterUserId);
            }
          }
          headBean.setManager(managers);
        }
      }
      if (obj instanceof JSONObject) {
        if (JSON.parseObject(jsonObject.getString("master")).size() > 0 || jsonObject.getJSONArray("manager").size() > 0) {
          // The master is set on headBean only when the master object has at least one key.
          if (JSON.parseObject(jsonObject.getString("master")).size() > 0) {
            ShowMember master = task.getResult().json().getObject("master", ShowMember.class);
            headBean.setMaster(master);
            masterUserId = master.getUserId();
          }
          List<ShowMember> managers = JSON.parseArray(task.getResult().json().getJSONArray("manager").toJSONString(), ShowMember.class);
          boolean isShowMember = managers == null || managers.size() <= 0 ? false : true;
          if (isShowMember) {
            for (int i = 0; i < managers.size(); i++) {
              if (size > 0) managers.get(i).setCircleId(members.get(0).getCircleId());
              managers.get(i).setManager(true);
              if (isEditAdmin) {
                managers.get(i).setEditDelete(isEditDelete);
                managers.get(i).setEditAdmin(isEditAdmin);
              }
              managers.get(i).setMasterId(masterUserId);
            }
          }
          headBean.setManager(managers);
        }
      }
      // The header is refreshed on every successful first page, even when only the member count
      // changed.
      businessHeadDataView.setData(headBean);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // bus can be null if injection never ran, so the check avoids a crash on destroy.
    if (bus != null) {
      bus.unregisterListener("businessManagerChange", getClass().getSimpleName());
    }
  }
}
