/*
 * Adapts the SDK's LoginHandler and CloudRequestHandler callbacks so that each one is handed to a
 * static ThreadExecutor. The wrapped handler then runs on a worker thread rather than on the
 * thread the SDK calls back on. Each instance wraps one handler, chosen by which constructor is
 * used, and the other field stays null. onLogin, onLogout and onFinish(accounts) are skipped when
 * no login handler is wrapped, while onError goes to whichever handler is present. All instances
 * share the one executor.
 */
package com.huawei.skytone.hms.hwid.api.sdk;

import android.os.Bundle;

import com.huawei.cloudservice.CloudAccount;
import com.huawei.cloudservice.CloudRequestHandler;
import com.huawei.cloudservice.LoginHandler;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.skytone.framework.ability.concurrent.ThreadExecutor;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 这里用于回调送到工作线程去处理
 */
public class HwIdHandlerWrapper implements LoginHandler, CloudRequestHandler {
    private static final String TAG = "HwIdHandlerWrapper";

    static {
        Logger.addTag(TAG, "HmsModule");
    }

    /**
     * Static, so every wrapper instance queues its callbacks on this one executor.
     */
    private static final ThreadExecutor executor = new ThreadExecutor(2, 10, TAG, 10);

    /**
     * Set only by the LoginHandler constructor and null otherwise; the login callbacks check it
     * before queuing.
     */
    private final LoginHandler loginHandler;

    /**
     * Set only by the CloudRequestHandler constructor and null otherwise.
     */
    private final CloudRequestHandler cloudRequestHandler;

    public HwIdHandlerWrapper(LoginHandler loginHandler) {
        this.loginHandler = loginHandler;
        this.cloudRequestHandler = null;
    }

    public HwIdHandlerWrapper(CloudRequestHandler cloudRequestHandler) {
        this.loginHandler = null;
        this.cloudRequestHandler = cloudRequestHandler;
    }

    /**
     * Queues the result Bundle for the wrapped cloud request handler, so this call returns at
     * once, before that handler runs.
     */
    @Override
    public void onFinish(Bundle bundle) {
        /*
         * 成功
         */
        executor.execute(() -> dispatchBundleFinish(bundle));
    }

    private void dispatchBundleFinish(Bundle bundle) {
        /*
         * 完成回调
         */
        cloudRequestHandler.onFinish(bundle);
    }

    @Override
    public void onLogin(CloudAccount[] accounts, int index) {
        /*
         * 登陆
         */
        if (null != loginHandler) {
            executor.execute(() -> dispatchLogin(accounts, index));
        }
    }

    private void dispatchLogin(CloudAccount[] accounts, int index) {
        /*
         * 登陆
         */
        loginHandler.onLogin(accounts, index);
    }

    @Override
    public void onLogout(CloudAccount[] accounts, int index) {
        /*
         * 登出
         */
        if (null != loginHandler) {
            executor.execute(() -> dispatchLogout(accounts, index));
        }
    }

    private void dispatchLogout(CloudAccount[] accounts, int index) {
        /*
         * 登出
         */
        loginHandler.onLogout(accounts, index);
    }

    @Override
    public void onFinish(CloudAccount[] accounts) {
        /*
         * 成功
         */
        if (null != loginHandler) {
            executor.execute(() -> dispatchAccountFinish(accounts));
        }
    }

    private void dispatchAccountFinish(CloudAccount[] accounts) {
        /*
         * 成功
         */
        loginHandler.onFinish(accounts);
    }

    @Override
    public void onError(ErrorStatus errorStatus) {
        /*
         * 错误
         */
        if (null != cloudRequestHandler) {
            executor.execute(() -> cloudErrorCallback(errorStatus));
        }
        // Each field is set by only one constructor, so at most one of these two branches queues a
        // task.
        if (null != loginHandler) {
            executor.execute(() -> dispatchLoginError(errorStatus));
        }
    }

    private void cloudErrorCallback(ErrorStatus errorStatus) {
        cloudRequestHandler.onError(errorStatus);
    }

    private void dispatchLoginError(ErrorStatus errorStatus) {
        loginHandler.onError(errorStatus);
    }
}
