/*
 * Drives MainActivity against the server: the cocos2d sky of balloons, the menu buttons that put a
 * fragment over the sky, the Back-twice exit, the no-network prompt and the news marker. Helpers
 * register the device and post a balloon from another user. They then find that balloon's sprite
 * by its topic id in the running scene and poll with idleUntil until the asynchronous work is
 * done. The controller field holds the opened activity so @After can tear it down.
 */
package me.dalmero.ydmx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.TextView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.math.BigInteger;

import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Director;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import me.dalmero.ydmx.AppTestBase;
import me.dalmero.ydmx.R;
import me.dalmero.ydmx.fragment.ContentFragment;
import me.dalmero.ydmx.fragment.MyFragment;
import me.dalmero.ydmx.fragment.ScenePickersTest;
import me.dalmero.ydmx.fragment.SentFragment;
import me.dalmero.ydmx.fragment.SentFragmentTextInImage;
import me.dalmero.ydmx.sqlite.o.ConfigOperate;
import me.dalmero.ydmx.sqlite.t.ConfigTable;
import me.dalmero.ydmx.network.protocol.easechat.EaseChatDataInfo;
import me.dalmero.ydmx.network.protocol.easechat.ReqAddTopicV5;
import me.dalmero.ydmx.network.protocol.easechat.RspAddTopicV5;
import me.dalmero.ydmx.network.protocol.easechat.TopicAbstInfo;
import me.dalmero.ydmx.service.RegisterPhoneThread;
import me.dalmero.ydmx.utils.SiyuTools;

/** The sky of MainActivity against the stub server. */
public class MainSkyTest extends AppTestBase {

	private ActivityController<MainActivity> controller;

	@After
	public void closeSky() {
		// The controller stays null when a test never called openSky.
		if (controller != null)
			controller.pause().stop().destroy();
	}

	/** Registers this device with the server (as the service does) and returns its uid. */
	public static int registerDevice() {
		Application app = RuntimeEnvironment.getApplication();
		SiyuTools.logout(app);
		new RegisterPhoneThread(app).start();
		// Registration runs on its own thread, so the test polls until the logged-out uid becomes
		// positive and only then reads it.
		idleUntil(() -> SiyuTools.getUnLoginUID(app) > 0);
		return SiyuTools.getUnLoginUID(app);
	}

	/** Another user's text balloon in the default sky, sent as the composer sends it; its id. */
	static int flownElsewhere(String text) throws Exception {
		ReqAddTopicV5 req = new ReqAddTopicV5();
		req.uid = BigInteger.valueOf(ScenePickersTest.user());
		EaseChatDataInfo info = new EaseChatDataInfo();
		info.data = text.getBytes();
		// The chained assignment sets both type and revint to zero.
		info.type = info.revint = BigInteger.ZERO;
		info.revstr = new byte[0];
		req.topiccontentlist.add(info);
		RspAddTopicV5 rsp = (RspAddTopicV5) request(-2147465475, BigInteger.valueOf(-99), req);
		return rsp.usertopicid.intValue();
	}

	/** The balloon sprite of a topic once it is released into the sky. */
	public static CocosNode balloon(int topicId) {
		// Assumes the first child of the running scene is the layer that holds the balloons. A
		// sprite is matched through the TopicAbstInfo in its user data, so null means the topic
		// has not been released into the sky yet.
		CocosNode layer = Director.sharedDirector().getRunningScene().getChildren().get(0);
		for (CocosNode c : layer.getChildren())
			if (c.getUserData() instanceof TopicAbstInfo
					&& ((TopicAbstInfo) c.getUserData()).topicid.intValue() == topicId)
				return c;
		return null;
	}

	private MainActivity openSky() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		return controller.get();
	}

	@Test
	public void balloonsAreFetchedAndRiseIntoTheSky() throws Exception {
		registerDevice();
		// System.nanoTime makes the text unique, so a balloon left from an earlier run cannot be
		// found instead.
		int tid = flownElsewhere("a balloon from elsewhere " + System.nanoTime());
		MainActivity main = openSky();
		assertEquals(View.VISIBLE, main.findViewById(R.id.main_loading_pb).getVisibility());
		idleUntil(() -> balloon(tid) != null);
		CocosNode b = balloon(tid);
		// A sprite in the sky has z order 1; touching it raises it to 2, as the touch test checks.
		assertEquals(1, b.getZOrder());
		// it rose to above the top of the sky
		assertTrue(b.getPositionY() > main.getHeight());
		idleUntil(() -> main.findViewById(R.id.main_loading_pb).getVisibility() == View.GONE);
	}

	@Test
	public void touchingABalloonOpensIt() throws Exception {
		registerDevice();
		int tid = flownElsewhere("touch me " + System.nanoTime());
		MainActivity main = openSky();
		idleUntil(() -> balloon(tid) != null);
		CocosNode b = balloon(tid);
		View sky = main.findViewById(R.id.main_ccglsurfaceview);
		// In cocos2d, converting screen point (0,0) gives the sky's height as y. h minus the
		// sprite's y therefore turns GL coordinates into touch coordinates: for a height of 800
		// and a sprite at y 300, the touch lands at 500.
		float h = Director.sharedDirector().convertCoordinate(0, 0).y;
		long t = SystemClock.uptimeMillis();
		sky.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, b.getPositionX(), h - b.getPositionY(), 0));
		// Opening a balloon is asynchronous; the test waits until ContentFragment occupies the
		// overlay container.
		idleUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.activity_main_ll) instanceof ContentFragment);
		assertEquals(2, b.getZOrder());
		assertEquals(View.GONE, main.findViewById(R.id.menu_rl).getVisibility());
		assertNotNull(main);
	}

	private static android.support.v4.app.Fragment overlay(MainActivity main) {
		return main.getSupportFragmentManager().findFragmentById(R.id.activity_main_ll);
	}

	@Test
	public void flyButtonOpensTheComposerOfTheScene() {
		MainActivity main = openSky();
		main.findViewById(R.id.menu_sent_ibtn).performClick();
		idleUntil(() -> overlay(main) instanceof SentFragment);
		// the default sky writes text: both modes offered
		assertEquals(View.VISIBLE, main.findViewById(R.id.ll_sent_word_pic).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.ll_sent_voice).getVisibility());
		// menu clicks are ignored while it is open
		main.findViewById(R.id.menu_list_ibtn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The overlay must still be the composer after the list button was clicked and the looper
		// drained.
		assertTrue(overlay(main) instanceof SentFragment);
	}

	@Test
	public void scenesChooseTheirComposer() {
		MainActivity main = openSky();
		// Setting scencesType directly before the click picks the composer: 301 yields
		// SentFragmentTextInImage and 2000 yields SentFragment in picture mode.
		main.scencesType = 301;
		main.findViewById(R.id.menu_sent_ibtn).performClick();
		idleUntil(() -> overlay(main) instanceof SentFragmentTextInImage);
		main.findViewById(R.id.title_back).performClick();
		// Back from the first composer must empty the container before the second scene is tried.
		idleUntil(() -> overlay(main) == null);
		main.scencesType = 2000;
		main.findViewById(R.id.menu_sent_ibtn).performClick();
		idleUntil(() -> overlay(main) instanceof SentFragment);
		// the big-picture scene starts at the picture chooser, without the mode switches
		assertEquals(View.VISIBLE, main.findViewById(R.id.ll_select_image).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.ll_sent_word_pic).getVisibility());
	}

	@Test
	public void listButtonOpensThePersonalCentre() {
		MainActivity main = openSky();
		main.findViewById(R.id.menu_list_ibtn).performClick();
		idleUntil(() -> overlay(main) instanceof MyFragment);
		assertEquals(View.GONE, main.findViewById(R.id.menu_rl).getVisibility());
		// it covers the whole sky
		idleUntil(() -> overlay(main).getView().getHeight() > 0);
		assertEquals(main.findViewById(R.id.activity_main_ll).getHeight(), overlay(main).getView().getHeight());
		// back closes it and the sky comes back
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idleUntil(() -> overlay(main) == null && main.findViewById(R.id.menu_rl).getVisibility() == View.VISIBLE);
	}

	@Test
	public void backTwiceLeavesTheApp() {
		MainActivity main = openSky();
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The first Back only shows the exit toast and leaves the activity running.
		assertEquals(main.getString(R.string.toast_exit_txt), ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}

	@Test
	public void eachExitPromptLapsesAfterTwoSeconds() throws Exception {
		MainActivity main = openSky();
		for (int prompt = 0; prompt < 2; prompt++) {
			main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			// Each sleep of three seconds exceeds the two-second window, so no press pairs with
			// the one before it.
			Thread.sleep(3000);
		}
		// The toast record is cleared so the assertion below sees the toast from the third press,
		// not a leftover.
		ShadowToast.reset();
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(main.getString(R.string.toast_exit_txt), ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
	}

	@Test
	public void withoutNetworkThePromptLeadsToWirelessSettings() {
		Application app = RuntimeEnvironment.getApplication();
		// With no active network set before opening, onCreate shows the network-problem dialog.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		MainActivity main = openSky();
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		assertEquals(main.getString(R.string.alert_dialog_network_problem),
				((TextView) d.findViewById(R.id.msg)).getText().toString());
		d.findViewById(R.id.ok_sure).performClick();
		assertFalse(d.isShowing());
		// Confirming dismisses the dialog and starts the wireless settings screen.
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
	}

	@Test
	public void markerShowsWhileThereIsNews() {
		Application app = RuntimeEnvironment.getApplication();
		SiyuTools.logout(app);
		ConfigOperate cfg = ConfigOperate.getInstance(app, SiyuTools.getDB(app));
		String key = new ConfigTable().getSIYU_PUSH_REPLY();
		// The reply key is removed from the database that SiyuTools.getDB picks for the logged-out
		// user, so the sky opens with the marker hidden.
		cfg.deleteValueByKey(key);
		MainActivity main = openSky();
		View marker = main.findViewById(R.id.menu_new_btn);
		assertEquals(View.GONE, marker.getVisibility());
		// a reply to a followed balloon waits: shown on return to the sky
		cfg.insert(key, "12_34");
		// The marker is read again on resume, so a pause and resume stand for returning to the
		// sky.
		controller.pause().resume();
		assertEquals(View.VISIBLE, marker.getVisibility());
		cfg.deleteValueByKey(key);
		controller.pause().resume();
		assertEquals(View.GONE, marker.getVisibility());
	}
}
