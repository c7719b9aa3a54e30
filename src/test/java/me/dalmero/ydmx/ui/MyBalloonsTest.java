package me.dalmero.ydmx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.text.TextUtils;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.math.BigInteger;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import me.dalmero.ydmx.AppTestBase;
import me.dalmero.ydmx.R;
import me.dalmero.ydmx.network.protocol.easechat.EaseChatDataInfo;
import me.dalmero.ydmx.network.protocol.easechat.ReqAddCommentV3;
import me.dalmero.ydmx.network.protocol.easechat.ReqAddTopicV5;
import me.dalmero.ydmx.network.protocol.easechat.ReqGetUserTopicListV3;
import me.dalmero.ydmx.network.protocol.easechat.ReqReleaseTopic;
import me.dalmero.ydmx.network.protocol.easechat.ReqThirdPartyLogin;
import me.dalmero.ydmx.network.protocol.easechat.RspAddCommentV3;
import me.dalmero.ydmx.network.protocol.easechat.RspAddTopicV5;
import me.dalmero.ydmx.network.protocol.easechat.RspGetUserTopicListV3;
import me.dalmero.ydmx.network.protocol.easechat.RspThirdPartyLogin;
import me.dalmero.ydmx.network.socket.SiyuSocketImpl;
import me.dalmero.ydmx.service.RegisterPhoneThread;
import me.dalmero.ydmx.sqlite.SiyuDatabase;
import me.dalmero.ydmx.sqlite.o.ConfigOperate;
import me.dalmero.ydmx.sqlite.o.FavorMyOperate;
import me.dalmero.ydmx.sqlite.t.ConfigTable;
import me.dalmero.ydmx.utils.SiyuConstants;
import me.dalmero.ydmx.utils.SiyuTools;

/** My balloons (MyBalloonListActivity) against the stub server. */
public class MyBalloonsTest extends AppTestBase {

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** One request through the app's own packet code and short connection; the decoded answer. */
	@SuppressWarnings("unchecked")
	static <T> T send(int type, Object req) {
		return (T) request(type, req);
	}

	/** A new QQ account (its uid and auth); logged in on this device when login is set. */
	static RspThirdPartyLogin user(String name, boolean login) {
		ReqThirdPartyLogin req = new ReqThirdPartyLogin();
		req.username = (name + System.nanoTime()).getBytes();
		req.nick = name.getBytes();
		req.type = BigInteger.valueOf(2);
		RspThirdPartyLogin rsp = send(-2147465479, req);
		if (login)
			SiyuTools.login(rsp.uid.intValue(), new String(rsp.auth), name, rsp.sex, new String(req.username), "", 2,
					app());
		return rsp;
	}

	static EaseChatDataInfo text(String s) {
		EaseChatDataInfo i = new EaseChatDataInfo();
		i.type = BigInteger.ZERO;
		i.data = s.getBytes();
		i.revint = BigInteger.ZERO;
		i.revstr = new byte[0];
		return i;
	}

	/** uid flies a text balloon; its topic id. */
	static int fly(int uid, String words) {
		ReqAddTopicV5 req = new ReqAddTopicV5();
		req.uid = BigInteger.valueOf(uid);
		req.province = "Prov".getBytes();
		req.city = "Town".getBytes();
		req.topiccontentlist.add(text(words));
		RspAddTopicV5 rsp = send(-2147465475, req);
		return rsp.usertopicid.intValue();
	}

	/** uid comments on a balloon; the comment id. */
	static int comment(int uid, int tid, int tuid, String words) {
		ReqAddCommentV3 req = new ReqAddCommentV3();
		req.uid = BigInteger.valueOf(uid);
		req.topicid = BigInteger.valueOf(tid);
		req.topicuid = BigInteger.valueOf(tuid);
		req.province = "Prov".getBytes();
		req.city = "Town".getBytes();
		req.commentcontentlist.add(text(words));
		RspAddCommentV3 rsp = send(-2147465501, req);
		return rsp.commentid.intValue();
	}

	/** The row views the list shows now (headers and footer left out). */
	static View row(ListView lv, int i) {
		shadowOf(Looper.getMainLooper()).idle();
		lv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
		lv.layout(0, 0, 1080, 5000);
		return lv.getChildAt(lv.getHeaderViewsCount() + i - lv.getFirstVisiblePosition());
	}

	static String textOf(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private MyBalloonListActivity open() {
		return Robolectric.buildActivity(MyBalloonListActivity.class).setup().get();
	}

	private static ListView list(MyBalloonListActivity a) {
		return (ListView) a.findViewById(R.id.lv_list);
	}

	@Before
	public void loggedOut() {
		// one class loader for all tests: the open database may still be the last test's file
		SiyuDatabase.closeEuDb();
		SiyuTools.logout(app());
	}

	/** The server's list of my balloons, newest first, with the header's nick. */
	@Test
	public void listsMyBalloonsFromServer() {
		int me = user("Mia", true).uid.intValue();
		fly(me, "first words");
		fly(me, "second words");
		MyBalloonListActivity a = open();
		idleUntil(() -> a.mAdapter.getCount() == 2);
		ListView lv = list(a);
		assertEquals("second words", textOf(row(lv, 0), R.id.my_balloon_content_tv));
		assertEquals("first words", textOf(row(lv, 1), R.id.my_balloon_content_tv));
		assertEquals("Mia", textOf(a.getWindow().getDecorView(), R.id.my_ballon_text));
	}

	/** A row opens the balloon in ContentFragment; the list waits until it closes. */
	@Test
	public void opensMyBalloon() {
		int me = user("Ole", true).uid.intValue();
		fly(me, "open me");
		MyBalloonListActivity a = open();
		idleUntil(() -> a.mAdapter.getCount() == 1);
		ListView lv = list(a);
		lv.performItemClick(row(lv, 0), lv.getHeaderViewsCount(), 0);
		idleUntil(() -> a.findViewById(R.id.content_topic_tv) != null
				&& "open me".equals(textOf(a.getWindow().getDecorView(), R.id.content_topic_tv)));
		assertFalse(lv.isEnabled());
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idleUntil(lv::isEnabled);
	}

	/** In edit mode a row's delete releases the balloon on the server and drops the row. */
	@Test
	public void deletesMyBalloonInEditMode() {
		int me = user("Dan", true).uid.intValue();
		fly(me, "keep me");
		fly(me, "drop me");
		MyBalloonListActivity a = open();
		idleUntil(() -> a.mAdapter.getCount() == 2);
		a.findViewById(R.id.title_send).performClick();
		View delete = row(list(a), 0).findViewById(R.id.my_balloon_delete);
		assertEquals(View.VISIBLE, delete.getVisibility());
		delete.performClick();
		idleUntil(() -> a.mAdapter.getCount() == 1);
		assertEquals(a.getString(R.string.toast_del_text), ShadowToast.getTextOfLatestToast());
		assertEquals("keep me", textOf(row(list(a), 0), R.id.my_balloon_content_tv));
		assertEquals(1, ((RspGetUserTopicListV3) send(-2147465489, topicsOf(me))).total.intValue());
	}

	/** A balloon already gone from the server (-31005) is dropped as deleted. */
	@Test
	public void deletingBalloonGoneFromServerDropsRow() {
		int me = user("Gus", true).uid.intValue();
		int tid = fly(me, "soon gone");
		MyBalloonListActivity a = open();
		idleUntil(() -> a.mAdapter.getCount() == 1);
		ReqReleaseTopic release = new ReqReleaseTopic();
		release.uid = BigInteger.valueOf(me);
		release.topicid = BigInteger.valueOf(tid);
		send(-2147465573, release);
		a.findViewById(R.id.title_send).performClick();
		row(list(a), 0).findViewById(R.id.my_balloon_delete).performClick();
		idleUntil(() -> a.mAdapter.getCount() == 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(a.getString(R.string.toast_del_text), ShadowToast.getTextOfLatestToast());
	}

	/** Outside edit mode there is no delete and a row tap opens; in edit mode a tap opens nothing. */
	@Test
	public void deleteOnlyInEditMode() {
		int me = user("Eve", true).uid.intValue();
		fly(me, "tap me");
		MyBalloonListActivity a = open();
		idleUntil(() -> a.mAdapter.getCount() == 1);
		ListView lv = list(a);
		assertEquals(View.INVISIBLE, row(lv, 0).findViewById(R.id.my_balloon_delete).getVisibility());
		a.findViewById(R.id.title_send).performClick();
		assertEquals(a.getString(R.string.finish), ((TextView) a.findViewById(R.id.title_send)).getText().toString());
		lv.performItemClick(row(lv, 0), lv.getHeaderViewsCount(), 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(lv.isEnabled());
		assertEquals(0, a.getSupportFragmentManager().getBackStackEntryCount());
		a.findViewById(R.id.title_send).performClick();
		assertEquals(View.INVISIBLE, row(lv, 0).findViewById(R.id.my_balloon_delete).getVisibility());
		lv.performItemClick(row(lv, 0), lv.getHeaderViewsCount(), 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(lv.isEnabled());
	}

	/** Once loaded from the server, the list opens from the local copy first. */
	@Test
	public void reopensFromLocalCopy() {
		int me = user("Cy", true).uid.intValue();
		fly(me, "cached");
		MyBalloonListActivity first = open();
		idleUntil(() -> first.mAdapter.getCount() == 1);
		fly(me, "not yet seen");
		MyBalloonListActivity a = open();
		assertEquals(1, a.mAdapter.getCount());
		assertEquals("cached", textOf(row(list(a), 0), R.id.my_balloon_content_tv));
		assertTrue(a.findViewById(R.id.title_send).isEnabled());
	}

	/** Nothing flown shows the empty view and leaves manage off. */
	@Test
	public void emptyListShowsEmptyView() {
		user("Nil", true);
		MyBalloonListActivity a = open();
		idleUntil(() -> a.findViewById(R.id.no_tv1).getVisibility() == View.VISIBLE);
		assertEquals(0, a.mAdapter.getCount());
		assertFalse(a.findViewById(R.id.title_send).isEnabled());
	}

	static ReqGetUserTopicListV3 topicsOf(int uid) {
		ReqGetUserTopicListV3 req = new ReqGetUserTopicListV3();
		req.uid = BigInteger.valueOf(uid);
		req.start = BigInteger.valueOf(-1);
		req.num = BigInteger.valueOf(30);
		return req;
	}

	/** A new anonymous device uid, its balloon flown and kept as SentFragment keeps it while logged out. */
	static int[] deviceBalloon(String words) {
		SiyuConstants.CURR_IMEI = ("dev" + System.nanoTime()).getBytes();
		new RegisterPhoneThread(app()).run();
		int device = SiyuTools.getUnLoginUID(app());
		int tid = fly(device, words);
		long now = System.currentTimeMillis();
		FavorMyOperate.getInstance(app(), "whisper_db").insertFavor(new Object[] { tid, device, 1, words, "", 1, now,
				"", "Prov", "Town", 0, now, now, device, "", "", "", "", 0 });
		return new int[] { device, tid };
	}

	/** After login, balloons flown before pass to the account and show in its list. */
	@Test
	public void claimsBalloonsFlownLoggedOut() {
		int device = deviceBalloon("before login")[0];
		user("Ann", true);
		MyBalloonListActivity a = open();
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals(a.getString(R.string.transusertopic), textOf(d.getWindow().getDecorView(), R.id.msg));
		d.findViewById(R.id.ok_sure).performClick();
		idleUntil(() -> a.mAdapter.getCount() == 1);
		assertEquals("before login", textOf(row(list(a), 0), R.id.my_balloon_content_tv));
		assertEquals(0, FavorMyOperate.getInstance(app(), "whisper_db").getTopicIdByTid(device).size());
	}

	/** Declining keeps the logged-out balloons where they are and lists the account's own. */
	@Test
	public void decliningClaimKeepsBalloons() {
		int device = deviceBalloon("stay here")[0];
		user("Bo", true);
		MyBalloonListActivity a = open();
		ShadowDialog.getLatestDialog().findViewById(R.id.ok_cancel).performClick();
		idleUntil(() -> a.findViewById(R.id.no_tv1).getVisibility() == View.VISIBLE);
		assertEquals(1, FavorMyOperate.getInstance(app(), "whisper_db").getTopicIdByTid(device).size());
	}

	/** The long connection of the logged-in user, opened as WhisperService opens it. */
	static SiyuSocketImpl online() throws Exception {
		// one class loader for all tests: drop the instance an earlier test's application made
		Field f = SiyuSocketImpl.class.getDeclaredField("instance");
		f.setAccessible(true);
		if (f.get(null) != null)
			((SiyuSocketImpl) f.get(null)).colseSocket();
		f.set(null, null);
		SiyuSocketImpl s = SiyuSocketImpl.getInstance(app());
		new Thread(s::openConnect).start();
		return s;
	}

	static String config(String key) {
		return ConfigOperate.getInstance(app(), SiyuTools.getDB(app())).getValueByKey(key);
	}

	/** The pushed dynamics count: header badge, profile, and dynamics clearing the count. */
	@Test
	public void headerShowsPushedDynamicsAndOpensProfileAndDynamics() throws Exception {
		int me = user("Kim", true).uid.intValue();
		int tid = fly(me, "talk to me");
		comment(user("Lou", false).uid.intValue(), tid, me, "hello");
		SiyuSocketImpl lc = online();
		String dynamic = new ConfigTable().getSIYU_DYNAMIC();
		idleUntil(() -> "1".equals(config(dynamic)));
		lc.colseSocket();
		MyBalloonListActivity a = open();
		idleUntil(() -> a.mAdapter.getCount() == 1);
		TextView badge = (TextView) a.findViewById(R.id.my_balloon_num);
		assertEquals("+ 1", badge.getText().toString());
		a.findViewById(R.id.my_ballon_img).performClick();
		assertEquals(UserInfoActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		a.findViewById(R.id.my_collection_into).performClick();
		assertEquals(MySpaceActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertEquals(View.GONE, badge.getVisibility());
		assertTrue(TextUtils.isEmpty(config(dynamic)));
	}

	/** Scrolls the list to its end a row at a time, as a finger passes the last positions. */
	static void scrollThrough(ListView lv) {
		for (int p = Math.max(0, lv.getCount() - 12); p < lv.getCount(); p++) {
			lv.setSelection(p);
			lv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
			lv.layout(0, 0, 1080, 900);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Past 30 balloons, scrolling to the end fetches the next page (start -31), then says all loaded. */
	@Test
	public void pagesMyBalloons() {
		int me = user("Pia", true).uid.intValue();
		for (int i = 1; i <= 32; i++)
			fly(me, "balloon " + i);
		MyBalloonListActivity a = open();
		idleUntil(() -> a.mAdapter.getCount() == 30);
		ListView lv = list(a);
		scrollThrough(lv);
		idleUntil(() -> a.mAdapter.getCount() == 32);
		scrollThrough(lv);
		assertEquals("balloon 1", textOf(row(lv, 31), R.id.my_balloon_content_tv));
		assertEquals(a.getString(R.string.loading_data_complete), textOf(lv, R.id.footer_tv));
	}
}
