/*
 * Checks the three failure paths common to the 16 request starters in ALL by redirecting the five
 * static service URLs: to a closed port, to servers giving unusable answers, and to one answering
 * code 2. For each request, expectEach first marks the user logged in with a session key, then
 * waits and checks for exactly one callback with the expected code and null data. On code 2 it
 * also checks that the login ended. The URLs are saved before each test and restored after it.
 */
package com.nd.commplatform.request2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import com.nd.commplatform.account.request.BindPhone;
import com.nd.commplatform.account.request.CheckBindStatus;
import com.nd.commplatform.account.request.FetchPrize;
import com.nd.commplatform.account.request.ModifyPassword;
import com.nd.commplatform.account.request.PhoneCodeRequest;
import com.nd.commplatform.account.request.PhoneRegisterRequest;
import com.nd.commplatform.account.request.PhoneVerifyRequest;
import com.nd.commplatform.account.request.SendVerifyCode;
import com.nd.commplatform.account.request.VerifyPhoneCode;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.config.LoginState;
import com.nd.commplatform.request.ThirdAccountLogin;
import com.nd.commplatform.request.UserLogin;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The paths every one of the 16 request classes shares: no connection (-2), an empty or unreadable
 * answer (-3) and a session the service no longer knows (2), each delivered exactly once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the SDK's requests alone, without the app's start-up
@SuppressWarnings({ "rawtypes", "unchecked" })
public class RequestPathsTest {

	// Starts one request with a raw Reply so that all 16 differently typed requests fit one array.
	interface Start {
		void send(Context c, Reply r);
	}

	/** The first KEEP_KEY of them end only the login on code 2 and keep the session key. */
	private static final Start[] ALL = {
			(c, r) -> new UserLogin().requestData("u", "p", c, r),
			(c, r) -> new UserInfoRequest().requestData("u", c, r),
			(c, r) -> new CardPayRequest().submitCardPay("10", "card", "pass", "1", c, r),
			(c, r) -> new FeedbackRequest().submitContent("text", "0", new byte[] { 1 }, c, r),
			(c, r) -> new ThirdAccountLogin().requestData(c, r),
			(c, r) -> new LoginRequest().login("u", "p", c, r),
			(c, r) -> new UinRequest().fetchUin(c, r),
			(c, r) -> new CheckBindStatus().check(c, r),
			(c, r) -> new SendVerifyCode().send("13900000000", c, r),
			(c, r) -> new PhoneCodeRequest().request("13900000000", c, r),
			(c, r) -> new PhoneRegisterRequest().request("u", "13900000000", c, r),
			(c, r) -> new VerifyPhoneCode().submit("123456", "13900000000", c, r),
			(c, r) -> new PhoneVerifyRequest().request("123456", "13900000000", c, r),
			(c, r) -> new BindPhone().bind("u", "123456", "13900000000", c, r),
			(c, r) -> new ModifyPassword().modify("u", "p", c, r),
			(c, r) -> new FetchPrize().fetch(c, r),
	};
	// Starters from index 4 onward must also clear sessionKey when the service answers 2.
	private static final int KEEP_KEY = 4;

	private final Context c = RuntimeEnvironment.getApplication();
	private String[] urls;

	@Before
	public void keepUrls() {
		// A snapshot of all five URLs, which pointAt puts back after each test.
		urls = new String[] { Constants.URL, Constants.SERVER_URL, Constants.ACCOUNT_URL, Constants.PAY_URL,
				Constants.FEEDBACK_URL };
	}

	@After
	public void restoreUrls() {
		pointAt(urls);
	}

	// Takes either one URL, used for all five, or all five in order; with a single argument every
	// index is 0. Passing two to four would run past the array.
	private static void pointAt(String... url) {
		Constants.URL = url[0];
		Constants.SERVER_URL = url[url.length > 1 ? 1 : 0];
		Constants.ACCOUNT_URL = url[url.length > 1 ? 2 : 0];
		Constants.PAY_URL = url[url.length > 1 ? 3 : 0];
		Constants.FEEDBACK_URL = url[url.length > 1 ? 4 : 0];
	}

	private void expectEach(int code) throws InterruptedException {
		for (int i = 0; i < ALL.length; i++) {
			// Resets the login before every request, because a code-2 run from the previous
			// request has just ended it.
			LoginState.loggedIn = true;
			LoginState.sessionKey = "key";
			Reply r = new Reply();
			ALL[i].send(c, r);
			r.await();
			// Reply.await waits a little longer after the first call, so a second delivery would
			// raise calls to 2 here.
			assertEquals("request " + i, 1, r.calls);
			assertEquals("request " + i, code, r.code);
			assertNull("request " + i, r.data);
			if (code == 2) {
				assertFalse("request " + i, LoginState.loggedIn);
				if (i >= KEEP_KEY)
					assertNull("request " + i, LoginState.sessionKey);
			}
		}
	}

	@Test
	public void noConnectionIsMinus2() throws Exception {
		// nothing listens there
		pointAt("http://127.0.0.3:9/command");
		expectEach(-2);
	}

	@Test
	public void emptyOrUnreadableAnswerIsMinus3() throws Exception {
		// An empty body, an HTML page and JSON without a code must each give -3; each server is
		// stopped before the next one starts.
		for (String body : new String[] { "", "<html><body>not the service</body></html>", "{\"data\":{}}" }) {
			HttpServer server = Reply.answering(body);
			try {
				pointAt(Reply.url(server) + "command");
				expectEach(-3);
			} finally {
				server.stop(0);
			}
		}
	}

	@Test
	public void sessionInvalidIs2AndEndsTheLogin() throws Exception {
		// Every request to this server gets code 2, whatever command it sends.
		HttpServer server = Reply.answering("{\"code\":2,\"data\":{}}");
		try {
			pointAt(Reply.url(server) + "command");
			expectEach(2);
		} finally {
			server.stop(0);
		}
	}
}
