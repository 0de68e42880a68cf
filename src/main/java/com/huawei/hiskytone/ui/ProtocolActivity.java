/*
 * Shows the protocol screen with back navigation enabled. The mobile data layout is inflated
 * through a data binding, and a new ProtocolViewModel is attached to it along with a
 * ProtocolClickHandler that shares the same model.
 */
package com.huawei.hiskytone.ui;

import android.os.Bundle;

import com.huawei.hiskytone.R;

import common.BindingUtils;
import common.MobileDataLayoutBinding;
import common.ProtocolClickHandler;
import common.ProtocolViewModel;
import common.Logger;

public class ProtocolActivity extends UiBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info("ProtocolActivity", "onCreate");
        setBackEnabled(true);

        MobileDataLayoutBinding binding = (MobileDataLayoutBinding) BindingUtils.setContentView(this,
                R.layout.mobile_data_layout);
        // Without a binding, the screen gets no view model or click handler, and only a warning is
        // logged.
        if (binding == null) {
            Logger.warn("ProtocolActivity", (Object) "binding is null");
            return;
        }
        ProtocolViewModel viewModel = new ProtocolViewModel();
        binding.setViewModel(viewModel);
        binding.setClickHandler(new ProtocolClickHandler(this, viewModel));
    }
}
