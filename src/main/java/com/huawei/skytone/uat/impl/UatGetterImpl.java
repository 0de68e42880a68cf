/*
 * Asynchronous keyed task that produces a UatRsq for a UatRequest. executeTask runs runGetUat on
 * KeyedTask.executor, and getUat then applies its checks in order. It requires privacy consent and
 * an HMS login, clearing the cache when either is missing. It serves the cached UAT when the cache
 * reports it valid, asks the UatGetterController throttle, and otherwise calls refreshUat.
 * refreshUat swaps uid and authorization code for a UAT through LoginFromServerTask, then saves,
 * clears or records the update time depending on the result code. The UatCache is shared with the
 * throttle and exposed for UatInvalidTask.
 */
package com.huawei.skytone.uat.impl;

import androidx.annotation.NonNull;

import com.huawei.hive.core.Hive;
import com.huawei.hms.network.networkkit.api.CodeValue;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.UatRsq;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.KeyedTask;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.log.setting.Level;
import com.huawei.skytone.hms.HmsService;
import com.huawei.skytone.hms.config.ServiceConfig;
import com.huawei.skytone.hms.hwid.data.cache.HwAccountCache;
import com.huawei.skytone.hms.hwid.model.HwAccount;

import java.util.Objects;
import java.util.Optional;

public class UatGetterImpl extends KeyedTask<UatRsq, UatGetterImpl.UatRequest> {
    private static final String TAG = "UatGetterImpl";

    /**
     * Public because UatInvalidTask also returns this code when InvalidRetryPolicy refuses a
     * retry.
     */
    public static final int CODE_FREQUENT = 90042;

    private static final int CODE_SUCCESS = 0;
    private static final int CODE_AUTH_INVALID = 10027;
    private static final int CODE_TRANSIENT_A = 90000;
    private static final int CODE_TRANSIENT_B = 90006;
    private static final int CODE_TRANSIENT_C = 90013;

    /**
     * Key type for KeyedTask; DEFAULT and INVALID both carry a null account, and runGetUat tells
     * INVALID apart by identity.
     */
    static class UatRequest {
        final static UatRequest DEFAULT = new UatRequest();
        final static UatRequest INVALID = new UatRequest();

        final HwAccount account;

        UatRequest() {
            this(null);
        }

        UatRequest(HwAccount account) {
            this.account = account;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            UatRequest uatRequest = (UatRequest) o;
            // Equality depends only on the account, compared with Objects.equals.
            return Objects.equals(account, uatRequest.account);
        }

        @Override
        public int hashCode() {
            // Returns 1 for the INVALID instance and 2 for every other request.
            return this == INVALID ? 1 : 2;
        }
    }

    private final UatCache cache;

    private final UatGetterController throttle;

    private final LoginFromServerTask serverClient = new LoginFromServerTask();

    UatGetterImpl(UatCache cache) {
        this.cache = cache;
        this.throttle = new UatGetterController(cache);
    }

    /**
     * Failures with these codes leave the throttle's update time untouched in refreshUat.
     */
    private boolean isTransientError(int code) {
        return code == CODE_TRANSIENT_A || code == CODE_TRANSIENT_B || code == CODE_TRANSIENT_C;
    }

    /**
     * 从HMS获取华为账号，再用账号的uid和authorizationCode从服务器换取Uat
     */
    private UatRsq loadUatFromHms() {
        UatRsq uatOptResult = new UatRsq();
        CodeValue<HwAccount> commonResultHms = Hive.INST.route(HmsService.class).getHwAccountFromHms().get();
        if (commonResultHms == null) {
            Logger2.debug(TAG, "getUatFromServer(fail), getHwAccountFromHms CommonResult null");
            // -100 is the local failure code used when HMS yields no result or no account.
            uatOptResult.setCode(-100);
            return uatOptResult;
        }

        HwAccount hwAccount = commonResultHms.getValue();
        int hmsCode = commonResultHms.getCode();
        // A non-zero HMS code is passed through unchanged as the response code.
        if (hmsCode != CODE_SUCCESS) {
            uatOptResult.setCode(hmsCode);
            Logger2.debug(TAG, "getUatFromServer(fail), getHwAccountFromHms hmsCode:" + hmsCode);
            return uatOptResult;
        }
        if (hwAccount == null) {
            Logger2.debug(TAG, "getUatFromServer(fail), getHwAccountFromHms hwAccount null.");
            uatOptResult.setCode(-100);
            return uatOptResult;
        }
        return fetchUatByAccount(hwAccount);
    }

    private UatRsq fetchUatByAccount(HwAccount hwAccount) {
        Logger2.debug(TAG, "getUatFromServerByHwAccount: hwAccount =" + hwAccount);
        return serverClient.loginBlocking(hwAccount.getUid(), hwAccount.getAuthorizationCode());
    }

    @NonNull
    private UatRsq refreshUat(HwAccount hwAccount) {
        UatRsq uatOptResult;
        // 未传入完整的uid和authorizationCode时，先调用getHwAccountFromHms，再去服务器换uat
        if (hwAccount == null
                || StringUtils3.isEmpty(hwAccount.getUid())
                || StringUtils3.isEmpty(hwAccount.getAuthorizationCode())) {
            uatOptResult = loadUatFromHms();
        } else {
            Logger2.info(TAG, "getUatFromServerImpl() receiver hmsSilentUpdateSuccess -> getUatFromServerByHwAccount");
            uatOptResult = fetchUatByAccount(hwAccount);
        }

        // 去服务器结果为“鉴权失败”的场景，重试getHwAccountFromHms换Uat流程
        if (uatOptResult.getCode() == CODE_AUTH_INVALID) {
            Logger2.info(TAG, "getUatFromServerImpl() authorizationCodeInvalid, retry");
            uatOptResult = loadUatFromHms();
        }
        int code = uatOptResult.getCode();
        if (code == 0) {
            // 保存Uat
            boolean success = cache.saveUat(uatOptResult.getUid(), uatOptResult.getUat());
            throttle.recordUpdateTime();
            Logger2.debug(TAG, "getUatFromServerImpl() SaveData, success:" + success);
        } else if (code == 9008) {
            Logger2.debug(TAG, "getUatFromServerImpl() unLogin clear data");
            cache.clearPreferences();
        } else {
            // For these codes the last update time stays as it was, while any other failure
            // records it just as success does.
            if (isTransientError(code) || code == 9006) {
                // 暂时性错误及9006时不记录刷新时间
            } else {
                Logger2.debug(TAG, "getUatFromServerImpl() setUpdateTime");
                // 其他错误记录下刷新时间
                throttle.recordUpdateTime();
            }
        }
        return uatOptResult;
    }
    
    private UatRsq getUat(HwAccount hwAccount) {
        boolean allowPrivacy = ServiceConfig.getInstance().allowPrivacy();
        // Consent is checked before anything else, so without it neither the cache nor the server
        // is used.
        if (!allowPrivacy) {
            cache.clearPreferences();
            Logger2.info(TAG, "getUatImpl disable privacy");
            return new UatRsq().setCode(-100);
        }

        boolean loginSuccess = Hive.INST.route(HmsService.class).isHwIDLogined();
        if (!loginSuccess) {
            cache.clearPreferences();
            Logger2.info(TAG, "getUatImpl unLogin,clear cache");
            return new UatRsq().setCode(9008);
        }
        // 本地uat有效时优先从缓存读取

        if (cache.isUatValid()) {
            if (isUidChanged()) {
                // 换号清除
                cache.clearPreferences();
                Logger2.info(TAG, "getUatImpl uid change, clear cache");
            }

            UatRsq uatOptResult = getCachedUat();
            if (uatOptResult != null) {
                Logger2.info(TAG, "getUatImpl from cache, success");
                return uatOptResult;
            } else {
                Logger2.info(TAG, "getUatImpl from cache fail, goto update from Server");
            }
        } else {
            Logger2.info(TAG, "getUatImpl() Uat invalid goto update from Server");
        }
        // 刷新过于频繁时不请求服务器
        if(throttle.isUpdateFrequent()) {
            boolean uatValid = cache.isUatValid();
            Logger2.debug(TAG, "getUatImpl() Frequently, cache.isUatValid():" + uatValid);
            // 本地Uat仍有效时不返回错误码
            if(!uatValid) {
                HwAccount account = HwAccountCache.getInstance().get();
                // Optional guards against HwAccountCache holding no account, so the uid lookup
                // does not throw.
                String uid = Optional.ofNullable(account).orElse(new HwAccount()).getUid();
                return new UatRsq().setCode(CODE_FREQUENT).setUid(uid);
            } else {
                // Example: the cache is still valid but the UAT string is empty, and the throttle
                // is active, so the caller receives null rather than a response.
                return null; // 提前返回的
            }
        }

        // refreshUat函数
        {
            UatRsq uatOptResult = refreshUat(hwAccount);
            Logger2.info(TAG, "getUatImpl() getUatFromServer uat:" + uatOptResult);
            return uatOptResult;
        }
    }

    // 1、 uid 是否是空
    // 2、本地uid/账号是否是空
    // 3、新、老uid是否相同
    private boolean isUidChanged() {
        // A missing account or an empty account uid counts as a change; an empty cached uid does
        // not, so account uid "a" with no cached uid returns false.
        HwAccount hwAccount = HwAccountCache.getInstance().get();
        if (hwAccount == null) {
            Logger2.debug(TAG, "isUidChanged() hwAccount null");
            return true;
        }
        if (StringUtils3.isEmpty(hwAccount.getUid())) {
            Logger2.debug(TAG, "isUidChanged() hwAccount uid null");
            return true;
        }
        if (!StringUtils3.isEmpty(cache.getUid())
                && !StringUtils3.equalsNullSafe(hwAccount.getUid(), cache.getUid())) {
            Logger2.debug(TAG, "isUidChanged() Uid changed");
            return true;
        }
        return false;
    }

    /**
     * 读取本地缓存的Uat，为空时返回null
     */
    private UatRsq getCachedUat() {
        String uat = cache.getUat();
        if (!StringUtils3.isEmpty(uat)) {
            return new UatRsq().setUat(uat).setUid(cache.getUid());
        }
        // 没有缓存则返回null
        return null;
    }

    private UatRsq runGetUat(UatRequest request) throws Exception {
        // Compared by identity, and used only for the log line.
        boolean requestInvalid = request == UatRequest.INVALID;
        Logger2.debug(TAG, "run(getUatImpl) start(from Uat invalid:" + requestInvalid + ")");
        Logger2.startTiming();
        UatRsq uat = getUat(request.account);
        Logger2.logElapsed(Level.INFO, TAG, "run(getUatImpl) end, uat:" + uat + ",Origin HwAccount:" + request.account);

        return uat;
    }

    @Override
    protected AsyncTasks<UatRsq> executeTask(UatRequest param) {
        // The work runs off the caller's thread on the shared KeyedTask.executor.
        return AsyncTasks.callAsync(() -> runGetUat(param), KeyedTask.executor);
    }

    @Override
    public AsyncTasks<UatRsq> start2(UatRequest param) {
        Logger2.debug(TAG, "start()");
        return super.start2(param);
    }

    public UatCache getCache() {
        return cache;
    }

    public UatGetterController getThrottle() {
        return throttle;
    }
}
