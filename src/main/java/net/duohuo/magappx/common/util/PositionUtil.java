/*
 * Converts coordinates from bd09 to gcj02 by removing a fixed offset with a small trigonometric
 * correction. It then converts gcj02 to wgs84 by subtracting a polynomial shift estimate. Both
 * steps run only when hasGoogleMapKey is true; otherwise the input is returned as given. Every
 * array is ordered {lat, lon}.
 */
package net.duohuo.magappx.common.util;

import net.duohuo.magappx.circle.show.model.GpsItem;

/**
 * 坐标系转换：百度 bd09 / 国测局 gcj02 / GPS wgs84
 */
public class PositionUtil {

	public static final double pi = 3.1415926535897932384626;
	public static final double x_pi = 3.14159265358979324 * 3000.0 / 180.0;
	public static final double a = 6378245.0;
	public static final double ee = 0.00669342162296594323;

	/**
	 * 百度坐标转换：有谷歌地图时转成 GPS 坐标，否则原样返回
	 */
	public static GpsItem convertLatLongFromBD(boolean hasGoogleMapKey, double lat, double lon) {
		if (!hasGoogleMapKey) {
			return new GpsItem(lat, lon);
		}
		double[] gcj = bd09ToGcj02(lat, lon);
		double[] gps = gcj02ToGps84(gcj[0], gcj[1]);
		return new GpsItem(gps[0], gps[1]);
	}

	static double[] bd09ToGcj02(double bdLat, double bdLon) {
		double x = bdLon - 0.0065, y = bdLat - 0.006;
		double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
		double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
		// z*sin(theta) is the latitude and z*cos(theta) the longitude, which matches the {lat,
		// lon} order that gcj02ToGps84 expects.
		return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
	}

	static double[] gcj02ToGps84(double lat, double lon) {
		if (outOfChina(lat, lon)) {
			// Points outside the fixed latitude/longitude box get no shift and are returned
			// unchanged.
			return new double[]{lat, lon};
		}
		// Both polynomials take the point as offsets from longitude 105 and latitude 35.
		double dLat = transformLat(lon - 105.0, lat - 35.0);
		double dLon = transformLon(lon - 105.0, lat - 35.0);
		double radLat = lat / 180.0 * pi;
		double magic = Math.sin(radLat);
		magic = 1 - ee * magic * magic;
		double sqrtMagic = Math.sqrt(magic);
		// Scales the raw shifts into degrees with latitude-dependent terms; the longitude shift
		// also divides by cos(radLat).
		dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * pi);
		dLon = (dLon * 180.0) / (a / sqrtMagic * Math.cos(radLat) * pi);
		// lat*2-(lat+dLat) equals lat-dLat: the shift is computed at the gcj02 point itself and
		// subtracted once.
		return new double[]{lat * 2 - (lat + dLat), lon * 2 - (lon + dLon)};
	}

	static boolean outOfChina(double lat, double lon) {
		return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
	}

	static double transformLat(double x, double y) {
		double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
		ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
		ret += (20.0 * Math.sin(y * pi) + 40.0 * Math.sin(y / 3.0 * pi)) * 2.0 / 3.0;
		ret += (160.0 * Math.sin(y / 12.0 * pi) + 320 * Math.sin(y * pi / 30.0)) * 2.0 / 3.0;
		return ret;
	}

	static double transformLon(double x, double y) {
		double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
		ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
		ret += (20.0 * Math.sin(x * pi) + 40.0 * Math.sin(x / 3.0 * pi)) * 2.0 / 3.0;
		ret += (150.0 * Math.sin(x / 12.0 * pi) + 300.0 * Math.sin(x / 30.0 * pi)) * 2.0 / 3.0;
		return ret;
	}
}
