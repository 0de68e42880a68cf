/*
 * Holds the order records and the page they were saved for, and turns them into JSON and back
 * through StorableItem for HistoryOrdersCache. store writes "ver", "savedPage" and "orders", with
 * each order stored as its own string from OrderRecord.store. restore reverses this by handing
 * each string to OrderRecord.restore.
 */
package com.huawei.hiskytone.repositories.cache;

import com.huawei.hiskytone.model.http.skytone.response.OrderRecord;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 历史订单记录缓存
 */
public class HistoryOrdersCacheData implements Serializable, StorableItem {
    public static final int VERSION = 1;
    private static final String TAG = "HistoryOrdersCacheData";
    private static final long serialVersionUID = -535263674137675150L;

    private List<OrderRecord> orderRecords;
    /**
     * Page the orders belong to. 0 is the default, and 1 comes from a network load.
     */
    private int savedPage;
    /**
     * Set only by restore, so it is 0 until stored data is read.
     */
    private int version;

    /**
     * 历史订单卡缓存的构造方法
     *
     * @param currentPage     当前的页码
     * @param orderRecordList orderRecordList
     */
    public HistoryOrdersCacheData(int currentPage, List<OrderRecord> orderRecordList) {
        // A null list becomes empty. A given list is kept by reference, not copied.
        if (orderRecordList == null) {
            this.orderRecords = new ArrayList<>(0);
        } else {
            this.orderRecords = orderRecordList;
        }
        this.savedPage = currentPage;
    }

    public List<OrderRecord> getOrderRecords() {
        // Never returns null, so callers such as toString can use size directly.
        return orderRecords == null ? new ArrayList<>(0) : orderRecords;
    }

    public int getSavedPage() {
        return savedPage;
    }

    public int getVersion() {
        return version;
    }

    /**
     * 回复数据
     *
     * @param cachedValue 需要回复的数据，从本地存储中读取
     */
    @Override
    public void restore(String cachedValue) {
        if (StringUtils3.isEmpty(cachedValue)) {
            Logger.error(TAG, "Restore " + getClass().getSimpleName() + " failed! For the store string is null "
                + "or empty!");
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(cachedValue);
            // optInt yields 0 for missing keys, so a string without "ver" reads as version 0 and
            // is dropped by the cache.
            version = jsonObject.optInt("ver");
            savedPage = jsonObject.optInt("savedPage");
            // 解析orderRecordList
            if (jsonObject.has("orders")) {
                JSONArray orderRecordsArray = jsonObject.getJSONArray("orders");
                int array = orderRecordsArray.length();
                orderRecords = new ArrayList<>(array);
                for (int idx = 0; idx < array; ++idx) {
                    OrderRecord orderRecord = new OrderRecord();
                    orderRecord.restore(orderRecordsArray.getString(idx));
                    orderRecords.add(orderRecord);
                }
            }
        } catch (JSONException exception) {
            // Only logged. Values and any orders added before the failure stay in place.
            Logger.error(TAG, "Restore " + getClass().getSimpleName() + " failed!");
        }
    }

    /**
     * 存储数据
     *
     * @return 需要存储到本地的数据
     */
    @Override
    public String store() {
        JSONObject orderRecord = new JSONObject();
        try {
            orderRecord.put("ver", VERSION);
            orderRecord.put("savedPage", this.savedPage);
            if (orderRecords != null) {
                // Null entries are skipped, so the stored array can be shorter than the list, and
                // a restored list never holds nulls.
                List<String> orderStrings = new ArrayList<>(orderRecords.size());
                for (OrderRecord item : orderRecords) {
                    if (item != null) {
                        orderStrings.add(item.store());
                    }
                }
                // Each element is a string holding one order's stored form, not a nested JSON
                // object.
                orderRecord.put("orders", new JSONArray(orderStrings));
            }
            return orderRecord.toString();
        } catch (JSONException exception) {
            Logger.error(TAG, "Store orderArray failed!");
        }
        // Reached only after a JSONException, so the caller gets null.
        return null;
    }

    @Override
    public String toString() {
        StringBuilder str = new StringBuilder();
        // Shows only the number of orders, never their contents.
        str.append("getOrderRecordList: ").append(getOrderRecords().size());
        return str.toString();
    }
}
