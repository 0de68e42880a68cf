/*
 * Shows a bottom sheet offering to enable pay-after-use and runs the signing flow from its enable
 * button. onClick first checks that a payment app package is installed; if it is missing, it
 * dismisses the sheet and shows an install prompt with a market link. Otherwise it sends event 166
 * and calls requestSigning. That method shows a blocking loading dialog and asks ResultRepository
 * for label 1. On the main thread it then closes both dialogs and either stops on a non-zero code
 * or opens the returned URL through launchH5Page, which sends event 162 when that page returns.
 */
package com.huawei.hiskytone.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.EmuiImageView;
import com.huawei.hms.network.networkkit.api.BlockPageBundle;
import com.huawei.hms.network.networkkit.api.CodeValue;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.HianalyticsReporter;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.hms.network.networkkit.api.PackageUtils2;
import com.huawei.hms.network.networkkit.api.PageNameReport;
import com.huawei.hms.network.networkkit.api.PayAfterUseUtils;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ResultRepository;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.SystemBarUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.CustomDialog;
import com.huawei.skytone.framework.ui.ProgressDialogBuilder;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.skytone.widget.emui.EmuiButton;

import java.net.URISyntaxException;

/**
 * Pay-after-use pay type confirm dialog
 */
public class PayAfterUsePayTypeConfirmDialog extends CustomDialog implements View.OnClickListener {
    private static final String tag = "PayAfterUsePayTypeConfirmDialog";

    /**
     * Non-null only while a loading dialog from showProgressDialog exists; both the dismiss
     * callback and dismissProgressDialog set it back to null.
     */
    private ProgressDialogBuilder progressDialog;
    /**
     * Kept so that a repeated tap does not stack a second install prompt while one is already
     * showing.
     */
    private SimpleDialog2 installAlipayDialog;

    public PayAfterUsePayTypeConfirmDialog() {
        setThemeRes(R.style.pay_after_use_confirm_dialog_style);
        setCanceledOnTouchOutside(true);
    }

    private void showInstallAlipayDialog() {
        Logger2.info(tag, "showInstallAlipayDialog");
        // Returns early when a prompt is already visible or the activity is no longer alive, so no
        // dialog is attached to a dead activity.
        if (installAlipayDialog != null && installAlipayDialog.isShowing()) {
            Logger2.error(tag, "showInstallAlipayDialog exist");
            return;
        }
        if (!ActivityUtils2.isActivityAlive(getActivity())) {
            Logger2.error(tag, "showInstallAlipayDialog activity invalid");
            return;
        }
        installAlipayDialog = new SimpleDialog2();
        installAlipayDialog.setTitle(ResourceUtils.getString(R.string.pay_after_use_need_install_alipay_tip));
        installAlipayDialog.setNegativeText(ResourceUtils.getString(R.string.common_cancel));
        installAlipayDialog.setPositiveText(ResourceUtils.getString(R.string.forward_to));
        installAlipayDialog.setPositiveAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                Logger2.info(tag, "showInstallAlipayDialog, positive");
                try {
                    // The market deep link is parsed from a fixed URI string; a parse failure is
                    // only logged, and the prompt still dismisses.
                    Intent intent = Intent.parseUri(
                        "hiapp://com.huawei.appmarket?activityName=activityUri|appdetail.activity"
                            + "&params={\"params\":[{\"name\":\"uri\",\"type\":\"String\","
                            + "\"value\":\"app|C5373\"}]}&channelId=123412",
                        0);
                    // Any selector that parseUri may have set is removed before the launch.
                    intent.setSelector(null);
                    ActivityUtils2.startActivitySafely(PayAfterUsePayTypeConfirmDialog.this.getActivity(), intent);
                } catch (URISyntaxException ex) {
                    Logger2.error(tag, "showHMSVersionLowDialog, exception");
                }
                // Returning the parent's default keeps the normal dismiss behaviour after the
                // launch attempt, whether or not it succeeded.
                return super.shouldDismiss();
            }
        });
        installAlipayDialog.show2(getActivity());
    }

    private void showProgressDialog() {
        // Works as a toggle: a call while the loading dialog is visible dismisses it instead of
        // showing a second one. requestSigning calls it once per enable tap.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        } else {
            progressDialog = new ProgressDialogBuilder()
                .setTitle(ResourceUtils.getString(R.string.pay_after_use_confirm_loading))
                .setCancelable(false);
            // Setting the field to null on any dismissal stops the isShowing check above from
            // seeing a stale instance.
            progressDialog.setOnDismissCallback(() -> clearProgressDialog());
            progressDialog.show2(getActivity());
            Logger2.debug(tag, "show progress dialog");
        }
    }

    private void clearProgressDialog() {
        progressDialog = null;
    }

    /**
     * Does nothing when no loading dialog exists, so the result callback can call it without
     * checking first.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
            Logger2.debug(tag, "dismiss progress dialog");
        }
    }

    /**
     * Order of steps: show the loading dialog, fetch the signing URL, then handle the result on
     * the main thread.
     */
    private void requestSigning() {
        showProgressDialog();
        ResultRepository.get().getLabelById(1).addCallback(new MainThreadCallback<CommonResult<String>>() {
            @Override
            public void onResult2(AsyncTasks.TaskResult<CommonResult<String>> result) {
                // The loading dialog and this sheet are both closed before the result is examined,
                // so no outcome leaves either of them open.
                dismissProgressDialog();
                if (PayAfterUsePayTypeConfirmDialog.this.isShowing()) {
                    PayAfterUsePayTypeConfirmDialog.this.dismiss();
                }
                // dealCommonResult maps the task result to an int; only 0 lets the flow continue,
                // and any other value ends it here after logging.
                int code = PayAfterUseUtils.dealCommonResult(result, true);
                if (code != 0) {
                    Logger2.error(tag, "signing result code: " + code);
                    // Only code 21005 also broadcasts event 162 with hasSigned set to true; every
                    // other non-zero code simply stops.
                    if (code == 21005) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("hasSigned", true);
                        EventDispatcher.getInstance().notifyEvent(162, bundle);
                    }
                    return;
                }
                // A zero code can still come with a missing result or an empty URL, so both are
                // checked before a page is opened; either case is only logged.
                CommonResult<String> authUrlResult = CallResults.callResult(result, null);
                if (authUrlResult == null) {
                    Logger2.error(tag, "signing error commonResult is null");
                    return;
                }
                String authUrl = authUrlResult.getData();
                if (StringUtils3.isEmpty(authUrl)) {
                    Logger2.error(tag, "signing authUrl is null");
                    return;
                }
                launchH5Page(authUrl);
            }
        });
    }

    /**
     * Opens the URL in a page bundle and waits for it to return. The returned code and intent are
     * ignored, and event 162 is sent with no extras whatever the outcome.
     */
    private void launchH5Page(String authUrl) {
        Launcher.of(getActivity()).target(new BlockPageBundle().setMessageUrl(authUrl)).
            launchForResult().addCallback(new MainThreadCallback<CodeValue<Intent>>() {
                @Override
                public void onResult2(AsyncTasks.TaskResult<CodeValue<Intent>> result) {
                    Logger2.info(tag, "launchForResult H5LaunchTarget");
                    EventDispatcher.getInstance().notifyEvent(162, null);
                }
            });
    }

    /**
     * Wires the close icon, the banner and the enable button to onClick, and sets the bottom
     * padding of the item layout.
     */
    private void initViews(final View dialogContent) {
        EmuiImageView ivClose = ViewUtils2.findViewOfType(dialogContent, R.id.iv_close, EmuiImageView.class);
        ImageView ivBanner = ViewUtils2.findViewOfType(dialogContent, R.id.iv_banner, ImageView.class);
        // The light close icon is used only when neither dark theme nor night mode is active.
        if (!SysUtils.isDarkTheme() && !SysUtils.isNightMode()) {
            ivClose.setImageResource(R.drawable.hwbottomsheet_close_button);
        } else {
            ivClose.setImageResource(R.drawable.hwbottomsheet_close_button_dark);
        }

        // The bottom padding starts from the margin dimension, and the navigation bar height is
        // added when isNavigationBarHidden returns true. For example, a 48px base plus a 126px bar
        // gives 174px.
        int navMargin = ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_16_dp);
        // 底部距离
        if (SystemBarUtils.isNavigationBarHidden(getActivity())) {
            navMargin += SystemBarUtils.getNavigationBarHeight(getActivity());
        }
        View vItemLayout = ViewUtils2.findViewOfType(dialogContent, R.id.v_item_layout, View.class);
        vItemLayout.setPadding(0, 0, 0, navMargin);

        ivClose.setOnClickListener(this);
        ivBanner.setOnClickListener(this);
        EmuiButton btnEnable = ViewUtils2.findViewOfType(dialogContent, R.id.btn_pay_after_use_enable, EmuiButton.class);
        btnEnable.setOnClickListener(this);
    }

    private static void onDismissed() {
        Logger2.info(tag, "onDismiss");
    }

    /**
     * Returns without any change if the dialog or its window is missing. Otherwise it turns the
     * window into a full-width sheet anchored to the bottom of the screen.
     */
    private void initDialogWindow(final Activity act, final Dialog dialog) {
        if (dialog == null) {
            Logger2.error(tag, "intiDialog dialog is null");
            return;
        }
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow == null) {
            Logger2.error(tag, "intiDialog window is null");
            return;
        }
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.travel_tips_dialog_anim_style);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT);
        // 沉浸式
        dialogWindow.getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // The panel window type, the stable/fullscreen layout flags above and the translucent
        // navigation flag below let the sheet extend behind the system bars.
        dialogWindow.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        // 透明导航栏
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // The dismiss callback registered here only writes a log line.
        setOnDismissCallback(() -> onDismissed());
    }

    /**
     * The content must be set and wired before super.createDialog builds the dialog, and the
     * window settings need that built dialog, so these steps cannot be reordered.
     */
    @Override
    protected Dialog createDialog(final Activity act) {
        View dialogContent = ViewUtils2.inflateView(R.layout.pay_after_use_type_confirm_dialog_layout);
        setContentView(dialogContent);
        initViews(dialogContent);

        Dialog decorDialog = super.createDialog(act);
        initDialogWindow(act, decorDialog);
        return decorDialog;
    }

    @Override
    public void onClick(View v) {
        // The close icon and the banner both just dismiss the sheet.
        if (v.getId() == R.id.iv_close || v.getId() == R.id.iv_banner) {
            if (isShowing()) {
                dismiss();
            }
        } else if (v.getId() == R.id.btn_pay_after_use_enable) {
            // 二次开通点击
            HianalyticsReporter.reportEvent("hiskytone_pay_after_use_second_enable_click");
            // When the package is missing, the sheet is dismissed and the install prompt is shown
            // instead; no signing request is made.
            if (!PackageUtils2.isPackageInstalled(getActivity(), "com.eg.android.AlipayGphone")) {
                Logger2.error(tag, "ali pay has not installed");
                dismiss();
                showInstallAlipayDialog();
                return;
            }
            // Event 166 is dispatched before the signing request starts.
            EventDispatcher.getInstance().notifyEvent(166, null);
            requestSigning();
        }
    }

    /**
     * Only sets the page type as a common parameter on the analytics reporter.
     */
    public void reportSecondEnableShown() {
        HiAnalyticsReporter.getInstance().setCommonParams(
            new PageNameReport().setPageType("hiskytone_pay_after_use_second_enable_show"));
    }
}
