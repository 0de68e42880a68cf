/*
 * Signs user parameters asynchronously: each call starts a new HttpsBizThread with the wrapped
 * request and the caller's callback.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 异步任务启动器
 */
public class AsyncTaskLauncher implements UserSign {
    @Override
    public void signUserParams(final UserSign.UserSignParams params, final StringCallback callback) {
        final UserSignRequest request = new UserSignRequest(params);
        new HttpsBizThread(request, callback).start();
    }
}
