package me.dalmero.ydmx.network.socket;

/**
 * Host and port of a server.
 */
public class SocksAddress {

	private final String host;
	private final int port;

	public SocksAddress(String host, int port) {
		this.host = host;
		this.port = port;
	}
}
