/*
 * Tests MainViewBusiness login and logout against local SDK and video servers. Results arrive as
 * Message.what values on a main-looper Handler that appends them to a list. await idles the main
 * looper until a result is there and removes the oldest, so each call consumes one callback in
 * arrival order. The setup resets the network utility, the stored session and the platform's
 * control centre before each test.
 */
package com.nd.android.pad.player.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.CheckBox;
import android.widget.EditText;

import com.nd.android.pad.player.SystemConst;
import com.nd.android.pad.player.sessionmanage.SessionManage;
import com.nd.android.pad.player.sessionmanage.VipInfo;
import com.nd.android.pad.player.util.HttpRemoteRequest;
import com.nd.android.pad.player.util.NdUserSessionInfoNetUtil;
import com.nd.commplatform.activity.SNSLoginActivity;
import com.nd.commplatform.frame.ActionDispatcher;
import com.nd.commplatform.res.Resources2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.sdk.Accounts;
import stubs.sdk.SdkServer;
import stubs.video.VideoServer;

/** The title bar's login and logout (MainViewBusiness through NdUserSessionInfoNetUtil), against both stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class MainViewBusinessTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences pref = app.getSharedPreferences(SystemConst.SYSTEM_SETTING_NAME, Context.MODE_PRIVATE);
	private final MainViewBusiness business = new MainViewBusiness();
	/**
	 * Holds results in arrival order; await takes them from the front.
	 */
	private final List<Integer> results = new ArrayList<Integer>();
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			results.add(msg.what);
		}
	};

	@Before
	public void start() {
		SdkServer.start();
		VideoServer.start();
		NdUserSessionInfoNetUtil.initial(app);
		SessionManage.updateUserInfo(null, null);
		ActionDispatcher.setControlCenter(null);
	}

	/** Runs the main looper until the handler has a result (up to 10 s) and returns it. */
	private int await() throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (results.isEmpty() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
		assertFalse("no result", results.isEmpty());
		// With an int argument, remove picks the index overload and returns the first result,
		// unboxed.
		return results.remove(0);
	}

	/** Taps the login button; the platform's login page opens. */
	private ActivityController<SNSLoginActivity> openLoginPage() {
		business.login(app, handler);
		shadowOf(Looper.getMainLooper()).idle();
		// Robolectric records the started intent instead of launching it, so the login page is
		// built from that intent here.
		return Robolectric.buildActivity(SNSLoginActivity.class, shadowOf(app).getNextStartedActivity()).setup();
	}

	@Test
	public void loginSetsSessionAndUserNameAndLogoutClearsThem() throws Exception {
		// an account the video service has as a VIP member
		String name = "vipfan";
		// Listing the name as a VIP member on the video server is what makes isVip true after
		// login.
		VideoServer.start().vipMembers().put(name, "20991231235959");
		Accounts.register(name, "secret");
		ActivityController<SNSLoginActivity> page = openLoginPage();
		Activity a = page.get();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
		((EditText) a.findViewById(Resources2.IdRes.account_input)).setText(name);
		((EditText) a.findViewById(Resources2.IdRes.password_input)).setText(Accounts.find(name).get("Password"));
		((CheckBox) a.findViewById(Resources2.IdRes.agreement_checkbox)).setChecked(true);
		a.findViewById(Resources2.IdRes.login_submit).performClick();
		long end = System.currentTimeMillis() + 10000;
		// The login page finishes itself after a successful submit; the loop waits for that for up
		// to 10 s.
		while (!a.isFinishing() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
		page.pause().stop().destroy();

		// A what of 0 is the result both login and logout report in this test.
		assertEquals(0, await());
		assertTrue(business.isLogined(app));
		assertEquals(name, business.getUserName(app));
		String sessionId = business.getSessionId();
		assertNotNull(sessionId);
		// The session id is also saved under KEY_LAST_SESSIONID.
		assertEquals(sessionId, pref.getString(SystemConst.KEY_LAST_SESSIONID, ""));
		assertTrue(VipInfo.getInstance(app).isVip());

		business.logout(app, handler);
		assertEquals(0, await());
		assertFalse(business.isLogined(app));
		assertNull(business.getSessionId());
		assertFalse(VipInfo.getInstance(app).isVip());
		// the video service has ended the session, so the saved one is gone
		assertFalse(pref.contains(SystemConst.KEY_LAST_SESSIONID));
	}

	@Test
	public void leavingTheLoginPageReportsFailureAndSetsNoSession() throws Exception {
		// Destroying the page without submitting yields a non-zero result and no session.
		openLoginPage().pause().stop().destroy();
		assertTrue(await() != 0);
		assertFalse(business.isLogined(app));
		assertNull(business.getSessionId());
	}

	@Test
	public void lastSessionIsLoggedOutAtTheNextStart() throws Exception {
		String doc = HttpRemoteRequest.sendRequest(app, SystemConst.URL_LOGIN + "?uin=1&account=someone");
		// The id is cut from between the sessionid tags; 11 is the length of "<sessionid>".
		String sessionId = doc.substring(doc.indexOf("<sessionid>") + 11, doc.indexOf("</sessionid>"));
		pref.edit().putString(SystemConst.KEY_LAST_SESSIONID, sessionId).commit();
		// The saved session is logged out on the server and its key removed from the preferences.
		NdUserSessionInfoNetUtil.serverLogoutForLastLogin(app);
		assertFalse(pref.contains(SystemConst.KEY_LAST_SESSIONID));
		// A second logout of the same id no longer returns code 0, which shows the first call
		// ended the session on the server.
		String again = HttpRemoteRequest.sendRequest(app, SystemConst.URL_LOGOUT + "?sessionid=" + sessionId);
		assertFalse(again.contains("<code>0</code>"));
	}
}
