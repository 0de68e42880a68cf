package com.huawei.hiskytone.http.middleplatform.message;

import androidx.annotation.Keep;

import com.huawei.hms.network.networkkit.api.NetworkKitException5;
import com.huawei.hms.network.networkkit.api.NetworkRequestException;
import com.huawei.hms.network.networkkit.api.NotImplementedException;
import com.huawei.hms.network.networkkit.api.SkytoneResponse;

import org.json.JSONObject;

/**
 * 中台事件上报响应
 */
@Keep
public class EventReportRsp extends SkytoneResponse {

    /**
     * Response bodies are not parsed here: decode yields null and encode produces no body.
     */
    private static final String TAG = "EventReportRsp";

    @Override
    public JSONObject decode(String response)
            throws NetworkKitException5, NotImplementedException {
        return null;
    }

    @Override
    public String encode() throws NetworkRequestException {
        return null;
    }
}
