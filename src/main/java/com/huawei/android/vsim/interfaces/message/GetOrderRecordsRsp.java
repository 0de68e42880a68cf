/*
 * Parses the getorderrecords reply into a total, an array of order records, activated orders and
 * present-card records. decode returns null when getCode is not 0. It returns early with an empty
 * record array when total is 0, and otherwise fills all three collections before returning the
 * parsed JSON. getOrderRecords hands out a copy of the array, while the list getters hand out the
 * live lists.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.support.data.model.PresentCardRecord;
import com.huawei.skytone.support.data.model.PresentCardRecordDeserializer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * get order records response
 *
 */

public class GetOrderRecordsRsp extends VSimResponse {
    // total number of records
    private int total;
    private final List<PresentCardRecord> presentCardRecords = new ArrayList<>();

    // order package information
    private OrderRecord[] orderRecords;
    /**
     * decode appends to this list, and getActivatedOrders returns it as is.
     */
    private List<ActivatedOrder> activatedOrders = new ArrayList<>();

    public List<PresentCardRecord> getPresentCardRecords() {
        return presentCardRecords;
    }

    @Override
    public JSONObject decode(String content)
        throws SkytoneResDecodeException {
        try {
            JSONObject json = super.decode(content);
            if (getCode() != 0) {
                return null;
            }

            // total is required; getInt throws JSONException when it is missing.
            total = json.getInt("total");
            // With total 0 the method returns before reading records, activatedOrders or
            // presentCardRecords, so those collections stay empty even if the reply carries them.
            if ((total == 0) /* No Record*/) {
                Logger.warn("VSimResponse", "no record");
                orderRecords = new OrderRecord[0];
                return json;
            }

            // records is optional. When it is absent, orderRecords stays null and getOrderRecords
            // returns null, unlike the empty array of the total-0 case.
            JSONArray recordsArray = json.optJSONArray("records");
            if (recordsArray != null) {
                List<Object> objArrays = new LinkedList<Object>();
                for (int i = 0, size = recordsArray.length(); i < size; i++) {
                    objArrays.add(OrderRecord.fromJson(recordsArray.getJSONObject(i)));
                }
                orderRecords = objArrays.toArray(new OrderRecord[objArrays.size()]);
            }

            activatedOrders.addAll(
                ActivatedOrder.fromJsonArray(json.optJSONArray("activatedOrders")));
            // presentCardRecords arrives as an embedded JSON string, parsed with the custom Gson
            // deserializer; only a non-empty result is appended.
            List<PresentCardRecord> presentCardRecords = JsonUtils.parseList(
                json.optString("presentCardRecords"), PresentCardRecord.class,
                PresentCardRecordDeserializer.GSON);
            if (!ArrayUtils.isEmpty(presentCardRecords)) {
                this.presentCardRecords.addAll(presentCardRecords);
            }
            return json;
        } catch (JSONException e) {
            // The JSONException text is added to the message only when Logger.isSupportDebug2() is
            // true.
            if (Logger.isSupportDebug2()) {
                throw new SkytoneResDecodeException(
                    "JSONException in parse orderrecord, " + e.getMessage());
            }

            throw new SkytoneResDecodeException("JSONException in parse orderrecord");
        }
    }

    public int getTotal() {
        return this.total;
    }

    public List<ActivatedOrder> getActivatedOrders() {
        return activatedOrders;
    }

    public OrderRecord[] getOrderRecords() {
      return orderRecords == null ? null : orderRecords.clone();
    }

    @Override
    public String toString() {
        return "GetOrderRecordsRsp{"
                + "mTotal=" + total +
                ", mOrderRecords size:" + ArrayUtils.size(orderRecords) +
                ", activatedOrders size:" + ArrayUtils.size(activatedOrders) +
                ", presentCardRecords size:" + ArrayUtils.size(presentCardRecords) +
                '}';
    }
}
