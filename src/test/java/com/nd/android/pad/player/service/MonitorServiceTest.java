/*
 * Builds MonitorService instances under chosen preference switches, network type and power state.
 * It checks whether a pass of the monitor starts CommonDownloadService or posts a push
 * notification. Each service runs its own looping thread. pass finds that thread by comparing the
 * JVM's threads before and after create, and returns once the thread sleeps in a timed wait, which
 * marks the first pass as done. Conditions must therefore be set before pass, and stopLoops
 * destroys every service and interrupts every loop so no thread outlives its test.
 */
package com.nd.android.pad.player.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Environment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import stubs.video.VideoServer;

/** The background monitor: the auto-download rule of the settings screen, and the push message. */
@RunWith(RobolectricTestRunner.class)
public class MonitorServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = app.getSharedPreferences("SYSTEM_SETTING", Context.MODE_PRIVATE);
	/**
	 * Every service and loop a test creates is recorded here so stopLoops can end them all.
	 */
	private final List<ServiceController<MonitorService>> services = new ArrayList<ServiceController<MonitorService>>();
	private final List<Thread> loops = new ArrayList<Thread>();

	@Before
	public void setUp() {
		VideoServer.start();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// 4 KB blocks: about 400 MB free, over the 50 MB the rule asks
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
		// Push starts off so the download test sees only download starts; the push test turns it
		// on.
		prefs.edit().putBoolean("allowpush", false).commit();
	}

	@After
	public void stopLoops() {
		for (ServiceController<MonitorService> service : services)
			service.destroy();
		for (Thread loop : loops)
			loop.interrupt();
	}

	@Test
	public void downloadsStartOnlyUnderTheRule() throws Exception {
		// auto download off: nothing, even on Wi-Fi and power
		network(ConnectivityManager.TYPE_WIFI);
		power(true);
		// With auto download off, Wi-Fi and power still start nothing.
		pass(false, false);
		assertNull(shadowOf(app).getNextStartedService());
		// on battery only with the second switch
		power(false);
		// On battery, auto download alone starts nothing; with allowunpower also on, the download
		// service is started.
		pass(true, false);
		assertNull(shadowOf(app).getNextStartedService());
		pass(true, true);
		assertEquals(CommonDownloadService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		// without Wi-Fi the pass starts nothing, but the monitor keeps going: the next pass finds Wi-Fi
		network(ConnectivityManager.TYPE_MOBILE);
		power(true);
		// The loop is kept so it can be woken early.
		Thread loop = pass(true, false);
		assertNull(shadowOf(app).getNextStartedService());
		network(ConnectivityManager.TYPE_WIFI);
		loop.interrupt(); // the 15 minutes are up
		// Interrupting the sleeping loop makes it run its next pass now, which sees Wi-Fi and
		// starts the download. The start happens on the loop's thread, so it is polled for up to 5
		// seconds.
		Intent started = null;
		for (long end = System.currentTimeMillis() + 5000; started == null && System.currentTimeMillis() < end; Thread.sleep(5))
			started = shadowOf(app).getNextStartedService();
		assertEquals(CommonDownloadService.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void aNewPushMessageIsNotified() throws Exception {
		// With lastpushid at 6, the server's message counts as new, and the stored id must move to
		// 7 once it is shown. Mobile network and auto download off show that push does not need
		// Wi-Fi.
		prefs.edit().putBoolean("allowpush", true).putLong("lastpushdate", 1).putInt("lastpushid", 6).commit();
		network(ConnectivityManager.TYPE_MOBILE);
		power(true);
		pass(false, false);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification shown = null;
		for (long end = System.currentTimeMillis() + 5000; shown == null && System.currentTimeMillis() < end; Thread.sleep(5))
			shown = shadowOf(nm).getNotification(1000);
		assertNotNull("no push notification", shown);
		assertEquals("New episodes", shown.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(7, prefs.getInt("lastpushid", 0));
	}

	private void network(int type) {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Installs a connected network of the given type as the active one.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
				NetworkInfo.State.CONNECTED));
	}

	private void power(boolean plugged) {
		// A sticky broadcast stays available to anything that registers for ACTION_BATTERY_CHANGED
		// later, so a service created afterwards still reads it. Unplugged sends 0.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED,
				plugged ? BatteryManager.BATTERY_PLUGGED_AC : 0));
	}

	/** A monitor made with these switches; returns its loop once the first pass waits for the next. */
	private Thread pass(boolean autoDownload, boolean unpowered) throws Exception {
		prefs.edit().putBoolean("allowautodownload", autoDownload).putBoolean("allowunpower", unpowered).commit();
		// A new thread whose class is nested in MonitorService and that sits in a timed wait is
		// taken to be the monitor's loop after its first pass.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		services.add(Robolectric.buildService(MonitorService.class).create());
		for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(5))
			for (Thread t : Thread.getAllStackTraces().keySet())
				if (!before.contains(t) && t.getClass().getEnclosingClass() == MonitorService.class
						&& t.getState() == Thread.State.TIMED_WAITING) {
					loops.add(t);
					return t;
				}
		throw new AssertionError("the monitor did not wait for a next pass");
	}
}
