/*
 * Shows the privacy statement screen. onCreate registers the activity class with VsimDialogFlow as
 * a forbidden activity, styles the status and navigation bars, and adapts the display and
 * orientation. It then inflates the data-bound layout with a PrivacyStatementViewModel and
 * forwards span-click URLs from that model to ProtocolClickSpan. finish closes the screen without
 * a transition animation.
 */
package com.huawei.hiskytone.ui.privacystatement.view;

import android.os.Bundle;
import com.huawei.hicloud.databinding.DataBindingExUtils;
import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hicloud.launcher.annotation.LauncherTarget;
import com.huawei.hiskytone.base.ui.BaseActivityEx;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.ui.VsimDialogFlow;
import com.huawei.hiskytone.ui.databinding.PrivacyStatementActivityBinding;
import com.huawei.hiskytone.utils.StatusBarUtil;
import com.huawei.hms.network.networkkit.api.ProtocolClickSpan;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.PrivacyStatementViewModel;
import com.huawei.hms.network.networkkit.api.ExpandedScreenUtils;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.DisplayHelper;
import com.huawei.skytone.framework.utils.EmuiBuildVersion2;
import com.huawei.skytone.framework.utils.SysUtils;

/**
 * 隐私声明页面。
 *
 */
@LauncherTarget(path = "Privacy_Statement")
public class PrivacyStatementActivity extends BaseActivityEx {
    private static final String TAG = "PrivacyStatementActivity";

    private void onSpanClick(String clickUrl) {
        Logger2.debug(TAG, "Span click url:" + clickUrl);
        // Passes whether VSim is supported, taken from VSimContext, so ProtocolClickSpan can
        // handle the URL for this device.
        ProtocolClickSpan.onSpanClick(clickUrl, this, VSimContext.getInstance().isVSimSupported());
    }

    @Override
    public void finish() {
        // Passing 0 for both animations removes the exit transition when the screen closes.
        overridePendingTransition(0, 0);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with VsimDialogFlow before the layout is inflated.
        VsimDialogFlow.getInstance().addForbiddenActivity(getClass());
        configureStatusBar();
        updateNavigationBarColor();
        DisplayHelper displayHelper = DisplayHelper.getInstance();
        displayHelper.adaptScreen(this);
        // Display adaptation and orientation are set before the content view is inflated.
        ExpandedScreenUtils.setScreenOrientation(this);

        PrivacyStatementActivityBinding binding = (PrivacyStatementActivityBinding) DataBindingExUtils.setContentView(
                this, R.layout.privacy_statement_activity_layout);
        // The model is obtained for this activity and bound to the layout, which reads from it.
        final PrivacyStatementViewModel actionViewModel = ViewModelProviderEx.of(this).get(PrivacyStatementViewModel.class);
        binding.setPrivacyViewModel(actionViewModel);
        // Span clicks from PrivacyStatementViewModel.getSpanClickUrl() are sent to onSpanClick, and
        // the observer is bound to this activity's lifecycle.
        bindMessageEvents(actionViewModel);
    }

    private void updateNavigationBarColor() {
        // Before EMUI 10 a dark theme uses the 9.x status bar color; every other case uses the
        // main background color.
        if (!EmuiBuildVersion2.isEmui10OrLater() && SysUtils.isDarkTheme()) {
            getWindow().setNavigationBarColor(ResourceUtils.getColor(R.color.status_bar_color_9x));
        } else {
            getWindow().setNavigationBarColor(ResourceUtils.getColor(R.color.main_background_color));
        }
    }

    private void bindMessageEvents(PrivacyStatementViewModel viewModel) {
        viewModel.getSpanClickUrl().observe(this, this::onSpanClick);
    }

    private void configureStatusBar() {
        // When the theme needs adapting, the status bar is made transparent; otherwise it is
        // painted white.
        if (SysUtils.needsThemeAdapter()) {
            StatusBarUtil.setStatusBarTransparent(true, this);
        } else {
            StatusBarUtil.setStatusBarColor(ResourceUtils.getColor(R.color.white), this);
        }
    }
}
