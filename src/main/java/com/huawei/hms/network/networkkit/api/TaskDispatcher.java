/*
 * For each config, wraps it in a PaySignBiz and starts a new HttpsBizThread with it and the
 * callback.
 */
package com.huawei.hms.network.networkkit.api;

public class TaskDispatcher implements ConfigCallback {
    @Override
    public void onConfig(Config config, StringCallback callback) {
        PaySignBiz httpsBiz = new PaySignBiz(config);
        HttpsBizThread httpsBizThread = new HttpsBizThread(httpsBiz, callback);
        httpsBizThread.start();
    }
}
