/*
 * Reports whether the client owns a product: its id, an ownership flag, the fee type, optional
 * authorization details, and an error code with text. setErrorCode narrows codes to the four
 * Error_* constants, while setFeeType stores whatever int it gets. The parcel format is id,
 * ownership flag, fee type, error code, error description and auth info, read back in that order.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

public class NdProductOwnershipInfo implements Parcelable {
	/**
	 * 产品的ID
	 */
	private String mProductId;
	/**
	 * 客户端所拥有的产品
	 */
	private boolean mCanUse = false;
	/**
	 * 计费方式
	 */
	private int mFeeType = NdFeeInfo.FEE_TYPE_NONE;
	/**
	 * 授权信息
	 */
	private NdProductAuthInfo mAuthInfo;
	
	
	/**
	 * 错误代码
	 */
	public static final int Error_None = 0;
	/**
	 * Error_None (0) is also the initial mErrorCode, and hasOwnership starts false.
	 */
	public static final int Error_Product_Not_Exist = 1;
	public static final int Error_Product_Not_Own_Or_Expired = 2;
	public static final int Error_Other = 3; // any other code is mapped to 3
	
	private int mErrorCode = Error_None;
	/**
	 * 错误描述信息
	 */
	private String mErrorDesc = "";
	
	public int getFeeType() {
		return mFeeType;
	}

	/**
	 * Unlike NdFeeInfo.setFeeType, this does no masking, so undefined bits are kept as given.
	 */
	public void setFeeType(int feeType) {
		this.mFeeType = feeType;
	}
	
	public NdProductAuthInfo getAuthInfo() {
		return mAuthInfo;
	}

	public void setAuthInfo(NdProductAuthInfo authInfo) {
		this.mAuthInfo = authInfo;
	}
	
	public String getProductId() {
		return mProductId;
	}

	public void setProductId(String productId) {
		this.mProductId = productId;
	}
	
	public boolean hasOwnership() {
		return mCanUse;
	}
	
	public void setOwnership(boolean isOwn) {
		mCanUse = isOwn;
	}

	public int getErrorCode() {
		return mErrorCode;
	}

	public void setErrorCode(int errorCode) {
		// For example, -1 or 7 matches no case and is stored as Error_Other (3), while 0 to 3 are
		// kept as they are.
		switch (errorCode) {
		case Error_None:
		case Error_Product_Not_Exist:
		case Error_Product_Not_Own_Or_Expired:
		case Error_Other:
			mErrorCode = errorCode;
			break;
		default:
			mErrorCode = Error_Other;
			break;
		}
	}

	public String getErrorDesc() {
		return mErrorDesc;
	}

	public void setErrorDesc(String errorReason) {
		this.mErrorDesc = errorReason;
	}
	
    @Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mProductId);
		dest.writeInt(mCanUse ? 1 : 0);
		dest.writeInt(mFeeType);
		dest.writeInt(mErrorCode);
		dest.writeString(mErrorDesc);
		dest.writeParcelable(mAuthInfo, 0);
	}
    
	public static final Parcelable.Creator<NdProductOwnershipInfo> CREATOR = new Creator<NdProductOwnershipInfo>() {
		@Override
		public NdProductOwnershipInfo[] newArray(int size) {
			return new NdProductOwnershipInfo[size];
		}
		
		@Override
		public NdProductOwnershipInfo createFromParcel(Parcel source) {
	        NdProductOwnershipInfo aObject = new NdProductOwnershipInfo();
	        
	        aObject.mProductId = source.readString();
	        aObject.mCanUse = source.readInt() != 0 ? true : false;
	        aObject.mFeeType = source.readInt();
	        // Taken directly from the parcel, so the mapping in setErrorCode is not reapplied.
	        aObject.mErrorCode = source.readInt();
	        aObject.mErrorDesc = source.readString();
	        // Auth info is last in the format and may be null, which readParcelable returns as
	        // null.
	        aObject.mAuthInfo = source.readParcelable(NdProductAuthInfo.class.getClassLoader());
	        return aObject;
		}
	};
}
