/*
 * Screen that inflates activity_auth_manager and binds an ActionViewModel to it; this activity
 * registers no observers of its own, so its behavior comes from the layout and that view model.
 */
package com.huawei.hiskytone.ui;

import android.os.Bundle;

import com.huawei.hicloud.databinding.DataBindingExUtils;
import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hicloud.launcher.annotation.LauncherTarget;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.ui.databinding.AuthManagerBinding;
import com.huawei.hiskytone.viewmodel.ActionViewModel;

@StatisticPage("com.huawei.hiskytone.ui.AuthManagerActivity")
@LauncherTarget(path = "AuthManagerActivity")
public class AuthManagerActivity extends UiBaseActivity{

    private static final String TAG = "AuthManagerActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final AuthManagerBinding dataBinding = DataBindingExUtils.setContentView(this,
            R.layout.activity_auth_manager);
        // If the binding fails the view model is never obtained, and the layout stays unbound.
        if (dataBinding == null) {
            return;
        }
        final ActionViewModel viewModel = ViewModelProviderEx.of(this)
            .get(ActionViewModel.class);
        dataBinding.setViewModel(viewModel);

    }
}
