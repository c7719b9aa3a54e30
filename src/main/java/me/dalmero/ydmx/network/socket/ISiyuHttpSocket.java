/*
 * Contract for request-response sockets: connect a socket, send one message and get a ResultPacket
 * back, close it, and check the connection.
 */
package me.dalmero.ydmx.network.socket;

import java.net.Socket;

import me.dalmero.ydmx.network.protocol.ResultPacket;

public interface ISiyuHttpSocket {
	/**
	 * 创建连接
	 */
	Socket getConnectedSock(Socket sock);

	/**
	 * 发送数据
	 */
	ResultPacket sent(Socket sock, byte[] msg, boolean isColse);

	/**
	 * 关闭连接
	 */
	void colseConn(Socket sock);

	/**
	 * 判断是否连接着
	 */
	boolean isReConn(Socket sock);
}
