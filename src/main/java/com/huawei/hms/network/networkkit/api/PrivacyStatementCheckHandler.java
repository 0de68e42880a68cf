/*
 * An entrance handler, registered for all regions, that decides whether the user must confirm the
 * privacy statement before entering. handle first asks needsPrivacyCheck. If no check is needed it
 * passes at once; otherwise it launches the Privacy_Statement page and maps that page's result
 * through handlePrivacyResult into an EntranceResult.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.api.controller.entrance.EntranceHandler;
import com.huawei.hiskytone.constants.EntranceResult;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hiskytone.viewmodel.EventViewModel;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.Optional;

/**
 * 用户未同意隐私声明处理
 */
@HubService(group = EntranceHandler.class)
@HiSkyToneFlavor(region = Region.ALL)
public class PrivacyStatementCheckHandler implements EntranceHandler {

    private static final String TAG = "Entrance-PrivacyStatementCheckHandler";

    @Override
    public AsyncTasks<EntranceResult> handle(EventHolder holder,
                                             EventViewModel viewModel, EntranceResult result) {
        //无需检查时继续执行
        if (!needsPrivacyCheck()) {
            return AsyncTasks.of(EntranceResult.PASS);
        }
        //跳转隐私声明确认页面
        return viewModel.launcher().target("Privacy_Statement")
                .clearTransition().launchForResult(EntranceResultHolder.class)
                .thenApply(PrivacyStatementCheckHandler::handlePrivacyResult);
    }

    private static AsyncTasks.TaskResult handlePrivacyResult(AsyncTasks.TaskResult taskResult) {
        // If any piece is missing (no call result, no value, or no entrance result in the holder),
        // the result falls back to DISAGREE_PRIVACY, so an absent answer counts as disagreement.
        EntranceResult result = Optional.ofNullable((CodeValue<EntranceResultHolder>) CallResults.getResult2(taskResult, null))
                .map(CodeValue::getValue)
                .map(EntranceResultHolder::getEntranceResult)
                .orElse(EntranceResult.DISAGREE_PRIVACY);
        Logger2.info(TAG, "PrivacyStatement opt: " + result);
        // Wraps the chosen result with code 0, whichever result was chosen.
        return new AsyncTasks.TaskResult<>(0, result);
    }

    @Override
    public HandleName getName() {
        return HandleName.PRIVACY_STATEMENT_CHECK;
    }

    private boolean needsPrivacyCheck() {
        // A dialog that is not ready always forces the check. Only when it is ready does the China
        // region test apply, and that test defers to FreeAgreementChecker.
        if (!PrivacyDialogManager.get().isDialogReady()) {
            return true;
        }
        if (VSimContext.getInstance().isChina()) {
            return FreeAgreementChecker.needsFreeAgreementSign();
        }
        // 不符合处理条件
        return false;
    }
}
