/*
 * Shows the settings screen bound to a SettingViewModel and supplies page statistics, with the
 * previous page taken from the launching intent. While the activity lives, a handler registered on
 * UiServiceBus under key 6 reloads two switch states from SwitchManager into the view model. A
 * destroy action removes that same handler.
 */
package com.huawei.hiskytone.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.huawei.hicloud.databinding.DataBindingExUtils;
import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hicloud.launcher.annotation.LauncherTarget;
import com.huawei.hicloud.vsim.switches.AppSwitchType;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.api.service.HiAnalyticPageInfoGetter;
import com.huawei.hiskytone.components.bus.UiServiceBus;
import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;
import com.huawei.hiskytone.ui.databinding.ActivitySettingBinding;
import com.huawei.hiskytone.viewmodel.SettingViewModel;
import com.huawei.skytone.framework.ability.concurrent.Action0;
import com.huawei.hms.network.networkkit.api.SwitchManager;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.LinkedHashMap;

/**
 * 设置页面
 *
 */
@StatisticPage("com.huawei.hiskytone.ui.SettingActivity")
@LauncherTarget(path = "SettingActivity")
public class SettingActivity extends UiBaseActivity implements HiAnalyticPageInfoGetter {
    private static final String TAG = "SettingActivity";

    @Override
    public LinkedHashMap<String, String> getPageInfo(LifeState lifeState) {
        Intent intent = getIntent();
        if (intent != null) {
            return PageStatisticsEvent.commonParamsWithPrePage(intent.getStringExtra("prePageSecond"));
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivitySettingBinding binding =
                DataBindingExUtils.setContentView(this, R.layout.activity_setting);
        // Returning here also skips the bus registration, so no handler is left to unregister.
        if (binding == null) {
            Logger2.warn(TAG, "binding is null");
            return;
        }
        // 初始化ViewModel,并绑定
        SettingViewModel viewModel = ViewModelProviderEx.of(this).get(SettingViewModel.class);
        binding.setViewModel(viewModel);

        // 注册通知开关变更监听器
        final UiServiceBus.ServiceHandler serviceHandler = createSwitchObserver(viewModel);
        // Unregistering uses this same key and handler instance, so the two calls must stay in
        // step.
        UiServiceBus.getInstance().registerService(6, serviceHandler);
        addDestroyAction(createSwitchRegistration(serviceHandler, 6));
    }

    @NonNull
    private static Action0 createSwitchRegistration(
            final UiServiceBus.ServiceHandler serviceHandler, final int key) {
        return new Action0() {
            @Override
            public void call() {
                UiServiceBus.getInstance().unregisterService(key, serviceHandler);
            }
        };
    }

    @NonNull
    private static UiServiceBus.ServiceHandler createSwitchObserver(final SettingViewModel viewModel) {
        return new UiServiceBus.ServiceHandler() {
            @Override
            public Object call(Object... args) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Logger2.info(TAG, "refresh notify switch");
                        // 更新通知栏开关状态
                        viewModel.getVsimState()
                                .setValue(SwitchManager.get().isSwitchOn(AppSwitchType.NOTIFYSWITCH));
                        viewModel.getRoamingState()
                                .setValue(SwitchManager.get().isSwitchOn(AppSwitchType.TRAVELHELPER));
                    }
                });
                return true;
            }
        };
    }
}
