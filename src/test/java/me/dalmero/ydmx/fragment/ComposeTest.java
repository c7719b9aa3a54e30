/*
 * Drives MainActivity under Robolectric to compose balloons in the composer fragment that opens
 * over the sky, and flies them by a fling or by a loud microphone. It then checks what the server
 * kept by reopening the sky as another user and reading the balloon's type bits. setUp registers a
 * content provider under the media store authority, mounts storage and installs a scripted
 * microphone, whose behaviour the static loud and frames fields select; tearDown clears these and
 * destroys the activity. The helpers share the controller and main fields, which othersSky
 * replaces, and every wait on background work goes through idleUntil.
 */
package me.dalmero.ydmx.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

import com.galdalio.broadcaster.VoiceRecord;

import org.cocos2d.nodes.CocosNode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import me.dalmero.ydmx.AppTestBase;
import me.dalmero.ydmx.R;
import me.dalmero.ydmx.network.protocol.easechat.TopicAbstInfo;
import me.dalmero.ydmx.sqlite.o.FavorMyOperate;
import me.dalmero.ydmx.ui.MainActivity;
import me.dalmero.ydmx.ui.MainSkyTest;
import me.dalmero.ydmx.utils.SharedPreferencesTools;
import me.dalmero.ydmx.utils.SiyuTools;

/** Composing and flying balloons from the sky, against the stub server. */
public class ComposeTest extends AppTestBase {

	/** The microphone: loud (a blow), or a number of 20 ms frames of speech, else nothing. */
	static volatile boolean loud;
	/**
	 * Count of speech reads still to answer. Each non-loud read takes one, so at 50 frames a
	 * second, 300 frames give six seconds of recorded speech.
	 */
	static volatile int frames;

	/**
	 * Replaced by othersSky and by the restart loop in loginPromptStopsAfterTwoRefusals, so
	 * helpers must read it afresh rather than keep an old copy.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity main;

	/**
	 * The device's media store, as SDK 35 asks it to scan a file handed to the camera: it answers
	 * with the file's own uri, so the camera gets the file uri as on the app's target (SDK 20).
	 */
	public static class MediaStoreStandIn extends ContentProvider {
		public boolean onCreate() {
			return true;
		}

		/**
		 * Whatever method is called, the answer carries a file uri built from arg under
		 * EXTRA_STREAM. The caller therefore gets back a path to the very file it named.
		 */
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle b = new Bundle();
			b.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return b;
		}

		/**
		 * The remaining provider methods answer with null or zero, so only call carries behaviour.
		 */
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
			return null;
		}

		public String getType(Uri u) {
			return null;
		}

		public Uri insert(Uri u, ContentValues v) {
			return null;
		}

		public int delete(Uri u, String s, String[] a) {
			return 0;
		}

		public int update(Uri u, ContentValues v, String s, String[] a) {
			return 0;
		}
	}

	@Before
	public void setUp() {
		// Registered before the activity is built, so any media store call made while composing
		// reaches this provider.
		Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The source is consulted on each read: silence unless a test sets loud or frames, which
		// lets a test start recording first and feed sound later.
		ShadowAudioRecord.setSourceProvider(r -> new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInByteArray(byte[] a, int off, int size, boolean blocking) {
				// With no sound queued, the read sleeps 10 ms and returns a negative count, so the
				// recorder gets no samples and a polling reader does not spin.
				if (!loud && frames <= 0) {
					SystemClock.sleep(10);
					return -3;
				}
				// A loud read is endless and takes no frame; only speech is counted down.
				if (!loud)
					frames--;
				// Loud reads fill the buffer with a higher byte value than speech, so the two give
				// different levels to whatever measures the input.
				Arrays.fill(a, off, off + size, (byte) (loud ? 100 : 20));
				return size;
			}
		});
		MainSkyTest.registerDevice();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
	}

	@After
	public void tearDown() {
		// The microphone state is static and shared with the recorder's threads, so it is reset
		// here or it would carry into the next test.
		loud = false;
		frames = 0;
		ShadowAudioRecord.clearSource();
		controller.pause().stop().destroy();
	}

	private View v(int id) {
		return main.findViewById(id);
	}

	/** A user's tap: only on a shown, clickable view. */
	private void tap(View view) {
		// Fails the test on a hidden or non-clickable view, so a disabled send button cannot be
		// pressed by accident the way performClick alone would allow.
		assertTrue(view.isShown() && view.isClickable());
		view.performClick();
		// Runs what the click posted to the main looper, so assertions right after a tap see its
		// result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Fragment overlay() {
		// The composer sits in the activity_main_ll container; null here means it has closed.
		return main.getSupportFragmentManager().findFragmentById(R.id.activity_main_ll);
	}

	private void compose(int scene) {
		// The scene is set on the activity before the menu tap, and it selects the composer: -99
		// gives SentFragment and 301 gives SentFragmentTextInImage in the tests below.
		main.scencesType = scene;
		tap(v(R.id.menu_sent_ibtn));
		idleUntil(() -> overlay() != null);
	}

	private void type(String text) {
		((EditText) v(R.id.et_sent_text)).setText(text);
	}

	/** A horizontal fling across half the screen on the balloon. */
	private void fling() {
		// Three events 30 ms apart on the balloon view move right by a quarter and then half of
		// main.getWidth(). For a width of 480 the x goes 10, 130, 250, so 240 px in 60 ms.
		View target = v(R.id.iv_post_fly_promp);
		long t = SystemClock.uptimeMillis();
		float w = main.getWidth();
		target.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 50, 0));
		target.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, 10 + w / 4, 50, 0));
		target.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 10 + w / 2, 50, 0));
	}

	/** Flies what is composed (title "flying", then a fling) and waits for the composer to close. */
	private void flyByFling() {
		// The first tap switches the title button to the fly view; the balloon panel must be
		// visible before the fling reaches it.
		tap(v(R.id.title_send));
		assertEquals(View.VISIBLE, v(R.id.rl_sent_balloon).getVisibility());
		fling();
		// The toast comes before the composer closes, so both are waited for in this order.
		idleUntil(() -> main.getString(R.string.ballhasup).equals(ShadowToast.getTextOfLatestToast()));
		idleUntil(() -> overlay() == null);
	}

	/** The newest balloon this (logged-out) device flew, as saved locally. */
	private int newestFlown() {
		// Scans the topic ids stored locally for the current uid and keeps the largest, 0 when
		// none are stored. Later tests compare it before and after a flight, which relies on the
		// server handing out growing ids.
		Application app = RuntimeEnvironment.getApplication();
		int max = 0;
		for (Object o : FavorMyOperate.getInstance(app, "whisper_db").getTopicIdByTid(SiyuTools.getUID(app)))
			max = Math.max(max, ((java.math.BigInteger) o).intValue());
		return max;
	}

	/** A later sky, on another device, fetches the balloon; its type bits. */
	private int fetchedType(int tid) {
		// The current sky cannot show this device's own balloon, so the check switches user first
		// and then waits for the balloon's node. Type bits seen in these tests: 1 for text, 1|2
		// for picture with text, 4 for voice.
		othersSky();
		idleUntil(() -> MainSkyTest.balloon(tid) != null);
		return ((TopicAbstInfo) MainSkyTest.balloon(tid).getUserData()).type.intValue();
	}

	/** The sky opened again as another device (a user's sky serves only others' balloons). */
	private void othersSky() {
		// The old activity is destroyed before the uid is changed, so only the new sky reads the
		// other user's uid from "uid_value".
		controller.pause().stop().destroy();
		int other = ScenePickersTest.user();
		SharedPreferencesTools.getInstance(RuntimeEnvironment.getApplication()).saveIntKeyValue(other, "uid_value");
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
	}

	/** A JPEG where the camera or gallery was asked to write it; the result comes back. */
	private void pictureReturned(String action) throws Exception {
		// Both the camera and the gallery intents must carry EXTRA_OUTPUT here; without it out is
		// null and the write fails.
		ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(action, asked.intent.getAction());
		Uri out = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// A plain 120×90 JPEG is written at the path the app chose, then RESULT_OK comes back with
		// an empty intent, so the app has to read the picture from its own file.
		ImageIO.write(new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB), "jpg", new File(out.getPath()));
		shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, new Intent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void pick(int button, String action) throws Exception {
		// The picture source buttons live in the latest popup window, not in the activity's views.
		View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		tap(pop.findViewById(button));
		pictureReturned(action);
	}

	private String text(int id) {
		return ((TextView) v(id)).getText().toString();
	}

	@Test
	public void textBalloonFliesByFlingAndIsFetched() {
		compose(-99);
		assertTrue(overlay() instanceof SentFragment);
		tap(v(R.id.ll_sent_word_pic));
		type("A text balloon over the town " + System.nanoTime());
		flyByFling();
		// 1 is the type bit of a text-only balloon.
		assertEquals(1, fetchedType(newestFlown()));
	}

	@Test
	public void pictureFromTheCameraFliesWithItsText() throws Exception {
		compose(-99);
		tap(v(R.id.ll_sent_word_pic));
		tap(v(R.id.iv_select_pic));
		pick(R.id.pop_open_photograph, MediaStore.ACTION_IMAGE_CAPTURE);
		type("Words under my picture");
		flyByFling();
		// Text and picture bits together make 3.
		assertEquals(1 | 2, fetchedType(newestFlown()));
	}

	@Test
	public void voiceBalloonIsRecordedAndFliesByBlowing() {
		compose(-99);
		tap(v(R.id.ll_sent_voice));
		tap(v(R.id.ibtn_recording_status));
		// 300 speech frames, six seconds at 50 frames a second, which the label must show as
		// "6/180".
		frames = 6 * 50;
		idleUntil(() -> text(R.id.tv_recording_second).startsWith("6/180"));
		tap(v(R.id.ibtn_recording_status));
		// The second tap on the record button stops the take, and the status label changes to this
		// text.
		assertEquals("录好了", text(R.id.tv_recording_status));
		tap(v(R.id.title_send));
		// With no fling, the microphone turns loud only after the fly view is up, and the flight
		// has to come from that blow.
		loud = true;
		idleUntil(() -> main.getString(R.string.ballhasup).equals(ShadowToast.getTextOfLatestToast()));
		idleUntil(() -> overlay() == null);
		assertEquals(4, fetchedType(newestFlown()));
	}

	@Test
	public void loggedOutFlierIsAskedToLogIn() {
		compose(-99);
		tap(v(R.id.ll_sent_word_pic));
		type("Who flew this one? " + System.nanoTime());
		flyByFling();
		Dialog d = ShadowDialog.getLatestDialog();
		// The logged-out device is prompted after the flight; the ok_cancel button of that dialog
		// is the one that leads to the login screen.
		assertEquals(main.getString(R.string.send_success_go_login), ((TextView) d.findViewById(R.id.msg)).getText());
		tap(d.findViewById(R.id.ok_cancel));
		assertEquals("me.dalmero.ydmx.ui.LoginSelectActivity",
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void loginPromptStopsAfterTwoRefusals() {
		for (int i = 0; i < 2; i++) {
			// Each round shows the prompt, refuses it with ok_sure and restarts the activity, so
			// the count of refusals must outlive the activity.
			main.sendSuccess();
			Dialog d = ShadowDialog.getLatestDialog();
			assertTrue(d.isShowing());
			tap(d.findViewById(R.id.ok_sure));
			assertFalse(d.isShowing());
			// the app started again: a new sky
			controller.pause().stop().destroy();
			controller = Robolectric.buildActivity(MainActivity.class).setup();
			main = controller.get();
		}
		main.sendSuccess();
		// After two refusals no new dialog opens, so the latest dialog is still the one dismissed
		// in the second round.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void discardingAsksFirstThenClosesTheComposer() throws Exception {
		compose(-99);
		tap(v(R.id.ll_sent_word_pic));
		type("Never mind this balloon");
		// on the fly view: the bin asks; keeping the balloon stays there
		tap(v(R.id.title_send));
		// First visit to the bin: ok_cancel keeps the balloon and the fly panel stays up; the
		// second visit confirms with ok_sure and closes the composer.
		tap(v(R.id.btn_delete_balloon));
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals(main.getString(R.string.msg_isdelsending), ((TextView) d.findViewById(R.id.msg)).getText());
		tap(d.findViewById(R.id.ok_cancel));
		assertEquals(View.VISIBLE, v(R.id.rl_sent_balloon).getVisibility());
		tap(v(R.id.btn_delete_balloon));
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok_sure));
		// The menu coming back is part of the condition, so the next compose can tap it.
		idleUntil(() -> overlay() == null && v(R.id.menu_rl).getVisibility() == View.VISIBLE);
		// back with content asks too
		compose(-99);
		tap(v(R.id.ll_sent_word_pic));
		type("Second thoughts");
		tap(v(R.id.title_back));
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok_sure));
		idleUntil(() -> overlay() == null);
		// back while recording (a scene without a title) asks that alone; OK stays in the composer
		compose(300);
		tap(v(R.id.select_open_picture));
		pictureReturned(Intent.ACTION_GET_CONTENT);
		tap(v(R.id.ibtn_recording_status));
		tap(v(R.id.title_back));
		d = ShadowDialog.getLatestDialog();
		assertEquals(main.getString(R.string.recording_wether_back), ((TextView) d.findViewById(R.id.msg)).getText());
		tap(d.findViewById(R.id.ok_sure));
		assertFalse(d.isShowing());
		// Confirming leaves both the recording and the composer in place rather than closing them.
		assertTrue(overlay() instanceof SentFragment);
	}

	@Test
	public void textIsWrittenIntoThePictureAndFlies() throws Exception {
		// Read before flying, so the later id can be shown to be new.
		int before = newestFlown();
		compose(301);
		assertTrue(overlay() instanceof SentFragmentTextInImage);
		tap(v(R.id.select_open_picture));
		pictureReturned(Intent.ACTION_GET_CONTENT);
		type("Written on my picture");
		tap(v(R.id.title_send));
		// The send tap only relabels the title button; the fling still does the flight.
		assertEquals(main.getString(R.string.flying), text(R.id.title_send));
		flyByFling();
		// the server gave it an id, under which it was saved
		int tid = newestFlown();
		assertTrue(tid > before);
		// it rises in the sky of its scene
		othersSky();
		ScenePickersTest.pickScene(main, 1);
		idleUntil(() -> MainSkyTest.balloon(tid) != null);
	}

	@Test
	public void textMustHaveTenToTwoHundredNinetyNineCharacters() {
		compose(-99);
		tap(v(R.id.ll_sent_word_pic));
		View send = v(R.id.title_send);
		// 300 'x' characters; prefixes of 9, 10, 299 and 300 test both ends of the accepted range.
		char[] c = new char[300];
		Arrays.fill(c, 'x');
		String s = new String(c);
		type(s.substring(0, 9));
		assertFalse(send.isClickable());
		type(s.substring(0, 10));
		assertTrue(send.isClickable());
		type(s.substring(0, 9));
		type(s);
		assertFalse(send.isClickable());
		type(s.substring(0, 299));
		assertTrue(send.isClickable());
	}

	@Test
	public void voiceUnderFiveOrOfOneHundredEightySecondsIsRefusedAndRecordingHoldsThePanel() {
		compose(-99);
		tap(v(R.id.ll_sent_voice));
		tap(v(R.id.ibtn_recording_status));
		// no switching to text while recording
		tap(v(R.id.ll_sent_word_pic));
		assertEquals("正在录音…", ShadowToast.getTextOfLatestToast());
		// 150 frames, three seconds, end below the minimum length.
		frames = 3 * 50;
		idleUntil(() -> text(R.id.tv_recording_second).startsWith("3/180"));
		tap(v(R.id.ibtn_recording_status));
		assertEquals(main.getString(R.string.voicelength_too_short), ShadowToast.getTextOfLatestToast());
		// a person taps again after the stopped take's thread has ended, not within its last read
		idleUntil(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof VoiceRecord.VoiceSpeech));
		tap(v(R.id.ibtn_recording_status));
		// 9000 frames let the counter reach "180/180", which the app refuses as too long.
		frames = 180 * 50;
		idleUntil(() -> text(R.id.tv_recording_second).startsWith("180/180"));
		tap(v(R.id.ibtn_recording_status));
		assertEquals(main.getString(R.string.voicelength_too_long), ShadowToast.getTextOfLatestToast());
		// A refused take leaves nothing to send.
		assertFalse(v(R.id.title_send).isClickable());
	}

	@Test
	public void bigPictureSceneNeedsAPictureBeforeText() throws Exception {
		compose(2000);
		// Scene 2000 hides both the send button and the text field until a picture is returned.
		assertFalse(v(R.id.title_send).isShown());
		assertFalse(v(R.id.et_sent_text).isShown());
		tap(v(R.id.select_open_picture));
		pictureReturned(Intent.ACTION_GET_CONTENT);
		assertTrue(v(R.id.et_sent_text).isShown());
		// With a picture but no text yet, send stays unclickable; typing enables it.
		assertFalse(v(R.id.title_send).isClickable());
		type("A picture on the wall");
		assertTrue(v(R.id.title_send).isClickable());
	}

	@Test
	public void refusedFlightKeepsTheBalloonAndAsksToUpgrade() {
		compose(-99);
		tap(v(R.id.ll_sent_word_pic));
		type("Old app, new server " + System.nanoTime());
		tap(v(R.id.title_send));
		// The property only lives around the fling, and finally clears it even when the wait
		// fails, so the stub server's later answers are not refused.
		System.setProperty("stubserver.app.minver", "70000");
		try {
			fling();
			idleUntil(() -> main.getString(R.string.ball_faild).equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			System.clearProperty("stubserver.app.minver");
		}
		// Idled again so the dialog posted after the failure toast is shown before it is looked
		// up.
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_grade_ok));
		// the balloon can be flown again
		assertTrue(v(R.id.iv_post_fly_promp).isEnabled());
		assertTrue(overlay() instanceof SentFragment);
	}
}
