/*
 * Exercises the balloon detail fragment against the stub server, opening it either from
 * BoardListActivity's list or by touching a balloon in MainActivity's cocos sky. Static helpers
 * build protocol requests and send them through the app's own packet code to set up server state
 * directly: logIn registers a fresh user and logs the app in, fly posts a balloon for the
 * logged-in uid, and comment, reply and counters work on a topic. The static fields app, author
 * and auths carry state between these helpers, so a test usually flies a balloon as Ann and then
 * logs in as a reader before opening the detail. v and text look only inside the detail fragment
 * and give null while it is absent, which lets idleUntil poll them.
 */
package me.dalmero.ydmx.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.List;

import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Director;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import me.dalmero.ydmx.AppTestBase;
import me.dalmero.ydmx.R;
import me.dalmero.ydmx.network.protocol.easechat.EaseChatDataInfo;
import me.dalmero.ydmx.network.protocol.easechat.EaseChatDataInfoList;
import me.dalmero.ydmx.network.protocol.easechat.ReqAddCommentV3;
import me.dalmero.ydmx.network.protocol.easechat.ReqAddReply;
import me.dalmero.ydmx.network.protocol.easechat.ReqAddTopicV5;
import me.dalmero.ydmx.network.protocol.easechat.ReqAppreciateTopic;
import me.dalmero.ydmx.network.protocol.easechat.ReqGetTopicCounterV2;
import me.dalmero.ydmx.network.protocol.easechat.RspGetTopicCounterV2;
import me.dalmero.ydmx.network.protocol.easechat.ReqModTopicCounter;
import me.dalmero.ydmx.network.protocol.easechat.ReqThirdPartyLogin;
import me.dalmero.ydmx.network.protocol.easechat.RspAddCommentV3;
import me.dalmero.ydmx.network.protocol.easechat.RspAddTopicV5;
import me.dalmero.ydmx.network.protocol.easechat.RspThirdPartyLogin;
import me.dalmero.ydmx.network.protocol.easechat.TopicAbstInfo;
import me.dalmero.ydmx.sqlite.o.FavorMyOperate;
import me.dalmero.ydmx.sqlite.o.FriendListOperate;
import me.dalmero.ydmx.ui.BoardListActivity;
import me.dalmero.ydmx.ui.LookPictureActivity;
import me.dalmero.ydmx.ui.MainActivity;
import me.dalmero.ydmx.ui.MainSkyTest;
import me.dalmero.ydmx.ui.MapActivity;
import me.dalmero.ydmx.ui.MyChatActivity;
import me.dalmero.ydmx.ui.SayHelloActivity;
import me.dalmero.ydmx.utils.FileTools;
import me.dalmero.ydmx.utils.SharedPreferencesTools;
import me.dalmero.ydmx.utils.SiyuTools;

/** The balloon detail, opened from the board list, against the stub server. */
public class ContentJobsTest extends AppTestBase {

	/**
	 * Set in each setUp; the static helpers, including those called from other test classes, use
	 * it for preferences, databases and login.
	 */
	public static Application app;
	/**
	 * One suffix for the whole JVM run, from the low six digits of nanoTime: 123456789012 gives
	 * "t789012". Texts that must match exactly carry it.
	 */
	static final String TAG = "t" + System.nanoTime() % 1000000;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// the voice files the server hands out play 7 s
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(7000, 0));
	}

	/** One request and its decoded answer, through the app's own request code. */
	public static Object send(int type, BigInteger src, Object req) {
		// Only delegates; public so other test classes can reach the protected request.
		return request(type, src, req);
	}

	/** Registers (QQ sign-in) a user by nick and logs the app in as that user; returns the uid. */
	public static int logIn(String nick) {
		ReqThirdPartyLogin req = new ReqThirdPartyLogin();
		// The nanoTime suffix makes every call a new account, so calling logIn("Ann") twice gives
		// two different uids with the same nick.
		req.username = (nick + System.nanoTime()).getBytes();
		req.nick = nick.getBytes();
		req.type = BigInteger.valueOf(2);
		req.sex = BigInteger.ONE;
		RspThirdPartyLogin rsp = (RspThirdPartyLogin) send(-2147465479, BigInteger.ZERO, req);
		int uid = rsp.uid.intValue();
		SiyuTools.login(uid, new String(rsp.auth), nick, BigInteger.ONE, new String(req.username), "", 2, app);
		// The auth, nick and username are kept under the uid so logInAs can switch back later
		// without registering again.
		auths.put(uid, new String[] { new String(rsp.auth), nick, new String(req.username) });
		return uid;
	}

	static final HashMap<Integer, String[]> auths = new HashMap<>();

	/** Logs the app in again as a user made by logIn. */
	public static void logInAs(int uid) {
		// A uid not made by logIn in this JVM has no entry; a is then null and the next line
		// fails.
		String[] a = auths.get(uid);
		SiyuTools.login(uid, a[0], a[1], BigInteger.ONE, a[2], "", 2, app);
	}

	public static EaseChatDataInfo item(int type, byte[] data, int revint) {
		EaseChatDataInfo i = new EaseChatDataInfo();
		i.type = BigInteger.valueOf(type);
		i.data = data;
		i.revint = BigInteger.valueOf(revint);
		// Every item gets an empty revstr; only type, data and revint vary between callers.
		i.revstr = new byte[0];
		return i;
	}

	/** Flies a balloon as the logged-in user (as SentFragment does); returns its topic id. */
	public static int fly(int scene, EaseChatDataInfo... items) {
		ReqAddTopicV5 req = new ReqAddTopicV5();
		// The map test reads these two back joined, as "HebeiBaoding".
		req.province = "Hebei".getBytes();
		req.city = "Baoding".getBytes();
		req.detailaddr = "".getBytes();
		req.la = BigInteger.valueOf(3890000);
		req.lo = BigInteger.valueOf(11550000);
		req.uid = BigInteger.valueOf(SiyuTools.getUID(app));
		req.topiccontentlist = new EaseChatDataInfoList();
		for (EaseChatDataInfo i : items)
			req.topiccontentlist.add(i);
		return ((RspAddTopicV5) send(-2147465475, BigInteger.valueOf(scene), req)).usertopicid.intValue();
	}

	static int comment(int tid, int tuid, String text) {
		ReqAddCommentV3 req = new ReqAddCommentV3();
		req.uid = BigInteger.valueOf(SiyuTools.getUID(app));
		req.topicid = BigInteger.valueOf(tid);
		req.topicuid = BigInteger.valueOf(tuid);
		// A single item of type 0 carries the comment's text.
		req.commentcontentlist.add(item(0, text.getBytes(), 0));
		return ((RspAddCommentV3) send(-2147465501, BigInteger.ZERO, req)).commentid.intValue();
	}

	static void reply(int tid, int tuid, int commentId, String text) {
		ReqAddReply req = new ReqAddReply();
		req.uid = BigInteger.valueOf(SiyuTools.getUID(app));
		req.topicid = BigInteger.valueOf(tid);
		req.topicuid = BigInteger.valueOf(tuid);
		// The comment id ties the reply under that comment.
		req.commentid = BigInteger.valueOf(commentId);
		req.replycontentlist.add(item(0, text.getBytes(), 0));
		send(-2147465537, BigInteger.ZERO, req);
	}

	static RspGetTopicCounterV2 counters(int tid) {
		ReqGetTopicCounterV2 req = new ReqGetTopicCounterV2();
		req.topicid = BigInteger.valueOf(tid);
		return (RspGetTopicCounterV2) send(-2147465559, BigInteger.ZERO, req);
	}

	public static byte[] png() {
		// A 40×30 bitmap in one colour, compressed as PNG, where the quality argument has no
		// effect.
		Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		b.eraseColor(0xff3366cc);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	/** The board list as the logged-in user, with the balloon tid opened from it. */
	static BoardListActivity openFromBoard(int tid) {
		Intent i = new Intent(app, BoardListActivity.class).putExtra("scencesType", 200);
		BoardListActivity board = Robolectric.buildActivity(BoardListActivity.class, i).setup().get();
		ListView lv = board.findViewById(R.id.lv_list);
		// Waits for the first list to finish loading before searching it for the balloon.
		idleUntil(() -> board.findViewById(R.id.loading_pb).getVisibility() == View.GONE);
		// the day's most liked first; past them, "more" lists the newest
		if (row(lv, tid) < 0)
			board.findViewById(R.id.more_btn).performClick();
		idleUntil(() -> row(lv, tid) >= 0);
		// The row's position goes to the list's item click, as a user's tap on that row would.
		lv.performItemClick(null, row(lv, tid), 0);
		// The detail's close button existing means the detail fragment is up.
		idleUntil(() -> v(board, R.id.right_btn) != null);
		return board;
	}

	static int row(ListView lv, int tid) {
		for (int p = 0; p < lv.getAdapter().getCount(); p++) {
			Object o = lv.getAdapter().getItem(p);
			// A match needs the row map's "t_id" to be a String equal to the id's decimal text; a
			// number stored there would never match.
			if (o instanceof HashMap && String.valueOf(tid).equals(((HashMap<?, ?>) o).get("t_id")))
				return p;
		}
		return -1;
	}

	/** A view of the detail (the list behind it has views of the same ids). */
	public static View v(FragmentActivity a, int id) {
		// MainActivity keeps the detail in activity_main_ll and the other activities in main_ll.
		// Null covers both no fragment yet and a fragment without a view.
		Fragment f = a.getSupportFragmentManager().findFragmentById(a instanceof MainActivity ? R.id.activity_main_ll : R.id.main_ll);
		return f == null || f.getView() == null ? null : f.getView().findViewById(id);
	}

	public static String text(FragmentActivity a, int id) {
		return ((TextView) v(a, id)).getText().toString();
	}

	/** Idles until the view id shows s; fails showing what it shows. */
	static void waitText(FragmentActivity a, int id, String s) {
		try {
			// On timeout the assertion below replaces the generic failure with one showing the
			// expected text and the text actually shown, or null.
			idleUntil(() -> v(a, id) != null && s.equals(text(a, id)));
		} catch (AssertionError e) {
			assertEquals(s, v(a, id) == null ? null : text(a, id));
		}
	}

	public static String toast() {
		// String.valueOf turns a missing toast into "null", so callers can compare with equals
		// without a null check.
		return String.valueOf(ShadowToast.getTextOfLatestToast());
	}

	/** A balloon of Ann's, opened by a new reader; returns the board with the detail loaded. */
	public static BoardListActivity readersView(int tid) {
		// A new reader each time, so the author's own state never affects what the reader sees.
		logIn("Bob");
		BoardListActivity board = openFromBoard(tid);
		// Both the comment list showing and the content spinner gone are needed before the detail
		// counts as loaded.
		idleUntil(() -> v(board, R.id.reply_topic_lv).getVisibility() == View.VISIBLE
				&& v(board, R.id.content_loading_pb).getVisibility() == View.GONE);
		return board;
	}

	/**
	 * The uid of the last Ann made by annsBalloon; tests pass it as the balloon's topicuid.
	 */
	public static int author;

	/** A balloon flown by Ann (in scene 300, off the default sky, unless a scene is given). */
	public static int annsBalloon(EaseChatDataInfo... items) {
		return annsBalloon(300, items);
	}

	static int annsBalloon(int scene, EaseChatDataInfo... items) {
		author = logIn("Ann");
		// With no items given, the balloon is a single text item "hello from " plus TAG.
		return fly(scene, items.length > 0 ? items : new EaseChatDataInfo[] { item(0, ("hello from " + TAG).getBytes(), 0) });
	}

	@Test
	public void readsBalloonWithCommentsPictureAndVoice() {
		int tid = annsBalloon(item(0, ("hello from " + TAG).getBytes(), 0), item(1, png(), 0),
				item(2, "#!AMR\nvoice".getBytes(), 7));
		logIn("Cid");
		comment(tid, author, "first comment");

		BoardListActivity board = readersView(tid);
		// The comment count shows 1 once the detail has loaded Cid's comment.
		idleUntil(() -> text(board, R.id.content_topic_num).equals("1"));
		assertEquals("hello from " + TAG, text(board, R.id.content_topic_tv));
		assertEquals("first comment", text(board, R.id.reply_content_tv));
		assertTrue(text(board, R.id.topic_detail_tv).endsWith("1 caught it"));
		// picture by key, voice by key into Audio/audio_<tid>_<uid>.amr, then prepared to play
		idleUntil(() -> ((ImageView) v(board, R.id.content_audio_bg)).getDrawable() != null);
		File voice = new File(FileTools.getStoregeDirectory("Audio", app), "audio_" + tid + "_" + author + ".amr");
		idleUntil(voice::exists);
		waitText(board, R.id.content_audio_time, "7“");
	}

	@Test
	public void readsABalloonCaughtInTheSky() {
		// Flown in scene -99 so that it comes down the default sky, unlike the other balloons
		// here.
		int tid = annsBalloon(-99, item(0, ("up in the sky " + TAG).getBytes(), 0));
		logIn("Cid");
		comment(tid, author, "seen it");
		logIn("Bob");
		// Bob's own balloon is newer than Ann's, which makes its absence from his sky a real
		// check.
		int own = fly(-99, item(0, "Bob's own".getBytes(), 0));
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = c.get();
		try {
			// The balloon nodes are the children of the running scene's first child.
			List<CocosNode> sky = Director.sharedDirector().getRunningScene().getChildren().get(0).getChildren();
			// the balloon it caught, once risen, and a point of it where no other unopened balloon is
			float[] at = { -2000, 0 };
			idleUntil(() -> {
				CocosNode mine = MainSkyTest.balloon(tid);
				if (mine == null || mine.getPositionY() <= 0)
					return false;
				at[1] = mine.getPositionY();
				// Scans x from -1000 to 2999 in 1 px steps at the balloon's height and takes the
				// first point inside its box that no other node of z-order 1 covers.
				for (float px = -1000; px < 3000 && at[0] == -2000; px++)
					if (mine.getBoundingBox().contains(px, at[1]) && !otherAt(sky, mine, px, at[1]))
						at[0] = px;
				return at[0] != -2000;
			});
			float x = at[0], y = at[1];
			View gl = main.findViewById(R.id.main_ccglsurfaceview);
			// If the GL view has not been laid out yet, the display height is used instead.
			int h = gl.getHeight() > 0 ? gl.getHeight() : Resources.getSystem().getDisplayMetrics().heightPixels;
			long t = SystemClock.uptimeMillis();
			// Cocos y grows upward and touch y downward, hence h - y: with h 800 and y 300 the
			// touch lands at 500.
			gl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, h - y, 0));
			waitText(main, R.id.content_topic_num, "1");
			assertEquals("up in the sky " + TAG, text(main, R.id.content_topic_tv));
			assertEquals("seen it", text(main, R.id.reply_content_tv));
			assertTrue(text(main, R.id.topic_detail_tv).endsWith("1 caught it"));
			// Bob's own balloon, the newest, did not come down his sky: all he catches are others'
			for (CocosNode n : sky)
				assertFalse(n.getUserData() instanceof TopicAbstInfo && ((TopicAbstInfo) n.getUserData()).topicid.intValue() == own);
			// closing it gives the sky its menu back
			assertEquals(View.GONE, main.findViewById(R.id.menu_rl).getVisibility());
			v(main, R.id.right_btn).performClick();
			idleUntil(() -> main.getSupportFragmentManager().getBackStackEntryCount() == 0);
			assertEquals(View.VISIBLE, main.findViewById(R.id.menu_rl).getVisibility());
		} finally {
			// Destroyed in finally so a failed assertion does not leave the sky's activity running
			// for the next test.
			c.pause().stop().destroy();
		}
	}

	static boolean otherAt(List<CocosNode> sky, CocosNode mine, float x, float y) {
		for (CocosNode n : sky)
			if (n != mine && n.getZOrder() == 1 && n.getBoundingBox().contains(x, y))
				return true;
		return false;
	}

	/**
	 * Captured by the create listener, since the app makes the player itself.
	 */
	static MediaPlayer player;

	@Test
	public void playsAndStopsTheVoice() {
		ShadowMediaPlayer.setCreateListener((p, shadow) -> player = p);
		int tid = annsBalloon(item(2, "#!AMR\nvoice".getBytes(), 7));
		BoardListActivity board = readersView(tid);
		waitText(board, R.id.content_audio_time, "7“");
		v(board, R.id.content_audio_btn).performClick();
		// The same button plays and stops; stopping puts the label back to the full seven seconds.
		assertTrue(player.isPlaying());
		// the label counts down the seconds left
		idleUntil(() -> !text(board, R.id.content_audio_time).equals("7“"));
		v(board, R.id.content_audio_btn).performClick();
		assertFalse(player.isPlaying());
		assertEquals("7“", text(board, R.id.content_audio_time));
	}

	@Test
	public void opensThePictureFullScreenAndTheFlightMap() {
		int tid = annsBalloon(item(0, "a picture".getBytes(), 0), item(1, png(), 0));
		BoardListActivity board = readersView(tid);
		v(board, R.id.content_audio_bg).performClick();
		Intent look = shadowOf(board).getNextStartedActivity();
		assertEquals(LookPictureActivity.class.getName(), look.getComponent().getClassName());
		// The picture is handed over by a non-empty key, not by its bytes.
		assertTrue(look.getStringExtra("pic_key").length() > 0);
		v(board, R.id.content_addr).performClick();
		Intent map = shadowOf(board).getNextStartedActivity();
		assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
		assertEquals(tid, map.getIntExtra("t_id", 0));
		// Province and city from fly, joined with nothing between them.
		assertEquals("HebeiBaoding", map.getStringExtra("t_form"));
	}

	@Test
	public void likesOnceAndKeepsTheLike() {
		int tid = annsBalloon();
		BoardListActivity board = readersView(tid);
		v(board, R.id.like_topic_btn).performClick();
		// The count rises only after the server answers, so it is awaited; the toast and the
		// disabled button follow.
		idleUntil(() -> text(board, R.id.content_like_num).equals("1"));
		assertEquals(app.getString(R.string.great_ok), toast());
		assertFalse(v(board, R.id.like_topic_btn).isEnabled());
		// a second tap sends nothing
		v(board, R.id.like_topic_btn).performClick();
		assertEquals(app.getString(R.string.appricate_has_exsits), toast());
		assertEquals("1", text(board, R.id.content_like_num));
	}

	@Test
	public void likeTheServerAlreadyHasCountsAsLiked() {
		int tid = annsBalloon();
		BoardListActivity board = readersView(tid);
		ReqAppreciateTopic req = new ReqAppreciateTopic();
		req.uid = BigInteger.valueOf(SiyuTools.getUID(app));
		req.topicid = BigInteger.valueOf(tid);
		req.topicuid = BigInteger.valueOf(author);
		req.act = BigInteger.ONE;
		// The like is sent straight to the server behind the open detail's back, so the app only
		// learns of it when its own request is answered.
		send(-2147465563, BigInteger.ZERO, req);
		v(board, R.id.like_topic_btn).performClick();
		idleUntil(() -> !v(board, R.id.like_topic_btn).isEnabled());
		assertEquals(app.getString(R.string.appricate_has_exsits), toast());
		// Even so, the like is stored locally under "a_<tid>_<author>", so for tid 42 and author 7
		// the key is "a_42_7", with value 1.
		assertEquals(1, SharedPreferencesTools.getInstance(app, "s_appreciate_fav_file")
				.getIntValueByKey("a_" + tid + "_" + author));
	}

	@Test
	public void followsTheBalloon() {
		int tid = annsBalloon();
		BoardListActivity board = readersView(tid);
		v(board, R.id.favor_topic_btn).performClick();
		idleUntil(() -> text(board, R.id.content_favor_num).equals("1"));
		assertEquals(app.getString(R.string.fav_ok), toast());
		assertFalse(v(board, R.id.favor_topic_btn).isEnabled());
		// The follow is also saved in the local database; -1 would mean no row.
		assertTrue(FavorMyOperate.getInstance(app, "whisper_db").getFavorIdByTid(tid, author) != -1);
	}

	@Test
	public void followTheServerAlreadyHasOnlyDisablesTheButton() {
		int tid = annsBalloon();
		BoardListActivity board = readersView(tid);
		ReqModTopicCounter req = new ReqModTopicCounter();
		req.uid = BigInteger.valueOf(SiyuTools.getUID(app));
		req.topicid = BigInteger.valueOf(tid);
		req.topicuid = BigInteger.valueOf(author);
		req.num = BigInteger.ONE;
		// A follow made directly on the server, as with the like above.
		send(-2147465469, BigInteger.ZERO, req);
		// Cleared so that the null check below proves the click made no toast at all.
		ShadowToast.reset();
		v(board, R.id.favor_topic_btn).performClick();
		idleUntil(() -> !v(board, R.id.favor_topic_btn).isEnabled());
		assertEquals(app.getString(R.string.follow_has), text(board, R.id.content_favor_text));
		assertNull(ShadowToast.getTextOfLatestToast());
		// A follow the server already had is not written to the local database.
		assertEquals(-1, FavorMyOperate.getInstance(app, "whisper_db").getFavorIdByTid(tid, author));
	}

	static void typeAndSend(BoardListActivity board, String s) {
		((EditText) v(board, R.id.reply_input_et)).setText(s);
		v(board, R.id.reply_input_btn).performClick();
	}

	@Test
	public void commentsOnTheBalloon() {
		int tid = annsBalloon();
		BoardListActivity board = readersView(tid);
		v(board, R.id.reply_topic_btn).performClick();
		assertEquals(View.VISIBLE, v(board, R.id.reply_input_ll).getVisibility());
		typeAndSend(board, "  nice balloon ");
		idleUntil(() -> text(board, R.id.content_topic_num).equals("1"));
		assertEquals(app.getString(R.string.discuss_ok1), toast());
		assertEquals(View.GONE, v(board, R.id.reply_input_ll).getVisibility());
		idleUntil(() -> v(board, R.id.reply_content_tv) != null);
		// The shown text ends with the words trimmed of their trailing space; only the end is
		// compared.
		assertTrue(text(board, R.id.reply_content_tv).endsWith("nice balloon"));
	}

	@Test
	public void refusesEmptyAndOverlongComments() {
		int tid = annsBalloon();
		BoardListActivity board = readersView(tid);
		v(board, R.id.reply_topic_btn).performClick();
		typeAndSend(board, "   ");
		assertEquals(app.getString(R.string.please_input), toast());
		// 301 'x' characters, one over the limit; 300 is accepted below and raises the count to 1.
		typeAndSend(board, new String(new char[301]).replace('\0', 'x'));
		assertEquals(app.getString(R.string.input_max_more), toast());
		typeAndSend(board, new String(new char[300]).replace('\0', 'x'));
		idleUntil(() -> text(board, R.id.content_topic_num).equals("1"));
	}

	@Test
	@Config(qualifiers = "h1000dp") // both comments in sight
	public void repliesToAComment() {
		int tid = annsBalloon();
		logIn("Cid");
		int first = comment(tid, author, "first comment");
		for (int i = 1; i <= 5; i++)
			reply(tid, author, first, "reply " + i);
		comment(tid, author, "second comment");
		BoardListActivity board = readersView(tid);
		idleUntil(() -> commentRow(board, "second comment") != null);
		commentRow(board, "first comment").findViewById(R.id.reply_more_main).performClick();
		assertEquals(View.VISIBLE, v(board, R.id.reply_input_ll).getVisibility());
		typeAndSend(board, "a reply");
		idleUntil(() -> app.getString(R.string.discuss_ok1).equals(toast()));
		// the new reply shows at once, also past the five shown before "more"
		ListView children = commentRow(board, "first comment").findViewById(R.id.rp_child_listview);
		// The child list must show all six, the new reply included, without a reload.
		idleUntil(() -> children.getVisibility() == View.VISIBLE && children.getAdapter().getCount() == 6);
	}

	/** The shown row of the comment whose words are text, or null. */
	static View commentRow(BoardListActivity board, String text) {
		// Only rows laid out as children are searched; a comment scrolled off gives null.
		ListView comments = (ListView) v(board, R.id.reply_topic_lv);
		for (int i = 0; i < comments.getChildCount(); i++) {
			TextView t = comments.getChildAt(i).findViewById(R.id.reply_content_tv);
			if (t != null && text.equals(t.getText().toString()))
				return comments.getChildAt(i);
		}
		return null;
	}

	@Test
	public void ownerDeletesACommentOnHisBalloon() {
		int tid = annsBalloon();
		logIn("Cid");
		comment(tid, author, "rude comment");
		// Logged out first so the owner's login starts afresh from the auths kept by logIn.
		SiyuTools.logout(app);
		logInAs(author);
		BoardListActivity board = openFromBoard(tid);
		idleUntil(() -> v(board, R.id.reply_more_main) != null);
		v(board, R.id.reply_more_main).performClick();
		PopupWindow pop = shadowOf(app).getLatestPopupWindow();
		// The popup's reply_item_bad button deletes the comment; the count here and the server's
		// counter both drop to zero.
		pop.getContentView().findViewById(R.id.reply_item_bad).performClick();
		idleUntil(() -> v(board, R.id.reply_more_main) == null);
		assertEquals("0", text(board, R.id.content_topic_num));
		assertEquals(0, counters(tid).commentcounter.intValue());
	}

	@Test
	public void pagesThroughComments() {
		int tid = annsBalloon();
		logIn("Cid");
		// With 21 comments, page 2 opens on comment 21, which makes 20 comments a page and "1/2"
		// the first label.
		for (int i = 1; i <= 21; i++)
			comment(tid, author, "comment " + i);
		BoardListActivity board = readersView(tid);
		waitText(board, R.id.content_topic_num, "21");
		assertEquals(View.VISIBLE, v(board, R.id.page_ll).getVisibility());
		assertEquals("1/2", text(board, R.id.page_num_tv));
		assertEquals("comment 1", text(board, R.id.reply_content_tv));
		v(board, R.id.page_next).performClick();
		idleUntil(() -> "comment 21".equals(text(board, R.id.reply_content_tv)));
		assertEquals("2/2", text(board, R.id.page_num_tv));
		v(board, R.id.page_up).performClick();
		idleUntil(() -> "comment 1".equals(text(board, R.id.reply_content_tv)));
		// or straight to a page from the list of pages
		v(board, R.id.page_num).performClick();
		ListView pages = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
		assertEquals(2, pages.getAdapter().getCount());
		// The second entry in the list of pages is page 2.
		shadowOf(pages).performItemClick(1);
		idleUntil(() -> "comment 21".equals(text(board, R.id.reply_content_tv)));
	}

	/** Cid asks Ann for a chat in a comment on her balloon; Ann opens it and taps the chat button. */
	static BoardListActivity chatApplication(int tid, int cid) {
		ReqAddCommentV3 req = new ReqAddCommentV3();
		// Sent with Cid's uid directly, whoever is logged in, with applychat set to 1.
		req.uid = BigInteger.valueOf(cid);
		req.topicid = BigInteger.valueOf(tid);
		req.topicuid = BigInteger.valueOf(author);
		req.commentcontentlist.add(item(0, "let us chat".getBytes(), 0));
		req.applychat = BigInteger.ONE;
		send(-2147465501, BigInteger.ZERO, req);
		logInAs(author);
		BoardListActivity board = openFromBoard(tid);
		// The chat button only appears on the applying comment once the detail has loaded, and it
		// must be shown before the tap.
		idleUntil(() -> v(board, R.id.reply_addr_talk) != null && v(board, R.id.reply_addr_talk).isShown());
		v(board, R.id.reply_addr_talk).performClick();
		idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		return board;
	}

	@Test
	public void ownerRefusesAChatApplication() {
		int tid = annsBalloon();
		int cid = logIn("Cid");
		BoardListActivity board = chatApplication(tid, cid);
		ShadowDialog.getLatestDialog().findViewById(R.id.ok_cancel).performClick();
		// The toast's text is compared as it stands.
		idleUntil(() -> "\u62d2\u7edd\u804a\u5929\u6210\u529f\uff01".equals(toast()));
		// Refusing adds no friend and starts nothing.
		assertFalse(FriendListOperate.getInstance(app, SiyuTools.getDB(app)).isFriendExist(cid, "Cid"));
		assertNull(shadowOf(board).getNextStartedActivity());
	}

	@Test
	public void ownerAcceptsAChatApplication() {
		int tid = annsBalloon();
		int cid = logIn("Cid");
		BoardListActivity board = chatApplication(tid, cid);
		ShadowDialog.getLatestDialog().findViewById(R.id.ok_sure).performClick();
		idleUntil(() -> "\u63a5\u53d7\u804a\u5929\u6210\u529f\uff01".equals(toast()));
		assertTrue(FriendListOperate.getInstance(app, SiyuTools.getDB(app)).isFriendExist(cid, "Cid"));
		Intent chat = shadowOf(board).getNextStartedActivity();
		assertEquals(MyChatActivity.class.getName(), chat.getComponent().getClassName());
		// Accepting adds Cid as a friend and opens the chat marked as the first one.
		assertEquals(1, chat.getIntExtra("is_first", 0));
	}

	@Test
	public void greetsTheAuthorOnlyWhenLoggedIn() {
		int tid = annsBalloon();
		BoardListActivity board = readersView(tid);
		assertEquals(View.VISIBLE, v(board, R.id.topic_detail_head).getVisibility());
		v(board, R.id.topic_detail_head).performClick();
		Intent hello = shadowOf(board).getNextStartedActivity();
		assertEquals(SayHelloActivity.class.getName(), hello.getComponent().getClassName());
		assertEquals("Ann", hello.getStringExtra("nick"));
		assertEquals(author, hello.getIntExtra("toUid", 0));
		// The same tap, once logged out, brings a login dialog instead of the greeting screen.
		SiyuTools.logout(app);
		v(board, R.id.topic_detail_head).performClick();
		assertEquals(app.getString(R.string.needlogin4),
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msg)).getText().toString());
		assertNull(shadowOf(board).getNextStartedActivity());
	}

	@Test
	public void closesTheDetail() {
		int tid = annsBalloon();
		BoardListActivity board = readersView(tid);
		v(board, R.id.right_btn).performClick();
		// Closing pops the detail from the back stack, after which the list's main_ll_list
		// container is gone.
		idleUntil(() -> board.getSupportFragmentManager().getBackStackEntryCount() == 0);
		assertEquals(View.GONE, board.findViewById(R.id.main_ll_list).getVisibility());
	}
}
