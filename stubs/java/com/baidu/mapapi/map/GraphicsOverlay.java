// Stand-in for the Baidu map SDK's GraphicsOverlay: the Graphics (lines) shown on a MapView.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class GraphicsOverlay extends Overlay {
	final List<Graphic> graphics = new ArrayList<Graphic>();

	public GraphicsOverlay(MapView mapView) {
	}

	public void setData(Graphic graphic) {
		graphics.add(graphic);
	}
}
