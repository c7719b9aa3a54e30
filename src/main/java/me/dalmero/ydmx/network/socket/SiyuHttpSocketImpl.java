/*
 * Lazily creates one instance that uses a SocksSocketFactory to connect sockets to a fixed server.
 * sent writes a request and reads until a whole ASN.1 packet has arrived. It returns status 0 with
 * the bytes, -1 on I/O or protocol error, or -2 for a null socket. When isColse is true, the
 * socket is closed afterwards.
 */
package me.dalmero.ydmx.network.socket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.Socket;

import me.dalmero.ydmx.network.protocol.AsnProtocolTools;
import me.dalmero.ydmx.network.protocol.ResultPacket;
import me.dalmero.ydmx.utils.WhisperLog;

public class SiyuHttpSocketImpl implements ISiyuHttpSocket {

	private SocksSocketFactory ssf = SocksSocketFactory.getInstance(
			"chat-server.example", 18000);
	private static SiyuHttpSocketImpl instance;

	public static SiyuHttpSocketImpl getInstance() {
		if (instance == null) {
			instance = new SiyuHttpSocketImpl();
		}
		return instance;
	}

	private SiyuHttpSocketImpl() {
	}

	@Override
	public Socket getConnectedSock(Socket sock) {
		try {
			sock = ssf.connectSocket(
					sock,
					"chat-server.example",
					18000,
					30000);
			sock.setSoTimeout(30000);
		} catch (IOException e) {
			e.printStackTrace();
			SocksAddress address = new SocksAddress(
					"chat-server.example",
					18000);
			ssf.setAddress(address);
		}
		return sock;
	}

	@Override
	public ResultPacket sent(Socket network,
			byte[] msg,
			boolean isColse) {

		OutputStream os = null;
		InputStream is = null;
		ResultPacket result = new ResultPacket();
		if (network == null) {
			result.setResult_status(-2);
			result.setResult_content("network is null".getBytes());
			return result;
		}
		try {
			WhisperLog.d("NETWORK", "Star Send msg");

			if (network.isOutputShutdown() || network.isInputShutdown()) {
				result.setResult_status(-1);
				result.setResult_content("network error".getBytes());
				return result;
			}
			os = network.getOutputStream();
			is = network.getInputStream();

			os.write(msg);
			os.flush();
			WhisperLog.i("NETWORK", "Have Sent msg, msg_len: " + msg.length + " bytes");
			int ret = -1;
			byte[] rsp_msg = null;
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] r_msg = new byte[1024];
			while (true) {

				int len = is.read(r_msg, 0, r_msg.length);
				if (len != -1) {
					WhisperLog.i("NETWORK", "Have read " + len + " bytes");
					bos.write(r_msg, 0, len);
					// The check runs again on all bytes gathered so far. A positive result means a
					// whole packet, zero means keep reading, and a negative result means the data
					// can't be parsed, which becomes an IOException.
					ret = AsnProtocolTools.is_pkg_complete(bos.toByteArray());
					if (ret > 0) { // 成功，读取到完成包
						rsp_msg = bos.toByteArray();
						bos.flush();
						bos.close();
						break; // 成功获取到完整的包
					} else if (ret == 0) { // 继续读
					} else { // 失败，无法判断
						throw new IOException();
					}
				}
				// If the stream ends (len -1) before a complete packet arrives, the loop stops
				// with an error instead of spinning.
				if (len < 0 && ret <= 0) { // 网络错误
					WhisperLog.i("NETWORK", "Net error, len: " + len + "; ret : " + ret);
					throw new IOException();
				}
			}
			WhisperLog.i("NETWORK", "Get a complete rsp msg, msg_len: " + rsp_msg.length);
			result.setResult_status(0);
			result.setResult_content(rsp_msg);
			return result;
		} catch (IOException e) {
			e.printStackTrace();
			result.setResult_status(-1);
			result.setResult_content("network error".getBytes());
			return result;
		} finally {
			try {
				// This block also runs after the early returns. If isColse is false, the socket
				// and its streams stay open for reuse.
				if (isColse) {
					if (os != null) {
						os.close();
					}
					if (is != null) {
						is.close();
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (isColse) {
				colseConn(network);
			}
		}
	}

	@Override
	public synchronized void colseConn(Socket sock) {
		if (sock != null) {
			try {
				sock.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean isReConn(Socket sock) {
		// A null socket counts as not connected.
		return sock != null ? sock.isConnected() : false;
	}

}
