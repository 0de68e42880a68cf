/*
 * Runs the entrance screen's decision flow. On construction it checks whether the service may be
 * entered at all, then builds a request from the launch intent, reports the splash, and starts an
 * asynchronous entrance query. handleResult turns the query's outcome into a dialog, a logout,
 * closing the service, or the pass flow. The pass flow asks the first registered EntranceLauncher
 * that can handle the request, or a fallback that always passes, and launchToTarget then opens
 * that launcher or the home target. Listeners and reports registered through onCleared are
 * released or sent when the view model is cleared.
 */
package com.huawei.hiskytone.ui.entrance.viewmodel;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.huawei.hicloud.databinding.annotation.ViewModel;
import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.account.AccountInfoStore;
import com.huawei.hiskytone.behaviour.report.OrderManageReport;
import com.huawei.hiskytone.components.bus.UiServiceBus;
import com.huawei.hiskytone.constants.EntranceResult;
import com.huawei.hiskytone.controller.impl.logout.LogoutTool;
import com.huawei.hiskytone.controller.impl.logout.LogoutType;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.EventViewModel;
import com.huawei.hive.core.Hive;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.EventHolder;
import com.huawei.hms.network.networkkit.api.EntranceService;
import com.huawei.hms.network.networkkit.api.HomeTarget;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ServiceQualityReporter;
import com.huawei.hms.network.networkkit.api.EntranceLauncher;
import com.huawei.hms.network.networkkit.api.LaunchTaskRepository;
import com.huawei.hms.network.networkkit.api.SplashReportBean;
import com.huawei.hms.network.networkkit.api.PrivacyAgreementChecker;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.secure.SafeIntent;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.ProgressDialogBuilder;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.hms.HmsService;
import com.huawei.skytone.servicehub.core.ServiceHub;

import java.util.LinkedHashMap;
import java.util.Optional;

@HiSkyToneFlavor(region = Region.ALL)
@ViewModel(api = EventViewModel.class)
public class EntranceViewModelImpl extends EventViewModel {

    private static final String TAG = "EntranceViewModelImpl";

    /**
     * Event parameters taken from the splash report bean in applyConfig and returned by
     * getOptions; it stays null when the constructor stops early.
     */
    private LinkedHashMap<String, String> entranceParams;

    /**
     * When checkEntrance fails, the constructor returns before building the request, so no query,
     * cleanup action or event 127 is registered or sent. The query starts before applyConfig, so
     * getOptions may be called while entranceParams is still null.
     */
    public EntranceViewModelImpl(SafeIntent safeIntent) {
        Logger2.debug(TAG, "construction: " + this);
        if (!checkEntrance()) {
            return;
        }
        EventHolder eventHolder = EntranceService.get().buildRequest(safeIntent);

        OrderManageReport.reportSplash(eventHolder);

        runEntranceFlow(eventHolder);
        SplashReportBean bean = new SplashReportBean(eventHolder);
        // The splash quality report is deferred until the view model is cleared, using a bean
        // built from the same request as the query.
        onCleared(() -> disposeRn(bean));
        applyConfig(bean);
        EventDispatcher.getInstance().notifyEvent(127, null);
    }

    private void applyConfig(SplashReportBean bean) {
        // Tracking is switched on only after the privacy agreement is accepted; otherwise its
        // state is left as it is.
        if (PrivacyAgreementChecker.isPrivacyAgreed()) {
            HiAnalyticsReporter.getInstance().setTrackingEnabled(true,
                false);
        }
        entranceParams = bean.getEventParams();
    }

    /**
     * Returns true only for PASS. The three unsupported results each show a dialog that cannot be
     * cancelled and that logs out immediately when confirmed. Any other non-PASS result returns
     * false without showing anything.
     */
    private boolean checkEntrance() {
        EntranceResult check = EntranceService.get().getEntranceResult();
        if (check == EntranceResult.PASS) {
            return true;
        }
        Logger2.info(TAG, "check: " + check);
        switch (check) {
            case UNSUPPORT_CHINA:
                showNotSupportDialog();
                break;
            case UNSUPPORT_OVERSEA:
                SimpleDialog2 simpleDialog = new SimpleDialog2().setMessage(
                    R.string.oversea_service_dialog_message)
                    .setPositiveText(R.string.ok_iknow).setCancelable(false).setCanceledOnTouchOutside(false);
                simpleDialog.setPositiveAction(new BaseDialog2.ClickAction2() {
                    @Override
                    public boolean shouldDismiss() {
                        // The logout runs before super.shouldDismiss, so the dialog still
                        // dismisses with the base behaviour.
                        LogoutTool.logout(LogoutType.LOGOUT_IMEDIATELY, null);
                        return super.shouldDismiss();
                    }
                });
                show(simpleDialog);
                break;
            case UNSUPPORT_NO_OWNER:
                SimpleDialog2 simpleDialog2 = new SimpleDialog2();
                simpleDialog2.setMessage(R.string.is_Owenr_ERR)
                    .setPositiveText(R.string.ok_iknow).setCancelable(false);

                simpleDialog2.setPositiveAction(new BaseDialog2.ClickAction2() {
                    @Override
                    public boolean shouldDismiss() {
                        LogoutTool.logout(LogoutType.LOGOUT_IMEDIATELY, null);
                        return super.shouldDismiss();
                    }
                });
                show(simpleDialog2);
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * This can run more than once, because the login retry in showUnsupportDialog calls it again
     * with the same request. Each call registers a new splash listener and a new onCleared
     * unregister for it.
     */
    private void runEntranceFlow(EventHolder eventHolder) {
        AsyncTasks<EntranceResult> task = EntranceService.get()
            .queryEntrance(eventHolder, this);
        // If a splash-create event arrives on the bus, the pending query is completed as REENTER,
        // which handleResult maps to launcher().back().
        registerSplashCreate(() -> reenterEntrance(task));

        task.whenComplete(result -> handleResult(eventHolder, result));
    }

    /**
     * Registered launchers are tried in stream order, and the first whose canHandle accepts the
     * request is used. With none registered, the fallback yields PASS with a null Launcher, which
     * launchToTarget sends to the home target.
     */
    private void launchPassFlow(EventHolder eventHolder) {
        ServiceHub.streamOf(EntranceLauncher.class)
            .filter(entranceService -> matchesService(eventHolder, entranceService)).findFirst()
            .orElseGet(this::defaultEntranceService).launch(eventHolder, this)
            .whenComplete(result -> onEntranceResult(result));
    }

    private static void reenterEntrance(AsyncTasks<EntranceResult> task) {
        // Completing the task with REENTER feeds the same whenComplete callback as a normal query
        // result.
        task.complete(0, EntranceResult.REENTER);
    }

    private void handleResult(EventHolder eventHolder, AsyncTasks.TaskResult<EntranceResult> res) {
        // The default is null; a failed task is logged and then ignored, like the default branch.
        EntranceResult result = CallResults.getResult2(res, null);
        Logger2.info(TAG, "handle: entranceResult =" + result);
        if (result == null) {
            return;
        }
        switch (result) {
            case NOT_SUPPORT:
                showUnsupportDialog(eventHolder);
                break;
            case EXIT_APP:
                exitApp();
                break;
            case EXIT_AND_CLOSE_SERVICE:
                closeService();
                break;
            case PASS:
                // The transfer report is sent right after the pass flow starts and does not wait
                // for the asynchronous launch to finish.
                launchPassFlow(eventHolder);
                OrderManageReport.reportOrderManageTransferWithParam(eventHolder);
                break;
            case REENTER:
                launcher().back();
                break;
            case UNSUPPORT_DEVICE:
                showNotSupportDialog();
                break;
            default:
                Logger2.info(TAG, "handle: ignore entranceResult =" + result);
                break;
        }
    }

    private static boolean matchesService(EventHolder eventHolder, EntranceLauncher entranceService) {
        return entranceService.canHandle(eventHolder);
    }

    /**
     * The fallback accepts every request and completes at once with PASS and no Launcher.
     */
    private EntranceLauncher defaultEntranceService() {
        return new EntranceLauncher() {
            @Override
            public AsyncTasks<Pair<EntranceResult, Launcher>> launch(
                EventHolder source, EventViewModel viewModel) {
                Logger2.info(TAG, "No Launcher, Normal Startup.");
                return AsyncTasks
                    .completed(new Pair<>(EntranceResult.PASS, null));
            }

            @Override
            public boolean canHandle(EventHolder eventHolder) {
                return true;
            }
        };
    }

    /**
     * A failed or empty task result becomes null here.
     */
    private static Pair<EntranceResult, Launcher> resolveResult(
        AsyncTasks.TaskResult<Pair<EntranceResult, Launcher>> res) {
        return CallResults.getResult2(res, null);
    }

    /**
     * A null TaskResult, or one that resolveResult turns into null, leaves the Optional empty,
     * since map drops null results. Both cases fall back to passPair. For example, a failed launch
     * gives null, then an empty Optional, then PASS with a null launcher, and the user is sent
     * home.
     */
    private void onEntranceResult(AsyncTasks.TaskResult<Pair<EntranceResult, Launcher>> result) {
        Pair<EntranceResult, Launcher> pair = Optional.ofNullable(result)
            .map(EntranceViewModelImpl::resolveResult).orElseGet(EntranceViewModelImpl::passPair);
        launchToTarget(pair);
    }

    private static Pair<EntranceResult, Launcher> passPair() {
        return new Pair<>(EntranceResult.PASS, null);
    }

    private static void unregisterSplashListener(
        UiServiceBus.ServiceHandler service) {
        Logger2.debug(TAG, "listenSplashCreate: onCleared");
        UiServiceBus.getInstance().unregisterService(33, service);
    }

    /**
     * Login info is cleared whether or not the logout succeeded, and the flag is passed back
     * unchanged.
     */
    private static AsyncTasks<Boolean> onCoreServiceLogout(boolean result) {
        Logger2.debug(TAG, "coreServiceException logout : " + result);
        AccountInfoStore.clearLoginInfo();
        return AsyncTasks.completed(result);
    }

    /**
     * On failure a toast is shown and the login info is kept; on success the login info is
     * cleared. The progress dialog from closeService is dismissed in both cases.
     */
    private static AsyncTasks<Boolean> onLogoutCloseService(ProgressDialogBuilder postDialog,
        boolean success) {
        Logger2.debug(TAG, "logoutCloseService: success=" + success);
        if (!success) {
            ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.close_service_fail));
        } else {
            AccountInfoStore.clearLoginInfo();
        }
        postDialog.dismiss();
        return AsyncTasks.completed(success);
    }

    private static void disposeRn(SplashReportBean bean) {
        ServiceQualityReporter.reportSplashInit(bean);
    }

    /**
     * EXIT_APP and EXIT_AND_CLOSE_SERVICE are handled the same way as in handleResult. LAUNCHED
     * means the launcher has already navigated, so nothing more happens. Any other result opens
     * pair.second, or the home target when it is null.
     */
    private void launchToTarget(Pair<EntranceResult, Launcher> pair) {
        Logger2.debug(TAG, "launchToTarget: result=" + pair);
        // 退出app
        if (pair.first == EntranceResult.EXIT_APP) {
            exitApp();
            return;
        }
        if (pair.first == EntranceResult.EXIT_AND_CLOSE_SERVICE) {
            closeService();
            return;
        }
        if (pair.first == EntranceResult.LAUNCHED) {
            return;
        }
        Launcher laucher = pair.second;
        if (laucher == null) {
            laucher = launcher().target(HomeTarget.getTarget());
        }

        Logger2.info(TAG, "launcher to = " + laucher);
        // FLAG_ACTIVITY_CLEAR_TOP is set on every launch from here, whether the launcher came from
        // the chosen service or is the home target.
        laucher.autoFinish().flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).launch();

    }

    private static void logoutWaitClose(ProgressDialogBuilder postDialog) {
        LogoutTool.logout(LogoutType.LOGOUT_WAIT_CLOSESERVICE,
            success -> onLogoutCloseService(postDialog, success));
    }

    /**
     * The handler unregisters itself after its first call, so each registration runs the action at
     * most once. The onCleared unregister covers the case where the event never arrives.
     */
    private void registerSplashCreate(Action2 action2) {
        UiServiceBus.ServiceHandler service = new UiServiceBus.ServiceHandler() {
            @Override
            public Object call(Object... args) {
                action2.call();
                UiServiceBus.getInstance()
                    .unregisterService(33, this);
                return null;
            }
        };
        UiServiceBus.getInstance()
            .registerService(33, service);
        onCleared(
            () -> EntranceViewModelImpl.unregisterSplashListener(service));
    }

    private void exitApp() {
        // 退出app
        LogoutTool.logout(LogoutType.LOGOUT_IMEDIATELY,
            success -> onCoreServiceLogout(success));
    }

    /**
     * A progress dialog that cannot be cancelled is shown first. The logout waiting for the
     * service to close starts 1000 ms later on the main looper, and onLogoutCloseService dismisses
     * the dialog.
     */
    private void closeService() {
        ProgressDialogBuilder postDialog = new ProgressDialogBuilder().setMessage(
            R.string.closing_service).setCancelable(false);
        show(postDialog);
        new Handler(Looper.getMainLooper()).postDelayed(
            () -> logoutWaitClose(postDialog), 1000);
    }

    private void showNotSupportDialog() {
        SimpleDialog2 simpleDialog = new SimpleDialog2().setMessage(R.string.not_support_on_this_phone)
            .setPositiveText(R.string.ok_iknow).setCancelable(false).setCanceledOnTouchOutside(false);
        simpleDialog.setPositiveAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                LogoutTool.logout(LogoutType.LOGOUT_IMEDIATELY, null);
                return super.shouldDismiss();
            }
        });
        show(simpleDialog);
    }

    @Override
    public LinkedHashMap<String, String> getOptions() {
        return entranceParams;
    }

    /**
     * The message and the positive button text depend on whether an HMS ID is logged in: switch
     * account when logged in, log in otherwise. The negative button always closes the service.
     */
    private void showUnsupportDialog(EventHolder eventHolder) {
        SimpleDialog2 simpleDialog2 = new SimpleDialog2();
        int negBtnTextId = R.string.setting_logout;
        boolean isUserLogin = Hive.INST.route(HmsService.class).isHwIDLogined();

        Logger2.info(TAG, "unSupportTip login state: " + isUserLogin);

        int tipStringId =
            isUserLogin ? R.string.guide_switch_account_tip_new1
                : R.string.guide_login_account_tip_new1;
        int posBtnTextId = isUserLogin ? R.string.guide_dialog_switch : R.string.guide_dialog_login;

        simpleDialog2.setMessage(tipStringId).setPositiveText(posBtnTextId).setNegativeText(
            negBtnTextId).setCancelable(false).setCanceledOnTouchOutside(false);
        BaseDialog2.ClickAction2 posAction = new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                Logger2.info(TAG, "posAction login");
                // Whatever the launch task returns, the entrance flow is rerun with the original
                // request, so the login state is checked again.
                LaunchTaskRepository.get().submitLaunchWithFlag(
                    EntranceViewModelImpl.this.launcher(), false
                ).whenComplete(result -> onLoginResult(eventHolder, result));
                return super.shouldDismiss();
            }

            private void onLoginResult(EventHolder eventHolder, AsyncTasks.TaskResult<?> result) {
                EntranceViewModelImpl.this.runEntranceFlow(eventHolder);
            }
        };

        BaseDialog2.ClickAction2 negListener = new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                Logger2.info(TAG, "negAction logout");
                closeService();
                return super.shouldDismiss();
            }
        };
        simpleDialog2.setPositiveAction(posAction);
        simpleDialog2.setNegativeAction(negListener);
        show(simpleDialog2);
    }

}
