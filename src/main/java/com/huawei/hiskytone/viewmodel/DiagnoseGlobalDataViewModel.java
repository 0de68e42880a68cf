/*
 * Holds the bindable text and switch state for the global data diagnose screen. Each setter stores
 * its value and then notifies data binding, so bound views re-read the getter. Text starts empty
 * and the switch starts false.
 */
package com.huawei.hiskytone.viewmodel;

import androidx.databinding.Bindable;

/**
 * The ViewModel for Diagnose GlobalData Fragment.
 */
public class DiagnoseGlobalDataViewModel extends BaseViewModel {
    private CharSequence text;
    private boolean switchOn;

    public DiagnoseGlobalDataViewModel() {
        text = "";
    }

    @Bindable
    public CharSequence getText() {
        return text;
    }

    public void setText(CharSequence text) {
        this.text = text;
        notifyPropertyChanged(155);
    }

    @Bindable
    public boolean getSwitchOn() {
        return switchOn;
    }

    public void setSwitchOn(boolean switchOn) {
        this.switchOn = switchOn;
        notifyPropertyChanged(143);
    }
}
