/*
 * Builds the self-diagnosis tab's view through data binding. The layout is inflated, then a new
 * view model and an event handler tied to the hosting activity are attached, and the root view is
 * returned.
 */
package com.huawei.hiskytone.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.databinding.SettingSelfDiagnoseLayoutBinding;
import com.huawei.hiskytone.viewmodel.DiagnoseFragmentViewModel;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseFragment;

/**
 * 自诊断界面
 */
public class DiagnoseFragment extends BaseFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        SettingSelfDiagnoseLayoutBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.setting_self_diagnose_layout, container, false);
        // If inflation yields no binding, null is returned and the fragment shows no view.
        if (binding == null) {
            Logger.w("DiagnoseFragment", "binding is null");
            return null;
        }
        DiagnoseFragmentViewModel viewModel = new DiagnoseFragmentViewModel();
        // The host activity is cast to BaseActivity for the event handler. Each onCreateView call
        // creates a new view model and a new handler.
        BaseActivity activity = ClassCastUtils.cast(getActivity(), BaseActivity.class);
        DiagnoseFragmentEventHandler<DiagnoseFragment> evrntHandler = new DiagnoseFragmentEventHandler<>(activity);
        binding.setViewModel(viewModel);
        binding.setEventHandler(evrntHandler);
        return binding.getRoot();
    }
}
