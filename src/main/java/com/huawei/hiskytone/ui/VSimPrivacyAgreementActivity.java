/*
 * Shows the privacy agreement screen through a data binding, whose view model is also given to the
 * agreement click listener.
 */
package com.huawei.hiskytone.ui;

import android.os.Bundle;

import com.huawei.hiskytone.R;

import common.PrivacyBinding;
import common.PrivacyViewModel;
import common.AgreementClickListener;
import common.Logger;
import common.ViewBinder;

public class VSimPrivacyAgreementActivity extends UiBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug("VSimPrivacyAgreementActivity", "onCreate");
        setTranslucentStatus(true);
        PrivacyBinding privacyBinding = (PrivacyBinding) ViewBinder.bind(this, R.layout.vsim_privacy_agreement_layout);
        // A failed bind returns early, so no view model or listener is attached and only a warning
        // is logged.
        if (privacyBinding == null) {
            Logger.warn("VSimPrivacyAgreementActivity", (Object) "binding is null");
            return;
        }
        PrivacyViewModel privacyViewModel = new PrivacyViewModel();
        privacyBinding.setViewModel(privacyViewModel);
        privacyBinding.setClickListener(new AgreementClickListener(this, privacyViewModel));
    }
}
