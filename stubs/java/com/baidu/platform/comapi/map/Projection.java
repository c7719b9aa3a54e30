// Stand-in for the Baidu map SDK's Projection: Web Mercator pixels of the MapView, its centre in the middle.
package com.baidu.platform.comapi.map;

import android.graphics.Point;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class Projection {
	private final android.view.View view;
	private GeoPoint center;
	private int zoom;

	/** Made and updated by the MapView. */
	public Projection(android.view.View view) {
		this.view = view;
	}

	public void setState(GeoPoint center, int zoom) {
		this.center = center;
		this.zoom = zoom;
	}

	public Point toPixels(GeoPoint p, Point out) {
		if (out == null)
			out = new Point();
		double world = 256 * Math.pow(2, zoom);
		out.x = (int) Math.round((x(p) - x(center)) * world + view.getWidth() / 2.0);
		out.y = (int) Math.round((y(p) - y(center)) * world + view.getHeight() / 2.0);
		return out;
	}

	private static double x(GeoPoint p) {
		return p.getLongitudeE6() / 1E6 / 360 + 0.5;
	}

	private static double y(GeoPoint p) {
		double s = Math.sin(Math.toRadians(p.getLatitudeE6() / 1E6));
		return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
	}
}
