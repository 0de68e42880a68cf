/*
 * Entry point that runs a blocking account login through HWAccountSDKMgr's SDK interface. In the
 * main process it waits on a Promise completed by the init callback. In other processes it waits
 * on a shared lock until the callback fills loginResult. On success it can save the result to
 * AccountInfo and broadcast event 91 with the stored HwIDInfo, which drives HWAccountSDKMgrVSim's
 * handler. Concurrent calls in a non-main process share the same static result fields.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.account;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hiskytone.context.RunTimeContext;
import com.huawei.skytone.framework.utils.ProcessUtils;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 华为账号登录流程入口
 */
public final class LoginHWAccount {
    /**
     * Guards loginResult and loginResultReceived, and is also the monitor used for wait and
     * notifyAll.
     */
    private static final Object lock = new Object();

    // 登录结果
    private static HWAccountLoginResult loginResult;

    // 是否已收到登录回调
    private static boolean loginResultReceived;

    private LoginHWAccount() {

    }

    /**
     * 判断是否已经获取到登录结果
     *
     * @return 是否登录结果
     */
    private static boolean hasLoginResult() {
        // Only meaningful while holding lock; a null callback result still counts as a result.
        return loginResultReceived;
    }

    /**
     * 等待登录结果
     *
     * @return 登录结果
     */
    private static HWAccountLoginResult waitForLoginResult() {
        synchronized (lock) {
            // Loops on the condition to cope with spurious wakeups. An interrupt is only logged
            // and waiting resumes, so this blocks until the callback delivers a result.
            while (!hasLoginResult()) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    Logger.e("LoginHWAccount", "login getcontent wait err:", e);
                }
            }
            return loginResult;
        }
    }

    //  初始化账号SDK
    public static void init(Context context, HWAccountLogoutCallback logoutCallback) {
        // Must run before login, because for the VSim implementation this is where the event-91
        // handler and the logout callback are registered.
        HWAccountSDKMgr.getSdkInterface().init(context, logoutCallback);
    }

    /**
     * 启动华为账号登录流程
     *
     * @param needLogout  是否需要重新登录
     * @param needReflush 是否需要刷新
     * @param needSave    是否需要保存登录结果
     * @return 登录结果
     */
    public static HWAccountLoginResult login(final boolean needLogout, final boolean needReflush, boolean needSave) {
        HWAccountLoginResult result = null;
        // A null result is returned when the promise yields nothing, reports a non-zero code, or,
        // in a non-main process, initHWAccount returns false.
        if (ProcessUtils.isMainProcess()) {
            final Promise<HWAccountLoginResult> promise = new Promise<HWAccountLoginResult>();
            HWAccountSDKMgr.getSdkInterface().initHWAccount(needLogout, needReflush, new HWAccountInitCallback() {
                @Override
                public void onInitResult(HWAccountLoginResult loginResult) {
                    Logger.i("LoginHWAccount", "onInitedFinished.");
                    // Always completes with code 0, so even a null result from the SDK's failure
                    // path is treated as success here.
                    promise.setResult(0, loginResult);
                }
            });
            Promise.Result<HWAccountLoginResult> r = promise.await();
            if (null == r) {
                Logger.e("LoginHWAccount", "Promise result is null!");
            } else if (r.getCode() != 0) {
                Logger.e("LoginHWAccount", "Promise code is not success: " + r.getCode());
            } else {
                result = r.getResult();
                if (needSave) {
                    AccountInfo.setLoginResult(result);
                }
                // In the main process the broadcast happens on every successful await, whether or
                // not needSave is set.
                Dispatcher.getInstance().send(91, getAccountBundle());
            }
        } else {
            // 清空现有登录结果
            synchronized (lock) {
                // Resetting before initHWAccount is called keeps a result from an earlier login
                // from ending the wait below at once.
                loginResult = null;
                loginResultReceived = false;
            }

            HWAccountInitCallback loginResultCallback = new HWAccountInitCallback() {
                @Override
                public void onInitResult(HWAccountLoginResult loginResult) {
                    synchronized (lock) {
                        LoginHWAccount.loginResult = loginResult;
                        LoginHWAccount.loginResultReceived = true;
                        // A null result also notifies, so the waiter is released.
                        if (hasLoginResult()) {
                            lock.notifyAll();
                        }
                    }
                }
            };

            boolean flag = HWAccountSDKMgr.getSdkInterface().initHWAccount(needLogout, needReflush, loginResultCallback);
            if (flag) {
                // Waits only when the SDK reports that the login started; otherwise result stays
                // null.
                result = waitForLoginResult();
                if (needSave) {
                    AccountInfo.setLoginResult(result);
                    // In a non-main process the broadcast happens only when needSave is set, and
                    // it uses whatever HwIDInfo AccountInfo holds.
                    Dispatcher.getInstance().send(91, getAccountBundle());
                }
            }
        }

        return result;
    }

    /**
     * <pre>
     * 将account object转化为bundle
     * </pre>
     */
    private static Bundle getAccountBundle() {
        // The bundle's "content" entry is the JSON that HWAccountSDKMgrVSim's event handler parses
        // back with HwIDInfo.fromJson.
        return AccountInfo.getHwIdInfo().toBundle();
    }
}
