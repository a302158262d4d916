/*
 * Drives the manager's local-videos tab, which lists SystemConst.LOCALVIDEO_PATH, under
 * Robolectric. Setup starts the servers and deletes that folder recursively. Each test then
 * creates files with make and opens the tab with openTab, which stores the tab's activity and its
 * list in fields. Rows are acted on with click, or through the long-press dialog with choose, and
 * both idle the main looper so the results are visible. A played file goes to VideoPlayerActivity,
 * which the tests build from the captured intent to see which player it forwards to.
 */
package com.nd.android.pad.player.activity.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.android.pad.player.R;
import com.nd.android.pad.player.SystemConst;
import com.nd.android.pad.player.activity.player.VideoOriginalPlayerActivity;
import com.nd.android.pad.player.activity.player.VideoPlayerActivity;
import com.nd.android.pad.player.activity.player.VideoPlayerVitaminActivity;
import com.nd.android.pad.player.downloadRes.DownloadBean;
import com.nd.android.pad.player.downloadRes.DownloadService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.sdk.SdkServer;
import stubs.video.VideoServer;

/** The local-videos tab of the manager: browsing the folder, its long-press options and playing. */
@RunWith(RobolectricTestRunner.class)
public class LocalVideoActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final File root = new File(SystemConst.LOCALVIDEO_PATH);
	/**
	 * Set by openTab; null until a test calls it.
	 */
	private ListView list;
	private LocalVideoActivity local;

	@Before
	public void start() {
		VideoServer.start();
		SdkServer.start();
		delete(root);
	}

	/**
	 * Depth first, because File.delete fails on a folder that still has children; listFiles
	 * returns null for a plain file or a missing path, which ends the recursion.
	 */
	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null)
			for (File child : children)
				delete(child);
		file.delete();
	}

	/**
	 * Creates the folders as needed and writes 16 zero bytes, so the file exists and is not empty.
	 */
	private static File make(File dir, String name) throws IOException {
		dir.mkdirs();
		File file = new File(dir, name);
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[16]);
		out.close();
		return file;
	}

	/** Opens the manager and its local-videos title, as the frame's manager tab does. */
	private void openTab() {
		VideoManagerActivity manager = Robolectric.buildActivity(VideoManagerActivity.class).setup().get();
		((LinearLayout) manager.findViewById(R.id.manager_frame_title)).getChildAt(3).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The tab activity is registered under PRE_STR followed by the title index, here 3.
		local = (LocalVideoActivity) manager.getLocalActivityManager().getActivity(VideoManagerActivity.PRE_STR + 3);
		list = (ListView) local.findViewById(R.id.other_videolist_view);
	}

	/**
	 * Builds a fresh row view for the position and reads the TextView with the given id.
	 */
	private String rowText(int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	private void click(int position) {
		// The position is passed as the id as well.
		list.performItemClick(null, position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void listsFoldersWithVideosEntersGoesUpAndPlaysThroughTheForwarding() throws Exception {
		// Of the five entries only Series and clip.mp4 are listed: Notes holds no video, .hidden
		// is left out even though it holds x.mp4, and list.txt is not a video.
		make(new File(root, "Series"), "ep1.mp4");
		make(new File(root, "Notes"), "readme.txt");
		make(new File(root, ".hidden"), "x.mp4");
		File clip = make(root, "clip.mp4");
		make(root, "list.txt");
		openTab();

		// folders holding a video first, then the videos; the rest is left out
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Series", rowText(0, R.id.dirName));
		assertEquals("clip.mp4", rowText(1, R.id.fileName));

		TextView backDir = (TextView) local.findViewById(R.id.backDir);
		click(0);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("ep1.mp4", rowText(0, R.id.fileName));
		// The back bar ends with the absolute path of the folder now shown.
		assertTrue(backDir.getText().toString().endsWith(new File(root, "Series").getAbsolutePath()));
		backDir.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Going up shows the root's two rows again.
		assertEquals(2, list.getAdapter().getCount());

		// a video goes to the dispatcher, which hands a format the platform plays to the native player
		click(1);
		Intent play = shadowOf(app).getNextStartedActivity();
		assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
		// The file is passed as a file URI in the intent data.
		assertEquals(Uri.fromFile(clip), play.getData());
		// Building the dispatcher runs its start, which starts the actual player; the next intent
		// is that forward.
		Robolectric.buildActivity(VideoPlayerActivity.class, play).setup();
		Intent forwarded = shadowOf(app).getNextStartedActivity();
		assertEquals(VideoOriginalPlayerActivity.class.getName(), forwarded.getComponent().getClassName());
		assertEquals(Uri.fromFile(clip), forwarded.getData());
	}

	@Test
	public void longPressOffersDeletingAVideoAndAFolder() throws Exception {
		File series = new File(root, "Series");
		make(series, "ep1.mp4");
		File clip = make(root, "clip.mp4");
		openTab();

		// Long-press on row 1, clip.mp4; choose(1) picks the dialog's second option and confirms
		// it.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
		choose(1);
		assertFalse(clip.exists());
		// Only Series is left, now at position 0, which the next long-press uses.
		assertEquals(1, list.getAdapter().getCount());

		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		choose(1);
		assertFalse(series.exists());
		assertEquals(0, list.getAdapter().getCount());
	}

	/** Picks option which of the long-press dialog and confirms the question that follows. */
	private void choose(int which) {
		// clickOnItem picks the list option; the confirmation that follows is then the latest
		// dialog, whose positive button is pressed.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aFormatThatNeedsThePlugInDownloadsItUntilItIsInstalled() throws Exception {
		make(root, "film.avi");
		make(root, "locked.nsv");
		openTab();
		// The test relies on film.avi at row 0 and locked.nsv at row 1.
		assertEquals(2, list.getAdapter().getCount());

		// an .nsv file is never played from here
		AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
		click(1);
		assertNull(shadowOf(app).getNextStartedActivity());
		assertSame(loading, ShadowAlertDialog.getLatestAlertDialog());

		// plug-in missing: its question, and yes downloads the build for this CPU
		click(0);
		// With the plug-in missing, tapping the .avi file starts no player and only shows a
		// question.
		assertNull(shadowOf(app).getNextStartedActivity());
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ask.isShowing());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Yes starts the download service instead of an activity.
		Intent download = shadowOf(app).getNextStartedService();
		assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
		assertEquals("http://cdn.example/video/tv/1/io.vov.vitamio.v7vfpv3.apk",
				((DownloadBean) download.getSerializableExtra("widgetItemInfo")).downloadUrl);

		// plug-in installed: the file goes to the plug-in's player
		PackageInfo plugIn = new PackageInfo();
		plugIn.packageName = "io.vov.vitamio.v7vfpv3";
		// Registering the package with the shadow package manager makes it installed for the next
		// tap, without rebuilding the tab.
		shadowOf(app.getPackageManager()).installPackage(plugIn);
		click(0);
		Intent play = shadowOf(app).getNextStartedActivity();
		// Now the dispatcher forwards the .avi file to the plug-in player instead of asking again.
		Robolectric.buildActivity(VideoPlayerActivity.class, play).setup();
		assertEquals(VideoPlayerVitaminActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}
}
