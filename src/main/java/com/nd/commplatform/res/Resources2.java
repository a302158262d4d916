/*
 * Holds resource ids in nested classes grouped by kind: StringRes, LayoutRes, IdRes and
 * DrawableRes. Each field copies an R id, so callers write Resources2.StringRes.x. In StringRes,
 * LayoutRes and IdRes every field has the same name as its R field. Only DrawableRes renames,
 * mapping its four names onto three R drawables. init takes a Context and does nothing, so whether
 * it is called changes no id here.
 */
package com.nd.commplatform.res;

import android.content.Context;

/**
 * The SDK's resources under the names its pages and the facade use. They are the ids of R (which
 * aapt generates from src/main/res); a drawable whose name is not a valid file name maps to the
 * SDK's own drawable.
 */
public class Resources2 {

	/** The ids are R's, fixed at build time, so there is nothing to look up. */
	public static void init(Context context) {
	}

	/**
	 * Each field copies R.string under the same name. A new field needs the string in R first, or
	 * this class fails to compile.
	 */
	public static final class StringRes {
		/**
		 * The only all-capitals name in StringRes. It must match R exactly, since Java names are
		 * case-sensitive.
		 */
		public static final int APP_INIT_REQUIRED = R.string.APP_INIT_REQUIRED;
		public static final int account_invalid = R.string.account_invalid;
		public static final int agreement_link = R.string.agreement_link;
		public static final int agreement_text = R.string.agreement_text;
		/**
		 * camelCase names such as this one sit among snake_case ones. Each follows its R name as
		 * written, so renaming a resource means renaming the field too.
		 */
		public static final int balanceNotEnough = R.string.balanceNotEnough;
		public static final int bind_failure_title = R.string.bind_failure_title;
		public static final int bind_success_message = R.string.bind_success_message;
		public static final int bind_success_title = R.string.bind_success_title;
		public static final int buyRequestFailed = R.string.buyRequestFailed;
		public static final int cancel = R.string.cancel;
		public static final int confirm = R.string.confirm;
		public static final int countdown_seconds = R.string.countdown_seconds;
		public static final int dialog_ok = R.string.dialog_ok;
		public static final int login_mode_right_button = R.string.login_mode_right_button;
		public static final int login_mode_title = R.string.login_mode_title;
		public static final int login_submit = R.string.login_submit;
		public static final int login_title = R.string.login_title;
		public static final int noticeTitle = R.string.noticeTitle;
		public static final int password_invalid = R.string.password_invalid;
		public static final int password_mismatch = R.string.password_mismatch;
		public static final int password_reset_success = R.string.password_reset_success;
		public static final int password_reset_title = R.string.password_reset_title;
		public static final int payFailed = R.string.payFailed;
		public static final int paySuccess = R.string.paySuccess;
		public static final int phone_empty = R.string.phone_empty;
		public static final int phone_invalid = R.string.phone_invalid;
		public static final int tips_account = R.string.tips_account;
		public static final int unbind_phone_info = R.string.unbind_phone_info;
		public static final int updateConfirm = R.string.updateConfirm;
		/**
		 * The eight update strings vary by One or Two, by a Mobile part and by a NoSize ending.
		 * Each is its own R string, so a caller picks the exact variant by name.
		 */
		public static final int updateOne = R.string.updateOne;
		public static final int updateOneMobile = R.string.updateOneMobile;
		public static final int updateOneMobileNoSize = R.string.updateOneMobileNoSize;
		public static final int updateOneNoSize = R.string.updateOneNoSize;
		public static final int updateTitle = R.string.updateTitle;
		public static final int updateTwo = R.string.updateTwo;
		public static final int updateTwoMobile = R.string.updateTwoMobile;
		public static final int updateTwoMobileNoSize = R.string.updateTwoMobileNoSize;
		public static final int updateTwoNoSize = R.string.updateTwoNoSize;
		public static final int verify_code_empty = R.string.verify_code_empty;
		public static final int verify_code_sent = R.string.verify_code_sent;
	}

	/**
	 * Layout ids, one field per R layout of the same name.
	 */
	public static final class LayoutRes {
		public static final int account_info = R.layout.account_info;
		public static final int login_mode_page = R.layout.login_mode_page;
		public static final int login_page = R.layout.login_page;
		public static final int password_reset = R.layout.password_reset;
		public static final int phone_bind = R.layout.phone_bind;
		public static final int phone_unbind = R.layout.phone_unbind;
		/**
		 * register_landscape, register_page and register_portrait are three separate layouts.
		 * Changing one leaves the other two as they are.
		 */
		public static final int register_landscape = R.layout.register_landscape;
		public static final int register_page = R.layout.register_page;
		public static final int register_portrait = R.layout.register_portrait;
		public static final int security_menu = R.layout.security_menu;
		public static final int tips = R.layout.tips;
	}

	/**
	 * View ids under R's names. agreement_text and login_submit appear both here and in StringRes
	 * with different values, from R.id and R.string. Both are int, so passing one where the other
	 * is expected compiles but finds the wrong resource.
	 */
	public static final class IdRes {
		public static final int account_input = R.id.account_input;
		public static final int agreement_checkbox = R.id.agreement_checkbox;
		public static final int agreement_text = R.id.agreement_text;
		/**
		 * back_button and btn_back are two different ids. A view declared with one is not found
		 * through the other.
		 */
		public static final int back_button = R.id.back_button;
		public static final int btn_back = R.id.btn_back;
		public static final int btn_bind = R.id.btn_bind;
		public static final int btn_close = R.id.btn_close;
		public static final int btn_info_bind_phone = R.id.btn_info_bind_phone;
		public static final int btn_menu_bind_phone = R.id.btn_menu_bind_phone;
		public static final int btn_reset_confirm = R.id.btn_reset_confirm;
		public static final int btn_send_code = R.id.btn_send_code;
		public static final int btn_tips_ok = R.id.btn_tips_ok;
		public static final int btn_unbind = R.id.btn_unbind;
		public static final int edit_code = R.id.edit_code;
		public static final int edit_confirm_password = R.id.edit_confirm_password;
		public static final int edit_new_password = R.id.edit_new_password;
		public static final int edit_phone = R.id.edit_phone;
		public static final int login_close = R.id.login_close;
		public static final int login_submit = R.id.login_submit;
		public static final int mode_first_option = R.id.mode_first_option;
		public static final int mode_second_option = R.id.mode_second_option;
		public static final int nickname_input = R.id.nickname_input;
		public static final int password_input = R.id.password_input;
		public static final int register_button = R.id.register_button;
		public static final int register_close = R.id.register_close;
		public static final int tips_text = R.id.tips_text;
		public static final int txt_account = R.id.txt_account;
		public static final int txt_countdown = R.id.txt_countdown;
		public static final int txt_info = R.id.txt_info;
		public static final int txt_phone = R.id.txt_phone;
		public static final int txt_tips = R.id.txt_tips;
	}

	/**
	 * Unlike the other groups, these names are not R's: each maps a size name to an R drawable.
	 */
	public static final class DrawableRes {
		/**
		 * iconLarge and iconSmall hold the same id, so they compare equal and show one image.
		 */
		public static final int iconLarge = R.drawable.nd_app_icon_default;
		public static final int iconSmall = R.drawable.nd_app_icon_default;
		/**
		 * The portraits differ: the large one is nd_default_portrait_big and the small one is
		 * nd_default_portrait.
		 */
		public static final int portraitLarge = R.drawable.nd_default_portrait_big;
		public static final int portraitSmall = R.drawable.nd_default_portrait;
	}
}
