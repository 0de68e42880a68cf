/*
 * Shows a login prompt with an account-login button and, when the service parameters allow it, a
 * free-login button, and reports what happened through one Integer promise that uses the RspCode
 * values. The constructor builds the content once, choosing dialog buttons on Android P or later
 * and an inflated layout with its own buttons before that. Showing goes through show2 into
 * createDestroyCallback, which displays the dialog and then restyles its buttons on P or later.
 * The login path dismisses the dialog, runs the action from setLoginAction, launches account login
 * and maps the outcome to LOGIN_FINISH or LOGIN_ERROR, so that action needs to be set before a
 * login button is tapped.
 */
package com.huawei.hiskytone.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.interfaces.message.ServiceParams;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.ServiceManager;
import com.huawei.hive.core.Hive;
import com.huawei.skytone.framework.ability.concurrent.Action0;
import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.EmuiBuildVersion;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.hms.HmsService;

/**
 * 登录弹窗。
 */
public class FreeLoginDialog extends SimpleDialog {
    private static final String TAG = "FreeLoginDialog";

    /**
     * Shared by both free-login handlers and both login flows; each completes it with code 0 and
     * one RspCode value.
     */
    private final Promise<Integer> resultPromise = new Promise<>();
    /**
     * Run by startLogin before account login is launched; set only through setLoginAction.
     */
    private Action0 loginAction;

    /**
     * Routes the framework show call through createDestroyCallback so the button restyle also runs
     * after the dialog exists.
     */
    @Override
    public BaseDialog show2(final Activity activity) {
        createDestroyCallback(activity);
        return this;
    }

    public FreeLoginDialog() {
        initDialog();
    }

    public FreeLoginDialog createDestroyCallback(final Activity activity) {
        // Shown first because an AlertDialog only hands out its buttons after it has been shown,
        // and adjustButtonLayout needs them.
        super.show2(activity);
        if (EmuiBuildVersion.isAndroidPOrLater()) {
            adjustButtonLayout();
        }
        return this;
    }

    /**
     * Gives both dialog buttons the standard button height and equal side margins. If the dialog
     * is not an AlertDialog, a button is missing or its params are not LinearLayout params, it
     * logs and returns without changing either button.
     */
    private void adjustButtonLayout() {
        final int margin = ResUtils.getDimensionPixelSize2(R.dimen.margin_m);

        final AlertDialog dialog = ClassCastUtils.cast(getDialog2(), AlertDialog.class);
        if (dialog == null) {
            Logger.error(TAG, "dialog is null");
            return;
        }

        final Button posButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        final Button negButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (posButton == null || negButton == null) {
            Logger.error(TAG, "posButton or negButton is null");
            return;
        }
        LinearLayout.LayoutParams posParams = ClassCastUtils.cast(
                posButton.getLayoutParams(), LinearLayout.LayoutParams.class);
        LinearLayout.LayoutParams negParams = ClassCastUtils.cast(
                negButton.getLayoutParams(), LinearLayout.LayoutParams.class);
        if (posParams == null || negParams == null) {
            Logger.error(TAG, "posParams or negParams is null");
            return;
        }

        posParams.height = ResUtils.getDimensionPixelSize2(R.dimen.h_dialog_button_height);
        negParams.height = ResUtils.getDimensionPixelSize2(R.dimen.h_dialog_button_height);

        posParams.setMargins(margin, 0, margin, 0);
        negParams.setMargins(margin, 0, margin, 0);

        // The edited params are assigned back so each button is laid out again with the new height
        // and margins.
        posButton.setLayoutParams(posParams);
        negButton.setLayoutParams(negParams);
    }

    /**
     * 获取登录结果，取值见 {@link RspCode}
     *
     * @return Promise
     */
    public Promise<Integer> emptyClickListener() {
        return resultPromise;
    }

    /**
     * 初始化对话框
     */
    private void initDialog() {
        // The same platform check as in createDialogAfterEMUI9's caller chain decides the layout
        // here and the button restyle in createDestroyCallback, so the two always agree.
        final boolean isEmui9 = EmuiBuildVersion.isAndroidPOrLater();
        // 设置title
        setTitle3(ResUtils.getString5(R.string.landing_purchase));

        // Decided once at construction; later changes to the service parameters do not affect an
        // existing dialog.
        final boolean isShowFreeLogin = isShowFreeLogin();
        Logger.info(TAG, "initDialog isShowFreeLogin: " + isShowFreeLogin);
        if (isEmui9) {
            createDialogAfterEMUI9(isShowFreeLogin);
        } else {
            createDialogBeforeEMUI9(isShowFreeLogin);
        }
    }

    /**
     * Free login goes on the negative button and account login on the positive one, both handled
     * as dialog actions that dismiss and then act.
     */
    private void createDialogAfterEMUI9(boolean isShowFreeLogin) {
        Logger.info(TAG, "createDialogAfterEMUI9");
        setMessage2(ResUtils.getString5(R.string.landing_purchase_desc));
        if (isShowFreeLogin) {
            setNegativeText(ResUtils.getString5(R.string.free_landing_purchase_for_mobile));
            setNegativeAction(new BaseDialog.OnAction() {
                @Override
                public boolean shouldDismiss() {
                    Logger.info(TAG, "onFreeLoginClicked");
                    dismiss2();
                    // Completing with CLICK_RECOGNITION tells the caller the user chose free
                    // login; no login is started on this path.
                    resultPromise.complete(0, RspCode.CLICK_RECOGNITION);
                    return super.shouldDismiss();
                }
            });
        } else {
            setNegativeText("");
        }
        setPositiveText(ResUtils.getString5(R.string.wifi_btn_login));
        setPositiveTextColor2(ResUtils.getColor2(R.color.coupondesc_usedbtn_textcolor));
        setNegativeTextColor2(ResUtils.getColor2(R.color.h_emuiColor2));
        setPositiveBackground2(ResUtils.getDrawable2(R.drawable.button_theme_bg_selector));
        setNegativeBackground2(ResUtils.getDrawable2(R.drawable.button_theme_bg_left_selector));
        setPositiveAction(new BaseDialog.OnAction() {

            @Override
            public boolean shouldDismiss() {
                dismiss2();
                startLogin();
                return super.shouldDismiss();
            }

        });
    }

    /**
     * Before Android P the buttons come from the login_select_dlg layout and use plain click
     * listeners, so they must dismiss the dialog themselves.
     */
    private void createDialogBeforeEMUI9(boolean isShowFreeLogin) {
        Logger.info(TAG, "createDialogBeforeEMUI9");
        final View view = ViewUtils.inflateViewById(R.layout.login_select_dlg);
        setContentView(view);
        final TextView freeLoginBtn = ViewUtils.findViewOfType(view, R.id.free_login_btn, TextView.class);
        Logger.info(TAG, "isShowFreeLogin : " + isShowFreeLogin);
        if (isShowFreeLogin) {
            ViewUtils.setClickListener(freeLoginBtn, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Logger.info(TAG, "onFreeLoginClicked");
                    dismiss2();
                    resultPromise.complete(0, RspCode.CLICK_RECOGNITION);
                }
            });
        } else {
            // GONE rather than hidden, so the missing free-login button takes no space in the
            // layout.
            ViewUtils.setViewVisibility2(freeLoginBtn, View.GONE);
        }
        final Button loginButton = ViewUtils.findViewOfType(view, R.id.login_btn, Button.class);
        ViewUtils.setClickListener(loginButton, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.info(TAG, "onLoginClicked");
                dismiss2();
                startLogin();
            }
        });
    }

    /**
     * Returns false when no service parameters are available and when getWebViewCtrlParamFlag is
     * 1; any other flag value, such as 0 or 2, shows free login.
     */
    private boolean isShowFreeLogin() {
        VSim.getInstance();
        final ServiceParams serviceParams = VSim.getService().getServiceParams2(true);
        boolean isPopNoLoginFlag = true;
        if (serviceParams == null) {
            return false;
        }

        final int intFlag = serviceParams.getWebViewCtrlParamFlag();
        if (1 == intFlag) {
            isPopNoLoginFlag = false;
        }
        return isPopNoLoginFlag;
    }

    /**
     * 华为帐号调用登录接口
     */
    private void startLogin() {
        // Runs loginAction first, then checks for the account app; if it is not installed, a toast
        // is shown and the method returns without completing resultPromise.
        Logger.info(TAG, "login start");
        loginAction.call();
        if (!Hive.INST.route(HmsService.class).isHwIDInstalled()) {
            ToastUtils.showShortToastRes(R.string.uninstall_hw_account);
            return;
        }
        // Launches account login on the current top activity; the outcome arrives asynchronously
        // in accept2.
        Hive.INST.route(HmsService.class).updateByLaunchHwId(BaseActivity.getTopActivity())
            .thenAccept(new Consumer<Promise.Result<Integer>>() {

            /**
             * Makes an acceptance.
             *
             * @param result The value passed to the consumer.
             */
            @Override
            public void accept2(Promise.Result<Integer> result) {
                handleLoginResult(result);
            }

            private void handleLoginResult(Promise.Result<Integer> result) {

                // Success is judged by ServiceManager's login state, not by the result code, so a
                // logged-in user gets LOGIN_FINISH even if result is null; every other case gives
                // LOGIN_ERROR and only the log line differs.
                if (ServiceManager.getInstance().isLoggedIn()) {
                    Logger.info(TAG, "login success");
                    resultPromise.complete(0, RspCode.LOGIN_FINISH);
                } else if (result == null) {
                    Logger.warn(TAG, "login failed, rsp is null.");
                    resultPromise.complete(0, RspCode.LOGIN_ERROR);
                } else {
                    Logger.warn(TAG, "login failed, isCancel == " + String.valueOf(result.getCode()));
                    resultPromise.complete(0, RspCode.LOGIN_ERROR);
                }
            }
        });
    }

    /**
     * 拉起华为帐号登录
     */
    public void loginWithHwId() {
        // Same account-login flow and result mapping as startLogin, but it neither dismisses the
        // dialog nor runs loginAction, so callers can start login without the buttons.
        if (!Hive.INST.route(HmsService.class).isHwIDInstalled()) {
            ToastUtils.showShortToastRes(R.string.uninstall_hw_account);
            return;
        }
        Hive.INST.route(HmsService.class).updateByLaunchHwId(BaseActivity.getTopActivity())
            .thenAccept(new Consumer<Promise.Result<Integer>>() {

            @Override
            public void accept2(Promise.Result<Integer> result) {
                handleLoginResult(result);
            }

            private void handleLoginResult(Promise.Result<Integer> result) {

                if (ServiceManager.getInstance().isLoggedIn()) {
                    Logger.info(TAG, "login success");
                    resultPromise.complete(0, RspCode.LOGIN_FINISH);
                } else if (result == null) {
                    Logger.warn(TAG, "login failed, rsp is null.");
                    resultPromise.complete(0, RspCode.LOGIN_ERROR);
                } else {
                    Logger.warn(TAG, "login failed, isCancel == " + String.valueOf(result.getCode()));
                    resultPromise.complete(0, RspCode.LOGIN_ERROR);
                }
            }
        });
    }

    public void setLoginAction(Action0 loginAction) {
        this.loginAction = loginAction;
    }

    /**
     * Codes completed on the promise returned by emptyClickListener; CLICK_RECOGNITION comes from
     * the free-login button, and the other two from the login flows.
     */
    public interface RspCode {
        /**
         * 点击免登录使用
         */
        int CLICK_RECOGNITION = 1;

        /**
         * 登录失败
         */
        int LOGIN_ERROR = 2;

        /**
         * 登录结束
         */
        int LOGIN_FINISH = 3;
    }
}
