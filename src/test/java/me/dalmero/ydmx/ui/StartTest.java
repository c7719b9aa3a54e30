/*
 * Walks the first launch end to end: the splash starts the background service by its action and
 * opens the guide, and the service, started from that same intent, must register the device and
 * get a uid and an auth. Leaving the guide from index 3 opens the main screen, and a second splash
 * run on the same application then goes straight to main.
 */
package me.dalmero.ydmx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import me.dalmero.ydmx.AppTestBase;
import me.dalmero.ydmx.R;
import me.dalmero.ydmx.service.WhisperService;
import me.dalmero.ydmx.utils.SiyuTools;

/** The splash goes on to the guide on first run, to the sky after it; the device registers. */
public class StartTest extends AppTestBase {

	@Test
	public void splashOpensGuideThenMainAndRegistersDevice() {
		Application app = RuntimeEnvironment.getApplication();
		// setup() runs the splash's whole create, start and resume sequence, so anything it
		// schedules is already queued when the wait below begins.
		FullscreenActivity splash = Robolectric.buildActivity(FullscreenActivity.class).setup().get();
		idleUntil(() -> splash.isFinishing());
		// the splash started the service by its action
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals("me.dalmero.ydmx.service.WhisperService", service.getAction());
		// The service intent and the activity intent are read from separate queues on the shadow
		// application, so the order of these two reads does not matter.
		Intent next = shadowOf(app).getNextStartedActivity();
		System.out.println("splash -> " + next.getComponent().getShortClassName());
		assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

		// the service registers the device with the server: it gets a uid and an auth
		Robolectric.buildService(WhisperService.class, service).create().startCommand(0, 1);
		idleUntil(() -> SiyuTools.getAuth(app).length() > 0);
		assertTrue(SiyuTools.getUnLoginUID(app) > 0);
		System.out.println("device registered as uid " + SiyuTools.getUnLoginUID(app));

		// Building the guide from the splash's intent keeps any extras the splash put on it.
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
		((ViewPager) guide.findViewById(R.id.guide_viewpager)).setCurrentItem(3);
		// Idling the main looper lets the page change settle before the button is clicked.
		shadowOf(Looper.getMainLooper()).idle();
		guide.findViewById(R.id.guide_btn).performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		// This is the same application instance as above, so whatever the earlier steps stored
		// must make this second splash skip the guide.
		FullscreenActivity again = Robolectric.buildActivity(FullscreenActivity.class).setup().get();
		idleUntil(() -> again.isFinishing());
		assertEquals(MainActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}
}
