/*
 * Keeps an open id cache in step with the signed-in account and answers open id requests from it.
 * init subscribes to EventBus and, when privacy is agreed, background service is allowed and no
 * usable cached id exists, fetches the account through getHwAccountFromHmsByHiSkyTone and hands it
 * to HwAccountCache. SIGN_OUT events clear OpenIdCache and USER_CHANGE events fetch again.
 * getOpenIdFromCache accepts the cached id only for a signed-in account whose uid matches the
 * cached uid, clearing OpenIdCache otherwise, and getOpenId falls back to a fetch whose code and
 * id it returns without failing the promise.
 */
package com.huawei.hiskytone.hms;

import com.huawei.hiskytone.base.common.privacy.PrivacyAgreedChecker;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hive.core.Hive;
import com.huawei.hms.network.networkkit.api.CodeValue;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.concurrent.CommonResult;
import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.concurrent.Function;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.hms.HmsService;
import com.huawei.skytone.hms.hwid.data.cache.HwAccountCache;
import com.huawei.skytone.hms.hwid.data.openid.OpenIdCache;
import com.huawei.skytone.hms.hwid.event.HwAccountEvent;
import com.huawei.skytone.hms.hwid.model.HwAccount;
import com.huawei.skytone.service.hms.OpenIdService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 获取VSIM业务OpenId实现类
 *
 */
final class OpenIdServiceVSimImpl implements OpenIdService {

    private static final String TAG = "OpenIdServiceVSimImpl";

    @Override
    public void init() {
        // EventBus rejects registering the same subscriber twice, so this check lets init be
        // called more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        tryUpdateCache();
    }

    private void tryUpdateCache() {
        // Both conditions must hold, otherwise no fetch is started at all.
        boolean allowPrivacy = PrivacyAgreedChecker.isPrivacyAgreed()
                && SkytoneSpManager.isAllowBackgroundService();
        Logger.buildHeader(TAG, "allowPrivacy:" + allowPrivacy);
        if (!allowPrivacy) {
            return;
        }

        // getOpenIdFromCache may clear OpenIdCache itself when no account is signed in or the uids
        // differ, so this check can reset the cache before the fetch.
        if (!StringUtils.isEmpty7(getOpenIdFromCache())) {
            return;
        }

        updateOpenIdCache();
    }

    /**
     * No threadMode is given, so EventBus calls this on the thread that posted the event.
     */
    @Subscribe
    public void handleHmsEvent(HwAccountEvent event) {
        switch (event) {
            case SIGN_OUT:
                // Sign out only clears the cached id; nothing is fetched.
                OpenIdCache.getInstance().clear3();
                Logger.buildHeader(TAG, "handleHmsEvent() signout clear openid cache");
                break;
            case USER_CHANGE:
                Logger.buildHeader(TAG, "handleHmsEvent() useChange update openid cache");
                updateOpenIdCache();
                break;
            default:
                Logger.buildHeader(TAG, "handleHmsEvent() unsupport:" + event);
                break;
        }
    }

    private void updateOpenIdCache() {
        Hive.INST.route(HmsService.class).getHwAccountFromHmsByHiSkyTone()
                .thenAccept(new Consumer<AsyncTasks.TaskResult<CodeValue<HwAccount>>>() {
                    @Override
                    public void accept(AsyncTasks.TaskResult<CodeValue<HwAccount>> result) {
                        // A failed fetch becomes an empty CodeValue, so hwAccount is null and
                        // that null is passed to the cache update, with the fetch code as last code.
                        CodeValue<HwAccount> commonResult = CallResults.getResult2(result, new CodeValue<HwAccount>());
                        HwAccount hwAccount = commonResult.getValue();
                        HwAccountCache.getInstance().updateDirect2(hwAccount, false, commonResult.getCode());
                        Logger.buildHeader(TAG, "updateHiSkyToneOpenIdCache end "
                                + (Logger.isSupportDebug2() ? "hwAccount:" + hwAccount : ""));
                    }
                });
    }

    @Override
    public Promise<CommonResult<String>> getOpenId() {
        final String openId = getOpenIdFromCache();
        if (!StringUtils.isEmpty7(openId)) {
            return Promise.completed(new CommonResult<String>()
                    .setCode(0).setValue(openId));
        }

        Logger.buildHeader(TAG, "getOpenId() getFromHms start");
        return Hive.INST.route(HmsService.class).getHwAccountFromHmsByHiSkyTone()
                .thenApply(new Function<AsyncTasks.TaskResult<CodeValue<HwAccount>>,
                        Promise.Result<CommonResult<String>>>() {
                    @Override
                    public Promise.Result<CommonResult<String>> apply(
                            AsyncTasks.TaskResult<CodeValue<HwAccount>> result) {
                        // Unlike updateOpenIdCache the fallback here is null, so a fetch that
                        // yields no CodeValue gives code -100 and a null id.
                        CodeValue<HwAccount> commonResult = CallResults.getResult2(result, null);
                        HwAccount hwAccount =
                                commonResult == null ? null : commonResult.getValue();
                        String openId = hwAccount == null ? null :
                                hwAccount.getOpenId();

                        int code = commonResult == null
                                ? -100
                                : commonResult.getCode();
                        Logger.buildHeader(TAG, "getOpenId() getFromHms end:"
                                + !StringUtils.isEmpty7(openId) + ",code:" + code);
                        // The outer result is 0 in every case; failure shows only in the inner
                        // code and a null id.
                        return new Promise.Result<CommonResult<String>>(
                                0, new CommonResult<String>()
                                .setCode(code).setValue(openId));
                    }
                });
    }

    @Override
    public String getOpenIdFromCache() {
        // Without a signed-in account the cache is cleared, so an id from an earlier account is
        // not kept.
        if (!Hive.INST.route(HmsService.class).isHwIDLogined()) {
            OpenIdCache.getInstance().clear3();
            Logger.buildHeader(TAG, "getOpenIdFromCache()  NoLogin ");
            return null;
        }
        HwAccount hwAccount =
                Hive.INST.route(HmsService.class).getHwAccountFromCache();
        // The cached id and uid are logged only when debug logging is supported.
        if (Logger.isSupportDebug2()) {
            Logger.buildHeader(TAG, "getOpenIdFromCache() hwAccount:" + hwAccount);
            Logger.buildHeader(TAG, "getOpenIdFromCache() OpenId:"
                    + OpenIdCache.getInstance().getOpenId() + ",Uid：" +
                    OpenIdCache.getInstance().getUid());
        }

        // All three checks must pass; for example if OpenIdCache holds an id for uid A while the
        // cached account has uid B, the uids differ, the cache is cleared below and null is
        // returned, so getOpenId fetches again.
        if (hwAccount != null && OpenIdCache.getInstance().isValid() && StringUtils.isEqual(
                hwAccount.getUid(), OpenIdCache.getInstance().getUid())) {
            Logger.buildHeader(TAG, "getOpenIdFromCache() success");
            return OpenIdCache.getInstance().getOpenId();
        }

        // 获取到opendId和用户不一致，清除缓存
        OpenIdCache.getInstance().clear3();
        return null;
    }
}
