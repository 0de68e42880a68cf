/*
 * Builds the paged third-party order query under "query3rdorders". The constructor takes the query
 * type, page and page size and turns on the VSIM bypass and UAT flags. encode writes those three
 * integers into a JSON object, logs it at debug level and hands it to encodeParam.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResEncodeException;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.model.request.VSimRequestType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ThirdOrderQueryReq
 */
@VSimRequestType(reqType = 1)
public class ThirdOrderQueryReq extends VSimRequest {
    private int queryType;

    private int page;

    /**
     * The 25 is always overwritten, because the only constructor assigns size from its argument.
     */
    private int size = 25;

    /**
     * 构造函数
     *
     * @param type 查询类型
     * @param page 第几页
     * @param size 每一页的大小
     */
    public ThirdOrderQueryReq(int type, int page, int size) {
        super("query3rdorders");
        // All three flag calls run in the constructor, so each request is configured before
        // encode.
        enableVsimBypass();
        setUatRequired(true);
        enableUatMandatory();
        queryType = type;
        this.page = page;
        this.size = size;
    }

    @Override
    protected boolean isUatMandatory() {
        return true;
    }

    @Override
    public String encode()
        throws SkytoneResEncodeException, SkytoneReqEncodeException, SkytoneNetworkException,
        SkytoneBadWifiException {
        JSONObject param = new JSONObject();
        try {
            param.put("queryType", queryType);
            param.put("page", page);
            param.put("size", size);
        } catch (JSONException e) {
            Logger.error("ThirdOrderQueryReq",
                "encode() : JSONException has occurred when encode ThirdOrderQueryReq");
        }
        Logger.debug("ThirdOrderQueryReq", "encode() : params = " + param.toString());
        return super.encodeParam(param.toString());
    }
}
