/*
 * Checks the VIP screens with local SDK and video servers. In the first test RechargeActivity
 * intercepts a pay link in its WebView and the flow continues in the platform's control centre. In
 * the second, the frame's user name opens ProfileActivity as a floating window. nextStarted polls
 * the application for the next started activity, idling the main looper every 5 ms for up to 10 s,
 * because the start can follow work that does not finish on the calling thread.
 */
package com.nd.android.pad.player.activity.vip;

import static com.nd.android.pad.player.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.nd.android.pad.player.R;
import com.nd.android.pad.player.SystemConst;
import com.nd.android.pad.player.activity.main.VideoFrameActivity;
import com.nd.android.pad.player.activity.main.VideoFrameActivityTest;
import com.nd.android.pad.player.sessionmanage.SessionManage;
import com.nd.android.pad.player.sessionmanage.UserSessionInfo;
import com.nd.android.pad.player.util.NdUserSessionInfoNetUtil;
import com.nd.commplatform.activity.SNSControlCenterActivity;
import com.nd.commplatform.frame.ActionDispatcher;
import com.nd.commplatform.request2.Reply;
import com.nd.commplatform.util.ProcessNotifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.sdk.Accounts;
import stubs.sdk.SdkServer;
import stubs.video.VideoServer;

/** The VIP page's pay link: an order from the video service, then the platform's payment. */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private Intent nextStarted() throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		Intent intent;
		while ((intent = shadowOf(app).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
		// A null intent after the timeout fails here rather than later inside buildActivity.
		assertNotNull(intent);
		return intent;
	}

	@Test
	public void payLinkEndsUnpaidWithTheFailToast() throws Exception {
		SdkServer.start();
		VideoServer.start();
		NdUserSessionInfoNetUtil.initial(app);
		ActionDispatcher.setControlCenter(null);
		String name = Reply.signUp("secret");
		// The new account gets a balance of 100, enough for the price of 10 in the link.
		Accounts.find(name).put("Balance", "100");

		RechargeActivity vip = Robolectric.buildActivity(RechargeActivity.class).setup().get();
		WebView web = (WebView) vip.findViewById(R.id.common_web);
		String pay = SystemConst.OUTTER_HEAD_PAD + "pay.aspx?ResID=201&price=10&ResName=VIP";
		// A true return shows the client handles the pay URL itself instead of letting the WebView
		// load it.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, pay));

		// the platform's pay page: the stand-in takes no money, then the user leaves
		ActivityController<SNSControlCenterActivity> page = Robolectric.buildActivity(SNSControlCenterActivity.class, nextStarted()).setup();
		page.get().findViewById(com.nd.commplatform.res.R.id.nd_button).performClick();
		long end = System.currentTimeMillis() + 10000;
		// Polls until the result stored under key 2 moves off -18004 or 10 s pass, idling the main
		// looper so posted callbacks run.
		while (ProcessNotifier.getResult(2) == -18004 && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
		assertEquals(-18003, ProcessNotifier.getResult(2));
		// Destroying the page after the result ends the flow; idling then delivers the outcome to
		// the VIP screen, which leaves nothing pending under key 2 and shows the failure toast.
		page.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ProcessNotifier.hasPending(2));
		assertEquals(vip.getString(R.string.vip_recharge_fail), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theSignedInNameOpensTheProfileAsAPanelOverTheFrame() throws Exception {
		SdkServer.start();
		VideoServer.start();
		NdUserSessionInfoNetUtil.initial(app);
		ActionDispatcher.setControlCenter(null);
		UserSessionInfo user = new UserSessionInfo();
		user.setUserId(Reply.signUp("secret"));
		SessionManage.updateUserInfo("S1", user);
		VideoFrameActivityTest.offeredUpdate();
		VideoFrameActivity frame = Robolectric.buildActivity(VideoFrameActivity.class).setup().get();
		tap(frame.findViewById(R.id.titlebar_username));
		SessionManage.updateUserInfo(null, null);

		// a floating window as big as the panel, which the system centres over the frame; the VIP page alike
		ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, nextStarted()).setup().get();
		View panel = profile.findViewById(R.id.common_web_dialog);
		assertTrue(profile.getWindow().isFloating());
		// Equal decor and panel sizes show the window wraps the panel rather than filling the
		// screen.
		assertEquals(panel.getWidth(), profile.getWindow().getDecorView().getWidth());
		assertEquals(panel.getHeight(), profile.getWindow().getDecorView().getHeight());
		assertTrue(Robolectric.buildActivity(RechargeActivity.class).setup().get().getWindow().isFloating());
	}
}
