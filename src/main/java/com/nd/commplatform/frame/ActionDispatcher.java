package com.nd.commplatform.frame;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.nd.commplatform.activity.SNSControlCenterActivity;
import com.nd.commplatform.activity.SNSLoginActivity;

import java.util.HashMap;

/**
 * Opens, closes and hands data to the platform pages. Pages show in the control center of the
 * platform activity in front (setControlCenter); with none, opening a page starts
 * SNSControlCenterActivity with the page in its "intent_view" extra. Params given to any call wait
 * under their kind for the page that takes them.
 */
public class ActionDispatcher {

	private static final int LOGIN_PAGE = 1006;

	private static ControlCenter sControlCenter;
	private static final HashMap<Integer, Params> sParams = new HashMap<Integer, Params>();
	/** Set by setRootPage: the next page opened starts a new stack. */
	private static int sRootPage = -1;

	public static void setControlCenter(ControlCenter controlCenter) {
		sControlCenter = controlCenter;
	}

	/** Shows page view in the control center just set up; -1 shows nothing. */
	public static void showView(int category, int view, Params params) {
		keep(params);
		if (sControlCenter != null && view != -1) {
			show(view, -1, false);
		}
	}

	public static void goBack(Params params) {
		keep(params);
		if (sControlCenter != null) {
			sControlCenter.back();
		}
	}

	/** A login while the panel was away: the login page put up for it is not needed any more. */
	public static void setLoggedIn(boolean loggedIn) {
		if (loggedIn && sControlCenter != null) {
			sControlCenter.closeTop(FrameItem.TYPE_2, FrameItem.TYPE_2);
		}
	}

	/** Puts the login page over the panel, unless a login page is already on top. */
	public static void showLogin() {
		if (sControlCenter != null && !sControlCenter.isTopType(FrameItem.TYPE_0, FrameItem.TYPE_2)) {
			show(LOGIN_PAGE, FrameItem.TYPE_2, false);
		}
	}

	public static void open(Context context, int category, int page, Params params) {
		open(context, category, page, false, params);
	}

	/** replace: the page takes the place of the current one. */
	public static void open(Context context, int category, int page, boolean replace, Params params) {
		keep(params);
		if (sControlCenter != null) {
			show(page, -1, replace);
		} else {
			Intent intent = new Intent(context, SNSControlCenterActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			openWithIntent(context, intent, category, page);
		}
	}

	public static void open(int page, boolean replace, Params params) {
		keep(params);
		if (sControlCenter != null) {
			show(page, -1, replace);
		}
	}

	public static void openWithIntent(Context context, Intent intent, int category, int page) {
		intent.putExtra("intent_category", category);
		intent.putExtra("intent_view", page);
		context.startActivity(intent);
	}

	/** Starts the login panel; restart brings an open one back to its first page. */
	public static void openLogin(Context context, boolean restart) {
		Intent intent = new Intent(context, SNSLoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| (restart ? Intent.FLAG_ACTIVITY_CLEAR_TOP : 0));
		openWithIntent(context, intent, -1, LOGIN_PAGE);
	}

	public static void openPage(int page, Params params) {
		open(page, false, params);
	}

	public static void switchTo(int page, Params params) {
		open(page, false, params);
	}

	public static void dispatch(int page, Params params) {
		open(page, false, params);
	}

	/** Before a page goes to the server: the soft keyboard is put away. */
	public static void dispatch() {
		hideKeyboard();
	}

	/** extra is not used. */
	public static void startPage(Context context, int category, int page, Params params, Object extra) {
		open(context, category, page, params);
	}

	public static Params takeParams(int kind) {
		return sParams.get(kind);
	}

	public static Params getParams(int kind) {
		return sParams.get(kind);
	}

	public static Params findParams(int kind) {
		return sParams.get(kind);
	}

	/** Drops params once their page has read them. */
	public static void releaseParams(Params params) {
		if (params != null) {
			sParams.remove(params.getKind());
			params.release();
		}
	}

	public static void removeParams(Params params) {
		releaseParams(params);
	}

	/** Closes the current page. */
	public static void close(Params params) {
		goBack(params);
	}

	public static void dismiss(Params params) {
		goBack(params);
	}

	public static Intent getCurrentIntent() {
		return sControlCenter == null ? null : sControlCenter.getActivity().getIntent();
	}

	public static boolean isPortrait() {
		Resources res = sControlCenter == null ? Resources.getSystem()
				: sControlCenter.getActivity().getResources();
		return res.getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
	}

	public static boolean isLandscape() {
		return !isPortrait();
	}

	public static void setRootPage(int page) {
		sRootPage = page;
	}

	/** A tap on a page's button: the soft keyboard is put away. */
	public static void notifyClick() {
		hideKeyboard();
	}

	/** The login is done: the login pages on top close, and the panel with them if nothing is left. */
	public static void completeLogin() {
		if (sControlCenter != null) {
			sControlCenter.closeTop(FrameItem.TYPE_0, FrameItem.TYPE_2);
		}
	}

	public static void backToControlCenter(boolean fromControlCenter) {
		goBack(null);
	}

	/** Closes the whole panel the page was opened in. */
	public static void finishFromControlCenter(boolean fromControlCenter) {
		if (sControlCenter != null) {
			sControlCenter.finish();
		}
	}

	private static void show(int page, int type, boolean replace) {
		boolean newStack = sRootPage >= 0;
		if (sControlCenter.open(page, type, replace, newStack)) {
			sRootPage = -1;
		}
	}

	private static void keep(Params params) {
		if (params != null) {
			sParams.put(params.getKind(), params);
		}
	}

	private static void hideKeyboard() {
		if (sControlCenter != null) {
			View focus = sControlCenter.getActivity().getCurrentFocus();
			if (focus != null) {
				InputMethodManager imm = (InputMethodManager) focus.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
			}
		}
	}
}
