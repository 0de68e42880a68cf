package com.huawei.hiskytone.service.countrycity;

import com.huawei.hive.service.IBaseHiveService;
import com.huawei.skytone.model.countrycity.City;

/**
 * 国家城市数据服务；调用方经 Hive.INST.route 取得实现。
 */
public interface CountryCityService extends IBaseHiveService {
    /**
     * 获取国家的主MCC
     *
     * @param mcc MCC
     * @return 主MCC
     */
    String getMainMcc(String mcc);

    /**
     * 按城市名获取城市
     *
     * @param siteCityName 城市名
     * @param mcc MCC
     * @return 城市，不存在时为null
     */
    City getCityByName(String siteCityName, String mcc);

    /**
     * 更新国家城市数据
     */
    void updateData();

    /**
     * 获取预置数据版本号
     *
     * @return 版本号
     */
    String getPresetDataHver();

    /**
     * 获取国家或城市名
     *
     * @param mcc MCC
     * @param cityId 城市ID
     * @param isChinese 是否中文
     * @return 名称
     */
    String getCountryOrCityName(String mcc, String cityId, boolean isChinese);
}
