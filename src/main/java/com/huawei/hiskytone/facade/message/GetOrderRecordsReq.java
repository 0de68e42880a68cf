/*
 * Builds the "getorderrecords" query at protocol version "3" from date, type, query-type, paging,
 * order and card fields, which encode sends as JSON. The constructor calls markNeedUat only for
 * query types 10, 13 and 14. needsUat, however, answers from the login state alone. isSameToken
 * compares the tokens the base class passes in to decide whether the token counts as changed.
 */
package com.huawei.hiskytone.facade.message;

import android.text.TextUtils;

import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.model.request.VSimRequestType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * GetOrderRecordsReq Http
 *
 */
@VSimRequestType(isNeedAccount = true, reqType = 3)
public class GetOrderRecordsReq extends BaseVSimRequest {
    private static final String TAG = "GetOrderRecordsReq";
    /**
     * The two String fields, date and the ids below, may be null; org.json then drops their keys
     * from the body.
     */
    private final String date;
    private final int type;
    private final int qType;
    private final int page;
    private final int size;
    private final String orderId;
    private final String cardId;

    /**
     * GetOrderRecordsReq
     *
     * @param date date
     * @param type type
     * @param qType query type
     * @param page page
     * @param size page size
     * @param orderId orderId
     * @param supportCardId cardId
     */
    public GetOrderRecordsReq(String date, int type, int qType, int page, int size, String orderId,
            String supportCardId) {
        super("getorderrecords");
        // Retries three times instead of the base request's once.
        setRetryTimes(3);
        this.date = date;
        this.type = type;
        this.qType = qType;
        this.page = page;
        this.size = size;
        this.orderId = orderId;
        this.cardId = supportCardId;
        // For example, qType 13 marks the request here, while qType 11 or 15 leaves it unmarked.
        if (qType == OrderStatus.CODE_13 || qType == OrderStatus.CODE_14 || qType == OrderStatus.CODE_10) {
            markNeedUat();
        }
    }

    @Override
    protected boolean needsUat() {
        // Overrides the base decision without looking at the qType-based mark, so any logged-in
        // user gets true and a logged-out user gets false.
        boolean needAccountInfo = isLoggedIn();
        Logger2.debug(TAG, "needAccountInfo:" + needAccountInfo);
        return needAccountInfo;
    }

    @Override
    public boolean isSameToken(String serviceToken, String tokenResult, String serviceToken1,
            String serviceToken2) {
        // An empty third token gives false at once. Otherwise the result is true when the third
        // token differs from the first: "a" against "b" gives true, and "a" against "a" gives
        // false.
        if (TextUtils.isEmpty(serviceToken1)) {
            return false;
        }

        Logger2.debug(TAG, "shouldRetryOnSTUpdated ST changed");
        return !serviceToken1.equals(serviceToken);
    }

    @Override
    public String encode() throws SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {
        JSONObject queryOrderRecordObject = new JSONObject();
        try {
            queryOrderRecordObject.put("date", date);
            queryOrderRecordObject.put("type", type);
            queryOrderRecordObject.put("qtype", qType);
            queryOrderRecordObject.put("page", page);
            queryOrderRecordObject.put("size", size);
            queryOrderRecordObject.put("orderId", orderId);
            // A null orderId or cardId is left out of the body, because put with a null value
            // removes the key.
            queryOrderRecordObject.put("cardId", cardId);

            return super.encodeParam(queryOrderRecordObject.toString());
        } catch (JSONException e) {
            throw new SkytoneReqEncodeException("catch etOrderRecords encode JSONException");
        }
    }

    @Override
    protected String getVersion() {
        // Overrides the protocol version that the base request reports.
        return "3";
    }

    public interface RecordType {
        int CODE_5 = 5;
        int CODE_6 = 6;
    }

    public interface QueryType {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
    }

    /**
     * These constants are compared against qType in the constructor; only 10, 13 and 14 trigger
     * markNeedUat.
     */
    public interface OrderStatus {
        int CODE_11 = 11;
        int CODE_12 = 12;
        int CODE_15 = 15;
        int CODE_13 = 13;
        int CODE_14 = 14;
        int CODE_10 = 10;
    }
}
