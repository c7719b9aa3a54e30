/*
 * Drives the main activity's sky under Robolectric against the stub server. The tests first
 * register users and fly balloons through the app's own request path. They then open the scene
 * picker, pick scenes, switch city and page the picture wall. The sky's state is read from the
 * running cocos2d scene: its first child is the layer, whose first node is the background and
 * whose other nodes carry balloon data. Each test gets a fresh activity with the current city and
 * province set to Beijing, destroyed afterwards. fly, user and pickScene are public and static, so
 * they can be called with any activity.
 */
package me.dalmero.ydmx.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Gallery;
import android.widget.TextView;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Director;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import me.dalmero.ydmx.AppTestBase;
import me.dalmero.ydmx.R;
import me.dalmero.ydmx.network.protocol.easechat.EaseChatDataInfo;
import me.dalmero.ydmx.network.protocol.easechat.ReqAddTopicV5;
import me.dalmero.ydmx.network.protocol.easechat.ReqRegisPhone;
import me.dalmero.ydmx.network.protocol.easechat.RspAddTopicV5;
import me.dalmero.ydmx.network.protocol.easechat.RspRegisPhone;
import me.dalmero.ydmx.network.protocol.easechat.TopicAbstInfo;
import me.dalmero.ydmx.sqlite.o.ConfigOperate;
import me.dalmero.ydmx.ui.MainActivity;
import me.dalmero.ydmx.utils.FileTools;
import me.dalmero.ydmx.utils.SiyuConstants;
import me.dalmero.ydmx.widget.LazyScrollView;

/** The scene, city and picture pickers of the sky, against the stub server. */
public class ScenePickersTest extends AppTestBase {

	/**
	 * Read once when the class loads, from a path relative to the working directory. If the file
	 * is missing, class initialisation fails through read's AssertionError.
	 */
	public static final byte[] PICTURE = read("stubs/scene.png");
	private ActivityController<MainActivity> controller;
	private MainActivity main;

	// ---- flying balloons through the app's own request code

	static byte[] read(String path) {
		// Any I/O failure becomes an AssertionError. Callers, including the static initialiser,
		// then need no throws clause.
		try {
			return Files.readAllBytes(Paths.get(path));
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Wraps the scene number in a BigInteger for the base class's request. The caller casts the
	 * decoded response to the expected type.
	 */
	static Object send(int type, int scene, Object req) {
		return request(type, BigInteger.valueOf(scene), req);
	}

	/** A device user registered with the server. */
	public static int user() {
		ReqRegisPhone r = new ReqRegisPhone();
		// nanoTime makes the IMEI differ on each call, so every call registers a new device user.
		r.imei = ("t-scenes-" + System.nanoTime()).getBytes();
		return ((RspRegisPhone) send(-2147465599, 0, r)).uid.intValue();
	}

	/** A balloon flown in a scene from a city: text, or a picture when pic is given; its id. */
	public static int fly(int uid, int scene, String city, String text, byte[] pic) {
		ReqAddTopicV5 req = new ReqAddTopicV5();
		req.uid = BigInteger.valueOf(uid);
		// Province and city share one byte array.
		req.province = req.city = city.getBytes();
		EaseChatDataInfo info = new EaseChatDataInfo();
		// The content type is 0 for text and 1 for a picture. When pic is given, text is never
		// read, so the picture wall can pass null.
		info.type = BigInteger.valueOf(pic == null ? 0 : 1);
		info.data = pic == null ? text.getBytes() : pic;
		info.revint = BigInteger.ZERO;
		info.revstr = new byte[0];
		req.topiccontentlist.add(info);
		RspAddTopicV5 rsp = (RspAddTopicV5) send(-2147465475, scene, req);
		// A nonzero retcode fails the test here, before the topic id is read.
		assertEquals(0, rsp.retcode.intValue());
		return rsp.usertopicid.intValue();
	}

	// ---- the sky

	@Before
	public void openSky() {
		// Set before the activity is built, so the sky opens on Beijing. The city picker test
		// expects that city checked in the first row.
		SiyuConstants.CURR_CITY = SiyuConstants.CURR_PRO = "Beijing";
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
	}

	@After
	public void closeSky() {
		// Tears the activity down in lifecycle order, so each test's activity ends before the next
		// one is built.
		controller.pause().stop().destroy();
	}

	private static java.util.List<CocosNode> layer() {
		// Assumes the layer holding the background and the balloons is the running scene's first
		// child.
		return Director.sharedDirector().getRunningScene().getChildren().get(0).getChildren();
	}

	/** Whether the sky's background reaches halfWidth pixels right of the centre. */
	private boolean bgReaches(float halfWidth) {
		// Checks a point halfWidth to the right of main's reported centre against the background's
		// bounding box. With the tests' sizes, the 8-px sky reaches 3 px (its half is 4), but the
		// 4-px scene picture does not (its half is 2).
		return layer().get(0).getBoundingBox().contains(main.getWidth() / 2 + halfWidth, main.getHeight() / 2);
	}

	private boolean balloonRises(int topicId) {
		// Linear scan for a node whose user data is a TopicAbstInfo with this topic id. Other
		// nodes, the background included, are skipped.
		for (CocosNode n : layer())
			if (n.getUserData() instanceof TopicAbstInfo
					&& ((TopicAbstInfo) n.getUserData()).topicid.intValue() == topicId)
				return true;
		return false;
	}

	private View view(int id) {
		return main.findViewById(id);
	}

	private static File scenePicture(int type) {
		// Kept scene pictures are named by scene type, e.g. 301.jpg for scene 301, in the
		// "Scences" storage directory.
		return new File(FileTools.getStoregeDirectory("Scences", RuntimeEnvironment.getApplication()), type + ".jpg");
	}

	private Gallery openScenePicker() {
		return openScenePicker(main);
	}

	private static Gallery openScenePicker(MainActivity main) {
		// Waits because the gallery is not in the view tree right after the tap.
		main.findViewById(R.id.main_go_ll).performClick();
		idleUntil(() -> main.findViewById(R.id.scences_select_gcf) != null);
		return (Gallery) main.findViewById(R.id.scences_select_gcf);
	}

	private void pickScene(int position) {
		pickScene(main, position);
	}

	/** Opens the scene picker of the sky and taps the scene at position. */
	public static void pickScene(MainActivity main, int position) {
		Gallery g = openScenePicker(main);
		// Waits until the gallery holds more than position items, so setSelection has a target.
		idleUntil(() -> g.getCount() > position);
		g.setSelection(position);
		// Waits for a selected view, so performItemClick gets a real view. The position is passed
		// as both position and id.
		idleUntil(() -> g.getSelectedView() != null);
		g.performItemClick(g.getSelectedView(), position, position);
		// The picker leaving the view tree shows the pick was taken.
		idleUntil(() -> main.findViewById(R.id.scences_select_gcf) == null);
	}

	@Test
	public void scenePickerListsServerScenesWithPictures() {
		// pictures kept over a week ago are fetched again
		ConfigOperate cfg = ConfigOperate.getInstance(main, "whisper_db");
		// Eight days back, older than a week, so the picker fetches the pictures again. The key is
		// inserted when getValueByKey returns empty, and updated otherwise.
		String weekAgo = String.valueOf(System.currentTimeMillis() - 8 * 86400000L);
		if (cfg.getValueByKey("w_update_scences_time").isEmpty())
			cfg.insert("w_update_scences_time", weekAgo);
		else
			cfg.updateValueByKey("w_update_scences_time", weekAgo);
		Gallery g = openScenePicker();
		// Five is the number of scenes the stub server lists.
		idleUntil(() -> g.getCount() == 5);
		assertEquals("Voice and picture", ((TextView) view(R.id.scences_title_tv)).getText().toString());
		// The picture is written after the gallery fills, so the test waits for a non-empty file
		// before comparing bytes.
		idleUntil(() -> scenePicture(300).length() > 0);
		assertArrayEquals(PICTURE, read(scenePicture(300).getPath()));
		// The refresh time must have been rewritten within the last minute.
		assertTrue(Long.parseLong(cfg.getValueByKey("w_update_scences_time")) > System.currentTimeMillis() - 60000);

		view(R.id.scences_select_back_ibtn).performClick();
		idleUntil(() -> view(R.id.scences_select_gcf) == null);
		assertEquals(View.VISIBLE, view(R.id.menu_rl).getVisibility());
	}

	@Test
	public void pickedSceneShowsItsPictureAndItsBalloons() {
		int mine = fly(user(), 301, "Beijing", "on a picture " + System.nanoTime(), null);
		// Deleting the kept picture forces the fetch from the server. Position 1 is expected to be
		// the scene the balloon was flown in.
		scenePicture(301).delete();
		pickScene(1);
		// the server's picture (4 px) replaces the sky (8 px) and is kept
		idleUntil(() -> !bgReaches(3));
		// Checked after the shrink, so the background is one of 4 px to 6 px. Only the 4-px server
		// picture fits.
		assertTrue(bgReaches(2));
		assertArrayEquals(PICTURE, read(scenePicture(301).getPath()));
		idleUntil(() -> balloonRises(mine));
		assertEquals(View.VISIBLE, view(R.id.main_image_back).getVisibility());
	}

	@Test
	public void keptScenePictureIsShownWithoutAskingTheServer() throws Exception {
		java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
		// A 12-px picture, half width 6. Only it makes bgReaches(5) true, since the 8-px sky's
		// half is 4. The unchanged bytes afterwards show no download replaced it.
		javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(12, 12, java.awt.image.BufferedImage.TYPE_INT_RGB),
				"png", png);
		FileTools.saveByteToFile(png.toByteArray(), scenePicture(301).getPath());
		pickScene(1);
		idleUntil(() -> bgReaches(5));
		assertArrayEquals(png.toByteArray(), read(scenePicture(301).getPath()));
	}

	@Test
	public void backToDefaultSky() {
		// The balloon is flown with scene -99, and it must reappear once the default sky is back.
		int sky = fly(user(), -99, "Beijing", "sky " + System.nanoTime(), null);
		pickScene(1);
		idleUntil(() -> !bgReaches(3));
		view(R.id.main_image_back).performClick();
		// Checked straight after the click with no wait, so the background is expected back at
		// once.
		assertTrue(bgReaches(3));
		assertEquals(View.GONE, view(R.id.main_image_back).getVisibility());
		idleUntil(() -> balloonRises(sky));
	}

	@Test
	public void cityPickerSwitchesToTheCitysBalloons() {
		// Flown with the scene number the test expects position 3 to show balloons for, once the
		// city is Shanghai.
		int shanghai = fly(user(), 1002, "Shanghai", "from Shanghai " + System.nanoTime(), null);
		pickScene(3);
		TextView city = (TextView) view(R.id.main_city);
		assertEquals(View.VISIBLE, city.getVisibility());
		city.performClick();
		// The list must show three rows. The row check below relies on Beijing, set in openSky,
		// being row 0.
		idleUntil(() -> view(R.id.city_list) != null && ((ListView) view(R.id.city_list)).getChildCount() == 3);
		ListView list = (ListView) view(R.id.city_list);
		// the current city is checked
		assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.city_item_imgView).getVisibility());
		assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.city_item_imgView).getVisibility());
		list.performItemClick(list.getChildAt(1), 1, 1);
		// The toast names the city that was picked.
		assertEquals("已切换到Shanghai", ShadowToast.getTextOfLatestToast());
		idleUntil(() -> view(R.id.city_list) == null);
		assertEquals("Shanghai", city.getText().toString());
		idleUntil(() -> balloonRises(shanghai));
	}

	@Test
	public void pictureWallPagesThePicturesOfTheScene() {
		int uid = user();
		// Eleven pictures: ten fill the wall's first page, and the eleventh needs a second page.
		for (int i = 0; i < 11; i++)
			fly(uid, 2000, "Beijing", null, PICTURE);
		pickScene(2);
		view(R.id.main_go_ll).performClick();
		idleUntil(() -> wallItems() == 10);
		// the bottom of the wall brings the next page
		LazyScrollView scroll = (LazyScrollView) view(R.id.waterfall_scroll);
		// Scrolling to the container's full height reaches the bottom, which is expected to load
		// the next page.
		scroll.scrollTo(0, view(R.id.waterfall_container).getHeight());
		idleUntil(() -> wallItems() > 10);
		// a picture opens its balloon
		ViewGroup column = (ViewGroup) ((ViewGroup) view(R.id.waterfall_container)).getChildAt(0);
		column.getChildAt(0).performClick();
		// The tapped picture must open a ContentFragment in pic_ll_main.
		idleUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.pic_ll_main) instanceof ContentFragment);
		assertEquals(View.VISIBLE, view(R.id.pic_ll_list).getVisibility());
	}

	@Test
	public void backFromPictureWallReturnsToDefaultSky() {
		pickScene(2);
		idleUntil(() -> !bgReaches(3));
		view(R.id.main_go_ll).performClick();
		idleUntil(() -> view(R.id.waterfall_container) != null);
		view(R.id.title_back).performClick();
		// The wait holds until the wall is gone and the 8-px sky is back.
		idleUntil(() -> view(R.id.waterfall_container) == null && bgReaches(3));
		assertEquals(View.GONE, view(R.id.main_image_back).getVisibility());
	}

	private int wallItems() {
		ViewGroup wall = (ViewGroup) view(R.id.waterfall_container);
		int n = 0;
		// Sums the items of every column. Returns 0 while the wall is not in the view tree.
		for (int i = 0; wall != null && i < wall.getChildCount(); i++)
			n += ((ViewGroup) wall.getChildAt(i)).getChildCount();
		return n;
	}
}
