/*
 * Carries the authorization state of an owned product: a remaining-use count, start and end times
 * kept as strings, and whether it applies to this device. Parcelling writes remainCnt, startTime
 * and endTime, then the device flag as 1 or 0, and createFromParcel reads them in the same order.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

public class NdProductAuthInfo implements Parcelable {
	/**
	 * 次卡类型： 该商品的可使用次数.
	 */
	private int remainCnt;
	/**
	 * 包月、包天类型： 该商品的授权起始时间.
	 */
	private String startTime;
	/**
	 * 包月、包天类型： 该商品授权的结束时间.
	 */
	private String endTime;
	
	/**
	 * 该授权信息是否可用于当前设备.
	 * 
	 * 详见 {@link NdFeeInfo#isUsableOnlyOnPurchasedDevice()}
	 */
	private boolean mUsableOnCurrentDevice = true;
	
	/**
	 * Starts as true on a new object; only setUsableOnCurrentDevice or unparcelling changes it.
	 */
	public boolean isUsableOnCurrentDevice() {
		return mUsableOnCurrentDevice;
	}

	public void setUsableOnCurrentDevice(boolean usableOnCurrentDevice) {
		mUsableOnCurrentDevice = usableOnCurrentDevice;
	}

	public int getRemainCnt() {
		return remainCnt;
	}

	public void setRemainCnt(int remainCnt) {
		this.remainCnt = remainCnt;
	}

	public String getStartTime() {
		return startTime;
	}

	/**
	 * Times are stored as given, with no parsing or format check here.
	 */
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	
    @Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(remainCnt);
		dest.writeString(startTime);
		dest.writeString(endTime);
		dest.writeInt(mUsableOnCurrentDevice ? 1 : 0);
	}
    
	public static final Parcelable.Creator<NdProductAuthInfo> CREATOR = new Creator<NdProductAuthInfo>() {
		@Override
		public NdProductAuthInfo[] newArray(int size) {
			return new NdProductAuthInfo[size];
		}
		
		@Override
		public NdProductAuthInfo createFromParcel(Parcel source) {
	        NdProductAuthInfo aObject = new NdProductAuthInfo();
	        
	        aObject.remainCnt = source.readInt();
	        aObject.startTime = source.readString();
	        aObject.endTime = source.readString();
	        // Any nonzero int reads as true, matching the 1 written for true.
	        aObject.mUsableOnCurrentDevice = source.readInt() != 0 ? true : false;
	        return aObject;
		}
	};
}
