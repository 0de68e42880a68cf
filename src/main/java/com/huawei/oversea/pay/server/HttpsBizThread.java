/*
 * Runs one BaseBiz.execute call on its own thread and turns the outcome into one callback. Success
 * passes the result text; a failure logs a code chosen by exception type and then reports it.
 */
package com.huawei.oversea.pay.server;

import com.huawei.hiskytone.base.common.http.exception.SkytoneException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneServerException;
import com.huawei.oversea.pay.log.LogUtil;
import com.huawei.oversea.pay.logic.callback.IBizResultCallBack;
import com.huawei.oversea.pay.server.http.BaseBiz;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

/**
 * <p>
 * 在独立线程中执行一次网络业务，并把结果交给回调
 * </p>
 * 失败码：超时 "408"，服务器异常 "409"，网络异常 "410"，其他 "-1"。
 */
public class HttpsBizThread extends Thread {
    private static final String TAG = "HttpsBizThread";

    private final BaseBiz biz;

    private final IBizResultCallBack callBack;

    public HttpsBizThread(BaseBiz biz, IBizResultCallBack callBack) {
        this.biz = biz;
        this.callBack = callBack;
    }

    @Override
    public void run() {
        String code;
        try {
            String result = biz.execute();
            if (result != null) {
                // Callbacks run on this worker thread, and a null callBack drops the result
                // without notice.
                if (callBack != null) {
                    callBack.onSuccess(result);
                }
                return;
            }
            // A null result also counts as failure and is reported as "-1", the same code as a
            // JSONException.
            code = "-1";
        } catch (TimeoutException e) {
            code = "408";
        } catch (SkytoneServerException e) {
            code = "409";
        } catch (IOException | SkytoneException e) {
            code = "410";
        } catch (JSONException e) {
            code = "-1";
        }
        LogUtil.logMessage(TAG, "biz failed, code: " + code);
        if (callBack != null) {
            callBack.onFailure(code);
        }
    }
}
