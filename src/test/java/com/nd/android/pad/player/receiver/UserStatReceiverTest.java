/*
 * Sends the package-replaced broadcast through the Robolectric application and follows where it
 * goes. The receiver declared in the manifest must start a service by the USER_STAT action, and
 * that action must resolve to UserStatService. Running that service must add one register record
 * to VideoServer and set a session id starting with S on PlayerApplication.
 */
package com.nd.android.pad.player.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.nd.android.pad.player.PlayerApplication;
import com.nd.android.pad.player.service.UserStatService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.video.VideoServer;

@RunWith(RobolectricTestRunner.class)
public class UserStatReceiverTest {

	@Test
	public void anUpdateOfTheAppReportsTheUserStat() throws Exception {
		VideoServer server = VideoServer.start();
		PlayerApplication app = (PlayerApplication) RuntimeEnvironment.getApplication();
		// Counted before the broadcast because the server keeps stats across tests; the new record
		// sits at this index.
		int before = server.stats().size();

		// the manifest's receiver takes the broadcast and hands it to the statistics service by its action
		app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
		shadowOf(Looper.getMainLooper()).idle();
		Intent stat = shadowOf(app).getNextStartedService();
		assertEquals("android.intent.action.USER_STAT", stat.getAction());
		assertEquals(UserStatService.class.getName(), app.getPackageManager().resolveService(stat, 0).serviceInfo.name);

		// The reply is awaited by polling every 5 ms for up to 5 seconds until server_sessionId is
		// set. If it never is, the assertions below fail.
		Robolectric.buildService(UserStatService.class, stat).create().startCommand(0, 1);
		for (long end = System.currentTimeMillis() + 5000; app.server_sessionId == null && System.currentTimeMillis() < end; Thread.sleep(5))
			;
		assertEquals(before + 1, server.stats().size());
		assertEquals("register", server.stats().get(before).get("kind"));
		assertTrue(app.server_sessionId, app.server_sessionId.startsWith("S"));
	}
}
