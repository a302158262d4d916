/*
 * Wraps the signed-in user's NdMyBaseInfo so it can cross a Parcel. Its only field is written with
 * writeParcelable and read back with that class's loader.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 当前登录的用户信息.
 *
 */
public class NdMyUserInfo implements Parcelable {
	/**
	 * 当前用户的基本信息.
	 */
	private NdMyBaseInfo ndMyBaseInfo;

	public NdMyBaseInfo getNdMyBaseInfo() {
		return ndMyBaseInfo;
	}

	public void setNdMyBaseInfo(NdMyBaseInfo ndMyBaseInfo) {
		this.ndMyBaseInfo = ndMyBaseInfo;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(ndMyBaseInfo, 0);
	}

	public static final Parcelable.Creator<NdMyUserInfo> CREATOR = new Creator<NdMyUserInfo>() {
		@Override
		public NdMyUserInfo[] newArray(int size) {
			return new NdMyUserInfo[size];
		}

		@Override
		public NdMyUserInfo createFromParcel(Parcel source) {
			NdMyUserInfo aObject = new NdMyUserInfo();
			// NdMyBaseInfo's class loader is passed so readParcelable can find its CREATOR; a null
			// field comes back as null.
			aObject.ndMyBaseInfo = source.readParcelable(NdMyBaseInfo.class
					.getClassLoader());
			return aObject;
		}
	};
}
