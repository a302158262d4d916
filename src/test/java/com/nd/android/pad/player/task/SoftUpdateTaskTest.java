/*
 * Runs a manual update check through the whole path to install. SoftUpdateTask finds version 1.1
 * on the local VideoServer and starts SoftUpdateDialog. The dialog's update button starts
 * DownloadService, which fetches the APK and then starts an ACTION_VIEW install intent. The order
 * matters: the main looper must be idled to deliver the dialog, and the service must be driven by
 * hand before the test polls for the install intent.
 */
package com.nd.android.pad.player.task;

import static com.nd.android.pad.player.Taps.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.nd.android.pad.player.R;
import com.nd.android.pad.player.SystemConst;
import com.nd.android.pad.player.activity.dialog.SoftUpdateDialog;
import com.nd.android.pad.player.downloadRes.DownloadService;
import com.nd.android.pad.player.util.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

import stubs.video.VideoServer;

@RunWith(RobolectricTestRunner.class)
public class SoftUpdateTaskTest {

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
	public void updateCheckFindsTheNewerVersionAndItsApkLandsWhereTheInstallLooks() throws Exception {
		VideoServer.start();
		Application app = RuntimeEnvironment.getApplication();
		// Clears ROOT_PATH so the APK found at the end can only come from this download.
		FileUtil.deleteDirectory(SystemConst.ROOT_PATH);

		// 设置界面的手动检查更新
		SoftUpdateTask task = new SoftUpdateTask(app, true);
		task.execute();
		assertEquals("0", task.get());
		// Runs the work the task posted to the main thread, which is where the dialog activity is
		// started.
		shadowOf(Looper.getMainLooper()).idle();
		Intent dialog = shadowOf(app).getNextStartedActivity();
		assertEquals(SoftUpdateDialog.class.getName(), dialog.getComponent().getClassName());
		assertEquals("1.1", dialog.getStringExtra("new_version"));

		// 对话框里点更新：APK下载服务
		SoftUpdateDialog activity = Robolectric.buildActivity(SoftUpdateDialog.class, dialog).setup().get();
		// the dialog is as wide as its title and message: each button shows whole, its label on one line
		for (int id : new int[] { R.id.btn_update, R.id.btn_cancel }) {
			TextView button = (TextView) activity.findViewById(id);
			assertEquals(1, button.getLayout().getLineCount());
			// The text layout's height plus its top and bottom padding must fit inside the
			// button's measured height, or the label would be clipped.
			assertTrue(button.getLayout().getHeight() + button.getTotalPaddingTop() + button.getTotalPaddingBottom() <= button.getHeight());
		}
		tap(activity.findViewById(R.id.btn_update));
		Intent download = shadowOf(app).getNextStartedService();
		assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
		// Robolectric does not run started services by itself, so the service is created and given
		// one start command (flags 0, startId 1).
		Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);

		// The download runs off the test thread, so the test polls every 20 ms for up to 10
		// seconds for the install activity.
		long end = System.currentTimeMillis() + 10000;
		Intent install;
		while ((install = shadowOf(app).getNextStartedActivity()) == null && System.currentTimeMillis() < end)
			Thread.sleep(20);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		File apk = new File(install.getData().getPath());
		assertTrue(apk.isFile());
		assertEquals(new File(SystemConst.ROOT_PATH, "player-1.1.apk"), apk);
		// The installed file must match the served APK byte for byte, not merely exist.
		assertArrayEquals(Files.readAllBytes(new File("stubs/video/data/apk/player-1.1.apk").toPath()),
				Files.readAllBytes(apk.toPath()));
	}
}
