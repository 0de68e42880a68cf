/*
 * Carries the selected country through a View's saved-instance state. It wraps the parent state
 * inherited from BaseSavedState and adds one CountryInfo, which is written to and read back from a
 * Parcel as a Serializable. CREATOR rebuilds instances through the Parcel constructor, and that
 * constructor must read in the same order that writeToParcel writes.
 */
package com.huawei.hiskytone.ui.been;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;

/**
 * 国家选择的保存状态对象
 *
 */
public class CountrySaveState extends View.BaseSavedState {

    /**
     * 选择的国家信息
     */
    private Coverage.CountryInfo countryInfo;

    public void setCountryInfo(Coverage.CountryInfo countryInfo) {
        this.countryInfo = countryInfo;
    }

    public Coverage.CountryInfo getCountryInfo() {
        return countryInfo;
    }

    public CountrySaveState(Parcelable superState) {

        super(superState);
    }

    /**
     * 按writeToParcel的写入顺序恢复状态
     */
    public CountrySaveState(Parcel in) {
        super(in);
        // Reading after super(in) matches writeToParcel, where the parent state goes in before
        // countryInfo. The cast needs the stored object to be a Coverage.CountryInfo, and a null
        // written value reads back as null.
        countryInfo = (Coverage.CountryInfo) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // The parent state must be written first so that the Parcel constructor can read it back
        // before the country.
        out.writeSerializable(countryInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this field, and the platform uses it to recreate the state; both of its
     * methods delegate to the helpers below.
     */
    public static final Parcelable.Creator<CountrySaveState> CREATOR =
            new Parcelable.Creator<CountrySaveState>() {
                @Override
                public CountrySaveState createFromParcel(Parcel source) {
                    return readState(source);
                }

                @Override
                public CountrySaveState[] newArray(int size) {
                    return newStateArray(size);
                }

                public CountrySaveState readState(Parcel in) {
                    return new CountrySaveState(in);
                }

                public CountrySaveState[] newStateArray(int size) {
                    return new CountrySaveState[size];
                }

            };


}
