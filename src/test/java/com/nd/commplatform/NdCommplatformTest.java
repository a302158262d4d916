package com.nd.commplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.commplatform.activity.SNSControlCenterActivity;
import com.nd.commplatform.frame.Panels;
import com.nd.commplatform.request2.Reply;
import com.nd.commplatform.res.NdRes;
import com.nd.commplatform.thirdaccount.ThirdAccountContent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The app's entry to the platform's account centre. */
@RunWith(RobolectricTestRunner.class)
public class NdCommplatformTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void start() {
		Panels.fresh();
	}

	private static boolean shows(View v, Class<?> page) {
		if (page.isInstance(v))
			return true;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				if (shows(((ViewGroup) v).getChildAt(i), page))
					return true;
		return false;
	}

	@Test
	public void enterPlatformOpensTheAccountCentreOnceLoggedIn() throws Exception {
		NdCommplatform platform = NdCommplatform.getInstance();
		assertEquals(-11, platform.ndEnterPlatform(0, app));
		assertNull(shadowOf(app).getNextStartedActivity());

		String name = Reply.signUp("secret");
		assertEquals(0, platform.ndEnterPlatform(0, app));
		ActivityController<SNSControlCenterActivity> centre = Panels.started(SNSControlCenterActivity.class);
		assertTrue(shows(centre.get().getWindow().getDecorView(), ThirdAccountContent.class));
		// the centre's header names the account logged in
		TextView header = (TextView) centre.get().findViewById(NdRes.id.account_header);
		assertTrue(header.getText().toString(), header.getText().toString().contains(name));
		centre.pause().stop().destroy();
	}
}
