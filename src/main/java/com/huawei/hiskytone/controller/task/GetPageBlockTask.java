/*
 * Fetches block data for one of five page caches by turning a call's arguments into a PageRequest
 * and handing it to the matching BlockDataCache. Each of the five static runners wraps its own
 * cache, so the runner a caller picks decides which cache gets the parameters and does the fetch.
 * The public load methods differ only in which fields they fill. By location, mcc and cityId come
 * from the default recommended destination; by city, only the extra key and value are set; the
 * mode and extras variants take every field from the caller. All of them end in the base start(),
 * whose createTask copies the request into the cache and returns the cache's asynchronous fetch.
 */
package com.huawei.hiskytone.controller.task;

import com.huawei.hiskytone.repositories.cache.BlockCacheData;
import com.huawei.hiskytone.repositories.cache.BlockDataCache;
import com.huawei.hiskytone.repositories.memory.DestInfoMemoryCache;
import com.huawei.hms.network.networkkit.api.DestinationQuery;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.task.TaskRunner;

/**
 * 拉取版块信息任务
 *
 */
public final class GetPageBlockTask extends TaskRunner<BlockCacheData, GetPageBlockTask.PageRequest> {
    private static final String TAG = "GetPageBlockTask";
    /**
     * Cache mapping: default uses the type 2 cache, second type 1, third type 3, fourth type 7 and
     * fifth type 8; the getters below return these fixed instances.
     */
    private static final GetPageBlockTask defaultPageTask = new GetPageBlockTask(BlockDataCache.getType2Cache());
    private static final GetPageBlockTask secondPageTask = new GetPageBlockTask(BlockDataCache.getType1Cache());
    private static final GetPageBlockTask thirdPageTask = new GetPageBlockTask(BlockDataCache.getType3Cache());
    private static final GetPageBlockTask fourthPageTask = new GetPageBlockTask(BlockDataCache.getType7Cache());
    private static final GetPageBlockTask fifthPageTask = new GetPageBlockTask(BlockDataCache.getType8Cache());
    /**
     * Set once in the constructor; createTask writes each request's parameters into it, so those
     * parameters are state shared by every call made on this runner.
     */
    private final BlockDataCache repository;

    /**
     * Private, so the five static fields are the only instances.
     */
    private GetPageBlockTask(final BlockDataCache repository) {
        this.repository = repository;
    }

    /**
     * 获取任务实例
     *
     * @return 任务实例
     */
    public static GetPageBlockTask getDefaultPageTask() {
        return defaultPageTask;
    }


    /**
     * 获取任务实例
     *
     * @return 任务实例
     */
    public static GetPageBlockTask getSecondPageTask() {
        return secondPageTask;
    }

    /**
     * 获取任务实例
     *
     * @return 任务实例
     */
    public static GetPageBlockTask getFifthPageTask() {
        return fifthPageTask;
    }

    /**
     * 获取任务实例
     *
     * @return 任务实例
     */
    public static GetPageBlockTask getThirdPageTask() {
        return thirdPageTask;
    }

    /**
     * 获取任务实例
     *
     * @return 任务实例
     */
    public static GetPageBlockTask getFourthPageTask() {
        return fourthPageTask;
    }

    @Override
    protected AsyncTasks<BlockCacheData> createTask(final PageRequest pageRequest) {
        final int pageType = pageRequest.getPageType();
        final int pageSize = pageRequest.getPageSize();
        final String mcc = pageRequest.getMcc();
        final String cityId = pageRequest.getCityId();
        final int mode = pageRequest.getMode();
        // The repository keeps the parameters of the latest request, and fetchAsync() reads them.
        // Setting them must happen before fetchAsync().
        repository.setRequestParams(pageType, pageSize, mcc, cityId, mode, pageRequest.getExtraKey(),
                pageRequest.getExtraValue());
        return repository.fetchAsync();
    }


    /**
     * 拉取版块信息，由子线程回调
     */
    public AsyncTasks<BlockCacheData> loadPageByLocation(final int pageType, final int pageSize) {
        Logger.debug(TAG, "start");
        // Delegates to fetchByLocation, which fills mcc and cityId from the cached destination.
        return fetchByLocation(pageType, pageSize);
    }


    private AsyncTasks<BlockCacheData> fetchByLocation(final int pageType, final int pageSize) {
        // If no default recommended destination is cached, both mcc and cityId stay null and the
        // request is sent without either.
        final DestinationQuery destinationQuery = DestInfoMemoryCache.getInstance().getDefaultRecommendDestInfo();
        String mccTmp = null;
        if (destinationQuery != null) {
            mccTmp = destinationQuery.getMcc();
        }
        String cityIdTmp = null;
        if (destinationQuery != null) {
            cityIdTmp = destinationQuery.getCityId();
        }
        Logger.debug(TAG, "getLocationDestInfo, mccTmp is: " + mccTmp + ", cityIdTmp is: " + cityIdTmp);
        // Location requests always use mode 0 and no extra key or value.
        return loadPageWithExtras(pageType, pageSize, mccTmp, cityIdTmp, 0, null, null);
    }

    /**
     * 拉取版块信息，由子线程回调
     *
     * @param pageType 页面类型
     * @param pageSize 获取条数上限
     * @param extraKey 传参时使用的key
     * @param extraValue 传参的值
     * @return 由子线程回调结果
     */
    public AsyncTasks<BlockCacheData> loadPageByCity(final int pageType, final int pageSize,
                                                     final String extraKey, final String extraValue) {
        Logger.debug(TAG, "start");
        return fetchByCity(pageType, pageSize, extraKey, extraValue);
    }

    private AsyncTasks<BlockCacheData> fetchByCity(final int pageType, final int pageSize,
                                                   final String extraKey, final String extraValue) {
        // City requests carry no mcc or cityId; beyond type and size, only mode 0 and the extra
        // key and value are sent.
        return loadPageWithExtras(pageType, pageSize, null, null, 0, extraKey, extraValue);
    }

    /**
     * 拉取版块信息，由子线程回调
     *
     * @param pageType 页面类型
     * @param pageSize 获取条数上限
     * @param mcc 国家或地区id
     * @param cityId 城市id
     * @param mode 模式
     * @return 由子线程回调结果
     */
    public AsyncTasks<BlockCacheData> loadPageWithMode(final int pageType, final int pageSize, final String mcc,
            final String cityId, final int mode) {
        Logger.debug(TAG, "start");
        // The extra key and value are left unset, so they reach the cache as null;
        // loadPageWithExtras is the variant that sets them.
        PageRequest pageRequest = new PageRequest();
        pageRequest.setPageType(pageType);
        pageRequest.setPageSize(pageSize);
        pageRequest.setMcc(mcc);
        pageRequest.setCityId(cityId);
        pageRequest.setMode(mode);
        return super.start(pageRequest);
    }

    /**
     * 拉取版块信息，由子线程回调
     *
     * @param pageType 页面类型
     * @param pageSize 获取条数上限
     * @param mcc 国家或地区id
     * @param cityId 城市id
     * @param mode 模式
     * @param extraKey 传参时使用的key
     * @param extraValue 传参的值
     * @return 由子线程回调结果
     */
    public AsyncTasks<BlockCacheData> loadPageWithExtras(final int pageType, final int pageSize, final String mcc,
                                                         final String cityId, final int mode, final String extraKey,
                                                         final String extraValue) {
        Logger.debug(TAG, "start");
        // Fills all seven fields. For example, loadPageByLocation(p, s) with a cached destination
        // of mcc M and city C ends here as (p, s, M, C, 0, null, null).
        PageRequest pageRequest = new PageRequest();
        pageRequest.setPageType(pageType);
        pageRequest.setPageSize(pageSize);
        pageRequest.setMcc(mcc);
        pageRequest.setCityId(cityId);
        pageRequest.setMode(mode);
        pageRequest.setExtraKey(extraKey);
        pageRequest.setExtraValue(extraValue);
        return super.start(pageRequest);
    }

    /**
     * 版块请求数据实体
     */
    public static class PageRequest {
        /**
         * A plain mutable holder with no validation. Fields keep Java defaults until set, ints 0
         * and strings null, and createTask forwards those defaults for anything a load method
         * skips.
         */
        private int pageType;
        private int pageSize;
        private String mcc;
        private String cityId;
        private int mode;
        private String extraKey;
        private String extraValue;

        public String getCityId() {
            return cityId;
        }

        public int getMode() {
            return mode;
        }

        public String getMcc() {
            return mcc;
        }

        public int getPageType() {
            return pageType;
        }

        public String getExtraValue() {
            return extraValue;
        }

        public String getExtraKey() {
            return extraKey;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public void setMcc(String mcc) {
            this.mcc = mcc;
        }

        public void setPageType(int pageType) {
            this.pageType = pageType;
        }

        public void setExtraValue(String extraValue) {
            this.extraValue = extraValue;
        }

        public void setExtraKey(String extraKey) {
            this.extraKey = extraKey;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }
}
