/*
 * Handles the outcome of the privacy statement step in the entrance handler chain. isRejected lets
 * it act only after an agree, an agree-with-smart-service, a disagree or a PASS result. In handle,
 * either agree variant applies the agreement and yields PASS, and disagreeing sends a disable
 * broadcast and yields EXIT_AND_CLOSE_SERVICE. Any other result becomes PASS. The task is then
 * mapped through handleResult, which reports the agree status and turns on the background-service
 * and user-agreement switches when the result is PASS. Agreement state reaches the VSim API later,
 * on a background executor, once the privacy dialog's result future completes.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Intent;

import com.huawei.hicloud.vsim.switches.AppSwitchType;
import com.huawei.hiskytone.api.controller.entrance.EntranceHandler;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.base.common.util.BroadcastUtils2;
import com.huawei.hiskytone.behaviour.report.OrderManageReport;
import com.huawei.hiskytone.constants.EntranceResult;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hiskytone.ui.UIMainActivity;
import com.huawei.hiskytone.utils.FastEngineUtils;
import com.huawei.hiskytone.viewmodel.EventViewModel;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.Arrays;
import java.util.Map;

/**
 * 隐私声明结果处理
 *
 */
@HiSkyToneFlavor(region = Region.ALL)
@HubService(group = EntranceHandler.class)
public class PrivacyStatementResultHandler implements EntranceHandler {
    private static final String TAG = "Entrance-PrivacyStatementResultHandler";

    /**
     * Runs the local side effects of accepting: it resets view state, enables analytics tracking,
     * initialises config and schedules the agreement sync. result is true only for the
     * smart-service variant. It decides the checkbox record and the reported activityChecked
     * value, 1 or 0.
     */
    private void applyAgreement(boolean result) {
        LegacyViewStateService.get().reset();
        // 初始化快应用
        FastEngineUtils.init();
        // 允许统计信息上报
        HiAnalyticsReporter.getInstance().setTrackingEnabled(true, false);
        ConfigService.get().init();
        setAllowPrivacyFlag();
        // The VSim preparation flag and the checkbox record are written only where VSim is
        // supported.
        if (VSimContext.getInstance().isVSimSupported()) {
            SkytoneSpManager.setNeedPrepareVsimAfterAllowPrivacy(true);
            saveCheckBoxState(result);
        }

        EventDispatcher.getInstance().notifyEvent(140, null);
        HiAnalyticsReporter.getInstance()
                .setCommonParams(
                        new ActivityCheckLog()
                                .setPageFromClass(UIMainActivity.class)
                                .withActivityChecked(result ? 1 : 0)
                                .setPageName("hiskytone_action_userpolicy_agree"));
    }

    /**
     * Sends the disable-agreement intent together with a permission string, through the protected
     * broadcast helper.
     */
    private void sendDisableAgreementBroadcast() {
        Logger2.info(TAG, "sendBroadcast action:com.huawei.skytone.DISABLE_USER_AGREEMENT_ACTION");
        BroadcastUtils2.sendProtectedBroadcast(
                new Intent("com.huawei.skytone.DISABLE_USER_AGREEMENT_ACTION"),
                "com.huawei.skytone.permission.VSIM_BUSSINESS");
    }

    /**
     * Falls back to FAIL when the task holds no result, so a missing result is reported as not
     * agreed and leaves the switches untouched. The original result is returned unchanged; this
     * step only adds side effects.
     */
    private static AsyncTasks.TaskResult handleResult(EventHolder holder, AsyncTasks.TaskResult originalResult) {
        EntranceResult agreeAgreement = CallResults.getResult2(originalResult, EntranceResult.FAIL);
        Logger2.debug(TAG, "handle: agreeAgreement = " + agreeAgreement);
        OrderManageReport.reportPrivacyAgreeStatus(holder.getEvaId(), agreeAgreement == EntranceResult.PASS);
        // 开启后台业务开关
        if (agreeAgreement == EntranceResult.PASS) {
            Logger2.info(TAG, "handle: Reset Allow Background Service");
            SwitchManager.get().setSwitch(true, AppSwitchType.ALLOWBACKGROUNDSERVICE);
            // The user-agreement switch is stored together with the current country code.
            SwitchManager.get().setSwitch(true, AppSwitchType.USERAGREEMENT,
                CountryCodeProvider.get().getCountryCode());
        }
        return originalResult;
    }

    private static void syncAgreementState(AsyncTasks.TaskResult taskResult) {
        // The stored switch values are sent only when VSim is initialized, and a missing key is
        // sent as an empty string. The view state is refreshed in either case.
        if (VSimManager2.getInstance().isInitialized()) {
            Map<String, String> switchDate = SwitchManager.get().getSwitches();
            VSimManager2.getApi().saveSkytoneAgreement(
                    switchDate.getOrDefault(AppSwitchType.USERAGREEMENT.getKeyName(), ""),
                    switchDate.getOrDefault(AppSwitchType.ALLOWBACKGROUNDSERVICE.getKeyName(), ""),false);
            Logger2.info(TAG, "saveSkytoneAgreement after vsim initialized, allow: true");
        }
        LegacyViewStateService.get().refresh();
    }

    private static void setAllowPrivacyFlag() {
        Logger2.info(TAG, "set AllowPrivacy flag to sp");
        // Writes nothing itself. It registers a listener on the privacy dialog's result future,
        // and the sync then runs on GlobalExecutor rather than on the thread that completes the
        // future.
        PrivacyDialogManager.get().getResultFuture().onComplete(taskResult -> {
            GlobalExecutor.getInstance().execute(() -> syncAgreementState(taskResult));
        });
    }

    private void saveCheckBoxState(boolean result) {
        // true records free agreement 1 and follow flag 1; false records 2 and 0.
        if (result) {
            FreeAgreementManager.recordFreeAgreement(1);
            Logger2.info(TAG, "checkBoxAcceptAgreement is true");
            SkytoneSpManager.setFollowImPublicUser(1);
        } else {
            FreeAgreementManager.recordFreeAgreement(2);
            Logger2.info(TAG, "checkBoxAcceptAgreement is false");
            SkytoneSpManager.setFollowImPublicUser(0);
        }
    }

    @Override
    public boolean isRejected(EventHolder event, EntranceResult prevResult) {
        // Any other previous result, FAIL included, makes this handler reject.
        return !Arrays.asList(EntranceResult.AGREE_PRIVACY_SMART_SERVICE,
                EntranceResult.AGREE_PRIVACY,
                EntranceResult.DISAGREE_PRIVACY,
                EntranceResult.PASS
        ).contains(prevResult);
    }

    @Override
    public AsyncTasks<EntranceResult> handle(EventHolder holder, EventViewModel viewModel,
                                             EntranceResult previousResult) {
        AsyncTasks<EntranceResult> task = new AsyncTasks<>();

        Logger2.debug(TAG, "handle: previousResult = " + previousResult);
        // Both agree variants reset the free agreement first; only AGREE_PRIVACY_SMART_SERVICE
        // passes true to applyAgreement.
        if (previousResult == EntranceResult.AGREE_PRIVACY_SMART_SERVICE
                || previousResult == EntranceResult.AGREE_PRIVACY) {
            FreeAgreementChecker.resetFreeAgreement();
            applyAgreement(previousResult == EntranceResult.AGREE_PRIVACY_SMART_SERVICE);
            task.setResult(0, EntranceResult.PASS);
        } else if (previousResult == EntranceResult.DISAGREE_PRIVACY) {
            FreeAgreementChecker.resetFreeAgreement();
            sendDisableAgreementBroadcast();
            // The switches are not set on this path, because handleResult acts only on PASS.
            task.setResult(0, EntranceResult.EXIT_AND_CLOSE_SERVICE);
        } else {
            // An incoming PASS stays PASS, so handleResult sets both switches again.
            task.setResult(0, EntranceResult.PASS);
        }

        return task.thenMap(result -> {
            return handleResult(holder, result);
        });
    }

    @Override
    public HandleName getName() {
        return HandleName.PRIVACY_STATEMENT_RESULT;
    }
}
