/*
 * A mutable order bean, filled through setters and passed between Android components as a
 * Parcelable. writeToParcel writes the seven fields, and CREATOR.createFromParcel reads them back
 * by direct field access in the same order: serial, product id, name, sale price, original price,
 * count, description. Adding or reordering a field means changing both methods together, or each
 * later read will take another field's bytes.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One order the app asks the SDK to pay: its serial, the product, the price and the count.
 */
public class NdBuyInfo implements Parcelable {
	/**
	 * 订单号
	 */
	private String serial;
	private String productId;
	private String productName;
	/**
	 * 售价
	 */
	private double productPrice;
	/**
	 * 原价
	 */
	private double productOrginalPrice;
	private int count;
	private String description;

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public double getProductPrice() {
		return productPrice;
	}

	public void setProductPrice(double productPrice) {
		this.productPrice = productPrice;
	}

	public double getProductOrginalPrice() {
		return productOrginalPrice;
	}

	public void setProductOrginalPrice(double productOrginalPrice) {
		this.productOrginalPrice = productOrginalPrice;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * The callers spell it this way.
	 */
	public void setDesription(String description) {
		this.description = description;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Both prices are written as doubles and the count as an int, so the reader must use
	 * readDouble twice and then readInt at the same positions.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// createFromParcel reads the fields back in this order.
		dest.writeString(serial);
		dest.writeString(productId);
		dest.writeString(productName);
		dest.writeDouble(productPrice);
		dest.writeDouble(productOrginalPrice);
		dest.writeInt(count);
		dest.writeString(description);
	}

	/**
	 * Rebuilds an NdBuyInfo from a parcel; newArray only allocates an array of the requested size
	 * whose slots are all null.
	 */
	public static final Parcelable.Creator<NdBuyInfo> CREATOR = new Creator<NdBuyInfo>() {
		@Override
		public NdBuyInfo[] newArray(int size) {
			return new NdBuyInfo[size];
		}

		@Override
		public NdBuyInfo createFromParcel(Parcel source) {
			// Fields are assigned directly on a new instance, so unparcelling does not go through
			// the setters.
			NdBuyInfo aObject = new NdBuyInfo();
			aObject.serial = source.readString();
			aObject.productId = source.readString();
			aObject.productName = source.readString();
			aObject.productPrice = source.readDouble();
			aObject.productOrginalPrice = source.readDouble();
			// The count sits between the prices and the description, matching the int slot in
			// writeToParcel.
			aObject.count = source.readInt();
			aObject.description = source.readString();
			return aObject;
		}
	};
}
