/*
 * Holds bindable state for the advanced settings page: a status text, two switch states and
 * whether the vSim is enabled. Each setter stores its value and then calls notifyPropertyChanged
 * so bound views re-read it. vSimEnabled is read once at construction and has no setter.
 */
package com.huawei.hiskytone.viewmodel;

import androidx.databinding.Bindable;

import com.huawei.hiskytone.context.VSimContext;

/**
 * 高级设置页数据层
 *
 */
public class SettingAdvancedViewModel extends BaseViewModel {
    private CharSequence statusText;
    private boolean netEnhanceEnabled;
    private boolean serverAbilityEnabled;
    /**
     * Captured once, so later changes in VSimContext are not reflected.
     */
    private final boolean vSimEnabled;

    public SettingAdvancedViewModel() {
        // Starts as an empty string, not null, so binding never receives null from the start.
        statusText = "";
        vSimEnabled = VSimContext.getInstance().isVSimEnabled();
    }

    @Bindable
    public CharSequence getStatusText() {
        return statusText;
    }

    public void setStatusText(CharSequence statusText) {
        this.statusText = statusText;
        notifyPropertyChanged(157);
    }

    @Bindable
    public boolean getNetEnhanceEnabled() {
        return netEnhanceEnabled;
    }

    @Bindable
    public boolean getServerAbilityEnabled()
    {
        return serverAbilityEnabled;
    }

    public void setNetEnhanceEnabled(boolean netEnhanceEnabled) {
        this.netEnhanceEnabled = netEnhanceEnabled;
        notifyPropertyChanged(173);
    }

    public void setServerAbilityEnabled(boolean serverAbilityEnabled) {
        this.serverAbilityEnabled = serverAbilityEnabled;
        notifyPropertyChanged(176);
    }

    @Bindable
    public boolean getVSimEnabled() {
        return vSimEnabled;
    }
}
