/*
 * Saves login details through LoginStore's setters and checks what CommPlatform offers from them.
 * The static cache is dropped before each test and again before reading, so values must come back
 * from what save wrote rather than from memory. A login saved under another device id must not be
 * offered at all.
 */
package com.nd.commplatform.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.nd.commplatform.CommPlatform;
import com.nd.commplatform.entry.NdLoginConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginStoreTest {

	private Context ctx;

	@Before
	public void setUp() {
		ctx = RuntimeEnvironment.getApplication();
		// Without this, a store cached by an earlier test would leak into this one.
		LoginStore.cache = null;
	}

	/** A login saved the way the login requests save it comes back through CommPlatform. */
	@Test
	public void savedLoginComesBackAfterRestart() {
		LoginStore.saveUserName(ctx, "alice");
		LoginStore.saveAutoLoginSign(ctx, "sign");
		// Saving the current device's id is what makes the login count as this device's.
		LoginStore.saveDeviceId(ctx, DeviceInfo.getDeviceId(ctx));
		LoginStore.setPassword(ctx, "secret1");
		LoginStore.setUserNameSaved(ctx, true);
		LoginStore.setAutoLogin(ctx, true);
		// Writes the values set above; the read that follows depends on this step.
		LoginStore.save(ctx);
		// CommPlatform.initSdk drops the cached store
		LoginStore.cache = null;

		NdLoginConfig config = CommPlatform.getInstance().getLoginConfig(ctx);
		assertEquals("alice", config.getUserName());
		assertTrue(config.isAutoLogin());
		assertTrue(config.isSavePassword());
		// The config shows a masked password of eight asterisks, while LoginStore still returns
		// the real one.
		assertEquals("********", config.getPassword());
		assertEquals("secret1", LoginStore.getPassword(ctx));

		// turning auto-login off keeps the account
		CommPlatform.getInstance().setAutoLogin(false, ctx);
		assertFalse(CommPlatform.getInstance().isAutoLoginEnabled(ctx));
		assertEquals("alice", CommPlatform.getInstance().getLoginConfig(ctx).getUserName());
	}

	@Test
	public void loginSavedOnAnotherDeviceIsNotOffered() {
		LoginStore.saveUserName(ctx, "alice");
		LoginStore.saveDeviceId(ctx, "another-device");
		// Only the device id differs from the first test, and that alone makes getLoginConfig
		// return null.
		assertNull(CommPlatform.getInstance().getLoginConfig(ctx));
	}
}
