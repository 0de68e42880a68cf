/*
 * Inflates the FAQ diagnosis layout with data binding. It then binds one adapter, one view model
 * and one event handler built from them to the layout. The handler starts the FAQ request in its
 * constructor, so creating the view starts loading.
 */
package com.huawei.hiskytone.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.databinding.DiagnoseProblemLayoutBinding;
import com.huawei.hiskytone.ui.adapter.DiagnoseFaqsListAdapter;
import com.huawei.hiskytone.viewmodel.DiagnoseProblemViewModel;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseFragment;

public class DiagnoseProblemFragment extends BaseFragment {
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DiagnoseProblemLayoutBinding binding = DataBindingUtil.inflate(inflater,
            R.layout.diagnose_problem_layout, container, false);
        BaseActivity activity = ClassCastUtils.cast(getActivity(), BaseActivity.class);
        // When the host is not a valid BaseActivity or inflation gave no binding, no view is
        // returned and nothing is loaded.
        if (!BaseActivity.isActivityValid(activity) || binding == null) {
            Logger.e("DiagnoseProblemFragment", "activity or binding is null");
            return null;
        }

        DiagnoseProblemViewModel viewModel = new DiagnoseProblemViewModel();
        // 148 为列表项在数据绑定中的变量id
        DiagnoseFaqsListAdapter adapter = new DiagnoseFaqsListAdapter(getActivity(),
            148);
        // Built before the binding receives its variables; its constructor already asks the
        // presenter for the request view and starts the FAQ request.
        DiagnoseProblemEventHandler eventHandler = new DiagnoseProblemEventHandler(activity, viewModel, adapter);

        binding.setAdapter(adapter);
        binding.setViewModel(viewModel);
        binding.setEventHandler(eventHandler);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Adds nothing beyond the base fragment's handling.
        super.onViewCreated(view, savedInstanceState);
    }
}
