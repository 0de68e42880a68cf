/*
 * Callback reporting either a failure with an int and a string, or a success with a string.
 */
package com.huawei.hms.network.networkkit.api;

public interface ResultCallback5 {
    void onFailure(int i, String str);

    void onSuccess(String str);
}
