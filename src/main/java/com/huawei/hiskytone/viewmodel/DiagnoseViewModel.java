/*
 * Holds diagnosis screen state: an active flag, a retry counter and VSim support.
 */
package com.huawei.hiskytone.viewmodel;

import com.huawei.hiskytone.context.VSimContext;

public class DiagnoseViewModel extends BaseViewModel {
    private boolean isActive = true;
    /**
     * Read once when the object is built, so later changes in VSim support do not show here.
     */
    private final boolean isVSimReady = VSimContext.getInstance().isVSimSupported();
    private int retryCount = 0;
}
