/*
 * Works out which destination to use for a location id, as a city id, an mcc and a numeric
 * destination type. findById reads the current mcc and the cached user-chosen city, runs
 * resolveDeduct on GlobalExecutor and waits for it with a timeout. resolveDeduct prefers a valid
 * user choice (type 5); otherwise it looks up the location and takes either the domestic or the
 * foreign path. All queries are built by buildResult, which returns null when both the city id and
 * the mcc are empty.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.bo.destination.DestinationItem;
import com.huawei.hiskytone.model.http.skytone.response.CityInfo;
import com.huawei.hiskytone.repositories.cache.UserChoiceCityCache;
import com.huawei.hiskytone.repositories.cache.UserChoiceCityCacheData;
import com.huawei.hiskytone.service.annotation.Flavors;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.Locale;

@Flavors({@HiSkyToneFlavor(region = Region.CHINA),
    @HiSkyToneFlavor(region = Region.CHINA, supportVSim = false)})
@HubService(group = ServiceLookup.class, isSingleton = true)
public class DestinationDeductService implements ServiceLookup {
    private static final String TAG = "DestinationDeductService";

    /**
     * 等待时长额外增加1s
     */
    private static final long TIMEOUT_OFFSET_MS = 1000L;

    /**
     * 国内
     */
    private DestinationQuery deductInChina(DestinationItem item, String mcc){
        // The city id it returns is the item's title, except in the type 3 branch, which uses the
        // cached city code and mcc instead. Example: a choice made 25 hours ago gives type 3,
        // while one made 2 hours ago gives type 4 with the item title.
        Logger2.info(TAG, "deduct in CN");
        if(FeatureSwitchService.get().isFeatureEnabled(item.getSubtitle())){
            // 开启代豆开关
            UserChoiceCityCacheData userChoiceCityCacheData = UserChoiceCityCache.getInstance().getChoice();
            //用户强选逻辑修改后超过24小时用用户强选，未超过24小时用定位、代豆查询
            if (userChoiceCityCacheData != null && (System.currentTimeMillis() - userChoiceCityCacheData.getTime() >= 86400000L)) {
                return buildResult(userChoiceCityCacheData.getCityCode(), userChoiceCityCacheData.getMcc(), 3);
            } else {
                return buildResult(item.getTitle(), mcc, 4);
            }
        } else{
            // 未开启代豆开关
            return buildResult(item.getTitle(), mcc, 1);
        }
    }

    /**
     * 国外
     */
    private DestinationQuery deductOutChina(Destination destination, String mcc){
        Logger2.info(TAG, "deduct out CN");
        // The coordinates are turned into a name string. An empty name gives type 1 with no city
        // id; otherwise the name and the cached value for the mcc are sent to SkytoneHttpService.
        // Every query from this path has type 1, and a null CityInfo leaves the city id null.
        String name = LatLngFormatter.get().formatLatLng(destination.getLatitude(), destination.getLongitude());
        Logger2.info(TAG, String.format(Locale.ENGLISH, "Get city name from SiteKit: %s", name));
        if(StringUtils3.isEmpty(name)){
            return buildResult(null, mcc, 1);
        } else{
            CityInfo cityInfo = SkytoneHttpService.get()
                    .query(name, SkytoneHttpService.get().getCachedValue(mcc));
            return buildResult(cityInfo != null ? cityInfo.getCityId() : null, mcc, 1);
        }
    }

    private DestinationQuery buildResult(String cityId, String mcc, int destType){
        Logger2.info(TAG, String.format(Locale.ENGLISH, "Get destination mcc: %s and cityID: %s", mcc, cityId));
        // Returns null only when both inputs are empty, e.g. buildResult(null, "", 0). Callers can
        // therefore place null into a VxPair slot.
        return StringUtils3.isEmpty(cityId) && StringUtils3.isEmpty(mcc) ?
                null : new DestinationQuery()
                .setMcc(mcc)
                .setCityId(cityId)
                .setDestType(destType);
    }

    /**
     * 定位代豆
     */
    private VxPair resolveDeduct(long id, String mcc, UserChoiceCityCacheData data) throws Exception{
        // Both lookup-failure branches below build the same shape. The second slot holds the
        // type-0 query with only the mcc. The first slot holds either the valid user choice as
        // type 5 or that same type-0 query.
        Destination destination = DestinationService.get().getDestinationById(id);
        if(destination == null){
            Logger2.info(TAG, "Get location info failed!");
            DestinationQuery destinationQuery = buildResult(null, mcc, 0);
            if(UserChoiceCityCache.getInstance().isChoiceValid(data)){
                DestinationQuery destinationQueryChoice = buildResult(data.getCityCode(), data.getMcc(), 5);
                return new VxPair(destinationQueryChoice, destinationQuery);
            } else{
                return new VxPair(destinationQuery, destinationQuery);
            }
        }
        DestinationItem item = DestinationService.get().getDestinationByLocation(destination.getLatitude(), destination.getLongitude());
        if(item == null){
            Logger2.info(TAG, "Get geo info from geocoder is null!");
            DestinationQuery destinationQuery = buildResult(null, mcc, 0);
            if(UserChoiceCityCache.getInstance().isChoiceValid(data)){
                DestinationQuery destinationQueryChoice = buildResult(data.getCityCode(), data.getMcc(), 5);
                return new VxPair(destinationQueryChoice, destinationQuery);
            } else{
                return new VxPair(destinationQuery, destinationQuery);
            }
        } else{
            // 用户主动选择城市
            if(UserChoiceCityCache.getInstance().isChoiceValid(data)){
                Logger2.info(TAG, "user choise");
                DestinationQuery first = buildResult(data.getCityCode(), data.getMcc(), 5);
                DestinationQuery second = buildResult(item.getTitle(), mcc, 0);
                return new VxPair(first, second);
            } else{
                DestinationQuery first;
                DestinationQuery second;
                // A location inside China routes to the domestic path; the foreign path reuses one query
                // for both slots.
                if(item.isEnabled()){
                    first = deductInChina(item, mcc);
                    second = buildResult(item.getTitle(), mcc, 0);
                } else{
                    first = deductOutChina(destination, mcc);
                    // On the foreign path both slots refer to the same query object.
                    second = first;
                }
                return new VxPair(first, second);
            }
        }
    }

    @Override
    public VxPair findById(long id) {
        final String mcc = StringProvider.get().getName();
        Logger2.info(TAG, "deduct mcc: " + mcc);
        UserChoiceCityCacheData data = UserChoiceCityCache.getInstance().getChoice();
        // The mcc and the cached choice are read on the calling thread before the task is
        // submitted. deductInChina still reads the choice cache again on its own.
        AsyncTasks.TaskResult<VxPair> task = AsyncTasks.supplyAsync(() -> resolveDeduct(id, mcc, data), GlobalExecutor.getInstance())
                .awaitWithTimeout(id + TIMEOUT_OFFSET_MS);
        // Code 0 is taken as success. Any other code gives a type-0 query with only the mcc in
        // both slots, or null in both if the mcc is empty.
        if(task.getCode() == 0){
            return task.getResult();
        } else{
            DestinationQuery query = buildResult(null, mcc, 0);
            return new VxPair(query, query);
        }
    }
}
