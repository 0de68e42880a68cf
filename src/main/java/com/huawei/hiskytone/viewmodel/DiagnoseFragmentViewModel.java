/*
 * Reads once, at construction, whether the runtime context reports vsim support, and exposes that
 * flag read-only; later changes are not seen.
 */
package com.huawei.hiskytone.viewmodel;

import com.huawei.hiskytone.context.RunTimeContext;

/**
 * The ViewModel for Diagnose Fragment.
 */
public class DiagnoseFragmentViewModel extends BaseViewModel {
    boolean enabled;

    public DiagnoseFragmentViewModel() {
        enabled = RunTimeContext.getInstance().isVsimSupported();
    }

    public boolean getEnabled() {
        return enabled;
    }
}
