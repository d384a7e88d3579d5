/*
 * Shows two location-based lists on one list view, nearby users and nearby posts, switched by two
 * tab buttons. onCreate records that the screen was visited, adds two list headers and installs
 * the empty view, then asks for location permission. Once permission is held, a single location
 * fix is stored and the users list is loaded with sex 0. Each tab builds a fresh DataPageAdapter
 * from the stored longitude, latitude and a sex value, and clears the other tab's adapter. After
 * each successful first page, the bottom dialog's sex choice is wired to reload the active tab
 * with the chosen value.
 */
package net.duohuo.magappx.chat.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.LocationBean;
import net.duohuo.magappx.chat.bean.NearByUserInfo;
import net.duohuo.magappx.chat.dataview.NearByDataView;
import net.duohuo.magappx.chat.util.CustomerDialog;
import net.duohuo.magappx.chat.util.PermissionsChecker;
import net.duohuo.magappx.chat.view.dialog.NearByBottomDialog;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.util.AppPreference;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.main.user.dataview.FriendDynamicDataView;
import net.duohuo.magappx.main.user.model.FriendDynamicBean;

@SchemeName("nearby")
public class NearByActivity extends MagBaseActivity {

  @BindView(R.id.near_by_lv)
  MagListView nearByLv;
  @BindView(R.id.nearby_people)
  View nearbyPeopleView;
  @BindView(R.id.nearby_left)
  TextView nearbyTextLeft;
  @BindView(R.id.list_line_left)
  View listLineLeft;
  @BindView(R.id.nearby_dynamic)
  View nearbyDynamic;
  @BindView(R.id.nearby_right)
  TextView nearbyTextRight;
  @BindView(R.id.list_line_right)
  View listLineRight;
  @BindView(R.id.icon_new)
  ImageView iconNew;
  @BindView(R.id.empty_box)
  ViewStub stub;
  @BindView(R.id.padding_views)
  View paddingViews;
  @BindView(R.id.toast_boxs)
  View toastBoxs;
  /**
   * These fields point into the toast header and the inflated empty view; onCreate must assign
   * them before initStub or initStubDynamic runs.
   */
  View toastItem;
  View toastBox;
  View paddingView;
  View views;
  View viewStub;
  TextView textView;
  ImageView imageView;

  private NearByBottomDialog dialog;
  private CustomerDialog mDialog;
  private static final int PERMISSION_REQUEST_CODE = 1;    // 权限请求码
  /**
   * Null until initLocation runs; while it is null, both tab loaders refuse to query and show a
   * toast instead.
   */
  private LocationBean locationBean;
  //声明LocationClient类对象
  private LocationClient mLocationClient;
  DataPageAdapter adapter;
  DataPageAdapter rightAdapter;
  /**
   * The sex value of the last users-list load, reused when the users tab is tapped again.
   */
  int sexV;
  AppPreference appPreference;
  static final String[] PERMISSIONS = new String[]{
    Manifest.permission.ACCESS_FINE_LOCATION,
    Manifest.permission.ACCESS_COARSE_LOCATION
  };//要申请的权限


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_near_by);
    appPreference = Ioc.get(AppPreference.class);
    //缓存显示是否查看过附近的人
    appPreference.hasNear = true;
    appPreference.commit();
    // The marker on the posts tab stays visible until that tab has been opened once, which sets
    // hasNearbyDynamic.
    iconNew.setVisibility(appPreference.hasNearbyDynamic ? View.GONE : View.VISIBLE);
    View view = View.inflate(getActivity(), R.layout.list_head_interval, null);
    //添加布局
    nearByLv.addHeaderView(view);
    views = View.inflate(getActivity(), R.layout.list_head_nearby_toast, null);
    toastItem = views.findViewById(R.id.toast_item);
    toastBox = views.findViewById(R.id.toast_box);
    paddingView = views.findViewById(R.id.padding_view);
    nearByLv.addHeaderView(views);
    initView();
    // The stub is inflated only once, here; ViewStub cannot be inflated a second time, so
    // imageView and textView always refer to this one empty view.
    viewStub = stub.inflate();
    imageView = (ImageView) viewStub.findViewById(R.id.list_empty_image);
    textView = (TextView) viewStub.findViewById(R.id.list_empty_text);
    nearByLv.setEmptyView(viewStub);
    // initStub must follow the stub inflation and the header setup, because it touches the views
    // found there.
    initStub();
    getPermission();
  }


  /**
   * 缺省提示图
   */
  private void initStub() {
    paddingViews.setVisibility(View.GONE);
    toastBoxs.setVisibility(View.GONE);
    toastItem.setVisibility(View.GONE);
    toastBox.setVisibility(View.GONE);
    paddingView.setVisibility(View.GONE);
    imageView.setImageResource(R.drawable.nearby);
    textView.setText("没有发现附近的人，邀请好友一起玩吧");
  }

  /**
   * 缺省提示
   */
  private void initStubDynamic() {
    // The posts tab turns all toast and padding views on; the load callback later hides two of
    // them when the first page has items.
    paddingViews.setVisibility(View.VISIBLE);
    toastBoxs.setVisibility(View.VISIBLE);
    toastItem.setVisibility(View.VISIBLE);
    toastBox.setVisibility(View.VISIBLE);
    paddingView.setVisibility(View.VISIBLE);
    imageView.setImageResource(R.drawable.nearby);
    textView.setText("暂无更多附近动态");
  }

  /**
   * 附近的人按钮点击事件
   */
  @OnClick(R.id.nearby_people)
  public void liftAdapter() {
    initStub();
    nearbyTextLeft.setTextColor(getResources().getColor(R.color.link));
    nearbyTextRight.setTextColor(getResources().getColor(R.color.black_f));
    listLineLeft.setVisibility(View.VISIBLE);
    listLineRight.setVisibility(View.INVISIBLE);
    if (rightAdapter != null) {
      rightAdapter.clear();
    }
    // Reloads with the last chosen sex, so a filter picked earlier on this tab stays in effect.
    setAdapter(sexV);
  }

  /**
   * 附近的动态按钮点击事件
   */
  @OnClick(R.id.nearby_dynamic)
  public void rightAdapterClick() {
    if (locationBean == null) {
      showToast("位置权限已被禁止");
      return;
    }
    initStubDynamic();
    // The posts tab always starts unfiltered with sex 0; a value chosen later in the dialog
    // reloads it through the load callback.
    rightAdapter(0);
  }

  /**
   * 附近的动态界面加载
   */
  private void rightAdapter(int sex) {
    if (adapter != null) {
      adapter.clear();
    }
    // Opening this tab once hides the marker for good, since the flag is committed to preferences.
    appPreference.hasNearbyDynamic = true;
    appPreference.commit();
    iconNew.setVisibility(View.GONE);
    nearbyTextLeft.setTextColor(getResources().getColor(R.color.black_f));
    nearbyTextRight.setTextColor(getResources().getColor(R.color.link));
    listLineLeft.setVisibility(View.INVISIBLE);
    listLineRight.setVisibility(View.VISIBLE);
    rightAdapter = new DataPageAdapter(getActivity(), "https://service.example/mag/user/v1/User/userNearActivityPage", FriendDynamicBean.class, FriendDynamicDataView.class);
    rightAdapter.param("lng", locationBean.getLongitude());
    rightAdapter.param("lat", locationBean.getLatitude());
    rightAdapter.param("sex", sex);
    rightAdapter.next();
    nearByLv.setAdapter(rightAdapter);
    rightAdapter.addOnLoadSuccessCallBack(new DataPage.OnLoadSuccessCallBack() {
      @Override
      public void onLoadSuccess(Task task, int page) {
        // Dismisses the loading dialog shown by initLocation, on every page load.
        mDialog.dismiss();
        if (task.getResult().success() && page == 1) {
          // Example: an empty first page gives size 0, so both views become VISIBLE; a page with
          // 12 items hides them.
          paddingViews.setVisibility(task.getResult().getList().size() > 0 ? View.GONE : View.VISIBLE);
          toastBoxs.setVisibility(task.getResult().getList().size() > 0 ? View.GONE : View.VISIBLE);
          // Re-registered after each first-page load, so the dialog's next choice reloads this
          // posts tab rather than the users tab.
          dialog.getSex(new NearByBottomDialog.onSexChosen() {
            @Override
            public void setSex(int position) {
              rightAdapter(position);
            }
          });
        }
      }
    });
  }

  /**
   * 附近的人界面加载
   */
  private void setAdapter(int sex) {
    if (locationBean == null) {
      showToast("位置权限已被禁止");
      return;
    }
    adapter = new DataPageAdapter(this, "https://service.example/mag/user/v1/UserNotify/userNearbyList", NearByUserInfo.class, NearByDataView.class);
    adapter.cache();
    adapter.hideProgress();
    adapter.param("lng", locationBean.getLongitude());
    adapter.param("lat", locationBean.getLatitude());
    adapter.param("sex", sex);
    sexV = sex;
    adapter.next();
    nearByLv.setAdapter(adapter);
    adapter.addOnLoadSuccessCallBack(new DataPage.OnLoadSuccessCallBack() {
      @Override
      public void onLoadSuccess(Task task, int page) {
        mDialog.dismiss();
        if (task.getResult().success() && page == 1) {
          // Same wiring as the posts tab: a sex chosen in the dialog rebuilds the users list with
          // that value.
          dialog.getSex(new NearByBottomDialog.onSexChosen() {
            @Override
            public void setSex(int position) {
              setAdapter(position);
            }
          });
        }
      }
    });
  }

  /**
   * 初始化界面
   */
  private void initView() {
    mDialog = new CustomerDialog(this, "加载中...");
    dialog = new NearByBottomDialog(this);
    getNavigator().setTitle("附近的人");
    // The more action opens the sex-filter dialog; the callback that applies its choice is set
    // only after a tab's first page has loaded.
    getNavigator().setAction(R.drawable.navi_icon_more, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.show();
      }
    });

  }

  /**
   * 初始化定位
   */
  private void initLocation() {
    // locationBean is created here, before any fix arrives, so the tab checks pass from this point
    // on even while the coordinates are still unset.
    mDialog.show();
    locationBean = new LocationBean();
    mLocationClient = new LocationClient(this);
    //声明LocationClientOption对象
    LocationClientOption option = new LocationClientOption();
    option.setOpenGps(true);
    //设置返回经纬度坐标类型
    option.setCoorType("bd09ll");
    mLocationClient.setLocOption(option);
    //注册监听函数
    mLocationClient.registerLocationListener(new BDLocationListener() {
      @Override
      public void onReceiveLocation(BDLocation bdLocation) {
        if (bdLocation != null) {
          // A coordinate equal to Double.MIN_VALUE only triggers a toast; the values are still
          // stored and the users list still loads with them.
          if (bdLocation.getLatitude() == Double.MIN_VALUE || bdLocation.getLongitude() == Double.MIN_VALUE) {
            showToast("位置获取失败，请重试");
          }
          //获取纬度信息
          locationBean.setLatitude(bdLocation.getLatitude());
          //获取经度信息
          locationBean.setLongitude(bdLocation.getLongitude());
          setAdapter(0);
          // Stopping after the first non-null fix means both lists use that one position for the
          // life of the screen.
          mLocationClient.stop();
        }
      }
    });

    mLocationClient.start();

  }

  /**
   * 获取定位权限
   */
  private void getPermission() {
    // 缺少权限时, 申请权限
    PermissionsChecker mPermissionsChecker = new PermissionsChecker(this);
    // When judgePermissions returns true, the two location permissions are requested and location
    // starts from the result callback; otherwise location starts at once.
    if (mPermissionsChecker.judgePermissions(PERMISSIONS)) {
      ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_REQUEST_CODE);
    } else {
      initLocation();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // A result for any other request code, or one with any denied entry, only shows the toast and
    // leaves locationBean null.
    if (requestCode == PERMISSION_REQUEST_CODE && hasAllPermissionsGranted(grantResults)) {
      initLocation();
    } else {
      // 没有获取权限时提示用户
      showToast("位置权限已被禁止");
    }
  }

  private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
    // Any single PERMISSION_DENIED entry fails the check; an empty array returns true.
    for (int grantResult : grantResults) {
      if (grantResult == PackageManager.PERMISSION_DENIED) {
        return false;
      }
    }
    return true;
  }

}
