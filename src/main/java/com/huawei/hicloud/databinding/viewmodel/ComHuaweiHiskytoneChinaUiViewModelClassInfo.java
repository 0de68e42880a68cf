package com.huawei.hicloud.databinding.viewmodel;

/**
 * ComHuaweiHiskytoneChinaUiViewModelClassInfo
 *
 */
public class ComHuaweiHiskytoneChinaUiViewModelClassInfo extends ViewModelClassInfo {
    /**
     * Each entry pairs a view model type, the key, with the class that provides it.
     */
    protected ComHuaweiHiskytoneChinaUiViewModelClassInfo() {
        // Several keys are base types mapped to concrete classes, so a lookup by the base type
        // yields the mapped class.
        put(com.huawei.hiskytone.viewmodel.VSimSettingsViewModel.class,
                com.huawei.hiskytone.ui.settingadvanced.viewmodel.SettingAdvancedViewModel.class);
        put(com.huawei.hiskytone.viewmodel.ComponentViewModel.class,
                com.huawei.hiskytone.ui.scenicarea.viewmodel.ScenicAreaDetailViewModel.class);
        // Adding a new view model here needs both sides of the pair, the key type and the
        // providing class.
        put(com.huawei.hiskytone.viewmodel.MyViewModel.class, com.huawei.hms.network.networkkit.api.ne1.class);
        put(com.huawei.hiskytone.ui.freeinternet.viewmodel.BaseFreeInternetViewModel.class,
                com.huawei.hiskytone.ui.freeinternet.viewmodel.GlobalFreeInternetViewModel.class);
        put(com.huawei.hiskytone.viewmodel.AboutViewModel.class,
                com.huawei.hiskytone.ui.about.viewmodel.AboutViewModel.class);
        put(com.huawei.hms.network.networkkit.api.nx1.class,
                com.huawei.hiskytone.ui.privacystatement.viewmodel.PrivacyStatementViewModelImpl.class);
        put(com.huawei.hiskytone.viewmodel.OrderConfirmPresentViewModel.class,
                com.huawei.hiskytone.ui.pay.OrderConfirmPresentViewModelImpl.class);
        put(com.huawei.hiskytone.viewmodel.DetailViewModel.class,
                com.huawei.hiskytone.ui.pay.PaySuccessViewModelChina.class);
        put(com.huawei.hiskytone.viewmodel.ListViewModel.class,
                com.huawei.hiskytone.ui.destselect.viewmodel.DestSelectContentViewModel.class);
        put(com.huawei.hiskytone.viewmodel.DestSelectViewModel.class,
                com.huawei.hiskytone.ui.destselect.viewmodel.DestSelectViewModel.class);
        // Entries are independent, so their order does not matter unless the same key is put
        // twice.
        put(com.huawei.hms.network.networkkit.api.CheckableViewModel.class,
                com.huawei.hms.network.networkkit.api.of2.class);
        put(com.huawei.hiskytone.travels.TravelBaseViewModel.class,
                com.huawei.hiskytone.ui.travel.TravelViewModelChinaImpl.class);
        put(com.huawei.hiskytone.viewmodel.GlobalTrafficSelectViewModel.class,
                com.huawei.hiskytone.ui.trafficselect.viewmodel.GlobalTrafficSelectViewModel.class);
        put(com.huawei.hiskytone.viewmodel.AbstractRecyclerViewModel.class,
                com.huawei.hiskytone.ui.trafficselect.viewmodel.GlobalTrafficSelectContentListViewModelImpl.class);
        put(com.huawei.hiskytone.viewmodel.SettingGlobalViewModel.class,
                com.huawei.hiskytone.ui.settingglobal.viewmodel.SettingGlobalViewModelImpl.class);
        put(com.huawei.hiskytone.viewmodel.SettingViewModel.class,
                com.huawei.hiskytone.ui.setting.viewmodel.SettingViewModel.class);
        put(com.huawei.hiskytone.viewmodel.ActionViewModel.class,
                com.huawei.hms.network.networkkit.api.n5.class);
        put(com.huawei.hiskytone.ui.enterprise.viewmodel.EnterpriseBalanceViewModel.class,
                com.huawei.hiskytone.ui.enterprise.viewmodel.ChinaEnterpriseBalanceViewModel.class);
        put(com.huawei.hiskytone.viewmodel.ScenicSelectViewModel.class,
                com.huawei.hiskytone.ui.scenicselect.viewmodel.ScenicSelectViewModel.class);
        put(com.huawei.hiskytone.viewmodel.ItemListViewModel.class,
                com.huawei.hiskytone.ui.scenicselect.viewmodel.ScenicSelectContentViewModel.class);
    }
}
