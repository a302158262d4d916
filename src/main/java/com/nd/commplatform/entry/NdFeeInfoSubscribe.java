/*
 * Holds subscription charging details: an authorization count per item and a period length, both
 * plain ints with no range checks. writeToParcel writes authCntPerGoods then timeLong, and
 * createFromParcel must read them in that same order.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

public class NdFeeInfoSubscribe implements Parcelable {
    /**
     * 每个商品授权次数
     */
    private int authCntPerGoods;
    /**
     * 包月/包天：包月长度
     */
    private int timeLong;

    public int getAuthCntPerGoods() {
        return authCntPerGoods;
    }

    public void setAuthCntPerGoods(int authCntPerGoods) {
        this.authCntPerGoods = authCntPerGoods;
    }

    public int getTimeLong() {
        return timeLong;
    }

    public void setTimeLong(int timeLong) {
        this.timeLong = timeLong;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(authCntPerGoods);
        dest.writeInt(timeLong);
    }

    public static final Parcelable.Creator<NdFeeInfoSubscribe> CREATOR = new Creator<NdFeeInfoSubscribe>() {
        @Override
        public NdFeeInfoSubscribe[] newArray(int size) {
            return new NdFeeInfoSubscribe[size];
        }

        @Override
        public NdFeeInfoSubscribe createFromParcel(Parcel source) {
            NdFeeInfoSubscribe aObject = new NdFeeInfoSubscribe();
            // Reads must mirror writeToParcel. Because both values are ints, swapping these two
            // lines would silently exchange them.
            aObject.authCntPerGoods = source.readInt();
            aObject.timeLong = source.readInt();
            return aObject;
        }
    };
}
