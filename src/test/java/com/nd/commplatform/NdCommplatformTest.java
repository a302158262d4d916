/*
 * Drives the account-centre entry points of NdCommplatform and NdCommplatformFacade. The tests
 * cover entering the centre, which is refused until a Reply.signUp login, then opens
 * SNSControlCenterActivity. They also cover the two-dialog update check that ends in a
 * DownloadManager request, a portrait upload fetched back unchanged, and the user-centre page.
 * Panels and Reply start, await and collect the asynchronous work. The get helper reads served
 * URLs so results can be compared byte for byte with local files.
 */
package com.nd.commplatform;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.commplatform.activity.SNSControlCenterActivity;
import com.nd.commplatform.config.LoginState;
import com.nd.commplatform.entry.NdIcon;
import com.nd.commplatform.frame.Panels;
import com.nd.commplatform.request2.Reply;
import com.nd.commplatform.res.NdRes;
import com.nd.commplatform.thirdaccount.ThirdAccountContent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The app's entry to the platform's account centre. */
@RunWith(RobolectricTestRunner.class)
public class NdCommplatformTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void start() {
		Panels.fresh();
		// Marks external storage as mounted before each test.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/**
	 * Reads the whole response body of a URL, closing the stream even on failure.
	 */
	private static byte[] get(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return in.readAllBytes();
		}
	}

	/**
	 * Depth-first search of the view tree: true as soon as the view or any descendant is an
	 * instance of page.
	 */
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
		// Before any login the call returns -11 and starts no activity.
		assertEquals(-11, platform.ndEnterPlatform(0, app));
		assertNull(shadowOf(app).getNextStartedActivity());

		// signUp logs in a new account and returns its name, which the centre's header is checked
		// against.
		String name = Reply.signUp("secret");
		assertEquals(0, platform.ndEnterPlatform(0, app));
		ActivityController<SNSControlCenterActivity> centre = Panels.started(SNSControlCenterActivity.class);
		assertTrue(shows(centre.get().getWindow().getDecorView(), ThirdAccountContent.class));
		// the centre's header names the account logged in
		TextView header = (TextView) centre.get().findViewById(NdRes.id.account_header);
		assertTrue(header.getText().toString(), header.getText().toString().contains(name));
		// The activity is taken through pause, stop and destroy so that it does not outlive the
		// test.
		centre.pause().stop().destroy();
	}

	@Test
	public void updateCheckShowsTheNoticeAndDownloadsTheNewerVersion() throws Exception {
		Reply<Integer> result = new Reply<>();
		NdCommplatformFacade.getInstance().checkForUpdate(app, result);
		// The check runs asynchronously, so the test waits until the first dialog, the update
		// notice, appears.
		Panels.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Faster downloads and a new skin.", shadowOf(notice).getMessage().toString());
		notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Accepting the notice leads to a second dialog; the wait is for the latest dialog to be a
		// different one.
		Panels.await(() -> ShadowAlertDialog.getLatestAlertDialog() != notice);
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(update).getMessage().toString().contains("1.1"));
		update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// After the update is accepted, the result code is 5.
		assertEquals(5, (int) result.await().data);

		DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
		assertEquals(1, shadowOf(dm).getRequestCount());
		String url = shadowOf(shadowOf(dm).getRequest(0)).getUri().toString();
		// There must be exactly one download request, and its URL must serve the same bytes as the
		// local APK file.
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/video/data/apk/player-1.1.apk")), get(url));
	}

	@Test
	public void fetchedPortraitIsTheUploadedOne() throws Exception {
		Reply.signUp("secret");
		File png = new File(app.getCacheDir(), "portrait.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		NdCommplatformFacade facade = NdCommplatformFacade.getInstance();
		facade.uploadPortrait(app, png.getPath(), null);
		// once the upload is in, the login info names the new portrait's checksum
		for (int i = 0; i < 100 && (LoginState.checkSum == null || LoginState.checkSum.equals(NdIcon.CHECKSUM_null)); i++) {
			Reply<Object> info = new Reply<>();
			CommPlatform.getInstance().queryLoginInfo(app, info);
			info.await();
		}
		Reply<String> icon = new Reply<>();
		assertTrue(facade.fetchIcon(facade.getUserId(), 2, LoginState.checkSum, app, icon));
		assertEquals(0, icon.await().code);
		// The fetched icon's file must equal the uploaded PNG byte for byte.
		assertArrayEquals(Files.readAllBytes(png.toPath()), Files.readAllBytes(Paths.get(icon.data)));
	}

	@Test
	public void userCentreIsAPageNamingTheAccount() throws Exception {
		String name = Reply.signUp("secret");
		// Opening the user centre returns 0 and starts an ACTION_VIEW intent; the page at that
		// intent's URL must name the signed-up account.
		assertEquals(0, NdCommplatformFacade.getInstance().openUserCenter(0, null, app));
		Intent page = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertTrue(new String(get(page.getDataString()), "UTF-8").contains("Account: " + name));
	}
}
