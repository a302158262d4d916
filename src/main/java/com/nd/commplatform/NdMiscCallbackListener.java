package com.nd.commplatform;

/**
 * The app's listeners for the end of a login or pay process and for platform events. They are
 * kept in static fields, so one listener of each kind is registered at a time; a pay listener is
 * told the result of its own process only.
 */
public class NdMiscCallbackListener {

	public interface OnLoginProcessListener {
		public void finishLoginProcess(int code);
	}

	public interface OnPayProcessListener {
		public void finishPayProcess(int code);
	}

	public interface OnSwitchAccountListener {
	}

	public interface OnSessionInvalidListener {
	}

	public interface OnPlatformBackground {
		public void onPlatformBackground();
	}

	public static OnSessionInvalidListener mOnSessionInvalidListener;

	private static OnLoginProcessListener sLoginProcessListener;
	private static OnPayProcessListener sPayProcessListener;
	private static OnSwitchAccountListener sSwitchAccountListener;

	public static void setOnLoginProcessListener(OnLoginProcessListener l) {
		sLoginProcessListener = l;
	}

	public static void setOnPayProcessListener(OnPayProcessListener l) {
		sPayProcessListener = l;
	}

	public static void setOnSwitchAccountListener(OnSwitchAccountListener l) {
		sSwitchAccountListener = l;
	}

	public static void finishLoginProcess(int code) {
		if (sLoginProcessListener != null) {
			sLoginProcessListener.finishLoginProcess(code);
		}
	}

	/** Tells the pay listener the result; it gets one result, so it is dropped first. */
	public static void finishPayProcess(int code) {
		OnPayProcessListener l = sPayProcessListener;
		sPayProcessListener = null;
		if (l != null) {
			l.finishPayProcess(code);
		}
	}
}
