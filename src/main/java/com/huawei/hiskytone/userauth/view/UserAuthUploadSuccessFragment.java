/*
 * Displays the upload-success screen by inflating its data-binding layout and binding the
 * UserAuthViewModel obtained from the attached activity, from which the layout reads its content.
 * The fragment keeps no reference to the view model and wires no listeners of its own.
 */
package com.huawei.hiskytone.userauth.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.huawei.hicloud.databinding.DataBindingExUtils;
import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hiskytone.service.userauth.R;
import com.huawei.hiskytone.service.userauth.databinding.UserauthUploadSuccessFragmentLayoutBinding;
import com.huawei.hiskytone.userauth.viewmodel.UserAuthViewModel;
import com.huawei.skytone.framework.ui.BaseFragment;

import java.util.Optional;

/**
 * 实名制上传成功页面
 */
public class UserAuthUploadSuccessFragment extends BaseFragment{
    private static final String TAG = "UserAuthUploadSuccessFragment";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Returns null when inflation gives no binding or no activity is attached.
        return Optional.ofNullable((UserauthUploadSuccessFragmentLayoutBinding) DataBindingExUtils.inflate(this,
                inflater, R.layout.userauth_upload_success_fragment_layout, container, false))
                .flatMap(this::getBoundView).orElse(null);
    }

    /**
     * Empty when the fragment is detached, which leaves onCreateView with no view to return.
     */
    private Optional<? extends View> getBoundView(UserauthUploadSuccessFragmentLayoutBinding binding) {
        return Optional.ofNullable(getActivity())
                .map(this::createViewModel)
                .map(viewModel -> bindViewModel(binding, viewModel));
    }

    private UserAuthViewModel createViewModel(FragmentActivity activity) {
        // Requested with the activity as owner, the same way the other userauth screens here
        // request it.
        return ViewModelProviderEx.of(getActivity()).get(UserAuthViewModel.class);
    }

    /**
     * Static because it only joins the given binding and view model; nothing is stored on the
     * fragment.
     */
    private static View bindViewModel(UserauthUploadSuccessFragmentLayoutBinding binding,
                                      UserAuthViewModel viewModel) {
        binding.setViewModel(viewModel);

        return binding.getRoot();
    }
}
