/*
 * Response type for the batch event report. MiddlePlatformService passes it as the class to build
 * when sending an EventReportReq. The androidx Keep annotation tells code shrinkers to retain the
 * class.
 */
package com.huawei.hiskytone.http.middleplatform.message;

import androidx.annotation.Keep;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResEncodeException;
import com.huawei.hms.network.networkkit.api.SkytoneResponse;

import org.json.JSONObject;

/**
 * 中台事件上报响应
 */
@Keep
public class EventReportRsp extends SkytoneResponse {

    private static final String TAG = "EventReportRsp";

    @Override
    public JSONObject decode(String response)
            throws SkytoneResDecodeException {
        return null;
    }

    @Override
    public String encode() throws SkytoneResEncodeException {
        return null;
    }
}
