/*
 * Holds a code, a status and a description, filled from JSON through restore or directly through
 * the setters.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.framework.ability.log.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 核心服务查询的支付状态：结果码、支付状态与描述。
 */
public class PayStatusResponse {
    private static final String TAG = "PayStatusResponse";

    private int code;

    private int status;

    private String desc;

    /**
     * 从核心服务回调的get_pay_status_data中恢复。缺少某个键时记录日志并停止，之前的字段保留。
     *
     * @param obj get_pay_status_data
     */
    public void restore(JSONObject obj) {
        // A null object leaves all three fields untouched.
        if (obj == null) {
            Logger2.error(TAG, "json object is null");
            return;
        }
        // Keys are read in order: code, status, desc. Example: with only get_pay_status_code
        // present, code takes the new value, the exception skips status and desc, and the caller
        // is not told. getInt also accepts a numeric string such as "3".
        try {
            code = obj.getInt("get_pay_status_code");
            status = obj.getInt("get_pay_status_status");
            desc = obj.getString("get_pay_status_desc");
        } catch (JSONException e) {
            Logger2.error(TAG, "Restore PayStatusResponse failed! For the JSONException");
        }
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
