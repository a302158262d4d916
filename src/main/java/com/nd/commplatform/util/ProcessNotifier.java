package com.nd.commplatform.util;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdVirtualPayResult;

import java.util.HashMap;

/**
 * Results of the processes that run in the platform activities, one slot each: 1 = login, 2 =
 * pay, 3 = login (secondary). A process begins with a default result, its pages overwrite it,
 * and the activity hands it to the app when it closes.
 */
public class ProcessNotifier {

	private static final HashMap<Integer, Integer> results = new HashMap<Integer, Integer>();
	private static NdCallbackListener<NdVirtualPayResult> payListener;

	/** Marks the slot pending with the result it reports unless a page sets another. */
	public static synchronized void begin(int slot, int defaultResult) {
		results.put(slot, defaultResult);
	}

	/** Sets the result of a pending slot; a slot that did not begin stays empty. */
	public static synchronized void notifyProcess(int slot, int result) {
		if (results.containsKey(slot)) {
			results.put(slot, result);
		}
	}

	public static synchronized boolean hasPending(int slot) {
		return results.containsKey(slot);
	}

	/** The slot's result, or 0 when it is not pending. */
	public static synchronized int getResult(int slot) {
		Integer result = results.get(slot);
		return result == null ? 0 : result;
	}

	/**
	 * Ends the slot. Ending the pay slot also tells the listener of a virtual goods purchase
	 * (setPayListener) the result, once.
	 */
	public static void clear(int slot) {
		Integer result;
		NdCallbackListener<NdVirtualPayResult> listener = null;
		synchronized (ProcessNotifier.class) {
			result = results.remove(slot);
			if (slot == 2) {
				listener = payListener;
				payListener = null;
			}
		}
		if (listener != null && result != null && !listener.isDestroy()) {
			listener.callback(result, null);
		}
	}

	public static void end(int slot) {
		clear(slot);
	}

	/** Drops every slot and the purchase listener without telling anyone. */
	public static synchronized void reset() {
		results.clear();
		payListener = null;
	}

	public static synchronized void setPayListener(NdCallbackListener<NdVirtualPayResult> l) {
		payListener = l;
	}
}
