/*
 * Keeps the composed travel list in memory and loads it through the base cache's async refresh,
 * with a RefreshArgs that says how to load. A forced load starts a server query and waits for the
 * completion event. It then refreshes the available-service cache and reads the travel result
 * again. An unforced load reads the current result directly. Either way the raw result is composed
 * by TravelInfoComposer, logged, and returned with a code. fetchData also records two volatile
 * flags, which isServerRequesting and isUpdating read. Storing a new value notifies event 109
 * unless the default recommendations are unchanged.
 */
package com.huawei.hiskytone.repositories.memory;

import android.os.Bundle;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.model.http.skytone.response.block.ComposeTravelInfo;
import com.huawei.hiskytone.model.vsim.AvailableServices;
import com.huawei.hms.network.networkkit.api.BoxingUtils;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.TravelQueryResult;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.concurrent.Function;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.support.data.model.srvcenter.TravelRecommend;

import java.util.List;

/**
 * go{到外查询内存缓存}
 *
 */
public class TravelMemoryCache extends AbstractMemoryCache<CommonResult<List<ComposeTravelInfo>>,
        TravelMemoryCache.RefreshArgs> {
    private static final String TAG = "TravelsMemoryCache";
    /**
     * Created eagerly; the constructor is private, so getInstance is the only way to reach it.
     */
    private static final TravelMemoryCache instance = new TravelMemoryCache();
    /**
     * Copied from the result flag of the last result fetchData composed, or set to false when that
     * result was null.
     */
    private volatile boolean serverRequesting;
    /**
     * Holds composer.isEngineDisabled() from the last fetchData; isUpdating returns it.
     */
    private volatile boolean updateEngine;

    private TravelMemoryCache() {}

    /**
     * Runs the forced server query and returns its code with a travel result. The chain first
     * waits for event 110 and reads its code. On code 0 it refreshes the available-service cache,
     * and on success there it reads the travel result locally again. Any nonzero code stops the
     * chain and returns that code with the early holder. If the chain yields nothing, the code is
     * -1 with a fresh local read.
     */
    private CommonResult<TravelQueryResult> fetchFromServer(final boolean pull) {
        AsyncTasks<Integer> future = new AsyncTasks<>();
        // One-shot listener: on the first event 110 it unregisters itself and completes the future
        // with the bundle's srvCode, or with -1 when the event comes without a bundle.
        EventDispatcher.EventListener listener = new EventDispatcher.EventListener() {
            @Override
            public void onEvent(final int event, final Bundle bundle) {
                int eventCode = -1;
                if (bundle != null) {
                    eventCode = bundle.getInt("srvCode");
                }
                EventDispatcher.getInstance().unregisterHandlers(this, 110);
                future.setResult(0, eventCode);
                Logger2.debug(TAG, "handleEvent code: " + eventCode);
            }
        };

        // Registered before the query starts, so an event raised during or right after
        // queryTravelResult is still caught. Registering later could miss that event and leave the
        // wait running until the timeout.
        EventDispatcher.getInstance().registerHandlers(listener, 110);
        // The first argument asks for a server query. The result returned now is kept as the data
        // for the failure paths.
        TravelQueryResult resultHolder = VSimManager2.getApi().queryTravelResult(true, pull);

        CommonResult<TravelQueryResult> result = CallResults.getResult2(future.thenCompose(new Function<AsyncTasks.TaskResult<Integer>,
                AsyncTasks<CommonResult<AvailableServices>>>() {
            @Override
            public AsyncTasks<CommonResult<AvailableServices>> apply(final AsyncTasks.TaskResult<Integer> taskResult) {
                // A missing task result unboxes to -1, so it is treated as a failure.
                int innerCode = BoxingUtils.unboxIntOrDefault(CallResults.getResult2(taskResult, null), -1);

                Logger2.info(TAG, "queryTravels from srv, code(step1):" + innerCode);
                if (innerCode != 0) {
                    return AsyncTasks.completed(new CommonResult<AvailableServices>(innerCode, null));
                }
                // 更新 available Service 缓存
                AvailableServiceMemoryCache availableServiceCache = AvailableServiceMemoryCache.getInstance();
                // Only a zero code reaches this line; the returned task's result feeds the next
                // step.
                return availableServiceCache.fetchCoreCache();
            }
        }).thenApply(
                new Function<AsyncTasks.TaskResult<CommonResult<AvailableServices>>, AsyncTasks.TaskResult<CommonResult<TravelQueryResult>>>() {
                    @Override
                    public AsyncTasks.TaskResult<CommonResult<TravelQueryResult>> apply(final AsyncTasks.TaskResult<CommonResult<AvailableServices>> taskResult) {
                        CommonResult<AvailableServices> servicesResult = CallResults.getResult2(taskResult, null);
                        // The early holder is marked with setResultFlag(false) on every path, whether or not
                        // the refresh succeeded.
                        if(resultHolder != null){
                            resultHolder.setResultFlag(false);
                        }
                        // A missing services result counts as failure with code -1, and still
                        // carries the early holder.
                        if (servicesResult == null) {
                            return new AsyncTasks.TaskResult<CommonResult<TravelQueryResult>>(0, new CommonResult<>(-1, resultHolder));
                        }
                        int innerCode = servicesResult.getCode();
                        Logger2.info(TAG, "queryTravels from srv(step2), code:" + innerCode);
                        if (innerCode != 0) {
                            return new AsyncTasks.TaskResult<CommonResult<TravelQueryResult>>(0, new CommonResult<>(innerCode, resultHolder));
                        }
                        // Success path: code 0 with a new local read of the travel result, instead
                        // of the early holder.
                        return new AsyncTasks.TaskResult<CommonResult<TravelQueryResult>>(0, new CommonResult<>(innerCode, VSimManager2.getApi().queryTravelResult(false, false)));
                    }
                }).timeout(50000L).await(), null);
        // getResult2 with a null default yields null when the awaited chain has no result, for
        // example after the 50000 timeout passes.
        if (result == null) {
            Logger2.debug(TAG, "getDataFromServer CommonResult is null");
            // The fallback still returns a local read along with code -1, so callers get whatever
            // data is available.
            result = new CommonResult<>(-1, VSimManager2.getApi().queryTravelResult(false, false));
        }
        return result;
    }

    /**
     * Takes the default recommendations from the first composed entry only. Returns null for a
     * null result or an empty list.
     */
    private List<TravelRecommend> extractDefaultRecommend(final CommonResult<List<ComposeTravelInfo>> result) {
        if (result == null) {
            return null;
        }
        List<ComposeTravelInfo> data = result.getData();
        if (CollectionUtils.isCollectionEmpty(data)) {
            return null;
        }
        return data.get(0).getDefaultTravelRecommendInfos();
    }

    public static TravelMemoryCache getInstance() {
        return instance;
    }

    /**
     * Forced, non-pull refresh whose task is discarded; callers that need the result use forceLoad
     * instead.
     */
    public void forceUpdate() {
        startUpdate(true, false, false);
    }

    /**
     * Builds the value for one refresh. Forced args go to fetchFromServer with the pull flag and
     * take its code. Unforced args use code 0 and a direct read with the pull flag. A null raw
     * result gives null data and sets serverRequesting to false. The code is returned as it came,
     * so a failed forced load can still carry data composed from the holder.
     */
    @Override
    protected CommonResult<List<ComposeTravelInfo>> fetchData(final RefreshArgs force) {
        int code;
        TravelQueryResult resultEx;

        if (RefreshArgs.isForce(force)) {
            Logger2.info(TAG, "get from server");
            CommonResult<TravelQueryResult> serverResult = fetchFromServer(RefreshArgs.isPull(force));
            code = serverResult.getCode();
            resultEx = serverResult.getData();
        } else {
            code = 0;
            resultEx = VSimManager2.getApi().queryTravelResult(false, RefreshArgs.isPull(force));
        }

        TravelDebugLogger.printTravelResult(resultEx);
        TravelInfoComposer composer = new TravelInfoComposer();
        composer.setFromTravelCache(true);
        List<ComposeTravelInfo> composeTravelInfos = null;
        if (resultEx != null) {
            composeTravelInfos = composer.composeFromResult(resultEx.getTravelResult());
            serverRequesting = resultEx.isResultFlag();
        }else{
            serverRequesting = false;
        }
        updateEngine = composer.isEngineDisabled();
        TravelDebugLogger.printComposeTravelInfos(composeTravelInfos);
        Logger2.info(TAG, "update(end)"
                + " force:" + RefreshArgs.isForce(force)
                + ", code:" + code
                + ", updateEngine:" + updateEngine
                + ", serverRequesting:" + serverRequesting);
        return new CommonResult<>(code, composeTravelInfos);
    }

    public AsyncTasks<CommonResult<List<ComposeTravelInfo>>> load() {
        return startUpdate(false, false, false);
    }

    /**
     * Unforced load with the ignore flag set in its RefreshArgs.
     */
    public AsyncTasks<CommonResult<List<ComposeTravelInfo>>> loadIgnoringCache() {
        return startUpdate(false, false, true);
    }

    /**
     * Forced load; isPullOrOperate becomes the pull flag passed to the server query.
     */
    public AsyncTasks<CommonResult<List<ComposeTravelInfo>>> forceLoad(boolean isPullOrOperate) {
        return startUpdate(true, isPullOrOperate, false);
    }

    public boolean isServerRequesting() {
        return this.serverRequesting;
    }

    /**
     * Returns the engine-disabled flag captured by the last fetchData.
     */
    public boolean isUpdating() {
        return this.updateEngine;
    }

    /**
     * Reads the old default recommendations before super.setCache replaces the stored value,
     * because getCached returns the new one afterwards. For example, old [A] and new [A] send no
     * event. Old [A] and new [B] send event 109, and so does an empty list on either side.
     */
    @Override
    protected void setCache(CommonResult<List<ComposeTravelInfo>> result) {
        List<TravelRecommend> old = extractDefaultRecommend(getCached());
        super.setCache(result);
        List<TravelRecommend> current = extractDefaultRecommend(result);
        // 仅当新旧默认推荐都非空且相同时，不发送变更事件
        if (CollectionUtils.isCollectionEmpty(old)
                || CollectionUtils.isCollectionEmpty(current)
                || !old.equals(current)) {
            Logger2.info(TAG, " cache change");
            EventDispatcher.getInstance().notifyEvent(109, null);
        } else {
            Logger2.error(TAG, " cache same DefaultRecommend , do not change");
        }
    }

    /**
     * Packs the three flags into a RefreshArgs and hands it to the base refreshAsync.
     */
    public AsyncTasks<CommonResult<List<ComposeTravelInfo>>> startUpdate(final boolean forceLoadTravels,
                                                                final boolean pull, boolean ignoreCache) {
        Logger2.info(TAG, "update(start) force: " + forceLoadTravels + ", pull: " + pull + ", ignore: " + ignoreCache);
        return super.refreshAsync(new RefreshArgs(forceLoadTravels, pull, ignoreCache));
    }

    /**
     * Immutable load options. equals and hashCode cover all three flags, so two requests with the
     * same flags are equal.
     */
    public static class RefreshArgs {
        private final boolean force;
        private final boolean pull;
        private final boolean ignore;

        RefreshArgs(boolean force) {
            this(force, false, false);
        }

        /**
         * Lets a subclass refuse equality. equals checks it on the other object, so the relation
         * stays symmetric.
         */
        protected boolean canEqual(final Object other) {
            return other instanceof RefreshArgs;
        }

        @Override
        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof RefreshArgs)) {
                return false;
            } else {
                RefreshArgs that = (RefreshArgs) o;
                if (!that.canEqual(this)) {
                    return false;
                } else if (this.force != that.force) {
                    return false;
                } else if (this.pull != that.pull) {
                    return false;
                } else {
                    return this.ignore == that.ignore;
                }
            }
        }

        @Override
        public int hashCode() {
            // Each flag adds 79 when true and 97 when false. With all three false this gives
            // ((1*59+97)*59+97)*59+97 = 548856.
            byte PRIME = 59;
            int result1 = 1;
            result1 = result1 * PRIME + (this.force ? 79 : 97);
            result1 = result1 * PRIME + (this.pull ? 79 : 97);
            result1 = result1 * PRIME + (this.ignore ? 79 : 97);
            return result1;
        }

        RefreshArgs(boolean force, boolean pull, boolean ignore) {
            this.force = force;
            this.pull = pull;
            this.ignore = ignore;
        }

        static boolean isForce(RefreshArgs args) {
            return args.force;
        }

        static boolean isPull(RefreshArgs args) {
            return args.pull;
        }

    }
}
