/*
 * Shows the scan step of the flow, bound to the UserAuthViewModel obtained for the host activity.
 * onCreateView inflates the binding and attaches the view model only when both the binding and the
 * activity exist; otherwise it returns no view. onViewCreated then makes links in the reference
 * text tappable and shows the view model's example bitmap in the local image. It also resets the
 * submit, error and progress flags.
 */
package com.huawei.hiskytone.userauth.view;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.huawei.hicloud.databinding.DataBindingExUtils;
import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hiskytone.service.userauth.R;
import com.huawei.hiskytone.service.userauth.databinding.UserAuthFragmentBinding;
import com.huawei.hiskytone.userauth.viewmodel.UserAuthViewModel;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseFragment;
import com.huawei.skytone.widget.RoundCornerImageView;
import com.huawei.skytone.widget.emui.EmuiTextView;

import java.util.Optional;

/**
 * 用户认证扫描界面
 *
 */
public class UserAuthFragment extends BaseFragment {
    private static final String TAG = "UserAuthPassFragment";

    /**
     * Set only in bindViewModel; onViewCreated returns early while it is null.
     */
    private UserAuthViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A null binding or a detached fragment yields a null view rather than an exception.
        return Optional.ofNullable((UserAuthFragmentBinding)
                DataBindingExUtils.inflate(this, inflater, R.layout.userauth_fragment_layout, container, false))
                .flatMap(this::inflateWithViewModel)
                .orElse(null);
    }

    private Optional<View> inflateWithViewModel(UserAuthFragmentBinding userAuthFragmentBinding) {
        return Optional.ofNullable(getActivity()).map(this::obtainViewModel)
                .map(model -> bindViewModel(userAuthFragmentBinding, model));
    }

    private UserAuthViewModel obtainViewModel(FragmentActivity fragmentActivity) {
        // The parameter is unused; the provider is keyed to getActivity(), so this reads the view
        // model held for the host activity.
        return ViewModelProviderEx.of(getActivity()).get(UserAuthViewModel.class);
    }

    private View bindViewModel(UserAuthFragmentBinding userAuthFragmentBinding,
        UserAuthViewModel model) {
        this.viewModel = model;
        userAuthFragmentBinding.setViewModel(model);
        return userAuthFragmentBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final FragmentActivity activity = getActivity();
        if (viewModel == null || activity == null) {
            Logger2.error(TAG, "viewModel or activity is null");
            return;
        }

        RoundCornerImageView sampleImg = ViewUtils2.findViewOfType(view, R.id.userauth_local_image,
            RoundCornerImageView.class);
        EmuiTextView emuiTextView = ViewUtils2.findViewOfType(view, R.id.reference_sample,
            EmuiTextView.class);
        // LinkMovementMethod lets link spans in the reference text respond to taps.
        emuiTextView.setMovementMethod(LinkMovementMethod.getInstance());

        Optional.ofNullable(sampleImg).ifPresent(img -> observeLocalImage(activity, img));

        // Each time the view is created, submit is disabled, the error is hidden and progress is
        // shown.
        viewModel.getSubmitEnabled().setValue(false);
        viewModel.getErrorVisible().setValue(false);
        viewModel.getProgressVisible().setValue(true);
    }

    private void observeLocalImage(FragmentActivity activity, RoundCornerImageView img) {
        // The observer uses the activity as lifecycle owner, so it follows the activity's lifetime
        // rather than this fragment's view.
        viewModel.getExampleImage().observe(activity, img::setImageBitmap);
    }
}
