/*
 * Exercises the chat, contact and notice screens against the stub chat server. Other users are
 * played by Peer objects that speak the app's own protocol. register or login makes a user, and
 * call sends one request of a given message type on a short connection under a peer's auth. Link
 * holds a peer's long connection, acknowledges the chat data and heartbeats pushed to it, and
 * queues everything it decodes. Each test starts and ends by dropping the app's long-connection
 * singleton. runStartedServices stands in for the system starting WhisperService, so tests run the
 * services and then idle until lc reports a connection.
 */
package me.dalmero.ydmx.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.PopupWindow;
import android.content.Intent;
import android.view.View;
import android.view.ContextMenu;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ListView;

import com.ibm.asn1.BERDecoder;
import com.ibm.asn1.DEREncoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.Socket;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import com.galdalio.broadcaster.VoiceRecord;

import me.dalmero.ydmx.fragment.ChatFromFragment;
import me.dalmero.ydmx.fragment.ContentFragment;

import me.dalmero.ydmx.AppTestBase;
import me.dalmero.ydmx.R;
import me.dalmero.ydmx.network.protocol.AsnProtocolTools;
import me.dalmero.ydmx.network.protocol.ChatHeartBeatPacket;
import me.dalmero.ydmx.network.protocol.RstChatPacket;
import me.dalmero.ydmx.network.protocol.TransChatDataPacket;
import me.dalmero.ydmx.network.protocol.YdmxMsg;
import me.dalmero.ydmx.network.protocol.easechat.ChatData;
import me.dalmero.ydmx.network.protocol.easechat.EaseChatDataInfo;
import me.dalmero.ydmx.network.protocol.easechat.EaseChatDataInfoList;
import me.dalmero.ydmx.network.protocol.easechat.ReqAddNotice;
import me.dalmero.ydmx.network.protocol.easechat.ReqAddTopicV5;
import me.dalmero.ydmx.network.protocol.easechat.RspAddTopicV5;
import me.dalmero.ydmx.network.protocol.easechat.ReqApplyChat;
import me.dalmero.ydmx.network.protocol.easechat.ReqChatV2;
import me.dalmero.ydmx.network.protocol.easechat.RspChatV2;
import me.dalmero.ydmx.network.protocol.easechat.ReqEaseChatConnSvrV2;
import me.dalmero.ydmx.network.protocol.easechat.ReqThirdPartyLogin;
import me.dalmero.ydmx.network.protocol.easechat.ReqUploadHeadPic;
import me.dalmero.ydmx.network.protocol.easechat.RspEaseChatHeartBeat;
import me.dalmero.ydmx.network.protocol.easechat.RspThirdPartyLogin;
import me.dalmero.ydmx.network.protocol.easechat.RspTransChatData;
import me.dalmero.ydmx.network.socket.SiyuSocketImpl;
import me.dalmero.ydmx.network.socket.SocksSocketFactory;
import me.dalmero.ydmx.service.WhisperService;
import me.dalmero.ydmx.sqlite.o.ChatListOperate;
import me.dalmero.ydmx.sqlite.o.FriendListOperate;
import me.dalmero.ydmx.sqlite.o.SysNoticeOperate;
import me.dalmero.ydmx.sqlite.t.ChatInfo;
import me.dalmero.ydmx.sqlite.t.ChatRecordInfo;
import me.dalmero.ydmx.utils.SharedPreferencesTools;
import me.dalmero.ydmx.utils.SiyuTools;

/** Chats, contacts and notices between the app's user and another user of the server. */
public class ChatJobsTest extends AppTestBase {

	/** A user of the stub server. */
	public static final class Peer {
		/**
		 * uid and auth come from the server's login answer; packet writes auth into a message so
		 * that it is sent as this peer.
		 */
		public final int uid;
		public final String auth, nick;

		Peer(int uid, String auth, String nick) {
			this.uid = uid;
			this.auth = auth;
			this.nick = nick;
		}
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** A new user, registered the way the app's QQ registration does it. */
	public static Peer register(String nick) {
		// The nanoTime suffix gives each registration a fresh username. The request goes with a
		// null peer, so it carries the app's own bytes unchanged.
		ReqThirdPartyLogin req = new ReqThirdPartyLogin();
		req.username = ("qq" + System.nanoTime()).getBytes();
		req.type = BigInteger.valueOf(2);
		req.nick = nick.getBytes();
		RspThirdPartyLogin rsp = (RspThirdPartyLogin) call(null, -2147465479, req);
		return new Peer(rsp.uid.intValue(), new String(rsp.auth), nick);
	}

	/** A new user, logged in on the app. */
	public static Peer login(String nick) {
		// The nick gets at most five extra digits, for example "me" plus 12345, and the app then
		// stores this peer as its logged-in user.
		Peer p = register(nick + System.nanoTime() % 100000);
		SiyuTools.login(p.uid, p.auth, p.nick, BigInteger.ZERO, "qq", "", 2, app());
		return p;
	}

	/** The app's packet of a request, carried under the peer's auth (null: as the app). */
	public static byte[] packet(Peer as, int type, Object req) {
		// The app encodes the request under its own session. To act as another peer, the message
		// is BER-decoded into YdmxMsg, its auth is replaced, and it is DER-encoded again. Any
		// failure becomes an AssertionError, so the test fails instead of sending a half-built
		// packet.
		byte[] b = AsnProtocolTools.getEasechatMsgByType(type, req, app());
		if (as == null)
			return b;
		try {
			YdmxMsg m = new YdmxMsg();
			m.decode(new BERDecoder(b));
			m.auth = as.auth.getBytes();
			DEREncoder enc = new DEREncoder();
			m.encode(enc);
			return enc.toByteArray();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** A request of the peer on a short connection; the decoded answer. */
	public static Object call(Peer as, int type, Object req) {
		return exchange(packet(as, type, req));
	}

	/** The peer's chat request as the app builds it: one item of a type. */
	public static Object chat(Peer from, Peer to, int type, byte[] data, int revint) {
		return chat(from, to, -1, type, data, revint);
	}

	/** The same, first of a chat from a balloon of the receiver (topic -1: none). */
	public static Object chat(Peer from, Peer to, int topic, int type, byte[] data, int revint) {
		// commentid and replyid of -1 mean none. With a topic, firstchat is 1 and topicuid is the
		// receiver's uid; without one, both are -1 and 0. For example, topic 42 gives firstchat 1,
		// topicid 42 and topicuid to.uid. The request travels inside an RstChatPacket, and the
		// decoded answer is returned; the blocking test reads getReq_trans_data from it as an
		// RspChatV2.
		ReqChatV2 req = new ReqChatV2();
		req.commentid = req.replyid = BigInteger.valueOf(-1);
		req.firstchat = BigInteger.valueOf(topic < 0 ? 0 : 1);
		req.topicid = BigInteger.valueOf(topic);
		req.topicuid = BigInteger.valueOf(topic < 0 ? -1 : to.uid);
		req.fromuid = BigInteger.valueOf(from.uid);
		req.fromnick = from.nick.getBytes();
		req.touid = BigInteger.valueOf(to.uid);
		req.tonick = to.nick.getBytes();
		req.chatdata = chatData(type, data, revint);
		RstChatPacket p = new RstChatPacket();
		p.setRsp_trans_data(req);
		return call(from, -2147465521, p);
	}

	public static ChatData chatData(int type, byte[] data, int revint) {
		// Builds one item of the given type and fills every other numeric field with -1 and every
		// byte field with an empty array, so only that single item carries content; item() reads
		// it back as element 0.
		EaseChatDataInfo i = new EaseChatDataInfo();
		i.type = BigInteger.valueOf(type);
		i.data = data;
		i.revint = BigInteger.valueOf(revint);
		i.revstr = new byte[0];
		ChatData d = new ChatData();
		d.chatdatalist = new EaseChatDataInfoList();
		d.chatdatalist.add(i);
		d.createtimes = d.createtimeus = d.from = d.to = BigInteger.valueOf(-1);
		d.revint0 = d.revint1 = d.revint2 = d.revint3 = BigInteger.valueOf(-1);
		d.fromnick = d.tonick = d.revstr0 = d.revstr1 = d.revstr2 = d.revstr3 = new byte[0];
		return d;
	}

	/** A second long connection, of the peer, built from the app's protocol and socket classes. */
	public static final class Link implements AutoCloseable {
		/**
		 * The socket comes from the app's own SocksSocketFactory, and received is filled by the
		 * reader thread and drained by next.
		 */
		final Socket socket;
		final BlockingQueue<Object> received = new LinkedBlockingQueue<>();

		public Link(Peer p) throws Exception {
			// The connect timeout is 5000 ms. The connect packet is written before the reader
			// starts, and the daemon thread does not keep the test JVM alive.
			socket = SocksSocketFactory.getInstance("chat.example", 18000).connectSocket(null, "chat.example", 18000,
					5000);
			send(connectPacket(p));
			Thread t = new Thread(this::read);
			t.setDaemon(true);
			t.start();
		}

		/** The request that makes a connection the peer's long connection. */
		static byte[] connectPacket(Peer p) {
			ReqEaseChatConnSvrV2 req = new ReqEaseChatConnSvrV2();
			req.uid = BigInteger.valueOf(p.uid);
			return packet(p, 0x8000470f, req);
		}

		private void send(byte[] b) throws Exception {
			OutputStream out = socket.getOutputStream();
			out.write(b);
			out.flush();
		}

		/**
		 * Bytes are appended to buf, and is_pkg_complete gives the length of a complete leading
		 * packet. Each complete packet is cut off and decoded, and a partial tail stays in buf for
		 * the next read. Pushed chat data and heartbeats are answered with retcode 0 before being
		 * queued, so the server sees them as delivered. Any decoded object is queued. A read of
		 * zero or less, or any exception such as the one close causes, ends the thread.
		 */
		private void read() {
			try {
				InputStream in = socket.getInputStream();
				byte[] buf = new byte[0], chunk = new byte[8192];
				int n;
				while ((n = in.read(chunk)) > 0) {
					int old = buf.length;
					buf = Arrays.copyOf(buf, old + n);
					System.arraycopy(chunk, 0, buf, old, n);
					int len;
					while ((len = AsnProtocolTools.is_pkg_complete(buf)) > 0) {
						Object o = AsnProtocolTools.analysisEasechatMsg(Arrays.copyOf(buf, len));
						buf = Arrays.copyOfRange(buf, len, buf.length);
						if (o instanceof TransChatDataPacket) {
							RspTransChatData ack = new RspTransChatData();
							ack.retcode = BigInteger.ZERO;
							ack.retmsg = new byte[0];
							((TransChatDataPacket) o).setRsp_trans_data(ack);
							// The acknowledgement is built as the app would build it, with a null
							// peer, so it goes out with the app's auth.
							send(packet(null, 0x80004660, o));
						} else if (o instanceof ChatHeartBeatPacket) {
							RspEaseChatHeartBeat rsp = new RspEaseChatHeartBeat();
							rsp.retcode = BigInteger.ZERO;
							rsp.retmsg = new byte[0];
							((ChatHeartBeatPacket) o).setRsp_heart_beat(rsp);
							send(packet(null, 0x80004654, o));
						}
						received.add(o);
					}
				}
			} catch (Exception e) {
				// closed
			}
		}

		/** The next chat data pushed to the peer, or null after 10 s. */
		public ChatData next() throws InterruptedException {
			return next(10);
		}

		/** The next chat data pushed to the peer, or null after some seconds. */
		public ChatData next(int seconds) throws InterruptedException {
			// Heartbeats and other objects are skipped. Each poll waits the full timeout again, so
			// the total wait can exceed seconds when non-chat objects keep arriving.
			while (true) {
				Object o = received.poll(seconds, TimeUnit.SECONDS);
				if (o == null)
					return null;
				if (o instanceof TransChatDataPacket)
					return ((TransChatDataPacket) o).getReq_trans_data().chatdata;
			}
		}

		@Override
		public void close() throws Exception {
			socket.close();
		}
	}

	/**
	 * This is the singleton built fresh before each test; tests idle on its isSocketConnection
	 * until the app is online.
	 */
	SiyuSocketImpl lc;

	@Before
	public void freshLongConnection() throws Exception {
		lc = resetLongConnection();
	}

	@After
	public void closeLongConnection() throws Exception {
		resetLongConnection();
	}

	/**
	 * Closes the app's long connection and drops its singleton, which would keep the application
	 * of an earlier test (Robolectric makes one a test).
	 */
	public static SiyuSocketImpl resetLongConnection() throws Exception {
		// After closing the socket, the private static field instance is nulled through
		// reflection, so the next getInstance builds a new object bound to the current test's
		// application. The method pauses 200 ms before building it.
		SiyuSocketImpl.getInstance(app()).colseSocket();
		Field f = SiyuSocketImpl.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
		Thread.sleep(200);
		return SiyuSocketImpl.getInstance(app());
	}

	/**
	 * Runs the services the app asked for (the long connection), as the system would; a request
	 * repeated before they run (login, then a screen's start) runs once.
	 */
	public static void runStartedServices() {
		// Drains every service intent the app has started, deduplicated by the "flag" extra (-1
		// when absent). For example, login and then a chat screen both asking with the same flag
		// start WhisperService only once. Each start runs create and then startCommand with flags
		// 0 and start id 1.
		Intent i;
		Set<Integer> flags = new HashSet<>();
		while ((i = shadowOf(app()).getNextStartedService()) != null)
			if (flags.add(i.getIntExtra("flag", -1)))
				Robolectric.buildService(WhisperService.class, i).create().startCommand(0, 1);
	}

	ActivityController<MyChatActivity> chatScreen;

	MyChatActivity openChat(Peer me, Peer friend) {
		// The extras are spelled friend_nike and owner_nike, the keys the screen reads. The
		// controller is kept in chatScreen so that tests can recreate or destroy the screen.
		Intent i = new Intent(app(), MyChatActivity.class).putExtra("friend_uid", friend.uid)
				.putExtra("friend_nike", friend.nick).putExtra("owner_uid", me.uid).putExtra("owner_nike", me.nick);
		chatScreen = Robolectric.buildActivity(MyChatActivity.class, i).setup();
		MyChatActivity a = chatScreen.get();
		runStartedServices();
		idleUntil(lc::isSocketConnection);
		return a;
	}

	static ChatRecordInfo record(MyChatActivity chat, int i) {
		ListView lv = chat.findViewById(R.id.lv_chat);
		// Index i counts from the first item after the list's header views, so record 0 is the
		// oldest message shown.
		return (ChatRecordInfo) lv.getItemAtPosition(lv.getHeaderViewsCount() + i);
	}

	static int records(MyChatActivity chat) {
		ListView lv = chat.findViewById(R.id.lv_chat);
		return lv.getAdapter().getCount() - lv.getHeaderViewsCount();
	}

	/** A greeting of the peer to a user about a balloon of theirs (-1: none), as SayHelloActivity sends it. */
	public static void greet(Peer from, Peer to, int topic, String text) {
		// As in chat, topicuid is the receiver's uid only when a topic is given. The fixed
		// province and city are what the notice screen later shows concatenated as HebeiBaoding.
		ReqAddNotice req = new ReqAddNotice();
		req.fromuid = BigInteger.valueOf(from.uid);
		req.fromnick = from.nick.getBytes();
		req.touid = BigInteger.valueOf(to.uid);
		req.commentid = req.replyid = BigInteger.valueOf(-1);
		req.topicid = BigInteger.valueOf(topic);
		req.topicuid = BigInteger.valueOf(topic < 0 ? -1 : to.uid);
		req.province = "Hebei".getBytes();
		req.city = "Baoding".getBytes();
		req.greet = text.getBytes();
		call(from, -2147465453, req);
	}

	static EaseChatDataInfo item(ChatData d) {
		return (EaseChatDataInfo) d.chatdatalist.get(0);
	}

	static void send(MyChatActivity chat, String text) {
		((EditText) chat.findViewById(R.id.et_chat_text)).setText(text);
		chat.findViewById(R.id.btn_chat_sent).performClick();
	}

	@Test
	public void sendTextReachesTheFriend() throws Exception {
		Peer me = login("me"), friend = register("friend");
		MyChatActivity chat = openChat(me, friend);
		// The friend's Link opens before sending, so the friend's connection exists when the
		// server pushes the message. Record state 0 is awaited as the sent state, while a refused
		// message reaches 2 in a later test.
		try (Link link = new Link(friend)) {
			send(chat, "hello");
			ChatData got = link.next();
			assertEquals("hello", new String(item(got).data));
			assertEquals(me.uid, got.from.intValue());
			ChatRecordInfo sent = record(chat, 0);
			idleUntil(() -> sent.getState() == 0);
		}
		String db = SiyuTools.getDB(app());
		// Sending also made the friend a stored contact and put the text into the conversation
		// row's preview.
		assertTrue(FriendListOperate.getInstance(app(), db).isFriendExist(friend.uid, friend.nick));
		List<ChatInfo> rows = new ArrayList<>();
		ChatListOperate.getInstance(app(), db).selectChatList(rows);
		assertEquals("hello", rows.get(0).getRecently_msg());
	}

	/** Opens the app's long connection as the app does (through its service). */
	void connectApp() {
		SiyuTools.startLongConnection(app());
		runStartedServices();
		idleUntil(lc::isSocketConnection);
	}

	public static List<ChatInfo> chatRows() {
		List<ChatInfo> rows = new ArrayList<>();
		ChatListOperate.getInstance(app(), SiyuTools.getDB(app())).selectChatList(rows);
		return rows;
	}

	/** The row view of list position i, bound by the list's adapter. */
	static View row(ListView lv, int i) {
		// Builds a fresh view with a null convertView at the header-offset position; the view is
		// not attached to the list, but clicks on its children run the adapter's listeners.
		return lv.getAdapter().getView(lv.getHeaderViewsCount() + i, null, lv);
	}

	/** Long-presses row i of a list, then picks context menu item id, as the framework does. */
	static void contextMenu(android.app.Activity a, ListView lv, int i, int id) {
		// The long-click listener is called directly. A context menu info with position and id
		// both set to pos is then handed to the screen through a RoboMenuItem that returns it, so
		// onContextItemSelected acts on that row. Item ids are the screen's own; the tests below
		// use 1 to delete and 2 to block.
		int pos = lv.getHeaderViewsCount() + i;
		lv.getOnItemLongClickListener().onItemLongClick(lv, row(lv, i), pos, pos);
		AdapterView.AdapterContextMenuInfo info = new AdapterView.AdapterContextMenuInfo(null, pos, pos);
		a.onContextItemSelected(new RoboMenuItem(id) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return info;
			}
		});
	}

	@Test
	public void conversationListShowsNewMessagesWithUnreadCount() throws Exception {
		Peer me = login("me"), friend = register("friend");
		connectApp();
		MyChatListActivity list = Robolectric.buildActivity(MyChatListActivity.class).setup().get();
		ListView lv = list.findViewById(R.id.lv_list);
		ReqUploadHeadPic head = new ReqUploadHeadPic();
		head.uid = BigInteger.valueOf(friend.uid);
		// The friend uploads a head picture first, so the app has one to fetch from the server
		// when the conversation arrives; type 0 is text.
		head.pic = png();
		call(friend, -2147465463, head);
		chat(friend, me, 0, "are you there".getBytes(), -1);
		idleUntil(() -> count(lv) == 1);
		View row = row(lv, 0);
		assertEquals(friend.nick, ((TextView) row.findViewById(R.id.tv_chat_name)).getText().toString());
		assertEquals("are you there", ((TextView) row.findViewById(R.id.tv_chat_last_content)).getText().toString());
		assertEquals("1", ((TextView) row.findViewById(R.id.tv_chat_num)).getText().toString());
		// a missing head picture is downloaded and kept for the friend
		FriendListOperate friends = FriendListOperate.getInstance(app(), SiyuTools.getDB(app()));
		idleUntil(() -> ("/Siyu/HEAD/" + friend.uid + ".jpg").equals(friends.getHeadPathByUid(friend.uid)));
		// a greeting comes to the notices row, which names who sent it
		greet(friend, me, -1, "hello");
		// The greeting adds a second row, the notices row, which is expected at position 0 with
		// the applicant's nick after a fixed prefix.
		idleUntil(() -> count(lv) == 2);
		assertEquals("聊天申请人:" + friend.nick, text(row(lv, 0), R.id.tv_chat_last_content));
	}

	@Test
	public void openingConversationOrNoticesClearsTheirUnreadCount() throws Exception {
		Peer me = login("me"), friend = register("friend");
		connectApp();
		chat(friend, me, 0, "hi".getBytes(), -1);
		greet(friend, me, -1, "nice balloon");
		SysNoticeOperate notices = SysNoticeOperate.getInstance(app(), SiyuTools.getDB(app()));
		idleUntil(() -> chatRows().size() == 2 && notices.getNoticeCount(1) == 1);
		MyChatListActivity list = Robolectric.buildActivity(MyChatListActivity.class).setup().get();
		ListView lv = list.findViewById(R.id.lv_list);
		// The order of the two rows is not fixed, so the friend's row is located through the
		// stored chat list and the notices row is the other one.
		int friendRow = chatRows().get(0).getFriend_uid() == friend.uid ? 0 : 1;
		lv.performItemClick(row(lv, friendRow), lv.getHeaderViewsCount() + friendRow, 0);
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(MyChatActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(friend.uid, next.getIntExtra("friend_uid", 0));
		assertEquals(friend.nick, next.getStringExtra("friend_nike"));
		// Opening the conversation sets its unread count to 0 in the database before the chat
		// screen even runs.
		assertEquals(0, chatRows().get(friendRow).getNo_read_msg_num());

		lv.performItemClick(row(lv, 1 - friendRow), lv.getHeaderViewsCount() + 1 - friendRow, 0);
		assertEquals(MyNoticeActivity.class.getName(),
				shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		// Opening the notices row moves the single notice from getNoticeCount(1) to
		// getNoticeCount(0).
		assertEquals(0, notices.getNoticeCount(1));
		assertEquals(1, notices.getNoticeCount(0));
	}

	@Test
	public void deletingConversationDropsRowAndHistory() throws Exception {
		Peer me = login("me"), friend = register("friend");
		MyChatActivity chat = openChat(me, friend);
		send(chat, "first");
		idleUntil(() -> chatRows().size() == 1);
		MyChatListActivity list = Robolectric.buildActivity(MyChatListActivity.class).setup().get();
		ListView lv = list.findViewById(R.id.lv_list);
		// Menu item 1 on the conversation removes both the list row and the stored history, so
		// reopening the chat shows no records.
		contextMenu(list, lv, 0, 1);
		assertEquals(0, lv.getAdapter().getCount() - lv.getHeaderViewsCount());
		assertTrue(chatRows().isEmpty());
		assertEquals(0, records(openChat(me, friend)));
	}

	static byte[] png() throws Exception {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		// A blank 64 by 48 bitmap, PNG-encoded at quality 100, serves as the picture in every
		// test.
		Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
		return o.toByteArray();
	}

	static void touch(View v, int action) {
		// The down and up events both carry the current uptime at point (10,10), so the hold time
		// between them is the real time that passed.
		v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, 10, 0));
	}

	@Test
	public void pictureFromGalleryReachesTheFriend() throws Exception {
		Peer me = login("me"), friend = register("friend");
		MyChatActivity chat = openChat(me, friend);
		chat.findViewById(R.id.ibtn_chat_plus).performClick();
		idleUntil(() -> chat.findViewById(R.id.ll_pic_select).getVisibility() == View.VISIBLE);
		chat.findViewById(R.id.iv_chat_photo).performClick();
		// The photo button asks for ACTION_GET_CONTENT with EXTRA_OUTPUT, and the test plays the
		// gallery by writing the PNG to that path before returning RESULT_OK.
		ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
		// the gallery writes the picture where the app asked
		Uri out = pick.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		Files.write(Paths.get(out.getPath()), png());
		try (Link link = new Link(friend)) {
			shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent());
			ChatData got = link.next();
			// Type 1 is a picture, and the sent record's content is the local file path whose
			// bytes must equal the data pushed to the friend.
			assertEquals(1, item(got).type.intValue());
			ChatRecordInfo sent = record(chat, 0);
			assertArrayEquals(Files.readAllBytes(Paths.get(sent.getContent())), item(got).data);
			idleUntil(() -> sent.getState() == 0);
		}
		// The conversation preview for a picture is the fixed placeholder string.
		assertEquals("[图片]", chatRows().get(0).getRecently_msg());
	}

	@Test
	public void heldVoiceReachesTheFriendAndTooShortIsRefused() throws Exception {
		Peer me = login("me"), friend = register("friend");
		MyChatActivity chat = openChat(me, friend);
		// a microphone that delivers in real time: 20 ms a 320-byte frame
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInByteArray(byte[] b, int off, int size, boolean blocking) {
				try {
					Thread.sleep(20);
				} catch (InterruptedException e) {
					return 0;
				}
				return size;
			}
		});
		chat.findViewById(R.id.ibtn_chat_keyboard_voice).performClick();
		View hold = chat.findViewById(R.id.btn_chat_voice);
		assertEquals(View.VISIBLE, hold.getVisibility());
		// A press released at once is too short: a toast is shown and no record is kept, as the
		// final count of 1 confirms.
		touch(hold, MotionEvent.ACTION_DOWN);
		touch(hold, MotionEvent.ACTION_UP);
		assertEquals(chat.getString(R.string.voicelength_too_short), ShadowToast.getTextOfLatestToast());
		try (Link link = new Link(friend)) {
			touch(hold, MotionEvent.ACTION_DOWN);
			TextView seconds = chat.findViewById(R.id.tv_chat_recording);
			// Holding until the label reads 1/60 makes the recording last about one second. The
			// pushed item then has type 2, revint 1, and data that starts with the AMR file
			// header.
			idleUntil(() -> seconds.getText().toString().startsWith("1/60"));
			touch(hold, MotionEvent.ACTION_UP);
			ChatData got = link.next();
			assertEquals(2, item(got).type.intValue());
			assertEquals(1, item(got).revint.intValue());
			assertTrue(new String(item(got).data).startsWith("#!AMR\n"));
		}
		assertEquals(1, records(chat));
	}

	@Test
	public void messageSentOfflineIsResentFromItsFlag() throws Exception {
		Peer me = login("me"), friend = register("friend");
		ShadowConnectivityManager cm = shadowOf(app().getSystemService(ConnectivityManager.class));
		NetworkInfo network = app().getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
		// Without an active network, the sent message stays unsent and its row shows the resend
		// flag.
		cm.setActiveNetworkInfo(null);
		Intent i = new Intent(app(), MyChatActivity.class).putExtra("friend_uid", friend.uid)
				.putExtra("friend_nike", friend.nick).putExtra("owner_uid", me.uid).putExtra("owner_nike", me.nick);
		MyChatActivity chat = Robolectric.buildActivity(MyChatActivity.class, i).setup().get();
		send(chat, "are you there");
		View flag = row(chat.findViewById(R.id.lv_chat), 0).findViewById(R.id.ibtn_chat_right_sent_flag);
		assertEquals(View.VISIBLE, flag.getVisibility());
		cm.setActiveNetworkInfo(network);
		// With the network restored, the services are run so the long connection comes up before
		// the flag is tapped.
		runStartedServices();
		idleUntil(lc::isSocketConnection);
		try (Link link = new Link(friend)) {
			flag.performClick();
			idleUntil(() -> record(chat, 0).getState() == 0);
			assertEquals("are you there", new String(item(link.next()).data));
		}
		// The resend reuses the existing record instead of adding a second one.
		assertEquals(1, records(chat));
	}

	/** A balloon of the user, as the app flies it (text only). */
	static int addTopic(Peer owner, String text) {
		// The balloon holds one text item (type 0), and the id the server assigns is returned for
		// later use as a chat or greeting topic.
		ReqAddTopicV5 req = new ReqAddTopicV5();
		req.uid = BigInteger.valueOf(owner.uid);
		req.province = "Hebei".getBytes();
		req.city = "Baoding".getBytes();
		req.topiccontentlist = chatData(0, text.getBytes(), -1).chatdatalist;
		return ((RspAddTopicV5) call(owner, -2147465475, req)).usertopicid.intValue();
	}

	@Test
	public void receivedCardTextPictureAndVoiceShowAndOpen() throws Exception {
		Peer me = login("me"), friend = register("friend");
		int topic = addTopic(me, "my balloon");
		MyChatActivity chat = openChat(me, friend);
		byte[] pic = png();
		chat(friend, me, topic, 0, "met your balloon".getBytes(), -1);
		chat(friend, me, 1, pic, -1);
		chat(friend, me, 2, "#!AMR\n0123456789012345678901234567890123456789".getBytes(), 3);
		// A chat that names a balloon arrives as a card record of type 5 ahead of its text. Three
		// chats therefore give four records: card, text, picture and voice, the last with revint
		// 3.
		idleUntil(() -> records(chat) == 4);
		assertEquals(5, record(chat, 0).getType());
		assertEquals("met your balloon", record(chat, 1).getContent());
		assertArrayEquals(pic, Files.readAllBytes(Paths.get(record(chat, 2).getContent())));
		assertEquals(3, record(chat, 3).getRevint());
		ListView lv = chat.findViewById(R.id.lv_chat);
		// Tapping the received picture opens LookPictureActivity, with the local path passed under
		// pic_key.
		row(lv, 2).findViewById(R.id.iv_chat_left_pic).performClick();
		Intent look = shadowOf(chat).getNextStartedActivity();
		assertEquals(LookPictureActivity.class.getName(), look.getComponent().getClassName());
		assertEquals(record(chat, 2).getContent(), look.getStringExtra("pic_key"));
		// The player is told the voice file lasts 3000 ms, so tapping the voice row starts
		// playback.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(record(chat, 3).getContent()),
				new ShadowMediaPlayer.MediaInfo(3000, 0));
		row(lv, 3).findViewById(R.id.ll_chat_left_vocie).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(VoiceRecord.getInstance().isPlaying());
		row(lv, 0).findViewById(R.id.tv_chat_left_text).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(chat.getSupportFragmentManager().findFragmentById(R.id.main_ll) instanceof ChatFromFragment);
		// made again, as on a turn of the phone, the screen brings the card back
		MyChatActivity again = chatScreen.recreate().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(again.getSupportFragmentManager().findFragmentById(R.id.main_ll) instanceof ChatFromFragment);
	}

	@Test
	public void clearingHistoryEmptiesTheConversation() throws Exception {
		Peer me = login("me"), friend = register("friend");
		MyChatActivity chat = openChat(me, friend);
		send(chat, "one");
		// The title button opens a popup menu, whose clear button empties the screen and the
		// stored history and resets the preview to the no-messages placeholder.
		chat.findViewById(R.id.title_send).performClick();
		PopupWindow menu = shadowOf(app()).getLatestPopupWindow();
		menu.getContentView().findViewById(R.id.btn_chat_clear).performClick();
		assertEquals(0, records(chat));
		assertEquals("[暂无消息]", chatRows().get(0).getRecently_msg());
		assertEquals(0, records(openChat(me, friend)));
	}

	static int count(ListView lv) {
		// Same count as records, for any list: adapter items minus header views.
		return lv.getAdapter().getCount() - lv.getHeaderViewsCount();
	}

	static String text(View row, int id) {
		// The text is trimmed, so padding the layout adds around a value does not affect
		// comparisons.
		return ((TextView) row.findViewById(id)).getText().toString().trim();
	}

	static boolean isFriend(Peer p) {
		return FriendListOperate.getInstance(app(), SiyuTools.getDB(app())).isFriendExist(p.uid, p.nick);
	}

	static SysNoticeOperate notices() {
		return SysNoticeOperate.getInstance(app(), SiyuTools.getDB(app()));
	}

	@Test
	public void contactsComeFromTheServerAndOpenAChat() throws Exception {
		Peer me = login("me"), friend = register("friend");
		// The friend's chat is expected to make the two users contacts on the server; the chat
		// list's title button opens the contacts screen, which loads them from there.
		chat(friend, me, 0, "hi".getBytes(), -1);
		MyChatListActivity chats = Robolectric.buildActivity(MyChatListActivity.class).setup().get();
		chats.findViewById(R.id.title_send).performClick();
		Intent next = shadowOf(chats).getNextStartedActivity();
		assertEquals(MyFriendListActivity.class.getName(), next.getComponent().getClassName());
		MyFriendListActivity contacts = Robolectric.buildActivity(MyFriendListActivity.class, next).setup().get();
		ListView lv = contacts.findViewById(R.id.lv_list);
		idleUntil(() -> count(lv) == 1);
		assertEquals(friend.nick, text(row(lv, 0), R.id.tv_friend_name));
		// Loading the contacts also stored the friend locally.
		assertTrue(isFriend(friend));
		lv.performItemClick(row(lv, 0), lv.getHeaderViewsCount(), 0);
		next = shadowOf(contacts).getNextStartedActivity();
		assertEquals(MyChatActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(friend.uid, next.getIntExtra("friend_uid", 0));
		assertEquals(me.uid, next.getIntExtra("owner_uid", 0));
	}

	@Test
	public void blockedContactIsRemovedAndRefusedByTheServer() throws Exception {
		Peer me = login("me"), friend = register("friend");
		chat(friend, me, 0, "hi".getBytes(), -1);
		MyFriendListActivity contacts = Robolectric.buildActivity(MyFriendListActivity.class).setup().get();
		ListView lv = contacts.findViewById(R.id.lv_list);
		idleUntil(() -> count(lv) == 1);
		// Menu item 2 blocks the contact. The success toast is built from two strings around the
		// nick, and the contact is dropped from the screen and the database.
		contextMenu(contacts, lv, 0, 2);
		String done = contacts.getString(R.string.shield) + friend.nick + contacts.getString(R.string.success);
		idleUntil(() -> done.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, count(lv));
		assertTrue(!isFriend(friend));
		Object rsp = ((RstChatPacket) chat(friend, me, 0, "still there?".getBytes(), -1)).getReq_trans_data();
		// After blocking, the server answers the friend's chat with retcode -18025 instead of
		// delivering it.
		assertEquals(-18025, ((RspChatV2) rsp).retcode.intValue());
	}

	/** Logging in through a screen, then out, moves the long connection to that user */
	@Test
	public void loginAndLogoutMoveTheLongConnection() throws Exception {
		Peer device = register("device"), friend = register("friend");
		// A device identity stored under uid_value and auth_value makes the app's first long
		// connection run as that user before anyone logs in.
		SharedPreferencesTools.getInstance(app()).saveIntKeyValue(device.uid, "uid_value");
		SharedPreferencesTools.getInstance(app()).saveStringKeyValue(device.auth, "auth_value");
		connectApp();
		String email = AccountJobsTest.email();
		Peer account = new Peer(AccountJobsTest.registerAccount(email, "secret1", "Mover"), "", "Mover");
		Intent i = new Intent(app(), LoginRegisterActivity.class).putExtra("login", true);
		// The login form, filled by AccountJobsTest, finishes after logging in, and the services
		// it asks for move the connection to the account; a chat to the account then reaching the
		// local chat list proves it.
		idleUntil(AccountJobsTest.form(i, email, "secret1")::isFinishing);
		runStartedServices();
		idleUntil(lc::isSocketConnection);
		chat(friend, account, 0, "welcome".getBytes(), -1);
		idleUntil(() -> !chatRows().isEmpty());
		SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// Logging out goes through the setting screen's cancel button and the dialog's confirm
		// button.
		s.findViewById(R.id.btn_cancel).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ok_sure).performClick();
		idleUntil(() -> !SiyuTools.IsLogin(app()));
		// the connection, closed by the logout, opens again as the device's uid
		runStartedServices();
		idleUntil(lc::isSocketConnection);
		assertEquals(device.uid, SiyuTools.getUID(app()));
	}

	@Test
	public void greetingsAndChatApplicationsArriveAsNotices() throws Exception {
		Peer me = login("me"), friend = register("friend"), owner = register("owner");
		connectApp();
		MyNoticeActivity screen = Robolectric.buildActivity(MyNoticeActivity.class).setup().get();
		ListView lv = screen.findViewById(R.id.lv_list);
		// A greeting about a balloon and a chat application with act 2 each become a notice. Their
		// order is not fixed, so the greeting row is found by the sender's nick.
		greet(friend, me, addTopic(me, "my balloon"), "nice balloon");
		idleUntil(() -> count(lv) == 1);
		ReqApplyChat apply = new ReqApplyChat();
		apply.fromuid = BigInteger.valueOf(owner.uid);
		apply.fromnick = owner.nick.getBytes();
		apply.touid = BigInteger.valueOf(me.uid);
		apply.tonick = me.nick.getBytes();
		apply.act = BigInteger.valueOf(2);
		call(owner, -2147465495, apply);
		idleUntil(() -> count(lv) == 2);
		View greeting = row(lv, text(row(lv, 0), R.id.tv_notice_name).equals(friend.nick) ? 0 : 1);
		assertEquals(friend.nick, text(greeting, R.id.tv_notice_name));
		assertEquals("nice balloon", text(greeting, R.id.tv_notice_last_content));
		// The city column shows province and city run together, as greet sent them.
		assertEquals("HebeiBaoding", text(greeting, R.id.tv_notice_city));
		assertEquals(screen.getString(R.string.add_friend), text(greeting, R.id.tv_notice_add_tofriend));
		// the balloon greeted about opens from the notice
		assertEquals("my balloon", text(greeting, R.id.tv_source_from));
		// The balloon's text in the notice opens that balloon in a ContentFragment.
		greeting.findViewById(R.id.tv_source_from).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.main_ll) instanceof ContentFragment);
	}

	@Test
	public void acceptingAGreetingMakesTheSenderAFriend() throws Exception {
		Peer me = login("me"), friend = register("friend");
		connectApp();
		greet(friend, me, -1, "hello");
		idleUntil(() -> notices().getNoticeCount() == 1);
		MyNoticeActivity screen = Robolectric.buildActivity(MyNoticeActivity.class).setup().get();
		ListView lv = screen.findViewById(R.id.lv_list);
		try (Link link = new Link(friend)) {
			// Accepting makes the app push a fixed message to the sender, which the friend's Link
			// receives, and shows a success toast.
			row(lv, 0).findViewById(R.id.ll_notice_add_to_friend).performClick();
			idleUntil(() -> "添加好友成功!".equals(ShadowToast.getTextOfLatestToast()));
			assertEquals("气球主人已同意添加你为好友，你们现在可以私聊啦！", new String(item(link.next()).data));
		}
		assertTrue(isFriend(friend));
		View row = row(lv, 0);
		assertEquals(screen.getString(R.string.added), text(row, R.id.tv_notice_add_tofriend));
		// A second tap on the same notice only shows the already-a-friend toast.
		row.findViewById(R.id.ll_notice_add_to_friend).performClick();
		assertEquals("该联系人已为好友!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void noticesAreDeletedOneByOneOrAllCleared() throws Exception {
		Peer me = login("me"), one = register("one"), two = register("two");
		connectApp();
		greet(one, me, -1, "first");
		greet(two, me, -1, "second");
		idleUntil(() -> notices().getNoticeCount() == 2);
		MyNoticeActivity screen = Robolectric.buildActivity(MyNoticeActivity.class).setup().get();
		ListView lv = screen.findViewById(R.id.lv_list);
		// showContextMenuForChild returning true shows that a long press on a notice row opens the
		// menu.
		assertTrue(lv.showContextMenuForChild(MyBalloonsTest.row(lv, 0))); // a long press opens the menu
		// Menu item 1 deletes one notice, and the title button then clears the rest, with a toast.
		contextMenu(screen, lv, 0, 1);
		assertEquals(1, count(lv));
		assertEquals(1, notices().getNoticeCount());
		screen.findViewById(R.id.title_send).performClick();
		assertEquals("消息已清空", ShadowToast.getTextOfLatestToast());
		assertEquals(0, count(lv));
		assertEquals(0, notices().getNoticeCount());
	}

	@Test
	public void emptyMessageIsRefusedAndNotSent() throws Exception {
		Peer me = login("me"), friend = register("friend");
		MyChatActivity chat = openChat(me, friend);
		try (Link link = new Link(friend)) {
			send(chat, "");
			assertEquals("朋友！总得输入些内容才发送吧……", ShadowToast.getTextOfLatestToast());
			// A one-second wait shows that nothing was pushed to the friend.
			assertNull(link.next(1));
		}
		assertEquals(0, records(chat));
		assertTrue(chatRows().isEmpty());
	}

	@Test
	public void messageToAnOfflineFriendWaitsForTheirConnection() throws Exception {
		Peer me = login("me"), friend = register("friend");
		MyChatActivity chat = openChat(me, friend);
		send(chat, "call me");
		// The record reaches state 0 while the friend has no connection; the server keeps the
		// message and pushes it once the friend's Link connects.
		idleUntil(() -> record(chat, 0).getState() == 0);
		try (Link link = new Link(friend)) {
			assertEquals("call me", new String(item(link.next()).data));
		}
	}

	/** Messages pushed on a long connection that dropped before acknowledging them come again in order. */
	@Test
	public void unacknowledgedMessagesComeAgainInTheOrderSent() throws Exception {
		// me is registered but not logged in, so the app's connection belongs to no one here and
		// only the raw socket and the Link speak as me.
		Peer me = register("me"), friend = register("friend");
		for (int i = 1; i <= 3; i++)
			chat(friend, me, 0, ("m" + i).getBytes(), -1);
		// The raw socket connects as me, shuts its output and reads to end of stream without
		// acknowledging anything it is pushed.
		try (Socket away = new Socket("chat.example", 18000)) {
			away.getOutputStream().write(Link.connectPacket(me));
			away.shutdownOutput();
			while (away.getInputStream().read() >= 0)
				;
		}
		// The three unacknowledged messages come again on the new connection in the order m1, m2,
		// m3.
		try (Link link = new Link(me)) {
			for (int i = 1; i <= 3; i++)
				assertEquals("m" + i, new String(item(link.next()).data));
		}
	}

	/** Ten messages show at first, pulling the list down loads the older ones. */
	@Test
	public void pullingDownLoadsOlderMessages() throws Exception {
		Peer me = login("me"), friend = register("friend");
		MyChatActivity first = openChat(me, friend);
		for (int i = 0; i < 12; i++)
			send(first, "m" + i);
		MyChatActivity chat = openChat(me, friend);
		// Reopening after twelve messages shows the latest ten, m2 to m11.
		assertEquals(10, records(chat));
		assertEquals("m2", record(chat, 0).getContent());
		ListView lv = chat.findViewById(R.id.lv_chat);
		// the finger drags the list down past its top, then lets go
		lv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 0, 0));
		for (int y = 1000; y <= 6000; y += 1000)
			lv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, y, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 6000, 0));
		idleUntil(() -> records(chat) > 10);
		// Every message is then shown oldest first, from m0 to m11.
		assertEquals(12, records(chat));
		for (int i = 0; i < 12; i++)
			assertEquals("m" + i, record(chat, i).getContent());
	}

	/** The conversation list and the notices screen both refresh live, also after the notices screen has closed. */
	@Test
	public void conversationListStillRefreshesAfterTheNoticesScreenCloses() throws Exception {
		Peer me = login("me"), friend = register("friend");
		connectApp();
		MyChatListActivity list = Robolectric.buildActivity(MyChatListActivity.class).setup().get();
		// The notices screen is fully created and destroyed first; the conversation list must
		// still refresh when a chat arrives afterwards.
		Robolectric.buildActivity(MyNoticeActivity.class).setup().pause().stop().destroy();
		ListView lv = list.findViewById(R.id.lv_list);
		chat(friend, me, 0, "back again".getBytes(), -1);
		idleUntil(() -> count(lv) == 1);
	}

	@Test
	public void messageRefusedByTheServerShowsTheResendFlag() throws Exception {
		// uid 1 with an empty auth stands for a user the server refuses, so the sent record ends
		// in state 2 with the resend flag shown.
		Peer me = login("me"), nobody = new Peer(1, "", "nobody");
		MyChatActivity chat = openChat(me, nobody);
		send(chat, "anyone?");
		idleUntil(() -> record(chat, 0).getState() == 2);
		View row = row(chat.findViewById(R.id.lv_chat), 0);
		assertEquals(View.VISIBLE, row.findViewById(R.id.ibtn_chat_right_sent_flag).getVisibility());
		// Back at once after tapping it: the resend queued for 3 s later goes with the screen
		row.findViewById(R.id.ibtn_chat_right_sent_flag).performClick();
		chatScreen.pause().stop().destroy();
		// Idling 4 s runs past the 3 s resend delay after the screen is gone. The test passes as
		// long as nothing fails during that time.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
	}

	/** A message from another friend while a conversation is open is kept apart from it. */
	@Test
	public void messagesOfTwoConversationsStayApart() throws Exception {
		Peer me = login("me"), a = register("a"), b = register("b");
		MyChatActivity chat = openChat(me, a);
		// b's chat is stored while a's conversation is open, and it must not appear there.
		chat(b, me, 0, "from b".getBytes(), -1);
		idleUntil(() -> chatRows().size() == 1);
		send(chat, "to a");
		// Each reopened screen holds only its own conversation: one record for a and one for b.
		assertEquals(1, records(openChat(me, a)));
		assertEquals("from b", record(openChat(me, b), 0).getContent());
		assertEquals(1, records(openChat(me, b)));
	}

	@Test
	public void noContactsOnTheServerSaysSo() throws Exception {
		login("alone");
		MyFriendListActivity contacts = Robolectric.buildActivity(MyFriendListActivity.class).setup().get();
		// With no contacts on the server, the screen shows the no-friends toast and an empty list.
		idleUntil(() -> contacts.getString(R.string.no_friends).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, count(contacts.findViewById(R.id.lv_list)));
	}

	@Test
	public void pictureTheGalleryDidNotWriteIsNotSent() throws Exception {
		Peer me = login("me"), friend = register("friend");
		MyChatActivity chat = openChat(me, friend);
		chat.findViewById(R.id.iv_chat_photo).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
		// The output file is deleted before the result arrives, as if the gallery had not written
		// it; the screen asks the user to choose again and sends nothing.
		new File(((Uri) pick.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).delete();
		shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent());
		assertEquals(chat.getString(R.string.msg_rechoice_gallery), ShadowToast.getTextOfLatestToast());
		assertEquals(0, records(chat));
	}
}
