// Stand-in for the Baidu search SDK: a reverse-geocoding result, filled from an android.location.Address.
package com.baidu.mapapi.search;

public class MKAddrInfo {
	public String strAddr = "";
	public AddressComponent addressComponents = new AddressComponent();

	public static class AddressComponent {
		public String city = "";
		public String province = "";
	}
}
