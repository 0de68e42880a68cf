/*
 * Shows the privacy screen with back navigation enabled. The layout is inflated through a data
 * binding, and a new PrivacyViewModel is attached to it along with a PrivacyClickHandler that
 * shares the same model.
 */
package com.huawei.hiskytone.ui;

import android.os.Bundle;

import com.huawei.hiskytone.R;

import common.BindingUtils;
import common.UiAboutPrivacyBinding;
import common.PrivacyClickHandler;
import common.PrivacyViewModel;
import common.Logger;

public class PrivacyActivity extends UiBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info("PrivacyActivity", "onCreate");
        setBackEnabled(true);

        UiAboutPrivacyBinding binding = (UiAboutPrivacyBinding) BindingUtils.setContentView(this,
                R.layout.ui_about_privacy);
        // Without a binding, the screen gets no view model or click handler, and only a warning is
        // logged.
        if (binding == null) {
            Logger.warn("PrivacyActivity", (Object) "binding is null");
            return;
        }
        PrivacyViewModel viewModel = new PrivacyViewModel();
        binding.setViewModel(viewModel);
        binding.setClickHandler(new PrivacyClickHandler(this, viewModel));
    }
}
