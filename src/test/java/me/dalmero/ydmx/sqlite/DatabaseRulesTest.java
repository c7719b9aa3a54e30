package me.dalmero.ydmx.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import me.dalmero.ydmx.AppTestBase;
import me.dalmero.ydmx.sqlite.o.ChatRecordOperate;
import me.dalmero.ydmx.sqlite.o.ConfigOperate;
import me.dalmero.ydmx.sqlite.o.UserOperate;
import me.dalmero.ydmx.sqlite.t.ChatRecordInfo;
import me.dalmero.ydmx.utils.SiyuTools;

/** Issue 4: the local database as the app uses it. */
public class DatabaseRulesTest extends AppTestBase {

	private final Context app = RuntimeEnvironment.getApplication();

	private static int newUid() {
		return 800000 + (int) (System.nanoTime() % 100000);
	}

	@Test
	public void configKeysAreSetReadAndDeletedPerDatabase() {
		String key = "k'" + System.nanoTime(); // a quote in the key must not break the SQL
		String userDb = String.valueOf(newUid());
		ConfigOperate.getInstance(app, "whisper_db").insert(key, "v1");
		ConfigOperate.getInstance(app, userDb).insert(key, "user's");
		assertEquals("v1", ConfigOperate.getInstance(app, "whisper_db").getValueByKey(key));
		ConfigOperate.getInstance(app, "whisper_db").updateValueByKey(key, "v2");
		assertEquals("v2", ConfigOperate.getInstance(app, "whisper_db").getValueByKey(key));
		assertEquals("user's", ConfigOperate.getInstance(app, userDb).getValueByKey(key));
		ConfigOperate.getInstance(app, "whisper_db").deleteValueByKey(key);
		assertEquals("", ConfigOperate.getInstance(app, "whisper_db").getValueByKey(key));
		assertEquals("user's", ConfigOperate.getInstance(app, userDb).getValueByKey(key));
	}

	private static ChatRecordInfo record(String content, int from, long time) {
		ChatRecordInfo info = new ChatRecordInfo();
		info.setFrom_to(from);
		info.setType(0);
		info.setContent(content);
		info.setTime(time);
		return info;
	}

	@Test
	public void chatRecordsStayWithTheirFriend() {
		String db = String.valueOf(newUid());
		String tableA = db + "_1_a", tableB = db + "_2_b";
		// the chat screen holds its friend's operator while a message of another friend arrives
		ChatRecordOperate chatA = ChatRecordOperate.getInstance(app, db, tableA);
		chatA.insertChatRecordInfo(record("hello A", 0, 1000));
		ChatRecordOperate.getInstance(app, db, tableB).insertChatRecordInfo(record("from B", 1, 2000));
		chatA.insertChatRecordInfo(record("again A", 0, 3000));

		List<ChatRecordInfo> a = new ArrayList<ChatRecordInfo>();
		assertEquals(2, ChatRecordOperate.getInstance(app, db, tableA).selectChatRecordInfos(a, 0, 10));
		assertEquals("hello A", a.get(0).getContent());
		assertEquals("again A", a.get(1).getContent());
		List<ChatRecordInfo> b = new ArrayList<ChatRecordInfo>();
		assertEquals(1, ChatRecordOperate.getInstance(app, db, tableB).selectChatRecordInfos(b, 0, 10));
		assertEquals("from B", b.get(0).getContent());
		assertEquals(1, b.get(0).getFrom_to());
		// an unread record (state 1) reads back as 2
		assertEquals(2, b.get(0).getState());
	}

	@Test
	public void loginAndLogoutSwitchUidAndDatabase() {
		int anonymous = SiyuTools.getUID(app);
		SiyuTools.logout(app);
		int uid = newUid();
		SiyuTools.login(uid, "auth1", "nick1", BigInteger.ONE, "a@b.example", "pw", 1, app);
		assertTrue(SiyuTools.IsLogin(app));
		assertEquals(uid, SiyuTools.getUID(app));
		assertEquals(String.valueOf(uid), SiyuTools.getDB(app));
		assertEquals("auth1", SiyuTools.getAuth(app));
		assertEquals("nick1", SiyuTools.getNick(app));
		UserOperate.getInstance(app, SiyuTools.getDB(app)).updateUserHeadByTid("/head.jpg", uid);

		SiyuTools.logout(app);
		assertFalse(SiyuTools.IsLogin(app));
		assertEquals(SiyuTools.getUnLoginUID(app), SiyuTools.getUID(app));
		assertEquals("whisper_db", SiyuTools.getDB(app));
		assertEquals("", SiyuTools.getNick(app));

		// logging in again replaces the user's row but keeps the head picture
		SiyuTools.login(uid, "auth2", "nick2", BigInteger.ZERO, "a@b.example", "pw", 1, app);
		assertEquals("auth2", SiyuTools.getAuth(app));
		assertEquals(0, SiyuTools.getGender(app));
		assertEquals("/head.jpg", UserOperate.getInstance(app, String.valueOf(uid)).getUserInfo().getHead_path());
		SiyuTools.logout(app);
	}
}
