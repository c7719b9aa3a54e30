// Stand-in for the Baidu location SDK (a device service): hands on to Android's LocationManager
// (network provider, plus GPS when the option opens it); each fix reaches the listeners on the main looper.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Feeds fixes from Android's LocationManager to the registered listeners, using the network
 * provider and also GPS when openGps is set. Each fix is wrapped as a BDLocation with Android's
 * own latitude and longitude, so whatever coordinate type is set, no conversion is made.
 */
public class LocationClient {
	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private final LocationListener fixes = location -> {
		for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners))
			l.onReceiveLocation(new BDLocation(location.getLatitude(), location.getLongitude()));
	};

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (lm == null)
			return;
		for (String p : providers())
			if (lm.getAllProviders().contains(p))
				lm.requestLocationUpdates(p, option.scanSpan, 0, fixes, Looper.getMainLooper());
	}

	public void stop() {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (lm != null)
			lm.removeUpdates(fixes);
	}

	/** The newest last known fix of the providers used, or null. */
	public BDLocation getLastKnownLocation() {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location best = null;
		if (lm != null)
			for (String p : providers()) {
				Location l = lm.getAllProviders().contains(p) ? lm.getLastKnownLocation(p) : null;
				if (l != null && (best == null || l.getTime() > best.getTime()))
					best = l;
			}
		return best == null ? null : new BDLocation(best.getLatitude(), best.getLongitude());
	}

	private String[] providers() {
		return option.openGps ? new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }
				: new String[] { LocationManager.NETWORK_PROVIDER };
	}
}
