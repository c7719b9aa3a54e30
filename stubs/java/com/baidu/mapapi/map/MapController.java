// Stand-in for the Baidu map SDK's MapController: sets the MapView's zoom level.
package com.baidu.mapapi.map;

public class MapController {
	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void setZoom(int level) {
		mapView.setZoom(level);
	}

	public void enableClick(boolean enabled) {
	}

	public void setZoomGesturesEnabled(boolean enabled) {
	}
}
