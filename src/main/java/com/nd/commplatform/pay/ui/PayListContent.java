package com.nd.commplatform.pay.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.nd.commplatform.CommPlatform;
import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.common.PayCache;
import com.nd.commplatform.config.LoginState;
import com.nd.commplatform.dispatch.PayFlow;
import com.nd.commplatform.entry.NdBuyInfo;
import com.nd.commplatform.entry.NdVirtualCurrencyBalance;
import com.nd.commplatform.frame.ActionDispatcher;
import com.nd.commplatform.res.R;
import com.nd.commplatform.util.ErrorToaster;
import com.nd.commplatform.util.ProcessNotifier;
import com.nd.commplatform.widget.NdTitleContent;

/**
 * Pages 1202 and 1302: confirms the purchase started inside the panel (PayFlow's pending one) or
 * the one the pay process opened the panel for (the intent's "productInfo") and pays it from the
 * balance: the virtual currency balance a virtual goods purchase fetched (PayCache), else
 * LoginState.balance. Page 1114, and any of them whose balance falls short of the total, offers a
 * recharge (page 1121) instead. The result goes to the pay slot: 0 when paid, -18003 when the
 * service refused; going back keeps the slot's default.
 */
public class PayListContent extends NdTitleContent {

	private NdBuyInfo buyInfo;
	private boolean enough;

	public PayListContent(Context context) {
		super(context, R.string.nd_page_1202, 0, R.string.nd_pay);
	}

	@Override
	protected void _initContent(boolean fresh, int orientation) {
		if (buyInfo == null) {
			buyInfo = PayFlow.takePendingBuy();
		}
		Intent intent = ActionDispatcher.getCurrentIntent();
		if (buyInfo == null && intent != null) {
			buyInfo = (NdBuyInfo) intent.getParcelableExtra("productInfo");
		}
		if (buyInfo == null) {
			mText.setText(R.string.buyRequestFailed);
			mButton.setEnabled(false);
			return;
		}
		NdVirtualCurrencyBalance currency = PayCache.getInstance().getCurrencyBalance();
		String balance = (currency == null) ? LoginState.balance : String.valueOf(currency.getBalance());
		double total = buyInfo.getProductPrice() * buyInfo.getCount();
		enough = balance == null || Double.parseDouble(balance) >= total;
		String text = getContext().getString(R.string.nd_pay_info, buyInfo.getProductName(),
				buyInfo.getProductPrice(), buyInfo.getCount(), total,
				balance == null ? "" : balance);
		if (!enough) {
			text += "\n" + getContext().getString(R.string.balanceNotEnough);
		}
		mText.setText(text);
		mButton.setText(enough ? R.string.nd_pay : R.string.nd_recharge);
	}

	@Override
	protected void onButton() {
		if (!enough) {
			ActionDispatcher.openPage(1121, null);
			return;
		}
		mButton.setEnabled(false);
		NdCallbackListener<Double> callback = new NdCallbackListener<Double>() {
			@Override
			public void callback(int code, Double balance) {
				notifyLoadStatus(false);
				mButton.setEnabled(true);
				if (code == 0) {
					ProcessNotifier.notifyProcess(2, 0);
					Toast.makeText(getContext(), R.string.paySuccess, Toast.LENGTH_LONG).show();
					ActionDispatcher.goBack(null);
				} else {
					ProcessNotifier.notifyProcess(2, -18003);
					ErrorToaster.showError(getContext(), code);
				}
			}
		};
		add(callback);
		notifyLoadStatus(true);
		CommPlatform.getInstance().createPurchaseOrder(buyInfo, getContext(), callback);
	}
}
