/*
 * Supplies the open ID token for VSIM-capable China and Southeast Asia builds, as a singleton
 * TokenProvider. The token lives in OpenIdCache and counts as usable only while HMS reports a
 * login and the cached open ID's uid matches the cached account's uid. init subscribes this
 * instance to HwAccountEvent so that sign-out clears the cache and user changes refresh it.
 * Refreshes go through the HiSkyTone HMS fetch and write the account into HwAccountCache. init
 * must run before the event handling takes effect.
 */
package com.huawei.hiskytone.hms.openid;

import com.huawei.hiskytone.service.annotation.Flavors;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hive.core.Hive;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.hms.HmsService;
import com.huawei.skytone.hms.hwid.data.cache.HwAccountCache;
import com.huawei.skytone.hms.hwid.data.openid.OpenIdCache;
import com.huawei.skytone.hms.hwid.event.HwAccountEvent;
import com.huawei.skytone.hms.hwid.model.HwAccount;
import com.huawei.skytone.servicehub.model.anno.HubService;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.huawei.hms.network.networkkit.api.CodeValue;
import com.huawei.hms.network.networkkit.api.TokenProvider;
import com.huawei.hms.network.networkkit.api.ValueConsumer;
import com.huawei.skytone.framework.ability.concurrent.Function;

/**
 * VSIM版本OpenId接口实现
 */
@Flavors({
    @HiSkyToneFlavor(region = Region.CHINA),
    @HiSkyToneFlavor(region = Region.SOUTHEAST_ASIA)
})
@HubService(group = TokenProvider.class, isSingleton = true)
public final class OpenIdServiceVSimImpl implements TokenProvider {
    private static final String VSIM_LOG_TAG = "OpenIdServiceVSimImpl";

    // The isRegistered guard keeps repeated init calls from registering the same subscriber twice,
    // which greenrobot EventBus rejects with an exception. Registration happens even when
    // allowInit is false; only the eager refresh is skipped.
    @Override
    public void init(boolean allowInit) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Logger2.debug(VSIM_LOG_TAG, "allowInit:" + allowInit);
        if (allowInit) {
            updateOpenIdCacheIfEmpty();
        }
    }

    // getToken clears OpenIdCache as a side effect when it misses, so this also discards stale
    // entries before refreshing.
    private void updateOpenIdCacheIfEmpty() {
        String openId = getToken();
        if (StringUtils3.isEmpty(openId)) {
            updateHiSkyToneOpenIdCache();
        }
    }

    // Runs asynchronously and returns before the fetch completes. updateDirect2 receives the
    // fetched account, or null, together with the account's last code.
    private void updateHiSkyToneOpenIdCache() {
        Hive.INST.route(HmsService.class).getHwAccountFromHmsByHiSkyTone().thenAccept(
            new ValueConsumer<AsyncTasks.TaskResult<CodeValue<HwAccount>>>() {
                @Override
                public void accept(AsyncTasks.TaskResult<CodeValue<HwAccount>> result) {
                    // Defaults to an empty CodeValue so codeValue is never null. A missing account is
                    // still passed to updateAccount, with -100 as the last code.
                    CodeValue<HwAccount> codeValue = CallResults.getResult(result, new CodeValue<>());
                    HwAccount hwAccount = codeValue.getValue();
                    int lastCode = (hwAccount != null) ? hwAccount.getLastCode() : -100;
                    HwAccountCache.getInstance().updateDirect2(hwAccount, false, lastCode);
                    Logger2.debug(VSIM_LOG_TAG, "updateHiSkyToneOpenIdCache end "
                        + (Logger2.isDebugEnabled() ? "hwAccount:" + hwAccount : ""));
                }
            });
    }

    // A cache hit completes immediately with code 0. On a miss, the fetch result is only unwrapped
    // here; this method itself writes nothing to the cache.
    @Override
    public AsyncTasks<CodeValue<String>> getTokenAsync() {
        String openId = getToken();
        if (!StringUtils3.isEmpty(openId)) {
            return AsyncTasks.completed(new CodeValue<String>().withCode(0).withValue(openId));
        }

        Logger2.debug(VSIM_LOG_TAG, "getOpenId() getFromHms start");
        return Hive.INST.route(HmsService.class).getHwAccountFromHmsByHiSkyTone().thenApply(
            new Function<AsyncTasks.TaskResult<CodeValue<HwAccount>>, AsyncTasks.TaskResult<CodeValue<String>>>() {
                @Override
                public AsyncTasks.TaskResult<CodeValue<String>>
                    apply(AsyncTasks.TaskResult<CodeValue<HwAccount>> result) {
                    CodeValue<HwAccount> codeValue = CallResults.getResult(result, null);
                    HwAccount hwAccount = (codeValue != null) ? codeValue.getValue() : null;
                    String openId = hwAccount != null ? hwAccount.getOpenId() : null;
                    // The HMS code is passed through inside the CodeValue, with -100 when no
                    // CodeValue was produced, while the task code stays 0.
                    int code = codeValue != null ? codeValue.getCode() : -100;
                    Logger2.debug(VSIM_LOG_TAG, "getOpenId() getFromHms end:" + !StringUtils3.isEmpty(openId)
                        + ",code:" + code);
                    return new AsyncTasks.TaskResult<>(0,
                        new CodeValue().withCode(code).withValue(openId));
                }
            });
    }

    // Returns a value only when all three hold: HMS reports a login, an account is cached, and
    // OpenIdCache is valid for the same uid (compared null-safely). Every other path clears
    // OpenIdCache before returning null, so calling this can empty the cache.
    @Override
    public String getToken() {
        if (!Hive.INST.route(HmsService.class).isHwIDLogined()) {
            OpenIdCache.getInstance().clear3();
            Logger2.debug(VSIM_LOG_TAG, "getOpenIdFromCache()  NoLogin ");
            return null;
        }

        HwAccount hwAccount = Hive.INST.route(HmsService.class).getHwAccountFromCache();
        if (Logger2.isDebugEnabled()) {
            Logger2.debug(VSIM_LOG_TAG, "getOpenIdFromCache() hwAccount:" + hwAccount);
            Logger2.debug(VSIM_LOG_TAG, "getOpenIdFromCache() OpenId:" + OpenIdCache.getInstance().getOpenId()
                + ",Uid：" + OpenIdCache.getInstance().getUid());
        }
        if (hwAccount != null && OpenIdCache.getInstance().isValid()
            && StringUtils3.equalsNullSafe(hwAccount.getUid(), OpenIdCache.getInstance().getUid())) {
            Logger2.debug(VSIM_LOG_TAG, "getOpenIdFromCache() success");
            return OpenIdCache.getInstance().getOpenId();
        }

        OpenIdCache.getInstance().clear3();
        return null;
    }

    /**
     * Hms事件订阅
     * @param event 事件类型
     */
    @Subscribe
    public void handleHmsEvent(HwAccountEvent event) {
        switch (event) {
            case SIGN_OUT:
                OpenIdCache.getInstance().clear3();
                Logger2.debug(VSIM_LOG_TAG, "handleHmsEvent() signout clear openid cache");
                break;
            case USER_CHANGE:
                Logger2.debug(VSIM_LOG_TAG, "handleHmsEvent() useChange update openid cache");
                // Refreshes asynchronously, so getToken() may return null until the HMS call completes.
                updateHiSkyToneOpenIdCache();
                break;
            default:
                Logger2.debug(VSIM_LOG_TAG, "handleHmsEvent() unsupport:" + event);
                break;
        }
    }
}
