/*
 * Backs a China-region settings page. The constructor sets two switch values from VSim support,
 * the enterprise pay-list check and the child-account check. It also binds five click actions that
 * launch target pages. The VSim-setting action runs a chain of checks before opening the
 * enterprise page: network connectivity, then AccountService authentication, then an asynchronous
 * account query whose result code decides between a toast, a silent return or the launch. The VSim
 * and pay-list conditions that gate the global switch also gate the login-state call registered
 * through onResume.
 */
package com.huawei.hiskytone.ui.settingglobal.viewmodel;

import com.huawei.hicloud.databinding.action.ClickAction;
import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.annotation.ViewModel;
import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.constants.ScopeType;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.model.welink.W3AccountInfo;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hiskytone.viewmodel.SettingGlobalViewModel;
import com.huawei.hive.core.Hive;
import com.huawei.hms.network.networkkit.api.ValueConsumer;
import com.huawei.hms.network.networkkit.api.W3AccountManager;
import com.huawei.hms.network.networkkit.api.HiAnalyticsParams;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.SysParamUtils;
import com.huawei.hms.network.networkkit.api.ScopeInfo;
import com.huawei.hms.network.networkkit.api.AccountService;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.hms.HmsService;
import com.huawei.skytone.hms.hwid.model.HwAccount;

@ViewModel(api = SettingGlobalViewModel.class)
@HiSkyToneFlavor(region = Region.CHINA)
public class SettingGlobalViewModelImpl extends SettingGlobalViewModel {
    private static final String logTag = "SettingGlobalViewModelImpl";
    private static final String freePayManagerAction = "hiskytone_action_settings_free_pay_manager";

    /**
     * Both switch values are computed once here, and no other code in this class sets them again.
     */
    public SettingGlobalViewModelImpl() {
        boolean supportIntlVsim = VSimContext.getInstance().isVSimSupported();
        // The global entry needs VSim support and also the enterprise check, which requires 5 in
        // the SysParamUtils list and xb3 l() to be true.
        globalSwitch.setValue(supportIntlVsim && isEnterpriseInPayList());
        // The roaming switch is on only for VSim-capable devices whose account is not a child
        // account; no login or no cached account counts as not a child, so the switch stays on.
        roamingSwitch.setValue(supportIntlVsim && !isChildAccount());
        logoutAction = new ClickActionWrapper<>(this::goBack);
        loginAction = new ClickActionWrapper<>(this::openGlobalFreeInternet);
        vsimSettingAction = new ClickActionWrapper<>(this::onWeLinkClick);
        detailAction = new ClickActionWrapper<>(new ClickAction<Void>() { //免密支付管理
            @Override
            public void action(Void parameter) {
                Logger2.debug(logTag, "onValuePayManagerClickAction");
                // Reports the pay manager action name through HiAnalyticsReporter before the page opens.
                HiAnalyticsReporter.getInstance().setCommonParams(new HiAnalyticsParams().setPageType(freePayManagerAction));
                launcher().target("PwdFreePayManagerActivity").launch();
            }
        });
        helpAction = new ClickActionWrapper<>(this::openValueAddServices); //增值服务说明
        // Hands the broadcast method to the parent's onResume, and that method re-checks VSim
        // support and the pay-list condition every time it runs.
        onResume(this::sendWeLinkAuthorizationBroadcast);
    }

    private boolean isEnterpriseInPayList() {
        Logger2.info(logTag, "isEnterpriseInPayList.");
        // Both conditions must hold: the pay-type list must contain 5 and isExpired() must return
        // true, and the && skips the isExpired call when 5 is absent.
        return SysParamUtils.getPayTypesSupported().contains(5) && W3AccountManager.getInstance().isExpired();
    }

    /**
     * 打开“全球免费上网”页面
     *
     * @param parameter 无意义
     */
    private void openGlobalFreeInternet(Void parameter) {
        launcher().target("GlobalFreeInternetActivity").launch();
    }

    private void onWeLinkClick(Void aVoid) {
        checkWeLinkAccount();
    }

    private void openValueAddServices(Void parameter) {
        launcher().target("ValueAddServicesActivity").launch();
    }

    /**
     * 页面恢复时，通知域管理进行授权
     */
    private void sendWeLinkAuthorizationBroadcast() {
        if (!VSimContext.getInstance().isVSimSupported() || !isEnterpriseInPayList()) {
            return;
        }
        Logger2.debug(logTag, "send welink authorization broadcast");
        // Login state 4 is set only after both guards pass; without VSim support or outside the
        // pay-list condition the method returns without touching W3AccountManager.
        W3AccountManager.getInstance().setLoginState(4);
    }

    /**
     * 打开服务范围页面
     *
     * @param aVoid 无意义
     */
    private void goBack(Void aVoid) {
        launcher().target(new ScopeInfo().setScopeType(ScopeType.SERVICESCOPE)).launch();
    }

    private void checkWeLinkAccount() {
        Logger2.debug(logTag, "checkWeLinkAccount.");
        // Without a network connection the user gets a toast and neither the AccountService check nor the
        // account query runs.
        boolean connected = NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext());
        if (!connected) {
            ToastUtils.showShortResToast(R.string.nererrot_tip_txt);
            return;
        }
        // If AccountService reports this view model as not authenticated, the click ends here with
        // no toast and no account query.
        if (!AccountService.get().hasAuthenticated(this)) {
            return;
        }
        // The callback runs when the async query completes. A null result, a null account or a
        // nonzero code other than 18207 each show the retry toast, and code 18207 returns with
        // only a warning log. Only code 0 opens EnterpriseServerActivity.
        W3AccountManager.getInstance().getAccountInfoAsync().onComplete(new ValueConsumer<AsyncTasks.TaskResult<W3AccountInfo>>() {
            @Override
            public void accept(AsyncTasks.TaskResult<W3AccountInfo> result) {
                if (result == null) {
                    Logger2.warn(logTag, "checkWeLinkAccount: w3AccountInfoResult is null ");
                    ToastUtils.showShortResToast(com.huawei.hiskytone.viewmodel.R.string.authorization_failed_retry);
                    return;
                }
                W3AccountInfo accountInfo = result.getResult();
                if (accountInfo == null) {
                    ToastUtils.showShortResToast(com.huawei.hiskytone.viewmodel.R.string.authorization_failed_retry);
                    Logger2.warn(logTag, "checkWeLinkAccount: accountInfo is null ");
                    return;
                }
                int resultCode = accountInfo.getCode();
                // This check comes before the generic nonzero branch so that 18207 gets no toast;
                // placed below it, 18207 would show the retry toast.
                if (resultCode == 18207) {
                    Logger2.warn(logTag, "checkWeLinkAccount on resume cancel.");
                    return;
                }
                if (resultCode != 0) {
                    Logger2.warn(logTag, "checkWeLinkAccount failed, code : " + resultCode);
                    ToastUtils.showShortResToast(com.huawei.hiskytone.viewmodel.R.string.authorization_failed_retry);
                    return;
                }
                launcher().target("EnterpriseServerActivity").launch();
            }
        });
    }

    private boolean isChildAccount() {
        // HmsService is routed twice, once for the login check and once for the cached account; a
        // logged-out state returns false before the cache is read.
        if (!Hive.INST.route(HmsService.class).isHwIDLogined()) {
            Logger2.info(logTag, "isChildAccount, account is not logined");
            return false;
        }
        HwAccount hwAccount = Hive.INST.route(HmsService.class).getHwAccountFromCache();
        if (hwAccount == null) {
            Logger2.error(logTag, "isChildAccount, account is null");
            return false;
        }
        Logger2.debug(logTag, "isChildAccount :" + hwAccount.isChild());
        return hwAccount.isChild();
    }
}
