// Stand-in for the Baidu map SDK's MapView (a renderer): keeps its overlays, centre and zoom level,
// lays added views out at its top left, draws nothing of its own, and passes a tap on a marker to onTap.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.map.Projection;

import java.util.ArrayList;
import java.util.List;

public class MapView extends ViewGroup {
	/** Centre (Beijing) and zoom level until changed; the app sets only the zoom. */
	private GeoPoint center = new GeoPoint(39915000, 116404000);
	private int zoom = 12;
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);
	private final Projection projection = new Projection(this);

	public MapView(Context context) {
		super(context);
		projection.setState(center, zoom);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		projection.setState(center, zoom);
	}

	public void setDoubleClickZooming(boolean enabled) {
	}

	public MapController getController() {
		return controller;
	}

	public Projection getProjection() {
		return projection;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public void refresh() {
		invalidate();
	}

	public void destroy() {
		overlays.clear();
	}

	void setZoom(int level) {
		zoom = level;
		projection.setState(center, zoom);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View c = getChildAt(i);
			c.layout(0, 0, c.getMeasuredWidth(), c.getMeasuredHeight());
		}
	}

	/** A tap hits a marker drawn with its bottom centre on the item's point; the last drawn wins. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() != MotionEvent.ACTION_UP)
			return true;
		for (int o = overlays.size() - 1; o >= 0; o--) {
			if (!(overlays.get(o) instanceof ItemizedOverlay))
				continue;
			ItemizedOverlay<?> overlay = (ItemizedOverlay<?>) overlays.get(o);
			for (int i = overlay.size() - 1; i >= 0; i--) {
				OverlayItem item = overlay.createItem(i);
				Drawable m = item.marker != null ? item.marker : overlay.defaultMarker;
				Point p = projection.toPixels(item.getPoint(), null);
				int w = m == null ? 0 : m.getIntrinsicWidth(), h = m == null ? 0 : m.getIntrinsicHeight();
				if (Math.abs(event.getX() - p.x) <= w / 2f && event.getY() <= p.y && event.getY() >= p.y - h)
					return overlay.onTap(i);
			}
		}
		return true;
	}
}
