/*
 * Checks UserLogin and ThirdAccountLogin against the service and the static LoginState fields that
 * a successful login fills in. Each test starts with Reply.logOut clearing that state. The second
 * test briefly points the global SERVER_URL at a one-answer HttpServer and restores it in a
 * finally block so that later tests reach the normal service again.
 */
package com.nd.commplatform.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.nd.commplatform.config.Constants;
import com.nd.commplatform.config.LoginState;
import com.nd.commplatform.entry.NdThirdAccountTypeInfo;
import com.nd.commplatform.request2.Reply;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The request/ logins against the SDK's stand-in service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the SDK's requests alone, without the app's start-up
public class LoginJobsTest {

	private final Context c = RuntimeEnvironment.getApplication();

	@Before
	public void start() {
		Reply.logOut();
	}

	@Test
	public void userLoginNeedsTheRightPassword() throws Exception {
		String name = Reply.signUp("secret");
		// Signing up logs the account in, so it is logged out again to make the password test
		// start from nothing.
		Reply.logOut();

		Reply<Object> wrong = new Reply<>();
		new UserLogin().requestData(name, "guess", c, wrong);
		// Any nonzero code counts as a refusal, and the wrong password must leave LoginState
		// logged out.
		assertTrue(wrong.await().code != 0);
		assertFalse(LoginState.loggedIn);

		Reply<Object> right = new Reply<>();
		new UserLogin().requestData(name, "secret", c, right);
		assertEquals(0, right.await().code);
		assertTrue(LoginState.loggedIn);
		assertNotNull(LoginState.sessionKey);
		assertEquals(name, LoginState.userName);
	}

	@Test
	public void thirdAccountLoginDeliversTheAccountType() throws Exception {
		String name = Reply.signUp("secret");
		Reply<NdThirdAccountTypeInfo> r = new Reply<>();
		new ThirdAccountLogin().requestData(c, r);
		assertEquals(0, r.await().code);
		// The service's account-type command always reports type 0 for its own accounts.
		assertEquals(0, r.data.getAccountType());
		assertEquals(name, LoginState.userName);

		// an answer without AccountType still logs in
		String url = Constants.SERVER_URL;
		// This answer lacks AccountType, Nickname and SessionId; the test only needs non-null data
		// and the user name "other".
		HttpServer server = Reply.answering("{\"code\":0,\"data\":{\"Uin\":\"7\",\"UserName\":\"other\"}}");
		try {
			Constants.SERVER_URL = Reply.url(server);
			r = new Reply<>();
			new ThirdAccountLogin().requestData(c, r);
			assertEquals(0, r.await().code);
			assertNotNull(r.data);
			assertEquals("other", LoginState.userName);
		} finally {
			// SERVER_URL is shared static state, so it is put back even when an assertion fails;
			// stop(0) frees the port without a delay.
			Constants.SERVER_URL = url;
			server.stop(0);
		}
	}
}
