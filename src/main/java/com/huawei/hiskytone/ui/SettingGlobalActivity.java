/*
 * Shows the global/domestic SIM settings screen. It binds the layout to a SettingGlobalViewModel
 * and observes four click events, three of which open other screens. The fourth, enterprise pay,
 * first checks the network and the WeLink account. When created, it enables the entries from the
 * VSim switch, the enterprise pay type and whether the account is a child account. Each resume
 * sends a local authorization broadcast when the enterprise conditions hold.
 */
package com.huawei.hiskytone.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.lifecycle.Observer;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.interfaces.message.SystemParameters;
import com.huawei.hicloud.concurrent.Consumer;
import com.huawei.hicloud.base.concurrent.Promise;
import com.huawei.hicloud.databinding.DataBindingExUtils;
import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.contants.ScopeType;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.databinding.BaseEventHandler;
import com.huawei.hiskytone.databinding.SettingGlobalMobileLayoutBinding;
import com.huawei.hiskytone.viewmodel.SettingGlobalViewModel;
import com.huawei.hiskytone.wlapi.W3AccountInfo;
import com.huawei.hiskytone.wlapi.WeLinkFacade;
import com.huawei.hive.core.Hive;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.hms.HmsService;
import com.huawei.skytone.hms.hwid.model.HwAccount;

import java.util.List;

/**
 * 全球/国内SIM卡界面
 *
 */
public class SettingGlobalActivity extends UiBaseActivity {
    private static final String TAG = "SettingGlobalActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before the content view is set, so both window calls come
        // before the data binding step.
        setTransparentStatusBar(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        SettingGlobalMobileLayoutBinding binding;
        binding = (SettingGlobalMobileLayoutBinding) DataBindingExUtils.setContentView(this,
                R.layout.setting_global_mobile_layout);

        // If binding fails, the activity stays up with no view model, no observers and no entry
        // states.
        if (binding == null) {
            return;
        }

        SettingGlobalViewModel viewModel;
        viewModel = ViewModelProviderEx.of(this).get(SettingGlobalViewModel.class);
        // Each observer casts the event payload to Void and ignores it; any emission triggers the
        // action.
        viewModel.getActivityEvent().getServerAreaLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object noUseObj) {
                onServiceScopeClicked((Void) noUseObj);
            }

            public void onServiceScopeClicked(Void noUseObj) {
                ScopeOfServicesActivity.startScope(SettingGlobalActivity.this, "",
                        "", ScopeType.SERVICESCOPE);
            }
        });

        viewModel.getActivityEvent().getFreeInternetLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object noUseObj) {
                onFreeInternetClicked((Void) noUseObj);
            }

            public void onFreeInternetClicked(Void noUseObj) {
                navigateTo(SettingGlobalActivity.this, GlobalFreeInternetActivity.class);
            }
        });

        viewModel.getActivityEvent().getEnterprisePayLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object noUseObj) {
                onEnterprisePayClicked((Void) noUseObj);
            }

            public void onEnterprisePayClicked(Void noUseObj) {
                // Enterprise pay does not navigate directly; navigation waits on the network and
                // account check.
                Logger.info(TAG, (Object) "getEnterprisePay click.");
                checkWeLinkAccount();
            }
        });

        viewModel.getActivityEvent().getValueAddServicesLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object noUseObj) {
                onValueAddServicesClicked((Void) noUseObj);
            }

            public void onValueAddServicesClicked(Void noUseObj) {
                navigateTo(SettingGlobalActivity.this, ValueAddServicesActivity.class);
            }
        });


        binding.setViewModel(viewModel);
        // The layout gets a plain BaseEventHandler; clicks reach this activity through the view
        // model's event LiveData.
        binding.setEventHandler(new BaseEventHandler(this));

        //根据vsim开关状态设置换区的开关状态
        boolean isVsimEnable = VSimContext.getInstance().isVSimEnabled();
        viewModel.getServerAreaLiveData().setValue(isVsimEnable);
        // Free internet needs VSim enabled and enterprise pay support. Enterprise pay needs VSim
        // enabled and no child account, so VSim on with a child account disables only enterprise
        // pay.
        viewModel.getFreeInternetLiveData().setValue(isVsimEnable && isEnterpriseInPayList());
        viewModel.getEnterprisePayLiveData().setValue(isVsimEnable && !isChildAccount());
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(TAG, "onResume");
        sendWeLinkAuthorizationBroadcast();
    }

    private void sendWeLinkAuthorizationBroadcast() {
        boolean isVsimEnable = VSimContext.getInstance().isVSimEnabled();
        // Uses the same condition as the free internet entry, so the broadcast goes out only when
        // that entry is enabled.
        if (isVsimEnable && isEnterpriseInPayList()) {
            Logger.debug(TAG, "send welink authorization broadcast");
            Intent intent = new Intent();
            intent.putExtra("type", 4);
            BroadcastUtils.sendLocalBroadcastWithAction("authorization_broadcast_action", intent);
        }
    }

    private void checkWeLinkAccount() {
        Logger.debug(TAG, "checkWeLinkAccount.");
        // With no connected network, a toast is shown and WeLink is never queried.
        if (!NetworkUtils.hasConnectedNetwork(ContextUtils.getApplicationContext())) {
            ToastUtils.showShortToastRes(R.string.nererrot_tip_txt);
            return;
        }

        // The result arrives asynchronously and is cast to a Promise.Result holding W3AccountInfo.
        WeLinkFacade.getInstance().getFromWeLink().thenAcceptAsync(new Consumer() {
            @Override
            public void accept(Object o) {
                checkAccountResult((Promise.Result<W3AccountInfo>) o);
            }

            public void checkAccountResult(Promise.Result<W3AccountInfo> w3AccountInfoResult) {
                // A null result or a null account info both show the retry toast.
                if (w3AccountInfoResult == null) {
                    Logger.warn(TAG, "checkWeLinkAccount: w3AccountInfoResult is null ");
                    ToastUtils.showShortToastRes(R.string.authorization_failed_retry);
                    return;
                }

                W3AccountInfo accountInfo = w3AccountInfoResult.getResult();
                if (accountInfo == null) {
                    ToastUtils.showShortToastRes(R.string.authorization_failed_retry);
                    Logger.warn(TAG, "checkWeLinkAccount: accountInfo is null ");
                    return;
                }
                int rcode = accountInfo.getCode();
                // Code 18207 returns silently with no toast, unlike every other non-zero code.
                if (rcode == 18207) {
                    Logger.warn(TAG, "checkWeLinkAccount on resume cancel.");
                    return;
                }

                if (rcode != 0) {
                    Logger.warn(TAG, "checkWeLinkAccount failed, code : " + rcode);
                    ToastUtils.showShortToastRes(R.string.authorization_failed_retry);
                    return;
                }

                // Navigation happens only for non-null account info with code 0.
                navigateTo(SettingGlobalActivity.this, EnterpriseServerActivity.class);
            }
        });
    }

    /**
     * 是否支持企业版
     *
     * @return 支持 true, 不支持 false
     */
    private boolean isEnterpriseInPayList() {
        Logger.info(TAG, (Object) "isEnterpriseInPayList.");
        SystemParameters sysParas = VSim.getInstance().getSystemParameters();
        // Falls back to the default pay types when system parameters are missing; support needs
        // pay type 5 in the list and an installed works app.
        List<Integer> payTypes = sysParas == null ? SystemParameters.getDefaultPayTypes() : sysParas.getPayTypes();
        boolean isInPayList = payTypes.contains(5);
        //判断微链是否安装
        return isInPayList && SystemParameters.isWorksAppInstalled();
    }

    /**
     * 是否为子女帐号
     *
     * @return 子女帐号 true, 否则 false
     */
    private boolean isChildAccount() {
        HwAccount account;
        // A user who is not logged in counts as not a child account, so enterprise pay can still
        // be enabled.
        if (!Hive.INST.route(HmsService.class).isHwIDLogined()) {
            Logger.info(TAG, (Object) "isChildAccount, account is not logined");
            return false;
        }

        // Reads the cached account; a missing cache entry is also treated as not a child account.
        account = Hive.INST.route(HmsService.class).getHwAccountFromCache();
        if (account == null) {
            Logger.error(TAG, "isChildAccount, account is null");
            return false;
        }

        Logger.debug(TAG, "isChildAccount :" + account.isChild());

        return account.isChild();
    }
}
