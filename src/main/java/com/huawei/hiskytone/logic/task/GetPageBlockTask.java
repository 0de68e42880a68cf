/*
 * Loads page block data through one of four singleton tasks, each bound to its own BlockDataCache.
 * Callers give a block type and page index, with a destination mcc and city id either passed in or
 * taken by fetchBlocks from the default recommended destination held in memory. The request is
 * packed into BlockParams and started as a task. executeFetch then copies the parameters onto the
 * cache before asking it to load.
 */
package com.huawei.hiskytone.logic.task;

import com.huawei.android.vsim.cache.BlockCacheData;
import com.huawei.android.vsim.cache.BlockDataCache;
import com.huawei.android.vsim.memory.DestInfoMemoryCache;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.task.Task;
import com.huawei.skytone.model.destination.DestInfo;

/** 获取天际通页面块数据的任务.
*/
public final class GetPageBlockTask extends Task<GetPageBlockTask.BlockParams, BlockCacheData> {
    /**
     * Each instance keeps one cache for its lifetime: the composed block function, or the type 1,
     * 3 or 7 cache.
     */
    private static final GetPageBlockTask instanceOne = new GetPageBlockTask(BlockDataCache.composeBlockFunction());
    private static final GetPageBlockTask instanceTwo = new GetPageBlockTask(BlockDataCache.getType1Cache());
    private static final GetPageBlockTask instanceThree = new GetPageBlockTask(BlockDataCache.getType3Cache());
    private static final GetPageBlockTask instanceFour = new GetPageBlockTask(BlockDataCache.getType7Cache());

    private final BlockDataCache cache;

    @Override
    public Promise<BlockCacheData> execute2(final BlockParams params) {
        return executeFetch(params);
    }

    public static GetPageBlockTask getInstanceOne() {
        return instanceOne;
    }

    public static GetPageBlockTask getInstanceTwo() {
        return instanceTwo;
    }

    public static GetPageBlockTask getInstanceThree() {
        return instanceThree;
    }

    public static GetPageBlockTask getInstanceFour() {
        return instanceFour;
    }

    private GetPageBlockTask(BlockDataCache cache) {
        this.cache = cache;
    }

    /**
     * Carrier for one request; fields stay 0 or null until set.
     */
    public static class BlockParams {
        private int blockType; // 页面块类型
        private int pageIndex; // 请求index（第几页）
        private String mcc;
        private String cityId;

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public void setBlockType(int blockType) {
            this.blockType = blockType;
        }

        public void setMcc(String mcc) {
            this.mcc = mcc;
        }

        public int getBlockType() {
            return blockType;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        public String getCityId() {
            return cityId;
        }

        public String getMcc() {
            return mcc;
        }
    }

    /**
     * 获取天际通页面块数据
     *
     * @param blockType block类型
     * @param pageIndex 页码
     * @return 获取天际通页面块数据
     */
    public Promise<BlockCacheData> fetchBlocks(int blockType, int pageIndex) {
        Logger.d("GetPageBlockTask", "start");
        return fetchWithLocation(blockType, pageIndex);
    }

    /**
     * 以缓存的目的地信息获取天际通页面块数据
     * @param blockType block类型
     * @param pageIndex 页码
     * @return 获取天际通页面块数据
     */
    private Promise<BlockCacheData> fetchWithLocation(int blockType, int pageIndex) {
        // With no default destination cached, mcc and cityId both stay null and are passed on as
        // null.
        DestInfo resultInfo = DestInfoMemoryCache.getInstance().getDefaultRecommendDestInfo();
        String mccTmp = null;
        String cityIdTmp = null;
        if (resultInfo != null) {
            mccTmp = resultInfo.getMcc();
            cityIdTmp = resultInfo.getCityId();
        }
        Logger.d("GetPageBlockTask", "getLocationDestInfo, mccTmp is: " + mccTmp
                + ", cityIdTmp is: " + cityIdTmp);
        return fetchBlocksByDest(blockType, pageIndex, mccTmp, cityIdTmp);
    }

    /**
     * 获取天际通页面块数据
     *
     * @param blockType block类型
     * @param pageIndex 页码
     * @param mcc mcc
     * @param cityId 城市id
     * @return 获取天际通页面块数据
     */
    public Promise<BlockCacheData> fetchBlocksByDest(int blockType,
                                                     int pageIndex,String mcc, String cityId) {
        Logger.d("GetPageBlockTask", "start");
        // A new BlockParams is built per call, so requests do not share parameter objects.
        BlockParams blockParams = new BlockParams();
        blockParams.setBlockType(blockType);
        blockParams.setPageIndex(pageIndex);
        blockParams.setMcc(mcc);
        blockParams.setCityId(cityId);
        return super.startTask(blockParams);
    }

    /**
     * 实际请求
     * @param pts 请求参数
     * @return 页面块数据
     */
    protected Promise<BlockCacheData> executeFetch(final BlockParams pts) {
        int blockType = pts.getBlockType();
        int pageIndex = pts.getPageIndex();
        String mcc = pts.getMcc();
        String cityId = pts.getCityId();
        // Parameters are stored on the cache rather than passed to load, so they must be set
        // first; this cache is shared by every request to this instance.
        cache.setRequestParams(blockType, pageIndex, mcc, cityId);

        return cache.load();
    }
}
