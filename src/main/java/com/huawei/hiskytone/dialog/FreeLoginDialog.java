/*
 * Shows a login prompt that offers an account login and, when the service parameters allow it, a
 * free-login choice, then reports the user's choice through an AsyncTasks<Integer>. The
 * constructor builds the content at once: on Android P or later it uses the dialog's own positive
 * and negative buttons, and before P it inflates a custom layout with its own buttons. Each path
 * either completes loginResult with STATUS_SHOW_FREE or calls startLogin. startLogin runs the
 * caller's loginCallback and launches the account login, and when that launch finishes
 * onLoginResult completes loginResult from the current login state. On Android P or later, show2
 * then resizes the two dialog buttons.
 */
package com.huawei.hiskytone.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.ServiceParams;
import com.huawei.hiskytone.ui.R;
import com.huawei.hive.core.Hive;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.AccountService2;
import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.hms.network.networkkit.api.FontScaleHelper;
import com.huawei.hms.network.networkkit.api.LaunchTaskRepository;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ServiceGateway;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.framework.utils.EmuiBuildVersion2;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.hms.HmsService;
import com.huawei.skytone.widget.emui.FontScale;

/**
 * 免流登录弹窗
 */
public class FreeLoginDialog extends SimpleDialog2 {
    private static final String TAG = "FreeLoginDialog";
    /**
     * Shared by every click path and by onLoginResult; each completion uses code 0 and one of the
     * LoginStatus values, and callers read it through getLoginResult.
     */
    private final AsyncTasks<Integer> loginResult = new AsyncTasks<>();
    /**
     * Null until setLoginCallback is called; startLogin calls it without a null check, so it must
     * be set before the login button can be pressed.
     */
    private Action2 loginCallback;

    public FreeLoginDialog() {
        // The content is built in the constructor, so the free-login decision reflects the service
        // parameters at construction time, not at show time.
        initDialog();
    }

    /**
     * Used on Android P and later: the negative dialog button is the free-login choice and the
     * positive button starts the account login.
     */
    private void createDialogAfterEmui9(boolean isShowFreeLogin) {
        Logger2.info(TAG, "createDialogAfterEMUI9");

        setTitle(ResourceUtils.getString(R.string.landing_purchase_desc));

        if (isShowFreeLogin) {
            setNegativeText(ResourceUtils.getString(R.string.free_landing_purchase_for_mobile));
            setNegativeAction(new BaseDialog2.ClickAction2() {
                @Override
                public boolean shouldDismiss() {
                    // The dialog is dismissed before loginResult is completed, so anything
                    // listening on the result runs after the prompt has been closed.
                    Logger2.info(TAG, "onFreeLoginClicked");
                    dismiss();
                    loginResult.complete(0, LoginStatus.STATUS_SHOW_FREE);
                    return super.shouldDismiss();
                }
            });
        } else {
            // With free login off, the negative label is an empty string and no negative action is
            // attached, so this button never completes loginResult.
            setNegativeText("");
        }

        setPositiveText(ResourceUtils.getString(R.string.wifi_btn_login));
        setPositiveTextColor(ResourceUtils.getColor(R.color.coupondesc_usedbtn_textcolor));
        setPositiveDrawable(ResourceUtils.getDrawable(R.drawable.button_theme_bg_selector));
        // The left-side drawable is applied to the negative button whether or not it has a label.
        setNegativeDrawable(ResourceUtils.getDrawable(R.drawable.button_theme_bg_left_selector));

        setPositiveAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                dismiss();
                startLogin();
                return super.shouldDismiss();
            }
        });
    }

    /**
     * Used before Android P: it inflates login_select_dlg and wires its free-login TextView and
     * login Button directly instead of using the dialog's buttons.
     */
    private void createDialogBeforeEmui9(boolean isShowFreeLogin) {
        Logger2.info(TAG, "createDialogBeforeEMUI9");

        View view = ViewUtils2.inflateView(R.layout.login_select_dlg);
        setContentView(view);
        TextView freeLoginButton = ViewUtils2.findViewOfType(view, R.id.free_login_btn, TextView.class);
        Logger2.info(TAG, "isShowFreeLogin : " + isShowFreeLogin);
        if (isShowFreeLogin) {
            ViewUtils2.setOnClickListenerSafe(freeLoginButton, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Logger2.info(TAG, "onFreeLoginClicked");
                    dismiss();
                    loginResult.complete(0, LoginStatus.STATUS_SHOW_FREE);
                }
            });
        } else {
            // When free login is not allowed, the free-login view is removed from the layout with
            // GONE rather than left without a listener.
            ViewUtils2.setVisibilityValue(freeLoginButton, View.GONE);
        }
        Button loginButton = ViewUtils2.findViewOfType(view, R.id.login_btn, Button.class);
        ViewUtils2.setOnClickListenerSafe(loginButton, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger2.info(TAG, "onLoginClicked");
                dismiss();
                startLogin();
            }
        });
    }

    private void initDialog() {
        // The same platform check in show2 decides whether the buttons are resized, so the layout
        // branch and the resize step always agree.
        boolean isEMUI9 = EmuiBuildVersion2.isAndroidPOrLater();

        setMessage(ResourceUtils.getString(R.string.landing_purchase));

        boolean isShowFreeLogin = isShowFreeLogin();
        Logger2.info(TAG, "initDialog isShowFreeLogin: " + isShowFreeLogin);

        if (isEMUI9) {
            createDialogAfterEmui9(isShowFreeLogin);
        } else {
            createDialogBeforeEmui9(isShowFreeLogin);
        }
    }

    private boolean isShowFreeLogin() {
        // Returns false when no service parameters are available, so the free-login option is
        // offered only when parameters exist. If they exist, it is shown unless getUpForceLogin()
        // is exactly 1; for example, 0 shows it and 1 hides it.
        ServiceParams serviceParams = ServiceGateway.get().queryServiceParams(true);
        if (serviceParams == null) {
            return false;
        }

        return 1 != serviceParams.getUpForceLogin();
    }

    /**
     * 根据登录结果通知任务
     */
    private void onLoginResult(AsyncTasks.TaskResult result) {
        // The task result argument is not used; the outcome is read from the account login state
        // when the launch callback runs, giving STATUS_LOGIN if logged in and STATUS_CANCEL
        // otherwise.
        if (AccountService2.get().isLogin()) {
            Logger2.info(TAG, "login success");
            loginResult.complete(0, LoginStatus.STATUS_LOGIN);
        } else {
            loginResult.complete(0, LoginStatus.STATUS_CANCEL);
        }
    }

    private void startLogin() {
        Logger2.info(TAG, "login start");
        // loginCallback runs before the account-app check, so it also runs when the login cannot
        // start.
        loginCallback.call();
        // If the account app is missing, a toast is shown and the method returns without
        // launching; loginResult is not completed on this path.
        if (!Hive.INST.route(HmsService.class).isHwIDInstalled()) {
            ToastUtils.showShortResToast(R.string.uninstall_hw_account);
            return;
        }

        // The launch is built from the activity hosting this dialog, and onLoginResult is chained
        // to run when the launch task finishes.
        LaunchTaskRepository.get().submitLaunch(Launcher.of(getActivity()))
            .addCallback(this::onLoginResult);
    }

    /**
     * Gives both dialog buttons the same height and the same horizontal margins. Each lookup that
     * fails (dialog, button or LinearLayout params) logs and returns, leaving the default layout
     * unchanged.
     */
    private void adjustButtonLayout() {
        int padding = ResourceUtils.getDimensionPixelSize(R.dimen.margin_m);
        AlertDialog mDialog = BundleParser.safeCast(getDialog(), AlertDialog.class);
        if (mDialog == null) {
            Logger2.error(TAG, "dialog is null");
            return;
        }

        final Button posButton = mDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        final Button negButton = mDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (posButton == null || negButton == null) {
            Logger2.error(TAG, "posButton or negButton is null");
            return;
        }

        LinearLayout.LayoutParams posParams =
            BundleParser.safeCast(posButton.getLayoutParams(), LinearLayout.LayoutParams.class);
        LinearLayout.LayoutParams negParams =
            BundleParser.safeCast(negButton.getLayoutParams(), LinearLayout.LayoutParams.class);
        if (posParams == null || negParams == null) {
            Logger2.error(TAG, "posParams or negParams is null");
            return;
        }

        int height;
        // At font scale HUGE3 or larger, the taller h_margin_64_dp height is used so enlarged text
        // fits; otherwise the standard dialog button height is used.
        if (FontScaleHelper.isFontScaleReached(FontScale.HUGE3, ApplicationContextHolder.getContext())) {
            height = ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_64_dp);
        } else {
            height = ResourceUtils.getDimensionPixelSize(R.dimen.h_dialog_button_height);
        }
        posParams.height = height;
        negParams.height = height;
        posParams.setMargins(padding, 0, padding, 0);
        negParams.setMargins(padding, 0, padding, 0);
        posButton.setLayoutParams(posParams);
        negButton.setLayoutParams(negParams);
    }

    public AsyncTasks<Integer> getLoginResult() {
        return loginResult;
    }

    public void setLoginCallback(Action2 callback) {
        this.loginCallback = callback;
    }

    @Override
    public FreeLoginDialog show2(Activity activity) {
        // The resize runs after super.show2, because adjustButtonLayout reads the buttons from the
        // dialog returned by getDialog().
        super.show2(activity);
        if (EmuiBuildVersion2.isAndroidPOrLater()) {
            adjustButtonLayout();
        }
        return this;
    }

    /**
     * The values that loginResult can be completed with: the free-login choice, a login that did
     * not leave the user logged in, and a completed login.
     */
    public interface LoginStatus {
        int STATUS_SHOW_FREE = 1;
        int STATUS_CANCEL = 2;
        int STATUS_LOGIN = 3;
    }
}
