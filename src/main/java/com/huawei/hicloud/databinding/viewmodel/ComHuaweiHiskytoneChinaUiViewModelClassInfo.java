/*
 * Fills a ViewModelClassInfo table by passing twenty pairs of fully qualified class names to put,
 * key first and paired name second. The constructor is the only place this class adds entries, so
 * a new pairing means a new put line here.
 */
package com.huawei.hicloud.databinding.viewmodel;

/**
 * ComHuaweiHiskytoneChinaUiViewModelClassInfo
 *
 */
public class ComHuaweiHiskytoneChinaUiViewModelClassInfo extends ViewModelClassInfo {
    /**
     * Protected, so instances come only from subclasses or code in this package; every entry is
     * registered as soon as the object is built.
     */
    protected ComHuaweiHiskytoneChinaUiViewModelClassInfo() {
        put("com.huawei.hiskytone.viewmodel.VSimSettingsViewModel",
                "com.huawei.hiskytone.ui.settingadvanced.viewmodel.SettingAdvancedViewModel");
        put("com.huawei.hiskytone.viewmodel.ComponentViewModel",
                "com.huawei.hiskytone.ui.scenicarea.viewmodel.ScenicAreaDetailViewModel");
        // A key and its paired name can sit in different package trees, as here, so each class is
        // identified by its whole dotted name and not by a shared prefix.
        put("com.huawei.hiskytone.viewmodel.MyViewModel", "com.huawei.hms.network.networkkit.api.MyViewModelChinaImpl");
        put("com.huawei.hiskytone.ui.freeinternet.viewmodel.BaseFreeInternetViewModel",
                "com.huawei.hiskytone.ui.freeinternet.viewmodel.GlobalFreeInternetViewModel");
        // Key and value share the simple name AboutViewModel and differ only in package, so only
        // the full string tells them apart; the SettingViewModel pair further down is built the
        // same way.
        put("com.huawei.hiskytone.viewmodel.AboutViewModel",
                "com.huawei.hiskytone.ui.about.viewmodel.AboutViewModel");
        put("com.huawei.hms.network.networkkit.api.PrivacyStatementViewModel",
                "com.huawei.hiskytone.ui.privacystatement.viewmodel.PrivacyStatementViewModelImpl");
        put("com.huawei.hiskytone.viewmodel.OrderConfirmPresentViewModel",
                "com.huawei.hiskytone.ui.pay.OrderConfirmPresentViewModelImpl");
        // Values follow no single naming pattern: some add an Impl suffix to the key, others like
        // this one have an unrelated name, so each value has to be written out rather than derived
        // from its key.
        put("com.huawei.hiskytone.viewmodel.DetailViewModel",
                "com.huawei.hiskytone.ui.pay.PaySuccessViewModelChina");
        put("com.huawei.hiskytone.viewmodel.ListViewModel",
                "com.huawei.hiskytone.ui.destselect.viewmodel.DestSelectContentViewModel");
        put("com.huawei.hiskytone.viewmodel.DestSelectViewModel",
                "com.huawei.hiskytone.ui.destselect.viewmodel.DestSelectViewModelImpl");
        put("com.huawei.hms.network.networkkit.api.CheckableViewModel",
                "com.huawei.hms.network.networkkit.api.ServiceSettingsViewModelImpl");
        put("com.huawei.hiskytone.travels.TravelBaseViewModel",
                "com.huawei.hiskytone.ui.travel.TravelViewModelChinaImpl");
        put("com.huawei.hiskytone.viewmodel.GlobalTrafficSelectViewModel",
                "com.huawei.hiskytone.ui.trafficselect.viewmodel.GlobalTrafficSelectViewModelImpl");
        put("com.huawei.hiskytone.viewmodel.AbstractRecyclerViewModel",
                "com.huawei.hiskytone.ui.trafficselect.viewmodel.GlobalTrafficSelectContentListViewModelImpl");
        put("com.huawei.hiskytone.viewmodel.SettingGlobalViewModel",
                "com.huawei.hiskytone.ui.settingglobal.viewmodel.SettingGlobalViewModelImpl");
        put("com.huawei.hiskytone.viewmodel.SettingViewModel",
                "com.huawei.hiskytone.ui.setting.viewmodel.SettingViewModel");
        put("com.huawei.hiskytone.viewmodel.ActionViewModel",
                "com.huawei.hms.network.networkkit.api.SkytoneDashboardViewModel");
        put("com.huawei.hiskytone.ui.enterprise.viewmodel.EnterpriseBalanceViewModel",
                "com.huawei.hiskytone.ui.enterprise.viewmodel.ChinaEnterpriseBalanceViewModel");
        put("com.huawei.hiskytone.viewmodel.ScenicSelectViewModel",
                "com.huawei.hiskytone.ui.scenicselect.viewmodel.ScenicSelectViewModelImpl");
        put("com.huawei.hiskytone.viewmodel.ItemListViewModel",
                "com.huawei.hiskytone.ui.scenicselect.viewmodel.ScenicSelectContentViewModel");
    }
}
