package com.huawei.oversea.pay.server.report;

import com.huawei.oversea.pay.logic.callback.IBizResultCallBack;
import com.huawei.oversea.pay.logic.report.IPayReport;
import com.huawei.oversea.pay.logic.report.PayReportParams;
import com.huawei.oversea.pay.server.HttpsBizThread;

/**
 * Runs a payment report off the calling thread: each call builds a new PayReportHttpsBiz and
 * starts a new HttpsBizThread, which reports the outcome through the given callback.
 */
public class PayReportImpl implements IPayReport {

    @Override
    public void reportPay(PayReportParams params, IBizResultCallBack callBack) {
        PayReportHttpsBiz biz = new PayReportHttpsBiz(params);
        new HttpsBizThread(biz, callBack).start();
    }

}
