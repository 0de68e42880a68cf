/*
 * Builds the personal-center page from the setting layout bound to MyViewModel. It sets the
 * pay-after-use entry from SkytoneDataService's last-update value and routes the view model's
 * notify and dismiss events to CacheAccessor and ConnectionController. It also pads the root below
 * the status bar and starts a weak-net cache refresh. Dispatcher event 165 re-evaluates the
 * pay-after-use entry through a ThreadUtils.post task. When the fragment becomes visible and the
 * auth state is not 3, it forces an account cache reload.
 */
package com.huawei.hiskytone.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.huawei.hicloud.databinding.DataBindingExUtils;
import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hiskytone.repositories.memory.UserAuthStateMemoryCache;
import com.huawei.hiskytone.repositories.memory.WeakNetInfoMemoryCache;
import com.huawei.hiskytone.ui.databinding.SettingLayoutBinding;
import com.huawei.hiskytone.viewmodel.MyViewModel;
import com.huawei.hms.network.networkkit.api.CacheAccessor;
import com.huawei.hms.network.networkkit.api.ConnectionController;
import com.huawei.hms.network.networkkit.api.SystemBarUtils;
import com.huawei.hms.network.networkkit.api.UserAuthService;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.SkytoneDataService;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.AccessibilityUtils;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseFragment;
import com.huawei.hicloud.base.utils.ThreadUtils;

/**
 * 我的界面
 */
public class MyFragment extends BaseFragment implements EventDispatcher.EventListener {
    private static final String TAG = "MyFragment";

    /**
     * Assigned in onCreateView once binding succeeds. refreshSignedInState reads it, and it can
     * only run after the event registration that follows this assignment.
     */
    private MyViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Logger.info(TAG, "onCreateView");

        SettingLayoutBinding binding = DataBindingExUtils.inflate(this, inflater,
                R.layout.setting_layout, container, false);
        // Returning null leaves the fragment without a view and skips the event 165 registration.
        if (binding == null) {
            Logger.warn(TAG, "binding is null");
            return null;
        }
        viewModel = ViewModelProviderEx.of(this).get(MyViewModel.class);
        // 设置个人中心中“用后付”入口显示
        String lastUpdate = SkytoneDataService.get().getLastUpdate();
        // The pay-after-use entry is shown only when SkytoneDataService's value is non-empty per StringUtils3.isEmpty.
        // refreshSignedInState repeats this same rule on event 165.
        viewModel.showPayAfterUse.setValue(!StringUtils3.isEmpty(lastUpdate));
        binding.setViewModel(viewModel);
        // Using the view lifecycle owner detaches these observers when the view is destroyed, so a
        // recreated view does not add duplicates.
        viewModel.getNotifyEvent().observe(getViewLifecycleOwner(),
                this::openSettingsPage);
        viewModel.getDismissEvent().observe(getViewLifecycleOwner(),
                this::openRelatedPage);
        applyTitleBarPadding(binding.getRoot());
        // 适配无障碍化
        if (AccessibilityUtils.isScreenReaderActive(ApplicationContextHolder.getContext())) {
            // When AccessibilityUtils.isScreenReaderActive reports true for the context, the avatar is excluded from accessibility.
            // Otherwise it is made focusable for accessibility services.
            binding.avatarImage.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        } else {
            binding.avatarImage.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
        WeakNetInfoMemoryCache.getInstance().refreshAsync(Boolean.TRUE);
        EventDispatcher.getInstance().registerHandlers(this, 165);
        return binding.getRoot();
    }

    /**
     * Top padding is the status bar height, or the title_bar_height dimension when there is no
     * activity or the height is zero or less. Left, right and bottom padding are reset to 0.
     */
    private void applyTitleBarPadding(View rootView) {
        if (rootView == null) {
            Logger.info(TAG, "view is null.");
            return;
        }

        int padding = 0;
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            padding = SystemBarUtils.getStatusBarHeight(fragmentActivity);
        }

        if (padding <= 0) {
            padding = (int) ResourceUtils.getDimension(R.dimen.title_bar_height);
        }
        rootView.setPadding(0, padding, 0, 0);
    }

    private void openSettingsPage(Void value) {
        CacheAccessor.get().isAllowed(getActivity(), getClass().getCanonicalName(), null);
    }

    private void openRelatedPage(Void value) {
        ConnectionController.get().registerActivity(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering is done in onDestroyView to match the registration in onCreateView.
        EventDispatcher.getInstance().unregisterHandlers(this, 165);
    }

    @Override
    public void onEvent(int event, Bundle args) {
        Logger.info(TAG, "handleEvent event: " + event);
        if (event == 165) {
            // The refresh is deferred through ThreadUtils.post instead of running inside the event
            // callback.
            ThreadUtils.post(this::refreshSignedInState);
        }
    }

    private void refreshSignedInState() {
        // 设置个人中心中“用后付”入口显示
        String lastUpdate = SkytoneDataService.get().getLastUpdate();
        viewModel.showPayAfterUse.setValue(!StringUtils3.isEmpty(lastUpdate));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The auth state is read on every call, but a forced reload happens only when the fragment
        // is becoming visible and the state is anything other than 3.
        int authState = UserAuthService.get().getAuthState();
        if (isVisibleToUser && authState != 3) {
            // 强制更新帐号信息缓存
            UserAuthStateMemoryCache.getInstance().loadForce();
        }
        Logger.info(TAG, "setUserVisibleHint isVisibleToUser:" + isVisibleToUser);
    }

}
