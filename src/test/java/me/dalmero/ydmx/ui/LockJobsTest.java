/*
 * Checks the PIN lock. A "homekey" close-system-dialogs broadcast sets the static
 * SiyuConstants.isNeedPWD flag only while a PIN is stored and the activity that owns the receiver
 * is alive. Once the flag is set, returning to the activity starts PasswordIntoActivity with the
 * "home" extra. That screen clears the flag only for the stored PIN. Every test uses the same
 * static flag and PIN row, so @After resets both.
 */
package me.dalmero.ydmx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import me.dalmero.ydmx.AppTestBase;
import me.dalmero.ydmx.R;
import me.dalmero.ydmx.sqlite.o.ConfigOperate;
import me.dalmero.ydmx.sqlite.t.ConfigTable;
import me.dalmero.ydmx.utils.SiyuConstants;

/** Home arms the lock when a PIN is stored; the PIN screen on return. */
public class LockJobsTest extends AppTestBase {

	private final Application app = RuntimeEnvironment.getApplication();

	private void setPin(String pin) {
		ConfigOperate config = ConfigOperate.getInstance(app, "whisper_db");
		String key = new ConfigTable().getSIYU_PASSWORD();
		// The old row is deleted first so a PIN from an earlier test cannot remain; passing null
		// leaves no PIN stored at all.
		config.deleteValueByKey(key);
		if (pin != null)
			config.insert(key, pin);
	}

	private void systemDialogsClosed(String reason) {
		app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
		// Idling the main looper delivers the broadcast to registered receivers before the caller
		// asserts on the flag.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void unlock() {
		// The flag is static and outlives the test instance, so a test that left it armed would
		// send the next test's activity to the PIN screen.
		SiyuConstants.isNeedPWD = false;
		setPin(null);
	}

	@Test
	public void homeKeyArmsLockAndReturnOpensPinScreen() {
		setPin("2468");
		ActivityController<AboutActivity> about = Robolectric.buildActivity(AboutActivity.class).setup();
		systemDialogsClosed("homekey");
		assertTrue(SiyuConstants.isNeedPWD);

		// The pause, stop, restart cycle stands for leaving to the home screen and coming back;
		// the PIN screen must be started when it resumes.
		about.pause().stop().restart().start().resume();
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(PasswordIntoActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra("home", false));
	}

	@Test
	public void homeArmsNothingWithoutPinOrForOtherReasons() {
		setPin(null);
		ActivityController<AboutActivity> about = Robolectric.buildActivity(AboutActivity.class).setup();
		systemDialogsClosed("homekey");
		assertFalse(SiyuConstants.isNeedPWD);
		setPin("2468");
		systemDialogsClosed("recentapps");
		assertFalse(SiyuConstants.isNeedPWD);
		shadowOf(app).clearNextStartedActivities();
		about.pause().resume();
		assertNull(shadowOf(app).getNextStartedActivity());
		// the receiver goes with the activity
		about.pause().stop().destroy();
		systemDialogsClosed("homekey");
		assertFalse(SiyuConstants.isNeedPWD);
	}

	private static void typePin(Activity a, String pin) {
		int[] boxes = { R.id.et1, R.id.et2, R.id.et3, R.id.et4 };
		for (int i = 0; i < 4; i++)
			((EditText) a.findViewById(boxes[i])).setText(pin.substring(i, i + 1));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void pinScreenUnlocksOnlyWithStoredPin() {
		setPin("2468");
		SiyuConstants.isNeedPWD = true;
		Intent intent = new Intent(app, PasswordIntoActivity.class).putExtra("home", true);
		PasswordIntoActivity pin = Robolectric.buildActivity(PasswordIntoActivity.class, intent).setup().get();
		TextView tips = pin.findViewById(R.id.password_tv);
		assertEquals(app.getString(R.string.password_into), tips.getText().toString());

		// Four wrong entries show the plain error text; the fifth, below, switches to the error5
		// message, yet the screen stays open and still locked.
		for (int i = 0; i < 4; i++)
			typePin(pin, "1357");
		assertEquals(app.getString(R.string.password_into_error), tips.getText().toString());
		typePin(pin, "1357");
		assertEquals(app.getString(R.string.password_into_error5), tips.getText().toString());
		assertFalse(pin.isFinishing());
		assertTrue(SiyuConstants.isNeedPWD);

		typePin(pin, "2468");
		assertTrue(pin.isFinishing());
		assertFalse(SiyuConstants.isNeedPWD);
	}

	@Test
	public void backOnPinScreenOpensTheSkyEvenWhenItWasClosed() {
		setPin("2468");
		// The main activity is destroyed first, so Back on the PIN screen has to start it fresh
		// rather than return to it.
		Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy(); // the sky was left by Back
		Intent intent = new Intent(app, PasswordIntoActivity.class).putExtra("home", true);
		PasswordIntoActivity pin = Robolectric.buildActivity(PasswordIntoActivity.class, intent).setup().get();
		pin.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(pin.isFinishing());
	}
}
