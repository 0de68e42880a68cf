/*
 * Reacts to each view status pushed through ViewStatusListener. A status equal to the previous one
 * is dropped, a closed status fires event 64 and INACTIVE fires event 65. The order-switching flag
 * in AvailableServiceCache is true only while the status is CHECKPAY_LOADING_NORMAL.
 */
package com.huawei.hiskytone.controller.impl.vsim;

import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.utils.ViewStatusUtils;
import com.huawei.hiskytone.repositories.memory.AvailableServiceCache;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 通用状态变化处理
 * 包括创建事件和通知UI处理
 *
 */
public class CommonStatusChangeHandler implements ViewStatusTranslator.ViewStatusListener {
    private static final String LOG_TAG = "CommonStatusChangeHandler";
    /**
     * Starts at UNKNOWN, so the first status other than UNKNOWN always passes the duplicate check.
     */
    private ViewStatus status = ViewStatus.UNKNOWN;

    private void updateStatus(ViewStatus newStatus) {
        //事件方式填充状态数据，去重
        if (status == newStatus) {
            Logger2.debug(LOG_TAG, "same status, ignore");
            return;
        }
        status = newStatus;
        Logger2.info(LOG_TAG, "status: " + newStatus);
        if (ViewStatusUtils.isClosed(status)) {
            EventDispatcher.getInstance().notifyEvent(64, null);
        } else if (status == ViewStatus.INACTIVE) {
            EventDispatcher.getInstance().notifyEvent(65, null);
        }
    }

    @Override
    public void onViewStatusChanged(ViewStatus status) {
        updateStatus(status);
        // Runs even when updateStatus dropped a duplicate, so the flag follows every callback;
        // e.g. CHECKPAY_LOADING_NORMAL twice keeps it true, and any other status clears it.
        AvailableServiceCache.setOrderSwitching(status == ViewStatus.CHECKPAY_LOADING_NORMAL);
    }
}
