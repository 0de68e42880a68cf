/*
 * Singleton memory cache of composed travel product lists, built on MemoryCache, whose runAsync
 * passes Args into load. composeTravels either makes a forced server query through
 * getDataFromServer or reads the engine directly, then turns the raw result into ComposeTravelInfo
 * items with TravelInfoComposer and records two volatile status flags. getDataFromServer waits for
 * event 110 to get a server code, then refreshes the AvailableServices cache and reads the engine
 * again, with a 50 second bound. Every stored value passes through onCacheUpdated, which fires
 * event 109 unless the first entry's default recommend list is non-empty and unchanged.
 */
package com.huawei.android.vsim.memory;

import android.os.Bundle;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.interfaces.message.AvailableServices;
import com.huawei.android.vsim.model.CommonResult;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.skytone.framework.ability.concurrent.Function;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.support.data.model.TravelResultEx;
import com.huawei.skytone.support.data.model.compose.ComposeTravelInfo;
import com.huawei.skytone.support.data.model.srvcenter.TravelRecommend;

import java.util.List;

import lombok.EqualsAndHashCode;

/**
 * 旅游结果缓存。
 *
 * 只缓存ComposeTravelInfo列表，其他信息不缓存
 */
public class TravelsMemoryCache extends MemoryCache<TravelsMemoryCache.Args, CommonResult<List<ComposeTravelInfo>>> {
    /**
     * Lombok generates value equality over the three flags, so two requests built with the same
     * flags compare equal.
     */
    @EqualsAndHashCode
    public static class Args {
        private final boolean force;
        private final boolean pull;
        private final boolean ignore;

        Args(boolean force, boolean pull, boolean ignore) {
            this.force = force;
            this.pull = pull;
            this.ignore = ignore;
        }
    }

    private static final String TAG = "TravelsMemoryCache";
    private static final TravelsMemoryCache INSTANCE = new TravelsMemoryCache();

    /**
     * True表示引擎不可用
     */
    private volatile boolean updateEngine;

    /**
     * True表示后台正在查询
     */
    private volatile boolean serverRequesting;

    private TravelsMemoryCache() {

    }

    /**
     * 获取当前类实例
     */
    public static TravelsMemoryCache getInstance() {
        return INSTANCE;
    }

    /**
     * 强制查询服务端
     */
    public void forceUpdate() {
        // The returned promise is dropped, so the caller cannot see the result or wait for it.
        update(true, false, false);
    }

    /**
     * 强制查询服务端，根据入参判断是否需要拉取服务器下发的套餐信息
     *
     * @param pull 是否拉取服务器下发的套餐信息
     */
    public Promise<CommonResult<List<ComposeTravelInfo>>> updateWithPull(boolean pull) {
        return update(true, pull, false);
    }

    /**
     * 更新默认缓存信息
     */
    public Promise<CommonResult<List<ComposeTravelInfo>>> updateDefault() {
        return update(false, false, false);
    }

    /**
     * 以ignore为true更新缓存
     */
    public Promise<CommonResult<List<ComposeTravelInfo>>> updateIgnoringCache() {
        return update(false, false, true);
    }

    /**
     * 数据更新，根据传入参数是否强制更新
     * force为true表示从服务器查询数据
     *
     * @param force 是否强制刷新
     * @param pull 是否需要向引擎拉去服务端下发的套餐信息
     * @param ignore ignore标记
     */
    public Promise<CommonResult<List<ComposeTravelInfo>>> update(boolean force, boolean pull, boolean ignore) {
        Logger.info(TAG, "update(start) force: " + force + ", pull: " + pull + ", ignore: " + ignore);
        // All update variants end here with a fresh Args. The work happens in load on
        // MemoryCache's async path.
        return super.runAsync(new Args(force, pull, ignore));
    }

    @Override
    protected CommonResult<List<ComposeTravelInfo>> load(Args args) {
        return composeTravels(args);
    }

    /**
     * 具体执行查询旅游产品方法（引擎和服务器）
     *
     * @param args 参数
     * @return 查询结果
     */
    protected CommonResult<List<ComposeTravelInfo>> composeTravels(final Args args) {
        TravelResultEx travelResultEx; // 旅游产品
        // Stays 0 on the non-forced path, because only the server path produces a code.
        int code = 0; // 返回码-默认0
        if (args.force) { // force为true，前台直接强制刷新
            Logger.info(TAG, "get from server");
            // This blocks the loading thread for up to 50 seconds. The result is never null
            // because getDataFromServer substitutes a fallback.
            CommonResult<TravelResultEx> result = getDataFromServer(args.pull);
            code = result.getCode();
            travelResultEx = result.getData();
        }
        else {
            // 默认情况根据pull字段决定是否拉取新的套餐下发信息
            travelResultEx = VSim.getInstance().queryTravels(false, args.pull);
        }
        TravelsTestLog.printTravelResult(travelResultEx);
        TravelInfoComposer composer = new TravelInfoComposer();
        List<ComposeTravelInfo> composeTravels = null; // 旅游产品列表
        if (travelResultEx != null) {
            composeTravels = composer.composeResult(travelResultEx.getTravelResult());
            // On the forced path, the snapshot taken when the server query started has
            // setAvailable(false) applied before it can be returned.
            serverRequesting = travelResultEx.isAvailable();
        } else {
            serverRequesting = false;
        }

        // Read from the composer even when nothing was composed, in which case it reflects a fresh
        // composer's state.
        updateEngine = composer.getEngineUnavailable();
        TravelsTestLog.printComposeTravels(composeTravels);
        Logger.info(TAG,
                "update(end) force:" + args.force + ", code:" + code + ", updateEngine:" + updateEngine
                        + ", serverRequesting:" + serverRequesting);
        return new CommonResult<List<ComposeTravelInfo>>(code, composeTravels);
    }

    private CommonResult<TravelResultEx> getDataFromServer(boolean pull) {
        final Promise<Integer> promise = new Promise<>();
        // A one-shot listener that turns event 110 into the promise's value and unregisters itself
        // before completing.
        final Dispatcher.Handler handler = new Dispatcher.Handler() {
            @Override
            public void onEvent(int eventId, Bundle bundle) {
                // Defaults to -1 when the event carries no bundle.
                int code = -1;
                if (bundle != null) {
                    code = bundle.getInt("srvCode");
                }
                Dispatcher.getInstance().unregisterEvents(this, 110);
                promise.complete(0, code);
                Logger.buildHeader(TAG, "handleEvent code: " + code);
            }
        };
        // Registered before the server query starts, so an event raised during queryTravels is not
        // missed.
        Dispatcher.getInstance().registerEvents(handler, 110);

        final TravelResultEx travelResult = VSim.getInstance().queryTravels(true, pull);
        CommonResult<TravelResultEx> result = promise
                .thenCompose(new Function<Promise.Result<Integer>, Promise<CommonResult<AvailableServices>>>() {
                    @Override
                    public Promise<CommonResult<AvailableServices>> apply(Promise.Result<Integer> result) {
                        // A missing code becomes -1. Only code 0 moves on to refreshing the
                        // AvailableServices cache.
                        int serverCode = SafeUnbox.unbox(PromiseUtils.getResult(result, null), -1);
                        Logger.info(TAG, "queryTravels from srv, code(step1):" + serverCode);
                        if (serverCode == 0) {
                            return AvailableServiceMemoryCache.getInstance().fetchFromCoreCache();
                        }
                        return Promise.resolved(new CommonResult<AvailableServices>(serverCode, null));
                    }
                })
                .thenApply(new Function<Promise.Result<CommonResult<AvailableServices>>,
                        Promise.Result<CommonResult<TravelResultEx>>>() {
                    @Override
                    public Promise.Result<CommonResult<TravelResultEx>> apply(
                            Promise.Result<CommonResult<AvailableServices>> response) {
                        CommonResult<AvailableServices> result = PromiseUtils.getResult(response, null);
                        // The first engine snapshot is marked unavailable in every branch,
                        // including the null-result branch.
                        if (travelResult != null) {
                            travelResult.setAvailable(false);
                        }
                        if (result == null) {
                            return new Promise.Result<CommonResult<TravelResultEx>>(0,
                                    new CommonResult<TravelResultEx>(-1, travelResult));
                        }

                        int code = result.getCode();
                        Logger.info(TAG, "queryTravels from srv(step2), code:" + code);
                        // 完成步骤1和步骤2，才算查询套餐下发成功（此处code暂认为与步骤2的返回值一致）
                        if (code == 0) {
                            TravelResultEx travelResultEx = VSim.getInstance().queryTravels(false, false);
                            return new Promise.Result<CommonResult<TravelResultEx>>(0,
                                    new CommonResult<TravelResultEx>(code, travelResultEx));
                        }
                        return new Promise.Result<CommonResult<TravelResultEx>>(0,
                                new CommonResult<TravelResultEx>(code, travelResult));
                    }
                })
                .timeout(50_000L)
                .get();

        // When the chain yields no value, code -1 is returned with a fresh engine read instead.
        if (result == null) {
            Logger.buildHeader(TAG, "getDataFromServer CommonResult is null");
            result = new CommonResult<TravelResultEx>(-1, VSim.getInstance().queryTravels(false, false));
        }
        return result;
    }

    /**
     * Routes every store through onCacheUpdated so the change check runs.
     */
    @Override
    protected void setCachedValue(CommonResult<List<ComposeTravelInfo>> value) {
        onCacheUpdated(value);
    }

    /**
     * 设置缓存后的回调，通知数据发生改变
     */
    protected void onCacheUpdated(CommonResult<List<ComposeTravelInfo>> value) {
        // The old recommends must be read before super.setCachedValue, or they would be compared
        // with the new value itself.
        List<TravelRecommend> oldRecommend = getDefaultRecommends(getCachedValue());
        super.setCachedValue(value);
        List<TravelRecommend> newRecommend = getDefaultRecommends(value);
        // For example, old [A] and new [A] gives no event. Old null with new [A], or old [A] with
        // new null, fires event 109. An empty list on either side always fires it.
        if (ArrayUtils.isEmpty(oldRecommend) || ArrayUtils.isEmpty(newRecommend)||!oldRecommend.equals(newRecommend)) {
            Logger.info(TAG, " cache change");
            Dispatcher.getInstance().notifyEvent(109, null);
        } else {
            Logger.error(TAG, " cache same DefaultRecommend , do not change");
        }
    }

    private List<TravelRecommend> getDefaultRecommends(final CommonResult<List<ComposeTravelInfo>> cachedValue) {
        if (cachedValue == null) {
            return null;
        }
        List<ComposeTravelInfo> composeTravelInfos = cachedValue.getData();
        if (ArrayUtils.isEmpty(composeTravelInfos)) {
            return null;
        }
        // Only the first entry's default recommends are compared, so changes in later entries do
        // not affect the event.
        return composeTravelInfos.get(0).getDefaultTravelRecommendInfos();
    }

    /**
     * 是否不可用。
     */
    public boolean isUpdateEngine() {
        return updateEngine;
    }

    /**
     * 是否后台正在刷新
     */
    public boolean isServerRequesting() {
        return serverRequesting;
    }
}
