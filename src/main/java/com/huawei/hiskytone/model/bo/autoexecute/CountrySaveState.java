/*
 * Saved view state that carries a selected Coverage.CountryInfo through a Parcel alongside the
 * parent's super state. writeToParcel writes the super state first and then the coverage as a
 * Serializable, and CREATOR reads them back in that order. The public constructor wraps a live
 * super state, while the private Parcel constructor is used only by CREATOR when restoring.
 */
package com.huawei.hiskytone.model.bo.autoexecute;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;

/**
 * 自选网络的区域消息类
 */
public class CountrySaveState extends View.BaseSavedState {

    public static final Parcelable.Creator<CountrySaveState> CREATOR =
            new Parcelable.Creator<CountrySaveState>() {
                @Override
                public CountrySaveState createFromParcel(Parcel parcel) {
                    // read the super state first, then the coverage, in the order writeToParcel wrote them
                    CountrySaveState state = new CountrySaveState(parcel);
                    state.setCoverage((Coverage.CountryInfo) parcel.readSerializable());
                    return state;
                }

                @Override
                public CountrySaveState[] newArray(int size) {
                    return new CountrySaveState[size];
                }
            };

    /**
     * Written and read as a Serializable, and cast back to CountryInfo on restore.
     */
    private Coverage.CountryInfo coverage;

    /**
     * CountrySaveState
     *
     * @param parcelable superState
     */
    public CountrySaveState(Parcelable parcelable) {
        super(parcelable);
    }

    private CountrySaveState(Parcel source) {
        super(source);
    }

    public Coverage.CountryInfo getCoverage() {
        return coverage;
    }

    public void setCoverage(Coverage.CountryInfo coverage) {
        this.coverage = coverage;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // Any field added after this must be read back at the matching position in CREATOR, or
        // restoring reads the wrong bytes.
        parcel.writeSerializable(coverage);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
