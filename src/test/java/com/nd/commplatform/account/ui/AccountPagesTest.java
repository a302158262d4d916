/*
 * Drives the account pages through the platform's activities under Robolectric, typing into views
 * and clicking buttons with the Panels helpers. It checks toasts, the text on screen and the stub
 * server's account records. Before each test, Panels.fresh() starts the SDK stub server and clears
 * the saved login and the control-centre reference, then a new account is signed up and its name
 * kept. A page is opened by id through ActionDispatcher.open, and only then does Panels.started
 * build the activity from the intent that call issued. Server answers arrive asynchronously, so
 * Panels.await and awaitToast poll the main looper until the expected state shows up.
 */
package com.nd.commplatform.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.nd.commplatform.CommPlatform;
import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.activity.SNSControlCenterActivity;
import com.nd.commplatform.activity.SNSLoginActivity;
import com.nd.commplatform.bindphone.BindPhone;
import com.nd.commplatform.config.LoginState;
import com.nd.commplatform.frame.ActionDispatcher;
import com.nd.commplatform.frame.Panels;
import com.nd.commplatform.request2.Reply;
import com.nd.commplatform.res.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.sdk.Accounts;
import stubs.sdk.SdkServer;

/** The account pages' phone jobs, each from an empty phone number on, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountPagesTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Set by start() before each test, so every test works on its own freshly signed-up account.
	 */
	private String name;

	@Before
	public void start() throws Exception {
		// Must run before signUp, because it starts the server that signUp registers the account
		// on.
		Panels.fresh();
		name = Reply.signUp("secret1");
	}

	/** The platform panel, opened on page id. */
	private SNSControlCenterActivity open(int id) {
		// Only issues the start intent; the activity exists once Panels.started builds it from
		// that intent.
		ActionDispatcher.open(app, -1, id, null);
		return Panels.started(SNSControlCenterActivity.class).get();
	}

	/**
	 * The code is issued asynchronously after the send button is clicked, so this polls for up to
	 * Panels.await's 10 seconds until the server holds a code for this phone.
	 */
	private static String code(String phone) throws Exception {
		Panels.await(() -> SdkServer.issuedCode(phone) != null);
		return SdkServer.issuedCode(phone);
	}

	@Test
	public void registerByPhoneCode() throws Exception {
		// a new user, on the login panel: no session
		Reply.logOut();
		NdCommplatform.getInstance().ndLogin(app, code -> {});
		SNSLoginActivity a = Panels.started(SNSLoginActivity.class).get();
		RegisterContent.rememberAccount(null);
		Panels.type(a, R.id.ndcp_register_pwd_edit, "secret2");
		Panels.click(a, R.id.ndcp_register_sendcode_btn);
		// With a password but no phone, the send-code button only shows the empty-phone toast and
		// requests no code.
		Panels.awaitToast(R.string.kNdCommplatformPhoneNumberEmpty);

		String phone = Reply.newPhone();
		Panels.type(a, R.id.ndcp_register_phone_edit, phone);
		Panels.click(a, R.id.ndcp_register_sendcode_btn);
		String code = code(phone);
		// Uses the same trick of picking whichever of the two codes the server did not issue, so
		// the error toast is certain.
		Panels.type(a, R.id.ndcp_register_verify_code_edit, code.equals("111111") ? "222222" : "111111");
		Panels.click(a, R.id.ndcp_btn_ok);
		Panels.awaitToast(R.string.kNdCommplatformVerifyCodeError);
		Panels.type(a, R.id.ndcp_register_verify_code_edit, code);
		Panels.click(a, R.id.ndcp_btn_ok);
		// The success text is formatted with the phone number, so waiting for it confirms the
		// registration went through for this phone.
		String done = app.getString(R.string.nd_register_success_text, phone);
		Panels.await(() -> Panels.shows(a, done));
		// back on the login page, the phone number and the password log in
		Panels.click(a, R.id.nd_button);
		Panels.type(a, R.id.account_input, phone);
		Panels.type(a, R.id.password_input, "secret2");
		Panels.click(a, R.id.login_submit);
		Panels.await(a::isFinishing);
		// The phone number serves as the user name, and the test expects LoginState.userName to
		// hold it after login.
		assertEquals(phone, LoginState.userName);
	}

	@Test
	public void theCentresPhoneRowLeadsABoundPhoneToTheResetPage() throws Exception {
		// Writes a phone straight into the server's account record, so the account counts as bound
		// without going through the binding flow.
		Accounts.find(name).put("PhoneNo", Reply.newPhone());
		// as at the app's start: the account summary is not read yet
		BindPhone.setRequesting(false);
		// Page 5 reads the account summary; the test waits for the bound status text before it
		// clicks the row.
		SNSControlCenterActivity a = open(5);
		Panels.await(() -> Panels.shows(a, app.getString(R.string.bind_status_bound)));
		Panels.click(a, R.id.account_center_row);
		// The reset hint is formatted with the account name in both of its places.
		Panels.await(() -> Panels.shows(a, app.getString(R.string.kNdCommplatformResetPwdHints, name, name)));
	}

	@Test
	public void bindPhoneAndFetchTheReward() throws Exception {
		// The test binds a phone on page 4001. Clicking send with the phone field empty only
		// raises the phone_empty toast.
		SNSControlCenterActivity a = open(4001);
		Panels.click(a, R.id.btn_send_code);
		Panels.awaitToast(R.string.phone_empty);

		String phone = Reply.newPhone();
		Panels.type(a, R.id.edit_phone, phone);
		Panels.click(a, R.id.btn_send_code);
		Panels.type(a, R.id.edit_code, code(phone));
		Panels.click(a, R.id.btn_bind);
		// a first binding earns a reward: its page opens, and fetching it shows the prize
		Panels.await(() -> a.findViewById(R.id.btn_unbind) != null);
		// The binding is checked on the server side as well: the account record now holds the
		// phone under PhoneNo.
		assertEquals(phone, Accounts.find(name).get("PhoneNo"));
		Panels.click(a, R.id.btn_unbind);
		// The reward page shows a prize text that names the account.
		Panels.await(() -> Panels.shows(a, "Phone binding reward for " + name));
	}

	@Test
	public void resetPasswordByPhone() throws Exception {
		String phone = Reply.newPhone();
		Accounts.find(name).put("PhoneNo", phone);
		// forgotten, so logged out: the login flow's pages need no login
		Reply.logOut();
		// Page 1003 starts the forgotten-password flow. On its phone page, sending a code with the
		// field empty gives the illegal-number toast, not an empty-number toast.
		SNSControlCenterActivity a = open(1003);
		Panels.type(a, R.id.nd_forgot_account, name);
		Panels.click(a, R.id.nd_forgot_verify);
		Panels.click(a, R.id.ndcp_reset_pwd_sendcode_btn);
		Panels.awaitToast(R.string.kNdCommplatformPhoneNumberIllegal);

		Panels.type(a, R.id.ndcp_reset_pwd_phone_edit, phone);
		Panels.click(a, R.id.ndcp_reset_pwd_sendcode_btn);
		Panels.type(a, R.id.ndcp_reset_pwd_verify_code_edit, code(phone));
		Panels.click(a, R.id.ndcp_reset_pwd_btn_ok);
		// the phone is checked: back on the first page, the new password is set for the account
		Panels.await(() -> a.findViewById(R.id.nd_forgot_reset) != null);
		Panels.click(a, R.id.nd_forgot_reset);
		Panels.type(a, R.id.edit_new_password, "secret3");
		// Different password and confirmation are refused with the mismatch toast, and the
		// server's password is left as it was.
		Panels.type(a, R.id.edit_confirm_password, "secret4");
		Panels.click(a, R.id.btn_reset_confirm);
		Panels.awaitToast(R.string.password_mismatch);
		Panels.type(a, R.id.edit_confirm_password, "secret3");
		Panels.click(a, R.id.btn_reset_confirm);
		Panels.awaitToast(R.string.password_reset_success);
		// After a successful reset the form is gone and the server record holds the new password.
		assertNull(a.findViewById(R.id.btn_reset_confirm));
		assertEquals("secret3", Accounts.find(name).get("Password"));

		Reply<Object> login = new Reply<Object>();
		// Logging in with the new password must answer 0; the two false flags are passed as they
		// stand.
		CommPlatform.getInstance().loginWithCredentials(name, "secret3", name, false, false, app, login);
		assertEquals(0, login.await().code);
	}
}
