/*
 * Extends NdBaseProductInfo with name, category, original and sale prices, checksum, unit and fee
 * info, and sends all of it through a Parcel. writeToParcel first writes the base's product id and
 * description through its getters, then its own fields. createFromParcel must read in exactly that
 * order, and it restores the base values through the base setters.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

public class NdProductInfo extends NdBaseProductInfo {
	/**
	 * 产品名称
	 */
	private String productName;
	/**
	 * 产品相关的类型
	 */
	private String cateId;
	/**
	 * 原价
	 */
	private double orignPrice;
	/**
	 * 售价
	 */
	private double salePrice;
	/**
	 * 更新版本的校验号
	 */
	private String checkSum;
	/**
	 * 单价单位
	 */
	private String unit;
	/**
	 * 计费方式
	 */
	private NdFeeInfo feeInfo;

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getCateId() {
		return cateId;
	}

	public void setCateId(String cateId) {
		this.cateId = cateId;
	}

	public double getOrignPrice() {
		return orignPrice;
	}

	/**
	 * Prices are doubles with no checks, and nothing here relates the original price to the sale
	 * price.
	 */
	public void setOrignPrice(double orignPrice) {
		this.orignPrice = orignPrice;
	}

	public double getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(double salePrice) {
		this.salePrice = salePrice;
	}

	public String getCheckSum() {
		return checkSum;
	}

	public void setCheckSum(String checkSum) {
		this.checkSum = checkSum;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public NdFeeInfo getFeeInfo() {
		return feeInfo;
	}

	public void setFeeInfo(NdFeeInfo feeInfo) {
		this.feeInfo = feeInfo;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The base fields go first, and createFromParcel reads two strings before productName.
		// Adding a base field therefore means changing both methods in step.
		dest.writeString(getProductId());
		dest.writeString(getDesc());
		dest.writeString(productName);
		dest.writeString(cateId);
		dest.writeDouble(orignPrice);
		dest.writeDouble(salePrice);
		dest.writeString(checkSum);
		dest.writeString(unit);
		dest.writeParcelable(feeInfo, 0);
	}

	public static final Parcelable.Creator<NdProductInfo> CREATOR = new Creator<NdProductInfo>() {
		@Override
		public NdProductInfo[] newArray(int size) {
			return new NdProductInfo[size];
		}

		@Override
		public NdProductInfo createFromParcel(Parcel source) {
			NdProductInfo aObject = new NdProductInfo();

			aObject.setProductId(source.readString());
			aObject.setDesc(source.readString());

			aObject.productName = source.readString();
			aObject.cateId = source.readString();
			aObject.orignPrice = source.readDouble();
			aObject.salePrice = source.readDouble();
			aObject.checkSum = source.readString();
			aObject.unit = source.readString();

			// feeInfo is read with NdFeeInfo's class loader so its CREATOR is found; a null fee
			// info comes back as null.
			aObject.feeInfo = source.readParcelable(NdFeeInfo.class
					.getClassLoader());
			return aObject;
		}
	};
}
