package com.huawei.hicloud.databinding.viewmodel;

import com.huawei.hms.network.networkkit.api.MainViewModel;

/**
 * ComHuaweiHiskytoneUiViewModelClassInfo
 *
 */
public class ComHuaweiHiskytoneUiViewModelClassInfo extends ViewModelClassInfo {
    /**
     * Pairs each view model type with the class that provides it.
     */
    protected ComHuaweiHiskytoneUiViewModelClassInfo() {
        put(MainViewModel.class,
                com.huawei.hiskytone.ui.account.viewmodel.AccountWindowViewModel.class);
        put(com.huawei.hiskytone.viewmodel.EventViewModel.class,
                com.huawei.hiskytone.ui.entrance.viewmodel.EntranceViewModelImpl.class);
        put(com.huawei.hiskytone.viewmodel.ThirdOrderViewModel.class,
                com.huawei.hiskytone.viewmodel.ThirdOrderViewModelImpl.class);
        put(com.huawei.hiskytone.viewmodel.SearchDefaultModel.class,
                com.huawei.hiskytone.viewmodel.SearchDefaultModelImpl.class);
        put(com.huawei.hiskytone.viewmodel.LocalCustomServicesModel.class,
                com.huawei.hiskytone.viewmodel.LocalCustomServiceModelImpl.class);
        // A key and its mapped class can have unrelated names, so the mapping here, not the name,
        // decides the class used.
        put(com.huawei.hiskytone.viewmodel.PresentCardViewModel.class,
                com.huawei.hiskytone.viewmodel.PayAfterUseViewModel.class);
        put(com.huawei.hiskytone.viewmodel.OrderConfirmViewModel.class,
                com.huawei.hiskytone.viewmodel.OrderConfirmAllRegionViewModel.class);
    }
}
