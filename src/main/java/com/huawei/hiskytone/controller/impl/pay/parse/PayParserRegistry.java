/*
 * Holds one PayProvider per pay type id and uses it to build the PayInfo for an order. The
 * singleton's constructor registers providers in a SparseArray keyed by getPayType().getTypeId().
 * parsePayInfo picks a provider by the order's value and falls back to NullPayInfoParser when none
 * matches. It then adds order data, a currency token, region-specific fields and, when the switch
 * allows it, the cached HwAccount uid.
 */
package com.huawei.hiskytone.controller.impl.pay.parse;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.constants.PayType;
import com.huawei.hiskytone.constants.ProductType;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.model.bo.pay.PayInfo;
import com.huawei.hiskytone.model.bo.pay.PayOrder;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.ServiceParams;
import com.huawei.hiskytone.repositories.cache.ServiceParamsCache;
import com.huawei.hive.core.Hive;
import com.huawei.hms.network.networkkit.api.AccountService2;
import com.huawei.hms.network.networkkit.api.AliWeixinPayInfoParser;
import com.huawei.hms.network.networkkit.api.HuaweiUnionPayInfoParser;
import com.huawei.hms.network.networkkit.api.NullPayInfoParser;
import com.huawei.hms.network.networkkit.api.PayProvider;
import com.huawei.skytone.hms.HmsService;
import com.huawei.skytone.hms.hwid.model.HwAccount;

import java.util.Optional;

/**
 * 支付信息解析器列表
 *
 */
public final class PayParserRegistry {

    private static final PayParserRegistry INSTANCE = new PayParserRegistry();

    /**
     * Keyed by pay type id; put replaces an entry with the same id, so a later registration of the
     * same type wins.
     */
    private final SparseArray<PayProvider> parsers;

    private PayParserRegistry() {
        parsers = new SparseArray<>();
        registerParser(new HwPayInfoParser(PayType.HWPAY));
        registerParser(new AliWeixinPayInfoParser(PayType.ALIPAY));
        registerParser(new AliWeixinPayInfoParser(PayType.WEICHATPAY));
        registerParser(new HwPayInfoParser(PayType.VISAPAY));
        registerParser(new HwPayInfoParser(PayType.ENTERPRISEPAY));
        registerParser(new HwPayInfoParser(PayType.FREEPAY));
        registerParser(new HuaweiUnionPayInfoParser());
    }

    private void registerParser(PayProvider provider) {
        parsers.put(provider.getPayType().getTypeId(), provider);
    }

    public static PayParserRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Stores the product currency in the pay-token slot. In the Southeast Asia path this runs
     * after the id-4 USD assignment, so it replaces USD whenever the order has a response product.
     */
    private static void applyFee(PayInfo payInfo, Product2 product) {
        payInfo.setPayToken(product.getCurrency());
    }

    /**
     * 解析支付信息
     *
     * @param payOrder 订单
     * @param productType 套餐类型
     * @return 支付信息
     */
    public PayInfo parsePayInfo(@NonNull PayOrder payOrder, ProductType productType) {
        // The lookup key is whatever getAmount() returns, compared against the type ids registered
        // in the constructor.
        int payType = payOrder.getAmount();
        // The default parser is built on every call, even when a registered parser is found.
        PayInfo payInfo = parsers.get(payType, new NullPayInfoParser())
            .createPayInfoFromBean(payOrder, productType);
        payInfo.setOrderInfo(payOrder);
        payInfo.setProductType(productType);

        if (payType == 4) {
            payInfo.setPayToken("USD");
        }

        boolean isSeaVersion = VSimContext.getInstance().isSoutheastAsia();
        if (isSeaVersion) {
            Optional.ofNullable(payOrder.getResponse()).ifPresent(product ->
                    applyFee(payInfo, product));

            payInfo.setNonce(AccountService2.get().getCountryCode());
        }

        // 华为账号开关打开且支持需要传递华为账号uid
        ServiceParams svc = ServiceParamsCache.getInstance().getServiceParams();
        // The uid is attached only when service params are cached, the switch equals 1 and the
        // info reports order enabled; without a cached account the timestamp is left untouched.
        boolean isHwAccountPaySup = svc != null && svc.getPushHuaweiIdSwitch() == 1;
        if (isHwAccountPaySup && payInfo.isOrderEnabled()) {
            HwAccount hwAccount = Hive.INST.route(HmsService.class).getHwAccountFromCache();
            if (hwAccount != null) {
                payInfo.setTimestamp(hwAccount.getUid());
            }
        }
        return payInfo;
    }

}
