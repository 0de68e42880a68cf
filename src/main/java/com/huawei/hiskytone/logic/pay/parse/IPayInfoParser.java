package com.huawei.hiskytone.logic.pay.parse;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.model.OrderInfo;
import com.huawei.hiskytone.contants.ProductType;
import com.huawei.hiskytone.logic.pay.contants.PayType;
import com.huawei.hiskytone.logic.pay.payinfo.PayInfo;

/**
 * 支付信息解析接口
 *
 */
public interface IPayInfoParser {

    /**
     * 获取支付信息对应的支付类型
     * 
     * @return 支付类型
     */
    PayType getPayType();

    /**
     * 将创建订单返回的支付参数转换为历史支付参数对象
     * 
     * @param orderInfo 创建订单返回的数据
     * @param productType 商品类型
     * @return 历史支付参数对象
     */
    PayInfo parsePayInfo(@NonNull final OrderInfo orderInfo, @NonNull ProductType productType);
}
