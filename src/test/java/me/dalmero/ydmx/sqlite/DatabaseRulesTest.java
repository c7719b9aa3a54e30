/*
 * Exercises the app's local SQLite stores and the login state kept by SiyuTools against a
 * Robolectric application context. Config values are checked per database name, chat records per
 * table within one user database, and login and logout are checked for how they switch the current
 * uid and database between a user's own store and "whisper_db". The last test signs an account up
 * and in through the real screens. It then recomputes the DES value independently to compare it
 * with the blob the app stored.
 */
package me.dalmero.ydmx.sqlite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import me.dalmero.ydmx.AppTestBase;
import me.dalmero.ydmx.R;
import me.dalmero.ydmx.sqlite.o.ChatRecordOperate;
import me.dalmero.ydmx.sqlite.o.ConfigOperate;
import me.dalmero.ydmx.sqlite.o.UserOperate;
import me.dalmero.ydmx.sqlite.t.ChatRecordInfo;
import me.dalmero.ydmx.ui.LoginRegisterActivity;
import me.dalmero.ydmx.ui.RegistActivity;
import me.dalmero.ydmx.utils.SiyuTools;

/** The local database as the app uses it. */
public class DatabaseRulesTest extends AppTestBase {

	private final Context app = RuntimeEnvironment.getApplication();

	/**
	 * Gives a uid-like number from the clock so runs rarely reuse a database: nanoTime 123456789
	 * leaves remainder 56789, giving 856789; with a non-negative nanoTime the range is 800000 to
	 * 899999.
	 */
	private static int newUid() {
		return 800000 + (int) (System.nanoTime() % 100000);
	}

	@Test
	public void configKeysAreSetReadAndDeletedPerDatabase() {
		// The nanoTime suffix keeps the key new on each run, so earlier runs' rows cannot satisfy
		// the reads below.
		String key = "k'" + System.nanoTime(); // a quote in the key must not break the SQL
		String userDb = String.valueOf(newUid());
		ConfigOperate.getInstance(app, "whisper_db").insert(key, "v1");
		// The same key goes into a second database with a different value, so the later update and
		// delete on "whisper_db" can be shown not to reach it.
		ConfigOperate.getInstance(app, userDb).insert(key, "user's");
		assertEquals("v1", ConfigOperate.getInstance(app, "whisper_db").getValueByKey(key));
		ConfigOperate.getInstance(app, "whisper_db").updateValueByKey(key, "v2");
		assertEquals("v2", ConfigOperate.getInstance(app, "whisper_db").getValueByKey(key));
		assertEquals("user's", ConfigOperate.getInstance(app, userDb).getValueByKey(key));
		ConfigOperate.getInstance(app, "whisper_db").deleteValueByKey(key);
		// A deleted key reads back as the empty string rather than null.
		assertEquals("", ConfigOperate.getInstance(app, "whisper_db").getValueByKey(key));
		assertEquals("user's", ConfigOperate.getInstance(app, userDb).getValueByKey(key));
	}

	/**
	 * Builds an unsaved record of type 0; from is stored through setFrom_to and read back by the
	 * test to tell the two friends' records apart.
	 */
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
		// selectChatRecordInfos fills the list and returns how many rows it added; reading from
		// offset 0 with a limit of 10 covers every row here.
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
		// Starts from a logged-out state whatever an earlier test left behind.
		SiyuTools.logout(app);
		int uid = newUid();
		SiyuTools.login(uid, "auth1", "nick1", BigInteger.ONE, "a@b.example", "pw", 1, app);
		assertTrue(SiyuTools.IsLogin(app));
		assertEquals(uid, SiyuTools.getUID(app));
		// A logged-in user's database is named by the decimal uid, e.g. uid 856789 uses database
		// "856789".
		assertEquals(String.valueOf(uid), SiyuTools.getDB(app));
		assertEquals("auth1", SiyuTools.getAuth(app));
		assertEquals("nick1", SiyuTools.getNick(app));
		// Stores a head picture for the user so the second login below can show it survives.
		UserOperate.getInstance(app, SiyuTools.getDB(app)).updateUserHeadByTid("/head.jpg", uid);

		SiyuTools.logout(app);
		assertFalse(SiyuTools.IsLogin(app));
		// After logout the current uid falls back to the anonymous uid and the shared "whisper_db"
		// database.
		assertEquals(SiyuTools.getUnLoginUID(app), SiyuTools.getUID(app));
		assertEquals("whisper_db", SiyuTools.getDB(app));
		assertEquals("", SiyuTools.getNick(app));

		// logging in again replaces the user's row but keeps the head picture
		SiyuTools.login(uid, "auth2", "nick2", BigInteger.ZERO, "a@b.example", "pw", 1, app);
		assertEquals("auth2", SiyuTools.getAuth(app));
		// The second login passes BigInteger.ZERO, so gender now reads 0 where the first login
		// gave 1.
		assertEquals(0, SiyuTools.getGender(app));
		assertEquals("/head.jpg", UserOperate.getInstance(app, String.valueOf(uid)).getUserInfo().getHead_path());
		SiyuTools.logout(app);
	}

	@Test
	public void loginCarriesTheUserNameDesEncryptedUnderThePasswordMd5() throws Exception {
		// Logging out first makes the waits below see the login done by these screens rather than
		// an old one.
		SiyuTools.logout(app);
		String email = "u" + System.nanoTime() + "@x.example", pwd = "secret1";
		// RegistActivity reads the e-mail and password from these extras and only needs a nickname
		// typed in.
		Intent regist = new Intent(app, RegistActivity.class).putExtra("email", email).putExtra("passwd", pwd);
		RegistActivity r = Robolectric.buildActivity(RegistActivity.class, regist).setup().get();
		((EditText) r.findViewById(R.id.regist_ed_id)).setText("nick");
		r.findViewById(R.id.title_send).performClick();
		idleUntil(() -> SiyuTools.IsLogin(app));
		// The uid the server assigned at registration; the later form login must return the same
		// one.
		int uid = SiyuTools.getUID(app);
		SiyuTools.logout(app);

		Intent login = new Intent(app, LoginRegisterActivity.class).putExtra("login", true);
		LoginRegisterActivity l = Robolectric.buildActivity(LoginRegisterActivity.class, login).setup().get();
		((EditText) l.findViewById(R.id.login_email)).setText(email);
		((EditText) l.findViewById(R.id.login_password)).setText(pwd);
		l.findViewById(R.id.title_send).performClick();
		idleUntil(() -> SiyuTools.IsLogin(app)); // the server took the verify value
		assertEquals(uid, SiyuTools.getUID(app));

		// independently: the zero-padded user name under DES/ECB with bytes 8..15 of MD5(password)
		byte[] key = Arrays.copyOfRange(java.security.MessageDigest.getInstance("MD5").digest(pwd.getBytes()), 8, 16);
		byte[] name = email.getBytes();
		Cipher des = Cipher.getInstance("DES/ECB/NoPadding");
		des.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DES"));
		// The name is zero-padded to the next multiple of 8 and always gains at least one zero: a
		// 20-byte name becomes 24 bytes, and a 24-byte name becomes 32.
		byte[] expected = des.doFinal(Arrays.copyOf(name, (name.length / 8 + 1) * 8));
		// the app keeps what it sent, byte for byte, in the user's row
		android.database.Cursor c = UserOperate.getInstance(app, SiyuTools.getDB(app)).rawQuery("SELECT md5_passwd FROM user", null);
		assertTrue(c.moveToNext());
		assertArrayEquals(expected, c.getBlob(0));
		c.close();
		SiyuTools.logout(app);
	}
}
