/*
 * Loads one page of recommendation block data through the shared recommend BlockDataCache on the
 * global executor. queryRecommendBlock packs page and size into a Pair and starts the task.
 * execute hands it to fetchBlock, whose callable sets the page info, waits on loadAsync and
 * returns the data. There is no slave-network check here, so a load is tried every time. An
 * interrupted or failed wait makes the promise resolve to null instead of failing.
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
 * 获取VSimBlock流量推荐产品信息
 */
public class GetRecommendBlockTask extends Task<BlockCacheData, Pair<Integer, Integer>> {
    private static final GetRecommendBlockTask INSTANCE = new GetRecommendBlockTask();

    public static GetRecommendBlockTask getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化任务
     */
    private GetRecommendBlockTask() {
    }

    /**
     * 查询接口
     *
     * @return BlockCacheData
     */
    public Promise<BlockCacheData> queryRecommendBlock(int page, int size) {
        Logger.i("GetRecommendBlockTask", "start");
        // The order matters: first is the page and second the size, as runBlockQuery reads them.
        Pair<Integer, Integer> pair = new Pair<Integer, Integer>(page, size);
        return super.startTask(pair);
    }

    @Override
    protected Promise<BlockCacheData> execute(Pair<Integer, Integer> pair) {
        return fetchBlock(pair);
    }

    private static Promise<BlockCacheData> fetchBlock(final Pair<Integer, Integer> pair) {
        return Promise.supply(new Callable<BlockCacheData>() {
            @Override
            public BlockCacheData call() {
                return runBlockQuery();
            }

            private BlockCacheData runBlockQuery() {
                Logger.d("GetRecommendBlockTask", "run start");
                BlockCacheData blockData = null;
                int itemPage = pair.first;
                int itemSize = pair.second;
                LogX.i("GetRecommendBlockTask", "CallableBlockCacheData start, page: " + itemPage +
                        " |size: " + itemSize);
                long begin = System.currentTimeMillis();
                // Stays -1 unless a non-null block arrives; for example, page 1, size 10 with an
                // interrupted wait logs elapsed time with -1.
                int errorCode = -1;
                try {
                    // loadAsync has no page parameters, so the page info must be set on the shared
                    // instance before the load.
                    BlockDataCache.getRecommendInstance().setPageInfo(itemPage, itemSize);
                    // Blocks this global-executor thread until the recommend cache finishes
                    // loading.
                    blockData = BlockDataCache.getRecommendInstance().loadAsync().get();
                    if (blockData != null) {
                        errorCode = blockData.getErrorCode();
                    }
                } catch (InterruptedException e) {
                    LogX.e("GetRecommendBlockTask", "InterruptedException: " + e.getMessage());
                } catch (ExecutionException e) {
                    LogX.e("GetRecommendBlockTask", "ExecutionException: " + e.getMessage());
                } finally {
                    LogX.i("GetRecommendBlockTask", "CallableBlockCacheData end");
                    LogX.logElapsed("VSIM", "CallableBlockCacheData",
                            begin, System.currentTimeMillis(), errorCode);
                }
                return blockData;
            }
        }, GlobalExecutor.getInstance());
    }
}
