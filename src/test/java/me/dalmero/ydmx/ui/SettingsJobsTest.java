/*
 * Exercises the settings screens under Robolectric: which account rows show, the lock PIN flow,
 * profile edits, account password change, push toggles, feedback and the upgrade check. Helpers
 * from AccountJobsTest log in accounts, read server records, assert toasts and return the next
 * started activity; the local helpers build activities and act on views by id. clean runs both
 * before and after each test, so no test inherits another's login, lock PIN, offered version or
 * toast. Each stubserver.* system property set here is cleared or restored in a finally block.
 */
package me.dalmero.ydmx.ui;

import static me.dalmero.ydmx.ui.AccountJobsTest.account;
import static me.dalmero.ydmx.ui.AccountJobsTest.app;
import static me.dalmero.ydmx.ui.AccountJobsTest.assertToast;
import static me.dalmero.ydmx.ui.AccountJobsTest.loginNewAccount;
import static me.dalmero.ydmx.ui.AccountJobsTest.next;
import static me.dalmero.ydmx.ui.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import me.dalmero.ydmx.AppTestBase;
import me.dalmero.ydmx.R;
import me.dalmero.ydmx.service.UpgradeVersionTask;
import me.dalmero.ydmx.service.WhisperReceiver;
import me.dalmero.ydmx.sqlite.o.ConfigOperate;
import me.dalmero.ydmx.sqlite.o.UserOperate;
import me.dalmero.ydmx.sqlite.t.ConfigTable;
import me.dalmero.ydmx.utils.SharedPreferencesTools;
import me.dalmero.ydmx.utils.SiyuTools;

/** Settings, lock PIN, profile, password, push, feedback, about/update. */
public class SettingsJobsTest extends AppTestBase {

	/**
	 * Config key in whisper_db for the lock PIN; turning the lock off leaves it as an empty
	 * string, and clean deletes it.
	 */
	static final String PIN_KEY = new ConfigTable().getSIYU_PASSWORD();

	@Before
	@After
	public void clean() {
		SiyuTools.logout(app());
		ConfigOperate.getInstance(app(), "whisper_db").deleteValueByKey(PIN_KEY);
		SharedPreferencesTools.getInstance(app()).remove("updata_ver");
		ShadowToast.reset();
	}

	static ConfigOperate whisperDb() {
		return ConfigOperate.getInstance(app(), "whisper_db");
	}

	static <T extends Activity> T start(Class<T> c, Intent i) {
		return Robolectric.buildActivity(c, i).setup().get();
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	static int visibility(Activity a, int id) {
		return a.findViewById(id).getVisibility();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void pin(Activity a, String digits) {
		// Fills the four PIN boxes with one digit each, so digits needs at least 4 characters or
		// substring throws. The prompt is checked right after the fourth box is filled.
		int[] ids = { R.id.et1, R.id.et2, R.id.et3, R.id.et4 };
		for (int i = 0; i < 4; i++)
			((EditText) a.findViewById(ids[i])).setText(digits.substring(i, i + 1));
	}

	static void clickDialog(int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
	}

	@Test
	public void settingsShowAccountRowsOnlyWhenLoggedInAndOpenEachScreen() throws Exception {
		// Started with a null intent while logged out, so all four account rows must be GONE.
		SettingActivity out = start(SettingActivity.class, null);
		for (int id : new int[] { R.id.setting_userinfo, R.id.setting_pushmessage, R.id.btn_cancel, R.id.setting_new_version })
			assertEquals(View.GONE, visibility(out, id));
		loginNewAccount("secret1", "Settler");
		SettingActivity in = start(SettingActivity.class, null);
		assertEquals(View.VISIBLE, visibility(in, R.id.setting_userinfo));
		assertEquals(View.VISIBLE, visibility(in, R.id.btn_cancel));
		// Each pair maps a row to the index of the screen it must open, and next asserts that this
		// screen was started.
		int[][] rows = { { R.id.setting_userinfo, 0 }, { R.id.setting_pushmessage, 1 }, { R.id.setting_feedback, 2 },
				{ R.id.setting_about, 3 } };
		Class<?>[] screens = { UserInfoActivity.class, PushMessageActivity.class, FeedbackActivity.class,
				AboutActivity.class };
		for (int[] r : rows) {
			click(in, r[0]);
			next(in, screens[r[1]]);
		}
	}

	@Test
	public void lockIsSetChangedAndTurnedOff() {
		// The controller is kept so the same settings screen can be paused and resumed after the
		// PIN is saved.
		ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class).setup();
		SettingActivity s = c.get();
		assertFalse(((ToggleButton) s.findViewById(R.id.password_selectchat)).isChecked());
		click(s, R.id.setting_password_on_off);
		Intent i = next(s, PasswordActivity.class);
		// Opening from the off switch passes the password extra as 1.
		assertEquals(1, i.getIntExtra("password", 0));
		PasswordActivity set = start(PasswordActivity.class, i);
		// Setting the PIN takes two entries: the first asks for confirmation, a mismatch shows the
		// error, and the next matching pair of entries succeeds.
		pin(set, "1234");
		assertEquals(app().getString(R.string.password_content2), text(set, R.id.password_tv));
		pin(set, "4321");
		assertEquals(app().getString(R.string.password_content_error), text(set, R.id.password_tv));
		pin(set, "1234");
		pin(set, "1234");
		idleUntil(set::isFinishing);
		assertToast(R.string.password_content_success);
		assertEquals("1234", whisperDb().getValueByKey(PIN_KEY));

		// Pause and then resume make the settings screen read the lock state again, which now
		// turns the switch on and shows the change row.
		c.pause().resume();
		assertTrue(((ToggleButton) s.findViewById(R.id.password_selectchat)).isChecked());
		assertEquals(View.VISIBLE, visibility(s, R.id.setting_password_change));
		click(s, R.id.setting_password_change);
		i = next(s, PasswordActivity.class);
		PasswordActivity change = start(PasswordActivity.class, i);
		// Changing the PIN first asks for the current one: 9999 is rejected, 1234 leads on to
		// entering the new PIN twice.
		pin(change, "9999");
		assertEquals(app().getString(R.string.password_into_error), text(change, R.id.password_tv));
		pin(change, "1234");
		assertEquals(app().getString(R.string.password_content1), text(change, R.id.password_tv));
		pin(change, "5678");
		pin(change, "5678");
		idleUntil(change::isFinishing);
		assertToast(R.string.password_change_success);
		assertEquals("5678", whisperDb().getValueByKey(PIN_KEY));

		// Tapping the switch while the lock is on clears the PIN directly, without opening the PIN
		// screen.
		click(s, R.id.setting_password_on_off);
		assertEquals("", whisperDb().getValueByKey(PIN_KEY));
		assertFalse(((ToggleButton) s.findViewById(R.id.password_selectchat)).isChecked());
		assertEquals(View.GONE, visibility(s, R.id.setting_password_change));
	}

	/** Writes a picture where the picker was asked to put it and hands the result back. */
	static void pickPicture(UserInfoActivity a, Bitmap picture) throws Exception {
		ShadowToast.reset();
		click(a, R.id.userinfo_head);
		// The head click opens a popup whose gallery entry starts a GET_CONTENT activity for
		// result.
		shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_open_picture)
				.performClick();
		ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
		// The picker intent names an output file through EXTRA_OUTPUT; the test writes the JPEG
		// there itself, and with a null picture the file is left empty.
		android.net.Uri out = pick.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
		try (FileOutputStream f = new FileOutputStream(out.getPath())) {
			if (picture != null)
				picture.compress(Bitmap.CompressFormat.JPEG, 90, f);
		}
		// Returns RESULT_OK to the activity, which then reads the file that was just written.
		shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void headPictureIsUploadedAndKept() throws Exception {
		int uid = loginNewAccount("secret1", "Face");
		UserInfoActivity a = start(UserInfoActivity.class, null);
		assertEquals("Face", text(a, R.id.userinfo_mynick));
		// An empty file is refused with msg_rechoice_gallery.
		pickPicture(a, null);
		assertToast(R.string.msg_rechoice_gallery);
		// Random opaque pixels, with alpha forced to ff and a fixed seed of 1, compress poorly and
		// give a large JPEG, which is refused with msg_rechoice_gallery2.
		int[] noise = new int[1000 * 1000];
		java.util.Random r = new java.util.Random(1);
		for (int i = 0; i < noise.length; i++)
			noise[i] = r.nextInt() | 0xff000000;
		pickPicture(a, Bitmap.createBitmap(noise, 1000, 1000, Bitmap.Config.ARGB_8888));
		assertToast(R.string.msg_rechoice_gallery2);
		// A plain 100x100 bitmap is accepted and saved as Siyu/HEAD/<uid>.jpg, while the stored
		// head path is kept relative to external storage.
		pickPicture(a, Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
		File head = new File(android.os.Environment.getExternalStorageDirectory(), "Siyu/HEAD/" + uid + ".jpg");
		idleUntil(head::exists);
		assertEquals("/Siyu/HEAD/" + uid + ".jpg", UserOperate.getInstance(app(), "" + uid).getUserInfo().getHead_path());
		// the server keeps it: with the local file gone the profile downloads it again
		head.delete();
		start(UserInfoActivity.class, null);
		idleUntil(head::exists);
	}

	@Test
	public void nicknameAndSexAreSavedOnTheServer() throws Exception {
		String email = AccountJobsTest.email();
		loginNewAccount(email, "secret1", "Oldname");
		UserInfoActivity info = start(UserInfoActivity.class, null);
		click(info, R.id.userinfo_nick);
		// next returns the intent that the profile started, and starting the change screen with it
		// edits the nickname.
		UserInfoChangeActivity nick = start(UserInfoChangeActivity.class, next(info, UserInfoChangeActivity.class));
		// unchanged: nothing to send
		click(nick, R.id.title_send);
		assertToast(R.string.keep_ok);
		next(nick, UserInfoActivity.class);
		// two letters are too few
		nick = start(UserInfoChangeActivity.class, new Intent().putExtra("type", 1).putExtra("nick", "Oldname")
				.putExtra("gender", 1));
		// A two-letter name keeps the screen open, and nothing is saved.
		type(nick, R.id.et_change, "Ab");
		click(nick, R.id.title_send);
		assertFalse(nick.isFinishing());
		type(nick, R.id.et_change, "Newname");
		click(nick, R.id.title_send);
		UserInfoChangeActivity n = nick;
		idleUntil(n::isFinishing);
		assertToast(R.string.userinfo_ok);
		assertEquals("Newname", SiyuTools.getNick(app()));
		// account(1, email) reads the server's record, where the nick is held as bytes.
		assertEquals("Newname", new String(account(1, email).nick));

		UserInfoActivity again = start(UserInfoActivity.class, null);
		assertEquals("Newname", text(again, R.id.userinfo_mynick));
		click(again, R.id.userinfo_gender);
		UserInfoChangeActivity sex = start(UserInfoChangeActivity.class, next(again, UserInfoChangeActivity.class));
		((ToggleButton) sex.findViewById(R.id.change_selectsex)).setChecked(false);
		click(sex, R.id.title_send);
		idleUntil(sex::isFinishing);
		assertEquals(0, SiyuTools.getGender(app()));
		assertEquals(0, account(1, email).sex.intValue());
	}

	@Test
	public void accountPasswordChangesOnlyWithTheRightOldOne() throws Exception {
		loginNewAccount("secret1", "Keyholder");
		UserInfoActivity info = start(UserInfoActivity.class, null);
		assertEquals(View.VISIBLE, visibility(info, R.id.userinfo_change));
		click(info, R.id.userinfo_change);
		UserInfoChangePWDActivity a = start(UserInfoChangePWDActivity.class, next(info, UserInfoChangePWDActivity.class));
		type(a, R.id.change_password_old_et, "secret1");
		// A five-character new password keeps send disabled, while the seven-character one enables
		// it.
		type(a, R.id.change_password_new_et, "12345");
		assertFalse(a.findViewById(R.id.title_send).isEnabled());
		type(a, R.id.change_password_new_et, "secret2");
		click(a, R.id.title_send);
		idleUntil(a::isFinishing);
		assertToast(R.string.password_change_success);
		// the old one no longer works
		UserInfoChangePWDActivity b = start(UserInfoChangePWDActivity.class, null);
		type(b, R.id.change_password_old_et, "secret1");
		type(b, R.id.change_password_new_et, "secret3");
		// Resetting the toasts makes the wait below stop on a fresh toast, not on the earlier
		// success toast.
		ShadowToast.reset();
		click(b, R.id.title_send);
		idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertToast(R.string.change_password_failed2);
	}

	@Test
	public void pushPreferencesAreStoredAndSentOnBack() throws Exception {
		loginNewAccount("secret1", "Pushy");
		PushMessageActivity a = start(PushMessageActivity.class, null);
		ToggleButton chat = a.findViewById(R.id.userinfo_selectchat);
		ToggleButton comment = a.findViewById(R.id.userinfo_selectcomment);
		assertTrue(chat.isChecked() && comment.isChecked());
		// Three clicks leave chat off, since the count is odd. Each click is written at once: the
		// message key reads "false" and the reply key stays "true".
		chat.performClick();
		chat.performClick();
		chat.performClick();
		ConfigOperate userDb = ConfigOperate.getInstance(app(), SiyuTools.getDB(app()));
		assertEquals("false", userDb.getValueByKey(new ConfigTable().getSIYU_MESSAGE()));
		assertEquals("true", userDb.getValueByKey(new ConfigTable().getSIYU_REPLY()));
		// Back finishes the screen, and a new one reads chat as off.
		click(a, R.id.title_back);
		idleUntil(a::isFinishing);
		assertFalse(start(PushMessageActivity.class, null).<ToggleButton>findViewById(R.id.userinfo_selectchat).isChecked());
	}

	@Test
	public void feedbackIsCheckedThenSent() throws Exception {
		loginNewAccount("secret1", "Critic");
		FeedbackActivity a = start(FeedbackActivity.class, null);
		// Text made only of spaces gets input_feekback, and 301 characters get input_too_long.
		type(a, R.id.userinfo_feedback_et, "   ");
		click(a, R.id.title_send);
		assertToast(R.string.input_feekback);
		type(a, R.id.userinfo_feedback_et, new String(new char[301]).replace('\0', 'x'));
		click(a, R.id.title_send);
		assertToast(R.string.input_too_long);
		type(a, R.id.userinfo_feedback_et, "More balloons please");
		type(a, R.id.userinfo_feedback_addr, "critic@example.com");
		click(a, R.id.title_send);
		idleUntil(a::isFinishing);
		assertToast(R.string.feekback_ok);
	}

	@Test
	public void newerVersionIsOfferedThenDownloadedFromAbout() throws Exception {
		loginNewAccount("secret1", "Updater");
		// Clearing the check time and the offer count lets the check run now and show its dialog.
		whisperDb().deleteValueByKey(UpgradeVersionTask.VERSION_CHECK_TIME);
		whisperDb().deleteValueByKey(UpgradeVersionTask.VERSION_CHECK_VERSION_TIMES);
		// The previous value is kept so that finally can restore it, not just clear it.
		String old = System.getProperty("stubserver.app.version");
		System.setProperty("stubserver.app.version", "2");
		try {
			new UpgradeVersionTask(app(), true);
			// The check runs asynchronously and is done once updata_ver holds 2.
			idleUntil(() -> SharedPreferencesTools.getInstance(app()).getIntValueByKeyToZero("updata_ver") == 2);
		} finally {
			if (old == null)
				System.clearProperty("stubserver.app.version");
			else
				System.setProperty("stubserver.app.version", old);
		}
		// the optional dialog with the news, line breaks for '#'
		assertTrue(text(ShadowDialog.getLatestDialog(), R.id.msg).contains("New balloons"));
		// its OK downloads under a progress bar (then refuses the file, as below)
		clickDialog(R.id.ok_sure);
		idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.down_progress) != null);
		// File.delete removes a directory only when it is empty, so this shows the first download
		// left no file in Siyu.
		assertTrue(new File(android.os.Environment.getExternalStorageDirectory(), "Siyu").delete()); // no folder again
		ShadowToast.reset();
		// While a newer version is on offer, the settings screen shows the new-version row.
		assertEquals(View.VISIBLE, visibility(start(SettingActivity.class, null), R.id.setting_new_version));

		AboutActivity about = start(AboutActivity.class, null);
		// With an update available, the about screen hides its no-update note.
		assertEquals(View.GONE, visibility(about, R.id.about_noupdate));
		click(about, R.id.about_protocol);
		next(about, ServiceAgreementActivity.class);
		click(about, R.id.about_update_button);
		clickDialog(R.id.ok_sure);
		// the stand-in file is not an APK signed like the app: downloaded, then refused
		idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertToast(R.string.apk_download_error);
		ProgressBar bar = ShadowDialog.getLatestDialog().findViewById(R.id.down_progress);
		// The bar reached its maximum, so the whole file was downloaded before it was refused, and
		// no APK is left.
		assertTrue(bar.getMax() > 0);
		assertEquals(bar.getMax(), bar.getProgress());
		assertFalse(new File(android.os.Environment.getExternalStorageDirectory(), "Siyu/Whisper.apk").exists());
	}

	/** Runs the upgrade check with the server offering what a property says. */
	static void check(String key, String value, BooleanSupplier done) {
		// Only the check time is cleared, so the offer count carries over from one call to the
		// next.
		whisperDb().deleteValueByKey(UpgradeVersionTask.VERSION_CHECK_TIME);
		System.setProperty("stubserver." + key, value);
		try {
			new UpgradeVersionTask(app(), true);
			idleUntil(done);
		} finally {
			System.clearProperty("stubserver." + key);
		}
	}

	/**
	 * Reads the offered version, which is 0 when absent; clean removes it.
	 */
	static int offered() {
		return SharedPreferencesTools.getInstance(app()).getIntValueByKeyToZero("updata_ver");
	}

	@Test
	public void upgradeCheckRules() throws Exception {
		// logged out with an auth the server doesn't know: the device registers again
		SharedPreferencesTools prefs = SharedPreferencesTools.getInstance(app());
		// Seeds logged-out uid 1 with an auth the server does not know. The check must replace
		// both, giving an unlogged uid above 1 and a different auth.
		prefs.saveIntKeyValue(1, "uid_value");
		prefs.saveStringKeyValue("stale", "auth_value");
		check("app.version", "1", () -> SiyuTools.getUnLoginUID(app()) > 1);
		assertFalse("stale".equals(SiyuTools.getAuth(app())));

		loginNewAccount("secret1", "Checker");
		// a minimum version above ours forces the upgrade
		check("app.minver", "2", () -> offered() == 2);
		// The forced upgrade shows a dialog that carries btn_grade_ok.
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_grade_ok) != null);
		// a newer version is offered at most 3 times
		whisperDb().deleteValueByKey(UpgradeVersionTask.VERSION_CHECK_VERSION_TIMES);
		// With the count at 3, the check still stores version 2 but opens no new dialog, so the
		// latest dialog is the same object as before.
		whisperDb().insert(UpgradeVersionTask.VERSION_CHECK_VERSION_TIMES, "3");
		Dialog before = ShadowDialog.getLatestDialog();
		prefs.remove("updata_ver");
		check("app.version", "2", () -> offered() == 2);
		assertTrue(before == ShadowDialog.getLatestDialog());
		// checked once a day
		prefs.remove("updata_ver");
		// The previous check has just set the check time, so a second check within the day stores
		// nothing; after 3 idle seconds the offer is still 0.
		new UpgradeVersionTask(app(), true);
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
		assertEquals(0, offered());
		// an update of the app itself resets the day and the count
		whisperDb().updateValueByKey(UpgradeVersionTask.VERSION_CHECK_TIME, "0");
		new WhisperReceiver().onReceive(app(), new Intent(Intent.ACTION_PACKAGE_REPLACED,
				android.net.Uri.parse("package:" + app().getPackageName())));
		assertEquals("0", whisperDb().getValueByKey(UpgradeVersionTask.VERSION_CHECK_VERSION_TIMES));
		assertTrue(Long.parseLong(whisperDb().getValueByKey(UpgradeVersionTask.VERSION_CHECK_TIME)) > 0);
	}

	/**
	 * Dialog overload of text, used to read the message of the latest dialog.
	 */
	static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}
}
