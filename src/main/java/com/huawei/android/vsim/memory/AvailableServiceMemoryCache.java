/*
 * Holds the one shared copy of the available-services list and refreshes it on request. update
 * passes an UpdateParams to the MemoryCache base, and doUpdate performs the refresh.
 * fetchFromServer has VSim update from the server and then re-reads the provider, and
 * fetchFromCoreCache re-reads the provider without a server call. refreshUsingState reuses the
 * cached list, reading the provider only when nothing is cached, and afterwards refreshes
 * TravelsMemoryCache. Every path re-marks the in-use entry through AvailableServiceUsing.markUsing
 * before returning. In a listed set of VSim states, update first waits for VSimInfoMemoryCache
 * before running.
 */
package com.huawei.android.vsim.memory;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.interfaces.message.AvailableServiceData;
import com.huawei.android.vsim.interfaces.message.AvailableServices;
import com.huawei.android.vsim.interfaces.message.VSimInfo;
import com.huawei.android.vsim.interfaces.provider.ProviderInterface;
import com.huawei.android.vsim.model.CommonResult;
import com.huawei.android.vsim.model.UIInfo;
import com.huawei.android.vsim.state.vsim.VSimStateManager;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.skytone.framework.ability.concurrent.Function;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.state.State;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.support.data.model.GetAvailableServiceFromType;
import com.huawei.skytone.support.data.model.compose.ComposeTravelInfo;

import java.util.Arrays;
import java.util.List;

/**
 * AvailableServiceMemory Cache.
 */
public class AvailableServiceMemoryCache extends MemoryCache {
    /**
     * Define the update type as follows:
     * SERVER: Request the server.
     * SKYTONE_CORE_CACHE: Pass cache in Skytone core.
     * ONLY_USING_STATE: Only update using state.
     */
    public enum UpdateType {
        /**
         * Request the server.
         */
        SERVER,

        /**
         * Pass cache in Skytone core.
         */
        SKYTONE_CORE_CACHE,

        /**
         * Only update using state.
         */
        ONLY_USING_STATE
    }

    /**
     * This is an eager singleton; the constructor is private, so getInstance is the only way to
     * reach it.
     */
    private static final AvailableServiceMemoryCache INSTANCE = new AvailableServiceMemoryCache();
    private static final String TAG = "AvailableServiceMemoryCache";

    private AvailableServiceMemoryCache() {
    }

    public static AvailableServiceMemoryCache getInstance() {
        return INSTANCE;
    }

    /**
     * The reason is passed unchanged to VSim.updateAvailableServices, and that call's return value
     * becomes the result code.
     */
    public Promise<CommonResult<AvailableServices>> fetchFromServer(int reason) {
        return update(UpdateParams.create(UpdateType.SERVER, reason));
    }

    public Promise<CommonResult<AvailableServices>> fetchFromCoreCache() {
        return update(UpdateParams.create(UpdateType.SKYTONE_CORE_CACHE,
                GetAvailableServiceFromType.FROM_TYPE_AIDL_CALL_DEFAULT.getValue()));
    }

    /**
     * isUpdating only adds a log line here; the update is requested regardless.
     */
    public void refreshUsingState() {
        if (isUpdating()) {
            Logger.logInfo(TAG, "updateUsingState fail, cache updating");
        }

        // The travels refresh is chained after the update whatever its outcome, because apply
        // ignores the result it receives.
        update(UpdateParams.create(UpdateType.ONLY_USING_STATE,
                GetAvailableServiceFromType.FROM_TYPE_AIDL_CALL_DEFAULT.getValue()))
                .thenCompose(new Function<Promise.Result<CommonResult<AvailableServices>>,
                Promise<CommonResult<List<ComposeTravelInfo>>>>() {
            @Override
            public Promise<CommonResult<List<ComposeTravelInfo>>> apply(
                    Promise.Result<CommonResult<AvailableServices>> param) {
                return TravelsMemoryCache.getInstance().updateDefault();
            }
        });
    }

    @Override
    protected CommonResult<AvailableServices> doUpdate(Object param) {
        UpdateParams updateParams = (UpdateParams) param;

        // This path never contacts the server, and it reads the provider only when nothing is
        // cached. It just recomputes the selected flags, on the cached objects themselves when
        // they exist, and always reports code 0.
        if (updateParams.type == UpdateType.ONLY_USING_STATE) {
            AvailableServices cascService = getCachedServices();
            if (cascService == null) {
                cascService = ProviderInterface.getInstance().queryAvailableServices(0);
            }
            AvailableServiceUsing.markUsing(cascService);
            return new CommonResult<>(0, cascService);
        }

        // The code stays 0 for SKYTONE_CORE_CACHE, so only the SERVER path can produce a non-zero
        // code.
        int errorCode = 0;
        if (updateParams.type == UpdateType.SERVER) {
            errorCode = VSim.getInstance().updateAvailableServices(updateParams.value);
        }

        // The provider is read after the optional server update, so this read follows whatever
        // that call did.
        AvailableServices cascService = ProviderInterface.getInstance().queryAvailableServices(0);
        AvailableServiceUsing.markUsing(cascService);

        // The per-entry listing is built only when debug logging is supported.
        if (Logger.isSupportDebug()) {
            logServices(cascService);
        }

        Logger.logInfo(TAG, "update(end) " + updateParams.type);
        return new CommonResult<>(errorCode, cascService);
    }

    private void logServices(AvailableServices cascService) {
        Logger.logBuildHeader(TAG, "======================start==========================");
        if (cascService == null) {
            Logger.logBuildHeader(TAG, "AvailableServices is empty");
            return;
        }
        List<AvailableServiceData> availableServiceData = cascService.getAvailableServiceData();
        if (ArrayUtils.isEmpty(availableServiceData)) {
            Logger.logBuildHeader(TAG, "AvailableServiceDataList is empty");
            return;
        }
        for (AvailableServiceData serviceData : availableServiceData) {
            Logger.logBuildHeader(TAG, "AvailableServiceData:" + serviceData.getName() +
                    " ,MatchId:" + serviceData.getExtraText() +
                    ",isUsing:" + serviceData.isSelected());
        }
        Logger.logBuildHeader(TAG, "========================end========================");
    }

    /**
     * This is the untyped override from the base; an argument that is not an UpdateParams fails
     * the cast.
     */
    @Override
    public Promise update(Object param) {
        return update((UpdateParams) param);
    }

    public Promise<CommonResult<AvailableServices>> update(UpdateParams updateParams) {
        final State currentState = VSimStateManager.getInstance().getCurrentState();
        Logger.logInfo(TAG, "update(start) " + updateParams.type + ",and state:" +
                (currentState == null ? "<NULL>" : currentState.getName() + " " + currentState.getId()));
        // in these states the VSimInfo is loaded before the update runs
        List<Integer> skipStates = Arrays.asList(17, 7, 9, 10, 8, 4);
        // In the listed states, the base update runs only after getVSimInfo completes, whatever
        // its result; in any other state, including a null state, it runs at once.
        if (currentState != null && skipStates.contains(currentState.getId())) {
            return VSimInfoMemoryCache.getInstance().getVSimInfo()
                    .thenCompose(new Function<Promise.Result<VSimInfo>, Promise<CommonResult<AvailableServices>>>() {
                        @Override
                        public Promise<CommonResult<AvailableServices>> apply(
                                Promise.Result<VSimInfo> vSimInfoResult) {
                            return AvailableServiceMemoryCache.super.update(updateParams);
                        }
                    });
        } else {
            return super.update(updateParams);
        }
    }

    /**
     * The cache is valid only when a result is cached, its code is 0, its data is non-null, it was
     * updated within the last 86,400,000 ms, and its language matches the UI.
     */
    public boolean isCacheValid() {
        @SuppressWarnings("unchecked")
        CommonResult<AvailableServices> result = (CommonResult<AvailableServices>) getCachedValue();
        if (result == null) {
            return false;
        }

        if (result.getCode() != 0) {
            return false;
        }

        AvailableServices cascService = result.getData();
        if (cascService == null) {
            return false;
        }

        // older than one day
        if (System.currentTimeMillis() - (cascService.getUpdateTimeCache()) > 86400000L) {
            Logger.logInfo(TAG, "invalid validInterval");
            return false;
        }

        return isLanguageValid(cascService);
    }

    /**
     * An unsupported UI language is compared as en_US, and a null UI language skips the check and
     * counts as valid. For example, an unsupported UI language is compared as en_US, so a list
     * cached with lang en_US stays valid.
     */
    private boolean isLanguageValid(AvailableServices cascService) {
        String currentLang = UIInfo.getUiInfo();
        if (currentLang != null && !FrameworkUtils.isSupportedLanguage()) {
            currentLang = "en_US";
        }

        String lastLang = cascService.getLang();
        if (currentLang != null && !currentLang.equals(lastLang)) {
            Logger.logInfo(TAG, "invalid language currentLang: " + currentLang + ", lastLang: " + lastLang);
            return false;
        }

        return true;
    }

    /**
     * Returns the data of the cached result whatever its code, or null when nothing is cached.
     */
    public AvailableServices getCachedServices() {
        if (getCachedValue() == null) {
            return null;
        }
        return ((CommonResult<AvailableServices>) getCachedValue()).getData();
    }

    /**
     * value carries the reason code for SERVER and a from-type value otherwise; only the SERVER
     * branch of doUpdate reads it.
     */
    static class UpdateParams {
        UpdateType type;
        int value;

        UpdateParams(UpdateType type, int value) {
            this.type = type;
            this.value = value;
        }

        static UpdateParams create(UpdateType type, int value) {
            return new UpdateParams(type, value);
        }
    }
}
