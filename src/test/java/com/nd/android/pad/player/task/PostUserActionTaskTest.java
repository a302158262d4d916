/*
 * Checks that PostUserActionTask sends recorded user actions to the local VideoServer as an
 * "opstat" statistic. Afterwards the local action records must be cleared and the upload time must
 * be stamped in the SYSTEM_SETTING preferences.
 */
package com.nd.android.pad.player.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.nd.android.pad.player.provider.UserActionProvider;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.video.VideoServer;

@RunWith(RobolectricTestRunner.class)
public class PostUserActionTaskTest {

	@Test
	public void aRecordedActionReachesTheStandInsStatistics() throws Exception {
		VideoServer server = VideoServer.start();
		Application app = RuntimeEnvironment.getApplication();
		// The count is taken first because earlier posts may already be in the list; only the
		// entry at index before belongs to this upload.
		int before = server.stats().size();

		// a home-page tab, recorded as MainActivity records it; the app's start has recorded its network state
		UserActionProvider.insertUserAction("102", app);
		// execute().get() blocks until the background work ends and returns the task's boolean
		// result.
		assertTrue(new PostUserActionTask(app).execute().get());

		assertEquals(before + 1, server.stats().size());
		Map<String, String> posted = server.stats().get(before);
		assertEquals("opstat", posted.get("kind"));
		// The data field is newline-separated, so the recorded code must appear as one whole line.
		assertTrue(posted.get("data"), Arrays.asList(posted.get("data").split("\n")).contains("102"));
		assertTrue(UserActionProvider.listAllUserAction(app).isEmpty());
		assertTrue(app.getSharedPreferences("SYSTEM_SETTING", Context.MODE_PRIVATE).getLong("last_upload_action_time", 0) > 0);
	}
}
