/*
 * Checks three TheUtility helpers. Version strings are compared part by part as numbers. Paths are
 * matched by their file extension, with a narrower set for native playback. A result code's tip is
 * shown as a toast even when the call comes from a worker thread.
 */
package com.nd.android.pad.player.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import com.nd.android.pad.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TheUtilityTest {

	@Test
	public void versionsCompareNumberByNumber() {
		// Parts are compared numerically: 10 > 9, so "1.10" is newer even though it sorts lower as
		// text.
		assertTrue(TheUtility.isExistNewVersion("1.10", "1.9"));
		assertTrue(TheUtility.isExistNewVersion("2", "1.9.9"));
		assertFalse(TheUtility.isExistNewVersion("1.9", "1.10"));
		// "1.0" and "1" count as equal, so neither is newer; a null version is never newer.
		assertFalse(TheUtility.isExistNewVersion("1.0", "1"));
		assertFalse(TheUtility.isExistNewVersion(null, "1.0"));
	}

	@Test
	public void nativeFormatsAreASubsetOfTheSupportedOnes() {
		assertTrue(TheUtility.isSupportFile("/v/a/Ep1.MP4", true));
		// The query string is ignored, so ".mp4?fid=1" still counts as mp4.
		assertTrue(TheUtility.isSupportFile("http://media.player.example/1.mp4?fid=1", true));
		assertFalse(TheUtility.isSupportFile("/v/a/Ep1.rmvb", true));
		assertTrue(TheUtility.isSupportFile("/v/a/Ep1.rmvb"));
		assertTrue(TheUtility.isSupportFile("/v/a/Ep1.ndv"));
		assertFalse(TheUtility.isSupportFile("/v/a/a.jpg"));
		// Only the last path segment counts; "readme" has no extension although a folder name ends
		// in .mp4.
		assertFalse(TheUtility.isSupportFile("/v/a.mp4/readme"));
	}

	@Test
	public void resultCodesShowTheirTipFromAnyThread() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		TheUtility.doAfterWhenLoading(ctx, 999);
		// Code 999 has no tip, so no toast is made at all.
		assertNull(ShadowToast.getTextOfLatestToast());

		Thread worker = new Thread(() -> TheUtility.doAfterWhenLoading(ctx, 4));
		worker.start();
		worker.join();
		// The call from the worker only posts the toast, so the main looper must be idled before
		// the toast can be seen.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ctx.getString(R.string.download_result_cardIsExist), ShadowToast.getTextOfLatestToast());
	}
}
