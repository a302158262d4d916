/*
 * Groups R ids into nested classes named string, id, layout and drawable, so callers write
 * NdRes.string.x and get the same value as R.string.x. Each field keeps its R name unchanged.
 */
package com.nd.commplatform.res;

/**
 * The account centre's resources, under the names of R (which aapt generates from src/main/res).
 */
public class NdRes {

	/**
	 * Every field copies the R.string field of the same name. Adding a field here needs that
	 * string in R first, or this class stops compiling.
	 */
	public static final class string {
		public static final int account_header_format = R.string.account_header_format;
		public static final int bind_detail_bound = R.string.bind_detail_bound;
		public static final int bind_detail_unbound = R.string.bind_detail_unbound;
		public static final int bind_detail_verified = R.string.bind_detail_verified;
		public static final int bind_status_bound = R.string.bind_status_bound;
		public static final int bind_status_unbound = R.string.bind_status_unbound;
		public static final int permission_disabled = R.string.permission_disabled;
		public static final int permission_enabled = R.string.permission_enabled;
		public static final int third_account_title = R.string.third_account_title;
		public static final int third_platform_summary = R.string.third_platform_summary;
	}

	/**
	 * View ids, each equal to the R.id field of the same name. A lookup with one of these finds a
	 * view only in a layout that declares that id.
	 */
	public static final class id {
		public static final int account_center_row = R.id.account_center_row;
		public static final int account_header = R.id.account_header;
		public static final int auto_login_checkbox = R.id.auto_login_checkbox;
		public static final int bind_detail = R.id.bind_detail;
		public static final int bind_status = R.id.bind_status;
		public static final int permission_layout = R.id.permission_layout;
		public static final int permission_row = R.id.permission_row;
		public static final int permission_text = R.id.permission_text;
		public static final int platform_icon = R.id.platform_icon;
		public static final int platform_list_row = R.id.platform_list_row;
		public static final int platform_summary = R.id.platform_summary;
	}

	/**
	 * Holds one layout, third_account_content, copied from R.layout under the same name.
	 */
	public static final class layout {
		public static final int third_account_content = R.layout.third_account_content;
	}

	/**
	 * The one drawable here keeps its R name, unlike the renamed drawables in Resources2.
	 */
	public static final class drawable {
		public static final int nd_list_item_avatar_default = R.drawable.nd_list_item_avatar_default;
	}
}
