/*
 * Shows the under-review step: the userauth_under_review_fragment_layout binding is inflated and
 * given the UserAuthViewModel obtained for the host activity, so its bound views read the state
 * the activity set. A view is produced only when both the binding and the activity are available;
 * otherwise onCreateView returns null.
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
import com.huawei.hiskytone.service.userauth.databinding.UnderReviewFragmentLayoutBinding;
import com.huawei.hiskytone.userauth.viewmodel.UserAuthViewModel;
import com.huawei.skytone.framework.ui.BaseFragment;

import java.util.Optional;

/**
 * 用户认证审核中界面.
 *
 */
public class UserAuthUnderReviewFragment extends BaseFragment {

    private static final String TAG = "UserAuthUnderReviewFragment";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return Optional.ofNullable((UnderReviewFragmentLayoutBinding)
                DataBindingExUtils.inflate(this, inflater, R.layout.userauth_under_review_fragment_layout, container, false))
                .flatMap(this::inflateWithViewModel)
                .orElse(null);

    }

    /**
     * An absent activity or a null view model from the provider both short-circuit to an empty
     * Optional.
     */
    private Optional<View> inflateWithViewModel(UnderReviewFragmentLayoutBinding userAuthFragmentBinding) {
        return Optional.ofNullable(getActivity()).map(this::obtainViewModel)
                .map(model -> bindViewModel(userAuthFragmentBinding, model));
    }

    private UserAuthViewModel obtainViewModel(FragmentActivity fragmentActivity) {
        return ViewModelProviderEx.of(getActivity()).get(UserAuthViewModel.class);
    }

    /**
     * Returns the binding root as the fragment's view; no field stores the view model, so later
     * code must fetch it again.
     */
    private static View bindViewModel(UnderReviewFragmentLayoutBinding userAuthFragmentBinding,
        UserAuthViewModel model) {
        userAuthFragmentBinding.setViewModel(model);
        return userAuthFragmentBinding.getRoot();
    }
}
