/*
 * A write-only result bean: each of the six fields has a setter and none has a getter.
 */
package com.nd.commplatform.entry;

/**
 * 支付结果: the order serial, whether it is paid, and the goods it bought.
 */
public class NdPayResultInfo {
	private String orderSerial;
	private boolean success;
	/**
	 * The goods count is a double here, unlike the int count of NdBuyInfo.
	 */
	private double goodsCount;
	private String goodsId;
	private String goodsName;
	private String payDescription;

	public void setOrderSerial(String orderSerial) {
		this.orderSerial = orderSerial;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public void setGoodsCount(double goodsCount) {
		this.goodsCount = goodsCount;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public void setPayDescription(String payDescription) {
		this.payDescription = payDescription;
	}
}
