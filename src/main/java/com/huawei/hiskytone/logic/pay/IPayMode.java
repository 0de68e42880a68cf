package com.huawei.hiskytone.logic.pay;

import android.app.Activity;
import android.os.Handler;

import com.huawei.hiskytone.logic.pay.contants.PayType;
import com.huawei.hiskytone.logic.pay.payinfo.PayInfo;

/**
 * 支付机制接口
 *
 */
public interface IPayMode {

    /**
     * 获取当前支付机制类型
     */
    PayType getPayType();

    /**
     * 启动支付。\n
     * 一般将用户引导至支付页面，完成支付的操作 钱包\银行APP\银行网站\支付宝app\web.\n
     * 与getPayStatus组合使用获行支付的结果。或者使用回调拿到支付的结果。\n
     */
    boolean startPay(Activity activity, PayInfo payInfo, Handler payFinishHandler, int payFinishMsgWhat);

    /**
     * 检查该支付方式是否可用\n
     * 一般用于支付过程中与用户沟通，确认可选的支付方式
     */
    int getPayStatus(Activity activity);
}
