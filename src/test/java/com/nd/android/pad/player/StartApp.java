/*
 * Drives one launch of the app under Robolectric and records what the first real screen shows. The
 * local servers start first, so the app's network calls get answers. The launcher activity is
 * built from the package's launch intent, and the main looper is idled until that activity asks
 * for another one. That activity is then built, given three more seconds of looper time, drawn
 * into a PNG, and walked depth-first for its shown text.
 */
package com.nd.android.pad.player;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.sdk.SdkServer;
import stubs.video.VideoServer;

/**
 * The start command (README): starts the stand-ins, launches the app's launcher activity as the home
 * screen would, waits for the screen it opens (the main frame), then saves that screen as
 * target/screens/frame.png and prints its visible text. Not a test: surefire's default includes skip it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class StartApp {

	@Test
	public void start() throws Exception {
		VideoServer.start();
		SdkServer.start();
		android.app.Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Taking the class from the launch intent follows whatever the manifest names as launcher;
		// setup() creates, starts, resumes and shows it.
		Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();

		Intent next = null;
		// Robolectric only records a started activity, so this polls every 10 ms for up to 20 s,
		// draining the looper each pass until one is recorded.
		for (long end = System.currentTimeMillis() + 20000; next == null && System.currentTimeMillis() < end; Thread.sleep(10)) {
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(app).getNextStartedActivity();
		}
		assertNotNull("the launcher activity opened nothing", next);
		Activity frame = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		// let the first tab's requests to the stand-in come back
		for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; Thread.sleep(10))
			shadowOf(Looper.getMainLooper()).idle();

		View root = frame.getWindow().getDecorView();
		// createBitmap throws on a zero size, so this needs setup() to have laid out the decor
		// view at the configured screen size.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/screens/frame.png");
		png.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(png);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();

		System.out.println("screen " + frame.getClass().getSimpleName() + " saved to " + png.getAbsolutePath());
		printText(root);
	}

	private static void printText(View view) {
		// A hidden view's whole subtree is skipped, so only text a user could see is printed.
		if (!view.isShown())
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println("  " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printText(((ViewGroup) view).getChildAt(i));
	}
}
