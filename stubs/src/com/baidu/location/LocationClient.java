// Stand-in for Baidu's LocationClient. No device position here: start() and requestLocation() report, on the
// main thread, the position the system properties give: location.lat, location.lng (both needed, else the
// position is Double.MIN_VALUE with type TypeServerError), location.address, location.province, location.city,
// location.district, location.street.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final List<BDLocationListener> listeners = new ArrayList<>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public LocationClient(Context context) {
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public LocationClientOption getLocOption() {
		return option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (listener != null && !listeners.contains(listener)) listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public boolean isStarted() {
		return started;
	}

	public void start() {
		started = true;
		requestLocation();
	}

	public void stop() {
		started = false;
	}

	public int requestLocation() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!started) return;
				BDLocation location = currentLocation();
				for (BDLocationListener l : new ArrayList<>(listeners)) {
					l.onReceiveLocation(location);
				}
			}
		});
		return 0;
	}

	/** The position the system properties give (see the top of this file). */
	public static BDLocation currentLocation() {
		BDLocation location = new BDLocation();
		String lat = System.getProperty("location.lat");
		String lng = System.getProperty("location.lng");
		if (lat != null && lng != null) {
			try {
				location.setLatitude(Double.parseDouble(lat));
				location.setLongitude(Double.parseDouble(lng));
				location.setLocType(BDLocation.TypeGpsLocation);
			} catch (NumberFormatException e) {
				location.setLocType(BDLocation.TypeServerError);
			}
		} else {
			location.setLocType(BDLocation.TypeServerError);
		}
		location.setAddrStr(System.getProperty("location.address"));
		location.setProvince(System.getProperty("location.province"));
		location.setCity(System.getProperty("location.city"));
		location.setDistrict(System.getProperty("location.district"));
		location.setStreet(System.getProperty("location.street"));
		return location;
	}
}
