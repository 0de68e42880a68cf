/*
 * Response to the batch event report. Decoding defers entirely to the base response parsing, and
 * the message has no encoded form of its own.
 */
package com.huawei.android.vsim.interfaces.message;

import androidx.annotation.Keep;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResEncodeException;

import org.json.JSONObject;

/**
 * 事件上报接口
 *
 */
@Keep
public class EventReportRsp extends VSimResponse {
    private static final String TAG = "EventReportRsp";

    @Override
    public JSONObject decode(String result) throws SkytoneResDecodeException {
        return super.decode(result);
    }

    @Override
    public String encode() throws SkytoneResEncodeException {
        // Returns null because this response is only decoded, never sent.
        return null;
    }
}
