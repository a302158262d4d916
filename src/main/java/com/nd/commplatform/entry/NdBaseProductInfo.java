package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Id and description of a product; NdProductInfo adds the rest and parcels both.
 */
public class NdBaseProductInfo implements Parcelable {
	/**
	 * 产品ID
	 */
	private String productId;
	/**
	 * 产品描述
	 */
	private String desc;

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(productId);
		dest.writeString(desc);
	}
}
