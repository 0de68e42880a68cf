/*
 * Shows the advanced settings screen bound to a VSimSettingsViewModel and keeps its
 * network-enhancement switch in step with SwitchManager. onCreate inflates the layout, sets a
 * styled footer text, and registers a handler with UiServiceBus under service id 11. Each time the
 * bus calls that handler, it posts a re-read of the NETWORKRELIABILITY switch to the main thread
 * and writes the result into the view model. A destroy listener unregisters the same handler
 * instance under the same id, so the two calls must keep passing the same object and number.
 */
package com.huawei.hiskytone.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.huawei.hicloud.databinding.DataBindingExUtils;
import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hicloud.launcher.annotation.LauncherTarget;
import com.huawei.hicloud.vsim.switches.AppSwitchType;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.components.bus.UiServiceBus;
import com.huawei.hiskytone.components.bus.UiServiceBus.ServiceHandler;
import com.huawei.hiskytone.ui.databinding.ActivitySettingAdvancedBinding;
import com.huawei.hiskytone.viewmodel.VSimSettingsViewModel;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.SwitchManager;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.SpanUtils;

/**
 * 高级页面
 *
 */
@StatisticPage("com.huawei.hiskytone.ui.SettingAdvancedActivity")
@LauncherTarget(path = "SettingAdvancedActivity")
public class SettingAdvancedActivity extends UiBaseActivity {

    private static final String TAG = "SettingAdvancedActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ActivitySettingAdvancedBinding binding =
                DataBindingExUtils.setContentView(this, R.layout.activity_setting_advanced);
        // Returning here skips the view model binding and the bus registration, so in this case no
        // handler is registered and no destroy listener is added.
        if (binding == null) {
            Logger.warn(TAG, "binding is null");
            return;
        }

        final VSimSettingsViewModel viewModel =
                ViewModelProviderEx.of(this).get(VSimSettingsViewModel.class);
        binding.setViewModel(viewModel);
        // Builds the footer from an HTML string resource, styled with the need_network colour and
        // the medium font family resource, and passes no click actions.
        CharSequence spanned = SpanUtils.fromHtmlWithActions(ResourceUtils.getString(R.string.init_vsim_skytone_network_function),
                null, R.color.need_network, false, R.string.h_textFontFamilyMedium);
        binding.footerText.setText(spanned);

        final ServiceHandler networkServiceHandler = buildNetSwitchCallback(viewModel);
        // Registration comes after the view model is bound because the handler captures that view
        // model. The paired destroy listener removes it when the activity goes away.
        UiServiceBus.getInstance().registerService(11, networkServiceHandler);
        addDestroyListener(buildUnsubscriber(networkServiceHandler, 11));
    }

    /**
     * Returns a callback that unregisters exactly the given handler from the given id. It is
     * static, so the callback holds only the handler and the id and not the activity.
     */
    @NonNull
    private static Action2 buildUnsubscriber(final ServiceHandler handler, final int id) {
        return new Action2() {
            @Override
            public void call() {
                UiServiceBus.getInstance().unregisterService(id, handler);
            }
        };
    }

    /**
     * The handler ignores its params and always returns TRUE at once, before the switch is
     * refreshed. It may be called from any thread, so the LiveData update is posted to the main
     * looper, because LiveData.setValue must run on the main thread.
     */
    @NonNull
    private static ServiceHandler buildNetSwitchCallback(final VSimSettingsViewModel viewModel) {
        return new ServiceHandler() {
            @Override
            public Object call(Object... params) {
                // 在主线程刷新网络开关状态
                final Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Logger.info(TAG, "refresh net switch");
                        // The switch is read when the posted runnable runs, not when the bus call
                        // arrives, so several quick calls all show the latest state.
                        viewModel.getNetConnectEnhance().setValue(SwitchManager.get().isSwitchOn(AppSwitchType.NETWORKRELIABILITY));
                    }
                });
                return Boolean.TRUE;
            }
        };
    }
}
