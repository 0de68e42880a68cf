/*
 * A China-region settings view model with two checkable options: the primary one for full service,
 * tied to being logged in, and the secondary one for basic service. The constructor sets both
 * flags from AuthGateway's login state and binds each option to an action. openBasicService sets
 * the secondary flag, clears the primary and logs out; showFullServiceDialog asks AuthGateway for
 * a login, and the flags change only in its accept or decline callbacks.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hicloud.databinding.annotation.ViewModel;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 国内服务设置的ViewModel
 */
@ViewModel(api = CheckableViewModel.class)
@HiSkyToneFlavor(region = Region.CHINA)
public class ServiceSettingsViewModelImpl extends CheckableViewModel {
    private static final String TAG = "ServiceSettingsViewModelImpl";
    public ServiceSettingsViewModelImpl() {
        boolean fullServiceSwitch = AuthGateway.get().isLoggedIn();// 查询用户是否开启了“全服务”

        Logger2.debug(TAG, "new ServiceSettingsViewModelImpl fullServiceSwitch = " + fullServiceSwitch);

        getPrimaryFlag().setValue(fullServiceSwitch);
        getSecondaryFlag().setValue(!fullServiceSwitch);

        setPrimaryAction(this::maybeShowFullServiceDialog);
        setSecondaryAction(this::maybeOpenBasicService);
    }

    private void maybeShowFullServiceDialog(boolean oldChecked, boolean newChecked) {
        // Runs only when both the old and the new checked states are true, so any other transition
        // does nothing here.
        if (oldChecked && newChecked) {
            showFullServiceDialog();
        }
    }

    private void maybeOpenBasicService(boolean oldChecked, boolean newChecked) {
        if (oldChecked && newChecked) {
            openBasicService();
        }
    }

    private void onFullServiceAccepted(Boolean aBoolean) {
        getSecondaryFlag().setValue(false);
        getPrimaryFlag().setValue(true);
    }

    private void onFullServiceDeclined() {
        // A decline clears only the primary flag and leaves the secondary flag as it was.
        getPrimaryFlag().setValue(false);
    }

    private void openBasicService() {
        Logger2.debug(TAG, "openBasicService");
        getSecondaryFlag().setValue(true);
        getPrimaryFlag().setValue(false);
        AuthGateway.get().logout();
    }

    private void showFullServiceDialog() {
        Logger2.debug(TAG, "showFullServiceDialog");
        AuthGateway.get().requestLogin(this, this::onFullServiceAccepted, this::onFullServiceDeclined);
    }
}
