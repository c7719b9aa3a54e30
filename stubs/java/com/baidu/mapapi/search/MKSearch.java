// Stand-in for the Baidu search SDK (online reverse geocoding): hands on to android.location.Geocoder
// on a background thread and delivers the result to the listener on the main looper.
package com.baidu.mapapi.search;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.io.IOException;
import java.util.List;

public class MKSearch {
	/** Error codes handed to onGetAddrResult: the geocoder failed, or found nothing. */
	static final int ERROR_NETWORK = 2, ERROR_RESULT_NOT_FOUND = 100;
	private Context context;
	private MKSearchListener listener;

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.context = manager.getContext();
		this.listener = listener;
		return true;
	}

	public int reverseGeocode(final GeoPoint pt) {
		final MKSearchListener l = listener;
		final Geocoder geocoder = new Geocoder(context);
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(() -> {
			MKAddrInfo info = null;
			int error = ERROR_RESULT_NOT_FOUND;
			try {
				List<Address> list = geocoder.getFromLocation(pt.getLatitudeE6() / 1E6, pt.getLongitudeE6() / 1E6, 1);
				if (list != null && !list.isEmpty()) {
					Address a = list.get(0);
					info = new MKAddrInfo();
					if (a.getMaxAddressLineIndex() >= 0 && a.getAddressLine(0) != null)
						info.strAddr = a.getAddressLine(0);
					if (a.getLocality() != null)
						info.addressComponents.city = a.getLocality();
					if (a.getAdminArea() != null)
						info.addressComponents.province = a.getAdminArea();
					error = 0;
				}
			} catch (IOException e) {
				error = ERROR_NETWORK;
			}
			final MKAddrInfo res = info;
			final int err = error;
			main.post(() -> l.onGetAddrResult(res, err));
		}).start();
		return 0;
	}
}
