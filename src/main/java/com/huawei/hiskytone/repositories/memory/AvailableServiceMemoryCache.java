/*
 * Keeps one process-wide cached result of the available-service list, wrapped in a CommonResult
 * that carries a code. Refreshes go through refreshAsync with RequestParams. fetchData either asks
 * the server to update and then reads the policy service, reads the policy service alone, or only
 * refills the using flags on data it already holds. refreshAsync holds back a refresh until VSim
 * info has loaded when the VSim state id is in a fixed list. isCacheValid decides staleness from
 * the cached code, the data's update time and its language.
 */
package com.huawei.hiskytone.repositories.memory;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.model.http.skytone.response.block.AvailableServiceData;
import com.huawei.hiskytone.model.http.skytone.response.block.ComposeTravelInfo;
import com.huawei.hiskytone.model.vsim.AvailableServices;
import com.huawei.hiskytone.model.vsim.VsimSubscription;
import com.huawei.hiskytone.vsim.state.vsim.VSimStateManager;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.Function;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.state.State;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.support.data.model.GetAvailableServiceFromType;

import java.util.Arrays;
import java.util.List;

/**
 * 用于缓存可用服务AvailableServices的缓存类。
 */
public class AvailableServiceMemoryCache extends
    AbstractMemoryCache<CommonResult<AvailableServices>, AvailableServiceMemoryCache.RequestParams> {

    private static final String TAG = "AvailableServiceMemoryCache";

    /**
     * Eagerly created singleton; the private constructor makes getInstance the only way to reach
     * the shared cache state.
     */
    private static final AvailableServiceMemoryCache INSTANCE = new AvailableServiceMemoryCache();

    private AvailableServiceMemoryCache() {
    }

    public static AvailableServiceMemoryCache getInstance() {
        return INSTANCE;
    }

    /**
     * 验证待使用数据时语言是否匹配
     */
    private boolean isLanguageValid(AvailableServices data) {
        String curMultiLanguage = FrameworkUtils.getCurrentLanguage();
        // 处理获取系统语言和缓存语言一致性
        curMultiLanguage = curMultiLanguage != null && !FrameworkUtils.isSupportedLanguage()
            ? "en_US" : curMultiLanguage;
        String lastMultiLanguage = data.getLang();
        // A null current language is treated as matching any cached language.
        if (curMultiLanguage != null && !curMultiLanguage.equals(lastMultiLanguage)) {
            Logger.info(TAG, "invalid language currentLang: " + curMultiLanguage
                + ", lastLang: " + lastMultiLanguage);
            return false;
        }
        return true;
    }

    private void logAvailableServices(AvailableServices availableServices) {
        Logger.debug(TAG, "======================start==========================");
        if (availableServices == null) {
            Logger.debug(TAG, "AvailableServices is empty");
            return;
        }

        List<AvailableServiceData> availableServiceDataList = availableServices.getServices();
        if (CollectionUtils.isEmpty(availableServiceDataList)) {
            Logger.debug(TAG, "AvailableServiceDataList is empty");
            return;
        }

        for (AvailableServiceData availableServiceData : availableServiceDataList) {
            Logger.debug(TAG,
                "AvailableServiceData:" + availableServiceData.getServiceName()
                    + " ,MatchId:" + availableServiceData.getMatchId()
                    + ",isUsing:" + availableServiceData.isUserUsing());
        }
        Logger.debug(TAG, "========================end========================");
    }

    /**
     * 只获取缓存不会去刷新，返回{@code AvailableServices} 对象 <br/>
     *
     * @return 注意返回对象不带{@code up} 状态
     */
    public AvailableServices getCachedServices() {
        // Returns only the cached data and drops the result code, so a failed cached result that
        // holds data still returns that data.
        if (this.getCached() == null) {
            return null;
        }
        return this.getCached().getData();
    }

    @Override
    protected CommonResult<AvailableServices> fetchData(RequestParams params) {
        int code = 0;
        // ONLY_USING_STATE reuses cached data and only refills the using flags. It reads the
        // policy service only when nothing is cached, and it never calls the server.
        if (params.updateType == UpdateType.ONLY_USING_STATE) {
            // 只更新使用状态时不需要发请求获取
            AvailableServices result = getCachedServices();
            if (result == null) {
                result = VSimManager2.getVSimPolicyService().getAvailableServices(0);
            }
            AvailableServiceCache.fillServiceUsing(result);
            // code一定是0，则可以直接获取 可用服务返回
            return new CommonResult<>(0, result);
        }

        // Only SERVER calls the server update and takes its code; SKYTONE_CORE_CACHE skips this
        // and keeps code 0.
        if (params.updateType == UpdateType.SERVER) {
            code = VSimManager2.getApi().updateAvailableService(params.fromType);
        }

        final AvailableServices data =
            VSimManager2.getVSimPolicyService().getAvailableServices(0);
        // The using flags are filled on every path before the data is stored, so cached entries
        // always carry them.
        AvailableServiceCache.fillServiceUsing(data);
        if (Logger.isDebugEnabled()) {
            logAvailableServices(data);
        }
        Logger.info(TAG, "update(end) " + params.updateType);
        return new CommonResult<>(code, data);
    }

    /**
     * 读取Skytone Core缓存的服务
     *
     * @return 返回Task
     */
    public AsyncTasks<CommonResult<AvailableServices>> fetchCoreCache() {
        // Core-cache refreshes always use the default AIDL from-type, which fetchData never reads
        // for this update type.
        return this.refreshAsync(RequestParams.of(UpdateType.SKYTONE_CORE_CACHE, GetAvailableServiceFromType.FROM_TYPE_AIDL_CALL_DEFAULT.getValue()));
    }

    /**
     * 从服务器获取最新服务数据
     *
     * @return 返回Task
     */
    public AsyncTasks<CommonResult<AvailableServices>> fetchFromServer(int fromType) {
        return this.refreshAsync(RequestParams.of(UpdateType.SERVER, fromType));
    }

    /**
     * 判断内存缓存有效性<br/>
     * 条件：<br/>
     * <ul>
     *     <li>是否为null（初始化）</li>
     *     <li>是否上次更新失败</li>
     *     <li>是否缓存超过有效时间</li>
     *     <li>当前语言是否正确</li>
     * </ul>
     */
    public boolean isCacheValid() {
        final CommonResult<AvailableServices> cache = this.getCached();
        if (cache == null) {
            return false;
        }

        // 状态是否成功
        if (cache.getCode() != 0) {
            return false;
        }

        final AvailableServices data = cache.getData();
        if (data == null) {
            return false;
        }

        // 检查数据是否超过有效期
        long validInterval = 24 * 60 * 60 * 1000L;
        if (System.currentTimeMillis() - data.getUpdateTime() > validInterval) {
            Logger.info(TAG, "invalid validInterval");
            return false;
        }
        return isLanguageValid(data);
    }

    @Override
    public AsyncTasks<CommonResult<AvailableServices>> refreshAsync(final RequestParams params) {
        final State state = VSimStateManager.getInstance().getState();
        Logger.info(TAG, "update(start) " + params.updateType + ",and state:" + (state == null ? "<NULL>" : (state.getName() + " " + state.getId())));
        List<Integer> except = Arrays.asList(17, 7, 9, 10, 8, 4);
        // The loaded VsimSubscription result is ignored; the load only delays the base refresh,
        // which then runs with the same params.
        if (state != null && except.contains(state.getId())) {
            // 处于这些状态时，先等待VSIM信息加载完成再刷新
            return VSimInfoMemoryCache.getInstance().loadAsync().thenCompose(new Function<AsyncTasks.TaskResult<VsimSubscription>, AsyncTasks<CommonResult<AvailableServices>>>() {
                @Override
                public AsyncTasks<CommonResult<AvailableServices>> apply(AsyncTasks.TaskResult<VsimSubscription> input) {
                    return AvailableServiceMemoryCache.super.refreshAsync(params);
                }
            });
        }
        return super.refreshAsync(params);
    }

    /**
     * 拉取服务使用状态
     */
    public void refreshUsingState() {
        // The running state is only logged, and the using-state refresh is still started.
        if (this.isRunning()) {
            Logger.info(TAG, "updateUsingState fail, cache updating");
        }
        // After the using flags are refreshed, the travel cache is reloaded, whatever the refresh
        // result was. The combined task is not returned to the caller.
        this.refreshAsync(RequestParams.of(UpdateType.ONLY_USING_STATE, GetAvailableServiceFromType.FROM_TYPE_AIDL_CALL_DEFAULT.getValue()))
            .thenCompose(new Function<AsyncTasks.TaskResult<CommonResult<AvailableServices>>, AsyncTasks<CommonResult<List<ComposeTravelInfo>>>>() {
                @Override
                public AsyncTasks<CommonResult<List<ComposeTravelInfo>>> apply(AsyncTasks.TaskResult<CommonResult<AvailableServices>> input) {
                    return TravelMemoryCache.getInstance().load();
                }
            });
    }

    /**
     * 不同的服务刷新方式
     */
    public enum UpdateType {
        SERVER,
        SKYTONE_CORE_CACHE,
        ONLY_USING_STATE
    }

    /**
     * 服务刷新请求参数
     */
    static class RequestParams {
        // 刷新动作类型
        UpdateType updateType;
        /**
         * Passed to the server update; it is only read when updateType is SERVER.
         */
        int fromType;

        RequestParams(UpdateType updateType, int fromType) {
            this.updateType = updateType;
            this.fromType = fromType;
        }

        static RequestParams of(UpdateType updateType, int fromType) {
            return new RequestParams(updateType, fromType);
        }

    }
}
