package com.nd.android.pad.player.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.nd.android.pad.player.PlayerApplication;
import com.nd.android.pad.player.R;
import com.nd.android.pad.player.SystemConst;
import com.nd.android.pad.player.activity.main.MainActivity;
import com.nd.android.pad.player.activity.main.VideoFrameActivity;
import com.nd.android.pad.player.activity.main.VideoFrameActivityTest;
import com.nd.android.pad.player.activity.main.VideoSearchActivity;
import com.nd.android.pad.player.client.VideoWebClient;
import com.nd.android.pad.player.util.HttpRemoteRequest;
import com.nd.android.pad.player.util.TheUtility;

import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import stubs.sdk.SdkServer;
import stubs.video.VideoServer;

/** The page screen opened by the home screen's posters and by the search. */
@RunWith(RobolectricTestRunner.class)
public class CommonContentViewerActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void start() {
		VideoServer.start();
		SdkServer.start();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		TheUtility.folderScan(app, SystemConst.ROOT_PATH);
	}

	/** Opens the page screen with the intent and returns its WebView after checking the page it loads. */
	private WebView open(Intent intent, int type, String title) {
		assertEquals(CommonContentViewerActivity.class.getName(), intent.getComponent().getClassName());
		CommonContentViewerActivity page = Robolectric.buildActivity(CommonContentViewerActivity.class, intent).setup().get();
		WebView web = (WebView) page.findViewById(R.id.common_web);
		String url = shadowOf(web).getLastLoadedUrl();
		// the intent's page with the parameters every page of the app carries, each once
		assertTrue(url, url.startsWith(intent.getStringExtra("URL")));
		for (String name : new String[] { "mt=", "ver=", "csstype=" })
			assertEquals(url, 1, url.split(Pattern.quote(name), -1).length - 1);
		String html = HttpRemoteRequest.sendRequest(app, url);
		assertNotNull(url, html);
		assertTrue(html.contains("<title>" + title + "</title>"));
		// the page's links go through the video client, which hands the type on to the pages it opens
		VideoWebClient client = (VideoWebClient) shadowOf(web).getWebViewClient();
		assertEquals(type, client.appType);
		return web;
	}

	@Test
	public void opensTheHomePostersPage() throws Exception {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		AdapterView<?> posters = (AdapterView<?>) home.findViewById(R.id.gallery);
		// the posters come from the stand-in; a tap opens the first one's page
		Intent next = null;
		for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end; Thread.sleep(10)) {
			shadowOf(Looper.getMainLooper()).idle();
			posters.performItemClick(null, 0, 0);
			next = shadowOf(app).getNextStartedActivity();
		}
		assertNotNull(next);
		open(next, SystemConst.TYPE_UNKNOWN, "Mountain Road");
	}

	@Test
	public void opensTheSearchResults() {
		VideoFrameActivityTest.offeredUpdate();
		VideoFrameActivity frame = Robolectric.buildActivity(VideoFrameActivity.class).setup().get();
		frame.findViewById(R.id.titlebar_search).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		VideoSearchActivity search = (VideoSearchActivity) frame.getLocalActivityManager().getActivity("search");
		((TextView) search.findViewById(R.id.searchEditText)).setText("Panda");
		search.findViewById(R.id.SearchSubmit).performClick();
		open(shadowOf(app).getNextStartedActivity(), SystemConst.TYPE_VIDEO, "Search: Panda");
		// the word went into the app-wide history; other tests start without it
		PlayerApplication.searchHistoryList.clear();
	}
}
