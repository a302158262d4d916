package com.nd.commplatform.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.android.pad.player.util.NdUserSessionInfoNetUtil;
import com.nd.commplatform.util.LoginStore;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.sdk.SdkServer;

/** Test helper for the platform panel: the activity a call started, its views, waiting on replies. */
public class Panels {

	/** Starts the SDK's stand-in (once) and lets the next call open a new panel, with no saved login. */
	public static void fresh() {
		SdkServer.start();
		NdUserSessionInfoNetUtil.initial(RuntimeEnvironment.getApplication());
		LoginStore.cache = null;
		ActionDispatcher.setControlCenter(null);
	}

	/** Creates and shows the platform activity the last startActivity asked for. */
	public static <T extends Activity> ActivityController<T> started(Class<T> type) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** Runs the main looper until done holds, for up to 10 s. */
	public static void await(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
		assertTrue(done.getAsBoolean());
	}

	/** Waits until the toast shown last says the string text, formatted with args. */
	public static void awaitToast(int text, Object... args) throws InterruptedException {
		String expected = RuntimeEnvironment.getApplication().getString(text, args);
		await(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Whether a view on screen shows text. */
	public static boolean shows(Activity activity, String text) {
		return shows(activity.getWindow().getDecorView(), text);
	}

	private static boolean shows(View v, String text) {
		if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString()))
			return true;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				if (shows(((ViewGroup) v).getChildAt(i), text))
					return true;
		return false;
	}

	public static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	public static void click(Activity activity, int id) {
		assertTrue(activity.findViewById(id).performClick());
	}
}
