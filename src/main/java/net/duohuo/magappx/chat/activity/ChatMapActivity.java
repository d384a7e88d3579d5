/*
 * Works in one of two modes chosen by the "isWatching" extra. In watch mode it shows the passed
 * title and description and offers a "导航" action that opens the coordinates in an external map
 * app. In pick mode it gets one location fix, reverse-geocodes it through GeoCoder with this
 * activity as the listener, lists the nearby points of interest, and returns the tapped one as the
 * activity result. onDestroy stops the location client and destroys the geocoder when they exist.
 */
package net.duohuo.magappx.chat.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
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

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * 地图位置：isWatching 时查看一个位置，否则定位并从附近地点中选一个返回
 */
public class ChatMapActivity extends MagBaseActivity implements OnGetGeoCoderResultListener {

    TextView titleV;
    TextView desV;
    ListView listV;

    /**
     * Holds the intent's coordinates (0 when the extra is missing). In pick mode they are
     * overwritten by the located fix, and pick falls back to them for a point without a location.
     */
    double latitude;
    double longitude;
    String title;
    String des;
    boolean isWatching;
    /**
     * When true, pick also returns the chosen place as a JSON string under "mapinfor".
     */
    boolean webpick;

    LocationClient locationClient;
    GeoCoder geoCoder;
    /**
     * Filled by onGetReverseGeoCodeResult and read by position in both PoiAdapter and the item
     * click handler, so rows and clicks always refer to the same entries.
     */
    List<PoiInfo> poiList = new ArrayList<>();
    PoiAdapter poiAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_map);
        Intent it = getIntent();
        latitude = it.getDoubleExtra("latitude", 0);
        longitude = it.getDoubleExtra("longitude", 0);
        title = it.getStringExtra("title");
        des = it.getStringExtra("des");
        isWatching = it.getBooleanExtra("isWatching", false);
        webpick = it.getBooleanExtra("webpick", false);

        titleV = (TextView) findViewById(R.id.map_title);
        desV = (TextView) findViewById(R.id.map_des);
        listV = (ListView) findViewById(R.id.listview);

        // Watch mode creates neither the geocoder nor the location client, so both stay null;
        // onDestroy checks for that.
        if (isWatching) {
            setTitle("位置信息");
            titleV.setText(title);
            desV.setText(des);
            listV.setVisibility(View.GONE);
            getNavigator().setActionText("导航", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openOutsideMap();
                }
            });
        } else {
            setTitle("选择位置");
            titleV.setText("正在定位...");
            poiAdapter = new PoiAdapter();
            listV.setAdapter(poiAdapter);
            listV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    pick(poiList.get(position));
                }
            });
            // The geocoder must exist before locate starts, because the location callback calls
            // reverseGeoCode on it.
            geoCoder = GeoCoder.newInstance();
            geoCoder.setOnGetGeoCodeResultListener(this);
            locate();
        }
    }

    /**
     * Requests a fix in bd09ll coordinates with GPS allowed. The callback stops the client on its
     * first result, so each call takes exactly one fix.
     */
    private void locate() {
        locationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                locationClient.stop();
                // A null location, or either coordinate equal to Double.MIN_VALUE, counts as a
                // failed fix. The title shows a retry message and no geocoding starts.
                if (location == null || location.getLatitude() == Double.MIN_VALUE || location.getLongitude() == Double.MIN_VALUE) {
                    titleV.setText("位置获取失败，请重试");
                    return;
                }
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                titleV.setText("附近的地点");
                desV.setText(latitude + "," + longitude);
                // The nearby points of interest arrive later in onGetReverseGeoCodeResult.
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(latitude, longitude)));
            }
        });
        locationClient.start();
    }

    /**
     * Only reverse geocoding is requested, so this forward-geocoding callback has nothing to do.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // On a null result or any error, the list keeps its earlier contents, which are empty
        // before the first success.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            return;
        }
        poiList.clear();
        // A missing POI list leaves the list empty after the clear.
        if (result.getPoiList() != null) {
            poiList.addAll(result.getPoiList());
        }
        poiAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the chosen place and finishes. The extras are latitude, longitude, address and
     * addressTitle, plus mapinfor when webpick is set.
     */
    private void pick(PoiInfo poi) {
        Intent data = new Intent();
        // A point without its own location gets the current fix instead. For example, with a fix
        // at 30.5,114.3 and poi.location null, both extras become 30.5 and 114.3.
        double lat = poi.location != null ? poi.location.latitude : latitude;
        double lng = poi.location != null ? poi.location.longitude : longitude;
        data.putExtra("latitude", lat);
        data.putExtra("longitude", lng);
        data.putExtra("address", poi.address);
        data.putExtra("addressTitle", poi.name);
        if (webpick) {
            JSONObject info = new JSONObject();
            info.put("latitude", lat);
            info.put("longitude", lng);
            info.put("title", poi.name);
            info.put("address", poi.address);
            data.putExtra("mapinfor", info.toJSONString());
        }
        setResult(RESULT_OK, data);
        finish();
    }

    private void openOutsideMap() {
        // A title "Home" becomes "(Home)" after URI encoding, which gives
        // "geo:30.5,114.3?q=30.5,114.3(Home)". An empty or null title adds no label.
        String label = TextUtils.isEmpty(title) ? "" : "(" + Uri.encode(title) + ")";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude + label));
        // resolveActivity returns null when no installed app handles geo: URIs. Calling
        // startActivity then would throw, so a toast is shown instead.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            showToast("未找到地图应用");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            locationClient.stop();
        }
        if (geoCoder != null) {
            geoCoder.destroy();
        }
    }

    /**
     * Row adapter over poiList showing each point's name and address. It reuses convertView when
     * given one and uses the position as the item id.
     */
    class PoiAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return poiList.size();
        }

        @Override
        public Object getItem(int position) {
            return poiList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_chat_map_poi, parent, false);
            }
            PoiInfo poi = poiList.get(position);
            ((TextView) convertView.findViewById(R.id.name)).setText(poi.name);
            ((TextView) convertView.findViewById(R.id.address)).setText(poi.address);
            return convertView;
        }
    }
}
