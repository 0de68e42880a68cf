/*
 * Decodes the order-records response into several lists and two counters, which callers read
 * through getters after decode. The base decode parses the text and sets the code, and nothing is
 * filled unless the code is 0. A total of 0 resets the order records and stops. Otherwise decode
 * appends records, activated orders, password-free orders, history records and present-card
 * records, and reads historyTotal. JSON problems become SkytoneResDecodeException, which carries
 * the original message only when debug logging is on.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.model.http.skytone.response.ActivatedOrder;
import com.huawei.hiskytone.model.http.skytone.response.OrderRecord;
import com.huawei.hiskytone.model.http.skytone.response.PayAfterUseOrder;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.support.data.model.PresentCardRecord;
import com.huawei.skytone.support.data.model.PresentCardRecordDeserializer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * GetOrderRecordsRsp 消息
 *
 */
public class GetOrderRecordsRsp extends VSimResponse {

    /**
     * The final lists are filled with addAll, so decoding twice into one instance appends to the
     * earlier entries.
     */
    private final List<ActivatedOrder> activatedOrders = new ArrayList<>();
    private final List<PayAfterUseOrder> passwordFreePayOrders = new ArrayList<>();
    private final List<OrderRecord> historyRecords = new ArrayList<>();
    private final List<PresentCardRecord> presentCardRecords = new ArrayList<>();
    /**
     * Not final, because the total == 0 branch replaces it with a fresh empty list.
     */
    private List<OrderRecord> orderRecords = new ArrayList<>();
    private int total;
    /**
     * Read only when total is non-zero; otherwise it keeps its previous value, which is 0 on a
     * fresh response.
     */
    private int historyTotal;

    /**
     * 获取已激活的订单列表
     *
     * @return 已激活的订单列表
     */
    public List<ActivatedOrder> getActivatedOrders() {
        // Returns the live list rather than a copy, so a caller that changes it changes this
        // response too.
        return activatedOrders;
    }

    /**
     * 获取历史记录
     *
     * @return 历史记录列表
     */
    public List<OrderRecord> getHistoryRecords() {
        return historyRecords;
    }

    /**
     * 获取historyTotal
     *
     * @return historyTotal
     */
    public int getHistoryTotal() {
        return historyTotal;
    }

    /**
     * GetOrderRecordsRsp
     *
     * @param response 消息
     * @throws SkytoneResDecodeException 异常
     */
    @Override
    public JSONObject decode(String response) throws SkytoneResDecodeException {
        try {
            JSONObject acObj = super.decode(response);
            if (getCode() != 0) {
                return null;
            }
            // "total" is required; its absence becomes SkytoneResDecodeException.
            total = acObj.getInt("total");
            // Only orderRecords is reset here; the other lists keep what they held, and
            // historyTotal and history records are not read even when present.
            if (total == 0) {
                // 如果total==0  表示无订单,需要将响应消息中的record列表置为空
                Logger2.warn("VSimResponse", "no record");
                orderRecords = new ArrayList<>();
                return acObj;
            }
            // The optional arrays are fetched with optJSONArray, so a missing key hands null to
            // the list parsers instead of throwing.
            orderRecords.addAll(OrderRecord.listFromJson(acObj.optJSONArray("records")));
            activatedOrders.addAll(ActivatedOrder.fromJsonArray(acObj.optJSONArray("activatedOrders")));
            passwordFreePayOrders.addAll(
                    PayAfterUseOrder.listFromJson(acObj.optJSONArray("passwordFreePayOrderRecords")));
            // Unlike the arrays, a missing "historyTotal" throws and fails the whole decode, even
            // though the lists above are already filled by then.
            historyTotal = acObj.getInt("historyTotal");
            historyRecords.addAll(OrderRecord.listFromJson(acObj.optJSONArray("historyRecords")));
            // parse present card records
            List<PresentCardRecord> records = JsonUtils.parseList(acObj.optString("presentCardRecords"),
                    PresentCardRecord.class, PresentCardRecordDeserializer.GSON);
            if (!CollectionUtils.isCollectionEmpty(records)) {
                presentCardRecords.addAll(records);
            }
            return acObj;
        } catch (JSONException e) {
            // The JSON detail message is included only when debug logging is on, so non-debug runs
            // get the short message.
            if (Logger2.isDebugEnabled()) {
                throw new SkytoneResDecodeException("JSONException in parse orderrecord, " + e.getMessage());
            } else {
                throw new SkytoneResDecodeException("JSONException in parse orderrecord");
            }
        }
    }

    /**
     * 获取订单记录列表
     *
     * @return 订单记录列表
     */
    public List<OrderRecord> getOrderRecords() {
        return orderRecords;
    }

    /**
     * 获取getPasswordFreePayOrders
     *
     * @return passwordFreePayOrders
     */
    public List<PayAfterUseOrder> getPasswordFreePayOrders() {
        return passwordFreePayOrders;
    }

    /**
     * 获取PresentCardRecords
     *
     * @return presentCardRecords
     */
    public List<PresentCardRecord> getPresentCardRecords() {
        return presentCardRecords;
    }

    /**
     * 获取订单总数量
     *
     * @return 总数量
     */
    public int getTotal() {
        return total;
    }

    @Override
    public String toString() {
        // Prints list sizes rather than contents, and covers three of the five lists.
        return "GetOrderRecordsRsp{"
                + "mTotal=" + total
                + ", mOrderRecords size:" + CollectionUtils.sizeOfCollection(orderRecords)
                + ", activatedOrders size:" + CollectionUtils.sizeOfCollection(activatedOrders)
                + ", presentCardRecords size:" + CollectionUtils.sizeOfCollection(presentCardRecords)
                + '}';
    }
}
