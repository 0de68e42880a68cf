/*
 * Payment mode for the HWPAY type. It hands the order's pay parameters to the
 * MobileSecurePayHelper singleton and reports whether the helper started the payment.
 */
package com.huawei.hiskytone.logic.pay;

import android.app.Activity;
import android.os.Handler;

import com.android.huawei.pay.plugin.MobileSecurePayHelper;
import com.huawei.hiskytone.logic.pay.contants.PayType;
import com.huawei.hiskytone.logic.pay.payinfo.PayInfo;
import com.huawei.skytone.framework.ability.log.Logger;

public class HwPayMode implements IPayMode {
    private MobileSecurePayHelper payHelper;

    static {
        Logger.bindTag("HwPayMode","vsimpay");
    }

    public HwPayMode() {
        payHelper = MobileSecurePayHelper.getInstance();
    }

    @Override
    public PayType getPayType() {
        return PayType.HWPAY;
    }

    @Override
    public boolean pay(Activity activity, PayInfo payInfo, Handler handler, int flag) {
        Logger.logModule("vsimpay", "HwPayMode", "start huawei pay....");
        // The boolean only says whether startPay accepted the request; the handler and flag are
        // passed through unchanged for the helper to use.
        if (payHelper.startPay(activity, payInfo.getPayParams(), handler, flag)) {
            Logger.logModule("vsimpay", "HwPayMode", "start huawei pay success.");
            return true;
        }
        Logger.logModule("vsimpay", "HwPayMode", "start huawei pay failed.");
        return false;
    }


    /**
     * 获取该支付方式最小支持版本号
     * @return 最小版本号
     */
    @Override
    public int getMinVersion(Activity activity) {
        // Ignores the activity and reports 0 as the minimum version.
        return 0;
    }

}
