/*
 * Runs the request2 classes against the service and checks both their callback codes and the
 * LoginState fields they change. Every test begins logged out through Reply.logOut. Sign-up, guest
 * uin, card recharge and feedback are covered; feedback is checked by reading back what the
 * service stored.
 */
package com.nd.commplatform.request2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.nd.commplatform.config.LoginState;
import com.nd.util.codec.DataEncoder;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.sdk.SdkServer;

/** The request2 classes against the SDK's stand-in service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the SDK's requests alone, without the app's start-up
public class RequestJobsTest {

	private final Context c = RuntimeEnvironment.getApplication();

	@Before
	public void start() {
		Reply.logOut();
	}

	@Test
	public void registrationLogsInAndTakesTheName() throws Exception {
		String name = Reply.signUp("secret");
		assertTrue(LoginState.loggedIn);
		assertNotNull(LoginState.sessionKey);
		assertNotNull(LoginState.uin);
		// Sign-up fills every login field, and the user name is the one that was registered.
		assertEquals(name, LoginState.userName);

		Reply<Object> known = new Reply<>();
		new UserInfoRequest().requestData(name, c, known);
		assertEquals(0, known.await().code);

		// Clears the login first so that the failed attempt shows it does not log the account in
		// again.
		LoginState.reset();
		Reply<Object> again = new Reply<>();
		new LoginRequest().login(name, "other", c, again);
		// Signing up an existing name with another password must fail; any nonzero code counts.
		assertTrue(again.await().code != 0);
		assertFalse(LoginState.loggedIn);
	}

	@Test
	public void guestUinUntilAFullLogin() throws Exception {
		Reply<Object> r = new Reply<>();
		new UinRequest().fetchUin(c, r);
		assertEquals(0, r.await().code);
		assertNotNull(LoginState.uin);
		// A guest uin alone sets isUinOnly, and the later full sign-up clears it.
		assertTrue(LoginState.isUinOnly);

		Reply.signUp("secret");
		assertFalse(LoginState.isUinOnly);
	}

	@Test
	public void cardRechargeIsNotPaid() throws Exception {
		Reply.signUp("secret");
		Reply<Object> r = new Reply<>();
		// The recharge needs an open session, hence the sign-up above.
		new CardPayRequest().submitCardPay("10", "1234567890", "0000", "1", c, r);
		// Above 2 means neither success nor the session-invalid code 2, so the login must survive
		// a refused payment.
		assertTrue(r.await().code > 2);
		assertTrue(LoginState.loggedIn);
	}

	@Test
	public void feedbackCarriesTheImageOnlyWhenThereIsOne() throws Exception {
		// The 0xff byte checks that the encoding keeps bytes outside the ASCII range.
		byte[] image = { 1, 2, 3, (byte) 0xff };
		Reply<Object> r = new Reply<>();
		new FeedbackRequest().submitContent("with image", "1", image, c, r);
		assertEquals(0, r.await().code);
		r = new Reply<>();
		new FeedbackRequest().submitContent("without", "1", new byte[0], c, r);
		assertEquals(0, r.await().code);

		List<Map<String, String>> all = SdkServer.feedback();
		// Earlier tests can add feedback to the shared store, so the last two entries are the ones
		// these two submissions made.
		Map<String, String> first = all.get(all.size() - 2), second = all.get(all.size() - 1);
		assertEquals("with image", first.get("Content"));
		assertEquals(DataEncoder.encode(image), first.get("ImageData"));
		assertEquals("without", second.get("Content"));
		// An empty image array is stored as an empty ImageData rather than as an encoded empty
		// value.
		assertEquals("", second.get("ImageData"));
	}
}
