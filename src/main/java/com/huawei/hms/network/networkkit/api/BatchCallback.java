package com.huawei.hms.network.networkkit.api;

import java.util.List;

/**
 * BatchCallback
 *
 */
public interface BatchCallback<T> {
    /**
     * onDiffResult
     *
     * @param type type
     * @param listOld listOld
     * @param listNew listNew
     */
    void onDiffResult(int type, List<T> listOld, List<T> listNew);
}
