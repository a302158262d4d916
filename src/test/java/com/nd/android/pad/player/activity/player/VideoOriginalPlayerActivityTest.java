/*
 * Exercises the player activity that VideoPlayerActivity forwards to, under Robolectric with local
 * video and SDK servers. forward builds the dispatcher with an intent, takes the intent it started
 * from the application shadow and builds whichever VideoOriginalPlayerActivity subclass that
 * intent names, so the tests also see which class the dispatcher chose. Playback is driven through
 * ShadowVideoView: playlist navigation with history and bookmarks kept in the static
 * PlayerApplication.historyList, control visibility and volume, and the error paths for an
 * unplayable file and an NSV file. The history list is cleared before each test because it is
 * static and outlives any single activity.
 */
package com.nd.android.pad.player.activity.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import com.nd.android.pad.player.PlayerApplication;
import com.nd.android.pad.player.R;
import com.nd.android.pad.player.SystemConst;
import com.nd.android.pad.player.activity.main.VideoFrameActivity;
import com.nd.android.pad.player.bean.VideoItem;
import com.nd.android.pad.player.util.StringUtil;
import com.nd.android.pad.player.xmlUtil.XMLParse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import stubs.sdk.SdkServer;
import stubs.video.VideoServer;

/** The player the dispatcher forwards to: playlist, history with bookmarks, controls, errors. */
@RunWith(RobolectricTestRunner.class)
public class VideoOriginalPlayerActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void start() {
		VideoServer.start();
		SdkServer.start();
		PlayerApplication.historyList.clear();
	}

	/**
	 * Creates the directory if needed and writes 16 zero bytes, the size the error report is later
	 * expected to carry.
	 */
	private static File make(String dir, String name) throws IOException {
		new File(dir).mkdirs();
		File file = new File(dir, name);
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[16]);
		out.close();
		return file;
	}

	/** Runs the dispatcher with the intent and opens the player it forwards to. */
	private ActivityController<? extends VideoOriginalPlayerActivity> forward(Intent intent) throws Exception {
		// Pointing the intent at the dispatcher lets building it behave like a launch of that
		// activity.
		intent.setClass(app, VideoPlayerActivity.class);
		Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
		// getNextStartedActivity returns the intent the dispatcher started, or null, in which case
		// the next line throws.
		Intent forwarded = shadowOf(app).getNextStartedActivity();
		// asSubclass fails at once if the forwarded target is not a player subclass.
		return Robolectric.buildActivity(
				Class.forName(forwarded.getComponent().getClassName()).asSubclass(VideoOriginalPlayerActivity.class),
				forwarded).setup();
	}

	private static ShadowVideoView video(VideoOriginalPlayerActivity player) {
		return shadowOf((VideoView) player.findViewById(R.id.vv));
	}

	private static void click(VideoOriginalPlayerActivity player, int id) {
		player.findViewById(id).performClick();
		// Idling the main looper lets the work the click posted, such as switching episodes,
		// finish before the assertions.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void playsTheChosenEpisodeMovesInTheListAndKeepsItInTheHistoryWithItsBookmark() throws Exception {
		File history = new File(SystemConst.HISTORYFILE);
		// Deleting the file and then loading it leaves historyList holding only what the file
		// gives, which is nothing here.
		history.delete();
		XMLParse.getHistoryListByDir(history.getPath(), PlayerApplication.historyList);
		PlayerApplication.hasReadHistory = true;
		String dir = SystemConst.ORDERVIDEO_PATH + "Show/";
		File ep1 = make(dir, "Show_01.mp4");
		File ep2 = make(dir, "Show_02.mp4");
		ArrayList<VideoItem> list = new ArrayList<VideoItem>();
		list.add(new VideoItem(-1, 0, 0, ep1.getName(), ep1.getPath(), null, 16, 1, 0, null, null, 0));
		// The second item carries 90000 as its third argument, and the position assertion below
		// shows playback starts there.
		list.add(new VideoItem(-1, 0, 90000, ep2.getName(), ep2.getPath(), null, 16, 2, 0, null, null, 0));
		Intent intent = new Intent();
		intent.putExtra("URL_TYPE", 1);
		intent.putParcelableArrayListExtra("PLAYLIST", list);
		// CHOOSE indexes PLAYLIST from zero, so 1 picks Show_02, as the URI check below confirms.
		intent.putExtra("CHOOSE", 1);
		intent.putExtra("ALBUM_NAME", "Show");
		ActivityController<? extends VideoOriginalPlayerActivity> controller = forward(intent);
		VideoOriginalPlayerActivity player = controller.get();

		// the chosen episode, from its bookmark, at the front of the history under its album
		assertEquals(VideoOriginalPlayerActivity.class, player.getClass());
		ShadowVideoView video = video(player);
		assertEquals(Uri.fromFile(ep2).toString(), video.getVideoURIString());
		assertEquals(90000, ((VideoView) player.findViewById(R.id.vv)).getCurrentPosition());
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
		assertEquals(ep2.getPath(), PlayerApplication.historyList.get(0).getFilePath());
		assertEquals("Show", PlayerApplication.historyList.get(0).getAlbumName());

		// button4 on the last episode only shows a toast; button2 then steps back to Show_01.
		click(player, R.id.button4);
		assertEquals(player.getString(R.string.video_next_empty), ShadowToast.getTextOfLatestToast());
		click(player, R.id.button2);
		assertEquals(Uri.fromFile(ep1).toString(), video.getVideoURIString());
		// Switching episodes leaves a single history entry, now pointing at Show_01, rather than
		// adding a second one.
		assertEquals(1, PlayerApplication.historyList.size());
		assertEquals(ep1.getPath(), PlayerApplication.historyList.get(0).getFilePath());

		// leaving keeps the position as the bookmark, in the list and its file; coming back resumes
		((VideoView) player.findViewById(R.id.vv)).seekTo(30000);
		controller.pause();
		assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
		assertEquals(30000, PlayerApplication.historyList.get(0).getBookMark());
		List<VideoItem> reread = new ArrayList<VideoItem>();
		// Reading the file into a fresh list shows the bookmark was written to disk as well as
		// updated in memory.
		XMLParse.getHistoryListByDir(history.getPath(), reread);
		assertEquals(30000, reread.get(0).getBookMark());
		controller.resume();
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

		// the frame's history popup shows it
		VideoFrameActivity frame = Robolectric.buildActivity(VideoFrameActivity.class).setup().get();
		frame.findViewById(R.id.titlebar_history).performClick();
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		ListView rows = (ListView) popup.getContentView().findViewById(R.id.listview);
		assertEquals(1, rows.getAdapter().getCount());
		View row = rows.getAdapter().getView(0, null, rows);
		assertEquals("Show", ((TextView) row.findViewById(R.id.textView1)).getText().toString());
		// The second text is the file name passed through formatAlbumName, as the popup shows it.
		assertEquals(StringUtil.formatAlbumName(ep1.getName()), ((TextView) row.findViewById(R.id.textView2)).getText().toString());

		// at its end an episode starts over next time and the next one plays; after the last, the player closes
		video.getOnCompletionListener().onCompletion(null);
		assertEquals(Uri.fromFile(ep2).toString(), video.getVideoURIString());
		video.getOnCompletionListener().onCompletion(null);
		assertTrue(player.isFinishing());
	}

	@Test
	public void controlsShowAndHideAndTheVolumeBarSetsTheVolume() throws Exception {
		// A bare file URI with no playlist extras still puts the file at the front of the history.
		File clip = make(SystemConst.LOCALVIDEO_PATH, "clip.mp4");
		VideoOriginalPlayerActivity player = forward(new Intent().setData(Uri.fromFile(clip))).get();
		assertEquals(clip.getPath(), PlayerApplication.historyList.get(0).getFilePath());

		View controls = player.findViewById(R.id.bottomMenu);
		// The first tap on the video hides the bottom controls and the top bar; the second shows
		// the controls again.
		click(player, R.id.vv);
		assertEquals(View.INVISIBLE, controls.getVisibility());
		assertEquals(View.INVISIBLE, player.findViewById(R.id.video_top).getVisibility());
		click(player, R.id.vv);
		assertEquals(View.VISIBLE, controls.getVisibility());

		// button3 toggles between pause and play.
		click(player, R.id.button3);
		assertEquals(ShadowVideoView.PAUSE, video(player).getCurrentVideoState());
		click(player, R.id.button3);
		assertEquals(ShadowVideoView.START, video(player).getCurrentVideoState());

		View sound = player.findViewById(R.id.sound_view);
		click(player, R.id.button5);
		assertEquals(View.VISIBLE, sound.getVisibility());
		long now = SystemClock.uptimeMillis();
		// a touch at the top of the bar is its highest step
		sound.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 0, 0));
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		// The expected 14 is read back from the music stream through AudioManager after the touch.
		assertEquals(14, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void anUnplayableFileIsReportedAndAnNsvFileRefused() throws Exception {
		File broken = make(SystemConst.LOCALVIDEO_PATH, "broken.avi");
		VideoOriginalPlayerActivity player = forward(new Intent().setData(Uri.fromFile(broken))).get();
		// An .avi file is forwarded to the Vitamin subclass, while the mp4 cases stay on the base
		// class.
		assertEquals(VideoPlayerVitaminActivity.class, player.getClass());
		// The registered error listener is invoked directly with arguments 1 and 0; the idle then
		// runs what it posted.
		video(player).getOnErrorListener().onError(null, 1, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(player.getString(R.string.video_error), ShadowToast.getTextOfLatestToast());
		assertTrue(player.isFinishing());
		Map<String, String> report = null;
		// The error report is sent in the background, so the loop polls the server's stats every
		// 10 ms for up to 5 s; if nothing matches, report stays null and the next line throws.
		for (long end = System.currentTimeMillis() + 5000; report == null && System.currentTimeMillis() < end; Thread.sleep(10))
			for (Map<String, String> stat : VideoServer.start().stats())
				if ("videoerror".equals(stat.get("kind")) && broken.getPath().equals(stat.get("file")))
					report = stat;
		// 16 is the byte count make wrote, reported back as a string.
		assertEquals("16", report.get("size"));

		File nsv = make(SystemConst.LOCALVIDEO_PATH, "locked.nsv");
		player = forward(new Intent().setData(Uri.fromFile(nsv))).get();
		shadowOf(Looper.getMainLooper()).idle();
		// The NSV file is refused before playback: a toast, a finishing player, and no URI ever
		// set on the video view.
		assertEquals(player.getString(R.string.video_nsv_error), ShadowToast.getTextOfLatestToast());
		assertTrue(player.isFinishing());
		assertSame(null, video(player).getVideoURIString());
	}
}
