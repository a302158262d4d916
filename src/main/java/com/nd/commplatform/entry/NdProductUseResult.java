/*
 * Reports the outcome of using or buying a product: a success flag, an error description, a
 * FEE_TYPE_* bit set and authorization details. setFeeType keeps only the three known NdFeeInfo
 * flag bits. The parcel format is success as 1 or 0, error text, fee type, then auth info.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 次卡购买失败：
 * 描述失败详情
 *
 */
public class NdProductUseResult implements Parcelable {
	/**
	 * 购买操作是否成功
	 */
	private boolean canUse;
	/**
	 * 失败详细信息
	 */
	private NdProductAuthInfo productAuthInfo;
	/**
	 * 错误描述信息
	 */
	private String errDesc;
	/**
	 * 计费方式
	 */
	private int feeType = NdFeeInfo.FEE_TYPE_NONE;

	/**
	 * 获取购买是否成功
	 *
	 * @return 购买是否成功
	 */
	public boolean isSuccess() {
		return canUse;
	}
	
	/**
	 * 设置购买是否成功
	 */
	public void setSuccess(boolean isSuccess) {
		this.canUse = isSuccess;
	}

	/**
	 * 在isSuccess()为false的情况下，获取错误描述.
	 * @return 错误描述
	 *
	 */
	public String getErrDesc() {
		return errDesc;
	}
	
	/**
	 * 设置购买的错误描述
	 * @hide
	 */
	public void setErrDesc(String errDesc) {
		this.errDesc = errDesc;
	}
	
	public int getFeeType() {
		return feeType;
	}
			
	public void setFeeType(int feeType) {
		// Applies the same masking as NdFeeInfo.setFeeType. For example, 5 keeps NON_CONSUMABLE
		// and CONSUMABLE (1|4 = 5), while 16 has no known bit and becomes FEE_TYPE_NONE.
		int regType = NdFeeInfo.FEE_TYPE_NONE;
		if ((feeType & NdFeeInfo.FEE_TYPE_NON_CONSUMABLE) != NdFeeInfo.FEE_TYPE_NONE) {
			regType |= NdFeeInfo.FEE_TYPE_NON_CONSUMABLE;
		}
		if ((feeType & NdFeeInfo.FEE_TYPE_SUBSCRIBE) != NdFeeInfo.FEE_TYPE_NONE) {
			regType |= NdFeeInfo.FEE_TYPE_SUBSCRIBE;
		}
		if ((feeType & NdFeeInfo.FEE_TYPE_CONSUMABLE) != NdFeeInfo.FEE_TYPE_NONE) {
			regType |= NdFeeInfo.FEE_TYPE_CONSUMABLE;
		}
		this.feeType = regType;
	}

	/**
	 * 在isSuccess()为false的情况下，获取失败详情.
	 * @return 失败详情
	 *
	 */
	public NdProductAuthInfo getProductAuthInfo() {
		return productAuthInfo;
	}

	/**
	 * @hide
	 */
	public void setProductAuthInfo(NdProductAuthInfo productAuthInfo) {
		this.productAuthInfo = productAuthInfo;
	}

    @Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// createFromParcel reads these four values in exactly this order; reordering the writes
		// breaks the read of every later field.
		dest.writeInt(canUse ? 1 : 0);
		dest.writeString(errDesc);
		dest.writeInt(feeType);
		dest.writeParcelable(productAuthInfo, 0);
	}

	public static final Parcelable.Creator<NdProductUseResult> CREATOR = new Creator<NdProductUseResult>() {
		@Override
		public NdProductUseResult[] newArray(int size) {
			return new NdProductUseResult[size];
		}

		@Override
		public NdProductUseResult createFromParcel(Parcel source) {
			NdProductUseResult aObject = new NdProductUseResult();

			aObject.canUse = source.readInt() != 0 ? true : false;
			aObject.errDesc = source.readString();
			// Read as it is, so setFeeType's masking is not applied to the incoming value.
			aObject.feeType = source.readInt();
			// productAuthInfo may be null, and readParcelable restores a written null as null.
			aObject.productAuthInfo = source.readParcelable(NdProductAuthInfo.class.getClassLoader());
			return aObject;
		}
	};
}
