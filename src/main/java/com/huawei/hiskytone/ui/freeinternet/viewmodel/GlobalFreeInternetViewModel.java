/*
 * Runs the China-flavour free-data switch, and is registered as the implementation of
 * BaseFreeInternetViewModel. A switch toggle enters onSwitchChanged, which sends a turn-on by a
 * logged-out user through a login check first. Otherwise reportSwitchChanged sets the switch,
 * checks the network, any pending report and VSim readiness, then shows a progress dialog and
 * starts reportAgreement. createReportCallback parses the service reply and, on success, updates
 * the stored agreement, follow and notify state. After every outcome refreshReportState puts the
 * switch back in line with the stored agreement. The skipReport field is shared between these
 * paths so that switch resets made by this code are not reported again.
 */
package com.huawei.hiskytone.ui.freeinternet.viewmodel;

import android.os.Handler;

import com.huawei.hicloud.databinding.annotation.ViewModel;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.controller.event.FocusPublicUserFlow;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hiskytone.ui.R;
import com.huawei.hive.core.Hive;
import com.huawei.hms.network.networkkit.api.AuthGateway;
import com.huawei.hms.network.networkkit.api.FreeAgreementChecker;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.IntelliSwitchEvent;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.ResultCallback8;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ValueConsumer;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.ProgressDialogBuilder;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.hms.HmsService;

import org.json.JSONException;
import org.json.JSONObject;

@HiSkyToneFlavor(region = Region.CHINA)
@ViewModel(api = BaseFreeInternetViewModel.class)
public class GlobalFreeInternetViewModel extends BaseFreeInternetViewModel {
    private static final String TAG = "GlobalFreeInternetViewModelImpl";
    /**
     * 30 * 1000 = 30000 ms. This is how long the wait dialog stays up when an earlier report is
     * still pending, before the timeout task closes it.
     */
    private static final int TIMEOUT_MS = 30 * 1000;
    /**
     * Set to true just before this class forces the switch off. The next onSwitchChanged call then
     * clears it and returns, so that forced change is not reported as a user toggle.
     */
    private boolean skipReport;

    /**
     * Binds the switch action and initializes the switch from the agreement state.
     */
    public GlobalFreeInternetViewModel() {
        // The base constructor has already set the switch from the stored SkytoneSpManager status.
        // refreshReportState then overrides it with the FreeAgreementChecker value.
        this.checkedAction = this::onSwitchChanged;
        refreshReportState();
    }

    /**
     * Applies the switch change and reports the agreement.
     */
    private void reportSwitchChanged(boolean value, boolean canceled) {
        Logger2.debug(TAG, "onReportSwitchChanged ");
        // The switch shows the requested value at once. Each exit below brings it back to the
        // stored state, either through refreshReportState or later through the timeout task.
        if (value) {
            switchLiveData.setTrue();
        } else {
            switchLiveData.setFalse();
        }
        if (!NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
            refreshReportState();
            ToastUtils.showShortResToast(R.string.net_work_not_connected);
            return;
        }

        // A previous report is still in progress
        if (SkytoneSpManager.getReportFreeAgreementStatus() == 1) {
            Logger2.info(TAG, "agreement is reporting");
            ProgressDialogBuilder progressDialog2 = new ProgressDialogBuilder()
                    .setTitleRes(R.string.setting_paymode_loading)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false);
            show(progressDialog2);
            new Handler().postDelayed(createTimeoutTask(progressDialog2), TIMEOUT_MS);
            return;
        }

        // Without an initialized VSim no report can be made, so the switch is reset and a timeout
        // toast is shown.
        if (!VSimManager2.getInstance().isInitialized()) {
            Logger2.info(TAG, "vsim is not initialized");
            refreshReportState();
            ToastUtils.showShortResToast(R.string.free_data_timeout_toast);
            return;
        }

        BaseDialog2 progressDialog = new ProgressDialogBuilder()
                .setTitleRes(R.string.setting_paymode_loading).setCancelable(false)
                .setCanceledOnTouchOutside(false);
        show(progressDialog);
        // reportAgreement reads switchLiveData, so the value set at the top of this method decides
        // which agree code is sent.
        reportAgreement().observe(new ValueConsumer<AsyncTasks.TaskResult<Boolean>>() {
            // Counts as success only when the task code is 0 and the result is Boolean true. A
            // null result, a null value or any other code counts as failure.
            private boolean isReportSuccess(AsyncTasks.TaskResult<Boolean> result) {
                if (result == null) {
                    return false;
                }

                if (result.getCode() != 0) {
                    return false;
                }

                Boolean res = result.getResult();
                return res != null && res;
            }

            @Override
            public void accept(AsyncTasks.TaskResult<Boolean> res) {
                // The dialog is dismissed in every case. A toast is added only on failure, and the
                // switch is resynced in both cases.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (!isReportSuccess(res)) {
                    ToastUtils.showShortResToast(R.string.free_data_timeout_toast);
                }
                refreshReportState();
            }
        });
    }

    /**
     * Syncs the switch with the stored agreement state.
     */
    private void refreshReportState() {
        boolean isSafeFlow = FreeAgreementChecker.isFreeAgreementAgreed();
        Logger2.debug(TAG, "refreshReportState agree=" + isSafeFlow);
        if (isSafeFlow) {
            switchLiveData.setTrue();
        } else {
            switchLiveData.setFalse();
        }
    }

    /**
     * Turns the service's string reply into the task result. Every branch completes the task with
     * code 0, so the Boolean value alone carries success or failure.
     */
    private static ResultCallback8<String> createReportCallback(AsyncTasks<Boolean> callback) {
        return new ResultCallback8<String>() {
            @Override
            public void onResult(String result) {
                if (StringUtils3.isEmpty(result)) {
                    callback.setResult(0, false);
                    return;
                }
                try {
                    JSONObject jsonResultObject = new JSONObject(result);
                    String reportSuccess = jsonResultObject.optString("report_succ");
                    // Only the exact string "true" counts. A missing key gives an empty string
                    // from optString and falls into the failure branch.
                    boolean success = "true".equals(reportSuccess);
                    if (success) {
                        Logger2.info(TAG, "report success");
                        // Worked values: if the agreement is agreed, flowStatus is 2, followStatus
                        // 0 and receiveNotify false. If it is not agreed, these are 1, 1 and true.
                        int flowStatus = FreeAgreementChecker.isFreeAgreementAgreed() ? 2 : 1;
                        FreeAgreementChecker.setFreeAgreementStatus(flowStatus);
                        int followStatus = flowStatus == 1 ? 1 : 0;
                        Logger2.info(TAG, "get flowStatus:" + followStatus);
                        FocusPublicUserFlow.getInstance().setFollowStatus(followStatus);
                        boolean receiveNotify = flowStatus == 1;
                        Hive.INST.route(HmsService.class).setReceiveNotifyMsg(receiveNotify);
                        // This is the only place that clears the pending-report flag that
                        // reportSwitchChanged checks.
                        SkytoneSpManager.setReportFreeAgreementStatus(0);
                        callback.setResult(0, true);
                        boolean agreed = FreeAgreementChecker.isFreeAgreementAgreed();
                        // The analytics common parameter is 0 when the agreement is agreed and 1
                        // otherwise.
                        HiAnalyticsReporter.getInstance().setCommonParams(
                                new IntelliSwitchEvent().setActivityChecked(agreed ? 0 : 1));
                    } else {
                        Logger2.info(TAG, "report failed");
                        callback.setResult(0, false);
                    }
                } catch (JSONException e) {
                    callback.setResult(0, false);
                    Logger2.info(TAG, "get report result failed");
                }
            }

            @Override
            public void onTimeout() {
                Logger2.info(TAG, "onTimeout");
                callback.setResult(0, false);
            }
        };
    }

    /**
     * Used only for the pending-report path. When the timeout task runs, it dismisses that dialog,
     * shows a toast and resyncs the switch.
     */
    private Runnable createTimeoutTask(BaseDialog2 progressDialog2) {
        return new Runnable() {
            @Override
            public void run() {
                progressDialog2.dismiss();
                ToastUtils.showShortResToast(R.string.free_data_timeout_toast);
                refreshReportState();
            }
        };
    }

    /**
     * Report the agreement to the VSim.
     *
     * @return Whether the reporting is successful.
     */
    public AsyncTasks<Boolean> reportAgreement() {
        AsyncTasks<Boolean> reportPreAsyncTask = new AsyncTasks<>();
        // The agree code is 1 when the switch is on and 2 when it is off; an unset switch counts
        // as off through getValue(false).
        int agree = switchLiveData.getValue(false) ? 1 : 2;
        int result = VSimManager2.getApi()
                .reportFreeAgreement(agree, 2, createReportCallback(reportPreAsyncTask));
        // A non-zero return means the request was not started. The task is completed with false at
        // once so that the observer still dismisses the dialog.
        if (result != 0) {
            reportPreAsyncTask.setResult(0, false);
        }
        return reportPreAsyncTask;
    }

    private void onSwitchChanged(boolean value, boolean canceled) {
        if (skipReport) {
            skipReport = false;
            return;
        }
        // Only turning the switch on needs a login. Turning it off goes straight to the report.
        if (!AuthGateway.get().isLoggedIn() && value) {
            AuthGateway.get().checkLoginStatus(this,
                    isSuccess -> onAgreementConfirmed(canceled,isSuccess),
                    this::onAgreementCanceled);
            return;
        }
        reportSwitchChanged(value, canceled);
    }

    /**
     * Continues the switch change after the login check, or turns the switch off.
     */
    private void onAgreementConfirmed(boolean canceled,Boolean isSuccess) {
        // After a successful login the report is made as a turn-on. A failed login forces the
        // switch off and arms skipReport.
        if (isSuccess) {
            reportSwitchChanged(true, canceled);
        } else {
            skipReport = true;
            switchLiveData.setValue(false);
        }
    }

    /**
     * Turns the switch off when the login check is canceled.
     */
    private void onAgreementCanceled() {
        skipReport = true;
        switchLiveData.setValue(false);
    }

    /**
     * Exposes the pending skip flag, which onSwitchChanged clears on its next call.
     */
    public boolean getSkipReport() {
        return skipReport;
    }
}
