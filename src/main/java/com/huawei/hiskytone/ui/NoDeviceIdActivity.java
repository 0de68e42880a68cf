/*
 * Shows an error page whose title and event handler are chosen from the intent's error_type extra,
 * with the view model filled by NoDeviceIdEventHandler.
 */
package com.huawei.hiskytone.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.databinding.ErrorViewModel;
import com.huawei.hiskytone.databinding.NoDeviceIdLayoutBinding;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ResUtils;

public class NoDeviceIdActivity extends UiBaseActivity {

    /**
     * Does nothing; all view setup happens in onCreate.
     */
    protected void onInitViews() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarEnabled(true);
        NoDeviceIdLayoutBinding binding = DataBindingUtil.setContentView(this, R.layout.no_device_id_layout);
        if (binding == null) {
            Logger.warn("NoDeviceIdActivity", "binding is null");
            return;
        }
        ErrorViewModel viewModel = new ErrorViewModel();
        Intent intent = getIntent();
        // Without an intent the activity returns before the view model, title or event handler are
        // bound.
        if (intent == null) {
            return;
        }
        binding.setViewModel(viewModel);
        // The extra defaults to -1, and only 0 and 1 are handled: 0 builds the handler with
        // isDeviceIdError true, 1 with false. Any other value leaves the title and event handler
        // unset, though the view model is already bound.
        int errorType = intent.getIntExtra("error_type", -1);
        if (errorType == 0) {
            binding.setTitle(ResUtils.getString(R.string.getimei_fail_title));
            binding.setEventHandler(new NoDeviceIdEventHandler(this, viewModel, true));
        } else if (errorType == 1) {
            binding.setTitle(ResUtils.getString(R.string.service_not_available));
            binding.setEventHandler(new NoDeviceIdEventHandler(this, viewModel, false));
        }
    }
}
