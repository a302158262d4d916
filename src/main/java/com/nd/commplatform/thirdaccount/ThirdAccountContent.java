/*
 * Builds the third-party account settings screen, with an auto-login toggle, a permission row, a
 * row for third-party platforms and a phone-binding row. It loads data through CommPlatform
 * callbacks. Bound accounts are fetched first, and only a successful result triggers the
 * platform-list fetch. The two lists are cached in fields, so a later refresh redraws from the
 * cache instead of fetching again. All four rows share one click handler that dispatches actions
 * or opens binding pages.
 */
package com.nd.commplatform.thirdaccount;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.commplatform.util.ErrorToaster;
import com.nd.commplatform.CommPlatform;
import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.frame.ActionDispatcher;
import com.nd.commplatform.frame.Params;
import com.nd.commplatform.bindphone.BindPhone;
import com.nd.commplatform.account.ui.PhoneBindContent;
import com.nd.commplatform.account.ui.ResetPasswordContent;
import com.nd.commplatform.entry.NdIcon;
import com.nd.commplatform.entry.NdPermission;
import com.nd.commplatform.entry.NdThirdAccountTypeInfo;
import com.nd.commplatform.entry.NdThirdPartyPlatform;
import com.nd.commplatform.res.NdRes;
import com.nd.commplatform.widget.NdFrameInnerContent;

import java.util.List;
import java.util.Vector;

public class ThirdAccountContent extends NdFrameInnerContent {
	// 任务ID
	private static final int TASK_BOUND_ACCOUNTS = 1;
	/**
	 * Each task ID is passed to add together with a callback, and some callbacks later pass the
	 * same ID to remove.
	 */
	private static final int TASK_PLATFORMS = 2;
	private static final int TASK_PERMISSION = 4;
	private static final int TASK_ICON = 3;
	
	// 控件
	protected TextView headerText;
	protected CheckBox toggleCheckBox;
	protected TextView permissionText;
	protected View permissionRow;
	protected TextView detailText;
	protected View platformListRow;
	protected View accountCenterRow;
	private ImageView platformIcon;
	private TextView platformSummaryText;
	private TextView statusText;
	
	// 数据
	private List<NdThirdAccountTypeInfo> boundAccounts;
	/**
	 * Both lists are null until loaded. On a failed load they become empty Vectors, so the
	 * non-null checks in _initContent treat them as loaded but empty and do not refetch.
	 */
	private List<NdThirdPartyPlatform> platforms;
	
	/**
	 * A single listener serves all four rows and tells them apart by comparing the clicked view's
	 * reference.
	 */
	private class ClickHandler implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (v == toggleCheckBox) {
				boolean toggle = toggleCheckBox.isChecked();
				// The click has already flipped the checkbox, so isChecked is the new state and is
				// saved at once.
				CommPlatform.getInstance().setAutoLogin(toggle, getContext());
			} else if (v == permissionRow) {
				if (CommPlatform.getInstance().isEnableFeature()) {
					ActionDispatcher.dispatch(1109, null);
				} else {
					ActionDispatcher.dispatch(1117, null);
				}
			} else if (v == platformListRow) {
				// This requires both lists to be loaded and at least one platform. An empty
				// boundAccounts is allowed, but an empty or missing platform list makes the click
				// do nothing.
				if (boundAccounts == null || platforms == null || platforms.size() == 0) {
					return;
				}
				
				// Both cached lists travel together in the params under the keys "list" and
				// "binded".
				Params params = new Params(4003);
				params.put("list", platforms);
				params.put("binded", boundAccounts);
				ActionDispatcher.dispatch(1115, params);
			} else if (v == accountCenterRow) {
				// A bound phone leads to the login reset flow, and an unbound one leads to the
				// bind page.
				if (BindPhone.isPhoneBound()) {
					ResetPasswordContent.openLogin();
				} else {
					PhoneBindContent.openBindPhonePage();
				}
			}
		}
		
	}

	public ThirdAccountContent(Context context) {
		super(context);
	}
	
	/**
	 * Only the list's emptiness is checked: with three platforms, for example, the row is shown
	 * with the default avatar and a fixed summary, not with per-platform data.
	 */
	private void refreshPlatformRow(List<NdThirdPartyPlatform> platforms) {
		if (platforms == null || platforms.size() == 0) {
			platformListRow.setVisibility(View.GONE);
			return;
		}
		
		platformListRow.setVisibility(View.VISIBLE);
		
		// 显示默认图
		platformIcon.setImageResource(NdRes.drawable.nd_list_item_avatar_default);
		platformSummaryText.setText(NdRes.string.third_platform_summary);
	}

	private void loadPlatformIcon(NdThirdPartyPlatform platform) {
		NdCallbackListener<NdIcon> iconCallback = new NdCallbackListener<NdIcon>() {
			@Override
			public void callback(int innerCode, NdIcon data) {
				// The bitmap replaces the default avatar only on success with a non-null image, so
				// on any failure the default stays.
				if (innerCode == 0 && data != null && data.getImg() != null) {
					platformIcon.setImageBitmap(data.getImg());
				}
			}
		};
		
		add(TASK_ICON, iconCallback, true);
		CommPlatform.getInstance().downloadThirdPlatformIcon(platform.getType(), platform.getCheckSum(), getContext(), iconCallback);
	}
	
	private void unbindAccount(String value, String type) {
		NdCallbackListener<String> callback = new NdCallbackListener<String>() {
			@Override
			public void callback(int innerCode, String data) {
				notifyLoadStatus(false);
				
				if(innerCode == 0) {
					// Only the first account whose type equals the integer parsed from data is
					// removed. A non-numeric data string makes Integer.valueOf throw
					// NumberFormatException.
					for (NdThirdAccountTypeInfo info : boundAccounts) {
						if (info.getAccountType() == Integer.valueOf(data).intValue()) {
						    // The break stops iteration right after remove, because continuing the
						    // for-each over the modified list would hit the fail-fast iterator.
						    boundAccounts.remove(info);
						    break;
						}
					}
					
					refreshPlatformRow(platforms);
				}else{
					ErrorToaster.showError(getContext(), innerCode);
				}	
			}
		};
		add(callback);
		notifyLoadStatus(false);
		CommPlatform.getInstance().queryThirdPartyValue(getContext(), value, type, callback);
		notifyLoadStatus(true);
	}
	
	/**
	 * This is the first step of the load chain. Its success callback calls loadPlatforms, so
	 * platforms are requested only after bound accounts arrive.
	 */
	private void loadBoundAccounts() {
		NdCallbackListener<List<NdThirdAccountTypeInfo>> callback = new NdCallbackListener<List<NdThirdAccountTypeInfo>>() {
			@Override
			public void callback(int innerCode, List<NdThirdAccountTypeInfo> data) {
				notifyLoadStatus(false);
				
				if (innerCode == 0) {
					// A null result is turned into an empty Vector so that boundAccounts being
					// non-null always means the accounts were loaded.
					boundAccounts = (data == null) ? new Vector<NdThirdAccountTypeInfo>() : data;
					loadPlatforms();
				} else {
					boundAccounts = new Vector<NdThirdAccountTypeInfo>();
					platforms = new Vector<NdThirdPartyPlatform>();
					ErrorToaster.showError(getContext(), innerCode);
				}
			}
		};
		notifyLoadStatus(false);
		add(TASK_BOUND_ACCOUNTS, callback, true);
		notifyLoadStatus(true);
		CommPlatform.getInstance().listThirdAccountTypes(getContext(), callback);
	}
	
	/**
	 * The permission layout is hidden in initView and shown by this callback whatever the result.
	 * The text comes from isEnableFeature, not from the returned NdPermission.
	 */
	private void loadPermission(){
		NdCallbackListener<NdPermission> callback = new NdCallbackListener<NdPermission>(){
			@Override
			public void callback(int innerCode, NdPermission perm) {
				remove(TASK_PERMISSION);
				findViewById(NdRes.id.permission_layout).setVisibility(View.VISIBLE);
				
				if(innerCode == 0) {
					if (CommPlatform.getInstance().isEnableFeature()) {
						permissionText.setText(NdRes.string.permission_enabled);
					} else {
						permissionText.setText(NdRes.string.permission_disabled);
					}					
				} else {
					ErrorToaster.showError(getContext(), innerCode);
				}
			}
		};
		
		add(TASK_PERMISSION, callback, true);
		CommPlatform.getInstance().queryPermissionOnly(getContext(), callback);
		
	}
	
	
	private void loadPlatforms() {
		NdCallbackListener<List<NdThirdPartyPlatform>> callback = new NdCallbackListener<List<NdThirdPartyPlatform>>() {
			@Override
			public void callback(int innerCode,
					List<NdThirdPartyPlatform> data) {
				notifyLoadStatus(false);
				remove(TASK_PLATFORMS);
				
				if (innerCode == 0) {
					// A successful but null result leaves platforms null, so refreshPlatformRow
					// hides the row and the next forced refresh loads the lists again.
					platforms = data;
					refreshPlatformRow(platforms);
				} else {
					platforms = new Vector<NdThirdPartyPlatform>();
					ErrorToaster.showError(getContext(), innerCode);
				}
			}
		};
		
		
		notifyLoadStatus(false);
		add(TASK_PLATFORMS, callback, true);
		notifyLoadStatus(true);
		CommPlatform.getInstance().listThirdPartyPlatforms(getContext(), callback);
	}

	/**
	 * With blForceFresh, permission is always refetched and the lists only when either is missing.
	 * Without it, the permission text and platform row come from current state with no requests.
	 */
	@Override
	protected void _initContent(boolean blForceFresh, int arg1) {
		// auto-toggle
		toggleCheckBox.setChecked(CommPlatform.getInstance().isAutoLoginEnabled(getContext()));
		
		// 第三方账号
		if (blForceFresh) {
			// 权限
			loadPermission();
			// 第三方账号和平台列表
			if (platforms != null && boundAccounts != null) {
				refreshPlatformRow(platforms);
			} else {
				loadBoundAccounts();
			}
		} else {
			// 设置权限
			if (CommPlatform.getInstance().isEnableFeature()) {
				permissionText.setText(NdRes.string.permission_enabled);
			} else {
				permissionText.setText(NdRes.string.permission_disabled);
			}
			// 第三方账号
			if (platforms != null && boundAccounts != null) {
				refreshPlatformRow(platforms);				
			}
		}
		
		// The loading indicator is switched on before the bind check and cleared in its completion
		// callback.
		notifyLoadStatus(true);
		BindPhone.bindPhoneOnce(getContext(), new BindPhone.CompletionCallback() {
			@Override
			public void onComplete() {
				notifyLoadStatus(false);
				// Traced: bound with an invalid state gives the bound texts. Bound with a valid
				// state, or unbound, gives the unbound status, and the detail is verified when the
				// state is valid and unbound-detail otherwise.
				if (BindPhone.isPhoneBound() && !BindPhone.isBindStateValid()) {
					statusText.setText(NdRes.string.bind_status_bound);
					detailText.setText(NdRes.string.bind_detail_bound);
				}else{
					statusText.setText(NdRes.string.bind_status_unbound);
					if (!BindPhone.isBindStateValid()) {
						detailText.setText(NdRes.string.bind_detail_unbound);
					}else{
						detailText.setText(NdRes.string.bind_detail_verified);
					}
				}
			}//end onComplete()
		});
		
	}

	@Override
	protected void configureFrameView() {
		// The frame shows a title bar with only the left button, no right button or bottom bar,
		// and scrollable content.
		mTitleBarEnable = true;
		mLeftBtnEnable = true;
		mTitle = getContext().getString(NdRes.string.third_account_title);
		mRightBtnEnable = false;
		mRightBtnTxt = null;
		mRightAction = null;
		mIsBottomBarEnable = false;
		mIsContentScroll = true;
	}

	@Override
	protected View inflate(LayoutInflater inflater) {
		// The layout is inflated with no parent, so the frame can attach it.
		return inflater.inflate(NdRes.layout.third_account_content, null);
	}

	@Override
	protected void initView(View contentView) {
		// _initContent, the refresh methods and the click handler all dereference these view
		// fields, so they are null until this method has run.
		ClickHandler clickHandler = new ClickHandler();
		
		headerText = (TextView) contentView.findViewById(NdRes.id.account_header);
		
		toggleCheckBox = (CheckBox) contentView.findViewById(NdRes.id.auto_login_checkbox);
		toggleCheckBox.setOnClickListener(clickHandler);
	
		permissionRow = contentView.findViewById(NdRes.id.permission_row);
		permissionRow.setOnClickListener(clickHandler);
		permissionText = (TextView) contentView.findViewById(NdRes.id.permission_text);
		
		platformListRow = contentView.findViewById(NdRes.id.platform_list_row);
		platformListRow.setOnClickListener(clickHandler);
		platformIcon = (ImageView) contentView.findViewById(NdRes.id.platform_icon);
		platformSummaryText = (TextView) contentView.findViewById(NdRes.id.platform_summary);
		
		accountCenterRow = contentView.findViewById(NdRes.id.account_center_row);
		accountCenterRow.setOnClickListener(clickHandler);
		detailText = (TextView) contentView.findViewById(NdRes.id.bind_detail);
		statusText = (TextView) contentView.findViewById(NdRes.id.bind_status);
		
		// The header text is formatted with the account logged in.
		headerText.setText(
				getContext().getString(NdRes.string.account_header_format, CommPlatform.getInstance().getSessionToken()));
		// The permission section stays hidden until loadPermission's callback reveals it.
		contentView.findViewById(NdRes.id.permission_layout).setVisibility(View.GONE);
	}

}
