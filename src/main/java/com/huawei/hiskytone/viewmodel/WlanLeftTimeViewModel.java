/*
 * Holds the WLAN left-time counter data and enabled flag as a data-binding observable; each setter
 * stores its value and then notifies observers so bound views update.
 */
package com.huawei.hiskytone.viewmodel;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.huawei.hiskytone.widget.TimeCounterView;

public class WlanLeftTimeViewModel extends BaseObservable {
    private TimeCounterView.CounterInfo counterInfo;
    private boolean enabled;

    @Bindable
    public TimeCounterView.CounterInfo getCounterInfo() {
        return counterInfo;
    }

    public void setCounterInfo(TimeCounterView.CounterInfo counterInfo) {
        this.counterInfo = counterInfo;
        // Observers are notified under the property id passed here only after the field has been
        // set.
        notifyPropertyChanged(177);
    }

    @Bindable
    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyPropertyChanged(193);
    }
}
