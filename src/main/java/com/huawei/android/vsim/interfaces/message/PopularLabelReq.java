/*
 * Builds the popular-label request under the command getpopularlables, carrying an optional
 * hardware version. encode puts the version under the key hver only when it is non-empty, then
 * hands the JSON text to encodeParam from VSimRequest.
 */
package com.huawei.android.vsim.interfaces.message;

import android.text.TextUtils;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResEncodeException;
import com.huawei.skytone.model.request.VSimRequestType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 热门标签请求
 *
 */
@VSimRequestType(reqType = 1)
public class PopularLabelReq extends VSimRequest {
    private String hardwareVersion;

    public PopularLabelReq(String hardwareVersion) {
        super("getpopularlables");
        this.hardwareVersion = hardwareVersion;
    }

    @Override
    public String encode() throws SkytoneResEncodeException, SkytoneReqEncodeException, SkytoneNetworkException,
            SkytoneBadWifiException {
        JSONObject object = new JSONObject();
        // With a null or empty version, the body is just {}, and the request is still encoded
        // without hver.
        if (!TextUtils.isEmpty(this.hardwareVersion)) {
            try {
                object.put("hver", this.hardwareVersion);
            } catch (JSONException e) {
                // A JSONException from put is turned into SkytoneReqEncodeException, so callers
                // see a single encode error type.
                throw new SkytoneReqEncodeException("catch JSONException when TagsReq encode.");
            }
        }

        return super.encodeParam(object.toString());
    }
}
