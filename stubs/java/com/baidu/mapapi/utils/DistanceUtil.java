// Stand-in for the Baidu map SDK's DistanceUtil: great-circle (haversine) distance in metres.
package com.baidu.mapapi.utils;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class DistanceUtil {
	private static final double EARTH_RADIUS = 6371008.8;

	public static double getDistance(GeoPoint p1, GeoPoint p2) {
		double la1 = Math.toRadians(p1.getLatitudeE6() / 1E6), la2 = Math.toRadians(p2.getLatitudeE6() / 1E6);
		double dLa = la2 - la1, dLo = Math.toRadians((p2.getLongitudeE6() - p1.getLongitudeE6()) / 1E6);
		double h = Math.sin(dLa / 2) * Math.sin(dLa / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
		return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
	}
}
