package com.huawei.hiskytone.ui.simcard.view;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.skytone.framework.ability.log.Logger2;

class SwapHardCardTask implements Runnable {
    final SwapConfirmCallback callback;

    SwapHardCardTask(SwapConfirmCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // The reserved card is set first and swapHardCard runs after it; the result of
        // setUserReservedSubId is ignored, and only the swap result decides success, with 0 meaning
        // success.
        VSimManager2.getApi().setUserReservedSubId(callback.slot);
        int result = VSimManager2.getApi().swapHardCard();
        Logger2.info("SimCardManagerActivity", "swapHardCard end result: " + result);
        callback.activity.onSwapResult(callback.progressDialog, result);
    }
}
