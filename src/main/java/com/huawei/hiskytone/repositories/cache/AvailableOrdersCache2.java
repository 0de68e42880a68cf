/*
 * Holds three order lists (all orders, activated-but-unused orders and pay-after-use orders) and
 * converts them to and from a JSON string for storage. store() writes the constant VERSION under
 * "ver" and each list as a JSON array whose entries are the elements' own store() strings.
 * restore() reads the same keys back, calling each element type's restore() on every string. The
 * constructor never leaves a list null, and the getters substitute an empty list if a field is
 * null.
 */
package com.huawei.hiskytone.repositories.cache;

import com.huawei.hiskytone.model.http.skytone.response.ActivatedOrder;
import com.huawei.hiskytone.model.http.skytone.response.OrderRecord;
import com.huawei.hiskytone.model.http.skytone.response.PayAfterUseOrder;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 可用订单数据缓存data类
 *
 */
public class AvailableOrdersCache2 implements Serializable, StorableItem {
    /**
     * Written under "ver" by every store(); nothing here compares it with the restored version.
     */
    public static final int VERSION = 1;
    private static final String TAG = "AvailableOrdersCacheData";
    private static final long serialVersionUID = -5352636741376751549L;
    /**
     * Set only by restore(), from "ver" via optInt, which gives 0 when the key is missing or not a
     * number; a freshly constructed instance reports 0.
     */
    private int version;
    private List<OrderRecord> orderRecords;
    private List<ActivatedOrder> activatedOrders;
    private List<PayAfterUseOrder> payAfterUseOrders;

    /**
     * 初始化缓存数据
     *
     * @param orderRecords 所有的订单
     * @param activatedOrders 已激活未使用的订单
     * @param payAfterUseOrders 免密支付订单
     */
    public AvailableOrdersCache2(List<OrderRecord> orderRecords,
                                List<ActivatedOrder> activatedOrders,
                                List<PayAfterUseOrder> payAfterUseOrders) {
        // Null arguments become empty lists; non-null lists are kept by reference, not copied, so
        // later changes by the caller show through here.
        if (orderRecords == null) {
            this.orderRecords = new ArrayList<>(0);
        }
        else {
            this.orderRecords = orderRecords;
        }
        if (activatedOrders == null) {
            this.activatedOrders = new ArrayList<>(0);
        }
        else {
            this.activatedOrders = activatedOrders;
        }
        if (payAfterUseOrders == null) {
            this.payAfterUseOrders = new ArrayList<>(0);
        }
        else {
            this.payAfterUseOrders = payAfterUseOrders;
        }
    }

    /**
     * 获取已激活未使用的订单
     *
     * @return 已激活未使用的订单
     */
    public List<ActivatedOrder> getActivatedOrders() {
        // A fresh empty list returned here is not stored, so adding to it does not change this
        // object.
        return activatedOrders == null ? new ArrayList<>(0) : activatedOrders;
    }

    /**
     * 获取所有的订单
     *
     * @return 所有的订单
     */
    public List<OrderRecord> getOrderRecords() {
        return orderRecords == null ? new ArrayList<>(0) : orderRecords;
    }

    /**
     * 获取免密订单
     *
     * @return 免密订单
     */
    public List<PayAfterUseOrder> getPayAfterUseOrders() {
        return payAfterUseOrders == null ? new ArrayList<>(0) : payAfterUseOrders;
    }

    public int getVersion() {
        return version;
    }
    @Override
    public void restore(String storeStr) {
        // Null or empty input logs and returns, leaving every list as it was.
        if (StringUtils3.isEmpty(storeStr)) {
            Logger2.error(TAG, "Restore "
                    + getClass().getSimpleName()
                    + " failed! For the store string is null or empty!");
            return;
        }
        try {
            JSONObject json = new JSONObject(storeStr);
            version = json.optInt("ver");
            int len;
            // A missing key leaves that list unchanged rather than clearing it, so restoring into
            // an instance that already holds orders keeps them for any absent section.
            if (json.has("orders")) {
                JSONArray array = json.getJSONArray("orders");
                len = array.length();
                // The field is replaced before the loop; if a JSONException hits mid-array, the
                // list keeps the entries parsed so far, and later sections are not read.
                orderRecords = new ArrayList<>(len);
                for (int i = 0; i < len; i++) {
                    OrderRecord orderRecord = new OrderRecord();
                    orderRecord.restore(array.getString(i));
                    orderRecords.add(orderRecord);
                }
            }
            if (json.has("activatedOrders")) {
                JSONArray array = json.getJSONArray("activatedOrders");
                len = array.length();
                activatedOrders = new ArrayList<>(len);
                for (int i = 0; i < len; i++) {
                    ActivatedOrder order = new ActivatedOrder();
                    order.restore(array.getString(i));
                    activatedOrders.add(order);
                }
            }
            if (json.has("passwordFreePayOrderRecords")) {
                JSONArray array = json.getJSONArray("passwordFreePayOrderRecords");
                len = array.length();
                payAfterUseOrders = new ArrayList<>(len);
                for (int i = 0; i < len; i++) {
                    PayAfterUseOrder payAfterUse = new PayAfterUseOrder();
                    payAfterUse.restore(array.getString(i));
                    payAfterUseOrders.add(payAfterUse);
                }
            }
        } catch (JSONException e) {
            // The exception is caught here, so a malformed string never propagates, and the void
            // return gives the caller no sign of failure.
            Logger2.error(TAG, "Restore "
                    + getClass().getSimpleName() + " failed!");
        }
    }

    @Override
    public String store() {
        JSONObject json = new JSONObject();
        try {
            // Always the constant VERSION, never the version read by restore().
            json.put("ver", VERSION);
            // order array
            if (orderRecords != null) {
                // Only a non-null list writes its key; restore() treats a missing key as leave
                // unchanged.
                List<String> all = new ArrayList<>(orderRecords.size());
                for (OrderRecord mProgressOrderRecord : orderRecords) {
                    // Null elements are skipped, so a list of three with one null is stored, and
                    // later restored, as two entries.
                    if (mProgressOrderRecord != null) {
                        all.add(mProgressOrderRecord.store());
                    }
                }
                json.put("orders", new JSONArray(all));
            }

            // activatedOrders array
            if (activatedOrders != null) {
                List<String> activated = new ArrayList<>(activatedOrders.size());
                for (ActivatedOrder mActivatedOrder : activatedOrders) {
                    if (mActivatedOrder != null) {
                        activated.add(mActivatedOrder.store());
                    }
                }
                json.put("activatedOrders", new JSONArray(activated));
            }

            // passwordFreePayOrderRecords
            if (payAfterUseOrders != null) {
                List<String> payAfterUse = new ArrayList<>(payAfterUseOrders.size());
                for (PayAfterUseOrder record : payAfterUseOrders) {
                    if (record != null) {
                        payAfterUse.add(record.store());
                    }
                }
                json.put("passwordFreePayOrderRecords", new JSONArray(payAfterUse));
            }
            return json.toString();
        } catch (JSONException e) {
            Logger2.error(TAG, "Store orderArray failed!");
            // Null is returned on JSON failure instead of a partial string.
            return null;
        }
    }

    @Override
    public String toString() {
        // Only the first two lists are counted; pay-after-use orders do not appear in the output.
        return "orderArray=" + getOrderRecords().size()
                + "|activatedOrdersArray=" + getActivatedOrders().size();
    }
}
