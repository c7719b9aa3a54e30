/*
 * Tests SiyuSocketImpl's long connection against the stub server, using the ChatJobsTest helpers
 * to log in peers, send chats and open extra links. Each test starts and ends with a reset
 * connection. connect asks SiyuTools for the connection, runs the started services and waits until
 * the socket is up. The tests cover what arrives on connect, heartbeat handling, a forced
 * reconnect, a stale login and an oversized picture. The socket object is read by reflection, so a
 * reconnect shows as a different instance.
 */
package me.dalmero.ydmx.network.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.net.Socket;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import me.dalmero.ydmx.AppTestBase;
import me.dalmero.ydmx.R;
import me.dalmero.ydmx.network.protocol.RstChatPacket;
import me.dalmero.ydmx.network.protocol.easechat.ReqChatV2;
import me.dalmero.ydmx.network.protocol.easechat.ReqSetUserBit;
import me.dalmero.ydmx.sqlite.o.ChatRecordOperate;
import me.dalmero.ydmx.sqlite.t.ChatInfo;
import me.dalmero.ydmx.ui.ChatJobsTest;
import me.dalmero.ydmx.ui.ChatJobsTest.Link;
import me.dalmero.ydmx.ui.ChatJobsTest.Peer;
import me.dalmero.ydmx.utils.SharedPreferencesTools;
import me.dalmero.ydmx.utils.SiyuTools;
import stubserver.StubServer;

/** The long connection connects, answers heartbeats, takes pushed chat data and reconnects. */
public class LongConnectionTest extends AppTestBase {

	SiyuSocketImpl lc;
	Application app = RuntimeEnvironment.getApplication();

	@Before
	public void fresh() throws Exception {
		lc = ChatJobsTest.resetLongConnection();
	}

	@After
	public void close() throws Exception {
		// Reset after the test too, so its socket is not left open for the next one.
		ChatJobsTest.resetLongConnection();
	}

	void connect() {
		SiyuTools.startLongConnection(app);
		// startLongConnection only asks for the service, and runStartedServices runs it.
		ChatJobsTest.runStartedServices();
		idleUntil(lc::isSocketConnection);
	}

	static Socket socket() throws Exception {
		// mSocket is a private static field, so null is passed as the instance.
		Field f = SiyuSocketImpl.class.getDeclaredField("mSocket");
		f.setAccessible(true);
		return (Socket) f.get(null);
	}

	/** Messages of a conversation stored for the logged-in user. */
	int stored(Peer me, Peer friend) {
		// The conversation table is named owner uid, friend uid, then the MD5 of the two nicknames
		// joined. For example, uids 5 and 9 give "5_9_" and the hash.
		String table = me.uid + "_" + friend.uid + "_" + SiyuTools.getMD5Str(me.nick + friend.nick);
		return ChatRecordOperate.getInstance(app, SiyuTools.getDB(app), table).getChatRecordNum();
	}

	@Test
	public void connectTakesUserStatusAndChatDataSentWhileOffline() throws Exception {
		Peer me = ChatJobsTest.login("me"), friend = ChatJobsTest.register("friend");
		ReqSetUserBit review = new ReqSetUserBit();
		review.uid = BigInteger.valueOf(me.uid);
		// Sets a user bit on the server before connecting. After connect, review_authority must be
		// true, so the connect reply carries the user's status.
		review.type = BigInteger.valueOf(3);
		review.act = BigInteger.ONE;
		ChatJobsTest.call(me, -2147465529, review);
		// Sent while the connection is down, so it can only arrive through connect.
		ChatJobsTest.chat(friend, me, 0, "while you were away".getBytes(), -1);
		connect();
		// the record is stored first, then the conversation row
		idleUntil(() -> stored(me, friend) == 1 && !ChatJobsTest.chatRows().isEmpty());
		assertTrue(SharedPreferencesTools.getInstance(app).getBooleanKeyValue("review_authority"));
		List<ChatInfo> rows = ChatJobsTest.chatRows();
		assertEquals("while you were away", rows.get(0).getRecently_msg());
		// The one stored message counts as unread.
		assertEquals(1, rows.get(0).getNo_read_msg_num());
	}

	@Test
	public void heartbeatsAreAnsweredSoTheConnectionStays() throws Exception {
		ChatJobsTest.login("me");
		connect();
		Socket first = socket();
		// Three and a half seconds span about three one-second heartbeats. finally puts the period
		// back to 20 s even if the sleep is interrupted.
		StubServer.setHeartbeatSeconds(1);
		try {
			// the server closes a connection whose heartbeat is still unanswered at the next one
			Thread.sleep(3500);
		} finally {
			StubServer.setHeartbeatSeconds(20);
		}
		// The same socket object shows the connection was neither dropped nor rebuilt.
		assertSame(first, socket());
		assertTrue(lc.isSocketConnection());
	}

	@Test
	public void reconnectsWhenTheServerDropsTheConnection() throws Exception {
		Peer me = ChatJobsTest.login("me"), friend = ChatJobsTest.register("friend");
		connect();
		Socket first = socket();
		// the same user logging in elsewhere makes the server drop this connection
		try (Link elsewhere = new Link(me)) {
			// The socket may be null while reconnecting. A reflection failure is rethrown
			// unchecked because the condition cannot throw checked exceptions.
			idleUntil(() -> {
				try {
					return socket() != null && socket() != first && lc.isSocketConnection();
				} catch (Exception e) {
					throw new AssertionError(e);
				}
			});
		}
		// A chat sent after the reconnect must still be stored.
		ChatJobsTest.chat(friend, me, 0, "still here?".getBytes(), -1);
		idleUntil(() -> stored(me, friend) == 1);
	}

	@Test
	public void staleLoginIsLoggedOut() {
		// The nanoTime suffix keeps the nickname apart from other runs. The login below uses an
		// auth that differs from the registered one.
		Peer me = ChatJobsTest.register("me" + System.nanoTime() % 100000);
		SiyuTools.login(me.uid, "not-" + me.auth, me.nick, BigInteger.ZERO, "qq", "", 2, app);
		ChatJobsTest.runStartedServices();
		idleUntil(() -> !SiyuTools.IsLogin(app));
		idleUntil(() -> app.getString(R.string.need_relogin).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void pictureOverFiveHundredKilobytesIsNotSent() throws Exception {
		Peer me = ChatJobsTest.login("me"), friend = ChatJobsTest.register("friend");
		connect();
		ReqChatV2 req = new ReqChatV2();
		req.firstchat = BigInteger.ZERO;
		req.commentid = req.replyid = req.topicid = req.topicuid = BigInteger.valueOf(-1);
		req.fromuid = BigInteger.valueOf(me.uid);
		req.fromnick = me.nick.getBytes();
		req.touid = BigInteger.valueOf(friend.uid);
		req.tonick = friend.nick.getBytes();
		// 512000 bytes is 500 × 1024.
		req.chatdata = ChatJobsTest.chatData(1, new byte[512000], -1);
		RstChatPacket p = new RstChatPacket();
		p.setRsp_trans_data(req);
		try (Link link = new Link(friend)) {
			// Sent straight through lc while the friend's link listens. The test expects a toast
			// and nothing at the friend within link.next(2).
			lc.sent(ChatJobsTest.packet(null, -2147465521, p));
			assertEquals("图片太大!", ShadowToast.getTextOfLatestToast());
			assertNull(link.next(2));
		}
		// Refusing the picture does not close the connection.
		assertTrue(lc.isSocketConnection());
	}
}
