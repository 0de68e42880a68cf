/*
 * Callback that receives either a Bundle result or an error described by two strings.
 */
package com.huawei.hms.network.networkkit.api;

import android.os.Bundle;

public interface ResultCallback {
    void onError(String str, String str2);

    void onResult(Bundle bundle);
}
