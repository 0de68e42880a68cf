/*
 * Shows the enterprise account balance screen, bound to an EnterpriseBalanceViewModel, and asks
 * that view model to query the balance again when errors are reported. onCreate registers this
 * activity for dispatcher event 0, inflates the data-binding layout, gets the view model and wires
 * both its network-error and common-error events to refreshBalance. onEvent retries on event 0
 * only while the view model reports a network error and retry is enabled. onDestroy unregisters
 * the same event id that onCreate registered.
 */
package com.huawei.hiskytone.ui.enterprise.view;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.huawei.hicloud.databinding.DataBindingExUtils;
import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hicloud.launcher.annotation.LauncherTarget;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.china.ui.databinding.EnterpriseServerBinding;
import com.huawei.hiskytone.ui.UiBaseActivity;
import com.huawei.hiskytone.ui.enterprise.viewmodel.EnterpriseBalanceViewModel;
import com.huawei.hms.network.networkkit.api.BoxingUtils;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 企业账户余额界面
 */
@StatisticPage("com.huawei.hiskytone.ui.EnterpriseServerActivity")
@LauncherTarget(path = "EnterpriseServerActivity")
public class EnterpriseServerActivity extends UiBaseActivity implements EventDispatcher.EventListener {
    private static final String logTag8 = "EnterpriseServerActivity";
    private EnterpriseBalanceViewModel balanceViewModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.debug("EnterpriseServerActivity", "onCreate");
        // Registration happens before the binding check, so the listener is registered even when
        // inflation fails; balanceViewModel then stays null, which onEvent checks before use.
        EventDispatcher.getInstance().registerHandlers(this, 0);
        EnterpriseServerBinding binding = DataBindingExUtils
            .setContentView(this, R.layout.activity_enterprise_server);
        if (binding == null) {
            return;
        }
        balanceViewModel = ViewModelProviderEx.of(this)
            .get(EnterpriseBalanceViewModel.class);
        // Each emission of the network-error event immediately requests a new balance query.
        balanceViewModel.getErrorEvents().getNetErrorEvent().observe(this, aVoid -> {
            Logger2.info("EnterpriseServerActivity", "getNetError");
            getViewModel(this).refreshBalance();
        });
        balanceViewModel.getErrorEvents().getCommonErrorEvent().observe(this, aVoid -> {
            Logger2.info("EnterpriseServerActivity", "getCommonError");
            getViewModel(this).refreshBalance();
        });
        binding.setViewModel(balanceViewModel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventDispatcher.getInstance().unregisterHandlers(this, 0);
    }

    @Override
    public void onEvent(int eventId, Bundle bundle) {
        if (eventId == 0) {
            // Both flags must hold: event 0 triggers a refresh only while a network error is shown
            // and retry is allowed.
            if (balanceViewModel != null && BoxingUtils.unboxBoolean(balanceViewModel.getNetError().getValue()) &&
                BoxingUtils.unboxBoolean(balanceViewModel.getRetryEnabled().getValue())) {
                balanceViewModel.refreshBalance();
            }
        }
    }

    /**
     * Static accessor used by the lambdas in onCreate to reach the view model field.
     */
    static EnterpriseBalanceViewModel getViewModel(EnterpriseServerActivity activity) {
        return activity.balanceViewModel;
    }
}
