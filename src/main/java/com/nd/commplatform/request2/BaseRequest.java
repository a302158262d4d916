package com.nd.commplatform.request2;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * What every request to the SDK's service shares: the Context it runs in, the listener that gets
 * its one result, and a log tag. Subclasses call the listener listener or callback and the tag
 * TAG, tag or logTag; each set names one thing.
 */
public abstract class BaseRequest<T> {

	protected Context context;
	protected NdCallbackListener<T> listener;
	protected NdCallbackListener<T> callback;
	protected final String TAG = getClass().getSimpleName();
	protected final String tag = TAG;
	protected final String logTag = TAG;

	/** Hands the result to the listener, unless its owner has gone away (isDestroy()). */
	protected void notifyResult(int code, T data) {
		NdCallbackListener<T> target = (listener != null) ? listener : callback;
		if (target != null && !target.isDestroy()) {
			target.callback(code, data);
		}
	}

	/** The same as notifyResult, for subclasses that do not name T. */
	@SuppressWarnings("unchecked")
	protected void deliver(int code, Object data) {
		notifyResult(code, (T) data);
	}
}
