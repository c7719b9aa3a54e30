/*
 * Drives the side screens that a topic detail opens: greeting the author, the map of where the
 * balloon flew, and the full-screen picture viewer. Each test builds a detail through the
 * ContentJobsTest helpers, clicks one view, and builds the started activity from the captured
 * intent. The current location in SiyuConstants is global state, so it is reset after use.
 */
package me.dalmero.ydmx.ui;

import static me.dalmero.ydmx.fragment.ContentJobsTest.annsBalloon;
import static me.dalmero.ydmx.fragment.ContentJobsTest.item;
import static me.dalmero.ydmx.fragment.ContentJobsTest.png;
import static me.dalmero.ydmx.fragment.ContentJobsTest.readersView;
import static me.dalmero.ydmx.fragment.ContentJobsTest.toast;
import static me.dalmero.ydmx.fragment.ContentJobsTest.v;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;

import me.dalmero.ydmx.AppTestBase;
import me.dalmero.ydmx.R;
import me.dalmero.ydmx.fragment.ContentJobsTest;
import me.dalmero.ydmx.sqlite.o.FriendListOperate;
import me.dalmero.ydmx.sqlite.t.FriendInfo;
import me.dalmero.ydmx.utils.SiyuTools;
import me.dalmero.ydmx.utils.SiyuConstants;

/** Greeting the author, the flight map and the picture viewer, opened from the detail. */
public class TopicSideScreensTest extends AppTestBase {

	@Before
	public void setUp() {
		// The ContentJobsTest helpers read this shared static, so it must point at the current
		// test's application before any of them run.
		ContentJobsTest.app = RuntimeEnvironment.getApplication();
	}

	/** The screen the detail's view id opens, as the detail opens it. */
	static Intent opened(int tid, int id) {
		// readersView builds the detail screen for the topic, and the click makes it start the
		// next screen; the intent comes from that activity's own shadow.
		BoardListActivity board = readersView(tid);
		v(board, id).performClick();
		return shadowOf(board).getNextStartedActivity();
	}

	@Test
	public void saysHelloToTheAuthor() {
		Intent i = opened(annsBalloon(), R.id.topic_detail_head);
		SayHelloActivity hello = Robolectric.buildActivity(SayHelloActivity.class, i).setup().get();
		assertEquals("Ann", ((TextView) hello.findViewById(R.id.sayhello_tv0)).getText().toString());
		assertEquals("HebeiBaoding", ((TextView) hello.findViewById(R.id.sayhello_tv2)).getText().toString());
		hello.findViewById(R.id.sayhello_btn).performClick();
		// Greeting first reveals the message panel; it does not send anything yet.
		assertEquals(View.VISIBLE, hello.findViewById(R.id.sayhello_ll1).getVisibility());
		hello.findViewById(R.id.sayhello_send).performClick();
		// Sending with empty text gives only this toast and leaves the screen open.
		assertEquals("总得说点什么吧!", toast());
		((EditText) hello.findViewById(R.id.sayhello_et)).setText("hi Ann");
		hello.findViewById(R.id.sayhello_send).performClick();
		// With text entered, sending finishes the screen, and the success toast is read only after
		// the finish.
		idleUntil(hello::isFinishing);
		assertEquals("发送成功!", toast());
	}

	@Test
	public void aFriendIsNotGreetedAgain() {
		Intent i = opened(annsBalloon(), R.id.topic_detail_head);
		FriendInfo ann = new FriendInfo();
		ann.setFriend_uid(ContentJobsTest.author);
		ann.setFriend_nick("Ann");
		ann.setOwner_uid(SiyuTools.getUID(ContentJobsTest.app));
		ann.setOwner_nick("Bob");
		// The friend row must be stored before the activity is built, because the button state is
		// checked right after setup(). The owner uid is the signed-in uid, which ties the row to
		// the current user.
		FriendListOperate.getInstance(ContentJobsTest.app, SiyuTools.getDB(ContentJobsTest.app)).insertFriendInfo(ann);
		SayHelloActivity hello = Robolectric.buildActivity(SayHelloActivity.class, i).setup().get();
		Button b = hello.findViewById(R.id.sayhello_btn);
		assertFalse(b.isEnabled());
		assertEquals(hello.getString(R.string.been_friend), b.getText().toString());
	}

	@Test
	public void showsWhereTheBalloonFlew() {
		int tid = annsBalloon();
		// caught once more in Shanghai
		SiyuConstants.CURR_LATITUDE = 31.2;
		SiyuConstants.CURR_LONGITUDE = 121.4;
		Intent i;
		try {
			i = opened(tid, R.id.content_addr);
		} finally {
			SiyuConstants.CURR_LATITUDE = 0;
			SiyuConstants.CURR_LONGITUDE = 0;
		}
		MapActivity map = Robolectric.buildActivity(MapActivity.class, i).setup().get();
		View back = map.findViewById(R.id.title_back);
		MapView mv = map.findViewById(R.id.b_map_view);
		// the two markers have dropped (with the line between them) and back works again
		idleUntil(() -> mv.getOverlays().size() == 2 && back.isClickable());
		// The second overlay holds the two markers, the start and the place of this catch.
		assertEquals(2, ((ItemizedOverlay<?>) mv.getOverlays().get(1)).size());
		// GeoPoints are in degrees times 1e6, so this is latitude 38.9 and longitude 115.5, the
		// start, and the second tap is 31.2, 121.4, matching the position set above.
		tap(mv, new GeoPoint(38900000, 115500000));
		assertEquals(map.getString(R.string.pic_start), toast());
		tap(mv, new GeoPoint(31200000, 121400000));
		assertEquals(map.getString(R.string.pic_stop), toast());
	}

	/**
	 * Sends a lone ACTION_UP, the only action the stub MapView hit-tests. A marker counts as hit
	 * when y lies between the point's pixel y minus the marker height and the point's pixel y.
	 * Tapping 2 px above the point therefore lands inside any marker at least 2 px tall.
	 */
	static void tap(MapView mv, GeoPoint g) {
		Point p = mv.getProjection().toPixels(g, null);
		long t = SystemClock.uptimeMillis();
		mv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, p.x, p.y - 2, 0));
	}

	@Test
	public void showsThePictureFullScreenAndClosesOnTap() {
		// item(1, png(), 0) puts a picture into the topic; clicking the media area opens the
		// viewer.
		Intent i = opened(annsBalloon(item(1, png(), 0)), R.id.content_audio_bg);
		LookPictureActivity look = Robolectric.buildActivity(LookPictureActivity.class, i).setup().get();
		ImageView iv = look.findViewById(R.id.big_pic_iv);
		// The picture loads asynchronously, so the test waits for the drawable before tapping.
		idleUntil(() -> iv.getDrawable() != null);
		iv.performClick();
		assertTrue(look.isFinishing());
	}

	@Test
	public void pictureViewerTellsMissingAndFailedPictures() {
		Application app = RuntimeEnvironment.getApplication();
		// as on a device, a file that is not a picture decodes to nothing
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		Intent missing = new Intent(app, LookPictureActivity.class).putExtra("pic_key", "/sdcard/Siyu/Picture/none.jpg");
		LookPictureActivity a = Robolectric.buildActivity(LookPictureActivity.class, missing).setup().get();
		assertEquals(app.getString(R.string.no_pic), toast());
		// A missing file gives only the toast; the viewer stays open.
		assertFalse(a.isFinishing());
		// The nanoTime suffix makes the key differ on every run, so the viewer finishes and shows
		// the open-failed toast.
		Intent unknown = new Intent(app, LookPictureActivity.class).putExtra("pic_key", "no-such-key" + System.nanoTime());
		LookPictureActivity b = Robolectric.buildActivity(LookPictureActivity.class, unknown).setup().get();
		idleUntil(b::isFinishing);
		assertEquals(app.getString(R.string.openpicfaill), toast());
	}
}
