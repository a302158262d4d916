/*
 * Drives the platform panel through ActionDispatcher under Robolectric and checks which page shows
 * by its views and title text. init() re-initialises the session helper, marks the user logged out
 * and clears the stored control centre. Because of that, each test's first open starts a new
 * activity, which Panels.started then builds. openPage swaps pages inside the running activity,
 * and the back key returns to the previous page or, on the first page, finishes the activity.
 */
package com.nd.commplatform.frame;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.KeyEvent;

import com.nd.android.pad.player.util.NdUserSessionInfoNetUtil;
import com.nd.commplatform.activity.SNSControlCenterActivity;
import com.nd.commplatform.activity.SNSLoginActivity;
import com.nd.commplatform.config.LoginState;
import com.nd.commplatform.res.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The platform panel: pages opened by id, the back key, and the login page it puts up. */
@RunWith(RobolectricTestRunner.class)
public class PanelTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void init() {
		NdUserSessionInfoNetUtil.initial(app);
		LoginState.loggedIn = false;
		// Without this, the next open would reuse a control centre that an earlier test created.
		ActionDispatcher.setControlCenter(null);
	}

	private static boolean back(SNSLoginActivity a) {
		// Returns onKeyDown's result, which the test expects to be true for each press.
		return a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void loginPanelShowsPagesByIdAndBackClosesThem() {
		ActionDispatcher.openLogin(app, false);
		SNSLoginActivity a = Panels.started(SNSLoginActivity.class).get();
		assertNotNull(a.findViewById(R.id.login_submit));

		// Page 1002 replaces the login form within the same activity, so the submit button is
		// gone.
		ActionDispatcher.openPage(1002, null);
		assertTrue(Panels.shows(a, app.getString(R.string.nd_page_1002)));
		assertNull(a.findViewById(R.id.login_submit));

		assertTrue(back(a));
		assertNotNull(a.findViewById(R.id.login_submit));
		assertFalse(a.isFinishing());
		// A second back on the first page finishes the activity.
		assertTrue(back(a));
		assertTrue(a.isFinishing());
	}

	@Test
	public void controlCenterPutsUpLoginOnceAndCompletedLoginRevealsThePage() {
		ActionDispatcher.open(app, -1, 602, null);
		SNSControlCenterActivity a = Panels.started(SNSControlCenterActivity.class).get();
		// nobody is logged in: the login page covers the page asked for, and only once
		assertNotNull(a.findViewById(R.id.login_submit));
		// A second showLogin while the login page is up adds no second login page. After
		// completeLogin, the page asked for, 602, is revealed.
		ActionDispatcher.showLogin();
		ActionDispatcher.completeLogin();
		assertTrue(Panels.shows(a, app.getString(R.string.nd_page_602)));
		assertFalse(a.isFinishing());

		// an unknown page id leaves the panel as it is
		ActionDispatcher.openPage(4004, null);
		// Page 4004 is not a known page, so page 602 stays shown.
		assertTrue(Panels.shows(a, app.getString(R.string.nd_page_602)));
	}
}
