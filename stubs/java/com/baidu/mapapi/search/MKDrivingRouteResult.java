// Stand-in for the Baidu search SDK: a result type of MKSearchListener that no search here delivers.
package com.baidu.mapapi.search;

public class MKDrivingRouteResult {
}
