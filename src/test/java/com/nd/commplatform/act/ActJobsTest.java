/*
 * Tests the CommPlatform calls behind the platform's Acts against the SDK stub server. Each call
 * answers through a Reply whose code is 0 on success. The tests edit the server's Accounts records
 * directly to set balances or end sessions. Before each test start() clears LoginStore's cache and
 * the session. logIn() signs up, logs out and logs in again through loginWithCredentials, so the
 * session comes from the same call the login form uses. The last test points the static
 * Constants.URL at a local HttpServer and restores it in finally.
 */
package com.nd.commplatform.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.nd.commplatform.CommPlatform;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.config.LoginState;
import com.nd.commplatform.entry.NdBuyInfo;
import com.nd.commplatform.entry.NdLoginConfig;
import com.nd.commplatform.entry.NdThirdAccountTypeInfo;
import com.nd.commplatform.entry.NdVirtualCurrency;
import com.nd.commplatform.entry.NdVirtualCurrencyBalance;
import com.nd.commplatform.request2.Reply;
import com.nd.commplatform.util.LoginStore;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.sdk.Accounts;
import stubs.sdk.Answer;

/** The Acts behind CommPlatform's calls, against the SDK's stand-in service. */
@RunWith(RobolectricTestRunner.class)
public class ActJobsTest {

	private final Context c = RuntimeEnvironment.getApplication();
	private final CommPlatform cp = CommPlatform.getInstance();

	@Before
	public void start() {
		// Dropping the cache makes getLoginConfig read the stored login again instead of a value
		// an earlier test left behind.
		LoginStore.cache = null;
		Reply.logOut();
	}

	/** An account registered on the stand-in, logged in through the login form's call. */
	private String logIn() throws Exception {
		String name = Reply.signUp("secret");
		// signUp leaves a session open, so logging out first makes the next call a real
		// credentials login.
		Reply.logOut();
		Reply<Object> r = new Reply<>();
		// Both flags are true; the next test shows that after such a login the stored config
		// reports auto-login and a saved password.
		cp.loginWithCredentials(name, "secret", name, true, true, c, r);
		assertEquals(0, r.await().code);
		return name;
	}

	@Test
	public void loginStoresTheSessionAndAutoLoginUsesIt() throws Exception {
		String name = Reply.signUp("secret");
		Reply.logOut();
		Reply<Object> wrong = new Reply<>();
		cp.loginWithCredentials(name, "guess", name, true, true, c, wrong);
		// A wrong password answers non-zero and leaves nobody logged in.
		assertTrue(wrong.await().code != 0);
		assertFalse(cp.isLoggedIn());

		Reply<Object> r = new Reply<>();
		cp.loginWithCredentials(name, "secret", name, true, true, c, r);
		assertEquals(0, r.await().code);
		assertTrue(cp.isLoggedIn());
		String session = cp.getSessionKey();
		assertNotNull(session);
		assertNotNull(cp.getUin());
		// Clears the cache so the config below must come from what the login just stored.
		LoginStore.cache = null;
		NdLoginConfig config = cp.getLoginConfig(c);
		assertEquals(name, config.getUserName());
		assertTrue(config.isAutoLogin());
		assertTrue(config.isSavePassword());

		// next start: the device's account list, then a login with the saved password
		Reply.logOut();
		Reply<Object> auto = new Reply<>();
		// autoLogin returns true when it starts a login from the stored account. The login it
		// makes opens a new session with a key different from the earlier one.
		assertTrue(cp.autoLogin(c, auto, null));
		assertEquals(0, auto.await().code);
		assertTrue(cp.isLoggedIn());
		assertNotEquals(session, cp.getSessionKey());
		Reply<ArrayList<String>> accounts = new Reply<>();
		cp.queryStringList(c, accounts);
		assertTrue(accounts.await().data.contains(name));
	}

	@Test
	public void balanceIsTheStandInsBalance() throws Exception {
		String name = logIn();
		// The balance is stored as the string "12.5"; both getAccountBalance and getVirtualBalance
		// must report 12.5 within 0.001, the virtual one in BEAN91.
		Accounts.find(name).put("Balance", "12.5");
		Reply<Double> r = new Reply<>();
		cp.getAccountBalance(c, r);
		assertEquals(0, r.await().code);
		assertEquals(12.5, r.data, 0.001);

		Reply<NdVirtualCurrencyBalance> v = new Reply<>();
		cp.getVirtualBalance(c, v);
		assertEquals(0, v.await().code);
		assertEquals(12.5, v.data.getBalance(), 0.001);
		assertEquals(NdVirtualCurrency.NdVirtualCurrencyType.BEAN91, v.data.getCurrency().getType());
	}

	@Test
	public void purchaseAnswersUnpaid() throws Exception {
		String name = logIn();
		NdBuyInfo buy = new NdBuyInfo();
		// A nanoTime serial keeps each run's order distinct on the server.
		buy.setSerial("order" + System.nanoTime());
		buy.setProductId("vip-month");
		buy.setProductName("VIP");
		buy.setProductPrice(6);
		buy.setProductOrginalPrice(6);
		buy.setCount(2);
		buy.setDesription("VIP month");

		Reply<Double> r = new Reply<>();
		cp.createPurchaseOrder(buy, c, r);
		// With no balance set the order is refused with code 11; once the balance is raised to 100
		// the server answers Answer.NOT_PAID instead.
		assertEquals(11, r.await().code); // balance not enough
		Accounts.find(name).put("Balance", "100");
		r = new Reply<>();
		cp.createPurchaseOrder(buy, c, r);
		assertEquals(Answer.NOT_PAID, r.await().code);

		Reply<Integer> state = new Reply<>();
		// The order's state is looked up by its serial, and the unpaid order reports state 0.
		cp.queryRating(buy.getSerial(), c, state);
		assertEquals(0, state.await().code);
		assertEquals(0, state.data.intValue());
	}

	@Test
	public void sessionTheServerEndedGivesCode2() throws Exception {
		logIn();
		// Ends the session on the server side only. The next call answers code 2, and the client
		// then clears its own login flag and session key.
		Accounts.closeSession(LoginState.sessionKey);
		Reply<Double> r = new Reply<>();
		cp.getAccountBalance(c, r);
		assertEquals(2, r.await().code);
		assertFalse(cp.isLoggedIn());
		assertNull(LoginState.sessionKey);

		// logout ends the session on the server too
		logIn();
		String session = LoginState.sessionKey;
		Reply<Object> out = new Reply<>();
		cp.logout(c, out);
		assertEquals(0, out.await().code);
		// Putting the flag and the old key back by hand makes the client reuse the session logout
		// closed, so code 2 shows logout ended it on the server.
		LoginState.loggedIn = true;
		LoginState.sessionKey = session;
		r = new Reply<>();
		cp.getAccountBalance(c, r);
		assertEquals(2, r.await().code);
	}

	@Test
	public void thirdAccountListsFollowBindAndUnbind() throws Exception {
		logIn();
		Reply<Object> bind = new Reply<>();
		// Binds a third-party account of type 2; afterwards the type list holds exactly that one
		// type.
		cp.bindThirdAccount(2, "friend@example", "pw", false, c, bind);
		assertEquals(0, bind.await().code);
		Reply<List<NdThirdAccountTypeInfo>> list = new Reply<>();
		cp.listThirdAccountTypes(c, list);
		assertEquals(1, list.await().data.size());
		assertEquals(2, list.data.get(0).getAccountType());

		Reply<String> unbind = new Reply<>();
		// Unbinds here: the reply carries the type "2", and the list is empty afterwards.
		cp.queryThirdPartyValue(c, "friend@example", "2", unbind);
		assertEquals("2", unbind.await().data);
		list = new Reply<>();
		cp.listThirdAccountTypes(c, list);
		assertEquals(0, list.await().data.size());
	}

	@Test
	public void unreadableAnswerAndNoConnection() throws Exception {
		// Saved so finally can restore the shared URL that later tests depend on.
		String url = Constants.URL;
		HttpServer server = Reply.answering("not json");
		try {
			Constants.URL = Reply.url(server);
			Reply<Double> r = new Reply<>();
			cp.getAccountBalance(c, r);
			// The local server answers "not json", and an answer that cannot be parsed gives -3.
			// The callback must run exactly once (calls == 1).
			assertEquals(-3, r.await().code);
			assertEquals(1, r.calls);
			// With the server stopped the connection fails, which gives -2, again with a single
			// callback.
			server.stop(0);
			r = new Reply<>();
			cp.getAccountBalance(c, r);
			assertEquals(-2, r.await().code);
			assertEquals(1, r.calls);
		} finally {
			Constants.URL = url;
			// Stops the server again in case an assertion failed before the first stop.
			server.stop(0);
		}
	}
}
