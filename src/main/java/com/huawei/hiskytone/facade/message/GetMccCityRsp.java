/*
 * Decodes a response that pairs an mcc with a city id. On code 0 it copies "mcc" and "cityID" into
 * fields and returns the parsed object; otherwise it returns null with both fields left null.
 */
package com.huawei.hiskytone.facade.message;


import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import org.json.JSONObject;

/**
 * 根据Mcc查询城市返回值
 *
 */
public class GetMccCityRsp extends VSimResponse {

    private String mcc; // 网络Mcc
    private String cityId; // 城市Id

    public String getCityId() {
        return cityId;
    }

    public String getMcc() {
        return mcc;
    }

    @Override
    public JSONObject decode(String content) throws SkytoneResDecodeException {
        JSONObject rspJson = super.decode(content);
        if (getCode() != 0) { // 非成功的状态
            return null;
        }
        mcc = rspJson.optString("mcc");
        // The JSON key is "cityID" with a capital ID. optString gives "" rather than null when the
        // key is absent.
        cityId = rspJson.optString("cityID");
        return rspJson;
    }
}
