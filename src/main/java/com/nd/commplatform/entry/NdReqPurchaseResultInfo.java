package com.nd.commplatform.entry;

/**
 * Answer to a purchase request: whether the product may be bought, the order serial to pay, or the
 * error code and text.
 */
public class NdReqPurchaseResultInfo {
	private int errCode;
	private String errDesc;
	private boolean canBuy;
	private String orderSerial;

	public int getErrCode() {
		return errCode;
	}

	public void setErrCode(int errCode) {
		this.errCode = errCode;
	}

	public String getErrDesc() {
		return errDesc;
	}

	public void setErrDesc(String errDesc) {
		this.errDesc = errDesc;
	}

	public boolean isCanBuy() {
		return canBuy;
	}

	public void setCanBuy(boolean canBuy) {
		this.canBuy = canBuy;
	}

	public String getOrderSerial() {
		return orderSerial;
	}

	public void setOrderSerial(String orderSerial) {
		this.orderSerial = orderSerial;
	}
}
