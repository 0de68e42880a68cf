/*
 * Fetches the present cards for one product id from the server as a Callable, so that it can be
 * submitted to an executor. call() goes through getPresentCardInfo2() to queryPresentCardInfo().
 * That method checks the pid, asks ServerInterface for the cards and maps the response into a
 * CommonResult: the code mirrors the server code, and the card list is set only on success. The
 * whole query is timed between markStart and logPeriod.
 */
package com.huawei.hiskytone.vsim.service.product;

import com.huawei.android.vsim.interfaces.ServerInterface;
import com.huawei.android.vsim.interfaces.message.GetPresentCardsRsp;
import com.huawei.android.vsim.model.CommonResult;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.log.setting.Level;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.support.data.model.PresentCard;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * 自定义异步任务，获取赠送卡信息
 *
 */
public class CallGetPresentCard implements Callable<CommonResult<List<PresentCard>>> {
    private static String TAG = "CallGetPresentCard";
    /**
     * Product id sent to the server; a null or empty value makes the query return null.
     */
    private String mPid;

    public CallGetPresentCard(String pid) {
        this.mPid = pid;
    }

    public CommonResult<List<PresentCard>> getPresentCardInfo2() throws Exception {
        CommonResult<List<PresentCard>> rsp = queryPresentCardInfo();
        return rsp;
    }

    @Override
    public CommonResult<List<PresentCard>> call() throws Exception {
        return getPresentCardInfo2();
    }

    private CommonResult<List<PresentCard>> queryPresentCardInfo() {
        CommonResult<List<PresentCard>> cr = null;
        Logger.markStart();

        try {
            if (StringUtils.isEmpty(mPid)) {
                Logger.error(TAG, "getPresentCardInfo fail, pid is empty");
                // Returns null, not a failure CommonResult, so callers must check for null before
                // reading the code.
                return null;
            }

            Logger.debug(TAG, "getPresentCardInfo() start ");

            cr = new CommonResult<List<PresentCard>>();
            // Defaults to code -1 with no data, which is what the caller gets when the server
            // returns no response.
            cr.setCode(-1);
            cr.setData(null);

            GetPresentCardsRsp rsp = ServerInterface.getInstance().getPresentCards(mPid);
            if (rsp == null) {
                return cr;
            }

            int code = rsp.getCode();
            // A nonzero server code is passed through unchanged and the data stays null; for
            // example, code 5 yields a CommonResult with code 5.
            if (code != 0) {
                cr.setCode(code);
                return cr;
            }

            cr.setData(rsp.getPresentCards());
            cr.setCode(0);
            Logger.info(TAG, "getPresentCardInfo success. ");
        } finally {
            // Runs on every exit path, including the early returns, and closes the timing started
            // by markStart.
            Logger.debug(TAG, "getPresentCardInfo() end");
            Logger.logPeriod(Level.INFO, TAG, "getPresentCardInfo");
        }
        return cr;
    }
}
