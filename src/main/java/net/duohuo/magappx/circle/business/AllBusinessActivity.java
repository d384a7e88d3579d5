/*
 * Lists a circle's merchants with two dropdowns, one for category and one for sort order; each
 * selection changes a request parameter and refreshes the list. The first load is not started in
 * onCreate but from the location callback. That lets the request carry lat and lng, converted to
 * WGS coordinates when a Google Maps key is configured. If no location arrives, the load runs
 * without them. Location permission is requested on create, and a toast is shown when it is
 * denied.
 */
package net.duohuo.magappx.circle.business;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.chat.util.PermissionsChecker;
import net.duohuo.magappx.circle.business.dataview.AllMerchantDataView;
import net.duohuo.magappx.circle.business.model.AllMerchantBean;
import net.duohuo.magappx.circle.show.model.GpsItem;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.dataview.model.DropBean;
import net.duohuo.magappx.common.util.LocationCmp;
import net.duohuo.magappx.common.util.PositionUtil;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.common.view.popup.DropdownButton;

@SchemeName("allBusiness")
public class AllBusinessActivity extends MagBaseActivity {
    /**
     * Checked in onRequestPermissionsResult to match this activity's own request.
     */
    private static final int PERMISSION_REQUEST_CODE = 1; // 权限请求码
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION}; // 位置权限
    @BindView(R.id.listview)
    MagListView listView;
    @BindColor(R.color.grey_bg)
    int grey_bg;
    @BindColor(R.color.white)
    int white;
    private DataPageAdapter adapter;
    @Extra
    String circleId;
    /**
     * True when the googleMapKey resource is non-empty; Baidu coordinates are then converted
     * before they are sent.
     */
    private boolean hasGoogleMapKey = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_activity);
        listView.setBackgroundColor(grey_bg);
        getPermission();
        View headV = LayoutInflater.from(this).inflate(R.layout.tab_select_head, null);
        getNavigator().addView(headV);
        initSomeData(headV);
        setTitle("全部商家");
        listView.addHeaderView(LayoutInflater.from(this).inflate(R.layout.listv_item_line,null));
        // No next() here: the first page is requested inside the location callback below.
        adapter = new DataPageAdapter(this, API.Business.businessAllBusiness, AllMerchantBean.class, AllMerchantDataView.class);
        adapter.param("circle_id", circleId);
        listView.setAutoLoad();
        adapter.singlePage();
        listView.setAdapter(adapter);
        String mapKey = getResources().getString(R.string.googleMapKey);
        hasGoogleMapKey = !TextUtils.isEmpty(mapKey);
        //定位
        Ioc.get(LocationCmp.class).getLocation(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // A null location still loads the list, just without coordinates.
                if (bdLocation == null) {
                    adapter.next();
                    return;
                }
                double lat = bdLocation.getLatitude();
                double lng = bdLocation.getLongitude();
                if (hasGoogleMapKey) {
                    // Converts the Baidu-frame point to WGS latitude and longitude; without a map
                    // key, the raw Baidu values are sent.
                    GpsItem gpsItem = PositionUtil.convertLatLongFromBD(hasGoogleMapKey, lat, lng);
                    lat = gpsItem.getWgLat();
                    lng = gpsItem.getWgLon();
                }
                adapter.param("lng", lng);
                adapter.param("lat", lat);
                adapter.next();
            }
        });


        // Inflates the empty-state stub and registers it as the list's empty view, with a
        // merchant-specific picture and text.
        ViewStub stub = (ViewStub)findViewById(R.id.empty_box);
        stub.inflate();
        View view = findViewById(R.id.listview_empty);
        ImageView imageView = (ImageView)findViewById(R.id.list_empty_image);
        TextView textView = (TextView) view.findViewById(R.id.list_empty_text);
        imageView.setImageResource(R.drawable.business_empty_pic);
        textView.setText("没有符合条件的商家");
        listView.setEmptyView(view);

    }


    /**
     * Runs before the adapter is created in onCreate, so the listeners check adapter for null. A
     * selection made before then is ignored.
     */
    private void initSomeData(View headV) {
         DropdownButton dropdownButtonFirstV = (DropdownButton) headV.findViewById(R.id.btn_menu_first); //头部一级（分类）
         DropdownButton dropdownButtonSecondV = (DropdownButton)headV.findViewById(R.id.btn_menu_second); //头部二级（排序）
        List<DropBean> firstnames= new ArrayList<>();
        // Default entry, built with no id, is always at position 0; server categories are appended
        // after it.
        firstnames.add( new DropBean("全部商家"));
        dropdownButtonFirstV.setData( firstnames );

        Net net = Net.url( API.Business.getAllClassification );
        // Category fetch runs without a progress dialog.
        net.showProgress(false);
        net.get(new Task<Result>(){
            @Override
            public void onResult(Result result) {
                if(!result.success()){
                    return;
                }
                // On failure or an empty list, the dropdown keeps only the default entry.
                if(result.getList() == null || result.getList().isEmpty()){
                    return ;
                }
                final JSONArray array = result.getList();
                //分类
                for(int i = 0; i < array.size(); i++){
                    firstnames.add( new DropBean(array.getJSONObject(i).getString("name") , array.getJSONObject(i).getString("id")) );
                    // setData is called after each add, so the dropdown shows the growing list and
                    // ends with every category.
                    dropdownButtonFirstV.setData( firstnames );
                }

            }
        });
        dropdownButtonFirstV.setOnDropItemSelectListener(new DropdownButton.OnDropItemSelectListener() { //分类点击效果
            @Override
            public void onDropItemSelect(int position) {
                if(adapter != null) {
                    // Sends the id of the chosen entry as class_id and reloads the list from the
                    // start.
                    adapter.param("class_id", firstnames.get(position).getId());
                    adapter.refresh();
                }
            }
        });


        List<DropBean> secondorders = new ArrayList<>();
        // Sort ids sent as order: the default entry has no id, "1" is nearest and "2" is hottest.
        secondorders.add( new DropBean("默认排序"));
        secondorders.add( new DropBean("离我最近","1"));
        secondorders.add( new DropBean("最热","2"));
        dropdownButtonSecondV.setData( secondorders );
        dropdownButtonSecondV.setOnDropItemSelectListener(new DropdownButton.OnDropItemSelectListener() { //排序点击效果
            @Override
            public void onDropItemSelect(int position) {
                if(adapter != null) {
                    adapter.param("order", secondorders.get(position).getId());
                    adapter.refresh();
                }
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Toasts on a foreign request code or any denied result. An empty grantResults array
        // counts as all granted.
        if (requestCode != PERMISSION_REQUEST_CODE || !hasAllPermissionsGranted(grantResults)) {
            showToast("权限获取失败！");
        }
    }

    /**
     * 判断权限集合
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }
    /**
     * 获取权限
     */
    private void getPermission() {
        // Requests both location permissions when judgePermissions reports true for them.
        PermissionsChecker mPermissionsChecker = new PermissionsChecker(this);
        if (mPermissionsChecker.judgePermissions(PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_REQUEST_CODE);
        }
    }
}
