/*
 * Stand-in for the quick-app engine SDK's rpk-query callback (com.huawei.fastengine.fastview),
 * outside code that no Maven registry serves.
 */
package com.huawei.fastengine.fastview;

public interface QueryRpkCallBack {
    void onSuccess(String response);

    void onFail(int errorCode, String error);

    void onHttpError(int errorCode, Exception e);
}
