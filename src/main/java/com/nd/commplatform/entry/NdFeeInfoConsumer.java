/*
 * Holds purchase limits for a consumable product: a per-user buy limit over given time periods and
 * a total stock count, each using -1 to mean no limit. writeToParcel writes buyLimitPerUser, the
 * period array and stockCount in that order, and createFromParcel reads them back in the same
 * order.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

public class NdFeeInfoConsumer implements Parcelable {
    /**
     * 每个用户的购买限制 : 不限制
     */
    public static final int BuyLimitPerUser_Infinity = -1;
    /**
     * 某段时间内每个用户的购买限制数
     */
    private int buyLimitPerUser;
    /**
     * 某段时间内每个用户的购买限制时间段
     */
    private String[] limitTimePeriod;
    /**
     * 库存总量 : 不限制
     */
    public static final int StockCount_Infinity = -1;
    /**
     * 库存总量
     */
    private int stockCount;

    public int getBuyLimitPerUser() {
        return buyLimitPerUser;
    }

    /**
     * There is no range check here. -1 (BuyLimitPerUser_Infinity) means unlimited, and a new
     * instance holds 0 rather than -1 until this setter or unparcelling assigns a value.
     */
    public void setBuyLimitPerUser(int buyLimitPerUser) {
        this.buyLimitPerUser = buyLimitPerUser;
    }

    public String[] getLimitTimePeriod() {
        return limitTimePeriod;
    }

    /**
     * Stores the caller's array reference, so later changes to that array show through
     * getLimitTimePeriod.
     */
    public void setLimitTimePeriod(String[] limitTimePeriod) {
        this.limitTimePeriod = limitTimePeriod;
    }

    public int getStockCount() {
        return stockCount;
    }

    /**
     * Uses the same convention as the buy limit: StockCount_Infinity (-1) means unlimited stock,
     * and no other value is checked.
     */
    public void setStockCount(int stockCount) {
        this.stockCount = stockCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(buyLimitPerUser);
        // writeStringArray records the length (or null) itself; createStringArray reads it back.
        dest.writeStringArray(limitTimePeriod);
        dest.writeInt(stockCount);
    }

    public static final Parcelable.Creator<NdFeeInfoConsumer> CREATOR = new Creator<NdFeeInfoConsumer>() {
        @Override
        public NdFeeInfoConsumer[] newArray(int size) {
            return new NdFeeInfoConsumer[size];
        }

        @Override
        public NdFeeInfoConsumer createFromParcel(Parcel source) {
            NdFeeInfoConsumer aObject = new NdFeeInfoConsumer();
            aObject.buyLimitPerUser = source.readInt();
            // createStringArray returns null when null was written, so a missing period list
            // survives the round trip.
            aObject.limitTimePeriod = source.createStringArray();
            aObject.stockCount = source.readInt();
            return aObject;
        }
    };
}
