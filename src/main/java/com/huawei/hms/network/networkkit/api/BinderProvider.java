/*
 * Supplies an IBinder, but getBinder always returns null here.
 */
package com.huawei.hms.network.networkkit.api;

import android.os.IBinder;

public class BinderProvider {
    public IBinder getBinder() {
        return null;
    }
}
