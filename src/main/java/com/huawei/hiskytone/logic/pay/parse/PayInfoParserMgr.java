/*
 * Singleton that sends each order to the parser registered for its pay type id and finishes the
 * info that parser returns. Parsers are keyed by PayType typeId, and the id is read from the
 * order's status field. An unknown id falls back to a new NullPayInfoParser. After parsing, the
 * order and product type are attached to the info, and Visa orders get "USD" as their sign.
 */
package com.huawei.hiskytone.logic.pay.parse;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.model.OrderInfo;
import com.huawei.hiskytone.contants.ProductType;
import com.huawei.hiskytone.logic.pay.contants.PayType;
import com.huawei.hiskytone.logic.pay.payinfo.PayInfo;

/**
 * 支付数据解析器管理器
 *
 */
public final class PayInfoParserMgr {
    private static final PayInfoParserMgr instance = new PayInfoParserMgr();
    /**
     * Filled only by the constructor. A second registration under the same id would replace the
     * first.
     */
    private SparseArray<IPayInfoParser> parsers = new SparseArray<>();

    private PayInfoParserMgr() {
        registerParser(new HwPayInfoParser(PayType.HWPAY));
        registerParser(new AliWeixinPayInfoParser(PayType.ALIPAY));
        registerParser(new AliWeixinPayInfoParser(PayType.WEICHATPAY));
        registerParser(new HwPayInfoParser(PayType.VISAPAY));
        registerParser(new HwPayInfoParser(PayType.ENTERPRISEPAY));
        registerParser(new HwPayInfoParser(PayType.FREEPAY));
    }

    public static PayInfoParserMgr getInstance() {
        return instance;
    }

    private void registerParser(IPayInfoParser parser) {
        parsers.put(parser.getPayType().getTypeId(), parser);
    }

    public PayInfo parsePayInfo(@NonNull final OrderInfo orderInfo, ProductType productType) {
        int payTypeId = orderInfo.getStatus();
        // The fallback is built on every call, even when a registered parser is found. For
        // example, status 4 selects the VISAPAY HwPayInfoParser, and status 7 selects the
        // fallback.
        IPayInfoParser parser = parsers.get(payTypeId, new NullPayInfoParser());
        PayInfo payInfo = parser.parsePayInfo(orderInfo, productType);
        payInfo.setOrderInfo(orderInfo);
        payInfo.setProductType(productType);
        // Id 4 is parsed exactly like HWPAY, so this sign is the only difference between the two
        // results.
        if (payTypeId == PayType.VISAPAY.getTypeId()) {
            // 后台返回支付方式为VISA时，此处用USD标识区别支付方式
            payInfo.setSign("USD");
        }
        return payInfo;
    }

}
