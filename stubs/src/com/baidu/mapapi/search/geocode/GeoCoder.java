// Stand-in for Baidu Map's GeoCoder. Reverse geocoding answers, on the main thread, with the address the system
// properties give (location.address) and one place per name in location.pois (names separated by '|'; without it
// one place named by location.address) at the asked position, with location.address as their address.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {
	private OnGetGeoCoderResultListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean destroyed;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public boolean reverseGeoCode(ReverseGeoCodeOption option) {
		if (destroyed || option == null || option.location == null) return false;
		final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
		result.location = option.location;
		// The address comes from a system property; Baidu's GeoCoder asks Baidu's map service for
		// it.
		result.address = System.getProperty("location.address");
		String pois = System.getProperty("location.pois", result.address);
		if (pois != null && !pois.isEmpty()) {
			for (String name : pois.split("\\|")) {
				if (name.trim().isEmpty()) continue;
				PoiInfo poi = new PoiInfo();
				poi.name = name.trim();
				poi.address = result.address;
				poi.city = System.getProperty("location.city");
				poi.location = option.location;
				result.poiList.add(poi);
			}
		}
		if (result.address == null && result.poiList.isEmpty()) {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!destroyed && listener != null) listener.onGetReverseGeoCodeResult(result);
			}
		});
		return true;
	}

	public void destroy() {
		destroyed = true;
		listener = null;
	}
}
