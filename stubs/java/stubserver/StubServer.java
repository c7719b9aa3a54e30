// Stand-in replacement of the app's server (stub): listens on port 18000 of the address the app's
// host names resolve to (127.0.0.1 by the project's hosts file), splits packets as the app frames
// them, decodes each YdmxMsg, answers from Handlers, keeps the long connections (binding,
// heartbeats, pushed chat data) and serves the update file over http.
package stubserver;

import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.asn1.BERDecoder;
import com.ibm.asn1.DEREncoder;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigInteger;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import me.dalmero.ydmx.network.protocol.AsnProtocolTools;
import me.dalmero.ydmx.network.protocol.PKTS;
import me.dalmero.ydmx.network.protocol.YdmxMsg;
import me.dalmero.ydmx.network.protocol.easechat.ChatData;
import me.dalmero.ydmx.network.protocol.easechat.EaseChatPkt;
import me.dalmero.ydmx.network.protocol.easechat.ReqEaseChatHeartBeat;
import me.dalmero.ydmx.network.protocol.easechat.ReqTransChatData;

public final class StubServer {

	public static final int PORT = 18000;
	static final int HEARTBEAT = -2147465645, HEARTBEAT_RSP = -2147465644;
	static final int TRANS_CHAT = -2147465633, TRANS_CHAT_RSP = -2147465632;

	static final State state = new State();
	/** Bound long connections by uid. */
	static final Map<Integer, Conn> online = new HashMap<>();
	private static ServerSocket listener;
	private static ScheduledExecutorService timer;
	private static ScheduledFuture<?> beat;
	/** Under the app's 30 s read timeout on the long connection. */
	private static int heartbeatSeconds = 20;

	private StubServer() {
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("stub server listening on " + host().getHostAddress() + ":" + PORT);
		Thread.currentThread().join();
	}

	/** Starts once per JVM (daemon threads) and returns when listening. */
	public static synchronized void start() throws IOException {
		if (listener != null)
			return;
		state.load(new File(System.getProperty("stubserver.data", "stubs/stubserver-data.properties")));
		ServerSocket ss = new ServerSocket();
		try {
			ss.bind(new InetSocketAddress(host(), PORT));
		} catch (BindException e) {
			// Already served by another instance of this class (another class loader in this JVM).
			ss.close();
			return;
		}
		listener = ss;
		daemon(() -> {
			while (true) {
				try {
					Conn c = new Conn(listener.accept());
					daemon(c::run);
				} catch (IOException e) {
					return;
				}
			}
		});
		timer = Executors.newSingleThreadScheduledExecutor(r -> {
			Thread t = new Thread(r, "stubserver-heartbeat");
			t.setDaemon(true);
			return t;
		});
		setHeartbeatSeconds(heartbeatSeconds);
		startHttp();
	}

	/** Test hook: the interval of the heartbeats sent on long connections. */
	public static synchronized void setHeartbeatSeconds(int seconds) {
		heartbeatSeconds = seconds;
		if (timer == null)
			return;
		if (beat != null)
			beat.cancel(false);
		beat = timer.scheduleAtFixedRate(StubServer::heartbeat, seconds, seconds, TimeUnit.SECONDS);
	}

	/** Where the app's host names lead (the hosts file; another loopback address keeps JVMs apart), else loopback. */
	static InetAddress host() {
		try {
			return InetAddress.getByName("chat-server.example");
		} catch (java.net.UnknownHostException e) {
			return InetAddress.getLoopbackAddress();
		}
	}

	private static void daemon(Runnable r) {
		Thread t = new Thread(r, "stubserver");
		t.setDaemon(true);
		t.start();
	}

	private static void startHttp() throws IOException {
		int port = state.confInt("http.port");
		if (port <= 0)
			return;
		HttpServer http = HttpServer.create(new InetSocketAddress(host(), port), 0);
		http.createContext("/", ex -> {
			String name = state.conf("app.file");
			byte[] body = ex.getRequestURI().getPath().equals("/" + name) ? state.file("app.file") : null;
			ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null)
				ex.getResponseBody().write(body);
			ex.close();
		});
		http.setExecutor(null);
		http.start();
	}

	static String updateUrl() {
		return "http://" + host().getHostAddress() + ":" + state.confInt("http.port") + "/" + state.conf("app.file");
	}

	private static void heartbeat() {
		Conn[] conns;
		synchronized (state) {
			conns = online.values().toArray(new Conn[0]);
		}
		for (Conn c : conns)
			c.heartbeat();
	}

	/** Hands chat data to the user's long connection, or keeps it until the user connects. */
	static void deliver(int uid, ChatData data) {
		Conn c = online.get(uid);
		if (c != null)
			c.push(data);
		else
			state.queue(uid).add(data);
	}

	static YdmxMsg wrap(int choiceId, Object body, BigInteger seq) {
		fill(body);
		EaseChatPkt pkt = new EaseChatPkt();
		pkt.choiceId = choiceId;
		try {
			EaseChatPkt.class.getField(body.getClass().getSimpleName().toLowerCase()).set(pkt, body);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		YdmxMsg m = new YdmxMsg();
		m.destid = m.srcid = m.ver = BigInteger.ZERO;
		m.seq = seq;
		m.auth = new byte[0];
		m.body.choiceId = PKTS.EASECHATPKT_CID;
		m.body.easechatpkt = pkt;
		return m;
	}

	/** Gives every unset INTEGER / OCTET STRING of a value to send 0 / empty, down nested values. */
	static void fill(Object o) {
		if (o instanceof Vector) {
			for (Object e : (Vector<?>) o)
				fill(e);
			return;
		}
		for (Field f : o.getClass().getFields()) {
			if (Modifier.isStatic(f.getModifiers()))
				continue;
			try {
				Object v = f.get(o);
				if (v == null && f.getType() == BigInteger.class)
					f.set(o, BigInteger.ZERO);
				else if (v == null && f.getType() == byte[].class)
					f.set(o, new byte[0]);
				else if (v == null && ASN1Type.class.isAssignableFrom(f.getType()))
					f.set(o, v = f.getType().getConstructor().newInstance());
				if (v instanceof ASN1Type)
					fill(v);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** One client connection: short request/answer exchanges, or a long one once bound to a uid. */
	static final class Conn {
		final Socket socket;
		int uid;
		private int seq, heartbeatSeq;
		private boolean heartbeatOpen;
		private final TreeMap<Integer, ChatData> unacked = new TreeMap<>();

		Conn(Socket socket) {
			this.socket = socket;
		}

		void run() {
			try (Socket s = socket) {
				InputStream in = s.getInputStream();
				ByteArrayOutputStream buf = new ByteArrayOutputStream();
				byte[] chunk = new byte[8192];
				int n;
				while ((n = in.read(chunk)) > 0) {
					buf.write(chunk, 0, n);
					byte[] all = buf.toByteArray();
					int len;
					while ((len = AsnProtocolTools.is_pkg_complete(all)) > 0) {
						if (!handle(Arrays.copyOf(all, len)))
							return;
						all = Arrays.copyOfRange(all, len, all.length);
					}
					if (len < 0)
						return;
					buf.reset();
					buf.write(all);
				}
			} catch (IOException e) {
				// connection dropped
			} finally {
				unbind();
			}
		}

		private boolean handle(byte[] packet) throws IOException {
			YdmxMsg msg = new YdmxMsg();
			try {
				msg.decode(new BERDecoder(packet));
			} catch (ASN1Exception | RuntimeException e) {
				return false;
			}
			EaseChatPkt p = msg.body.easechatpkt;
			if (p == null)
				return false;
			if (p.choiceId == HEARTBEAT_RSP || p.choiceId == TRANS_CHAT_RSP) {
				synchronized (state) {
					if (p.choiceId == HEARTBEAT_RSP && msg.seq.intValue() == heartbeatSeq)
						heartbeatOpen = false;
					unacked.remove(msg.seq.intValue());
				}
				return true;
			}
			Object rsp;
			synchronized (state) {
				rsp = Handlers.handle(this, msg);
				if (rsp == null)
					return false;
				YdmxMsg out = wrap(p.choiceId + 1, rsp, msg.seq);
				out.destid = msg.srcid;
				out.srcid = msg.destid;
				out.ver = msg.ver;
				send(out);
				if (uid != 0)
					flushPending();
			}
			return true;
		}

		/** Makes this the user's long connection. */
		void bind(int uid) {
			if (this.uid != 0)
				online.remove(this.uid, this);
			Conn old = online.put(uid, this);
			if (old != null && old != this)
				old.close();
			this.uid = uid;
		}

		private void flushPending() {
			java.util.Deque<ChatData> q = state.queue(uid);
			while (!q.isEmpty())
				push(q.poll());
		}

		private void unbind() {
			synchronized (state) {
				if (uid != 0 && online.get(uid) == this) {
					online.remove(uid);
					for (ChatData d : unacked.descendingMap().values())
						state.queue(uid).addFirst(d);
				}
				unacked.clear();
			}
		}

		void push(ChatData data) {
			synchronized (state) {
				ReqTransChatData req = new ReqTransChatData();
				req.fromuid = data.from;
				req.touid = data.to;
				req.chatdata = data;
				unacked.put(++seq, data);
				send(wrap(TRANS_CHAT, req, BigInteger.valueOf(seq)));
			}
		}

		void heartbeat() {
			synchronized (state) {
				if (heartbeatOpen) {
					close();
					return;
				}
				ReqEaseChatHeartBeat req = new ReqEaseChatHeartBeat();
				req.uid = BigInteger.valueOf(uid);
				heartbeatOpen = true;
				heartbeatSeq = ++seq;
				send(wrap(HEARTBEAT, req, BigInteger.valueOf(heartbeatSeq)));
			}
		}

		private void send(YdmxMsg m) {
			DEREncoder enc = new DEREncoder();
			try {
				m.encode(enc);
				OutputStream out = socket.getOutputStream();
				out.write(enc.toByteArray());
				out.flush();
			} catch (ASN1Exception | IOException e) {
				close();
			}
		}

		void close() {
			try {
				socket.close();
			} catch (IOException e) {
				// already closed
			}
		}
	}
}
