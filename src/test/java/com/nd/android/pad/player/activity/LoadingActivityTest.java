/*
 * Tests LoadingActivity against the two local servers along two paths. Left alone, the splash must
 * start VideoFrameActivity and finish. It must also set the history flag and start the download
 * service. Its init requests must bring isShowAd to 0 and fill a session id. When its background
 * tasks are held on a paused executor, a confirmed back press must finish it, and running those
 * tasks afterwards must open no frame.
 */
package com.nd.android.pad.player.activity;

import static org.junit.Assert.assertEquals;
import static com.nd.android.pad.player.Taps.tap;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.nd.android.pad.player.PlayerApplication;
import com.nd.android.pad.player.activity.main.VideoFrameActivity;
import com.nd.android.pad.player.service.CommonDownloadService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.sdk.SdkServer;
import stubs.video.VideoServer;

/** The launcher's splash: the start-up tasks, PlayerApplication.init and the way into the frame. */
@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

	@Test
	public void splashInitialisesTheAppAndOpensTheFrame() throws Exception {
		VideoServer.start();
		SdkServer.start();
		PlayerApplication app = (PlayerApplication) RuntimeEnvironment.getApplication();
		// Set to 1 first, so the later wait can only pass once the ad answer has brought it back
		// to 0.
		PlayerApplication.isShowAd = 1;

		ActivityController<LoadingActivity> splash = Robolectric.buildActivity(LoadingActivity.class).setup();
		Intent frame = null;
		// Polls real time because the requests run on other threads; each pass drains the main
		// looper so their results get delivered.
		for (long end = System.currentTimeMillis() + 10000; frame == null && System.currentTimeMillis() < end; Thread.sleep(5)) {
			shadowOf(Looper.getMainLooper()).idle();
			frame = shadowOf(app).getNextStartedActivity();
		}
		assertNotNull("the splash never left", frame);
		assertEquals(VideoFrameActivity.class.getName(), frame.getComponent().getClassName());
		assertTrue(splash.get().isFinishing());
		assertTrue(PlayerApplication.hasReadHistory);

		// init(): the download service, then the ad and user-stat requests to the stand-in
		List<String> services = new ArrayList<String>();
		// Drains every recorded service start, so the check does not depend on the order init
		// starts them in.
		for (Intent service; (service = shadowOf(app).getNextStartedService()) != null;)
			services.add(service.getComponent().getClassName());
		assertTrue(services.toString(), services.contains(CommonDownloadService.class.getName()));
		// Waits for both the ad answer and the session id, either of which may arrive last, for up
		// to 10 s.
		for (long end = System.currentTimeMillis() + 10000; (PlayerApplication.isShowAd != 0 || app.server_sessionId == null)
				&& System.currentTimeMillis() < end; Thread.sleep(5)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(0, PlayerApplication.isShowAd);
		// The assertion message is the received id, so a failure shows what came back.
		assertTrue(app.server_sessionId, app.server_sessionId.startsWith("S"));
	}

	@Test
	public void confirmedExitOpensNoFrame() throws Exception {
		VideoServer.start();
		SdkServer.start();
		// the start-up tasks end only after the user has left
		PausedExecutorService background = new PausedExecutorService();
		// AsyncTasks now queue on this executor instead of running, so the exit dialog is answered
		// while start-up is still unfinished.
		ShadowPausedAsyncTask.overrideExecutor(background);
		LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
		assertTrue(splash.isFinishing());
		// The held tasks complete only after the splash is finishing, which checks that their
		// completion starts nothing.
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
