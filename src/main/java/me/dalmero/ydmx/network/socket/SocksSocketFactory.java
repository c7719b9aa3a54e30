package me.dalmero.ydmx.network.socket;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.HashMap;

/**
 * Opens TCP connections, one factory per server address. No proxy is used: connections go
 * straight to the host and port given.
 */
public class SocksSocketFactory {

	private static final HashMap<String, SocksSocketFactory> sFactories = new HashMap<String, SocksSocketFactory>();

	private SocksAddress address;

	private SocksSocketFactory(SocksAddress address) {
		this.address = address;
	}

	public static synchronized SocksSocketFactory getInstance(String host, int port) {
		String key = host + ":" + port;
		SocksSocketFactory factory = sFactories.get(key);
		if (factory == null) {
			factory = new SocksSocketFactory(new SocksAddress(host, port));
			sFactories.put(key, factory);
		}
		return factory;
	}

	/** Replaces the server address this factory stands for. */
	public void setAddress(SocksAddress address) {
		this.address = address;
	}

	/**
	 * Returns sock if it is still connected, else a new socket connected to host:port within
	 * timeout ms.
	 */
	public Socket connectSocket(Socket sock, String host, int port, int timeout) throws IOException {
		if (sock != null && sock.isConnected() && !sock.isClosed()) {
			return sock;
		}
		Socket socket = new Socket();
		try {
			socket.connect(new InetSocketAddress(host, port), timeout);
		} catch (IOException e) {
			socket.close();
			throw e;
		}
		return socket;
	}
}
