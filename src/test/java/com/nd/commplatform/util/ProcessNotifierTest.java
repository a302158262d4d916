/*
 * Checks ProcessNotifier's numbered slots: begin opens a slot with a default result, notifyProcess
 * replaces that result, and the slot's end delivers it. Static notifier state is reset before each
 * test, and appId is set to 0 so that the platform activity can be created and destroyed without
 * building panels. Destroying that activity ends the pay slot and informs the app's pay listener,
 * while clear ends a slot for the purchase listener.
 */
package com.nd.commplatform.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.NdMiscCallbackListener;
import com.nd.commplatform.activity.SNSControlCenterActivity;
import com.nd.commplatform.config.LoginState;
import com.nd.commplatform.entry.NdVirtualPayResult;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProcessNotifierTest {

	private final List<Integer> results = new ArrayList<Integer>();

	@Before
	public void setUp() {
		ProcessNotifier.reset();
		// the platform is not initialised, so the activity builds no panel
		LoginState.appId = 0;
	}

	/** A pay page's result reaches the app's listener when the platform activity closes. */
	@Test
	public void payResultReachesAppWhenPanelCloses() {
		NdMiscCallbackListener.setOnPayProcessListener(new NdMiscCallbackListener.OnPayProcessListener() {
			public void finishPayProcess(int code) {
				results.add(code);
			}
		});
		// Slot 2 opens with -18004, and the 0 reported next replaces it.
		ProcessNotifier.begin(2, -18004);
		ProcessNotifier.notifyProcess(2, 0);

		// Creating and destroying the activity is what ends the slot and delivers its result.
		Robolectric.buildActivity(SNSControlCenterActivity.class).create().destroy();

		assertEquals(1, results.size());
		assertEquals(0, (int) results.get(0));
		assertFalse(ProcessNotifier.hasPending(2));

		// a later pay process ends without reaching this listener again
		ProcessNotifier.begin(2, -18004);
		// The listener is not told a second time; results still holds only the first 0.
		Robolectric.buildActivity(SNSControlCenterActivity.class).create().destroy();
		assertEquals(1, results.size());
	}

	@Test
	public void slotKeepsDefaultAndIgnoresResultsWithoutBegin() {
		ProcessNotifier.begin(1, -12);
		// Slot 3 was never begun, so this report is dropped rather than opening it.
		ProcessNotifier.notifyProcess(3, 0);

		assertTrue(ProcessNotifier.hasPending(1));
		// Slot 1 keeps its begin default, because no report reached it.
		assertEquals(-12, ProcessNotifier.getResult(1));
		assertFalse(ProcessNotifier.hasPending(3));
	}

	@Test
	public void purchaseListenerIsToldOnceWhenPaySlotEnds() {
		ProcessNotifier.setPayListener(new NdCallbackListener<NdVirtualPayResult>() {
			@Override
			public void callback(int code, NdVirtualPayResult data) {
				results.add(code);
			}
		});
		ProcessNotifier.begin(2, -18004);
		ProcessNotifier.notifyProcess(2, -18003);

		// Ending the slot delivers the reported -18003 instead of the -18004 default.
		ProcessNotifier.clear(2);
		ProcessNotifier.begin(2, -18004);
		// This second begin and clear must not reach the purchase listener, so results still has
		// one entry.
		ProcessNotifier.clear(2);

		assertEquals(1, results.size());
		assertEquals(-18003, (int) results.get(0));
	}
}
