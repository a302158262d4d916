package com.nd.commplatform.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.nd.android.pad.player.activity.main.VideoFrameActivity;
import com.nd.commplatform.CommPlatform;
import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.NdMiscCallbackListener;
import com.nd.commplatform.activity.SNSLoginActivity;
import com.nd.commplatform.config.LoginState;
import com.nd.commplatform.frame.Panels;
import com.nd.commplatform.request2.Reply;
import com.nd.commplatform.res.R;
import com.nd.commplatform.util.LoginStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.sdk.Accounts;
import stubs.video.VideoServer;

/** Logging in on the login page, against the SDK's stand-in service. */
@RunWith(RobolectricTestRunner.class)
public class LoginPageTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final List<Integer> results = new ArrayList<Integer>();

	@Before
	public void start() {
		Panels.fresh();
		Reply.logOut();
	}

	@Test
	public void loginFormLogsInAndPromptsForAPhone() throws Exception {
		String name = Reply.signUp("secret1");
		LoginState.reset();
		NdCommplatform.getInstance().ndLogin(app, new NdMiscCallbackListener.OnLoginProcessListener() {
			public void finishLoginProcess(int code) {
				results.add(code);
			}
		});
		ActivityController<SNSLoginActivity> controller = Panels.started(SNSLoginActivity.class);
		SNSLoginActivity a = controller.get();
		// the page first asks for the last account; let that answer come in
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();

		Panels.type(a, R.id.account_input, "");
		Panels.click(a, R.id.login_submit);
		Panels.awaitToast(R.string.account_invalid);

		Panels.type(a, R.id.account_input, name);
		Panels.type(a, R.id.password_input, "secret1");
		Panels.click(a, R.id.login_submit);
		// logged in without a phone: the security menu asks to bind one, in place of the login page
		Panels.await(() -> a.findViewById(R.id.btn_menu_bind_phone) != null);
		assertTrue(CommPlatform.getInstance().isLoggedIn());
		assertEquals(name.toLowerCase(), LoginState.userName);

		Panels.click(a, R.id.btn_close);
		assertTrue(a.isFinishing());
		controller.pause().stop().destroy();
		assertEquals(1, results.size());
		assertEquals(0, (int) results.get(0));
	}

	@Test
	public void theAccountLastLoggedInFillsTheFormAndLogsInByItselfNextTime() throws Exception {
		String name = "user" + System.nanoTime();
		Accounts.register(name, "secret1").put("PhoneNo", Reply.newPhone());
		logInOnPage(name, "secret1", false);
		// the second time the page fills in the account last logged in
		logInOnPage(name, "secret1", true);
		// the app starts again: it logs in by itself with the kept password, and the title bar shows the user
		startsLoggedInAs(name);
		assertEquals(Arrays.asList(0, 0), results);
	}

	@Test
	public void aNewlyRegisteredAccountLogsInWithItsOwnPasswordNotTheOneKeptForAnother() throws Exception {
		String a = "user" + System.nanoTime();
		Accounts.register(a, "secret1").put("PhoneNo", Reply.newPhone());
		logInOnPage(a, "secret1", false);
		logInOnPage(a, "secret1", true);
		// B registers as the register page does it, which logs B in
		String b = "user" + System.nanoTime();
		Reply<Object> registered = new Reply<>();
		CommPlatform.getInstance().sendPaymentRequest(b, "secret2", app, registered);
		assertEquals(0, registered.await().code);
		Accounts.find(b).put("PhoneNo", Reply.newPhone());
		// the next login opens the page for B, not an auto-login with A's password; B's own logs in
		LoginState.reset();
		logInOnPage(b, "secret2", true);
		startsLoggedInAs(b);
		assertEquals(Arrays.asList(0, 0, 0), results);
	}

	private void logInOnPage(String name, String password, boolean filledIn) throws Exception {
		NdCommplatform.getInstance().ndLogin(app, results::add);
		ActivityController<SNSLoginActivity> controller = Panels.started(SNSLoginActivity.class);
		SNSLoginActivity a = controller.get();
		TextView account = (TextView) a.findViewById(R.id.account_input);
		if (filledIn)
			Panels.await(() -> name.equals(account.getText().toString()));
		else
			account.setText(name);
		Panels.type(a, R.id.password_input, password);
		Panels.click(a, R.id.login_submit);
		Panels.await(a::isFinishing);
		controller.pause().stop().destroy();
	}

	private void startsLoggedInAs(String name) throws Exception {
		LoginState.reset();
		LoginStore.cache = null;
		VideoServer.start();
		TextView user = (TextView) Robolectric.buildActivity(VideoFrameActivity.class).setup().get()
				.findViewById(com.nd.android.pad.player.R.id.titlebar_username);
		Panels.await(() -> user.getText().toString().startsWith(name + ","));
	}
}
