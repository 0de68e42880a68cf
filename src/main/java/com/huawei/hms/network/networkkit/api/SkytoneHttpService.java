package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.http.skytone.response.CityInfo;

/**
 * 实例提供基础能力
 *
 */
public interface SkytoneHttpService {
    /**
     * 获取城市服务接口
     *
     * @return {@link SkytoneHttpService}
     */
    static SkytoneHttpService get() {
        // Looks up the implementation through ServiceLocator on every call.
        return ServiceLocator.getService(SkytoneHttpService.class);
    }

    /**
     * 查询城市信息.
     *
     * @param lat 纬度
     * @param lon 经度
     * @return 城市信息
     */
    CityInfo query(String lat, String lon);

    /**
     * 获取缓存
     *
     * @param path API地址
     * @return 缓存
     */
    String getCachedValue(String path);

    /**
     * 获取签名值
     *
     * @param path        API地址
     * @param isNeedToken 是否需要用户Token
     * @param useCache    是否需要缓存
     * @return 签名值
     */
    String getSignedValue(String path, String isNeedToken, boolean useCache);

    /**
     * 通用抓取并签名
     *
     * @param urlMsg 数据来源API地址
     * @return 抓取到的城市信息
     */
    CityInfo fetch(String urlMsg);

    /**
     * 刷新Token
     */
    void refresh();

    /**
     * 获取Token信息
     *
     * @return Token信息
     */
    String getToken();
}
