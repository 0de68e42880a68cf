package com.huawei.hms.network.networkkit.api;

import android.os.Bundle;

import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.facade.message.OverwriteRsp;
import com.huawei.hiskytone.facade.message.VSimResponse;
import com.huawei.hiskytone.model.bo.pay.PayOrder;
import com.huawei.oversea.pay.system.context.PayContext;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;

import java.util.List;
import java.util.concurrent.Future;

/**
 * SkytoneApi
 *
 */
public interface SkytoneApi {

    /**
     * 获取对象
     *
     * @return 对像
     */
    static SkytoneApi get() {
        // A new lookup is made on every call, and the result depends on what ServiceLocator has
        // registered.
        return ServiceLocator.getService(SkytoneApi.class);
    }

    /**
     * 获取可用次数
     *
     * @param welinkId welinkId
     * @param listenFlag listenFlag
     * @param orderStatus orderStatus
     * @param vsimColorCalltype vsimColorCalltype
     * @param changed changed
     * @return  获取可用次数
     */
    AsyncTasks<Integer> queryCount(String welinkId,
        int listenFlag,
        boolean orderStatus,
        int vsimColorCalltype, boolean changed);

    /**
     * 合成融合支付页面的参数
     *
     * @param productId productId
     * @param payContext payContext
     * @return Bundle
     */
    Bundle buildPayBundle(int productId, PayContext payContext);

    /**
     * fetchVSimResponse
     *
     * @param usrAccountId usrAccountId
     * @param accntCartType accntCartType
     * @param welinkId welinkId
     * @param gis gis
     * @param listenFlag listenFlag
     * @param callback callback
     * @param vsimColorCalltype vsimColorCalltype
     * @return VSimResponse
     */
    Future<VSimResponse> fetchVSimResponse(String usrAccountId,
                                           int accntCartType,
                                           String welinkId,
                                           boolean gis,
                                           int listenFlag,
                                           Callback2<VSimResponse> callback,
                                           long vsimColorCalltype);

    /**
     * 返回满足条件的所有的useInfo，用于重叠提醒
     *
     * @param outputMask cartTypeParam值
     * @param welinkId   卡片
     * @param country    国家
     * @param cnkey      cnkey
     * @param isWifi     isWifi
     * @return OverwriteRsp
     */
    AsyncTasks<OverwriteRsp> fetchOverwrite(int outputMask, String welinkId, int country, String cnkey, boolean isWifi);

    /**
     * Update coverage in config file.
     *
     * @param countryId ISO country id
     * @param coverages valid coverage list
     */
    void updateCoverage(String countryId, List<Coverage> coverages);

    /**
     * Query PAY order using product information.
     *
     * @param productInfo product information
     * @param callback callback
     * @param type type
     * @return pay order result
     */
    Future<CommonResult<PayOrder>> queryPayOrder(ProductInfo productInfo, Callback2<CommonResult<PayOrder>> callback,
        long type);

}
