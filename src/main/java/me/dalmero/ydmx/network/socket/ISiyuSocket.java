/*
 * Lifecycle of a long-lived socket: open, read, send, close and status.
 */
package me.dalmero.ydmx.network.socket;

public interface ISiyuSocket {
	/**
	 * 打开连接
	 */
	void openConnect();
	void read();
	
	void sent(byte[] chatMsg);
	/**
	 * 释放资源
	 */
	void colseSocket();
	/**
	 * 判断网络是否是连接
	 */
	boolean isSocketConnection();
}
