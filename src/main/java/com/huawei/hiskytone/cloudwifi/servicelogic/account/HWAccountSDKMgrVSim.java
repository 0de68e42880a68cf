/*
 * Singleton implementation of the account interface that routes all account work through a
 * swappable VSimHwIDInterface and mirrors the results into AccountInfo. Until setVSimHwIdInterface
 * is called, calls go to a default object that only logs and answers false or null. initHWAccount
 * runs the login sequence on AccountExecutor and reports only through its callback. init registers
 * a handler for dispatcher event 91, whose bundle carries a JSON account record under "content";
 * the handler parses it on AccountExecutor and then either clears or updates AccountInfo. The
 * runnable classes in this package reach vSimHwIdInterface directly through this instance.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.account;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hiskytone.base.common.util.SysUtilsEx;
import com.huawei.skytone.framework.ability.concurrent.AccountExecutor;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.NetworkUtils;

import java.util.concurrent.Callable;

/**
 * VSim场景下的华为账号交互类
 *
 */
public final class HWAccountSDKMgrVSim implements HwAccountSDKInterface {

    private static final String TAG = "HWAccountSDKMgrVSim";

    // 账号变化通知，可以为null.
    private HWAccountLogoutCallback logoutCallback;

    /**
     * Fallback used before a real interface is installed. Every query returns false or null and
     * every action only logs. With it, initHWAccount always reports an error result: either
     * needLogout leads to logout, or switchAccount returns false.
     */
    private static final VSimHwIDInterface defaultHwIdInterface = new VSimHwIDInterface() {

        @Override
        public boolean isSupported() {
            Logger.i(TAG, "isHwIDLogined: VSim not init yet!");
            return false;
        }

        @Override
        public boolean switchAccount(boolean useSafeIntent) {
            Logger.i(TAG, "loginHwID: VSim not init yet!");
            return false;
        }

        @Override
        public HwIDInfo getHwIdInfo() {
            Logger.i(TAG, "getHwIDInfo: VSim not init yet!");
            return null;
        }

        @Override
        public Bundle getAccountBundle() {
            Logger.i(TAG, "querySecurityPhone: VSim not init yet!");
            return null;
        }

        @Override
        public boolean isLoggingIn() {
            Logger.i(TAG, "isHwIDInstalled: VSim not init yet!");
            return false;
        }

        @Override
        public boolean isLoggedIn() {
            Logger.i(TAG, "installHwID: VSim not init yet!");
            return false;
        }

        @Override
        public void login() {
            Logger.i(TAG, "stInvalid: VSim not init yet!");
        }

        @Override
        public void refresh() {
            Logger.i(TAG, "cancelLogin: VSim not init yet!");
        }

        @Override
        public void logout() {
            Logger.i(TAG, "onHwIDNotInstalled: VSim not init yet!");
        }
    };

    private static final HWAccountSDKMgrVSim instance = new HWAccountSDKMgrVSim();

    /**
     * Package-visible so the runnable classes can call it through the singleton;
     * setVSimHwIdInterface replaces it as a whole.
     */
    VSimHwIDInterface vSimHwIdInterface = defaultHwIdInterface;

    public void setVSimHwIdInterface(VSimHwIDInterface vsimHwIdInterface) {
        this.vSimHwIdInterface = vsimHwIdInterface;
    }

    private HWAccountSDKMgrVSim() {

    }

    public static HWAccountSDKMgrVSim getInstance() {
        return instance;
    }

    /**
     * Acts only on event 91. Any other id is logged and dropped.
     */
    private final Dispatcher.Handler eventHandler = new Dispatcher.Handler() {
        @Override
        public void onEvent2(int what, final Bundle bundle) {
            Logger.d(TAG, "Handle event: " + what);
            if (what == 91) {
                // Parsing and the AccountInfo writes run on AccountExecutor, the same executor
                // initHWAccount uses, not on the dispatcher's calling thread.
                AccountExecutor.getInstance().submit(new Runnable() {
                    @Override
                    public void run() {
                        if (bundle == null) {
                            Logger.e(TAG, "Bundle is null!");
                            return;
                        }
                        String content = bundle.getString("content");
                        if (TextUtils.isEmpty(content)) {
                            Logger.e(TAG, "Content is empty!");
                            return;
                        }
                        // fromJson sets isLogined only when both serviceToken and userId are
                        // non-empty. For example, a record with a token but userId "" is treated
                        // as logged out.
                        HwIDInfo hwIdInfo = HwIDInfo.fromJson(content);
                        if (!hwIdInfo.isLogined()) {
                            // ST与UID为空时立即登出
                            Logger.i(TAG, "ST/UID is null! Logout immediately!");
                            // Logout branch: stored account data is cleared, 0 is reported to the
                            // callback, and no fields are copied.
                            AccountInfo.clearAccountInfo();
                            if (null != logoutCallback) {
                                logoutCallback.onLogoutResult(0);
                            }
                            return;
                        }

                        // Fields are copied into AccountInfo one at a time, so a reader on another
                        // thread could see a mix of old and new values until the last setter runs.
                        AccountInfo.setServiceToken(hwIdInfo.getServiceToken());
                        AccountInfo.setHeadPicUrl(hwIdInfo.getHeadPicUrl());
                        AccountInfo.setUserId(hwIdInfo.getUserId());
                        AccountInfo.setAccountName(hwIdInfo.getAccountName());
                        AccountInfo.setDeviceType(hwIdInfo.getDeviceType());
                        AccountInfo.setDeviceId(hwIdInfo.getDeviceId());
                        AccountInfo.setServiceCountryCode(hwIdInfo.getServiceCountryCode());
                    }
                });
            } else {
                Logger.e(TAG, "Event type not match!");
            }
        }
    };

    @Override
    public void init(Context context, HWAccountLogoutCallback callback) {
        Logger.d(TAG, "Begin init.");
        // Event 91 is the id LoginHWAccount.login sends with HwIDInfo.toBundle, whose "content"
        // entry this handler parses. The callback is stored after registration, so an event
        // arriving in between finds it null and the handler skips it.
        Dispatcher.getInstance().register(91, eventHandler);
        logoutCallback = callback;
    }

    @Override
    public boolean initHWAccount(final boolean needLogout, final boolean isRefresh, final HWAccountInitCallback callback) {
        Logger.d(TAG, "Begin initHWAccount.");
        // Returns true as soon as the task is queued. The outcome reaches the caller only through
        // the callback, which may be null, and isRefresh is not read on any path.
        AccountExecutor.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                // When no login is in progress and a re-login is requested, the current account is
                // logged out and an error result is reported without attempting a switch.
                if (!vSimHwIdInterface.isLoggingIn() && needLogout) {
                    vSimHwIdInterface.logout();
                    if (null != callback) {
                        callback.onInitResult(HWAccountLoginResult.createErrorResult());
                    }
                    return;
                }
                vSimHwIdInterface.refresh();

                HWAccountLoginResult result;
                try {
                    // needLogout is passed on to switchAccount. A false return yields an error
                    // result without reading any account info.
                    if (!vSimHwIdInterface.switchAccount(needLogout)) {
                        result = HWAccountLoginResult.createErrorResult();
                    } else {
                        HwIDInfo hwIdInfo = vSimHwIdInterface.getHwIdInfo();
                        if (null != hwIdInfo) {
                            // The record is saved before the result is built, so AccountInfo
                            // already holds it when the callback runs.
                            AccountInfo.saveHwIdInfo(hwIdInfo);
                            // 构造登录结果
                            result = new HWAccountLoginResult(hwIdInfo.getServiceToken(),
                                    hwIdInfo.getUserId(), hwIdInfo.getAccountName(), NetworkUtils.getIpAddress(),
                                    SysUtilsEx.getDeviceModel(), 0, hwIdInfo.getDeviceId(),
                                    hwIdInfo.getDeviceType(), hwIdInfo.getServiceCountryCode());
                        } else {
                            Logger.e(TAG, "getHwIDInfo result is null!");
                            result = HWAccountLoginResult.createErrorResult();
                        }
                    }
                } catch (Throwable e) {
                    // The callback receives null before the exception is rethrown. This releases a
                    // caller blocked on the callback, such as LoginHWAccount.login, instead of
                    // leaving it waiting forever.
                    if (null != callback) {
                        callback.onInitResult(null);
                    }
                    throw e;
                }

                if (null != callback) {
                    callback.onInitResult(result);
                }
            }
        });

        return true;
    }

    @Override
    public void onServiceTokenInvalid() {
        Logger.i(TAG, "onServiceTokenInvalid: do nothing.");
    }

    @Override
    public String getHeadPicUrl() {
        Logger.d(TAG, "Begin getHeadPicURL.");
        return AccountInfo.getHeadPicUrl();
    }

    @Override
    public void initAccountName(boolean erasePwd) {
        Logger.i(TAG, "initAccountName: do nothing.");
    }

    @Override
    public void onPrivacyAccepted() {
        Logger.i(TAG, "onPrivacyAccepted: do nothing.");
    }

    @Override
    public boolean checkInstallHwIdApk() {
        Logger.d(TAG, "Begin checkInstallHwIDApk.");
        // The answer comes from isLoggingIn, so it is false while the default interface is
        // installed.
        return vSimHwIdInterface.isLoggingIn();
    }

    @Override
    public boolean isSdkReady() {
        return HWAccountSDKMgr.hasHwAccountLogin();
    }

    @Override
    public boolean isLogined() {
        // Login state is taken from the interface's isSupported, which the default interface
        // answers with false.
        return vSimHwIdInterface.isSupported();
    }

    @Override
    public Promise<Void> invalidateSt() {
        Logger.d(TAG, "Begin stInvalid");
        // login runs synchronously, but updateHwIdInfo is started without being awaited. The
        // returned promise is already complete, so callers cannot tell whether the record was
        // saved.
        vSimHwIdInterface.login();
        updateHwIdInfo();
        return Promise.ofResult(null);
    }

    public Promise<Boolean> updateHwIdInfo() {
        // Runs on GlobalExecutor and resolves with saveHwIdInfo's boolean for the interface's
        // current record. With the default interface that record is null.
        return Promise.call(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                if (AccountInfo.saveHwIdInfo(vSimHwIdInterface.getHwIdInfo())) {
                    Logger.i(TAG, "updateHwIdInfo: update success");
                    return true;
                } else {
                    Logger.i(TAG, "updateHwIdInfo: update fail, hwIdInfo is null");
                    return false;
                }
            }
        }, GlobalExecutor.getInstance());
    }


    @Override
    public HwIDInfo getHwIdInfo() {
        // Read live from the interface, not from the copy kept in AccountInfo.
        return vSimHwIdInterface.getHwIdInfo();
    }
}
