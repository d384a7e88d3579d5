/*
 * Makes one location request through the Baidu location client. A fresh client is created for each
 * call and asks for GPS, bd09ll coordinates and an address. The client is stopped after its first
 * result.
 */
package net.duohuo.magappx.common.util;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import net.duohuo.core.ioc.Ioc;

/**
 * 单次定位（百度坐标 bd09ll）
 */
public class LocationCmp {

	public void getLocation(final BDLocationListener listener) {
		final LocationClient client = new LocationClient(Ioc.getApplicationContext());
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);
		client.setLocOption(option);
		client.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// Unregistering and stopping before forwarding means only the first result reaches
				// the caller's listener.
				client.unRegisterLocationListener(this);
				client.stop();
				if (listener != null) {
					listener.onReceiveLocation(location);
				}
			}
		});
		client.start();
	}
}
