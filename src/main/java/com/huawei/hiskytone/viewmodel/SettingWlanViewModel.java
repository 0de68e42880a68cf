/*
 * Bindable state for the WLAN settings screen: whether the Skytone package is installed is checked
 * once at construction, and the in-China and WLAN-connected flags start false until a presenter
 * sets them.
 */
package com.huawei.hiskytone.viewmodel;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.utils.PackageUtils;

public class SettingWlanViewModel extends BaseObservable {

    private final boolean skytoneInstalled;

    private boolean inChina;

    private boolean wlanConnected;

    public SettingWlanViewModel() {
        // Checked only here, so installing or removing the package while this object lives is not
        // reflected, and the value never raises a change notification.
        skytoneInstalled = PackageUtils.isPackageInstalled(ContextUtils.getContext(), "com.huawei.skytone");
    }

    @Bindable
    public boolean isSkytoneInstalled() {
        return skytoneInstalled;
    }

    @Bindable
    public boolean isInChina() {
        return inChina;
    }

    /**
     * 是否在国内
     */
    public void setInChina(boolean isInChina) {
        // Fed by the position check in the presenter's updateHotMap.
        this.inChina = isInChina;
        notifyPropertyChanged(154);
    }

    @Bindable
    public boolean isWlanConnected() {
        return wlanConnected;
    }

    /**
     * 是否Wlan连接
     */
    public void setWlanConnected(boolean isWlanConnected) {
        // Fed by the Wi-Fi check in the presenter's refreshWlanConnectDesc.
        this.wlanConnected = isWlanConnected;
        notifyPropertyChanged(130);
    }
}
