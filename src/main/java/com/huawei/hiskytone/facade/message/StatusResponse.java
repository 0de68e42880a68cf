/*
 * Parses a status reply into a status number (the class defines four STATUS constants for it) and
 * a code kept in its own field. That field replaces the parent's through the getCode and setCode
 * overrides.
 */
package com.huawei.hiskytone.facade.message;


import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import org.json.JSONObject;

/**
 * 状态返回消息
 *
 */
public class StatusResponse extends VSimResponse {
    public static final int STATUS_INIT = 0;
    public static final int STATUS_PROCESSING = 1;
    public static final int STATUS_SUCCESS = 2;
    public static final int STATUS_FAILED = 3;
    private int status;
    private int code;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public JSONObject decode(String encodedResponse) throws SkytoneResDecodeException {
        JSONObject res = super.decode(encodedResponse);
        // getCode here is the override, so this checks this class's own code field, which is 0
        // until setCode stores something. On success the body's "code" then replaces it, and
        // optInt gives 0 for a missing key.
        if (this.getCode() != 0) {
            return null;
        }

        this.status = res.optInt("status");
        this.code = res.optInt("code");
        return res;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public void setCode(int code) {
        this.code = code;
    }
}
