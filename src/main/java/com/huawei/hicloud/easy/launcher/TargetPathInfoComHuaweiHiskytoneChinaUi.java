/*
 * Fills the path table with eleven entries for the China UI module, each pairing a path name with
 * the Activity class it opens. The pairs are added once, in the order of the constructor.
 */
package com.huawei.hicloud.easy.launcher;

import com.huawei.hiskytone.ui.destselect.view.DestSelectActivity;
import com.huawei.hiskytone.ui.enterprise.view.EnterpriseServerActivity;
import com.huawei.hiskytone.ui.favorite.view.FavoritesActivity;
import com.huawei.hiskytone.ui.freeinternet.view.GlobalFreeInternetActivity;
import com.huawei.hiskytone.ui.pay.PwdFreePayManagerActivity;
import com.huawei.hiskytone.ui.scenicselect.view.ScenicSelectActivity;
import com.huawei.hiskytone.ui.servicesettings.view.ServiceSettingsActivity;
import com.huawei.hiskytone.ui.settingglobal.view.SettingGlobalActivity;
import com.huawei.hiskytone.ui.simcard.view.SimCardManagerActivity;
import com.huawei.hiskytone.ui.trafficselect.view.GlobalTrafficSelectActivity;
import com.huawei.hiskytone.ui.valueservice.view.ValueAddServicesActivity;

/**
 * APP组件中Target Path 名称与目标Activity的对应关系 - 中国UI组件
 *
 */
@SuppressWarnings("serial")
class TargetPathInfoComHuaweiHiskytoneChinaUi extends TargetPathInfo {
    /**
     * Most names repeat the Activity's simple class name; "favorites" is the exception, so a
     * lookup must use that lower-case string exactly.
     */
    protected TargetPathInfoComHuaweiHiskytoneChinaUi() {
        put("GlobalFreeInternetActivity", GlobalFreeInternetActivity.class);
        put("ValueAddServicesActivity", ValueAddServicesActivity.class);
        put("PwdFreePayManagerActivity", PwdFreePayManagerActivity.class);
        put("SimCardManagerActivity", SimCardManagerActivity.class);
        put("DestSelectActivity", DestSelectActivity.class);
        put("ServiceSettingsActivity", ServiceSettingsActivity.class);
        put("favorites", FavoritesActivity.class);
        put("GlobalTrafficSelectActivity", GlobalTrafficSelectActivity.class);
        put("SettingGlobalActivity", SettingGlobalActivity.class);
        put("EnterpriseServerActivity", EnterpriseServerActivity.class);
        // ScenicSelectActivity is also the target of StringPair2 in the receiver table for this
        // module, so it can be reached either way.
        put("ScenicSelectActivity", ScenicSelectActivity.class);
    }
}
