/*
 * Collects four trimmed text fields from the nd_recharge layout and sends them as one card payment
 * through CardPayRequest. initView must run before any submit, since it binds both the fields and
 * the only click that reaches submit. While the request runs, the submit view is disabled and the
 * load status is on. The callback restores both. On code 0 it toasts and goes back; on any other
 * code it hands the code to ErrorToaster.showError.
 */
package com.nd.commplatform.pay.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.frame.ActionDispatcher;
import com.nd.commplatform.request2.CardPayRequest;
import com.nd.commplatform.res.R;
import com.nd.commplatform.util.ErrorToaster;
import com.nd.commplatform.widget.NdFrameInnerContent;

/**
 * Pages 1121 and 1203: a recharge by prepaid card, with the amount and the card's type, number
 * and password. A recharge the service takes goes back to the page before.
 */
public class RechargeDetailContent extends NdFrameInnerContent {

	/**
	 * All four are bound in initView. submit reads them and would fail on null if it ran before
	 * initView.
	 */
	private EditText feeEdit, cardIdEdit, cardNoEdit, cardPassEdit;
	private View submitButton;

	public RechargeDetailContent(Context context) {
		super(context);
	}

	/**
	 * Each value is trimmed before the check, so a field holding only spaces counts as empty and
	 * is never sent.
	 */
	private void submit() {
		String fee = feeEdit.getText().toString().trim();
		String cardId = cardIdEdit.getText().toString().trim();
		String cardNo = cardNoEdit.getText().toString().trim();
		String cardPass = cardPassEdit.getText().toString().trim();
		// One empty field is enough to stop here with a toast and no request. For example, fee
		// "10" with an empty card password sends nothing.
		if (fee.length() == 0 || cardId.length() == 0 || cardNo.length() == 0
				|| cardPass.length() == 0) {
			ErrorToaster.showToast(getContext(), R.string.nd_fill_all_fields);
			return;
		}
		// Stays disabled until the callback runs, so a second tap cannot start a second card
		// payment while one is pending.
		submitButton.setEnabled(false);
		NdCallbackListener<Object> callback = new NdCallbackListener<Object>() {
			@Override
			public void callback(int code, Object data) {
				// These two run before the code is checked, so the page is usable again after
				// success or failure alike.
				notifyLoadStatus(false);
				submitButton.setEnabled(true);
				if (code == 0) {
					Toast.makeText(getContext(), R.string.nd_recharge_done, Toast.LENGTH_LONG).show();
					ActionDispatcher.goBack(null);
				} else {
					ErrorToaster.showError(getContext(), code);
				}
			}
		};
		add(callback);
		notifyLoadStatus(true);
		// The arguments go as fee, card number, card password, card type id, which is not the
		// order the fields are read above. Keep this order if either side changes.
		new CardPayRequest().submitCardPay(fee, cardNo, cardPass, cardId, getContext(), callback);
	}

	@Override
	protected void _initContent(boolean fresh, int orientation) {
		// Runs on each content init, so no field keeps the focus when the page is shown again.
		clearFocus();
	}

	@Override
	protected void configureFrameView() {
		mTitleBarEnable = true;
		mLeftBtnEnable = true;
		mTitle = getContext().getString(R.string.nd_recharge);
		mIsContentScroll = true;
	}

	@Override
	protected View inflate(LayoutInflater inflater) {
		return inflater.inflate(R.layout.nd_recharge, null);
	}

	@Override
	protected void initView(View root) {
		feeEdit = (EditText) root.findViewById(R.id.nd_recharge_fee);
		cardIdEdit = (EditText) root.findViewById(R.id.nd_recharge_card_id);
		cardNoEdit = (EditText) root.findViewById(R.id.nd_recharge_card_no);
		cardPassEdit = (EditText) root.findViewById(R.id.nd_recharge_card_pass);
		submitButton = root.findViewById(R.id.nd_recharge_submit);
		// The only path into submit in this class.
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
	}
}
