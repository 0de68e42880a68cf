/*
 * Parcelable value object holding an account's balance, expiry date, parent-account balance and
 * validity dates, and time and flow consumption. writeToParcel and the Parcel constructor must
 * handle the fields in the same order: balance as an int, then expireDate, parentBalance,
 * parentBeginDate, parentEndDate, timeConsume and flowConsume as longs. CREATOR rebuilds instances
 * through that constructor. equals and hashCode both use all seven fields, so two accounts with
 * the same figures are equal and hash alike. toString lists the same seven fields.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 基础帐户类
 * <p>
 */
public class BaseAccount implements Parcelable {

    private long timeConsume;
    private long flowConsume;
    /**
     * Balance is the only int field and is parcelled with writeInt and readInt; the others are
     * longs.
     */
    private int balance;
    private long expireDate;
    /**
     * The three parent fields start at -1, the same default BaseAccoutLogic uses when the JSON
     * omits them; the other fields start at 0.
     */
    private long parentBalance = -1;
    private long parentBeginDate = -1;
    private long parentEndDate = -1;


    /**
     * 取时长消耗
     *
     * @return 时长
     */
    public long getTimeConsume() {
        return timeConsume;
    }

    /**
     * 设置时长消耗
     *
     * @param timeConsume 时长消耗
     */
    public void setTimeConsume(long timeConsume) {
        this.timeConsume = timeConsume;
    }

    /**
     * 设置父帐户余额
     *
     * @param parentBalance 金额
     */
    public void setParentBalance(long parentBalance) {
        this.parentBalance = parentBalance;
    }

    /**
     * set
     *
     * @param parentBeginDate 生效日期
     */
    public void setParentBeginDate(long parentBeginDate) {
        this.parentBeginDate = parentBeginDate;
    }

    /**
     * set
     *
     * @param parentEndDate 失效日期
     */
    public void setParentEndDate(long parentEndDate) {
        this.parentEndDate = parentEndDate;
    }

    /**
     * 取流量消耗
     *
     * @return 流量
     */
    public long getFlowConsume() {
        return flowConsume;
    }

    /**
     * 设置流量消耗
     *
     * @param flowConsume 流量
     */
    public void setFlowConsume(long flowConsume) {
        this.flowConsume = flowConsume;
    }

    /**
     * 设置余额
     *
     * @param banalce 余额
     */
    public void setBalance(int banalce) {
        this.balance = banalce;
    }

    /**
     * 设置失效日期
     *
     * @param expireDate 失效日期
     */
    public void setExpireDate(long expireDate) {
        this.expireDate = expireDate;
    }


    /**
     * constructor
     */
    public BaseAccount() {
        super();
    }

    /**
     * constructor
     */
    public BaseAccount(Parcel in) {
        Logger.d("BaseAccount", "BaseAccount Parcel");
        // Read order must mirror writeToParcel exactly; reading parentBalance before expireDate,
        // for example, would swap their values and shift every later field.
        this.balance = in.readInt();
        this.expireDate = in.readLong();

        this.parentBalance = in.readLong();
        this.parentBeginDate = in.readLong();
        this.parentEndDate = in.readLong();

        this.timeConsume = in.readLong();
        this.flowConsume = in.readLong();
    }

    @Override
    public int describeContents() {
        // Returns 0 because only primitive values are written and no file descriptors are
        // parcelled.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(balance);
        dest.writeLong(expireDate);

        dest.writeLong(parentBalance);
        dest.writeLong(parentBeginDate);
        dest.writeLong(parentEndDate);

        dest.writeLong(timeConsume);
        dest.writeLong(flowConsume);

    }

    /**
     * Parcelable needs this static CREATOR to unmarshal instances; newArray supplies typed arrays
     * of the given size.
     */
    public static final Creator<BaseAccount> CREATOR = new Creator<BaseAccount>() {
        @Override
        public BaseAccount createFromParcel(Parcel in) {
            return new BaseAccount(in);
        }

        @Override
        public BaseAccount[] newArray(int size) {
            return new BaseAccount[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        // instanceof also returns false for null, and it accepts subclasses, which then compare on
        // these seven fields only.
        if (!(obj instanceof BaseAccount)) {
            return false;
        }

        BaseAccount other = (BaseAccount) obj;
        if (this == other) {
            return true;
        }

        // Compares the same seven fields that hashCode combines, which keeps equal objects hashing
        // alike.
        if (this.balance == other.balance
                && this.expireDate == other.expireDate
                && this.parentBalance == other.parentBalance
                && this.parentBeginDate == other.parentBeginDate
                && this.parentEndDate == other.parentEndDate
                && this.timeConsume == other.timeConsume
                && this.flowConsume == other.flowConsume) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Starts from balance and folds in each long with the 31-multiplier scheme; int overflow
        // just wraps around.
        int hash = balance;
        // Each long is folded by XOR of its high and low halves; for -1 this gives (int)
        // 0xFFFFFFFF00000000 = 0, so the default parent fields add nothing but the multiply.
        hash = 31 * hash + (int) (expireDate ^ (expireDate >>> 32));
        hash = 31 * hash + (int) (parentBalance ^ (parentBalance >>> 32));
        hash = 31 * hash + (int) (parentBeginDate ^ (parentBeginDate >>> 32));
        hash = 31 * hash + (int) (parentEndDate ^ (parentEndDate >>> 32));
        hash = 31 * hash + (int) (timeConsume ^ (timeConsume >>> 32));
        hash = 31 * hash + (int) (flowConsume ^ (flowConsume >>> 32));
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append("balance=").append(balance).append(", expireDate=").append(expireDate)
                .append(", parentBalance=").append(parentBalance).append(", parentBeginDate=")
                .append(parentBeginDate).append(", parentEndDate=").append(parentEndDate)
                .append(", timeConsume=").append(timeConsume).append(", flowConsume=")
                .append(flowConsume);

        return builder.toString();
    }

}
