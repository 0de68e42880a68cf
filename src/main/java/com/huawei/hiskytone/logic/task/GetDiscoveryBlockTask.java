/*
 * Loads one page of discovery block data through the shared discovery BlockDataCache on the global
 * executor. queryDiscoveryBlock packs page and size into a Pair and starts the task. execute
 * passes the Pair through queryBlock to loadBlock, whose callable sets the cache's page info,
 * waits on loadAsync and returns the data. On the slave network, or when the wait is interrupted
 * or fails, the promise resolves to null instead of failing.
 */
package com.huawei.hiskytone.logic.task;

import android.util.Pair;

import com.huawei.android.vsim.cache.BlockCacheData;
import com.huawei.android.vsim.cache.BlockDataCache;
import com.huawei.android.vsim.log.LogX;
import com.huawei.android.vsim.task.Task;
import com.huawei.hiskytone.utils.VsimUtils;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

/**
 * 获取发现区块数据
 */
public class GetDiscoveryBlockTask extends Task<BlockCacheData, Pair<Integer, Integer>> {
    private static final String TAG = "GetDiscoveryBlockTask";
    private static final GetDiscoveryBlockTask INSTANCE = new GetDiscoveryBlockTask();

    public static GetDiscoveryBlockTask getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化任务
     */
    private GetDiscoveryBlockTask() {
    }

    /**
     * 查询接口
     *
     * @return BlockCacheData
     */
    public Promise<BlockCacheData> queryDiscoveryBlock(int page, int size) {
        Logger.i("GetDiscoveryBlockTask", "start");
        // first holds the page and second the size; runBlockQuery reads them in that order.
        Pair<Integer, Integer> pair = new Pair<>(page, size);
        return super.startTask(pair);
    }

    @Override
    public Promise<BlockCacheData> execute(Pair<Integer, Integer> pair) {
        return queryBlock(pair);
    }

    /**
     * Protected hook between execute and loadBlock.
     */
    protected Promise<BlockCacheData> queryBlock(Pair<Integer, Integer> pair) {
        return loadBlock(pair);
    }

    private static Promise<BlockCacheData> loadBlock(final Pair<Integer, Integer> pair) {
        return Promise.supply(new Callable<BlockCacheData>() {
            @Override
            public BlockCacheData call() {
                return runBlockQuery();
            }

            private BlockCacheData runBlockQuery() {
                BlockCacheData blockData = null;
                Logger.d(TAG, "run start");
                // On the slave network nothing is loaded or timed, and null is returned.
                if (VsimUtils.isSlaveNet()) {
                    Logger.w(TAG, "isSlaveNet true");
                } else {
                    int itemPage = pair.first;
                    int itemSize = pair.second;
                    LogX.i(TAG, "CallableBlockCacheData start, page: " + itemPage + " |size: " + itemSize);
                    long before = System.currentTimeMillis();
                    // Stays -1 unless a non-null block arrives, so a null result or an exception
                    // is logged with -1 as the error code.
                    int errorCode = -1;
                    try {
                        // loadAsync takes no page arguments, so the page info has to be set on the
                        // same shared instance before the load starts.
                        BlockDataCache.getDiscoveryInstance().setPageInfo(itemPage, itemSize);
                        // get blocks this global-executor thread until the cache load finishes.
                        blockData = BlockDataCache.getDiscoveryInstance().loadAsync().get();
                        if (blockData != null) {
                            errorCode = blockData.getErrorCode();
                        }
                    } catch (InterruptedException e) {
                        LogX.e(TAG, "InterruptedException: " + e.getMessage());
                    } catch (ExecutionException e) {
                        LogX.e(TAG, "ExecutionException: " + e.getMessage());
                    } finally {
                        LogX.i(TAG, "CallableBlockCacheData end");
                        LogX.logElapsed("VSIM", "CallableBlockCacheData", before, System.currentTimeMillis(), errorCode);
                    }
                }
                return blockData;
            }
        }, GlobalExecutor.getInstance());
    }
}
