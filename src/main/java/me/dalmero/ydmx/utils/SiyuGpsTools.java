/*
 * Tracks the device position for the app through one shared instance. It uses the platform
 * location manager when that has a cached fix, and otherwise a Baidu location client. Each
 * position update, from either source, stores latitude and longitude and, when both are nonzero,
 * starts a Baidu reverse geocode of the point in microdegrees. A successful geocode with a
 * nonempty address goes to the registered SaveAddrInfoInterface, and every successful geocode then
 * tears down the Baidu objects and stops platform updates, so tracking normally ends after the
 * first resolved address. Platform callbacks are also forwarded to listeners registered on the
 * instance, and GPS status events refresh satellite data and the provider that restartUpdates
 * later uses.
 */
package me.dalmero.ydmx.utils;

import android.content.Context;
import android.location.Criteria;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Registers itself as both the location listener and the GPS status listener, so one object
 * receives every platform callback.
 */
public class SiyuGpsTools implements LocationListener, GpsStatus.Listener {

	/**
	 * Current coordinates in degrees; both stay 0.0 until some source reports a position, and a
	 * 0.0 in either one blocks reverse geocoding.
	 */
	private double latitude = 0.0;
	private double longitude = 0.0;
	/**
	 * Latest platform Location; stays null when only the Baidu client supplies positions.
	 */
	private Location mL = null;

	private LocationManager locationManager;
	private List<LocationListener> listeners;
	/**
	 * -1 until the platform reports a provider status through onStatusChanged.
	 */
	private int status = -1;
	private Criteria criteria;
	private GpsStatus mGpsStatus;
	/**
	 * Chosen at construction and replaced by GPS or network on satellite status events, but a
	 * replacement is only used when restartUpdates registers again.
	 */
	private String matchingProvider;

	/**
	 * These four are filled only by onGpsStatusChanged and stay zero or null until the matching
	 * GPS event arrives.
	 */
	private int timeToFirstFix;
	private int maxSatellites;
	private Iterable<GpsSatellite> currentSatellites;
	private int gpsStatus;

	private static SiyuGpsTools mGps;

	private Context mContext = null;
	private LocationClient mLocClient = null;
	private BMapManager mBMapMan = null;
	private MKSearch mSearch = null;
	/**
	 * Receives Baidu client positions; destroyLoc sets it to null.
	 */
	private MyLocationListenner myListener = new MyLocationListenner();
	/**
	 * Optional sink for resolved addresses; when it is null, results are dropped but teardown
	 * after a successful geocode still happens.
	 */
	private SaveAddrInfoInterface mSaveAddrInterface;

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public int getStatus() {
		return status;
	}

	public int getTimeToFirstFix() {
		return timeToFirstFix;
	}

	public int getMaxSatellites() {
		return maxSatellites;
	}

	public Iterable<GpsSatellite> getCurrentSatellites() {
		return currentSatellites;
	}

	public int getGpsStatus() {
		return gpsStatus;
	}

	public void stopUpdates() {
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.removeGpsStatusListener(this);
		}
	}

	/**
	 * Registers again with the current matchingProvider at a lower rate than construction: a
	 * minimum interval of 30000 ms and minimum distance of 100 m, instead of 15000 ms and 5 m.
	 */
	public void restartUpdates() {
		if (locationManager != null) {
			locationManager.requestLocationUpdates(matchingProvider, 30000, 100, this);
			locationManager.addGpsStatusListener(this);
		}
	}

	/**
	 * Adds a listener that receives forwarded location callbacks.
	 * 
	 * @param listener
	 */
	public void registerLocationListener(LocationListener listener) {
		// Needs the list the constructor creates only when a location manager was obtained; an
		// equal listener already present is not added twice, so it is not called twice per event.
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	public void unRegisterLocationListener(LocationListener listener) {
		listeners.remove(listener);
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public Location getLastKnownLocation() {
		return mL;
	}

	/**
	 * The context passed on the first call is kept for the life of the instance; contexts passed
	 * later are ignored.
	 */
	public static SiyuGpsTools getInstance(Context context) {
		if (mGps == null) {
			mGps = new SiyuGpsTools(context);
		}
		return mGps;
	}

	private SiyuGpsTools(Context context) {
		mContext = context;
		try {
			locationManager = (LocationManager) context
					.getSystemService(Context.LOCATION_SERVICE);
			// Without a location manager, the platform path is skipped and the Baidu client is the
			// only source.
			if (locationManager != null) {
				listeners = new ArrayList<LocationListener>(3);
				criteria = new Criteria();
				// 设置定位精确度 Criteria.ACCURACY_COARSE比较粗略，Criteria.ACCURACY_FINE则比较精细
				criteria.setAccuracy(Criteria.ACCURACY_FINE);
				// 设置对电源的需求
				criteria.setPowerRequirement(Criteria.POWER_MEDIUM);
				// 设置是否需要海拔
				criteria.setAltitudeRequired(false);
				// 设置是否要求速度
				criteria.setSpeedRequired(false);
				// 设置是否允许运营商收费
				criteria.setCostAllowed(true);
				// With enabledOnly true, only enabled providers matching the fine-accuracy
				// criteria are considered; when none is enabled the result is null and GPS is
				// used.
				matchingProvider = locationManager.getBestProvider(criteria,
						true);
				if (matchingProvider == null)
					matchingProvider = LocationManager.GPS_PROVIDER;

				locationManager.addGpsStatusListener(this);
				mL = locationManager.getLastKnownLocation(matchingProvider);

				// A cached fix decides the path: with one, coordinates are seeded and platform
				// updates start; without one, the Baidu client starts instead, so normally only
				// one source feeds positions.
				if (mL != null) {
					latitude = mL.getLatitude();
					longitude = mL.getLongitude();
					WhisperLog.d("jackey_log", "start GPS service");
					locationManager.requestLocationUpdates(matchingProvider,
							15000, 5, this);
				} else {
					WhisperLog.d("jackey_log", "start baidu service1");
					getBaiduGps();
				}
			} else {
				WhisperLog.d("jackey_log", "start baidu service2");
				getBaiduGps();
			}

			// The map manager and search are set up on every path, because both position sources
			// end in reverse geocoding through mSearch.
			mBMapMan = new BMapManager(mContext);
			mBMapMan.init("YOUR_BAIDU_MAP_KEY", null);

			mSearch = new MKSearch();
			// Only the address callback acts; the other search results are just logged.
			mSearch.init(mBMapMan, new MKSearchListener() {

				@Override
				public void onGetWalkingRouteResult(MKWalkingRouteResult result,
						int iError) {
					WhisperLog.d("jackey_log", "onGetWalkingRouteResult");
				}

				@Override
				public void onGetTransitRouteResult(
						MKTransitRouteResult result, int iError) {
					WhisperLog.d("jackey_log", "onGetTransitRouteResult");
				}

				@Override
				public void onGetSuggestionResult(MKSuggestionResult result,
						int iError) {
					WhisperLog.d("jackey_log", "onGetSuggestionResult");
				}

				@Override
				public void onGetPoiResult(MKPoiResult result, int type,
						int iError) {
					WhisperLog.d("jackey_log", "onGetPoiResult");
				}

				@Override
				public void onGetPoiDetailSearchResult(int type, int iError) {
					WhisperLog.d("jackey_log", "onGetPoiDetailSearchResult");
				}

				@Override
				public void onGetDrivingRouteResult(MKDrivingRouteResult result,
						int iError) {
					WhisperLog.d("jackey_log", "onGetDrivingRouteResult");
				}

				@Override
				public void onGetBusDetailResult(MKBusLineResult result,
						int iError) {
					WhisperLog.d("jackey_log", "onGetBusDetailResult");
				}

				@Override
				public void onGetAddrResult(MKAddrInfo res, int error) {
					WhisperLog.d("jackey_log", "onGetAddrResult");
					// A nonzero error code leaves tracking running, so a later position triggers
					// another geocode.
					if (error != 0) {
						WhisperLog.d("jackey_log", "onGetAddrResult error");
					} else {
						// Saves the coordinates held at callback time, which can be newer than the
						// point that was geocoded.
						if (mSaveAddrInterface != null && !TextUtils.isEmpty(res.strAddr))
							mSaveAddrInterface.saveAddr(mContext,latitude,longitude,res.strAddr,res.addressComponents.city,res.addressComponents.province);

						// Teardown runs on any successful result, even when the address is empty
						// or no interface is set.
						destroyLoc();
						stopUpdates();
					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onLocationChanged(Location location) {
		latitude = location.getLatitude();
		longitude = location.getLongitude();
		WhisperLog.d("jackey_log", "la:" + latitude + " lo:" + longitude);
		mL = location;
		// Forwarding happens before geocoding, in registration order.
		for (int i = 0; i < listeners.size(); i++) {
			LocationListener l = listeners.get(i);
			l.onLocationChanged(location);
		}
		// A zero in either coordinate counts as no position; otherwise degrees become
		// microdegrees, for example 22.5 and 113.25 become 22500000 and 113250000, and the int
		// cast drops any remaining fraction.
		if (latitude != 0.0 && longitude != 0.0) {
			WhisperLog.d("jackey_log", "onLocationChanged - getAddrInfo");
			getAddrInfo((int) (latitude*1E6), (int) (longitude*1E6));
		}
	}

	@Override
	public void onProviderDisabled(String provider) {
		for (int i = 0; i < listeners.size(); i++) {
			LocationListener l = listeners.get(i);
			l.onProviderDisabled(provider);
		}
	}

	@Override
	public void onProviderEnabled(String provider) {
		for (int i = 0; i < listeners.size(); i++) {
			LocationListener l = listeners.get(i);
			l.onProviderEnabled(provider);
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		this.status = status;
		for (int i = 0; i < listeners.size(); i++) {
			LocationListener l = listeners.get(i);
			l.onStatusChanged(provider, status, extras);
		}
	}

	@Override
	public void onGpsStatusChanged(int event) {
		// Passing the previous GpsStatus lets the manager update it in place; a null result means
		// no status is available, and the event is ignored.
		mGpsStatus = locationManager.getGpsStatus(mGpsStatus);
		if (mGpsStatus == null)
			return;

		switch (event) {
		case GpsStatus.GPS_EVENT_STARTED:
			gpsStatus = GpsStatus.GPS_EVENT_STARTED;
			break;
		case GpsStatus.GPS_EVENT_STOPPED:
			gpsStatus = GpsStatus.GPS_EVENT_STOPPED;
			break;
		case GpsStatus.GPS_EVENT_FIRST_FIX:
			timeToFirstFix = mGpsStatus.getTimeToFirstFix();
			break;
		case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
			maxSatellites = mGpsStatus.getMaxSatellites();
			currentSatellites = mGpsStatus.getSatellites();
			Iterator<GpsSatellite> iters = mGpsStatus.getSatellites()
					.iterator();
			// Counts the reported satellites, stopping after maxSatellites + 1 entries; fewer than
			// three selects the network provider, otherwise GPS, which takes effect only on
			// restartUpdates.
			int count = 0;
			while (iters.hasNext() && count <= maxSatellites) {
				count++;
				iters.next();
			}
			// 卫星太少时改用网络定位
			if (count < 3)
				matchingProvider = LocationManager.NETWORK_PROVIDER;
			else 
				matchingProvider = LocationManager.GPS_PROVIDER;
			break;
		}
	}

	/**
	 * Positions then arrive on myListener every 15000 ms in bd09ll coordinates; the client's
	 * cached location only seeds the fields and does not trigger geocoding.
	 */
	private void getBaiduGps() {
		mLocClient = new LocationClient(mContext);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(15000);
		mLocClient.setLocOption(option);
		mLocClient.start();

		BDLocation mBDLocation = mLocClient.getLastKnownLocation();
		if (mBDLocation != null) {
			latitude = mBDLocation.getLatitude();
			longitude = mBDLocation.getLongitude();
		}
	}

	/**
	 * Takes latitude and longitude in microdegrees. Both zero selects a fixed default point, which
	 * callers reach only when both values are under one microdegree in size, since they skip exact
	 * zeros. After destroyLoc has cleared mSearch, the request is dropped.
	 */
	private void getAddrInfo(int wei, int jing) {
		WhisperLog.d("jackey_log", "start reverseGeocode : " + wei + " - " + jing);
		GeoPoint ptCenter;
		// 无坐标时使用默认位置
		if (wei == 0 && jing == 0 ) {
			ptCenter = new GeoPoint(22546795, 113956639);
		} else
			ptCenter = new GeoPoint(wei, jing);
		if (mSearch != null)
			mSearch.reverseGeocode(ptCenter);
	}

	/***
	 * 接收定位结果消息，并进行反向地理编码
	 * */
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null location is ignored.
			if (location == null) {
			} else {
				latitude = location.getLatitude();
				longitude = location.getLongitude();
				WhisperLog.d("jackey_log", "la:" + latitude + " lo:" + longitude);
				if (latitude != 0.0 && longitude != 0.0) {
					WhisperLog.d("jackey_log", "onReceiveLocation - getAddrInfo");
					getAddrInfo((int) (latitude*1E6), (int) (longitude*1E6));
				}
			}
		}

		@Override
		public void onReceivePoi(BDLocation arg0) {

		}
	}

	/**
	 * Releases only the Baidu objects; platform updates keep running unless stopUpdates is also
	 * called, and a second call finds everything null and does nothing.
	 */
	public void destroyLoc() {

		if (mBMapMan != null) {
			mBMapMan.destroy();
			mBMapMan = null;
		}

		mSearch = null;
		
		if (mLocClient != null) {
			mLocClient.unRegisterLocationListener(myListener);
			mLocClient.stop();
			myListener = null;
			mLocClient = null;
		}

	}

	public SaveAddrInfoInterface getmGetAddr() {
		return mSaveAddrInterface;
	}

	public void setmGetAddr(SaveAddrInfoInterface mGetAddr) {
		this.mSaveAddrInterface = mGetAddr;
	}

	/**
	 * Receives the resolved address together with the city and province from the geocode result.
	 */
	public interface SaveAddrInfoInterface {
		public void saveAddr(Context context,double mLatitude, double mLongitude, String address, String city, String province);
	}

}
