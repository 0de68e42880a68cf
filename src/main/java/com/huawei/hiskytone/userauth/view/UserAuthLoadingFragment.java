/*
 * Shows the loading step by inflating userauth_loading_fragment and binding it to the
 * UserAuthViewModel obtained for the host activity, so the layout reflects the state the activity
 * updates. If inflation yields no binding or the fragment has no activity, onCreateView returns
 * null instead of a view.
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
import com.huawei.hiskytone.service.userauth.databinding.LoadingFragmentBinding;
import com.huawei.hiskytone.userauth.viewmodel.UserAuthViewModel;
import com.huawei.skytone.framework.ui.BaseFragment;

import java.util.Optional;

/**
 * 用户认证加载界面
 *
 */
public class UserAuthLoadingFragment extends BaseFragment {
    private static final String TAG = "UserAuthLoadingFragment";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return Optional.ofNullable((LoadingFragmentBinding)
                DataBindingExUtils.inflate(this, inflater, R.layout.userauth_loading_fragment, container, false))
                .flatMap(this::inflateWithViewModel)
                .orElse(null);
    }

    private Optional<View> inflateWithViewModel(LoadingFragmentBinding userAuthFragmentBinding) {
        return Optional.ofNullable(getActivity()).map(this::obtainViewModel)
                .map(model -> bindViewModel(userAuthFragmentBinding, model));
    }

    /**
     * The argument is ignored and getActivity() is read again; the preceding Optional has just
     * found it non-null.
     */
    private UserAuthViewModel obtainViewModel(FragmentActivity fragmentActivity) {
        return ViewModelProviderEx.of(getActivity()).get(UserAuthViewModel.class);
    }

    /**
     * Static because it only wires the binding; unlike UserAuthFragment, no reference to the view
     * model is kept.
     */
    private static View bindViewModel(LoadingFragmentBinding userAuthFragmentBinding,
        UserAuthViewModel model) {
        userAuthFragmentBinding.setViewModel(model);
        return userAuthFragmentBinding.getRoot();
    }

}
