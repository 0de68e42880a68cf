/*
 * About screen that binds AboutViewModel to its layout and sizes the logo header from the screen
 * height. Whenever the view model's dialog event fires it shows a StopServiceDialog. Protocol link
 * clicks go to ProtocolClickSpan together with the VSim support flag.
 */
package com.huawei.hiskytone.ui;

import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import androidx.lifecycle.Observer;
import com.huawei.hicloud.databinding.DataBindingExUtils;
import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hicloud.launcher.annotation.LauncherTarget;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.dialog.StopServiceDialog;
import com.huawei.hiskytone.ui.databinding.AboutShowBinding;
import com.huawei.hiskytone.viewmodel.AboutViewModel;
import com.huawei.hms.network.networkkit.api.ProtocolClickSpan;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.SystemBarUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;

@StatisticPage("com.huawei.hiskytone.ui.AboutActivity")
@LauncherTarget(path = "AboutActivity")
public class AboutActivity extends UiBaseActivity {
    private static final String TAG = "AboutActivity";

    /**
     * The Void argument from the dialog event is ignored, and each event shows a new dialog.
     */
    private void showDisclaimerDialog(Void v) {
        StopServiceDialog dialog = new StopServiceDialog(this);
        dialog.show2(AboutActivity.this);
    }

    private void onSpanClick(String url) {
        Logger2.debug(TAG, "Span click url:" + url);
        boolean isVsim = VSimContext.getInstance().isVSimSupported();
        ProtocolClickSpan.onSpanClick(url, AboutActivity.this, isVsim);
    }

    /**
     * Sets the header height to 40% of screen height minus the status bar and main tabs heights,
     * rounded to the nearest pixel by the +0.5. Example: a 2000 px screen with a 100 px status bar
     * and 150 px tabs gives 800 - 100 - 150 + 0.5 = 550.5, stored as 550.
     */
    private void adjustLogoLayout() {
        Window win = getWindow();
        LinearLayout linearLayoutHead = ViewUtils2.findViewInWindow(
            win, R.id.about_logo_linearlayout, LinearLayout.class);

        int screenHight = ScreenUtils.getScreenHeight(true);
        int tabsHeight = ResourceUtils.getDimensionPixelSize(R.dimen.ui_main_tabs_height);
        float tempHeight = screenHight / 10.0f * 4;
        int paddingHeight =
            (int) (tempHeight - SystemBarUtils.getStatusBarHeight(this) - tabsHeight + 0.5f);
        linearLayoutHead.getLayoutParams().height = paddingHeight;
        linearLayoutHead.requestLayout();
    }

    private void observeSpanClicks(AboutViewModel viewModel) {
        // Each URL emitted by the message event is routed to onSpanClick; the observer is tied to
        // this activity's lifecycle.
        Observer<String> observer = url -> onSpanClick(url);
        viewModel.getMessageEvent().observe(this, observer);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger2.debug(TAG, "onCreate");

        super.onCreate(savedInstanceState);

        AboutViewModel viewModel = ViewModelProviderEx.of(this).get(AboutViewModel.class);

        AboutShowBinding dataBinding = DataBindingExUtils.setContentView(this,
            R.layout.ui_aboutshow);
        // Without a binding nothing is wired: no observers are registered and the logo header
        // keeps its layout height.
        if (dataBinding == null) {
            Logger2.info(TAG, "dataBinding is null");
            return;
        }
        final Observer<Void> observer = v -> showDisclaimerDialog(v);
        dataBinding.setViewModel(viewModel);
        viewModel.getDialogEvent().observe(AboutActivity.this, observer);
        observeSpanClicks(viewModel);
        // Runs after setContentView so the header view already exists in the window.
        adjustLogoLayout();
    }
}
