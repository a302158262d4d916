package com.nd.android.pad.player;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;

import java.time.Duration;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Host fixes for Robolectric, listed in robolectric.properties, so that an ActivityGroup (the main
 * frame, the manager and more tabs) runs its child activities as the platform does.
 */
public class HostShadows {

	/**
	 * ActivityThread.startActivityNow, which LocalActivityManager uses, asks whether the intent is
	 * one for the SDK sandbox; the platform's answer needs the system context and a package manager
	 * call that Robolectric lacks. The host has no SDK sandbox, so only the sandbox's own start action
	 * names one.
	 */
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class SdkSandboxActivityAuthority {

		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			return intent != null && "android.app.sdksandbox.action.START_SANDBOXED_ACTIVITY".equals(intent.getAction());
		}
	}

	/**
	 * Robolectric's getParent() answers only what a test set; an activity that LocalActivityManager
	 * started gets its group as parent in attach(), as on the platform.
	 */
	@Implements(Activity.class)
	public static class EmbeddedActivity extends ShadowActivity {

		@Implementation
		protected Activity getParent() {
			Activity parent = super.getParent();
			return parent != null ? parent : (Activity) ReflectionHelpers.getField(realActivity, "mParent");
		}
	}

	/**
	 * The same for an ActivityGroup started inside another (the more tab inside the main frame):
	 * without it the group's own shadow takes the call to getParent and cannot.
	 */
	@Implements(ActivityGroup.class)
	public static class EmbeddedActivityGroup extends EmbeddedActivity {
	}

	/**
	 * A Gallery's fling (the home screen's posters turning) posts its next step at once; on the
	 * platform a frame passes in between, but Robolectric's paused clock stands still while its
	 * looper idles, so the fling would never end. Each step lets one frame pass.
	 */
	@Implements(className = "android.widget.Gallery$FlingRunnable", isInAndroidSdk = false)
	public static class GalleryFling {

		@RealObject
		Object fling;

		@Implementation
		protected void run() {
			ShadowSystemClock.advanceBy(Duration.ofMillis(16));
			reflector(FlingStep.class, fling).run();
		}

		@ForType(className = "android.widget.Gallery$FlingRunnable")
		interface FlingStep {
			@Direct
			void run();
		}
	}
}
