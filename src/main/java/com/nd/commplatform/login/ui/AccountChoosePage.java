/*
 * Shows a plain ListView of account names and logs in the one the user taps. initView builds the
 * adapter, _initContent fills it from queryStringList the first time the page is shown, and a tap
 * passes the chosen name to login(). A successful login reports process steps 1 and 3 with code 0
 * and then closes the login pages through ActionDispatcher.completeLogin. Any failure code is
 * shown as a toast.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.nd.commplatform.CommPlatform;
import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.frame.ActionDispatcher;
import com.nd.commplatform.res.R;
import com.nd.commplatform.util.ErrorToaster;
import com.nd.commplatform.util.ProcessNotifier;
import com.nd.commplatform.widget.NdFrameInnerContent;

import java.util.ArrayList;

/**
 * Page 1008: the accounts used on this device. Choosing one logs it in with its saved password;
 * without one the login form opens.
 */
public class AccountChoosePage extends NdFrameInnerContent {

	private ArrayAdapter<String> accounts;

	public AccountChoosePage(Context context) {
		super(context);
	}

	private void login(String account) {
		NdCallbackListener<Object> callback = new NdCallbackListener<Object>() {
			@Override
			public void callback(int code, Object data) {
				notifyLoadStatus(false);
				if (code == 0) {
					ProcessNotifier.notifyProcess(1, 0);
					ProcessNotifier.notifyProcess(3, 0);
					ActionDispatcher.completeLogin();
				} else {
					ErrorToaster.showError(getContext(), code);
				}
			}
		};
		add(callback);
		// The loading state is shown only when this call returns true, so the callback can clear
		// it later. On false nothing is pending, and the home login page opens instead.
		if (CommPlatform.getInstance().loginAndSaveCredentials(account, true, true, getContext(),
				callback, null)) {
			notifyLoadStatus(true);
		} else {
			LoginPage.openHomePage();
		}
	}

	@Override
	protected void _initContent(boolean fresh, int orientation) {
		// fresh is true only the first time the page is shown, so returning to it from a later
		// page does not query the names or add them again.
		if (fresh) {
			NdCallbackListener<ArrayList<String>> callback = new NdCallbackListener<ArrayList<String>>() {
				@Override
				public void callback(int code, ArrayList<String> names) {
					notifyLoadStatus(false);
					// A success with a null list leaves the list empty and shows no error.
					if (code == 0 && names != null) {
						accounts.addAll(names);
					} else if (code != 0) {
						ErrorToaster.showError(getContext(), code);
					}
				}
			};
			add(callback);
			notifyLoadStatus(true);
			CommPlatform.getInstance().queryStringList(getContext(), callback);
		}
	}

	@Override
	protected void configureFrameView() {
		mTitleBarEnable = true;
		mLeftBtnEnable = true;
		mTitle = getContext().getString(R.string.nd_page_1008);
	}

	@Override
	protected View inflate(LayoutInflater inflater) {
		return new ListView(getContext());
	}

	@Override
	protected void initView(View root) {
		accounts = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1);
		ListView list = (ListView) root;
		list.setAdapter(accounts);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				login(accounts.getItem(position));
			}
		});
	}
}
