/*
 * Callback that receives the Android messages a WeakReferenceHandler forwards.
 */
package com.huawei.hicloud.framework.extend.handler;

import android.os.Message;

public interface IHandler {
    void processMessage(Message msg);
}
