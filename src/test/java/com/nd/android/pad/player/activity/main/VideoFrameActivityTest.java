/*
 * Builds VideoFrameActivity under Robolectric, with VideoServer and SdkServer started, and checks
 * its tab bar, its playback-history popup and what its first and later starts do. Tab screens live
 * in the frame's LocalActivityManager under their index as the id. assertShows compares that
 * screen, the content area, the title bar and the checked entries against the SCREENS and TITLES
 * tables, which share the tab index. The history test writes a file through XMLParse, loads it
 * into PlayerApplication.historyList with InitPlayerDataTask and then opens the popup.
 * offeredUpdate is also called by other test classes before they build the frame.
 */
package com.nd.android.pad.player.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.android.pad.player.PlayerApplication;
import com.nd.android.pad.player.R;
import com.nd.android.pad.player.SystemConst;
import com.nd.android.pad.player.activity.dialog.SoftUpdateDialog;
import com.nd.android.pad.player.activity.manager.VideoManagerActivity;
import com.nd.android.pad.player.activity.more.SetAutoDownloadActivity;
import com.nd.android.pad.player.activity.more.VideoMoreActivity;
import com.nd.android.pad.player.activity.player.VideoPlayerActivity;
import com.nd.android.pad.player.bean.VideoItem;
import com.nd.android.pad.player.task.InitPlayerDataTask;
import com.nd.android.pad.player.xmlUtil.XMLParse;
import com.nd.commplatform.frame.Panels;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import stubs.sdk.SdkServer;
import stubs.video.VideoServer;

/** The main frame: its six tabs and the playback-history popup of its title bar. */
@RunWith(RobolectricTestRunner.class)
public class VideoFrameActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void start() {
		VideoServer.start();
		SdkServer.start();
	}

	@Test
	public void eachTabShowsItsScreenAndTitle() {
		VideoFrameActivity frame = Robolectric.buildActivity(VideoFrameActivity.class).setup().get();
		LinearLayout menu = (LinearLayout) frame.findViewById(R.id.common_menu);
		// Six entries, one per position in SCREENS and TITLES; the loop below clicks each by its
		// index.
		assertEquals(6, menu.getChildCount());
		// home is open from the start; then every tab, and back to one already opened
		assertShows(frame, 0);
		// Going in reverse ends on tab 0, which already exists from the start, so a tab is
		// reopened as well as opened for the first time.
		for (int tab : new int[] { 5, 4, 3, 2, 1, 0 }) {
			// The click goes to the menu child at the tab index, so the menu's child order must
			// match SCREENS.
			menu.getChildAt(tab).performClick();
			// The switch finishes in posted work, so the looper is idled before checking.
			shadowOf(Looper.getMainLooper()).idle();
			assertShows(frame, tab);
		}
	}

	/**
	 * Indexed by tab position: SCREENS.get(tab) is the class of the screen registered under that
	 * index.
	 */
	private static final List<Class<?>> SCREENS = Arrays.<Class<?>> asList(MainActivity.class, VideoChannelActivity.class,
			VideoRankActivity.class, VideoOnlineActivity.class, VideoManagerActivity.class, VideoMoreActivity.class);
	/**
	 * Same index as SCREENS: the string shown both in the title bar and on the tab's menu entry.
	 */
	private static final int[] TITLES = { R.string.main_index, R.string.main_sort, R.string.main_rank, R.string.main_online,
			R.string.main_manage, R.string.main_more };

	/** Tab's screen alone in the content area, its title in the title bar, its entry alone checked. */
	private static void assertShows(VideoFrameActivity frame, int tab) {
		LinearLayout menu = (LinearLayout) frame.findViewById(R.id.common_menu);
		FrameLayout content = (FrameLayout) frame.findViewById(R.id.common_content);
		// Screens are registered under the tab's index as text, for example "3" for tab 3.
		Activity screen = frame.getLocalActivityManager().getActivity(String.valueOf(tab));
		assertTrue(SCREENS.get(tab).isInstance(screen));
		// Exactly one child, and it must be this screen's decor view, so a tab switch has to
		// replace the old screen rather than stack a new one on top.
		assertEquals(1, content.getChildCount());
		assertSame(screen.getWindow().getDecorView(), content.getChildAt(0));
		String title = frame.getString(TITLES[tab]);
		assertEquals(title, ((TextView) frame.findViewById(R.id.titlebar_title)).getText().toString());
		assertEquals(title, ((TextView) menu.getChildAt(tab)).getText().toString());
		// For tab 2 the loop expects false, false, true, false, false, false.
		for (int i = 0; i < menu.getChildCount(); i++)
			assertEquals(i == tab, ((CheckedTextView) menu.getChildAt(i)).isChecked());
	}

	@Test
	public void historyPopupPlaysAnEntryAndClearsTheFile() throws Exception {
		File history = new File(SystemConst.HISTORYFILE);
		// Each run starts with no history file; mkdirs creates its folder in case it does not
		// exist yet.
		history.delete();
		history.getParentFile().mkdirs();
		XMLParse.getHistoryListByDir(history.getPath(), new ArrayList<VideoItem>());
		// A 16-byte file on disk makes the first history entry one whose file exists.
		File clip = new File(SystemConst.ROOT_PATH, "clip.mp4");
		FileOutputStream out = new FileOutputStream(clip);
		out.write(new byte[16]);
		out.close();
		List<VideoItem> made = new ArrayList<VideoItem>();
		// Two entries: clip.mp4, written above, and gone.mp4, which is never created, so the popup
		// gets one playable row and one missing row.
		made.add(new VideoItem(-1, 600000, 90000, "clip.mp4", clip.getPath(), null, 16, 0, 1700000000000L, null, null, 0));
		made.add(new VideoItem(-1, 600000, 0, "gone.mp4", SystemConst.ROOT_PATH + "gone.mp4", null, 16, 0, 1700000000000L, null, null, 0));
		// writeHistoryFile returns true on success; the rest of the test reads this file.
		assertTrue(XMLParse.writeHistoryFile(history, made));

		// the splash's task reads the history file
		PlayerApplication.historyList.clear();
		// The handler records each message's obj; the first message to arrive ends the wait below.
		final List<Object> loaded = new ArrayList<Object>();
		new InitPlayerDataTask(app, new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				loaded.add(msg.obj);
			}
		}, 0).execute();
		// The handler runs on the main looper, so the looper is idled while waiting; the loop
		// itself asserts nothing, and the historyList size check fails the test if nothing was
		// loaded.
		for (long end = System.currentTimeMillis() + 10000; loaded.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(5))
			shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, PlayerApplication.historyList.size());

		// Otherwise this frame's first start would open the update dialog, whose intent would be
		// the next started activity instead of the player's.
		offeredUpdate();
		VideoFrameActivity frame = Robolectric.buildActivity(VideoFrameActivity.class).setup().get();
		frame.findViewById(R.id.titlebar_history).performClick();
		// After the click, the popup is the latest one recorded by the shadow application.
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		ListView list = (ListView) popup.getContentView().findViewById(R.id.listview);
		assertEquals(2, list.getAdapter().getCount());
		TextView file = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.textView2);
		// The row shows the name without its extension: clip.mp4 appears as clip.
		assertEquals("clip", file.getText().toString());

		// a row whose file exists plays it as a one-item playlist
		list.performItemClick(null, 0, 0);
		Intent play = shadowOf(app).getNextStartedActivity();
		assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
		// The list is read from the PLAYLIST extra and its first item must point at the clip file.
		ArrayList<VideoItem> playList = play.getParcelableArrayListExtra("PLAYLIST");
		assertEquals(clip.getPath(), playList.get(0).getFilePath());
		// -1 as the default makes a missing CHOOSE extra fail the check.
		assertEquals(0, play.getIntExtra("CHOOSE", -1));
		// a row whose file is gone only says so
		list.performItemClick(null, 1, 1);
		// The toast is shown from posted work, so the looper is idled before reading it.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(frame.getString(R.string.history_error), ShadowToast.getTextOfLatestToast());
		// null shows that tapping the missing file started no activity.
		assertEquals(null, shadowOf(app).getNextStartedActivity());

		// clear: the list and the file are emptied and the popup closes
		popup.getContentView().findViewById(R.id.delete).performClick();
		assertFalse(popup.isShowing());
		assertTrue(PlayerApplication.historyList.isEmpty());
		// Reading the file back from disk shows the file was emptied, not only the in-memory list.
		List<VideoItem> reread = new ArrayList<VideoItem>();
		XMLParse.getHistoryListByDir(history.getPath(), reread);
		assertTrue(reread.isEmpty());
		frame.findViewById(R.id.titlebar_history).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(frame.getString(R.string.history_empty), ShadowToast.getTextOfLatestToast());
		// The same popup object is still the latest and stays closed, so the empty case opened no
		// new popup.
		assertSame(popup, shadowOf(app).getLatestPopupWindow());
		assertFalse(popup.isShowing());
	}

	/** 1.1 was offered on an earlier start: the frame's update check then only posts its notification. */
	public static void offeredUpdate() {
		// Stores 1.1 under NOTIFY_VERSION in SYSTEM_SETTING, and commit writes it before the frame
		// is built.
		RuntimeEnvironment.getApplication().getSharedPreferences("SYSTEM_SETTING", 0).edit().putString("NOTIFY_VERSION", "1.1").commit();
	}

	@Test
	public void startKeepsTheSkinOffersTheUpdateAndPostsTheServerMessage() throws Exception {
		// a skin chosen on an earlier run
		File skin = new File(SystemConst.SKIN_PATH, "test");
		skin.mkdirs();
		// The 7 by 2 image gives the menu background a width that can only come from this file.
		ImageIO.write(new BufferedImage(7, 2, BufferedImage.TYPE_INT_RGB), "png", new File(skin, "main_menu_backgroud.png"));
		// skinname names the folder under SKIN_PATH whose images the frame uses.
		app.getSharedPreferences("SYSTEM_SETTING", 0).edit().putString("skinname", "test").commit();

		VideoFrameActivity frame = Robolectric.buildActivity(VideoFrameActivity.class).setup().get();
		// Width 7 matches the PNG written above, so the menu background came from the chosen skin.
		assertEquals(7, ((BitmapDrawable) frame.findViewById(R.id.common_menu).getBackground()).getBitmap().getWidth());
		// the stand-in has 1.1, which the first start offers; its newest album is the server's message
		Panels.await(() -> shadowOf(app).peekNextStartedActivity() != null);
		Intent update = shadowOf(app).getNextStartedActivity();
		assertEquals(SoftUpdateDialog.class.getName(), update.getComponent().getClassName());
		// The dialog receives the offered version in its new_version extra.
		assertEquals("1.1", update.getStringExtra("new_version"));
		ShadowNotificationManager notes = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
		Panels.await(() -> notes.getNotification(10001) != null);
		assertEquals("Mountain Road", shadowOf(notes.getNotification(10001)).getContentTitle());

		// a later start posts the update notification instead, and the settings name the new version
		Robolectric.buildActivity(VideoFrameActivity.class).setup();
		// The second start posts under the app_name resource id, a different id from the server
		// message's.
		Panels.await(() -> notes.getNotification(R.string.app_name) != null);
		// No started activity here means the second start did not open the update dialog again.
		assertNull(shadowOf(app).getNextStartedActivity());
		TextView tip = (TextView) Robolectric.buildActivity(SetAutoDownloadActivity.class).setup().get().findViewById(R.id.tip_update);
		// The tip is update_label_notify filled with 1.0 and 1.1.
		assertEquals(app.getString(R.string.update_label_notify, "1.0", "1.1"), tip.getText().toString());
	}
}
