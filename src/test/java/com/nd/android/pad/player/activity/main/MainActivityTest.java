/*
 * Drives the home screen under Robolectric and checks its tag tabs, its grid and its posters, each
 * opening its detail page. Setup starts VideoServer, deletes the local cache, clears the
 * SYSTEM_SETTING preferences and turns VIP off, so every test builds MainActivity from the same
 * state. Results that arrive later are awaited with waitFor, which idles the main looper until a
 * condition holds or ten seconds pass. assertTabs reads the five tab labels, and assertOpens takes
 * the next started activity and checks it is the page viewer with the expected URL extra. The
 * controller kept in home is destroyed after each test.
 */
package com.nd.android.pad.player.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.nd.android.pad.player.R;
import com.nd.android.pad.player.SystemConst;
import com.nd.android.pad.player.activity.common.CommonContentViewerActivity;
import com.nd.android.pad.player.sessionmanage.VipInfo;
import com.nd.android.pad.player.task.InitNotNecessaryTask;
import com.nd.android.pad.player.task.InitPlayerDataTask;
import com.nd.android.pad.player.util.FileUtil;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.video.VideoServer;

/** The home tab: tag tabs chosen by VIP state, the tab's grid and the posters, each opening its page. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Set by each test that builds the home screen and destroyed in stop; it stays null if a test
	 * fails before building it.
	 */
	private ActivityController<MainActivity> home;

	@Before
	public void start() {
		VideoServer.start();
		// Removing the cache means tags, grids and covers left by an earlier test cannot satisfy
		// this test's waits.
		FileUtil.deleteDirectory(SystemConst.LOCALCACHE_PATH);
		app.getSharedPreferences("SYSTEM_SETTING", 0).edit().clear().commit();
		// VIP starts off in every test, since the fourth tab's title depends on it.
		VipInfo.getInstance(app).setVip(false);
	}

	@After
	public void stop() {
		// Null when the test failed before setup, so destroy is only called on a controller that
		// exists.
		if (home != null)
			home.destroy();
	}

	@Test
	public void homeShowsTheServiceTagsAndGridAndOpensATappedVideo() throws Exception {
		// the splash's daily task fetches the tags; the cached posters still list one the service dropped
		new InitNotNecessaryTask(app).execute().get(10, TimeUnit.SECONDS);
		// The cover for id 999, which the cached poster list names; the home screen must delete it
		// once the fresh list no longer has that id.
		File stale = new File(SystemConst.MAIN_COVERFLOW_FILE + "999.jpg");
		FileUtil.stringWriteToFile(new File(SystemConst.MAIN_COVERFLOW_FILE + "data.xml"),
				"<result><item><id>999</id><name>Gone</name><url>http://main.player.example/gone</url></item></result>");
		FileUtil.stringWriteToFile(stale, "x");

		// setup runs create, start and resume, so the tabs are laid out before assertTabs reads
		// them.
		home = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity a = home.get();
		assertTabs(a, "Movies", "TV Series", "Cartoons", "Free Picks", "Documentary");

		// tab 1 is open: its grid comes from the service, newest first, and the covers land as <id>.jpg
		GridView grid = (GridView) a.findViewById(R.id.gridview);
		ListAdapter items = grid.getAdapter();
		// The adapter fills later; waiting for exactly three entries also fails the test if more
		// rows show up.
		waitFor(() -> items.getCount() == 3);
		String[] names = { "Silent River", "Harbor Lights", "Night Train" };
		// Checked position by position, so the adapter must keep the service's newest-first order.
		for (int i = 0; i < names.length; i++)
			assertEquals(names[i], ((TextView) items.getView(i, null, grid).findViewById(R.id.ItemText)).getText());
		// length() is 0 for a missing file, so this waits until the cover exists and has content.
		waitFor(() -> new File(SystemConst.LOCALCACHE_PATH + "Movies/104.jpg").length() > 0);
		waitFor(() -> !stale.exists());

		// The first item, Silent River, opens the detail page for id 104.
		grid.performItemClick(null, 0, 0);
		assertOpens("http://main.player.example/ipadvideo2/Detail.aspx?action=show&id=104");
	}

	@Test
	public void postersOpenTheirPageAndTurnEveryThreeSeconds() throws Exception {
		home = Robolectric.buildActivity(MainActivity.class).setup();
		// the poster in view: the gallery starts mid-range on poster MAX/2 % 4 of 102, 104, 101, 106
		Gallery posters = (Gallery) home.get().findViewById(R.id.gallery);
		// Clicking whatever position the gallery starts on keeps the test independent of the exact
		// start index; only that the poster there is 106 matters.
		int first = posters.getSelectedItemPosition();
		// The click is made only after the poster covers have been written.
		waitFor(() -> new File(SystemConst.MAIN_COVERFLOW_FILE + "106.jpg").exists());
		posters.performItemClick(null, first, 0);
		assertOpens("http://main.player.example/ipadvideo2/Detail.aspx?action=show&id=106");
		// The selection must move past its start with no input, which only the automatic turn can
		// do within the ten-second wait.
		waitFor(() -> posters.getSelectedItemPosition() > first);
	}

	@Test
	public void tabsFollowTheVipState() throws Exception {
		// first start: the bundled tags are copied into the cache
		new InitPlayerDataTask(app, new Handler(Looper.getMainLooper()), 0).execute().get(10, TimeUnit.SECONDS);
		// The cached tags file must exist before the home screen reads its tabs from it.
		assertTrue(new File(SystemConst.LOCALCACHE_PATH + "GetPadIndexTags.xml").exists());

		// VIP is set before building, so the first layout already shows VIP Zone as tab four.
		VipInfo.getInstance(app).setVip(true);
		home = Robolectric.buildActivity(MainActivity.class).setup();
		assertTabs(home.get(), "Movies", "TV Series", "Cartoons", "VIP Zone", "Documentary");
		VipInfo.getInstance(app).setVip(false);
		// Pausing and resuming the same activity must bring the fourth title back to Free Picks
		// without rebuilding it.
		home.pause().resume();
		assertTabs(home.get(), "Movies", "TV Series", "Cartoons", "Free Picks", "Documentary");
	}

	/**
	 * titles needs at least five entries; a shorter array throws ArrayIndexOutOfBoundsException
	 * instead of failing an assertion.
	 */
	private static void assertTabs(MainActivity a, String... titles) {
		int[] ids = { R.id.main_tab_1, R.id.main_tab_2, R.id.main_tab_3, R.id.main_tab_4, R.id.main_tab_5 };
		for (int i = 0; i < ids.length; i++)
			assertEquals(titles[i], ((TextView) a.findViewById(ids[i])).getText().toString());
	}

	private void assertOpens(String url) {
		// getNextStartedActivity removes the intent it returns, so each call to assertOpens
		// consumes exactly one started activity.
		Intent page = shadowOf(app).getNextStartedActivity();
		assertNotNull(page);
		assertEquals(CommonContentViewerActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(url, page.getStringExtra("URL"));
	}

	/**
	 * Idles the main looper every five milliseconds, for at most ten seconds, so posted callbacks
	 * and results run; the final assert checks the condition once more, so a timeout fails the
	 * test rather than returning quietly.
	 */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(5))
			shadowOf(Looper.getMainLooper()).idle();
		assertTrue(done.getAsBoolean());
	}
}
