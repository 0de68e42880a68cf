/*
 * Stand-in for ResultCallback of the AppGallery download SDK (com.huawei.appgallery.agd.api), outside code
 * that no Maven registry serves: receives the status of one AGD call.
 */
package com.huawei.appgallery.agd.api;

import com.huawei.appmarket.framework.coreservice.Status;

public interface ResultCallback<R> {
    void onResult(Status<R> status);
}
