/*
 * Drives the app's three payment entries (ndUniPayAsyn, buyVirtualProduct, ndEnterRecharge) into
 * SNSControlCenterActivity and steps through its pay and recharge pages. Before each test the
 * panels are reset and a fresh account is signed up, so every payment runs as a logged-in user
 * whose Balance a test may set through Accounts. Callback codes from the app listeners gather in
 * results. The pay tests read them only after the activity has been paused, stopped and destroyed,
 * and expect exactly one entry.
 */
package com.nd.commplatform.pay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.NdCommplatformFacade;
import com.nd.commplatform.NdMiscCallbackListener;
import com.nd.commplatform.activity.SNSControlCenterActivity;
import com.nd.commplatform.entry.NdBaseProductInfo;
import com.nd.commplatform.entry.NdBuyInfo;
import com.nd.commplatform.entry.NdVirtualPayResult;
import com.nd.commplatform.frame.ActionDispatcher;
import com.nd.commplatform.frame.Panels;
import com.nd.commplatform.request2.Reply;
import com.nd.commplatform.res.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.sdk.Accounts;
import stubs.sdk.Answer;

/** The app's payment through the pay pages, against the stand-in, which never takes money. */
@RunWith(RobolectricTestRunner.class)
public class PayPagesTest {

	/**
	 * Serves as the context for every call and for string lookups, and its shadow records which
	 * activities were started.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Every callback code in the order it arrives; a size check of 1 catches a result that is
	 * delivered twice.
	 */
	private final List<Integer> results = new ArrayList<Integer>();
	private String name;

	@Before
	public void start() throws Exception {
		// Clears panel state left by an earlier test before a new account is signed up and logged
		// in.
		Panels.fresh();
		// Kept so that a test can find this account's record and set its Balance before paying.
		name = Reply.signUp("secret1");
	}

	/** Pays 10.00 the app's way and returns the pay panel that opens. */
	private ActivityController<SNSControlCenterActivity> pay() throws Exception {
		NdBuyInfo buy = new NdBuyInfo();
		// The nanoTime suffix gives each order its own serial across tests.
		buy.setSerial("order" + System.nanoTime());
		buy.setProductId("vip1");
		buy.setProductName("VIP month");
		buy.setProductPrice(10);
		buy.setCount(1);
		// A return of 0 only means the order was accepted; the pay outcome comes later through
		// finishPayProcess.
		assertEquals(0, NdCommplatform.getInstance().ndUniPayAsyn(buy, app,
				new NdMiscCallbackListener.OnPayProcessListener() {
					public void finishPayProcess(int code) {
						results.add(code);
					}
				}));
		// The shadow records the panel's start asynchronously, so the test polls for it before
		// building the activity with Panels.started.
		Panels.await(() -> shadowOf(app).peekNextStartedActivity() != null);
		return Panels.started(SNSControlCenterActivity.class);
	}

	@Test
	public void paymentFromTheBalanceEndsUnpaid() throws Exception {
		// A balance of 100 against the price of 10 leads to the page with nd_page_1202; the
		// short-balance test leaves the balance unset and is sent to recharge instead.
		Accounts.find(name).put("Balance", "100");
		ActivityController<SNSControlCenterActivity> controller = pay();
		SNSControlCenterActivity a = controller.get();
		assertTrue(Panels.shows(a, app.getString(R.string.nd_page_1202)));
		// Submits the payment; the service refuses it, and the refusal shows as a toast with
		// Answer.NOT_PAID's code.
		Panels.click(a, R.id.nd_button);
		Panels.awaitToast(R.string.ndcp_error_code, Answer.NOT_PAID);

		controller.pause().stop().destroy();
		assertEquals(1, results.size());
		// After the refused balance payment the app listener receives -18003, once.
		assertEquals(-18003, (int) results.get(0));
	}

	@Test
	public void shortBalanceOffersARechargeThatEndsUnpaid() throws Exception {
		ActivityController<SNSControlCenterActivity> controller = pay();
		SNSControlCenterActivity a = controller.get();
		Panels.click(a, R.id.nd_button);
		// The first submit has every field empty, so it must stop at the nd_fill_all_fields toast.
		Panels.click(a, R.id.nd_recharge_submit);
		Panels.awaitToast(R.string.nd_fill_all_fields);

		Panels.type(a, R.id.nd_recharge_fee, "10");
		Panels.type(a, R.id.nd_recharge_card_id, "1");
		Panels.type(a, R.id.nd_recharge_card_no, "1234567890");
		Panels.type(a, R.id.nd_recharge_card_pass, "0000");
		// With all four card fields filled, the recharge reaches the service's card command, which
		// always answers NOT_PAID.
		Panels.click(a, R.id.nd_recharge_submit);
		Panels.awaitToast(R.string.ndcp_error_code, Answer.NOT_PAID);

		// The first goBack leaves the recharge form and the second leaves the pay page, after
		// which the activity is finishing.
		ActionDispatcher.goBack(null);
		ActionDispatcher.goBack(null);
		assertTrue(a.isFinishing());
		controller.pause().stop().destroy();
		assertEquals(1, results.size());
		// Backing out after a refused recharge ends with -18004, and still with exactly one
		// delivery.
		assertEquals(-18004, (int) results.get(0));
	}

	/** Buys one unit of the stand-in's product id as virtual goods, the result going to results. */
	private void buyVirtual(int what, String id) {
		// Only the product id is set here; the quantity of 1 is passed to buyVirtualProduct
		// instead.
		NdBaseProductInfo product = new NdBaseProductInfo();
		product.setProductId(id);
		NdCommplatformFacade.getInstance().buyVirtualProduct(what, product, 1, app,
				new NdCallbackListener<NdVirtualPayResult>() {
					@Override
					public void callback(int code, NdVirtualPayResult result) {
						results.add(code);
					}
				});
	}

	/** The pay page's text for one Blue skin (3.00) against a balance. */
	private String blueSkin(String balance) {
		// The format arguments are the name, unit price 3.0, count 1, total 3.0 and the balance
		// text.
		return app.getString(R.string.nd_pay_info, "Blue skin", 3.0, 1, 3.0, balance);
	}

	@Test
	public void virtualGoodsReachThePayPageWithTheCurrencyBalance() throws Exception {
		buyVirtual(-1, "999");
		Panels.await(() -> !results.isEmpty());
		assertEquals(-24002, (int) results.get(0)); // no such product
		// The unknown id fails before any panel starts, so no activity is recorded.
		assertEquals(null, shadowOf(app).peekNextStartedActivity());

		// The balance of 2 is below the 3.00 price, so the page adds the balanceNotEnough line and
		// offers nd_recharge; the stored "2" is shown as "2.0".
		Accounts.find(name).put("Balance", "2");
		buyVirtual(-1, "201");
		Panels.await(() -> shadowOf(app).peekNextStartedActivity() != null);
		ActivityController<SNSControlCenterActivity> controller = Panels.started(SNSControlCenterActivity.class);
		SNSControlCenterActivity a = controller.get();
		assertTrue(Panels.shows(a, blueSkin("2.0") + "\n" + app.getString(R.string.balanceNotEnough)));
		assertTrue(Panels.shows(a, app.getString(R.string.nd_recharge)));
		controller.pause().stop().destroy();
	}

	@Test
	public void purchaseStartedInsideThePanelReachesItsPayPage() throws Exception {
		Accounts.find(name).put("Balance", "10");
		// Opens the panel first, so the later purchase with 0 appears inside this same activity
		// rather than starting a new one.
		assertEquals(0, NdCommplatform.getInstance().ndEnterRecharge(0, null, app));
		ActivityController<SNSControlCenterActivity> controller = Panels.started(SNSControlCenterActivity.class);
		SNSControlCenterActivity a = controller.get();
		buyVirtual(0, "201");
		// No new activity starts here, so the test waits for the pay text to appear in a.
		Panels.await(() -> Panels.shows(a, app.getString(R.string.nd_pay)));
		// With a balance of 10 against the 3.00 price, the page shows the plain pay text with
		// balance "10.0".
		assertTrue(Panels.shows(a, blueSkin("10.0")));
		controller.pause().stop().destroy();
	}
}
