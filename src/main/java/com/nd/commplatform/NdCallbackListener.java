package com.nd.commplatform;

/**
 * Receives the result of one SDK call: a result code (0 = success) and the data, which may be
 * null on failure.
 */
public abstract class NdCallbackListener<T> {

	public abstract void callback(int code, T data);

	/**
	 * A listener whose owner has gone away answers true, and is then no longer called. Owners
	 * that can go away override this.
	 */
	public boolean isDestroy() {
		return false;
	}
}
