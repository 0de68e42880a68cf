/*
 * Parses the pact list reply. After the base decode sets the code, a code of 0 turns the
 * "pactList" string into PactInfo objects through JsonUtils. Unlike the other replies here, decode
 * returns the parsed JSON on success and null on any other code.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hms.network.networkkit.api.PactInfo;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * 协议列表查询的响应体
 *
 */
public class PactListRsp extends VSimResponse {
    private List<PactInfo> pactList;

    public List<PactInfo> getPactList() {
        return pactList;
    }

    public void setPactList(List<PactInfo> pactList) {
        this.pactList = pactList;
    }

    /**
     * value 解析
     */
    @Override
    public JSONObject decode(String value) throws SkytoneResDecodeException {
        JSONObject j = super.decode(value);
        if (getCode() != 0) {
            return null;
        }

        // A missing key gives an empty string here rather than an exception.
        String pactListStr = j.optString("pactList");
        pactList = JsonUtils.parseList(pactListStr, PactInfo.class);
        return j;
    }
}
