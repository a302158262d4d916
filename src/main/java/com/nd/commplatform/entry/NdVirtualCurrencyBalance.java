/*
 * Pairs a currency with an amount. Both are set once in the constructor, and no setter changes
 * them afterwards.
 */
package com.nd.commplatform.entry;

/**
 * The balance of an account in its currency.
 */
public class NdVirtualCurrencyBalance {
	private NdVirtualCurrency currency;
	private double balance;

	public NdVirtualCurrencyBalance(NdVirtualCurrency currency, double balance) {
		this.currency = currency;
		this.balance = balance;
	}

	public NdVirtualCurrency getCurrency() {
		return currency;
	}

	public double getBalance() {
		return balance;
	}
}
