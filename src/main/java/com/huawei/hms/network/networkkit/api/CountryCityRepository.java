package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.ui.destselect.DestSelectContentItem;
import com.huawei.hiskytone.model.bo.countrycity.DestSelectContentCityItem;
import com.huawei.hiskytone.model.bo.countrycity.DestTabInfo;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;

import java.util.List;

/**
 * 目的地仓库
 * <p>
 */
public interface CountryCityRepository{
    /**
     * 查询仓库
     *
     * @return 查询结果
     */
    static CountryCityRepository get() {
        // Returns whatever implementation ServiceLocator has registered for this interface; every
        // caller shares that lookup.
        return ServiceLocator.getService(CountryCityRepository.class);
    }

    /**
     * 查询当前国家
     *
     * @return 当前国家
     */
    String getCurrentCountry();

    /**
     * 查询国家列表
     *
     * @return 查询结果返回
     */
    List<DestSelectContentItem> getAllCountries();

    /**
     * 查询城市列表
     *
     * @return 查询结果返回
     */
    List<DestSelectContentItem> getAllCities();

    /**
     * 获取国家或者城市总列表
     *
     * @return 查询结果返回
     */
    List<DestSelectTabItem> getAllTags();

    /**
     * 获取国家或者城市总列表
     *
     * @return 查询结果返回
     */
    List<DestSelectTabItem> getAllTagsList();

    /**
     * 获取国家详情
     *
     * @param country 国家
     * @return 地区详情
     */
    CodeInfo getCountryDetail(DestSelectSearchItem country);

    /**
     * 获取城市详情
     *
     * @param city 城市
     * @return 地区详情
     */
    CodeInfo getCityInfo(DestSelectContentCityItem city);

    /**
     * 清除缓存
     */
    void clearData();

    /**
     * 获取国家或者城市总列表
     *
     * @return 异步查询任务
     */
    AsyncTasks<List<DestSelectContentItem>> getCountryListLiveData();

    /**
     * 获取国家对应的列表数据
     *
     * @param mcc mcc
     * @return 查询结果返回
     */
    List<DestSelectContentItem> getTagsByCountry(String mcc);

    /**
     * 获取国家对应的城市列表数据
     *
     * @param mcc mcc
     * @return 查询结果返回
     */
    List<DestSelectSearchItem> getCitiesByCountry(String mcc);

    /**
     * 获取UID对应的流向数据
     *
     * @param areaId 标签Id
     * @param uid 流向UID
     * @return 流向详情数据
     */
    DestTabInfo getDestTabInfo(String areaId, String uid);

}
