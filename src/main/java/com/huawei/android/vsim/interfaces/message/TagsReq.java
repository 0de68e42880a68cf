/*
 * Builds the tag query request. The constructor fixes the "gettags" command and stores the tag
 * version, and encode wraps a JSON object holding that version into the request body through the
 * parent's encodeParam.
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
 * 标签查询请求
 */
@VSimRequestType(reqType = 3)
public class TagsReq extends VSimRequest {
    /**
     * Tag version held locally; null or empty means no version is sent.
     */
    private String version;

    /**
     * 构造函数
     *
     * @param version 标签版本
     */
    public TagsReq(String version) {
        super("gettags");
        this.version = version;
    }

    @Override
    public String encode()
            throws SkytoneResEncodeException, SkytoneReqEncodeException, SkytoneNetworkException,
            SkytoneBadWifiException {
        JSONObject param = new JSONObject();
        // With a null or empty version the object stays empty, so "{}" is passed on; for example,
        // version "" gives "{}".
        if (!TextUtils.isEmpty(version)) {
            try {
                param.put("hver", version);
            } catch (JSONException e) {
                throw new SkytoneReqEncodeException("catch JSONException when TagsReq encode.");
            }
        }
        return super.encodeParam(param.toString());
    }
}
