/*
 * Stand-in for QueryRpkCallBack of the quick-app engine SDK (com.huawei.fastengine.fastview), outside code that no
 * Maven registry serves: the answer of a quick-app (rpk) lookup, as RpkInfoHttpRequest delivers it.
 */
package com.huawei.fastengine.fastview;

public interface QueryRpkCallBack {
    void onSuccess(String packageName);

    void onFail(int errorCode, String error);

    void onHttpError(int errorCode, Exception e);
}
