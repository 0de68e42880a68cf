/*
 * Hosts the service settings screen: it inflates its layout through data binding and attaches a
 * CheckableViewModel obtained from this activity's view model provider.
 */
package com.huawei.hiskytone.ui.servicesettings.view;

import android.os.Bundle;

import com.huawei.hicloud.databinding.DataBindingExUtils;
import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hicloud.launcher.annotation.LauncherTarget;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.china.ui.databinding.ServiceSettingsActivityBinding;
import com.huawei.hiskytone.ui.UiBaseActivity;
import com.huawei.hms.network.networkkit.api.CheckableViewModel;

@StatisticPage("com.huawei.hiskytone.ui.ServiceSettingsActivity")
@LauncherTarget(path = "ServiceSettingsActivity")
public class ServiceSettingsActivity extends UiBaseActivity {


    /**
     * 日志 tag
     */
    private static final String TAG = "ServiceSettingsActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        ServiceSettingsActivityBinding binding = DataBindingExUtils
            .setContentView(this, R.layout.service_settings_activity_layout);
        // When binding fails, the activity keeps running but no view model is attached to the
        // layout.
        if (binding == null) {
            return;
        }

        // The provider is keyed to this activity, so the view model is tied to this activity
        // rather than created directly.
        CheckableViewModel viewModel = ViewModelProviderEx.of(this).get(CheckableViewModel.class);

        binding.setViewModel(viewModel);
    }
}
