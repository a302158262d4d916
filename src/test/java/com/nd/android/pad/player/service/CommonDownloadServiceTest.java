/*
 * Runs CommonDownloadService's queue from end to end. Episode links come from VideoServer's
 * multidownload reply and are queued through FileFetchUtil. They are downloaded by starting the
 * service, then checked as files under ORDERVIDEO_PATH and as rows on the manager screen's tabs.
 * The queue is static and also saved to a file, so a create and destroy of the service resets it
 * in setUp and shows what survives a restart. Waits poll real time while idling the main looper,
 * because downloads run on other threads and report back through it.
 */
package com.nd.android.pad.player.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.android.pad.player.R;
import com.nd.android.pad.player.SystemConst;
import com.nd.android.pad.player.activity.manager.VideoManagerActivity;
import com.nd.android.pad.player.bean.Album;
import com.nd.android.pad.player.bean.ItemType;
import com.nd.android.pad.player.bean.URLItem;
import com.nd.android.pad.player.download.FileFetch;
import com.nd.android.pad.player.download.FileFetchUtil;
import com.nd.android.pad.player.util.DocumentHelper;
import com.nd.android.pad.player.util.FileUtil;
import com.nd.android.pad.player.util.HttpRemoteRequest;
import com.nd.android.pad.player.util.URLControlUtil;
import com.nd.android.pad.player.view.DragableListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import stubs.video.VideoServer;

@RunWith(RobolectricTestRunner.class)
public class CommonDownloadServiceTest {

	private Context ctx;

	@Before
	public void setUp() {
		VideoServer.start();
		ctx = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// 上一个测试的任务随服务退出，文件夹清空
		Robolectric.buildService(CommonDownloadService.class).create().destroy();
		// Removes every file under the root, so no test finds finished or partial downloads from
		// another.
		FileUtil.deleteDirectory(SystemConst.ROOT_PATH);
	}

	/** The album's episode links as the stand-in's multidownload reply gives them. */
	private List<String> links(String albumId) {
		// Reads the url elements of the reply in document order; the tests rely on album 102
		// listing its episodes 1 to 3 in that order.
		return DocumentHelper.getValsByTagName(HttpRemoteRequest.getDocumentFromURL(ctx,
				SystemConst.OUTTER_HEAD + "video.ashx/multidownload?id=" + albumId), "url");
	}

	/** Queues a link the way the web client does (album name from the album reply). */
	private URLItem queue(String link, String album) {
		// The album name is set by hand because it decides the folder the file lands in; see
		// downloaded.
		URLItem item = URLControlUtil.getURLItem(link, ItemType.VIDEO);
		item.setCname(album);
		// -1 is the result for a newly queued episode; an already downloaded episode gives 999, as
		// the first test shows.
		assertEquals(-1, FileFetchUtil.downloadFileWeb(ctx, item));
		return item;
	}

	private static byte[] media(String link) throws Exception {
		// Takes the name between "/media/" (7 characters) and the first '?'. A link ending in
		// /media/102-1.mp4?a=b reads stubs/video/data/media/102-1.mp4.
		String name = link.substring(link.indexOf("/media/") + 7, link.indexOf('?'));
		return Files.readAllBytes(new File("stubs/video/data/media/" + name).toPath());
	}

	private static File downloaded(URLItem item) {
		// The final path of a finished episode; its partial download is this path with .temp
		// added.
		return new File(SystemConst.ORDERVIDEO_PATH + item.getCname() + "/" + item.getName());
	}

	/**
	 * Polls every 20 ms for up to 10 seconds and idles the main looper each time, so callbacks
	 * posted by download threads run. The last assert fails the test if the condition never held.
	 */
	private static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	private static void idle() {
		// Runs main-looper work due within the next 100 ms, so delayed posts such as tab switches
		// and list redraws take effect.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** Opens the manager screen on a tab and returns that tab's activity. */
	private static Activity tab(int index) {
		// Clicks the index-th child of the title bar, then fetches the embedded activity the group
		// registered under PRE_STR plus the index. The tests use 0 as the downloading tab and 1 as
		// the downloaded tab.
		VideoManagerActivity manager = Robolectric.buildActivity(VideoManagerActivity.class).setup().get();
		((ViewGroup) manager.findViewById(R.id.manager_frame_title)).getChildAt(index).performClick();
		idle();
		return ((ActivityGroup) manager).getLocalActivityManager().getActivity(VideoManagerActivity.PRE_STR + index);
	}

	private static List<String> queuedNames() {
		// Names are read in queue order, which the reorder test compares before and after a
		// restart.
		String[] names = new String[CommonDownloadService.getObserveDownloadTaskList().size()];
		for (int i = 0; i < names.length; i++)
			names[i] = CommonDownloadService.getObserveDownloadTaskList().get(i).getFetchInfo().getResName();
		return Arrays.asList(names);
	}

	/** The service as the system runs it after a restart of the app: the queue read from its file. */
	private static void restartService() {
		// The service is destroyed right after create, so no download thread changes the restored
		// tasks while a test inspects them.
		Robolectric.buildService(CommonDownloadService.class).create().destroy();
	}

	@Test
	public void downloadLinkReachesTheDownloadedList() throws Exception {
		String link = links("102").get(0);
		URLItem item = queue(link, "Mountain Road");
		// Queued but not started: the task is found by the id URLControlUtil derived from the
		// link.
		assertNotNull(CommonDownloadService.getFileFetchBeanByResId(item.getId()));

		// startCommand begins the queued downloads. A finished task leaves the observe list, so an
		// empty list marks completion.
		Robolectric.buildService(CommonDownloadService.class).create().startCommand(0, 1);
		waitUntil(() -> CommonDownloadService.getObserveDownloadTaskList().isEmpty());
		assertArrayEquals(media(link), Files.readAllBytes(downloaded(item).toPath()));
		// Only the final file may remain once the download completes.
		assertFalse(new File(downloaded(item) + ".temp").exists());

		Activity downloadedTab = tab(1);
		ListAdapter albums = ((ListView) downloadedTab.findViewById(R.id.manage_downloaded_album_listview)).getAdapter();
		assertEquals("Mountain Road", ((Album) albums.getItem(0)).getAlbumName());
		ListAdapter videos = ((android.widget.GridView) downloadedTab.findViewById(R.id.manager_downloaded_video_right)).getAdapter();
		assertEquals(1, videos.getCount());
		// 再点同一集只提示已存在，不再排队
		URLItem again = URLControlUtil.getURLItem(link, ItemType.VIDEO);
		again.setCname("Mountain Road");
		// 999 means the episode's file already exists; nothing is added to the queue.
		assertEquals(999, FileFetchUtil.downloadFileWeb(ctx, again));
		assertTrue(CommonDownloadService.getObserveDownloadTaskList().isEmpty());
	}

	@Test
	public void pausedEpisodeResumesFromItsPartialFile() throws Exception {
		String link = links("102").get(1);
		URLItem item = queue(link, "Mountain Road");
		Activity downloading = tab(0);
		ListView list = (ListView) downloading.findViewById(R.id.manager_downloading_video_right);
		View row = list.getAdapter().getView(0, null, list);
		// The row shows ready because the service was never started in this test.
		assertEquals(ctx.getString(R.string.download_status_ready), text(row, R.id.downloading_video_status));

		// Tapping the icon takes the task from ready to STATE_PAUSE. A fresh row is requested from
		// the adapter to read the new status.
		row.findViewById(R.id.downloading_video_download_icon).performClick();
		FileFetch fetch = CommonDownloadService.getFileFetchBeanByResId(item.getId());
		assertEquals(FileFetch.STATE_PAUSE, fetch.getFinalState());
		row = list.getAdapter().getView(0, null, list);
		assertEquals(ctx.getString(R.string.download_status_pause), text(row, R.id.downloading_video_status));
		// 暂停的任务重启后仍暂停
		restartService();
		assertEquals(FileFetch.STATE_PAUSE, CommonDownloadService.getFileFetchBeanByResId(item.getId()).getFinalState());

		// 暂停前已下载的部分
		byte[] whole = media(link);
		byte[] part = new byte[40];
		Arrays.fill(part, (byte) 'x');
		try (FileOutputStream out = new FileOutputStream(downloaded(item) + ".temp")) {
			out.write(part);
		}
		// startDownload on the paused task comes before the service starts. The expected file is
		// the server's media with its first 40 bytes replaced by x, so the download kept the
		// partial file and fetched only from byte 40 on. The media must be longer than 40 bytes.
		CommonDownloadService.startDownload(CommonDownloadService.getFileFetchBeanByResId(item.getId()));
		Robolectric.buildService(CommonDownloadService.class).create().startCommand(0, 1);
		waitUntil(() -> downloaded(item).exists());
		byte[] expected = whole.clone();
		System.arraycopy(part, 0, expected, 0, part.length);
		assertArrayEquals(expected, Files.readAllBytes(downloaded(item).toPath()));
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void reorderedEpisodesKeepTheirOrderAfterRestart() throws Exception {
		// Queues the three episodes directly under the album Mountain Road, in link order, without
		// starting the service.
		List<String> links = links("102");
		for (String link : links)
			FileFetchUtil.createDownloadFileFlagManual(ctx, link, ItemType.VIDEO,
					URLControlUtil.getURLItem(link, ItemType.VIDEO).getId(),
					URLControlUtil.getURLItem(link, ItemType.VIDEO).getName(), "Mountain Road", 0, "");
		assertEquals(Arrays.asList("Mountain Road 1.mp4", "Mountain Road 2.mp4", "Mountain Road 3.mp4"), queuedNames());

		Activity downloading = tab(0);
		// delete_button toggles edit mode. The first click shows the draggable list, and the
		// second click further down saves the new order.
		View edit = downloading.findViewById(R.id.delete_button);
		edit.performClick();
		idle();
		DragableListView list = (DragableListView) downloading.findViewById(R.id.edit_video_list);
		// 按住第一集的名字拖到第三集上
		View grabber = list.getChildAt(0).findViewById(R.id.downloading_video_name);
		// The drag starts at the centre of the first row's name, in list coordinates, and drops at
		// the vertical middle of the third row. Episode 1 therefore moves to the end.
		Rect r = new Rect();
		grabber.getDrawingRect(r);
		list.offsetDescendantRectToMyCoords(grabber, r);
		int y = list.getChildAt(2).getTop() + list.getChildAt(2).getHeight() / 2;
		touch(list, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY());
		touch(list, MotionEvent.ACTION_MOVE, r.centerX(), y);
		touch(list, MotionEvent.ACTION_UP, r.centerX(), y);
		// 放下的行随即显示
		for (int i = 0; i < list.getChildCount(); i++)
			assertEquals(View.VISIBLE, list.getChildAt(i).getVisibility());
		edit.performClick(); // 保存
		List<String> order = Arrays.asList("Mountain Road 2.mp4", "Mountain Road 3.mp4", "Mountain Road 1.mp4");
		assertEquals(order, queuedNames());

		restartService();
		assertEquals(order, queuedNames());
	}

	private static void touch(View v, int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are the same with metaState 0. Idling after each event lets the
		// list's posted work run before the next one.
		MotionEvent ev = MotionEvent.obtain(now, now, action, x, y, 0);
		v.dispatchTouchEvent(ev);
		ev.recycle();
		idle();
	}

	@Test
	public void deletingRemovesTheFilesAndTheTask() throws Exception {
		List<String> links = links("102");
		URLItem first = URLControlUtil.getURLItem(links.get(0), ItemType.VIDEO);
		URLItem second = URLControlUtil.getURLItem(links.get(1), ItemType.VIDEO);
		// Two episodes: the first gets only an empty .temp file and the second a finished 3-byte
		// file, so both kinds of file are checked on delete.
		for (URLItem item : new URLItem[] { first, second })
			FileFetchUtil.createDownloadFileFlagManual(ctx, item.getUrl(), ItemType.VIDEO, item.getId(), item.getName(),
					"Mountain Road", 0, "");
		// The album name is set after queuing only so downloaded() can build their paths.
		first.setCname("Mountain Road");
		second.setCname("Mountain Road");
		new File(downloaded(first) + ".temp").createNewFile();
		Files.write(downloaded(second).toPath(), new byte[] { 1, 2, 3 });

		// 下载中：编辑模式里删除一集
		Activity downloading = tab(0);
		downloading.findViewById(R.id.delete_button).performClick();
		ListView arrange = (ListView) downloading.findViewById(R.id.edit_video_list);
		arrange.getAdapter().getView(0, null, arrange).findViewById(R.id.video_delete_button).performClick();
		confirm();
		// Deleting one episode in edit mode, once confirmed, removes both its task and its partial
		// file.
		assertNull(CommonDownloadService.getFileFetchBeanByResId(first.getId()));
		assertFalse(new File(downloaded(first) + ".temp").exists());

		// 已下载：删除仍在下载的专辑，任务和文件夹一起删掉
		Activity downloadedTab = tab(1);
		downloadedTab.findViewById(R.id.delete_button).performClick();
		ListView albums = (ListView) downloadedTab.findViewById(R.id.manage_downloaded_album_listview);
		albums.getAdapter().getView(0, null, albums).findViewById(R.id.album_delete_button).performClick();
		confirm();
		// Deleting the album on the downloaded tab also removes the unfinished second episode's
		// task and the whole folder. The restart shows the removal was saved.
		assertTrue(CommonDownloadService.getObserveDownloadTaskList().isEmpty());
		assertFalse(new File(SystemConst.ORDERVIDEO_PATH + "Mountain Road").exists());
		restartService();
		assertTrue(CommonDownloadService.getObserveDownloadTaskList().isEmpty());
	}

	private static void confirm() {
		// Accepts the latest alert dialog, then idles so the deletion posted by the click runs.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	@Test
	public void missingFileStopsWithServerErrorAndStaysStopped() throws Exception {
		// Points the link at 102-9.mp4 instead of 102-1.mp4; the test expects the server to fail
		// that request, so the task must end in STATE_GET_ERROR.
		String link = links("102").get(0).replace("102-1.mp4", "102-9.mp4");
		URLItem item = queue(link, "Mountain Road");
		Robolectric.buildService(CommonDownloadService.class).create().startCommand(0, 1);
		FileFetch fetch = CommonDownloadService.getFileFetchBeanByResId(item.getId());
		// Waits until the task stops rather than until the queue empties, because a failed task
		// stays queued.
		waitUntil(() -> !fetch.isRun());
		assertEquals(FileFetch.STATE_GET_ERROR, fetch.getFinalState());
		assertEquals(R.string.download_status_get_error, FileFetch.getStatusTip(fetch.getFinalState()));
		restartService();
		// After a restart the failed task is still there but is not run again.
		assertFalse(CommonDownloadService.getFileFetchBeanByResId(item.getId()).isRun());
	}
}
