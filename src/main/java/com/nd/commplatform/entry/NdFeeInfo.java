/*
 * Describes how a product is charged: a currency type, a device-restriction flag, a bit set of
 * FEE_TYPE_* flags, and optional consumer and subscribe detail objects. It is Parcelable, so
 * writeToParcel and CREATOR.createFromParcel must write and read the five fields in the same
 * order. setFeeType keeps only the three known flag bits, while unparcelling assigns the stored
 * int as it is.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

public class NdFeeInfo implements Parcelable {
	public static final int FEE_TYPE_NONE = 0x0;
	public static final int FEE_TYPE_NON_CONSUMABLE = 1 << 0;
	public static final int FEE_TYPE_SUBSCRIBE = 1 << 1;
	public static final int FEE_TYPE_CONSUMABLE = 1 << 2;
	/**
	 * 币种类型
	 */
	private NdVirtualCurrency.NdVirtualCurrencyType virtualCurrencyType = NdVirtualCurrency.NdVirtualCurrencyType.BEAN91;

	/**
	 * 是否限制使用在购买的设备上
	 */
	private boolean limited = false;
	
	/**
	 * 计费类型, 由FEE_TYPE_*;
	 */
	private int feeType = FEE_TYPE_NONE;

	/**
	 * Detail objects for consumable and subscription charging. Either may be null, and
	 * writeParcelable and readParcelable carry a null through as null.
	 */
	private NdFeeInfoConsumer feeInfoConsumer;
	private NdFeeInfoSubscribe feeInfoSubscribe;

	public NdVirtualCurrency.NdVirtualCurrencyType getCurrencyType() {
		return virtualCurrencyType;
	}

	public void setVirtualCurrencyType(
			NdVirtualCurrency.NdVirtualCurrencyType virtualCurrencyType) {
		this.virtualCurrencyType = virtualCurrencyType;
	}

	public boolean isUsableOnlyOnPurchasedDevice() {
		return limited;
	}

	public void setUsableOnlyOnPurchasedDevice(boolean usableOnlyOnPurchasedDevice) {
		this.limited = usableOnlyOnPurchasedDevice;
	}

	public int getFeeType() {
		return feeType;
	}
		
	/**
	 * Copies each known flag bit into regType and drops every other bit. For example, 11 (8+2+1)
	 * becomes 3, which is NON_CONSUMABLE plus SUBSCRIBE, and 8 alone becomes FEE_TYPE_NONE.
	 */
	public void setFeeType(int feeType) {
		int regType = FEE_TYPE_NONE;
		if ((feeType & FEE_TYPE_NON_CONSUMABLE) != FEE_TYPE_NONE) {
			regType |= FEE_TYPE_NON_CONSUMABLE;
		}
		if ((feeType & FEE_TYPE_SUBSCRIBE) != FEE_TYPE_NONE) {
			regType |= FEE_TYPE_SUBSCRIBE;
		}
		if ((feeType & FEE_TYPE_CONSUMABLE) != FEE_TYPE_NONE) {
			regType |= FEE_TYPE_CONSUMABLE;
		}
		this.feeType = regType;
	}

	public NdFeeInfoConsumer getFeeInfoConsumer() {
        return feeInfoConsumer;
    }

    public void setFeeInfoConsumer(NdFeeInfoConsumer feeInfoConsumer) {
        this.feeInfoConsumer = feeInfoConsumer;
    }

    public NdFeeInfoSubscribe getFeeInfoSubscribe() {
        return feeInfoSubscribe;
    }

    public void setFeeInfoSubscribe(NdFeeInfoSubscribe feeInfoSubscribe) {
        this.feeInfoSubscribe = feeInfoSubscribe;
    }

    @Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This field order is the wire format: currency, limited as 1 or 0, consumer, subscribe,
		// feeType. Reordering one side without the other makes createFromParcel read the wrong
		// types.
		dest.writeSerializable(virtualCurrencyType);
		dest.writeInt(limited ? 1 : 0);
		dest.writeParcelable(feeInfoConsumer, 0);
		dest.writeParcelable(feeInfoSubscribe, 0);
		dest.writeInt(feeType);
	}

	public static final Parcelable.Creator<NdFeeInfo> CREATOR = new Creator<NdFeeInfo>() {
		@Override
		public NdFeeInfo[] newArray(int size) {
			return new NdFeeInfo[size];
		}

		@Override
		public NdFeeInfo createFromParcel(Parcel source) {
			NdFeeInfo aObject = new NdFeeInfo();

			// The currency enum travels as a Serializable, so the cast back is needed; a null
			// currency stays null rather than returning to BEAN91.
			aObject.virtualCurrencyType = (NdVirtualCurrency.NdVirtualCurrencyType) source
					.readSerializable();
			aObject.limited = source.readInt() != 0;
			aObject.feeInfoConsumer = source.readParcelable(NdFeeInfoConsumer.class.getClassLoader());
	        aObject.feeInfoSubscribe = source.readParcelable(NdFeeInfoSubscribe.class.getClassLoader());
			// Assigned directly, so setFeeType's masking is not reapplied to the value read.
			aObject.feeType = source.readInt();
			return aObject;
		}
	};
}
