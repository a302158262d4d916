/*
 * Drives the channel screen's WebView under Robolectric and uses its links as a tap would. Each
 * test reads the URL the activity last loaded and fetches that page's HTML with HttpRemoteRequest.
 * It picks a link by a substring and passes it to the view's WebViewClient through
 * shouldOverrideUrlLoading. Results are then checked on shared state: the download service's
 * static queue, files under SystemConst paths, toasts, alert dialogs and the next started
 * activity. setUp resets that state before the activity is built, so it must run first in every
 * test.
 */
package com.nd.android.pad.player.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nd.android.pad.player.R;
import com.nd.android.pad.player.SystemConst;
import com.nd.android.pad.player.activity.main.VideoChannelActivity;
import com.nd.android.pad.player.activity.player.VideoPlayerActivity;
import com.nd.android.pad.player.activity.vip.RechargeActivity;
import com.nd.android.pad.player.download.FileFetch;
import com.nd.android.pad.player.service.CommonDownloadService;
import com.nd.android.pad.player.sessionmanage.SessionManage;
import com.nd.android.pad.player.sessionmanage.UserSessionInfo;
import com.nd.android.pad.player.util.FileUtil;
import com.nd.android.pad.player.util.HttpRemoteRequest;
import com.nd.commplatform.activity.SNSControlCenterActivity;
import com.nd.commplatform.frame.Panels;
import com.nd.commplatform.request2.Reply;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.sdk.Accounts;
import stubs.sdk.Answer;
import stubs.video.VideoServer;

/** The channel screen's page and the links its VideoWebClient intercepts, as a tap on them would. */
@RunWith(RobolectricTestRunner.class)
public class VideoWebClientTest {

	/**
	 * The Robolectric application; preferences, started activities and assets checked by the tests
	 * all go through it.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Kept so tests can pause and resume the activity, which reloads the page, or call its own
	 * methods such as refreshWeb.
	 */
	private ActivityController<VideoChannelActivity> controller;
	private WebView web;

	@Before
	public void setUp() {
		VideoServer.start();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// A create then destroy of the service drops tasks left by an earlier test, so the screen
		// starts with an empty download queue.
		Robolectric.buildService(CommonDownloadService.class).create().destroy();
		FileUtil.deleteDirectory(SystemConst.ROOT_PATH);
		// Nulls clear the session, so the page is first loaded signed out; the watch test signs in
		// by itself.
		SessionManage.updateUserInfo(null, null);
		// setup() runs create, start and resume, so the WebView already holds a loaded URL when a
		// test begins.
		controller = Robolectric.buildActivity(VideoChannelActivity.class).setup();
		web = (WebView) controller.get().findViewById(R.id.common_web);
	}

	/**
	 * The URL the WebView was last told to load, as its shadow records it; every helper below
	 * treats it as the current page.
	 */
	private String loaded() {
		return shadowOf(web).getLastLoadedUrl();
	}

	/** The links of the page the screen shows, fetched from the stand-in (non-ASCII escaped as a WebView does). */
	private List<String> links() throws Exception {
		// The app's own HTTP helper fetches the page from the VideoServer started in setUp; a null
		// reply fails with the page URL as the message.
		String html = HttpRemoteRequest.sendRequest(app, new URI(loaded()).toASCIIString());
		assertNotNull(loaded(), html);
		List<String> links = new ArrayList<String>();
		// Only double-quoted href values are collected; &amp; is turned back into & so query
		// parameters read as the URL a tap would pass.
		Matcher m = Pattern.compile("href=\"([^\"]*)\"").matcher(html);
		while (m.find())
			links.add(m.group(1).replace("&amp;", "&"));
		return links;
	}

	/**
	 * Returns the first link in page order that contains part; if none does, the error names both
	 * the part and the page.
	 */
	private String link(String part) throws Exception {
		for (String link : links())
			if (link.contains(part))
				return link;
		throw new AssertionError("no link with " + part + " on " + loaded());
	}

	/**
	 * Calls the client the activity registered; true means the client handled the URL itself
	 * instead of letting the WebView navigate.
	 */
	private boolean tap(String url) {
		return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
	}

	/**
	 * Split with limit -1 keeps trailing empty pieces, so a part at the very end still counts:
	 * "a=1&csstype=2" split on "csstype=" gives 2 pieces, a count of 1.
	 */
	private static int count(String s, String part) {
		return s.split(Pattern.quote(part), -1).length - 1;
	}

	@Test
	public void downloadLinkQueuesTheEpisodeAndResumeKeepsOneSkinParameter() throws Exception {
		String download = link("action=download");
		assertTrue(tap(download));
		// The queue is a static list on the service; exactly one entry means the tap queued only
		// this episode.
		List<FileFetch> queued = CommonDownloadService.getObserveDownloadTaskList();
		assertEquals(1, queued.size());
		String album = queued.get(0).getFetchInfo().getCname();
		// The trailing & matches fid as a whole value, so an id of 10 would not match a link with
		// fid=106.
		assertTrue(download.contains("fid=" + queued.get(0).getFetchInfo().getResId() + "&"));
		// the album's folder and its description are written before the episode is queued
		assertTrue(new File(SystemConst.ORDERVIDEO_PATH + album, album + ".xml").isFile());
		// The toast is posted to the main looper, so it exists only after idling.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith(album));

		// coming back to the tab reloads the page with the skin of now, once
		assertEquals(1, count(loaded(), "csstype="));
		// Sets the skin the screen reads on resume; the reload must carry csstype=2 without adding
		// a second csstype or mt parameter.
		app.getSharedPreferences("SYSTEM_SETTING", 0).edit().putString("skin_id", "2").commit();
		controller.pause().resume();
		assertEquals(1, count(loaded(), "csstype="));
		assertTrue(loaded().contains("csstype=2"));
		assertEquals(1, count(loaded(), "mt="));
	}

	@Test
	public void vipActionOffersTheMembershipByStateAndOpensRecharge() throws Exception {
		String vip = link("action=vipaction");
		// Indexed by serialtype: 0 apply, 1 expired, 2 extend. Counting down leaves the state 0
		// dialog as the latest one, whose positive button is clicked below.
		int[] titles = { R.string.vip_title_apply, R.string.vip_title_expired, R.string.vip_title_extend };
		for (int state = 2; state >= 0; state--) {
			// The page's link has a single-digit serialtype, which is replaced by each state in
			// turn.
			assertTrue(tap(vip.replaceAll("serialtype=\\d", "serialtype=" + state)));
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(app.getString(titles[state]), shadowOf(dialog).getTitle().toString());
		}
		// Clicking the positive button of the state 0 dialog must lead to RechargeActivity once
		// the main looper runs.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(RechargeActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void buyLinkOfAFilmWithASpaceInItsNameOpensThePayPageThatRefusesPayment() throws Exception {
		Panels.fresh();
		Accounts.find(Reply.signUp("secret")).put("Balance", "100");
		// The link is found by its encoded name, with + for the space, as it appears in the page's
		// href.
		assertTrue(tap(link("ResName=Ocean+Deep")));
		// The pay page is started asynchronously, so the test waits until an activity start is
		// recorded.
		Panels.await(() -> shadowOf(app).peekNextStartedActivity() != null);
		ActivityController<SNSControlCenterActivity> page = Panels.started(SNSControlCenterActivity.class);
		assertTrue(Panels.shows(page.get(), app.getString(com.nd.commplatform.res.R.string.nd_page_1202)));
		Panels.click(page.get(), com.nd.commplatform.res.R.id.nd_button);
		// The pay page reports NOT_PAID through its error-code toast. The player's own
		// recharge-failed toast appears only after that page is torn down and the looper idles.
		Panels.awaitToast(com.nd.commplatform.res.R.string.ndcp_error_code, Answer.NOT_PAID);
		page.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(app.getString(R.string.vip_recharge_fail), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void watchLinkPlaysAFilmOnlyWhenItsOrderIsPaid() throws Exception {
		// signed in to the video service, with an order for Ocean Deep that the test marks paid
		String uin = String.valueOf(System.nanoTime());
		// A uin from nanoTime gives a fresh account each run. The session id is cut from between
		// its tags; 11 is the length of "<sessionid>".
		String doc = HttpRemoteRequest.sendRequest(app, SystemConst.URL_LOGIN + "?uin=" + uin + "&account=buyer" + uin);
		SessionManage.updateUserInfo(doc.substring(doc.indexOf("<sessionid>") + 11, doc.indexOf("</sessionid>")), new UserSessionInfo());
		// Creates an order for resource 106 and then marks the server's first order paid. Only 106
		// is paid, so 107 has no paid order.
		HttpRemoteRequest.sendRequest(app, RechargeActivity.URL_SERIAL_NO + "?ordertype=1&resid=106&uid=" + uin);
		VideoServer.start().orders().get(0).put("state", "paid");
		// Resuming reloads the page, now with the signed-in session.
		controller.pause().resume();

		// The tap for the paid film starts VideoPlayerActivity with the media URL as its data. The
		// tap for 107 must start nothing.
		tap(link("action=singlepay&id=106"));
		Intent play = shadowOf(app).getNextStartedActivity();
		assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
		assertEquals("http://media.player.example/media/106-1.mp4", play.getDataString());
		tap(link("action=singlepay&id=107"));
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void errorShowsTheErrorPageWhoseRefreshReloadsTheFailingPage() throws Exception {
		// The URL loaded by setUp, kept to check that both retry paths return to it.
		String failing = loaded();
		WebViewClient client = shadowOf(web).getWebViewClient();
		// Simulates a host lookup failure on the current page; the client answers by loading the
		// bundled error.html asset.
		client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "host not found", failing);
		assertEquals("file:///android_asset/error.html", loaded());
		InputStream in = app.getAssets().open("error.html");
		// The \A delimiter makes Scanner return the whole stream as one token.
		String page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		in.close();
		assertTrue(page.contains("window.error.refresh()"));

		// the page's script: a WebView shows it only the bridge's annotated methods
		Object bridge = shadowOf(web).getJavascriptInterface("error");
		// The bridge registered under the name "error" is the window.error the page calls. refresh
		// is invoked by reflection, the way the script would call it.
		Method refresh = bridge.getClass().getMethod("refresh");
		assertTrue(refresh.isAnnotationPresent(JavascriptInterface.class));
		refresh.invoke(bridge);
		// The reload from refresh is posted to the main looper, so it is checked after an idle.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(failing, loaded());

		// the screen's own retry reloads the same page
		client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "host not found", failing);
		// The second error puts error.html back first, so refreshWeb must reload the failing URL
		// and not the error page.
		controller.get().refreshWeb();
		assertEquals(failing, loaded());
	}
}
