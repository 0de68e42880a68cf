/*
 * Builds the help and problem-diagnosis page by inflating a data-bound layout and wiring a fresh
 * view model, FAQ list adapter and event handler into it. The event handler is given the same view
 * model and adapter that the binding holds, so both sides act on shared state. If the host
 * activity is not valid or inflation yields no binding, nothing is wired and onCreateView returns
 * null.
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
import com.huawei.hiskytone.databinding.DiagnoseProblemLayoutBinding;
import com.huawei.hiskytone.ui.adapter.DiagnoseFaqsListAdapter;
import com.huawei.hiskytone.viewmodel.DiagnoseProblemViewModel;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseFragment;

/**
 * 个人帮助和问题诊断页面
 */
public class HelperFragment extends BaseFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        DiagnoseProblemLayoutBinding binding = DataBindingUtil.inflate(inflater, R.layout.diagnose_problem_layout, container, false);
        BaseActivity activity = ClassCastUtils.cast(getActivity(), BaseActivity.class);
        View contentView = null;
        if (BaseActivity.isActivityValid(activity) && null != binding) {
            DiagnoseProblemViewModel viewModel = new DiagnoseProblemViewModel();
            DiagnoseFaqsListAdapter adapter = new DiagnoseFaqsListAdapter(getActivity(), 148);
            DiagnoseProblemEventHandler diagnoseProblemEventHandler = new DiagnoseProblemEventHandler(activity,
                    viewModel, adapter);
            binding.setAdapter(adapter);
            binding.setViewModel(viewModel);
            binding.setEventHandler(diagnoseProblemEventHandler);
            contentView = binding.getRoot();
        }
        else {
            Logger.error("HelperFragment", "activity or binding is null");
        }
        // A null return here leaves the fragment without any view.
        return contentView;
    }
}
