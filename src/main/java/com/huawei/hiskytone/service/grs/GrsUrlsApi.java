package com.huawei.hiskytone.service.grs;

import com.huawei.hms.network.networkkit.api.ResultCallback10;

/**
 * grs url 获取接口: GrsUrlsApiChinaImpl 由 grs 取得各地址, GrsUrlsApiOverseaImpl 只提供其中一部分
 *
 */
public interface GrsUrlsApi {
    /**
     * 获取卡券服务域名
     *
     * @return 卡券服务域名
     */
    String getCardCouponUrl();

    /**
     * 获取HiVision域名
     *
     * @param callback 回调可以获取到最终的HiVision域名
     * @return 是否可以通过Grs获取到对应的地址
     */
    boolean getHiVisionUrl(ResultCallback10<String> callback);

    /**
     * 获取快速查看收集数据地址
     *
     * @param callback 回调可以获取到最终的地址
     */
    void getFastViewCollectUrl(ResultCallback10<String> callback);

    /**
     * 获取新版协议地址
     *
     * @return 新版协议地址
     */
    String getNewProtocolUrl();

    /**
     * 获取快速查看下载地址
     *
     * @param callback 回调可以获取到最终的地址
     */
    void getFastViewUrl(ResultCallback10<String> callback);

    /**
     * 获取最新版本信息的url
     *
     * @return 版本信息的url
     */
    String getMirrorUrlOne();

    /**
     * 获取批量事件上报地址
     *
     * @return 批量事件上报地址
     */
    String getBatchEventReportUrl();

    /**
     * 获取账号JS SDK请求地址
     *
     * @return 账号JS SDK请求地址
     */
    String getAccountJsSdkUrl();

    /**
     * 通过协议服务获取key对应的url
     *
     * @param key grs key
     * @return url
     */
    String getAgreementServiceUrl(String key);

    /**
     * 根据key选取对应的TMS地址
     *
     * @param key tmsServer 或 tmsCommonApi
     * @return url, 其他key为空串
     */
    String resolveUrl(String key);

    /**
     * 获取TMS服务器地址
     *
     * @return TMS服务器地址
     */
    String getTmsServerUrl();

    /**
     * 获取逆地理编码服务地址
     *
     * @return 逆地理编码服务地址
     */
    String getSiteKitUrl();

    /**
     * 获取官网地址
     *
     * @return 官网地址
     */
    String getOfficialSiteUrl();

    /**
     * 获取中台上报域名
     *
     * @return 中台上报域名
     */
    String getMiddlePlatformReportUrl();

    /**
     * 根据grs.data中的key，解析获取到url地址的字符串
     *
     * @param key grs key
     * @return url
     */
    String getGrsUrl(String key);

    /**
     * 获取BI域名地址
     *
     * @param callback 回调可以获取到最终的地址
     * @return 是否可以通过Grs获取到对应的地址
     */
    boolean getHiAnalyticsUrl(ResultCallback10<String> callback);

    /**
     * 获取法律协议地址
     *
     * @return 法律协议地址
     */
    String getLegalUrl();

    /**
     * 获取覆盖性查询url
     *
     * @param callback 回调可以获取到最终的地址
     * @param isLt30 是否使用镜像覆盖性查询地址
     */
    void getServerCoverageUrl(ResultCallback10<String> callback, boolean isLt30);

    /**
     * 获取支付服务器地址
     *
     * @return 支付服务器地址
     */
    String getPayServerUrl();
}
