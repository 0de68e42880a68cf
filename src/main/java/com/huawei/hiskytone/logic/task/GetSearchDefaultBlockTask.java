/*
 * Loads the first page of tariff block data off the caller's thread and hands it back as a
 * Promise. The one shared instance packs page and size into a Pair and passes it through the
 * inherited execute to doExecute. doExecute schedules a Callable on the global executor. The
 * Callable asks the shared block cache to load that range, then blocks on the cache's future for
 * the result. Elapsed time and result code are logged whether the load succeeds or fails.
 */
package com.huawei.hiskytone.logic.task;

import android.util.Pair;

import com.huawei.android.vsim.cache.BlockCacheData;
import com.huawei.android.vsim.cache.BlockDataCache;
import com.huawei.android.vsim.log.LogX;
import com.huawei.android.vsim.task.Task;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

/**
 * 资费卡列表首次加载时异步查询
 *
 */
public class GetSearchDefaultBlockTask extends Task<BlockCacheData, Pair<Integer, Integer>> {
    private static final String TAG = "GetSearchDefaultBlockTask";

    /**
     * The only instance; the private constructor keeps any other from being made, so every caller
     * goes through this one task object.
     */
    private static final GetSearchDefaultBlockTask sInstance = new GetSearchDefaultBlockTask();

    public static GetSearchDefaultBlockTask getInstance() {
        return sInstance;
    }

    private GetSearchDefaultBlockTask() {
    }

    /**
     * fetch BlockCache data
     *
     * @param page page to load
     * @param size page size
     * @return future
     */
    public Promise<BlockCacheData> startFetch(int page, int size) {
        Logger.info(TAG, "start");
        // Page becomes Pair.first and size becomes Pair.second, which is how the Callable reads
        // them back.
        return execute(new Pair<>(page, size));
    }

    @Override
    protected Promise<BlockCacheData> doExecute(final Pair<Integer, Integer> pair) {
        return createBlockCallable(pair);
    }

    private static Promise<BlockCacheData> createBlockCallable(final Pair<Integer, Integer> pair) {
        return Promise.callAsync(new Callable<BlockCacheData>() {
            @Override
            public BlockCacheData call() throws Exception {
                Logger.debug(TAG, "run start");
                return loadBlockCacheData();
            }

            // Runs on an executor thread and returns the cache data, or null after an
            // ExecutionException or InterruptedException is logged, so the Promise then completes
            // with null.
            public BlockCacheData loadBlockCacheData() {
                int page = pair.first;
                int size = pair.second;

                LogX.info(TAG, "CallableBlockCacheData start, page: " + page + " |size: " + size);
                long startTime = System.currentTimeMillis();
                // Stays -1 when the future throws or yields null, and the finally block logs that
                // value before any return.
                int resultCode = -1;
                try {
                    /** 调用区间查询资费 */
                    BlockDataCache.getInstance().loadBlock(page, size);
                    /** 取出异步数据 */
                    BlockCacheData blockCacheData = BlockDataCache.getInstance().getBlockFuture().get();
                    /** 取结果码,无数据时为-1 */
                    resultCode = blockCacheData != null ? blockCacheData.getResultCode() : -1;
                    return blockCacheData;
                } catch (ExecutionException e) {
                    LogX.error(TAG, "ExecutionException: " + e.getMessage());
                } catch (InterruptedException e) {
                    LogX.error(TAG, "InterruptedException: " + e.getMessage());
                } finally {
                    LogX.info(TAG, "CallableBlockCacheData end");
                    LogX.logCost("VSIM", "CallableBlockCacheData", startTime, System.currentTimeMillis(), resultCode);
                }
                return null;
            }
        }, GlobalExecutor.getInstance());
    }
}
