// Stand-in for the Baidu search SDK: receiver of MKSearch's results (only addresses are searched here).
package com.baidu.mapapi.search;

public interface MKSearchListener {
	public void onGetAddrResult(MKAddrInfo res, int error);

	public void onGetWalkingRouteResult(MKWalkingRouteResult result, int iError);

	public void onGetTransitRouteResult(MKTransitRouteResult result, int iError);

	public void onGetSuggestionResult(MKSuggestionResult result, int iError);

	public void onGetPoiResult(MKPoiResult result, int type, int iError);

	public void onGetPoiDetailSearchResult(int type, int iError);

	public void onGetDrivingRouteResult(MKDrivingRouteResult result, int iError);

	public void onGetBusDetailResult(MKBusLineResult result, int iError);
}
