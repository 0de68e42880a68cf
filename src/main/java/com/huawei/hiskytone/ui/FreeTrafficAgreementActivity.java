/*
 * Shows the free traffic agreement screen by setting a data-bound layout as content and binding a
 * plain BaseViewModel to it. It also turns off the base class's entrance launch.
 */
package com.huawei.hiskytone.ui;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.ui.databinding.FreeTrafficAgreementBinding;
import com.huawei.hiskytone.viewmodel.BaseViewModel;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 免流量使用协议界面
 */
@StatisticPage("com.huawei.hiskytone.ui.FreeTrafficAgreementActivity")
public class FreeTrafficAgreementActivity extends UiBaseActivity {
    private static final String TAG = "FreeTrafficAgreementActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.debug(TAG, "onCreate");

        FreeTrafficAgreementBinding binding
                = DataBindingUtil.setContentView(this, R.layout.activity_free_traffic_agreement);
        // A null binding leaves the content without its agreement model.
        if (binding == null) {
            Logger2.error(TAG, "binding is null");
            return;
        }
        BaseViewModel agreement = new BaseViewModel();
        binding.setAgreement(agreement);
    }

    @Override
    protected void launchEntranceIfNeeded() {
        // 不需要自动启动其它界面
    }
}
