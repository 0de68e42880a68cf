/*
 * Builds the getorderrecords query, which needs an account (isNeedAccount) and sets the retry
 * count to 3. The constructor stores seven query parameters and calls enableUatMandatory for query
 * types 10, 13 and 14. encode writes all seven into one JSON object. The isUatMandatory override
 * decides at call time from isLoginAndVSimReady.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.model.request.VSimRequestType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * get order record request
 *
 */
@VSimRequestType(isNeedAccount = true, reqType = 3)
public class GetOrderRecordsReq extends VSimRequest {
    private String date;

    private int page;

    private int size;

    private String orderId;

    private String cardId;

    private int type;

    /**
     * Final and sent as qtype; in the constructor it also decides whether enableUatMandatory is
     * called.
     */
    private final int queryType;

    /**
     * constructor
     *
     * @param date date
     * @param type type
     * @param queryType query type
     * @param page records of the page
     * @param size Number of records per page
     * @param orderId order ID
     * @param cardId card ID
     */
    public GetOrderRecordsReq(String date,
                              int type,
                              int queryType,
                              int page,
                              int size,
                              String orderId,
                              String cardId) {
        super("getorderrecords");
        super.setRetryTimes(3);
        this.date = date;
        this.type = type;
        this.queryType = queryType;
        this.page = page;
        this.size = size;
        this.orderId = orderId;
        this.cardId = cardId;
        // Only these three query types call enableUatMandatory; every other value leaves that
        // setting untouched.
        if (queryType == 13 ||
                queryType == 14 ||
                queryType == 10) {
            enableUatMandatory();
        }
    }

    @Override
    public String encode()
            throws SkytoneReqEncodeException,
            SkytoneNetworkException,
            SkytoneBadWifiException {
        JSONObject json = new JSONObject();

        try {
            // Android's JSONObject.put removes the key for a null value, so a null date, orderId
            // or cardId is left out of the body rather than sent as null.
            json.put("date", date);
            json.put("type", type);
            json.put("qtype", queryType);
            json.put("page", page);
            json.put("size", size);
            json.put("orderId", orderId);
            json.put("cardId", cardId);

            return encodeParam(json.toString());
        } catch (JSONException e) {
            throw new SkytoneReqEncodeException("catch etOrderRecords encode JSONException");
        }

    }

    @Override
    protected boolean isUatMandatory() {
        // The answer depends on isLoginAndVSimReady at the moment of the call, and the result is
        // logged before it is returned.
        final boolean needAccountInfo = isLoginAndVSimReady();
        Logger.buildHeader("GetOrderRecordsReq", "needAccountInfo:" + needAccountInfo);
        return needAccountInfo;
    }

    public interface QueryType {}

    public interface Type {}
}
