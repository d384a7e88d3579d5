/*
 * Lets the user pick a location for a post and hands it back to the caller through setResult, with
 * a "type" extra in the result intent. onCreate picks one of two sources. When the googleMapKey
 * string resource is non-empty, a Baidu LocationClient gets the device position, which is sent as
 * the "location" parameter to the Google Places nearby-search endpoint and parsed by buildList.
 * Otherwise the inner LocationAdapter asks locationCmp for a fix and fills itself from the POI
 * list of a Baidu reverse geocode. Both paths write mylocation, which the click handlers read. A
 * location-permission request runs first, and its result restarts whichever path is active.
 */
package net.duohuo.magappx.circle.show;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.net.Result;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.util.PermissionsChecker;
import net.duohuo.magappx.circle.show.dataview.ShowPositionDataView;
import net.duohuo.magappx.circle.show.dataview.ShowSelectDataView;
import net.duohuo.magappx.circle.show.model.GooglePositionItem;
import net.duohuo.magappx.circle.show.model.GpsItem;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.util.LocationCmp;
import net.duohuo.magappx.common.util.PositionUtil;
import net.duohuo.magappx.common.view.MagListView;

/**
 * Acts as its own DataPage.DataBuilder, so on the Google path the adapter hands each response to
 * buildList to become GooglePositionItem rows.
 */
public class ShowPositionActivity extends MagBaseActivity implements DataPage.DataBuilder {
    @BindView(R.id.listview)
    MagListView listV;
    /**
     * Holds either a plain DataPageAdapter aimed at the Places endpoint or a LocationAdapter;
     * onDestroy and the permission callback both branch on which one it is.
     */
    private DataPageAdapter adapter;
    @Inject
    LocationCmp locationCmp;
    TextView cityV;
    View hiddenV;
    /**
     * Header row that offers the current city as the choice. It is hidden on the Google path and
     * shown by LocationAdapter only when the fix carries a city name.
     */
    View cityLineV;
    private LocationClient mLocationClient;
    /**
     * Set once in onCreate from the googleMapKey resource. It selects the Google path and is also
     * passed to PositionUtil.convertLatLongFromBD on every coordinate conversion.
     */
    boolean hasGoogleMapKey=false;
    List<GooglePositionItem> googlePositionItems;
    /**
     * Last fix received on either path; it stays null until a location callback arrives.
     */
    BDLocation mylocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_activity);
        // Asked before the adapter exists; once the user answers, onRequestPermissionsResult
        // starts the location lookup again.
        getPermission();
        setTitle("选择地理位置");
        listV.setBackgroundResource(R.color.grey_bg);
        // The header is inflated without a parent and added as a list header, so list positions of
        // data rows start after it.
        View v = LayoutInflater.from(this).inflate(R.layout.show_post_head, null);
        cityV = (TextView) v.findViewById(R.id.city);
        cityLineV = v.findViewById(R.id.cityline);
        hiddenV = v.findViewById(R.id.hidden);
        listV.addHeaderView(v);

        String key=getResources().getString(R.string.googleMapKey);
        hasGoogleMapKey=!TextUtils.isEmpty(key);
        if(hasGoogleMapKey) {
            //使用google定位
            cityLineV.setVisibility(View.GONE);
            adapter=new DataPageAdapter(this,"https://maps.googleapis.com/maps/api/place/nearbysearch/json", GooglePositionItem.class, ShowPositionDataView.class);
            // The radius and key params go with every request; the location param is added later
            // by the location listener, just before next() fires the single request.
            adapter.param("radius",5000);
            adapter.param("key",key);
            adapter.singlePage();
            adapter.setDataBuilder(this);

            // No request is made here; the first fetch waits for the location fix.
            initLocation();
        }else{
            //使用百度定位
            adapter = new LocationAdapter(this, "show_select_position");
            adapter.setDataView("show_select_position", ShowSelectDataView.class);
            adapter.singlePage();
            adapter.refresh();
        }



        listV.setAdapter(adapter);
        // Only one page is ever loaded, so the load-more footer is hidden.
        listV.hideMoreView();
        setListener();
    }

    /**
     * Starts a Baidu location client with GPS on and bd09ll coordinates. The first non-null fix
     * becomes mylocation and is formatted as "lat,lng" (for example "31.2,121.4") into the
     * adapter's location param. next() then sends the Places request, and the client is stopped so
     * later fixes send no more requests.
     */
    private void initLocation() {
        mLocationClient=new LocationClient(this);
        LocationClientOption option=new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                if(bdLocation!=null){
                    // The SDK's Double.MIN_VALUE in either coordinate is treated as a failed fix
                    // and the user is warned; the lines below run in either case.
                    if(bdLocation.getLatitude()==Double.MIN_VALUE || bdLocation.getLongitude()==Double.MIN_VALUE){
                        showToast("位置获取失败，请重试");
                    }
                    mylocation = bdLocation;
                    String location=bdLocation.getLatitude()+","+bdLocation.getLongitude();
                    adapter.param("location",location);
                    adapter.next();
                    mLocationClient.stop();
                }
            }
        });
        mLocationClient.start();
    }

    /**
     * Wires the three ways out of the screen: the current city (type 1), hiding the location (type
     * 0), or a list row (type 1 with an address and, where available, coordinates).
     */
    private void setListener() {
        cityLineV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("type", 1);
                intent.putExtra("address", mylocation.getCity());
                // The Baidu coordinates are converted by PositionUtil, and the resulting GpsItem
                // supplies the lat and lng extras.
                GpsItem gi=PositionUtil.convertLatLongFromBD(hasGoogleMapKey,mylocation.getLatitude(),mylocation.getLongitude());
                intent.putExtra("lat", gi.getWgLat());
                intent.putExtra("lng", gi.getWgLon());


                setResult(RESULT_OK, intent);
                finish();
            }
        });
        hiddenV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("type", 0);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        listV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on the header gives a negative data index and is ignored; with one header,
                // list position 3 maps to adapter item 2.
                if (position - listV.getHeaderViewsCount() < 0)
                    return;
                Object o = adapter.getTItem(position - listV.getHeaderViewsCount());
                Intent intent = new Intent();
                intent.putExtra("type", 1);
                // Rows are PoiInfo on the Baidu path and GooglePositionItem on the Google path.
                if(o instanceof PoiInfo){
                    PoiInfo poiInfo = (PoiInfo) o;
                    intent.putExtra("address", poiInfo.name);
                    GpsItem gi=PositionUtil.convertLatLongFromBD(hasGoogleMapKey,poiInfo.location.latitude,poiInfo.location.longitude);


                    intent.putExtra("lat", gi.getWgLat());
                    intent.putExtra("lng", gi.getWgLon());
                }else if(o instanceof GooglePositionItem){
                    GooglePositionItem positionItem=(GooglePositionItem)o;
                    intent.putExtra("address", positionItem.getName());


                    // A Google row returns the device's own converted position, not the place's.
                    // If no fix has arrived yet, the intent carries only the address.
                    if(mylocation!=null) {
                        GpsItem gi=PositionUtil.convertLatLongFromBD(hasGoogleMapKey,mylocation.getLatitude(),mylocation.getLongitude());
                        intent.putExtra("lat", gi.getWgLat());
                        intent.putExtra("lng", gi.getWgLon());
                    }
                }
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    /**
     * Location-driven adapter for the Baidu path. refresh asks locationCmp for a fix, updates the
     * city header and starts a reverse geocode for that point; the geocoder callback then replaces
     * the list contents with the nearby POIs.
     */
    class LocationAdapter extends DataPageAdapter implements OnGetGeoCoderResultListener{
        /**
         * Created in the constructor and released by destroy, which onDestroy calls.
         */
        GeoCoder mSearch = null;

        public LocationAdapter(Activity activity, String viewType) {
            super(activity, "", viewType);
            mSearch = GeoCoder.newInstance();
            mSearch.setOnGetGeoCodeResultListener(this);


        }
        /**
         * Does nothing on purpose: every row comes from onGetReverseGeoCodeResult, not from
         * paging.
         */
        @Override
        public void next() {

        }

        public void destroy(){
            mSearch.destroy();
        }

        @Override
        public void refresh() {
            locationCmp.getLocation(new BDLocationListener() {

                @Override
                public void onReceiveLocation(BDLocation location) {
                    mylocation = location;
                    if(!TextUtils.isEmpty(location.getCity())) {
                        cityLineV.setVisibility(View.VISIBLE);
                        cityV.setText(location.getCity());
                    }else{
                        cityLineV.setVisibility(View.GONE);
                    }
                    LatLng ptCenter = new LatLng(location.getLatitude(), location.getLongitude());
                    // 反Geo搜索
                    mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                            .location(ptCenter));
                    // Ends the refresh state as soon as the geocode is sent, before any results
                    // arrive.
                    listV.onTopBack(true,"刷新完成");
                }

                public void onReceivePoi(BDLocation location) {

                }

            });
        }

        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            // Progress is hidden on every outcome. A null or failed result returns early and
            // leaves the current rows unchanged.
            hideProgress();
            if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                return;
            }
            // Clearing first keeps a repeated refresh from stacking the same POIs twice.
            clear();
            addAll(reverseGeoCodeResult.getPoiList());
        }


    }

    @Override
    protected void onDestroy() {
        // Only LocationAdapter holds a GeoCoder that has to be released.
        if (adapter instanceof LocationAdapter) {
            ((LocationAdapter) adapter).destroy();
        }
        super.onDestroy();
    }

    private static final int PERMISSION_REQUEST_CODE = 1;
    static final String[] PERMISSIONS = new String[]{               //要申请的权限
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Requests fine and coarse location together whenever the checker's judgePermissions returns
     * true.
     */
    private void getPermission() {
        PermissionsChecker mPermissionsChecker=new PermissionsChecker(this);
        if (mPermissionsChecker.judgePermissions(PERMISSIONS)) { // 没有打开相关权限、申请权限
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A different request code or any denial only shows a toast. Otherwise the path chosen in
        // onCreate restarts: the Google location client, or the LocationAdapter refresh.
        if (requestCode != PERMISSION_REQUEST_CODE || !hasAllPermissionsGranted(grantResults)) {//权限获取失败
            showToast("权限获取失败！");
        } else if (hasGoogleMapKey) {
            mLocationClient.start();
        } else {
            adapter.refresh();
        }
    }

    /**
     * An empty grantResults array counts as all granted, because the loop finds nothing denied.
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public List buildList(Result result, int page) {
        if(result.success()){
            try {
                googlePositionItems=JSON.parseArray(result.json().getString("results"),GooglePositionItem.class);
            }catch (Exception e){

            }
        }
        if(googlePositionItems==null){
            googlePositionItems=new ArrayList<>();
        }
        return googlePositionItems;
    }

}
