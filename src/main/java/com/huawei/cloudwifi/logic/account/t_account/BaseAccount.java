/*
 * Carries an account's balance, expiry time and sub-account limit data, and moves it between
 * Android components as a Parcelable. The Parcel constructor and writeToParcel must handle the
 * same seven fields in the same order, and CREATOR routes unparcelling through that constructor. A
 * no-argument constructor plus setters build instances locally. equals compares all seven fields
 * by value, and toString prints them in parcel order.
 */
package com.huawei.cloudwifi.logic.account.t_account;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.cloudwifi.util.log.Logger;

public class BaseAccount implements Parcelable {

    /** 余额 */
    private int balance;
    /** 到期时间 */
    private long expireDate;
    // 以下是子账号的信息
    /** 子账号的限额信息余额，-1表示没有子账号限额信息 */
    private long parentBalance = -1;
    /** 子账号的限额信息生效时间，-1表示没有子账号限额信息 */
    private long parentBeginDate = -1;
    /** 子账号的限额信息过期时间，-1表示没有子账号限额信息 */
    private long parentEndDate = -1;
    /** 子账号的限额信息免费时长 */
    private long timeConsume;
    /** 子账号的限额信息免费流量 */
    private long flowConsume;
    
    /**
     * Android calls this to rebuild instances on the receiving side; createFromParcel hands the
     * Parcel straight to the Parcel constructor, and newArray only allocates an empty array of the
     * requested size.
     */
    public static final Creator<BaseAccount> CREATOR = new Creator<BaseAccount>() {
        @Override
        public BaseAccount[] newArray(int size) {
            return new BaseAccount[size];
        }

        @Override
        public BaseAccount createFromParcel(Parcel in) {
            return new BaseAccount(in);
        }
    };

    public BaseAccount() {
    }

    /**
     * Reads one int and then six longs, in the order writeToParcel writes them; moving or retyping
     * any one read shifts every field after it, e.g. reading balance as a long would swallow part
     * of expireDate.
     */
    public BaseAccount(Parcel in) {
        Logger.debug("BA", "BaseAccount Parcel");
        balance = in.readInt();
        expireDate = in.readLong();
        parentBalance = in.readLong();
        parentBeginDate = in.readLong();
        parentEndDate = in.readLong();
        timeConsume = in.readLong();
        flowConsume = in.readLong();
    }

    public long getTimeConsume() {
        return timeConsume;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setTimeConsume(long timeConsume) {
        this.timeConsume = timeConsume;
    }

    public long getFlowConsume() {
        return flowConsume;
    }

    public void setParentBalance(long parentBalance) {
        this.parentBalance = parentBalance;
    }

    public void setParentBeginDate(long parentBeginDate) {
        this.parentBeginDate = parentBeginDate;
    }

    public void setParentEndDate(long parentEndDate) {
        this.parentEndDate = parentEndDate;
    }

    /**
     * Returns 0 because the parcel holds only primitive values and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public void setFlowConsume(long flowConsume) {
        this.flowConsume = flowConsume;
    }

    @Override
    public boolean equals(Object o) {
        // The instanceof test already rejects null, so a null argument returns false before the
        // cast below.
        if (null == o || !(o instanceof BaseAccount)) {
            return false;
        }

        BaseAccount baseAccount = (BaseAccount) o;

        // The identity check returns true early, and otherwise all seven fields must match,
        // including the -1 defaults of the parent fields.
        return this == baseAccount
                || (this.balance == baseAccount.balance
                        && this.expireDate == baseAccount.expireDate
                        && this.parentBalance == baseAccount.parentBalance
                        && this.parentBeginDate == baseAccount.parentBeginDate
                        && this.parentEndDate == baseAccount.parentEndDate
                        && this.timeConsume == baseAccount.timeConsume && this.flowConsume == baseAccount.flowConsume);
    }

    public void setExpireDate(long expireDate) {
        this.expireDate = expireDate;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("balance=").append(balance)
                .append(", expireDate=").append(expireDate)
                .append(", parentBalance=").append(parentBalance)
                .append(", parentBeginDate=").append(parentBeginDate)
                .append(", parentEndDate=").append(parentEndDate)
                .append(", timeConsume=").append(timeConsume)
                .append(", flowConsume=").append(flowConsume);
        return sb.toString();
    }

    /**
     * balance is the only int and the rest are longs; this order and these types are what the
     * Parcel constructor expects.
     */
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
}
