/*
 * Shows a second confirmation before stopping the service and, if the user is still logged in,
 * requires an account password check first. A positive click passes through a debounce, a network
 * check and a login check. A logged-out user goes straight to callLogout. Otherwise the hwid
 * package version is checked, launchVerifyPassword starts the verification screen for a result,
 * and onVerifyComplete unwraps that result for onVerifyResult. Only a successful verification
 * reaches callLogout, which shows a progress dialog while LogoutTool.stopService runs and
 * dismisses it when the task completes.
 */
package com.huawei.hiskytone.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.controller.impl.logout.LogoutTool;
import com.huawei.hiskytone.ui.R;
import com.huawei.hive.core.Hive;
import com.huawei.hms.network.networkkit.api.CodeValue;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.hms.network.networkkit.api.PackageUtils2;
import com.huawei.hms.network.networkkit.api.ValueConsumer;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.hms.network.networkkit.api.VerifyPasswordResult;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.utils.HMSPackageManager;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks.TaskResult;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.BaseDialog2.ClickAction2;
import com.huawei.skytone.framework.ui.ProgressDialogBuilder;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.hms.HmsService;
import com.huawei.skytone.hms.hwid.model.HwAccount;

import java.util.Optional;

public class StopServiceConfirmDialog extends SimpleDialog2 {
    private static final String TAG = "StopServiceConfirmDialog";

    /**
     * Minimum gap between two accepted positive clicks; a click that comes sooner is ignored.
     */
    private static final long CLICK_INTERVAL_MS = 500L;

    /**
     * Lowest version code of the hwid package that may run the password verification; any smaller
     * value, including a package that reports a low code, ends the flow with a toast.
     */
    private static final int HMS_CORE_MIN_VERSION = 50200300;

    /**
     * Sent as VERIFY_PWD_TYPE when account.isChild() is true; DEFAULT_VERIFY_TYPE is sent for
     * every other account.
     */
    private static final int CHILD_VERIFY_TYPE = 3;

    private static final int DEFAULT_VERIFY_TYPE = 0;

    /**
     * Manifest meta-data key whose value becomes the clientID extra of the verification intent.
     */
    private static final String HMS_CLIENT_APP_ID_KEY = "com.huawei.hms.client.appid";

    private static final String HWID_PACKAGE = "com.huawei.hwid";

    private final BaseActivity activity;

    /**
     * Time of the last accepted positive click, starting at 0, so the first click always passes
     * the interval check.
     */
    private long lastClickTime = 0;

    /**
     * 构造方法
     *
     * @param activity activity
     */
    public StopServiceConfirmDialog(BaseActivity activity) {
        this.activity = activity;
        initView();
    }

    private void initView() {
        Logger.info(TAG, "init dialog");
        View mView = ViewUtils2.inflateView(R.layout.stop_service_confirm_dialog);
        setCancelable(true);
        // The back key can cancel the dialog, but a touch outside it cannot, so a stray tap does
        // not close it.
        setCanceledOnTouchOutside(false);
        setMessage(ResourceUtils.getString(R.string.about_stop_service_confirm_dialog_title));
        setContentView(mView);
        setNegativeText(ResourceUtils.getString(R.string.dialog_cancel));
        setPositiveText(ResourceUtils.getString(R.string.about_stop_service_confirm_dialog_positive));
        setPositiveAction(getPositiveAction());
        setNegativeAction(getNegtiveAction());
    }

    /**
     * Rejected clicks leave lastClickTime unchanged, so the window does not slide. With clicks at
     * 1000, 1300 and 1600 ms, the second is rejected and the third is accepted because 1600 - 1000
     * = 600 ≥ 500.
     */
    private boolean checkClickInterval() {
        if (System.currentTimeMillis() - lastClickTime < CLICK_INTERVAL_MS) {
            return false;
        }
        lastClickTime = System.currentTimeMillis();
        return true;
    }

    private ClickAction2 getNegtiveAction() {
        return new ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                Logger.info(TAG, "getNegtiveAction");
                StopServiceConfirmDialog.this.dismiss();
                return super.shouldDismiss();
            }
        };
    }

    private ClickAction2 getPositiveAction() {
        return new ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                Logger.info(TAG, "getPositiveAction");
                // Returning false keeps the dialog open, so a rapid repeat click is simply
                // dropped.
                if (!checkClickInterval()) {
                    Logger.warn(TAG, "onPositiveClick, click frequently");
                    return false;
                }
                // Returning true here dismisses the dialog after the toast, ending the whole flow.
                if (!NetworkUtils2.isNetworkConnected()) {
                    ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.net_work_not_connected));
                    return true;
                }

                HmsService hwAccountRXService = Hive.INST.route(HmsService.class);
                // 已经退出HwId，则直接关闭欢go
                if (!hwAccountRXService.isHwIDLogined()) {
                    callLogout();
                    return super.shouldDismiss();
                }

                // The version is read from the hwid package even though the intent later targets
                // the package that HMSPackageManager reports.
                int versionCode = PackageUtils2.getVersionCode(activity, HWID_PACKAGE);
                if (versionCode < HMS_CORE_MIN_VERSION) {
                    ToastUtils.showShortResToast(R.string.hms_core_version_check_fail);
                    return true;
                }

                // 开始调用hwid的二次验证机制
                Optional.ofNullable(Hive.INST.route(HmsService.class).getHwAccountFromCache())
                        .ifPresent(HwAccount -> launchVerifyPassword(HwAccount));

                // If the account cache is empty, nothing is launched, yet the dialog still
                // dismisses, so the service is not stopped.
                return super.shouldDismiss();

            }


        };
    }

    /**
     * Builds an ACTION_VIEW intent from the URI in a string resource and pins it to the HMS
     * package, so only that package can resolve it. The verification type and client id travel as
     * extras. The result arrives typed as VerifyPasswordResult in the callback from
     * createVerifyCallback.
     */
    private void launchVerifyPassword(HwAccount account) {
        String clientId = PackageUtils2.getMetaDataValue(HMS_CLIENT_APP_ID_KEY);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                ResourceUtils.getString(R.string.hwaccount_verify_password_v2_uri)));
        intent.setPackage(HMSPackageManager.getInstance(activity).getHMSPackageName());
        intent.putExtra("VERIFY_PWD_TYPE", account.isChild() ? CHILD_VERIFY_TYPE : DEFAULT_VERIFY_TYPE);
        intent.putExtra("clientID", clientId);
        Launcher.of(activity).with(intent).launchForResult(VerifyPasswordResult.class)
                .whenComplete(createVerifyCallback());
    }

    /**
     * Wraps onVerifyComplete as the ValueConsumer that the launcher task calls on completion.
     */
    private ValueConsumer<TaskResult<CodeValue<VerifyPasswordResult>>> createVerifyCallback() {
        return taskResult -> StopServiceConfirmDialog.this.onVerifyComplete(taskResult);
    }

    private static void logThreadInfo() {
        Logger.warn("StopServiceConfirmDialog", "test thread main : id:" + Thread.currentThread().getId()
                + " | name:" + Thread.currentThread().getName());
    }

    /**
     * getResult2 is given null as its default. If it yields null, or the CodeValue holds a null
     * value, the Optional is empty and onVerifyResult is never reached, so nothing is stopped.
     */
    private void onVerifyComplete(TaskResult<CodeValue<VerifyPasswordResult>> taskResult) {
        Optional.ofNullable(CallResults.getResult2(taskResult, null))
                .map(CodeValue::getValue)
                .ifPresent(this::onVerifyResult);
    }

    private void onVerifyResult(VerifyPasswordResult result) {
        activity.runOnUiThread(() -> logThreadInfo());
        Logger.warn("StopServiceConfirmDialog", "test thread : id:" + Thread.currentThread().getId() + " | name:"
                + Thread.currentThread().getName());
        // A non-empty getVerifyResult() counts as success; otherwise getResultCode() and getReason() are
        // logged and nothing else happens.
        if (!StringUtils3.isEmpty(result.getVerifyResult())) {
            Logger.warn(TAG, "hwid VerifyPasswordV2 success");
            // This is the only route from the verification result to stopping the service.
            callLogout();
        } else {
            Logger.warn(TAG, "resultCodeStr:" + result.getResultCode() + ", reason:" + result.getReason());
        }
        Logger.warn("StopServiceConfirmDialog", "test thread end: id:" + Thread.currentThread().getId() + " | name:"
                + Thread.currentThread().getName());
    }

    /**
     * The network is checked again here because this method is reached both directly from the
     * click and later from the verification callback. With no network, only a toast is shown and
     * no progress dialog appears.
     */
    private void callLogout() {
        if (!NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
            ToastUtils.showShortResToast(R.string.net_work_not_connected);
            return;
        }
        ProgressDialogBuilder progressDialog = new ProgressDialogBuilder()
                .setTitle(ResourceUtils.getString(R.string.setting_logout_progress));
        progressDialog.show2(activity);

        Logger.info(TAG, "show progressDialog");
        // The Boolean result is not read; the progress dialog is dismissed on any completion,
        // whether stopService succeeded or not.
        LogoutTool.stopService().whenComplete(new MainThreadCallback<Boolean>() {
            @Override
            public void onResult(TaskResult<Boolean> result) {
                Logger.warn("StopServiceConfirmDialog", "test thread final: id:" + Thread.currentThread().getId()
                        + " | name:" + Thread.currentThread().getName());
                BaseDialog2 dialog = progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }
}
