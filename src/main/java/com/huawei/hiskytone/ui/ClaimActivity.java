/*
 * Activity that logs its creation and sends both back presses and closeWithResult to
 * navigateToMainTab with RESULT_OK. On destroy, it calls onStart2 on the view model only when one
 * has been set.
 */
package com.huawei.hiskytone.ui;

import android.app.Activity;
import android.os.Bundle;

import com.huawei.hiskytone.viewmodel.PresentCardClaimViewModel;
import com.huawei.skytone.framework.ability.log.Logger;

public class ClaimActivity extends UiBaseActivity {
    private static final String TAG = "PresentCardClaimActivity";

    protected PresentCardClaimViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info(TAG, "onCreate ");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (viewModel == null) {
            Logger.error(TAG, "mViewModel is null");
            return;
        }

        viewModel.onStart2();
    }

    protected void closeWithResult() {
        navigateToMainTab(this, Activity.RESULT_OK);
    }

    @Override
    public void onBackPressed() {
        closeWithResult();
    }
}
