package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user's details as the user-info query answers them; it carries no field that the code reads.
 */
public class NdUserInfo implements Parcelable {

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

	public static final Parcelable.Creator<NdUserInfo> CREATOR = new Creator<NdUserInfo>() {
		@Override
		public NdUserInfo[] newArray(int size) {
			return new NdUserInfo[size];
		}

		@Override
		public NdUserInfo createFromParcel(Parcel source) {
			return new NdUserInfo();
		}
	};
}
