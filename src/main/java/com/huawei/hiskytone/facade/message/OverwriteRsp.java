/*
 * Decodes a response holding a single integer, "overwrite", which is read only when the code is 0.
 * decode returns null, so callers use getOverwrite.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;

import org.json.JSONObject;

/**
 * 类OverwriteRsp.java的实现描述：解析 overwrite 字段的 http 响应.
 *
 */
public class OverwriteRsp extends VSimResponse {

    private int overwrite;

    /**
     * getOverwrite
     *
     * @return int
     */
    public int getOverwrite() {
        return overwrite;
    }

    @Override
    public JSONObject decode(String response) throws SkytoneResDecodeException {
        JSONObject json = super.decode(response);
        if (getCode() != 0) {
            return null;
        }
        // optInt gives 0 when the key is missing.
        overwrite = json.optInt("overwrite");
        return null;
    }
}
