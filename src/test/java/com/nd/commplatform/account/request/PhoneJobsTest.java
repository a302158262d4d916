/*
 * Runs the account request classes one after another against the stubbed SDK server and checks
 * each Reply's code and data. Each request is handed a fresh Reply, which is awaited and then read
 * through its code and data fields, with 0 counting as success. The tests share static login
 * state: Reply.signUp creates an account and leaves it logged in, and Reply.logOut clears it.
 * SdkServer.issuedCode reads back the verification code the server issued for a phone, so a test
 * can submit the right code or one that is sure to be wrong.
 */
package com.nd.commplatform.account.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.nd.commplatform.config.LoginState;
import com.nd.commplatform.request.UserLogin;
import com.nd.commplatform.request2.Reply;
import com.nd.ui.model.KeyValuePair;
import com.nd.ui.model.ListItemState;
import com.nd.ui.model.ToggleLabel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.sdk.SdkServer;

/** The account/request classes against the SDK's stand-in service: binding a phone and using it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the SDK's requests alone, without the app's start-up
public class PhoneJobsTest {

	/**
	 * Robolectric's application context, passed as the Context to every request below.
	 */
	private final Context c = RuntimeEnvironment.getApplication();

	@Before
	public void start() {
		// The session is static, so clearing it here keeps a login left by one test from reaching
		// the next.
		Reply.logOut();
	}

	/**
	 * Fails the test unless the status request answers 0. On a fresh account the status is enabled
	 * with a null title; once a phone is bound it is disabled with the phone as its title, as the
	 * test below checks.
	 */
	private ListItemState bindStatus() throws Exception {
		Reply<ListItemState> r = new Reply<>();
		new CheckBindStatus().check(c, r);
		assertEquals(0, r.await().code);
		return r.data;
	}

	@Test
	public void bindingAPhoneEarnsOnePrize() throws Exception {
		Reply.signUp("secret");
		String phone = Reply.newPhone();
		ListItemState status = bindStatus();
		assertTrue(status.isEnabled());
		assertNull(status.getTitle());

		Reply<Object> sent = new Reply<>();
		new SendVerifyCode().send(phone, c, sent);
		assertEquals(0, sent.await().code);
		String code = SdkServer.issuedCode(phone);
		Reply<ToggleLabel> wrong = new Reply<>();
		// Chooses a code that cannot match the issued one: 222222 if the server issued 111111,
		// otherwise 111111. The rejection asserted next therefore never depends on chance.
		new VerifyPhoneCode().submit(code.equals("111111") ? "222222" : "111111", phone, c, wrong);
		assertTrue(wrong.await().code != 0);
		Reply<ToggleLabel> verified = new Reply<>();
		new VerifyPhoneCode().submit(code, phone, c, verified);
		assertEquals(0, verified.await().code);
		assertTrue(verified.data.isActive());

		// Only after the right code was verified does the status change to disabled, with the
		// bound phone as its title.
		status = bindStatus();
		assertFalse(status.isEnabled());
		assertEquals(phone, status.getTitle());

		// The first fetch succeeds and carries a value. The second fails with a non-zero code but
		// still returns a pair with a key, so a binding earns only one prize.
		Reply<KeyValuePair> prize = new Reply<>();
		new FetchPrize().fetch(c, prize);
		assertEquals(0, prize.await().code);
		assertNotNull(prize.data.getValue());
		Reply<KeyValuePair> none = new Reply<>();
		new FetchPrize().fetch(c, none);
		assertTrue(none.await().code != 0);
		assertNotNull(none.data.getKey());
	}

	@Test
	public void aBoundPhoneSetsANewPasswordWithoutLogin() throws Exception {
		// signUp returns the generated account name, which is reused below for binding, the
		// password change and the login.
		String name = Reply.signUp("old");
		String phone = Reply.newPhone();
		Reply<ListItemState> code = new Reply<>();
		// PhoneRegisterRequest has a code issued for this phone, and BindPhone submits that code
		// to attach the phone to name.
		new PhoneRegisterRequest().request(name, phone, c, code);
		assertEquals(0, code.await().code);
		Reply<Object> r = new Reply<>();
		new BindPhone().bind(name, SdkServer.issuedCode(phone), phone, c, r);
		assertEquals(0, r.await().code);

		// From here on there is no session, so the code request, the verification and
		// ModifyPassword all run logged out.
		Reply.logOut();
		code = new Reply<>();
		new PhoneCodeRequest().request(phone, c, code);
		assertEquals(0, code.await().code);
		Reply<Boolean> verified = new Reply<>();
		new PhoneVerifyRequest().request(SdkServer.issuedCode(phone), phone, c, verified);
		assertEquals(0, verified.await().code);
		Reply<String> modified = new Reply<>();
		new ModifyPassword().modify(name, "new", c, modified);
		assertEquals(0, modified.await().code);
		// A successful change answers 0 and leaves the reply's data null.
		assertNull(modified.data);

		r = new Reply<>();
		// Logging in with "new" proves the password really changed; LoginState.loggedIn is the
		// static flag this login sets.
		new UserLogin().requestData(name, "new", c, r);
		assertEquals(0, r.await().code);
		assertTrue(LoginState.loggedIn);
	}
}
