/*
 * Stand-in for UserAccountInfo of Huawei ID SDK (com.huawei.hwid.core.datatype), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 * One account (phone, e-mail...) of the signed-in user, as the ID SDK hands them back in a bundle
 * ("userAccountInfo"): its type, state and value.
 */
package com.huawei.hwid.core.datatype;

import android.os.Parcel;
import android.os.Parcelable;

public class UserAccountInfo implements Parcelable {
    public static final Parcelable.Creator<UserAccountInfo> CREATOR = new Parcelable.Creator<UserAccountInfo>() {
        @Override
        public UserAccountInfo createFromParcel(Parcel in) {
            return new UserAccountInfo(in.readString(), in.readString(), in.readString());
        }

        @Override
        public UserAccountInfo[] newArray(int size) {
            return new UserAccountInfo[size];
        }
    };

    private final String accountType;

    private final String accountState;

    private final String userAccount;

    public UserAccountInfo(String accountType, String accountState, String userAccount) {
        this.accountType = accountType;
        this.accountState = accountState;
        this.userAccount = userAccount;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getAccountState() {
        return accountState;
    }

    public String getUserAccount() {
        return userAccount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accountType);
        dest.writeString(accountState);
        dest.writeString(userAccount);
    }
}
