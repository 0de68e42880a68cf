/*
 * Holds the free-data switch state for data binding. It starts from the stored agreement status,
 * where only 1 counts as on, and the setter stores the new value and notifies bound views under
 * binding id 121.
 */
package com.huawei.hiskytone.viewmodel;

import androidx.databinding.Bindable;

import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;

/**
 * 免流量开关数据类
 */
public class GlobalFreeInternetViewModel extends BaseViewModel {

    private CharSequence freeNote = "";

    private boolean freeInternetEnabled;

    /**
     * 设置默认值
     */
    public GlobalFreeInternetViewModel() {
        freeInternetEnabled = SkytoneSpManager.getFreeAgreementStatus() == 1;
    }

    public void setFreeInternetEnabled(boolean freeInternetEnabled) {
        this.freeInternetEnabled = freeInternetEnabled;
        notifyPropertyChanged(121);
    }

    /**
     * 返回是否开启免流
     *
     * @return 是否开启免流
     */
    @Bindable
    public boolean isFreeInternetEnabled() {
        return freeInternetEnabled;
    }

}
