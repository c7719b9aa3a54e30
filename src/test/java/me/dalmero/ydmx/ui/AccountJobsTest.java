/*
 * Drives the account screens in Robolectric against the server that the inherited request helper
 * reaches, and checks both the app's local login state and what the server then holds. Helpers
 * build protocol requests the way RegistActivity does, so a test can create accounts without going
 * through the screens. Other helpers fill and submit LoginRegisterActivity and then wait for a
 * toast or a finishing activity. Each started activity is checked with next(), which also reads it
 * off the activity's queue of started intents. The @Before/@After method logs out and clears
 * toasts, so each test begins and ends logged out and toast waits see only their own messages.
 */
package me.dalmero.ydmx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ToggleButton;

import java.math.BigInteger;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import me.dalmero.ydmx.AppTestBase;
import me.dalmero.ydmx.R;
import me.dalmero.ydmx.network.protocol.easechat.ReqEaseChatRegister;
import me.dalmero.ydmx.network.protocol.easechat.ReqIsExistUser;
import me.dalmero.ydmx.network.protocol.easechat.RspEaseChatRegister;
import me.dalmero.ydmx.network.protocol.easechat.RspIsExistUser;
import me.dalmero.ydmx.sqlite.o.FriendListOperate;
import me.dalmero.ydmx.sqlite.t.FriendInfo;
import me.dalmero.ydmx.utils.DesTools;
import me.dalmero.ydmx.utils.SharedPreferencesTools;
import me.dalmero.ydmx.utils.SiyuTools;

/** QQ login, own-account login, registration, password reset, logout. */
public class AccountJobsTest extends AppTestBase {

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	@Before
	@After
	public void loggedOut() {
		SiyuTools.logout(app());
		ShadowToast.reset();
	}

	/** One request to the server through the app's own protocol classes. */
	static Object rpc(int type, Object req) {
		// Returns the server's reply object; callers cast it to the response class matching the
		// request type.
		return request(type, req);
	}

	/** Registers an e-mail account the way RegistActivity does and logs it in; returns its uid. */
	static int loginNewAccount(String pwd, String nick) throws Exception {
		return loginNewAccount(email(), pwd, nick);
	}

	static int loginNewAccount(String email, String pwd, String nick) throws Exception {
		RspEaseChatRegister r = register(email, pwd, nick);
		// Logs in locally with the uid and auth bytes the server returned, gender 1 and an empty
		// password string, without any login request.
		SiyuTools.login(r.uid.intValue(), new String(r.auth), nick, BigInteger.ONE, email, "", 1, app());
		return r.uid.intValue();
	}

	static int registerAccount(String email, String pwd, String nick) throws Exception {
		return register(email, pwd, nick).uid.intValue();
	}

	/** Registers an e-mail account the way RegistActivity does. */
	static RspEaseChatRegister register(String email, String pwd, String nick) throws Exception {
		ReqEaseChatRegister req = new ReqEaseChatRegister();
		req.username = req.email = email.getBytes();
		req.nickname = nick.getBytes();
		req.sex = BigInteger.ONE;
		// The password's MD5 joined by getMergeArray with a fixed eight-byte string; the same
		// bytes feed both the encrypted password and the checksum.
		byte[] pp = SiyuTools.getMergeArray(SiyuTools.getMD5Str(pwd.getBytes()), "qazwsxed".getBytes());
		req.passwd = DesTools.encrypt(pp, "CHANGEME".getBytes());
		req.checksum = SiyuTools.getMD5Str(SiyuTools.getMergeArray(req.username, pp));
		req.from = BigInteger.ONE;
		// A registration must return retcode 0; any other code fails the calling test.
		RspEaseChatRegister rsp = (RspEaseChatRegister) rpc(-2147465627, req);
		assertEquals(0, rsp.retcode.intValue());
		return rsp;
	}

	/** What the server holds for an account name (type 1 e-mail, 2 QQ). */
	static RspIsExistUser account(int type, String name) {
		ReqIsExistUser req = new ReqIsExistUser();
		req.username = name.getBytes();
		req.type = BigInteger.valueOf(type);
		return (RspIsExistUser) rpc(-2147465485, req);
	}

	static String email() {
		// The nanoTime part makes each address new to the server, so registrations in separate
		// tests do not collide.
		return "u" + System.nanoTime() + "@example.com";
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static void assertToast(int id) {
		assertEquals(app().getString(id), ShadowToast.getTextOfLatestToast());
	}

	static Intent next(Activity a, Class<?> expected) {
		// Takes the next intent the activity started; it is null if nothing was started, and then
		// the class check throws.
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(expected.getName(), i.getComponent().getClassName());
		return i;
	}

	/** Sends the login/registration form and waits for the reply's toast or screen. */
	static LoginRegisterActivity form(Intent intent, String email, String pwd) {
		LoginRegisterActivity a = Robolectric.buildActivity(LoginRegisterActivity.class, intent).setup().get();
		type(a, R.id.login_email, email);
		type(a, R.id.login_password, pwd);
		a.findViewById(R.id.title_send).performClick();
		return a;
	}

	static LoginRegisterActivity toastOf(Intent intent, String email, String pwd, int expected) {
		// Clears earlier toasts first, so the wait below ends only on a toast caused by this
		// submission.
		ShadowToast.reset();
		LoginRegisterActivity a = form(intent, email, pwd);
		idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertToast(expected);
		return a;
	}

	@Test
	public void registerWithEmailThenNicknameLogsIn() {
		String email = email();
		LoginSelectActivity select = Robolectric.buildActivity(LoginSelectActivity.class).setup().get();
		select.findViewById(R.id.tv_siyu).performClick();
		LoginRegisterActivity step1 = form(next(select, LoginRegisterActivity.class), email, "secret1");
		// The first step finishes itself and hands the e-mail to RegistActivity for the nickname
		// step.
		idleUntil(step1::isFinishing);
		Intent i = next(step1, RegistActivity.class);
		assertEquals(email, i.getStringExtra("email"));

		RegistActivity step2 = Robolectric.buildActivity(RegistActivity.class, i).setup().get();
		type(step2, R.id.regist_ed_id, "Wanderer");
		((ToggleButton) step2.findViewById(R.id.regist_selectsex)).setChecked(true);
		step2.findViewById(R.id.title_send).performClick();
		idleUntil(step2::isFinishing);
		assertToast(R.string.registersuccess);
		assertTrue(SiyuTools.IsLogin(app()));
		assertEquals("Wanderer", SiyuTools.getNick(app()));
		assertEquals(1, SiyuTools.getGender(app()));
		RspIsExistUser onServer = account(1, email);
		assertEquals("Wanderer", new String(onServer.nick));
		// The new account's local database is named by its uid.
		assertEquals(SiyuTools.getUID(app()), Integer.parseInt(SiyuTools.getDB(app())));
	}

	@Test
	public void loginWithOwnAccountOpensTheTargetScreen() throws Exception {
		String email = email();
		int uid = registerAccount(email, "secret1", "Owner");
		// With loginflag 1 a successful login opens MyBalloonListActivity next.
		Intent start = new Intent(app(), LoginSelectActivity.class).putExtra("loginflag", 1);
		LoginSelectActivity select = Robolectric.buildActivity(LoginSelectActivity.class, start).setup().get();
		select.findViewById(R.id.rl_login_siyu).performClick();
		Intent i = next(select, LoginRegisterActivity.class);
		// The login button opens LoginRegisterActivity in login mode rather than registration
		// mode.
		assertTrue(i.getBooleanExtra("login", false));
		LoginRegisterActivity login = form(i, email, "secret1");
		idleUntil(login::isFinishing);
		next(login, MyBalloonListActivity.class);
		assertTrue(SiyuTools.IsLogin(app()));
		assertEquals(uid, SiyuTools.getUID(app()));
		assertEquals("Owner", SiyuTools.getNick(app()));
		// siyu_type 1 marks an e-mail account; the third-party test below expects 2.
		assertEquals(1, SharedPreferencesTools.getInstance(app()).getIntValueByKeyToZero("siyu_type"));
	}

	@Test
	public void loginAndRegisterFormsRejectBadInput() throws Exception {
		String email = email();
		registerAccount(email, "secret1", "Taken");
		Intent login = new Intent(app(), LoginRegisterActivity.class).putExtra("login", true);
		Intent register = new Intent(app(), LoginRegisterActivity.class).putExtra("login", false);
		// checks before any request
		toastOf(login, "", "secret1", R.string.loginerror_emailnull);
		toastOf(register, "not-an-email", "secret1", R.string.loginerror_emailerror);
		// The returned activity is kept so its send button can be tested without another
		// submission.
		LoginRegisterActivity a = toastOf(login, email, "", R.string.loginerror_pwdnull);
		// the send button needs an e-mail and a password of 6 or more
		type(a, R.id.login_password, "12345");
		assertFalse(a.findViewById(R.id.title_send).isEnabled());
		type(a, R.id.login_password, "123456");
		assertTrue(a.findViewById(R.id.title_send).isEnabled());
		// the server's answers
		toastOf(login, "nobody" + System.nanoTime() + "@example.com", "secret1", R.string.username_not);
		toastOf(login, email, "wrong12", R.string.loginerror_pwderror);
		LoginRegisterActivity used = toastOf(register, email, "secret1", R.string.loginerror_emailused);
		// A rejected registration keeps the form open and leaves the app logged out.
		assertFalse(used.isFinishing());
		assertFalse(SiyuTools.IsLogin(app()));
	}

	@Test
	public void qqLoginRegistersOnceThenLogsStraightIn() {
		// Clearing the "tencent_tauth" preferences removes any stored third-party session before
		// the login starts.
		app().getSharedPreferences("tencent_tauth", 0).edit().clear().commit();
		Intent start = new Intent(app(), LoginSelectActivity.class).putExtra("loginflag", 2);
		LoginSelectActivity select = Robolectric.buildActivity(LoginSelectActivity.class, start).setup().get();
		select.findViewById(R.id.rl_login_qq).performClick();
		idleUntil(select::isFinishing);
		// first time: no account for this openid, so the nickname screen
		Intent i = next(select, RegistActivity.class);
		// Type 2 marks a third-party registration, and the "email" extra carries the openid in
		// place of an address.
		assertEquals(2, i.getIntExtra("type", 0));
		String openid = i.getStringExtra("email");
		RegistActivity regist = Robolectric.buildActivity(RegistActivity.class, i).setup().get();
		type(regist, R.id.regist_ed_id, "QQ user");
		regist.findViewById(R.id.title_send).performClick();
		idleUntil(regist::isFinishing);
		assertToast(R.string.registersuccess);
		int uid = SiyuTools.getUID(app());
		assertEquals(2, SharedPreferencesTools.getInstance(app()).getIntValueByKeyToZero("siyu_type"));
		assertEquals("QQ user", new String(account(2, openid).nick));
		next(regist, MyChatListActivity.class);
		SiyuTools.logout(app());

		// next time: the account exists, third-party login, then the chat list (loginflag 2)
		LoginSelectActivity again = Robolectric.buildActivity(LoginSelectActivity.class, start).setup().get();
		again.findViewById(R.id.rl_login_qq).performClick();
		idleUntil(() -> SiyuTools.IsLogin(app()));
		assertEquals(uid, SiyuTools.getUID(app()));
		assertEquals(2, SharedPreferencesTools.getInstance(app()).getIntValueByKeyToZero("siyu_type"));
		next(again, MyChatListActivity.class);
	}

	@Test
	public void resetPasswordChecksTheAddressThenAsksTheServer() throws Exception {
		String email = email();
		registerAccount(email, "secret1", "Forgetful");
		LoginRegisterActivity login = Robolectric.buildActivity(LoginRegisterActivity.class,
				new Intent().putExtra("login", true)).setup().get();
		login.findViewById(R.id.login_findpwd).performClick();
		Intent i = next(login, FindPasswordActivity.class);
		FindPasswordActivity a = Robolectric.buildActivity(FindPasswordActivity.class, i).setup().get();
		// Each pair holds the address to type and the name of the string resource its toast should
		// show; the names are resolved with getIdentifier.
		for (String[] c : new String[][] { { "", "loginerror_emailnull" }, { "x@", "loginerror_emailerror" },
				{ email(), "resetpassword_failed" } }) {
			ShadowToast.reset();
			type(a, R.id.find_email, c[0]);
			a.findViewById(R.id.title_send).performClick();
			idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
			assertToast(app().getResources().getIdentifier(c[1], "string", app().getPackageName()));
		}
		// None of the failed attempts closes the screen; only the registered address below does.
		assertFalse(a.isFinishing());
		type(a, R.id.find_email, email);
		a.findViewById(R.id.title_send).performClick();
		idleUntil(a::isFinishing);
		assertToast(R.string.resetpassword_success);
	}

	@Test
	public void logoutAsksThenClearsTheAccount() throws Exception {
		int uid = loginNewAccount("secret1", "Leaver");
		FriendInfo f = new FriendInfo();
		f.setFriend_uid(60001);
		f.setFriend_nick("Pal");
		f.setOwner_uid(uid);
		f.setOwner_nick("Leaver");
		// A friend row in the user's own database lets the test show that logout empties it.
		FriendListOperate.getInstance(app(), "" + uid).insertFriendInfo(f);
		assertEquals(1, FriendListOperate.getInstance(app(), "" + uid).selectFriendList(new ArrayList<>()));
		SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
		s.findViewById(R.id.btn_cancel).performClick();
		// The button only opens a confirmation dialog; logout happens after its ok button is
		// pressed.
		ShadowDialog.getLatestDialog().findViewById(R.id.ok_sure).performClick();
		idleUntil(() -> !SiyuTools.IsLogin(app()));
		// Once logged out, the settings screen hides both the logout button and the user-info
		// entry.
		assertEquals(android.view.View.GONE, s.findViewById(R.id.btn_cancel).getVisibility());
		assertEquals(android.view.View.GONE, s.findViewById(R.id.setting_userinfo).getVisibility());
		assertEquals(0, FriendListOperate.getInstance(app(), "" + uid).selectFriendList(new ArrayList<>()));
		// After logout the app is back on the shared "whisper_db" database.
		assertEquals("whisper_db", SiyuTools.getDB(app()));
	}
}
