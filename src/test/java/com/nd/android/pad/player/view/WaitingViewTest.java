/*
 * Checks WaitingView's overlay in a bare activity. showProgress attaches a view, published in the
 * static showView, which a back key removes. With a timeout, the overlay is removed once the main
 * looper's clock passes that time, and showView is cleared each time.
 */
package com.nd.android.pad.player.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The waiting overlay web pages show while they load: its own window with the wait animation. */
@RunWith(RobolectricTestRunner.class)
public class WaitingViewTest {

	@Test
	public void overlayStaysUntilBackOrItsTime() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		WaitingView.showProgress(activity);
		// The overlay is attached through a posted step, so the looper is idled first.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(WaitingView.showView.isAttachedToWindow());
		// The back key is sent straight to the overlay's own view, which handles it by removing
		// itself.
		WaitingView.showView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertNull(WaitingView.showView);

		WaitingView.showProgress(activity, 1000L);
		// The static field is cleared on removal, so a local reference is kept to check detachment
		// afterwards.
		View shown = WaitingView.showView;
		// 1500 ms of looper time passes the 1000 ms timeout, running the posted removal.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertNull(WaitingView.showView);
		assertFalse(shown.isAttachedToWindow());
	}
}
