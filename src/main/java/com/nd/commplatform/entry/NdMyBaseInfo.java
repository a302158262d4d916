/*
 * Filled through setters and passed between components as a Parcelable. writeToParcel and
 * createFromParcel handle uin, nickname and checksum in that order, so both must change together.
 * The class has no getters, so these values are read only by its own parcel code.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 当前用户的基本信息: uin, nickname and portrait checksum.
 */
public class NdMyBaseInfo implements Parcelable {
	private String uin;
	private String nickName;
	private String checkSum;

	public void setUin(String uin) {
		this.uin = uin;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setCheckSum(String checkSum) {
		this.checkSum = checkSum;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(uin);
		dest.writeString(nickName);
		dest.writeString(checkSum);
	}

	public static final Parcelable.Creator<NdMyBaseInfo> CREATOR = new Creator<NdMyBaseInfo>() {
		@Override
		public NdMyBaseInfo[] newArray(int size) {
			return new NdMyBaseInfo[size];
		}

		@Override
		public NdMyBaseInfo createFromParcel(Parcel source) {
			// Reads the three strings in the order they were written; a null written by
			// writeString comes back as null.
			NdMyBaseInfo aObject = new NdMyBaseInfo();
			aObject.uin = source.readString();
			aObject.nickName = source.readString();
			aObject.checkSum = source.readString();
			return aObject;
		}
	};
}
