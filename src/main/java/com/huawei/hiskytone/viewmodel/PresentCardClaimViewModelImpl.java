/*
 * Claims a present card by id. claimWithLogin shows loading, asks PresentCardService to claim the
 * current cardId, and passes the resulting code to the inherited handleClaimResult on the main
 * thread. showTips can replace the card id before a claim, and a successful claim sends two events
 * through the EventDispatcher.
 */
package com.huawei.hiskytone.viewmodel;

import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.hms.network.networkkit.api.PresentCardService;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;

public class PresentCardClaimViewModelImpl extends PresentCardClaimViewModel {
    private static final String logTag = "PresentCardClaimViewModel";
    private static final int DEFAULT_VIEW_FLAG = 1;

    private String cardId;

    public PresentCardClaimViewModelImpl(String cardId) {
        this.cardId = cardId;
    }

    @Override
    public void showTips(String... params) {
        if (params != null && params.length >= 1) {
            // Only the first value is used. A missing value keeps the previous card id.
            this.cardId = params[0];
        } else {
            Logger2.error(logTag, "params is null or length is invalidate");
        }
    }

    @Override
    void onClaimSuccess() {
        // Both events carry no data and are sent in this order.
        EventDispatcher.getInstance().notifyEvent(135, null);
        EventDispatcher.getInstance().notifyEvent(133, null);
    }

    @Override
    public void claimWithLogin() {
        showLoading();
        // The card id is read when the claim starts, so a later showTips call only affects the
        // next claim.
        PresentCardService.get().claim(cardId)
                .addCallback(new MainThreadCallback<Integer>() {
                    @Override
                    public void onResult2(AsyncTasks.TaskResult<Integer> result) {
                        // A failed or missing result is mapped to -1 before handling.
                        int code = CallResults.getIntegerResult(result, -1);
                        Logger2.info(logTag, "claim result code: " + code);
                        handleClaimResult(code);
                    }
                });
    }

    @Override
    public boolean isRetryableError(int returnCode) {
        // Only these three result codes count as retryable; every other code, including -1, does
        // not.
        return returnCode == 15000
                || returnCode == 15009
                || returnCode == 15013;
    }
}
