// Stand-in for the Baidu map SDK: receiver of BMapManager's network and key-check states.
package com.baidu.mapapi;

public interface MKGeneralListener {
	public void onGetNetworkState(int iError);

	public void onGetPermissionState(int iError);
}
