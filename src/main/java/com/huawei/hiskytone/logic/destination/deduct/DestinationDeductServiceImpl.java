/*
 * Predicts a destination pair, made of a predicted entry and an alternative entry, from the
 * network MCC and the device position. The work runs on a background executor and is bounded by
 * the location timeout plus one second. It first locates the device, then reverse-geocodes the
 * position, then branches on whether the geocoder resolved it: the resolved branch predicts from a
 * region code, the other derives a city id through SiteKit and the city catalogue. Whenever a step
 * fails, returns nothing or exceeds the time limit, both entries fall back to an MCC-only
 * DestInfo. Every DestInfo here is built by getDeductResult, which yields null when both city id
 * and MCC are empty.
 */
package com.huawei.hiskytone.logic.destination.deduct;

import com.huawei.hiskytone.service.awareness.ContextAwarenessService;
import com.huawei.hiskytone.service.countrycity.CountryCityService;
import com.huawei.hiskytone.service.destination.deduct.DestinationDeductService;
import com.huawei.hiskytone.service.destination.locate.DestinationLocationService;
import com.huawei.hiskytone.service.destination.mcc.DestinationMccService;
import com.huawei.hiskytone.service.sitekit.SiteKitService;
import com.huawei.hive.anno.HiveService;
import com.huawei.hive.core.Hive;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.model.countrycity.City;
import com.huawei.skytone.model.destination.DestInfo;
import com.huawei.skytone.model.destination.DestinationLocation;
import com.huawei.skytone.model.destination.GeoCoderInfo;
import com.huawei.skytone.model.destination.MultipleDestInfo;

import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * 目的地预测实现类，调用情景感知服务，地址解析，定位，SiteKit以进行目的地预测工作
 *
 */
@HiveService
public class DestinationDeductServiceImpl implements DestinationDeductService
{
    private static final String TAG = "DestinationDeductService";
    /**
     * Extra wait added on top of the locate timeout, so the outer await covers locating plus
     * geocoding. For example, timeoutMillis 5000 gives an overall wait of 6000 ms.
     */
    private static final long DEDUCT_REDUNDANT = 1 * 1000L;

    @Override
    public MultipleDestInfo deduct(final long timeoutMillis)
    {
        // The MCC is read once on the calling thread. The callable and the timeout fallback below
        // both reuse this value.
        final String mcc = Hive.INST.route(DestinationMccService.class).getDestinationMcc();
        Promise.Result<MultipleDestInfo> result = Promise.submit(new Callable<MultipleDestInfo>()
        {
            @Override
            public MultipleDestInfo call() throws Exception
            {
                //定位
                DestinationLocationService locationService = Hive.INST.route(DestinationLocationService.class);
                // Blocks for up to timeoutMillis, and returns null on a missing permission, no
                // provider, or no fix.
                DestinationLocation routeLocation = locationService.locate(timeoutMillis);
                if (routeLocation == null)
                {
                    Logger.info(TAG, "Get location info failed!");
                    // Both entries share one DestInfo that carries only the MCC, with a null city
                    // id.
                    DestInfo destInfo = getDeductResult(null, mcc);
                    return new MultipleDestInfo(destInfo, destInfo);
                }

                //解析地理位置
                GeoCoderInfo geoCodeInfo = Hive.INST.route(DestinationLocationService.class).translateCoordinate(
                        routeLocation.getLatitude(), routeLocation.getLongitude());
                if (geoCodeInfo == null)
                {
                    Logger.info(TAG, "Get geo info from geocoder is null!");
                    DestInfo destInfo = getDeductResult(null, mcc);
                    return new MultipleDestInfo(destInfo, destInfo);
                }

                DestInfo preDestination;
                DestInfo altDestination;
                // With the DestinationLocator in this document, isResolved is true only when the
                // geocoder country code is "cn". In that case getCountryName holds the region code
                // extracted from the adcode.
                if (geoCodeInfo.isResolved())
                {
                    //在中国境内
                    preDestination = deductInCN(geoCodeInfo, mcc);
                    altDestination = getDeductResult(geoCodeInfo.getCountryName(), mcc);
                }
                else
                {
                    //在中国境外
                    preDestination = deductOutCN(routeLocation, mcc);
                    // Outside the resolved case the two entries are the same object.
                    altDestination = preDestination;
                }
                return new MultipleDestInfo(preDestination, altDestination);
            }
        }, GlobalExecutor.getInstance4()).await(timeoutMillis + DEDUCT_REDUNDANT);

        // Only code 0 counts as success. Any other code, including an await that runs out of time,
        // returns the MCC-only fallback.
        if (result.getCode() == 0)
        {
            return result.getResult();
        }
        DestInfo destInfo = getDeductResult(null, mcc);
        return new MultipleDestInfo(destInfo, destInfo);
    }

    /**
     * 判断当前位置城市是否是默认的位置，非默认位置则根据地址解析结果预测目的地；
     *
     * @param locationInfo 地址解析结果
     * @param mcc 网络运营商的MCC
     * @return 预测结果，默认位置时为空
     */
    private DestInfo deductInCN(GeoCoderInfo locationInfo, String mcc)
    {
        Logger.info(TAG, "deduct in CN");
        //判断当前位置，如非默认位置，则进行预测
        if (!Hive.INST.route(ContextAwarenessService.class).isCurLocationStatusDefault(locationInfo.getCityName()))
        {
            return getDeductResult(locationInfo.getCountryName(), mcc);
        }
        return null;
    }

    /**
     * 通过SiteKit获取城市名称并预测目的地
     *
     * @param location 定位结果
     * @param mcc 网络运营商的MCC
     * @return 预测结果
     */
    private DestInfo deductOutCN(DestinationLocation location, String mcc)
    {
        String currentCityName;
        Logger.info(TAG, "deduct out CN");
        SiteKitService siteKitService = Hive.INST.route(SiteKitService.class);
        currentCityName = siteKitService.getCityNameByCoordinate(
                location.getLatitude(), location.getLongitude());

        Logger.info(TAG, String.format(Locale.ENGLISH, "Get city name from SiteKit: %s", currentCityName));

        // An empty city name from SiteKit leaves only the MCC to predict from.
        if (StringUtils.isEmpty7(currentCityName))
        {
            return getDeductResult(null, mcc);
        }

        // The city is looked up by name within the main MCC derived from the network MCC. If no
        // city matches, the city id becomes null and the result carries only the MCC.
        City city = Hive.INST.route(CountryCityService.class).getCityByName(currentCityName,
                Hive.INST.route(CountryCityService.class).getMainMcc(mcc));

        return getDeductResult(city != null ? city.getCityId() : null, mcc);
    }

    /**
     * 根据cityId和mcc封装预测之后的结果,两者均为空时返回空
     *
     * @param cityId 城市id
     * @param mcc 网络运营商的MCC
     * @return 预测结果
     */
    private DestInfo getDeductResult(String cityId, String mcc)
    {
        Logger.info(TAG, String.format(Locale.ENGLISH, "Get destination mcc: %s and cityID: %s", mcc, cityId));
        // The result is null only when both values are empty. For example, a null cityId with a
        // non-empty MCC still gives a DestInfo whose city id is null.
        if (StringUtils.isEmpty7(cityId) && StringUtils.isEmpty7(mcc))
        {
            return null;
        }
        return new DestInfo().setMcc(mcc).setCityId(cityId);
    }
}
