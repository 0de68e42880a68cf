/*
 * Caches a pair of destination queries fetched through ServiceLookup: the first element is the
 * server destination, the second the recommended one. getDestInfo reuses the cached pair for three
 * minutes after the last successful store and otherwise starts an async fetch. setCache ignores
 * null results and stamps the refresh time. The read methods replace any destination whose city or
 * mcc resolves to MCC_CHINA with a fixed default built from MCC_HONG_KONG and DEST_CODE_810000,
 * and they return an empty query when nothing is cached.
 */
package com.huawei.hiskytone.repositories.memory;

import android.os.SystemClock;
import com.huawei.hiskytone.repositories.cache.UserChoiceCityCache;
import com.huawei.hiskytone.repositories.cache.UserChoiceCityCacheData;
import com.huawei.hiskytone.repositories.room.city.CountryCityFacade;
import com.huawei.hiskytone.repositories.room.city.po.CityEntity;
import com.huawei.hms.network.networkkit.api.ServiceLookup;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.VxPair;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.hms.network.networkkit.api.DestinationQuery;

/**
 * 获取目的地信息
 *
 */
public final class DestInfoMemoryCache extends AbstractMemoryCache<VxPair, Void> {

    private static final String TAG = "DestInfoMemoryCache";

    // 香港
    private static final String DEST_CODE_810000 = "810000";

    /**
     * 超时时间5秒
     */
    private static final int TIMEOUT_MS = 5000;

    private static final String MCC_HONG_KONG = "454";

    private static final String MCC_CHINA = "460";

    /**
     * 缓存有效期3分钟
     */
    private static final long CACHE_VALID_MS = 3 * 60 * 1000;

    /**
     * CACHE_VALID_MS is 180000, so this starts at -180001; at elapsedRealtime 0 the interval is
     * 180001, which is over the limit.
     */
    private long lastRefreshTime = -CACHE_VALID_MS - 1;

    /**
     * Created eagerly; getInstance always returns this one object.
     */
    private static final DestInfoMemoryCache INSTANCE = new DestInfoMemoryCache();

    /**
     * 获取到HK默认的目的地信息
     *
     * @return 目的地信息
     */
    private DestinationQuery buildDestInfo(int recDestType) {
        // Only destType comes from the caller; the mcc and city id are always the fixed defaults.
        return new DestinationQuery().setMcc(MCC_HONG_KONG).setCityId(DEST_CODE_810000).setDestType(recDestType);
    }

    private DestInfoMemoryCache() {
    }

    public static DestInfoMemoryCache getInstance() {
        return INSTANCE;
    }

    private boolean isCacheValid() {
        // elapsedRealtime is monotonic, so wall-clock changes do not affect validity. Before the
        // first refresh, lastRefreshTime lies more than three minutes before boot, so an empty
        // cache never counts as valid.
        long updateInterval = SystemClock.elapsedRealtime() - lastRefreshTime;
        Logger2.debug(TAG, "updateInterval :" + updateInterval);
        // The limit is inclusive: exactly 180000 ms after a store, the cache still counts as
        // valid.
        return updateInterval <= CACHE_VALID_MS;
    }

    /**
     * 刷新目的地信息，只刷新服务端目的地信息，其他信息保持不变
     *
     * @see DestTypeCode
     */
    public void refresh() {
        // Only the first element is replaced with the TYPE_ZERO default and the second is kept;
        // with no cache, both elements get it. The cached pair is changed in place.
        VxPair data = getCached();
        if (data == null) {
            data = new VxPair(
                buildDestInfo(DestTypeCode.TYPE_ZERO),
                buildDestInfo(DestTypeCode.TYPE_ZERO));
        } else {
            data.setFirst(buildDestInfo(DestTypeCode.TYPE_ZERO));
        }
        // Going through setCache also stamps the refresh time, so this local change extends cache
        // validity by three minutes.
        setCache(data);
    }

    @Override
    protected VxPair fetchData(Void unused) {
        Logger2.debug(TAG, "getData start");
        // Passes the 5000 ms timeout to findById; a null result leaves the cached pair and the
        // refresh time unchanged, as setCache shows.
        return ServiceLookup.get().findById(TIMEOUT_MS);
    }

    /**
     * 目的地类型
     */
    public interface DestTypeCode {
        int TYPE_ZERO = 0;

        int TYPE_ONE = 1;

        int TYPE_TWO = 2;

        int TYPE_THREE = 3;

        int TYPE_FOUR = 4;

        int TYPE_SERVER_FIVE = 5;
    }

    /**
     * 获取默认推荐的目的地信息
     *
     * @return 目的地
     */
    public DestinationQuery getDefaultRecommendDestInfo() {
        // A non-empty city id is checked against the city table, and the city's country mcc
        // decides. If the id is empty or the city is unknown, the query's own mcc decides. A
        // MCC_CHINA match is replaced by the default with the same destType; otherwise the cached
        // query object itself is returned.
        final VxPair localBO = getCached();
        if (localBO == null) {
            Logger2.info(TAG, "getDefaultRecommendDestInfo no Cache");
            return new DestinationQuery();
        }
        if (localBO.getSecond() == null) {
            Logger2.info(TAG, "getDefaultRecommendDestInfo RecommendDestInfo is null.");
            return new DestinationQuery();
        }
        DestinationQuery recommendDestInfo = localBO.getSecond();
        if (!StringUtils3.isEmpty(recommendDestInfo.getCityId())) {
            CityEntity entity = CountryCityFacade.getInstance()
                .getCityDao().getCityById(recommendDestInfo.getCityId());
            if (entity != null) {
                Logger2.info(TAG, "getDefaultRecommendDestInfo getCountryMCC: " + entity.getCountryMcc());
                if (StringUtils3.equalsNullSafe(entity.getCountryMcc(), MCC_CHINA)) {
                    recommendDestInfo = buildDestInfo(recommendDestInfo.getDestType());
                }
                return recommendDestInfo;
            }
            Logger2.info(TAG, "getDefaultRecommendDestInfo cityEntity is null");
        }
        if (StringUtils3.equalsNullSafe(recommendDestInfo.getMcc(), MCC_CHINA)) {
            Logger2.info(TAG, "getDefaultRecommendDestInfo destInfo mcc is null or 460," +
                " return hk dest info");
            return buildDestInfo(recommendDestInfo.getDestType());
        }
        return localBO.getSecond();
    }

    /**
     * 获取默认推荐位置的目的地信息
     *
     * @return 目的地
     */
    public DestinationQuery getDefaultRecommendLocationDestInfo() {
        // Unlike getDefaultRecommendDestInfo, this applies no MCC_CHINA replacement.
        VxPair localBO = getCached();
        if (localBO == null) {
            Logger2.info(TAG, "getDefaultRecommendLocationDestInfo no Cache");
            return new DestinationQuery();
        }
        if (localBO.getSecond() == null) {
            Logger2.info(TAG, "getDefaultRecommendLocationDestInfo RecommendDestInfo is null.");
            return new DestinationQuery();
        }

        return localBO.getSecond();
    }

    /**
     * 从接口获取目的地入口
     */
    public AsyncTasks<VxPair> getDestInfo() {
        // A hit returns an already completed task holding the cached pair; otherwise an async
        // fetch is started.
        if (isCacheValid()) {
            Logger2.info(TAG, "cache is valid, use cache.");
            return AsyncTasks.completed(getCached());
        } else {
            Logger2.info(TAG, "cache is invalid, re deduct.");
            return getDestInfoWithoutCheck();
        }
    }

    /**
     * 从接口获取目的地入口，无缓存判断
     */
    public AsyncTasks<VxPair> getDestInfoWithoutCheck() {
        Logger2.debug(TAG, "getDestInfoWithoutCheck start ");
        return super.refreshAsync(null);
    }

    /**
     * 获取服务端的目的地信息
     *
     * @return DestInfo
     */
    public DestinationQuery getDestinationServerDestInfo() {
        UserChoiceCityCacheData userChoiceInfo = UserChoiceCityCache.getInstance().getChoice();
        // A valid user choice overrides the cache: an empty or MCC_CHINA mcc gives the TYPE_ZERO
        // default, and any other mcc gives a query built from the choice with type
        // TYPE_SERVER_FIVE.
        if (UserChoiceCityCache.getInstance().isChoiceValid(userChoiceInfo)) {
            if (StringUtils3.isEmpty(userChoiceInfo.getMcc()) ||
                StringUtils3.equalsNullSafe(userChoiceInfo.getMcc(), MCC_CHINA)) {
                Logger2.info(TAG, "use default destinfo");
                return buildDestInfo(DestTypeCode.TYPE_ZERO);
            }
            Logger2.info(TAG, "use choise destinfo");
            return new DestinationQuery()
                .setMcc(userChoiceInfo.getMcc())
                .setCityId(userChoiceInfo.getCityCode())
                .setDestType(DestTypeCode.TYPE_SERVER_FIVE);
        }
        VxPair localBO = getCached();
        if (localBO == null) {
            Logger2.info(TAG, "getDestinationServerDestInfo no Cache.");
            return new DestinationQuery();
        }
        DestinationQuery destInfo = localBO.getFirst();
        if (destInfo == null) {
            Logger2.info(TAG, "getDestinationServerDestInfo DestinationDestInfo is null.");
            return new DestinationQuery();
        }
        // Same city-then-mcc check as the recommend path, applied to the first element and keeping
        // its destType.
        if (!StringUtils3.isEmpty(destInfo.getCityId())) {
            CityEntity entity = CountryCityFacade.getInstance()
                .getCityDao().getCityById(destInfo.getCityId());
            if (entity != null) {
                Logger2.info(TAG, "getDestinationServerDestInfo mcc: " + entity.getCountryMcc()
                    + ", cityId: " + destInfo.getCityId());
                if (StringUtils3.equalsNullSafe(entity.getCountryMcc(), MCC_CHINA)) {
                    return buildDestInfo(destInfo.getDestType());
                }
                return destInfo;
            }
            Logger2.info(TAG, "getDestinationServerDestInfo cityEntity is null");
        }
        if (StringUtils3.equalsNullSafe(destInfo.getMcc(), MCC_CHINA)) {
            Logger2.info(TAG, "getDestinationServerDestInfo destInfo.getMcc is 460.");
            destInfo = buildDestInfo(destInfo.getDestType());
        }
        return destInfo;
    }

    /**
     * 需要时返回香港的目的地信息
     */
    public DestinationQuery needReturnHKDestInfo(int reDestType, String cityId, String mcc) {
        // Returns the default for reDestType when the city maps to MCC_CHINA, when mcc equals
        // MCC_CHINA, or when both are empty; null means the caller's values stand. Example: empty
        // cityId with mcc "999" gives null.
        if (!StringUtils3.isEmpty(cityId)) {
            CityEntity entity = CountryCityFacade.getInstance()
                .getCityDao().getCityById(cityId);
            // An unknown city, or one with another mcc, falls through to the mcc checks.
            if (entity != null && StringUtils3.equalsNullSafe(entity.getCountryMcc(), MCC_CHINA)) {
                Logger2.info(TAG, "needReturnHKDestInfo cityId: " + cityId);
                return buildDestInfo(reDestType);
            }
        }
        if (StringUtils3.equalsNullSafe(mcc, MCC_CHINA)) {
            Logger2.info(TAG, "needReturnHKDestInfo mcc,: " + mcc);
            return buildDestInfo(reDestType);
        }
        if (StringUtils3.isEmpty(mcc) && StringUtils3.isEmpty(cityId)) {
            Logger2.info(TAG, "needReturnHKDestInfo mcc and cityId is null");
            return buildDestInfo(reDestType);
        }
        return null;
    }


    @Override
    protected void setCache(VxPair data) {
        // A failed fetch keeps the previous pair and does not renew validity, so the next
        // getDestInfo fetches again.
        if (data == null) {
            Logger2.info(TAG, "Deduct is failed.");
            return;
        }
        super.setCache(data);
        Logger2.debug(TAG, "refresh.");
        if (Logger2.isDebugEnabled()) {
            DestinationQuery destinationQuery = data.getFirst();
            if (destinationQuery != null) {
                Logger2.debug(TAG, "refresh destination server DestInfo : " + destinationQuery.getMcc()
                    + "-" + destinationQuery.getCityId());
            }
            DestinationQuery recommendDestination = data.getSecond();
            if (recommendDestination != null) {
                Logger2.debug(TAG, "refresh default recommend DestInfo : " + recommendDestination.getMcc()
                    + "-" + recommendDestination.getCityId());
            }
        }
        Logger2.info(TAG, "refresh end");
        // The time is stamped only after a non-null pair has been stored.
        markRefreshed();
    }

    private void markRefreshed() {
        lastRefreshTime = SystemClock.elapsedRealtime();
    }
}
