/*
 * Exercises the search overlay that VideoFrameActivity opens under the id search in its
 * LocalActivityManager. Setup deletes the saved search-history file and marks the update as
 * offered, and startApp replays what the splash does, so PlayerApplication.searchHistoryList is
 * loaded from disk before openSearch builds a frame and clicks its search button. Each submitted
 * word is checked with assertOpensResults, which consumes the next started activity and rebuilds
 * the expected results URL with the word URL-encoded in UTF-8. searchHistoryList is static, so the
 * long test clears it itself before its restart.
 */
package com.nd.android.pad.player.activity.main;

import static com.nd.android.pad.player.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.nd.android.pad.player.PlayerApplication;
import com.nd.android.pad.player.R;
import com.nd.android.pad.player.SystemConst;
import com.nd.android.pad.player.activity.base.BaseActivityGroup;
import com.nd.android.pad.player.activity.common.CommonContentViewerActivity;
import com.nd.android.pad.player.task.InitPlayerDataTask;
import com.nd.android.pad.player.util.TheUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.sdk.SdkServer;
import stubs.video.VideoServer;

/** The search overlay of the main frame: hot words, searches, the saved history and completion. */
@RunWith(RobolectricTestRunner.class)
public class VideoSearchActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void start() {
		VideoServer.start();
		SdkServer.start();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Deleting the file keeps each test from seeing words saved by an earlier one.
		new File(SystemConst.SEARCH_HISTORY_FILE).delete();
		// Without this, building the frame would first start the update dialog, and
		// assertOpensResults would read that intent instead of the results page.
		VideoFrameActivityTest.offeredUpdate();
	}

	@Test
	public void searchesKeepSixWordsAcrossARestartAndComplete() throws Exception {
		startApp();
		VideoSearchActivity search = openSearch();
		// the stand-in's hot words (cnt=12, hottest first) fill the cloud with its first nine
		final ViewGroup cloud = (ViewGroup) search.findViewById(R.id.layout_searchKeyArea);
		// Waiting for the exact count also fails the test if the cloud shows more than nine words.
		waitFor(() -> cloud.getChildCount() == 9);
		List<String> hot = Arrays.asList("Panda", "Mei Lin", "Harbor", "Mountain", "Drama", "River", "Kites", "Ocean", "Zhao Ping");
		for (int i = 0; i < 9; i++)
			assertEquals(hot.get(i), ((TextView) cloud.getChildAt(i)).getText().toString());

		// a tapped hot word and six typed words are searched; each opens its result page
		cloud.getChildAt(0).performClick();
		assertOpensResults("Panda");
		// R&B <Live> holds characters that URLEncoder changes (an ampersand, a space and angle
		// brackets), so the expected URL only matches if the key was encoded.
		List<String> typed = Arrays.asList("Paris", "Kites", "R&B <Live>", "Night", "Sea", "Parade");
		for (String word : typed) {
			type(search, word);
			search.findViewById(R.id.SearchSubmit).performClick();
			assertOpensResults(word);
		}
		// newest first, only six kept, and the history row shows them
		List<String> six = Arrays.asList("Parade", "Sea", "Night", "R&B <Live>", "Kites", "Paris");
		// Seven words were searched with Panda first, so Panda is the one dropped: the list keeps
		// the six newest, newest at index 0.
		assertEquals(six, PlayerApplication.searchHistoryList);
		assertEquals(6, ((ViewGroup) search.findViewById(R.id.history_linear)).getChildCount());

		// exit saves the history; the next start reads it back
		BaseActivityGroup.exit(search.getParent());
		// With the static list emptied first, the check after startApp can only pass if the words
		// were read back from the saved file.
		PlayerApplication.searchHistoryList.clear();
		startApp();
		assertEquals(six, PlayerApplication.searchHistoryList);

		// two letters complete from the history, then the word list cached by the first search and
		// the keyword list
		final VideoSearchActivity again = openSearch();
		// searchWordList must hold the words cached by the first search before typing, since the
		// completion below expects Panda Reader.
		waitFor(() -> again.searchWordList.containsAll(Arrays.asList("Panda", "Panda Reader")));
		AutoCompleteTextView field = (AutoCompleteTextView) again.findViewById(R.id.searchEditText);
		tap(field);
		type(again, "Pa");
		final ListAdapter list = field.getAdapter();
		// Completion fills later; Panda Reader as the last entry marks that all sources have been
		// added.
		waitFor(() -> list.getCount() > 0 && "Panda Reader".equals(list.getItem(list.getCount() - 1)));
		List<Object> shown = new ArrayList<Object>();
		for (int i = 0; i < list.getCount(); i++)
			shown.add(list.getItem(i));
		// From the history only Parade and Paris match Pa, newest first; Panda, dropped from the
		// history earlier, comes in with the words from the other lists.
		assertEquals(Arrays.asList("Parade", "Paris", "Panda", "Little Panda", "Panda Days", "Panda Reader"), shown);
		// on a light popup, where the list's black text reads
		assertEquals(Color.WHITE, ((ColorDrawable) field.getDropDownBackground()).getColor());
	}

	@Test
	public void anEmptyKeyOnlyShowsTheTip() throws Exception {
		startApp();
		VideoSearchActivity search = openSearch();
		// Two spaces count as an empty key, so nothing is searched or saved.
		type(search, "  ");
		search.findViewById(R.id.SearchSubmit).performClick();
		// The toast is shown from posted work, so the looper is idled before reading it.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(search.getString(R.string.search_label), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app).getNextStartedActivity());
		assertTrue(PlayerApplication.searchHistoryList.isEmpty());
	}

	/** What the splash does first: the player's folders, then the task that reads the histories. */
	private void startApp() throws InterruptedException {
		TheUtility.folderScan(app, SystemConst.ROOT_PATH);
		final List<Object> loaded = new ArrayList<Object>();
		new InitPlayerDataTask(app, new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				loaded.add(msg.obj);
			}
		}, 0).execute();
		// Returns once the task's first message has been handled, which is when the histories are
		// loaded.
		waitFor(() -> !loaded.isEmpty());
	}

	/** The frame's search button opens the overlay inside the frame. */
	private VideoSearchActivity openSearch() {
		// Every call builds a new frame; the overlay can be looked up under search only after the
		// looper has run the click.
		VideoFrameActivity frame = Robolectric.buildActivity(VideoFrameActivity.class).setup().get();
		frame.findViewById(R.id.titlebar_search).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return (VideoSearchActivity) frame.getLocalActivityManager().getActivity("search");
	}

	/**
	 * Sets the text directly, with no key events.
	 */
	private static void type(VideoSearchActivity search, String text) {
		((TextView) search.findViewById(R.id.searchEditText)).setText(text);
	}

	private void assertOpensResults(String key) throws Exception {
		Intent page = shadowOf(app).getNextStartedActivity();
		assertEquals(CommonContentViewerActivity.class.getName(), page.getComponent().getClassName());
		// For Panda this is OUTTER_HEAD_PAD followed by Search.aspx?searchKey=Panda&mt=9&ver= and
		// the version name.
		assertEquals(SystemConst.OUTTER_HEAD_PAD + "Search.aspx?searchKey=" + java.net.URLEncoder.encode(key, "UTF-8")
				+ "&mt=9&ver=" + PlayerApplication.versionName, page.getStringExtra("URL"));
	}

	/**
	 * Idles the main looper every five milliseconds, for at most ten seconds; the final assert
	 * checks once more, so a timeout fails the test.
	 */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(5))
			shadowOf(Looper.getMainLooper()).idle();
		assertTrue(done.getAsBoolean());
	}
}
