// Stand-in for the Baidu map SDK's ItemizedOverlay: markers; the MapView calls onTap(i) for a tapped one.
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemizedOverlay<T extends OverlayItem> extends Overlay {
	final Drawable defaultMarker;
	final List<OverlayItem> items = new ArrayList<OverlayItem>();

	public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
		this.defaultMarker = defaultMarker;
	}

	protected abstract T createItem(int i);

	public abstract int size();

	protected boolean onTap(int index) {
		return false;
	}

	public void addItem(OverlayItem item) {
		items.add(item);
	}
}
