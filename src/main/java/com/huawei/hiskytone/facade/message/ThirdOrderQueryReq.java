/*
 * Builds the third-party order query. The constructor stores the query type, page and page size,
 * and sets the request to allow non-VSim use and to require a UAT. encode sends these values as
 * queryType, page and size.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResEncodeException;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.model.request.VSimRequestType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询第三方订单
 *
 */
@VSimRequestType(reqType = 1)
public class ThirdOrderQueryReq extends BaseVSimRequest {
    private static final String TAG = "ThirdOrderQueryReq";
    /**
     * Values meant for queryType; the constructor does not check its argument against them.
     */
    public static final int QUERY_TYPE_ONE = 1;
    public static final int QUERY_TYPE_TWO = 2;
    private final int queryType;
    private final int page;
    private int pageSize = 25;

    /**
     * ThirdOrderQueryReq
     *
     * @param queryType 查询类型
     * @param page Param page
     * @param pageSize Param pageSize
     */
    public ThirdOrderQueryReq(int queryType, int page, int pageSize) {
        super("query3rdorders");
        this.markAllowNonVSim();
        // Both the UAT-required flag and the need-UAT mark are set, and needsUat below also
        // returns true on every call.
        this.setUatRequired(true);
        this.markNeedUat();

        this.queryType = queryType;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public String encode() throws SkytoneResEncodeException, SkytoneReqEncodeException, SkytoneNetworkException,
            SkytoneBadWifiException {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("queryType", queryType);
            jsonObject.put("page", page);
            // The body key is "size", filled from pageSize, e.g. query type 1, page 2 and size 25
            // encode {"queryType":1,"page":2,"size":25}.
            jsonObject.put("size", pageSize);
        } catch (JSONException e) {
            Logger2.error(TAG, "encode() : JSONException has occurred when encode ThirdOrderQueryReq");
        }
        Logger2.debug(TAG, "encode() : params = " + jsonObject);
        return super.encodeParam(jsonObject.toString());
    }

    @Override
    protected boolean needsUat() {
        return true;
    }
}
