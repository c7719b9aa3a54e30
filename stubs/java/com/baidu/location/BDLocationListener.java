// Stand-in for the Baidu location SDK (a device service): receiver of LocationClient's fixes.
package com.baidu.location;

public interface BDLocationListener {
	public void onReceiveLocation(BDLocation location);

	public void onReceivePoi(BDLocation poiLocation);
}
