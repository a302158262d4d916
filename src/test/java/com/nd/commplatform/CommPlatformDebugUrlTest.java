/*
 * Checks how CommPlatform handles a debugUrl.xml file on external storage. When debug URLs are
 * enabled, creating the singleton replaces only the URLs the file names. Otherwise the file is
 * ignored. Since the file is read only when the singleton is made, each test resets the private
 * instance by reflection. Teardown restores the Constants URLs and the debug flag so later tests
 * see the defaults.
 */
package com.nd.commplatform;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import com.nd.commplatform.config.Constants;
import com.nd.commplatform.config.LoginState;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommPlatformDebugUrlTest {

	/**
	 * Saved when the test object is made, before any test can change these static URLs.
	 */
	private final String payUrl = Constants.payUrl;
	private final String virtualPayUrl = Constants.virtualPayUrl;
	/** the SDK's own setting, put back after each test */
	private static final boolean debugUrlsDisabled = LoginState.debugUrlsDisabled;

	@Before
	public void setUp() throws Exception {
		// Marks storage as mounted so the external directory is writable here and readable by the
		// platform.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File file = new File(Environment.getExternalStorageDirectory(), "debugUrl.xml");
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(("<urls>\n <ActPayUrl>http://debug.example/pay</ActPayUrl>\n"
				+ " <ActVirtualPayUrl>http://debug.example/vpay?SessionId=</ActVirtualPayUrl>\n</urls>")
				.getBytes("UTF-8"));
		out.close();
	}

	@After
	public void tearDown() throws Exception {
		Constants.payUrl = payUrl;
		Constants.virtualPayUrl = virtualPayUrl;
		CommPlatform.setDebugUrlsDisabled(debugUrlsDisabled);
		// Passing false clears the singleton without making a new one, so the next creation reads
		// the file again.
		restartPlatform(false);
	}

	/** CommPlatform reads the file once, when it is first made. */
	private static void restartPlatform(boolean make) throws Exception {
		// The private static field is set to null so that getInstance builds a fresh instance and
		// rereads the file.
		Field instance = CommPlatform.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		if (make) {
			CommPlatform.getInstance();
		}
	}

	@Test
	public void debugFileReplacesNamedUrlsOnly() throws Exception {
		String rechargeUrl = Constants.rechargeUrl;
		CommPlatform.setDebugUrlsDisabled(false);
		restartPlatform(true);

		assertEquals("http://debug.example/pay", Constants.payUrl);
		assertEquals("http://debug.example/vpay?SessionId=", Constants.virtualPayUrl);
		// rechargeUrl is not named in the file, so it must keep the value it had before.
		assertEquals(rechargeUrl, Constants.rechargeUrl);
	}

	@Test
	public void debugFileIsIgnoredUnlessDebugModeIsOn() throws Exception {
		// The flag is left at its saved setting, which here must keep the file from being applied.
		restartPlatform(true);
		assertEquals(payUrl, Constants.payUrl);
	}
}
