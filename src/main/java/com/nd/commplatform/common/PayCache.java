package com.nd.commplatform.common;

import com.nd.commplatform.config.LoginState;
import com.nd.commplatform.entry.NdVirtualCurrencyBalance;

/**
 * What a pay process fetched before the pay pages open: the account balance, the virtual
 * currency balance and the pay configuration.
 */
public class PayCache {

	private static PayCache instance;

	private NdVirtualCurrencyBalance currencyBalance;
	private Object payConfig;

	public static synchronized PayCache getInstance() {
		if (instance == null) {
			instance = new PayCache();
		}
		return instance;
	}

	/**
	 * The balance goes into LoginState.balance, where the pay flow compares it with the price; a
	 * virtual currency balance of an earlier purchase no longer applies.
	 */
	public void setBalance(double b) {
		LoginState.balance = String.valueOf(b);
		currencyBalance = null;
	}

	public void setCurrencyBalance(NdVirtualCurrencyBalance b) {
		currencyBalance = b;
	}

	public NdVirtualCurrencyBalance getCurrencyBalance() {
		return currencyBalance;
	}

	public void setPayConfig(Object payConfig) {
		this.payConfig = payConfig;
	}

	public void clear() {
		LoginState.balance = null;
		currencyBalance = null;
		payConfig = null;
	}
}
