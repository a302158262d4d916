/*
 * Runs GetHotSearchKeyTask's doInBackground directly against VideoServer and collects what it
 * sends to a main-looper Handler. The hot-word and word-list cache files are deleted or cut short
 * first, so each test controls what the task finds on disk. The server is started once for the
 * class and stopped after it.
 */
package com.nd.android.pad.player.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.nd.android.pad.player.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.video.VideoServer;

@RunWith(RobolectricTestRunner.class)
public class GetHotSearchKeyTaskTest {

	@BeforeClass
	public static void startService() {
		VideoServer.start();
	}

	@AfterClass
	public static void stopService() {
		VideoServer.stop();
	}

	@Test
	@SuppressWarnings("unchecked")
	public void searchGetsTheHotWordsAndCachesTheWordList() throws Exception {
		// Both caches are removed, so the task has to fetch everything from the server.
		new File(GetHotSearchKeyTask.SEARCH_HOT_FILE).delete();
		new File(GetHotSearchKeyTask.SEARCH_WORD_FILE).delete();
		List<Message> messages = runTask();

		// No word list was cached yet, so only the hot words (cnt=12, hottest first) are sent.
		assertEquals(1, messages.size());
		assertEquals(1, messages.get(0).what);
		List<String> hot = (List<String>) messages.get(0).obj;
		assertEquals(12, hot.size());
		assertEquals("Panda", hot.get(0));
		// The full word list is long enough to be cached for the next search.
		List<String> words = new ArrayList<String>();
		// Parses the title elements of the saved word file; finding a title there shows the list
		// was written to disk.
		GetHotSearchKeyTask.getHotSearchKeysFromDoc(words, new File(GetHotSearchKeyTask.SEARCH_WORD_FILE), "title");
		assertTrue(words.contains("Harbor Lights"));
	}

	@Test
	public void aCutOffCacheIsFetchedAgain() throws Exception {
		new File(GetHotSearchKeyTask.SEARCH_WORD_FILE).delete();
		// A hot-word cache cut off mid-element; the task must not use it and must fetch the 12
		// words again.
		FileUtil.stringWriteToFile(new File(GetHotSearchKeyTask.SEARCH_HOT_FILE), "<result><item>Pan");
		List<Message> messages = runTask();
		assertEquals(1, messages.size());
		assertEquals(12, ((List<?>) messages.get(0).obj).size());
	}

	private static List<Message> runTask() {
		final List<Message> messages = new ArrayList<Message>();
		// Message.obtain(msg) copies each message, because the looper recycles the original after
		// handleMessage returns.
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				messages.add(Message.obtain(msg));
			}
		};
		// doInBackground is called on the test thread, so the task runs to its end here. Its
		// messages wait on the main looper until the idle below delivers them.
		new GetHotSearchKeyTask(RuntimeEnvironment.getApplication(), handler).doInBackground();
		shadowOf(Looper.getMainLooper()).idle();
		return messages;
	}
}
