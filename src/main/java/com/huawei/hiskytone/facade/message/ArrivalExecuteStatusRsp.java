/*
 * Parses the server's reply to the arrival-execute status query. The base class decodes the JSON
 * and sets the result code. Only when that code is 0 is the nested "arrivalExecute" object turned
 * into an ArrivalExecuteStatus, which callers read through the getter after decode. decode itself
 * always returns null.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.model.http.skytone.response.ArrivalExecuteStatus;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通知策略下发响应对象
 *
 */
public class ArrivalExecuteStatusRsp extends VSimResponse {
    /**
     * Stays null until a decode with code 0 succeeds.
     */
    private ArrivalExecuteStatus arrivalExecuteStatus;

    public ArrivalExecuteStatus getArrivalExecuteStatus() {
        return arrivalExecuteStatus;
    }

    /**
     * value 解析 VSIM结果返回的json
     */
    @Override
    public JSONObject decode(String value) throws SkytoneResDecodeException {
        try {
            JSONObject result = super.decode(value);
            if (getCode() != 0) {
                return null;
            }

            // A missing "arrivalExecute" object throws and surfaces as SkytoneResDecodeException.
            this.arrivalExecuteStatus = ArrivalExecuteStatus.fromJson(result
                    .getJSONObject("arrivalExecute"));

            return null;
        } catch (JSONException e) {
            throw new SkytoneResDecodeException("catch JSONException when parse mArrivalExecuteStatus.");
        }
    }
}
