/*
 * Wraps a single NdUserInfo so it can be passed through a Parcel; writeToParcel and
 * createFromParcel handle only that one nested object.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

public class NdMyUserInfoDetail implements Parcelable{
	private NdUserInfo userInfo;

	public NdUserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(NdUserInfo userInfo) {
		this.userInfo = userInfo;
	}
	
    @Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(userInfo, 0);
	}

	public static final Parcelable.Creator<NdMyUserInfoDetail> CREATOR = new Creator<NdMyUserInfoDetail>() {
		@Override
		public NdMyUserInfoDetail[] newArray(int size) {
			return new NdMyUserInfoDetail[size];
		}

		@Override
		public NdMyUserInfoDetail createFromParcel(Parcel source) {
			NdMyUserInfoDetail aObject = new NdMyUserInfoDetail();
	        // Uses NdUserInfo's class loader to locate its CREATOR; a null userInfo is written and
	        // restored as null.
	        aObject.userInfo = source.readParcelable(NdUserInfo.class.getClassLoader());
			return aObject;
		}
	};
}
