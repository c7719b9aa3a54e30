/*
 * Drives the dynamics feed and the followed-balloons list under Robolectric, using the shared
 * helpers from MyBalloonsTest to create users, balloons, comments and direct server requests. Each
 * test first builds the state it needs on the server, and for follows also in the local database
 * and preferences. It then builds the activity, waits with idleUntil for the asynchronous loading
 * to finish, and asserts on rows, toasts and dialogs. Where the outcome must persist, it sends a
 * request of its own to read the server's copy back.
 */
package me.dalmero.ydmx.ui;

import static me.dalmero.ydmx.ui.MyBalloonsTest.app;
import static me.dalmero.ydmx.ui.MyBalloonsTest.comment;
import static me.dalmero.ydmx.ui.MyBalloonsTest.fly;
import static me.dalmero.ydmx.ui.MyBalloonsTest.row;
import static me.dalmero.ydmx.ui.MyBalloonsTest.send;
import static me.dalmero.ydmx.ui.MyBalloonsTest.textOf;
import static me.dalmero.ydmx.ui.MyBalloonsTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.math.BigInteger;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import me.dalmero.ydmx.AppTestBase;
import me.dalmero.ydmx.R;
import me.dalmero.ydmx.network.protocol.easechat.ReqAddReply;
import me.dalmero.ydmx.network.protocol.easechat.ReqGetFeedInfoList;
import me.dalmero.ydmx.network.protocol.easechat.ReqGetSingleComment;
import me.dalmero.ydmx.network.protocol.easechat.ReqGetTopicCounterV2;
import me.dalmero.ydmx.network.protocol.easechat.ReqModTopicCounter;
import me.dalmero.ydmx.network.protocol.easechat.ReqReleaseTopic;
import me.dalmero.ydmx.network.protocol.easechat.RspGetFeedInfoList;
import me.dalmero.ydmx.network.protocol.easechat.RspGetSingleComment;
import me.dalmero.ydmx.network.protocol.easechat.RspGetTopicCounterV2;
import me.dalmero.ydmx.network.socket.SiyuSocketImpl;
import me.dalmero.ydmx.sqlite.SiyuDatabase;
import me.dalmero.ydmx.service.WhisperService;
import me.dalmero.ydmx.sqlite.o.ConfigOperate;
import me.dalmero.ydmx.sqlite.o.FavorMyOperate;
import me.dalmero.ydmx.sqlite.t.ConfigTable;
import me.dalmero.ydmx.utils.SharedPreferencesTools;
import me.dalmero.ydmx.utils.SiyuTools;

/** My dynamics feed (MySpaceActivity); my collection (MyCollectionListActivity). */
public class MySpaceTest extends AppTestBase {

	@Before
	public void loggedOut() {
		SiyuDatabase.closeEuDb();
		SiyuTools.logout(app());
	}

	/** Logs in a new user whose balloon got a comment; {me, topic id, commenter, comment id}. */
	private static int[] commented(String mine, String theirs) {
		// Only the first user is logged in (true); the commenter is created without logging in, so
		// the feed opened later belongs to the first user.
		int me = user("Sam", true).uid.intValue();
		int tid = fly(me, mine);
		int other = user("Tia", false).uid.intValue();
		// The comment is made by the other user on my topic, and its id fills the last slot of the
		// returned array.
		return new int[] { me, tid, other, comment(other, tid, me, theirs) };
	}

	/**
	 * Builds and sets up the activity, then blocks until the list holds rows + 2 adapter entries
	 * and the loading spinner is no longer visible. An emptied feed counts 2, as clearsAllDynamics
	 * shows, so feed(0) waits for exactly 2.
	 */
	private static MySpaceActivity feed(int rows) {
		MySpaceActivity a = Robolectric.buildActivity(MySpaceActivity.class).setup().get();
		ListView lv = (ListView) a.findViewById(R.id.lv_list);
		idleUntil(() -> lv.getAdapter().getCount() == rows + 2 && a.findViewById(R.id.loading_pb).getVisibility() != View.VISIBLE);
		return a;
	}

	private static ListView list(MySpaceActivity a) {
		return (ListView) a.findViewById(R.id.lv_list);
	}

	/** A comment on my balloon shows in my dynamics with my balloon's words; a reply to my comment too. */
	@Test
	public void readsMyDynamics() {
		int[] c = commented("my words", "nice one");
		int hers = fly(c[2], "her words");
		ReqAddReply reply = new ReqAddReply();
		// She replies on her own topic, so the acting uid and the topic owner are both c[2].
		reply.uid = reply.topicuid = BigInteger.valueOf(c[2]);
		reply.topicid = BigInteger.valueOf(hers);
		reply.commentid = BigInteger.valueOf(comment(c[0], hers, c[2], "me too"));
		reply.replycontentlist.add(MyBalloonsTest.text("thanks"));
		// The reply is sent straight to the server, not through any screen.
		send(-2147465537, reply);
		// Two dynamics are expected, and row 0 holds the reply, which was made last.
		MySpaceActivity a = feed(2);
		assertEquals("replied to me: thanks", textOf(row(list(a), 0), R.id.myspace_content));
		View r = row(list(a), 1);
		assertEquals("commented on my balloon: nice one", textOf(r, R.id.myspace_content));
		assertEquals("my words", textOf(r, R.id.tv_source_from));
		// With at least one dynamic, the delete-all title button is enabled.
		assertTrue(a.findViewById(R.id.title_send).isEnabled());
	}

	/** No dynamics shows no_space and leaves delete-all off. */
	@Test
	public void emptyDynamics() {
		user("Una", true);
		MySpaceActivity a = feed(0);
		// no_tv is looked up from the window's decor view because the activity shows it only when
		// the feed is empty.
		assertEquals(a.getString(R.string.no_space), textOf(a.getWindow().getDecorView(), R.id.no_tv));
		assertEquals(View.VISIBLE, a.findViewById(R.id.no_tv).getVisibility());
		assertFalse(a.findViewById(R.id.title_send).isEnabled());
	}

	/** A row opens the single comment; the balloon part opens the whole balloon. */
	@Test
	public void opensCommentAndTopic() {
		commented("whole balloon", "single comment");
		MySpaceActivity a = feed(1);
		ListView lv = list(a);
		// Position 1 is passed with the view of the first data row because the list has one
		// leading entry before it.
		lv.performItemClick(row(lv, 0), 1, 0);
		// Waits until the content fragment exists and its topic text shows the whole balloon's
		// words, not the comment's.
		idleUntil(() -> a.findViewById(R.id.content_topic_tv) != null
				&& "whole balloon".equals(textOf(a.getWindow().getDecorView(), R.id.content_topic_tv)));
		ListView replies = (ListView) a.findViewById(R.id.reply_topic_lv);
		// Header and footer views are subtracted, so exactly one reply row must be present.
		idleUntil(() -> replies.getAdapter().getCount() - replies.getHeaderViewsCount()
				- replies.getFooterViewsCount() == 1);
		// Back pops the comment fragment, and a back stack of 0 confirms that the row opened it as
		// a fragment.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idleUntil(() -> a.getSupportFragmentManager().getBackStackEntryCount() == 0);
		// The source text on the same row pushes the whole-balloon fragment as the single back
		// stack entry.
		row(lv, 0).findViewById(R.id.tv_source_from).performClick();
		idleUntil(() -> a.getSupportFragmentManager().getBackStackEntryCount() == 1);
	}

	private static void openReply(MySpaceActivity a) {
		// Clicks the reply control of the first row and waits for the input bar to appear, so the
		// reply tests can type into it.
		row(list(a), 0).findViewById(R.id.reply_more_ll).performClick();
		idleUntil(() -> a.findViewById(R.id.space_input_ll).getVisibility() == View.VISIBLE);
	}

	/** A reply from the feed reaches the comment; the row is marked replied. */
	@Test
	public void repliesFromFeed() {
		int[] c = commented("ask me", "a question");
		MySpaceActivity a = feed(1);
		openReply(a);
		((EditText) a.findViewById(R.id.space_input_et)).setText("an answer");
		a.findViewById(R.id.space_input_btn).performClick();
		// The success toast arrives after the asynchronous send, so the row label is checked only
		// after it.
		idleUntil(() -> a.getString(R.string.discuss_ok).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("已回复", textOf(row(list(a), 0), R.id.reply_more_tv));
		// Reads the comment back from the server by topic id and comment id to confirm that the
		// reply text was stored.
		ReqGetSingleComment q = new ReqGetSingleComment();
		q.topicid = BigInteger.valueOf(c[1]);
		q.commentid = BigInteger.valueOf(c[3]);
		RspGetSingleComment rsp = send(-2147465447, q);
		// replylist is held as bytes, so it is turned into a String for the containment check.
		assertTrue(new String(rsp.comment.replylist).contains("an answer"));
	}

	/** An empty or over-300 reply is refused before sending. */
	@Test
	public void replyNeedsOneTo300Characters() {
		commented("mine", "theirs");
		MySpaceActivity a = feed(1);
		openReply(a);
		EditText et = (EditText) a.findViewById(R.id.space_input_et);
		// Text made only of spaces counts as empty and gets the please_input toast.
		et.setText("   ");
		a.findViewById(R.id.space_input_btn).performClick();
		assertEquals(a.getString(R.string.please_input), ShadowToast.getTextOfLatestToast());
		// A new char array holds 301 '\0' characters, and replacing each one with 'x' gives 301
		// letters, one over the limit.
		et.setText(new String(new char[301]).replace('\0', 'x'));
		a.findViewById(R.id.space_input_btn).performClick();
		assertEquals(a.getString(R.string.input_max_more), ShadowToast.getTextOfLatestToast());
		// Runs any pending main-looper work so that a send started by mistake would show before
		// the label check, which expects the row to stay unreplied.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("回复", textOf(row(list(a), 0), R.id.reply_more_tv));
	}

	/** Delete-all, confirmed, empties the feed here and on the server. */
	@Test
	public void clearsAllDynamics() {
		int me = commented("gone soon", "me too")[0];
		MySpaceActivity a = feed(1);
		// The title button opens a confirmation dialog, and nothing is deleted until its ok_sure
		// button is clicked.
		a.findViewById(R.id.title_send).performClick();
		android.app.Dialog d = ShadowDialog.getLatestDialog();
		assertEquals(a.getString(R.string.delete_all_content), textOf(d.getWindow().getDecorView(), R.id.msg));
		d.findViewById(R.id.ok_sure).performClick();
		// After clearing, only the two entries left in an empty feed remain, and delete-all turns
		// off.
		idleUntil(() -> list(a).getAdapter().getCount() == 2 && !a.findViewById(R.id.title_send).isEnabled());
		ReqGetFeedInfoList q = new ReqGetFeedInfoList();
		// Asks the server for my feed, up to 30 entries, with a start value of -1; the list must
		// come back empty.
		q.uid = BigInteger.valueOf(me);
		q.start = BigInteger.valueOf(-1);
		q.num = BigInteger.valueOf(30);
		assertEquals(0, ((RspGetFeedInfoList) send(-2147465483, q)).feedlist.size());
	}

	/** me follows uid's balloon as ContentFragment records a follow. */
	private static void follow(int me, int tid, int tuid, String words) {
		// Raises the balloon's counter on the server by one on behalf of the follower.
		ReqModTopicCounter req = new ReqModTopicCounter();
		req.uid = BigInteger.valueOf(me);
		req.topicid = BigInteger.valueOf(tid);
		req.topicuid = BigInteger.valueOf(tuid);
		req.num = BigInteger.ONE;
		send(-2147465469, req);
		long t = System.currentTimeMillis();
		// Writes the same follow locally as a favor row. The array must follow the column order
		// that insertFavor expects, and t fills its three timestamp slots.
		FavorMyOperate.getInstance(app(), "whisper_db").insertFavor(new Object[] { tid, tuid, 1, words, "", 1, t, "",
				"Prov", "Town", 0, t, t, "0", "", "", "", "Lou", "0" });
		// Stores a reply count of 0 under reply_n_<tid>_<tuid>, so the followed row starts with no
		// new replies.
		SharedPreferencesTools.getInstance(app(), "s_appreciate_fav_file").saveIntKeyValue(0, "reply_n_" + tid + "_" + tuid);
	}

	/** Logs in a user following a new balloon of another; {me, topic id, owner}. */
	private static int[] following(String words) {
		// Only the follower is logged in; the owner is created only to fly the balloon.
		int me = user("Cal", true).uid.intValue();
		int owner = user("Lou", false).uid.intValue();
		int tid = fly(owner, words);
		follow(me, tid, owner, words);
		return new int[] { me, tid, owner };
	}

	private static MyCollectionListActivity collection() {
		return Robolectric.buildActivity(MyCollectionListActivity.class).setup().get();
	}

	/** A followed balloon with a pushed new comment: its row marks "+ 1"; opening it clears the push. */
	@Test
	public void listsFollowedBalloonsWithNewReplyMarkers() throws Exception {
		int[] f = following("watch this");
		// A third user comments on the followed balloon, which the server then pushes to the
		// follower.
		comment(user("Max", false).uid.intValue(), f[1], f[2], "news");
		// online() opens the long connection. The test waits until the push-reply config value
		// contains "<owner>_<topic>", then closes the socket before opening the list.
		SiyuSocketImpl lc = MyBalloonsTest.online();
		String key = new ConfigTable().getSIYU_PUSH_REPLY();
		idleUntil(() -> String.valueOf(MyBalloonsTest.config(key)).contains(f[2] + "_" + f[1]));
		lc.colseSocket();
		MyCollectionListActivity a = collection();
		ListView lv = (ListView) a.findViewById(R.id.lv_list);
		assertEquals("watch this", textOf(row(lv, 0), R.id.item_topic_content_tv));
		// The new marker turns visible asynchronously, and with one pushed comment it reads "+ 1".
		idleUntil(() -> row(lv, 0).findViewById(R.id.item_topic_new).getVisibility() == View.VISIBLE);
		assertEquals("+ 1", textOf(row(lv, 0), R.id.item_topic_new));
		// Opening the row resets the push-reply value to "#" at once, before the content fragment
		// finishes loading.
		lv.performItemClick(row(lv, 0), 1, 0);
		assertEquals("#", MyBalloonsTest.config(key));
		idleUntil(() -> a.findViewById(R.id.content_topic_tv) != null
				&& "watch this".equals(textOf(a.getWindow().getDecorView(), R.id.content_topic_tv)));
	}

	/** Nothing followed shows no_tv and no manage button. */
	@Test
	public void emptyCollection() {
		user("Zed", true);
		MyCollectionListActivity a = collection();
		assertEquals(View.VISIBLE, a.findViewById(R.id.no_tv).getVisibility());
		// With nothing followed, the manage button is GONE and not just disabled.
		assertEquals(View.GONE, a.findViewById(R.id.title_send).getVisibility());
	}

	private static void unfollowFirst(MyCollectionListActivity a) {
		// The title button switches the list into manage mode, which shows the delete control that
		// the next line clicks on the first row.
		a.findViewById(R.id.title_send).performClick();
		row((ListView) a.findViewById(R.id.lv_list), 0).findViewById(R.id.my_favor_delete).performClick();
	}

	/** Unfollowing in manage mode drops the row here, locally and on the server. */
	@Test
	public void unfollows() {
		int[] f = following("let go");
		MyCollectionListActivity a = collection();
		unfollowFirst(a);
		// After the fav_cancel toast, the row is gone from the screen, from the local favor table
		// and from the server's follow counter.
		idleUntil(() -> a.getString(R.string.fav_cancel).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.VISIBLE, a.findViewById(R.id.no_tv).getVisibility());
		assertEquals(0, FavorMyOperate.getInstance(app(), "whisper_db").getFavorMyCount());
		ReqGetTopicCounterV2 q = new ReqGetTopicCounterV2();
		q.topicid = BigInteger.valueOf(f[1]);
		q.topicuid = BigInteger.valueOf(f[2]);
		assertEquals(0, ((RspGetTopicCounterV2) send(-2147465559, q)).favcounter.intValue());
	}

	/** A refused unfollow (the balloon is gone) keeps the row and says so. */
	@Test
	public void failedUnfollowKeepsRow() {
		int[] f = following("vanishing");
		// The owner releases the balloon first, so the later unfollow request is refused.
		ReqReleaseTopic release = new ReqReleaseTopic();
		release.uid = BigInteger.valueOf(f[2]);
		release.topicid = BigInteger.valueOf(f[1]);
		send(-2147465573, release);
		MyCollectionListActivity a = collection();
		unfollowFirst(a);
		idleUntil(() -> a.getString(R.string.operation_error).equals(ShadowToast.getTextOfLatestToast()));
		// The local favor row stays, and the adapter still holds 3 entries, the kept row among
		// them.
		assertEquals(1, FavorMyOperate.getInstance(app(), "whisper_db").getFavorMyCount());
		assertEquals(3, ((ListView) a.findViewById(R.id.lv_list)).getAdapter().getCount());
	}

	/** An app version below the server's minimum gets the upgrade dialog instead of a reply. */
	@Test
	public void replyFromOldVersionAsksForUpgrade() {
		commented("old", "older");
		MySpaceActivity a = feed(1);
		openReply(a);
		((EditText) a.findViewById(R.id.space_input_et)).setText("from the past");
		// The raised minimum is set only around the click and cleared in finally, so later tests
		// see the normal minimum.
		System.setProperty("stubserver.app.minver", "1000000");
		try {
			a.findViewById(R.id.space_input_btn).performClick();
			// Waits for a dialog that carries download_title, which marks it as the upgrade
			// dialog.
			idleUntil(() -> ShadowDialog.getLatestDialog() != null
					&& ShadowDialog.getLatestDialog().findViewById(R.id.download_title) != null);
		} finally {
			System.clearProperty("stubserver.app.minver");
		}
		assertTrue(textOf(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.download_title)
				.contains("New balloons"));
		// No reply was sent, so the row keeps its unreplied label.
		assertEquals("回复", textOf(row(list(a), 0), R.id.reply_more_tv));
	}

	/** Launched from a push without a long connection: clears the count, starts it; back closes it. */
	@Test
	public void pushLaunchStartsAndBackClosesLongConnection() throws Exception {
		user("Pat", true);
		String dynamic = new ConfigTable().getSIYU_DYNAMIC();
		// Seeds the user's dynamic count with "3" and closes the socket, so the activity starts
		// without a long connection.
		ConfigOperate.getInstance(app(), SiyuTools.getDB(app())).insert(dynamic, "3");
		SiyuSocketImpl.getInstance(app()).colseSocket();
		// The push extra marks the launch as coming from a notification.
		MySpaceActivity a = Robolectric.buildActivity(MySpaceActivity.class,
				new Intent().putExtra("push", true)).setup().get();
		// Creating the activity from a push empties the count and sets the ispush preference.
		assertEquals("", MyBalloonsTest.config(dynamic));
		assertTrue(SharedPreferencesTools.getInstance(app()).getBooleanKeyValue("ispush"));
		// It also asks the service to start the long socket. The test then connects with online()
		// and waits for the connection, so that back has one to close.
		Intent service = shadowOf(app()).getNextStartedService();
		assertEquals(WhisperService.START_LONG_SOCKET_FLAG, service.getIntExtra("flag", -1));
		SiyuSocketImpl lc = MyBalloonsTest.online();
		idleUntil(lc::isSocketConnection);
		a.findViewById(R.id.title_back).performClick();
		// Back from a push launch closes the long connection.
		assertFalse(lc.isSocketConnection());
	}
}
