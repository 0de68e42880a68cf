/*
 * Adds seven class-name pairs to a ViewModelClassInfo table from its constructor, each key passed
 * first to put and its paired name second.
 */
package com.huawei.hicloud.databinding.viewmodel;

/**
 * ComHuaweiHiskytoneUiViewModelClassInfo
 *
 */
public class ComHuaweiHiskytoneUiViewModelClassInfo extends ViewModelClassInfo {
    protected ComHuaweiHiskytoneUiViewModelClassInfo() {
        put("com.huawei.hms.network.networkkit.api.MainViewModel",
                "com.huawei.hiskytone.ui.account.viewmodel.AccountWindowViewModel");
        put("com.huawei.hiskytone.viewmodel.EventViewModel",
                "com.huawei.hiskytone.ui.entrance.viewmodel.EntranceViewModelImpl");
        // From here on each pair lies in one package, while the two entries above cross packages.
        // The next key has Services where its value has Service, so a value cannot be built by
        // appending Impl.
        put("com.huawei.hiskytone.viewmodel.ThirdOrderViewModel",
                "com.huawei.hiskytone.viewmodel.ThirdOrderViewModelImpl");
        put("com.huawei.hiskytone.viewmodel.SearchDefaultModel",
                "com.huawei.hiskytone.viewmodel.SearchDefaultModelImpl");
        put("com.huawei.hiskytone.viewmodel.LocalCustomServicesModel",
                "com.huawei.hiskytone.viewmodel.LocalCustomServiceModelImpl");
        put("com.huawei.hiskytone.viewmodel.PresentCardViewModel",
                "com.huawei.hiskytone.viewmodel.PayAfterUseViewModel");
        put("com.huawei.hiskytone.viewmodel.OrderConfirmViewModel",
                "com.huawei.hiskytone.viewmodel.OrderConfirmAllRegionViewModel");
    }
}
