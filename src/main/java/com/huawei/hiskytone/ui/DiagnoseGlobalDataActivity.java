/*
 * Hosts the global data diagnosis screen. It inflates the layout through data binding and creates
 * a new view model. It binds that view model together with an event handler built on the same view
 * model, and adds the switch button fragment into its container.
 */
package com.huawei.hiskytone.ui;

import android.os.Bundle;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.databinding.SettingVsimLayoutBinding;
import com.huawei.hiskytone.viewmodel.DiagnoseGlobalDataViewModel;

/**
 * 诊断页面主activity
 */
public class DiagnoseGlobalDataActivity extends UiBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackEnabled(true);
        // Android requires window features to be requested before the content view is set, so this
        // call has to come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        SettingVsimLayoutBinding binding = DataBindingUtil.setContentView(this, R.layout.setting_vsim_layout);
        if (binding != null) {
            DiagnoseGlobalDataViewModel viewModel = new DiagnoseGlobalDataViewModel();
            binding.setViewModel(viewModel);
            binding.setEventHandler(new DiagnoseGlobalDataEventHandler(this, viewModel));

            // On recreation the fragment manager restores the fragment that was already added, so
            // adding it only on first creation avoids a second copy.
            if (savedInstanceState == null) {
                // commitAllowingStateLoss lets the add go through even if the activity's state has
                // already been saved.
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_vsimswitchbtn,
                        new VSimSwitchBtnFragment()).commitAllowingStateLoss();
            }
        }
    }
}
