/*
 * Stand-in for RequestManager of Huawei ID SDK (com.huawei.hwid.core.model.http), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers. The ID server is not
 * rebuilt: every request is answered on its handler with an error (what 1, an ErrorStatus).
 */
package com.huawei.hwid.core.model.http;

import android.content.Context;
import android.os.Handler;

import com.huawei.hwid.core.helper.handler.ErrorStatus;

public class RequestManager {
    /** Error code of a request that no ID server answered. */
    public static final int ERROR_NO_SERVER = 3008;

    public static void sendRequest(Context context, Object request, String account, Handler handler) {
        if (handler != null) {
            handler.obtainMessage(1, new ErrorStatus(ERROR_NO_SERVER, "no ID server")).sendToTarget();
        }
    }
}
