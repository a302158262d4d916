package com.nd.commplatform.entry;

/**
 * Answer to a payment in the app's own currency: error code 0 = paid, 11 = balance not enough.
 */
public class NdVirtualPayResult {
	private int errorCode;
	private String errDesc;

	public NdVirtualPayResult(int errorCode, String errDesc) {
		this.errorCode = errorCode;
		this.errDesc = errDesc;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrDesc() {
		return errDesc;
	}
}
