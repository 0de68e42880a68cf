/*
 * Implements HmsService by handing account work to an HwIdAccountProvider created in init and
 * push-token work to a push facade created on first use; login checks use the system
 * AccountManager and cached account data. updateBySilent and updateByLaunchHwId call the provider
 * directly, so init must come first, while the cache and install queries return null or false
 * without it. The launch flow chains an interactive sign-in and a silent refresh on success, and
 * its final pass reports success whenever a logged-in account can be found.
 */
package com.huawei.skytone.hms;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hive.anno.HiveService;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hms.network.networkkit.api.HwIdAccountProvider;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.CodeValue;
import com.huawei.hms.network.networkkit.api.HmsPushService;
import com.huawei.skytone.hms.push.HmsPushSubscribeInfo;
import com.huawei.skytone.framework.ability.concurrent.AccountExecutor;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.hms.config.ServiceConfig;
import com.huawei.skytone.hms.hwid.data.cache.HwAccountCache;
import com.huawei.skytone.hms.hwid.data.update.StateEvent;
import com.huawei.skytone.hms.hwid.model.HwAccount;
import com.huawei.skytone.hms.hwid.service.AccountServiceWrapper;
import com.huawei.skytone.hms.hwid.service.HwAccountFromHiSkyToneGetter;
import com.huawei.skytone.hms.hwid.service.HwAccountFromServiceGetter;
import com.huawei.skytone.hms.push.HmsPushServiceFacade;

import java.util.Optional;

/**
 * HMSService接口实现类
 *
 */
@HiveService(name = "HmsService", type = HiveService.Type.LOCAL, from = HmsService.class,
        subscribeInfo = HmsPushSubscribeInfo.class)
public class HmsServiceImpl implements HmsService {
    private static final String TAG = "HmsServiceImpl";
    private static final String KEY_IS_CHILD_MODE = "isChildMode";
    /**
     * Compared with the integer in the first row of the child-mode provider; that value means the
     * mode is on, and any other value means off.
     */
    private static final int VALUE_CHILD_MODE_ON = 1;
    private static final String URI_CHILD_MODE_ON = "content://com.huawei.hwid.api.provider/child_mode_on";


    /**
     * Created on first use by getHwAccountFromServiceGetter with whatever accountService holds at
     * that moment; a later init does not rebuild it.
     */
    private HwAccountFromServiceGetter hwAccountFromServiceGetter;
    private HmsPushService hmsPushService;
    private HwIdAccountProvider accountService;
    /**
     * Built on first use around the service getter, so it shares that getter's account provider.
     */
    private HwAccountFromHiSkyToneGetter hwAccountFromHiSkyToneGetter;


    static {
        Logger2.addTagItem(TAG, "HmsModule");
    }

    private HmsPushService getHmsPushService() {
        // Optional.orElseGet runs the assigning lambda only while the field is null, so the facade
        // is created once and reused.
        return Optional.ofNullable(hmsPushService).orElseGet(
                () -> hmsPushService = new HmsPushServiceFacade());
    }
    private HwAccountFromHiSkyToneGetter getHwAccountFromHiSkyToneGetter() {
        return Optional.ofNullable(hwAccountFromHiSkyToneGetter).orElseGet(
            () -> hwAccountFromHiSkyToneGetter = new HwAccountFromHiSkyToneGetter(getHwAccountFromServiceGetter()));
    }

    private HwAccountFromServiceGetter getHwAccountFromServiceGetter() {
        return Optional.ofNullable(hwAccountFromServiceGetter).orElseGet(
                () -> hwAccountFromServiceGetter = new HwAccountFromServiceGetter(accountService));
    }

    private boolean isLoginedByCache() {
        // Reads HwAccountCache directly, unlike isLogin, which goes through the provider's cache
        // method; a cached account counts only if its uid is non-empty.
        HwAccount account = HwAccountCache.getInstance().getCached();
        if (null == account) {
            Logger2.info(TAG, "isLoginedByCache false, HwAccountCache null");
            return false;
        }
        // 判断缓存内容是否为空
        if (StringUtils3.isEmpty(account.getUid())) {
            Logger2.info(TAG, "isLoginedByCache false, No uid");
            return false;
        }
        return true;
    }

    @Override
    public void cleanCache() {
        // Invalidates HwAccountCache, the same cache that isLoginedByCache reads.
        HwAccountCache.getInstance().invalidate();
    }

    @Override
    public void deleteDeviceToken() {
        getHmsPushService().deleteDeviceToken();
    }

    @Override
    public void getDeviceToken() {
        getHmsPushService().getDeviceToken();
    }

    @Override
    public HwAccount getHwAccountFromCache() {
        // Returns null both before init and when the provider holds no cached account.
        return Optional.ofNullable(accountService)
                .map(HwIdAccountProvider::getHwAccountFromCache).orElse(null);
    }

    @Override
    public AsyncTasks<CodeValue<HwAccount>> getHwAccountFromHms() {
        return getHwAccountFromServiceGetter().start();
    }

    @Override
    public AsyncTasks<CodeValue<HwAccount>> getHwAccountFromHmsByHiSkyTone() {
        return getHwAccountFromHiSkyToneGetter().fetchHwAccount();
    }

    @Override
    public String getUid() {
        //如果缓存为空，赋值为无登录
        HwAccount hwAccount = Optional.ofNullable(getHwAccountFromCache())
                .orElseGet(() -> {
                    Logger2.debug(TAG, "getUid() no hwAccount Cache");
                    return new HwAccount();
                });
        return hwAccount.getUid();
    }

    @Override
    public void init(ServiceConfig.ConfigBuilder configBuilder) {
        Logger2.debug(TAG, "init() ");
        // Settings are stored first because the provider is then initialized with the context read
        // back from ServiceConfig; a repeated init reuses the existing provider and initializes it
        // again.
        ServiceConfig.getInstance().setSettings(configBuilder);
        accountService = Optional.ofNullable(accountService).orElseGet(AccountServiceWrapper::new);
        accountService.init(ServiceConfig.getInstance().getContext());
    }

    @Override
    public AsyncTasks<Boolean> isChildMode() {
        // Runs on AccountExecutor, not on the caller's thread; a missing resolver, an empty result
        // or any exception all resolve to false.
        return AsyncTasks.fromCallable(() -> {
            ContentResolver contentResolver = ServiceConfig.getInstance().getContext().getContentResolver();
            if (contentResolver == null) {
                Logger2.error(TAG, "resolver is null");
                return false;
            }
            Uri uri = Uri.parse(URI_CHILD_MODE_ON);
            Cursor cursor = null;
            try {
                cursor = contentResolver.query(uri, null, null, null, null);
                // moveToFirst is false for an empty result, which also yields false.
                if (cursor != null && cursor.moveToFirst()) {
                    int isChild = cursor.getInt(cursor.getColumnIndex(KEY_IS_CHILD_MODE));
                    Logger2.info(TAG, KEY_IS_CHILD_MODE + "=" + isChild);
                    return isChild == VALUE_CHILD_MODE_ON;
                }
                return false;
            } catch (Exception e) {
                Logger2.error(TAG, "getChildModeOnPromise catch exception");
                Logger2.debug(TAG, "getChildModeOnPromise exception:" + e);
                return false;
            } finally {
                // Closing in finally releases the cursor on every path, including the exception
                // path.
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        }, AccountExecutor.getInstance());
    }

    @Override
    public boolean isHwIDInstalled() {
        // False before init, since there is no provider yet to ask.
        return Optional.ofNullable(accountService).map(HwIdAccountProvider::isHwIDInstalled)
                .orElse(Boolean.FALSE);
    }

    @Override
    public boolean isHwIDLogined() {
        // Scans every system account of the given type, and one account with a non-empty userId
        // entry is enough; for example, two accounts where only the second has a userId still give
        // true.
        AccountManager accountManager = AccountManager.get(ApplicationContextHolder.getContext());
        if (accountManager == null) {
            Logger2.error(TAG, "hasHwAccountLogin() failed.,AccountManager is null.");
            return false;
        }
        Account[] accounts = accountManager.getAccountsByType("com.huawei.hwid");
        if (CollectionUtils.isEmptyArray(accounts)) {
            Logger2.debug(TAG, "has hw account has no logined(Account empty).");
            return false;
        }
        for (Account account : accounts) {
            if (!StringUtils3.isEmpty(accountManager.getUserData(account, "userId"))) {
                // 已有账号登录
                Logger2.debug(TAG, "has hw account logined.");
                return true;
            }
        }
        Logger2.debug(TAG, "has hw account has no logined.");
        return false;
    }

    @Override
    public boolean isLogin() {
        //如果未登录
        if (!isHwIDLogined()) {
            Logger2.info(TAG, "HwID unlogined ");
            // With no system login, the module's cached account is invalidated as well, so
            // isLoginedByCache stops seeing it.
            HwAccountCache.getInstance().invalidate();
            return false;
        }
        // A system login alone is not enough: the provider's cached account must also exist and
        // carry a non-empty uid.
        HwAccount account = getHwAccountFromCache();
        if (null == account) {
            Logger2.info(TAG, "isLogin=false<HwAccountCache null>");
            return false;
        }
        // 判断缓存内容是否为空
        if (StringUtils3.isEmpty(account.getUid())) {
            Logger2.info(TAG, "isLogin=false<No uid>");
            return false;
        }
        return true;
    }

    @Override
    public void setReceiveNotifyMsg(boolean needNotify) {
        getHmsPushService().setReceiveNotifyMsg(needNotify);
    }

    @Override
    public AsyncTasks<Integer> updateByLaunchHwId(Activity activity) {
        // The deprecated Activity variant wraps the activity in a Launcher and passes no end
        // callback.
        return updateByLaunchHwId(Launcher.of(activity), null);
    }

    @Override
    public AsyncTasks<Integer> updateBySilent(StateEvent event) {
        // Calls accountService directly, so it needs init to have created the provider.
        return accountService.updateBySilent(event);
    }

    @Override
    public AsyncTasks<Integer> updateByLaunchHwId(Launcher launcher) {
        return updateByLaunchHwId(launcher, null);
    }

    @Override
    public AsyncTasks<Integer> updateByLaunchHwId(Launcher launcher, ResultCallback10<Integer> endCallback) {
        return accountService.updateByLaunchHwId(launcher)
            .thenCompose(taskResult -> {
                // -100 is the default used when no integer can be read from the launch result.
                int code = CallResults.getIntegerResult(taskResult, -100);
                // With no endCallback, a logging callback is used, so the launch code is reported
                // once before any silent refresh starts.
                ResultCallback10<Integer> callBack = Optional.ofNullable(endCallback).orElseGet(() -> result ->
                                Logger2.info(TAG, "updateByLaunchHwId startActivity end. result:" + result));
                callBack.call(code);
                // Only a launch code of 0 goes on to a silent refresh tagged LAUNCH_HWID_END; any
                // other code becomes a failed task that carries it.
                if (code == 0) {
                    return updateBySilent(StateEvent.LAUNCH_HWID_END);
                }
                return AsyncTasks.<Integer>failure(code);
            }).map(taskResult -> {
                // Whatever result reaches this stage, the code is forced to 0 when
                // isLoginedByCache or the system login check succeeds; for example, a silent
                // refresh ending in code 5 while a system account has a userId is reported as 0.
                int code = CallResults.getIntegerResult(taskResult, -100);
                // 已登录或有缓存账号时视为成功
                boolean loginState = isHwIDLogined();
                Logger2.debug(TAG, "updateByLaunchHwId: code=" + code + ",loginState=" + loginState);
                if (isLoginedByCache() || loginState) {
                    code = 0;
                }
                // The reported result is built from 0 and the possibly overridden code.
                return new AsyncTasks.TaskResult<>(0, code);
            });
    }
}
