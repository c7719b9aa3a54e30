/*
 * Drives the board screen with Robolectric against the stub server. Balloons are flown through the
 * ScenePickersTest helpers, and the screen is opened with scene type 200. Each test waits for the
 * loading spinner to hide before it reads rows or the page label. openBoard must run before rows,
 * page or click, because all three read the activity it stores in board.
 */
package me.dalmero.ydmx.ui;

import static me.dalmero.ydmx.fragment.ScenePickersTest.fly;
import static me.dalmero.ydmx.fragment.ScenePickersTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import me.dalmero.ydmx.AppTestBase;
import me.dalmero.ydmx.R;
import me.dalmero.ydmx.fragment.ContentFragment;
import me.dalmero.ydmx.fragment.ScenePickersTest;

/** The board of today's recommended and of hot balloons, against the stub server. */
public class BoardListTest extends AppTestBase {

	private BoardListActivity board;

	/**
	 * Uses scene type 200, the same extra the main screen sends for its board scene, then idles
	 * until the progress bar is gone so the first load has finished.
	 */
	private BoardListActivity openBoard() {
		board = Robolectric.buildActivity(BoardListActivity.class,
				new Intent().putExtra("scencesType", 200)).setup().get();
		idleUntil(() -> board.findViewById(R.id.loading_pb).getVisibility() == View.GONE);
		return board;
	}

	/** The texts of the board's rows, top first. */
	private List<String> rows() {
		ListView lv = (ListView) board.findViewById(R.id.lv_list);
		// Adapter items that are not maps are skipped, so only balloon rows are counted; each
		// row's text is read from its t_content key.
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++)
			if (lv.getAdapter().getItem(i) instanceof Map)
				texts.add((String) ((Map<?, ?>) lv.getAdapter().getItem(i)).get("t_content"));
		return texts;
	}

	private String page() {
		return ((TextView) board.findViewById(R.id.page_num_tv)).getText().toString();
	}

	private void click(int id) {
		board.findViewById(id).performClick();
		// Waiting on the same spinner after every tap lets the caller read the rows and page label
		// of the page that the tap loaded.
		idleUntil(() -> board.findViewById(R.id.loading_pb).getVisibility() == View.GONE);
	}

	@Test
	public void boardSceneOpensTodaysRecommendedBalloons() {
		// The nanoTime suffix makes the text unique, so rows().contains cannot match a balloon
		// flown by another test.
		String text = "recommended " + System.nanoTime();
		fly(user(), 7001, "Beijing", text, null);
		ActivityController<MainActivity> sky = Robolectric.buildActivity(MainActivity.class).setup();
		// Scene 4 of the picker is the one expected to start BoardListActivity with type 200, as
		// the two asserts below check.
		ScenePickersTest.pickScene(sky.get(), 4);
		Intent next = shadowOf(sky.get()).getNextStartedActivity();
		assertEquals(BoardListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(200, next.getIntExtra("scencesType", 0));
		// the sky itself goes back to the default scene
		assertEquals(View.GONE, sky.get().findViewById(R.id.main_image_back).getVisibility());
		sky.pause().stop().destroy();

		openBoard();
		idleUntil(() -> rows().contains(text));
		ListView lv = (ListView) board.findViewById(R.id.lv_list);
		int at = 0;
		// There is no bound on this scan, because the idleUntil above has already proved that a
		// matching map row exists.
		while (!(lv.getAdapter().getItem(at) instanceof Map) || !text.equals(((Map<?, ?>) lv.getAdapter().getItem(at)).get("t_content")))
			at++;
		lv.performItemClick(null, at, at);
		idleUntil(() -> board.getSupportFragmentManager().findFragmentById(R.id.main_ll) instanceof ContentFragment);
	}

	@Test
	public void hotBalloonsPageByTwenty() {
		int uid = user();
		// Twenty-one balloons are flown in total: first, then hot 0 to hot 19. Newest first means
		// page 1 runs from hot 19 down to hot 0 and page 2 opens with first.
		String first = "hot first " + System.nanoTime();
		fly(uid, 7002, "Beijing", first, null);
		for (int i = 0; i < 20; i++)
			fly(uid, 7002, "Beijing", "hot " + i, null);
		openBoard();
		click(R.id.more_btn);
		// newest first: the 20 just flown fill page 1, the first one flown opens page 2
		assertEquals(20, rows().size());
		assertEquals("hot 19", rows().get(0));
		assertEquals(View.VISIBLE, board.findViewById(R.id.page_ll).getVisibility());
		// The total is read from the label rather than assumed, since balloons from other tests
		// may add pages; for example a label of "1/3" gives "3".
		String pages = page().substring(page().indexOf('/') + 1);
		assertEquals("1/" + pages, page());
		click(R.id.page_next);
		assertEquals(first, rows().get(0));
		assertEquals("2/" + pages, page());
		click(R.id.page_up);
		assertEquals("hot 19", rows().get(0));
		// there is no page before page 1
		List<String> firstRows = rows();
		// A second page_up while already on page 1 must leave both the rows and the label
		// unchanged.
		click(R.id.page_up);
		assertEquals(firstRows, rows());
		assertEquals("1/" + pages, page());
	}

	@Test
	public void nextPageStopsAtTheLastPage() {
		int uid = user();
		// Twenty-one balloons guarantee at least two pages of twenty.
		for (int i = 0; i < 21; i++)
			fly(uid, 7003, "Beijing", "last " + i, null);
		openBoard();
		click(R.id.more_btn);
		// page_num opens a dialog with one item per page, so the dialog's item count is the last
		// page's number; picking its last item jumps to that page.
		click(R.id.page_num);
		ListView pagesList = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
		int last = pagesList.getAdapter().getCount();
		pagesList.performItemClick(null, last - 1, last - 1);
		idleUntil(() -> page().equals(last + "/" + last));
		List<String> lastRows = rows();
		click(R.id.page_next);
		// Flushes whatever the tap posted to the main looper, so the unchanged label and rows are
		// checked after that work has run.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(last + "/" + last, page());
		assertEquals(lastRows, rows());
	}

	@Test
	public void emptyBoardSaysSo() {
		// the server recommends balloons of the last 0 hours: none
		System.setProperty("stubserver.recommend.hours", "0");
		try {
			openBoard();
		} finally {
			System.clearProperty("stubserver.recommend.hours");
		}
		assertTrue(rows().isEmpty());
		assertEquals(View.VISIBLE, board.findViewById(R.id.tv_nocontent).getVisibility());
	}
}
