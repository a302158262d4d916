/*
 * Holds an icon's id, checksum, optional bitmap, size code and cached flag, and moves all of them
 * through a Parcel. setDimension accepts only the four ICON_DIMENSION_* codes. The parcel round
 * trip writes and reads dimension, id, checksum, bitmap and cached in that order.
 */
package com.nd.commplatform.entry;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class NdIcon implements Parcelable {
	public static final int ICON_DIMENSION_TINY = 0;
	public static final int ICON_DIMENSION_SMALL = 1;
	public static final int ICON_DIMENSION_MIDDLE = 2;
	public static final int ICON_DIMENSION_BIG = 3;
	public static final String CHECKSUM_null = "ffffffffffffffffffffffffffffffff";
	/**
	 * Defaults are SMALL size and cached true until a setter or createFromParcel changes them.
	 */
	private int dimension = ICON_DIMENSION_SMALL;
	private boolean cached = true;

	private String iconId;
	private String checkSum;
	private Bitmap img;

	public boolean isCached() {
		return cached;
	}

	public void setCached(boolean cached) {
		this.cached = cached;
	}

	public NdIcon() {
	}

	public String getId() {
		return iconId;
	}

	public void setId(String iconId) {
		this.iconId = iconId;
	}

	public String getCheckSum() {
		return checkSum;
	}

	public void setCheckSum(String checkSum) {
		this.checkSum = checkSum;
	}

	public Bitmap getImg() {
		return img;
	}

	public void setImg(Bitmap img) {
		this.img = img;
	}

	public int getDimension() {
		return dimension;
	}

	public void setDimension(int dimension) {

		// There is no default branch, so a value outside 0..3 is ignored and the current dimension
		// is kept, which is SMALL for a new icon.
		switch (dimension) {
		case ICON_DIMENSION_TINY:
		case ICON_DIMENSION_SMALL:
		case ICON_DIMENSION_MIDDLE:
		case ICON_DIMENSION_BIG:
			this.dimension = dimension;
			break;
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(dimension);
		dest.writeString(iconId);
		dest.writeString(checkSum);
		// Bitmap is itself Parcelable, so the image pixels travel in the parcel; a null image is
		// written and read back as null.
		dest.writeParcelable(img, 0);
		dest.writeInt(cached ? 1 : 0);
	}

	public static final Parcelable.Creator<NdIcon> CREATOR = new Creator<NdIcon>() {
		@Override
		public NdIcon[] newArray(int size) {
			return new NdIcon[size];
		}

		@Override
		public NdIcon createFromParcel(Parcel source) {
			NdIcon aObject = new NdIcon();

			// Assigned straight from the parcel, so setDimension's range check does not apply
			// here.
			aObject.dimension = source.readInt();
			aObject.iconId = source.readString();
			aObject.checkSum = source.readString();
			aObject.img = source.readParcelable(Bitmap.class.getClassLoader());
			aObject.cached = source.readInt() != 0 ? true : false;
			return aObject;
		}

	};
}
