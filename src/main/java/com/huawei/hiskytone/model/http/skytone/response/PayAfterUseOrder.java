/*
 * Holds one pay-after-use order: fromJson and listFromJson build it from server JSON, including a
 * nested Product2 and an OrderTrade parsed by OrderTrade.fromJson, and store and restore save it
 * as a JSON string under the same scalar key names. Nested objects are stored as their own store()
 * strings and rebuilt through their restore methods, so store output is meant for restore, not
 * fromJson. isEffective, isOnCurrentDevice, isSpecialTrade and isTradeFree are plain comparisons
 * on effectiveStatus, currentDevice and trade.
 */
package com.huawei.hiskytone.model.http.skytone.response;

import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.hms.network.networkkit.api.BaseRecord;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 后付费订单
 *
 */
public class PayAfterUseOrder extends BaseRecord implements Serializable, StorableItem {
    public static final int VALUE_ZERO_V = 0;
    /**
     * Each value adds 1 to the previous, giving 0, 1 and 2; VALUE_ONE_Y is a separate constant
     * that also equals 1.
     */
    public static final int VALUE_ONE_W = VALUE_ZERO_V + 1;
    public static final int VALUE_TWO_X = VALUE_ONE_W + 1;
    public static final int VALUE_ONE_Y = 1;

    /**
     * 标签名称
     */
    public static final String TAG_NAME = "PayAfterUseOrder";
    private static final String TAG = TAG_NAME;
    private static final long
            serialVersionUID = -5947491650547055928L;
    private Product2 product;
    private OrderTrade orderTrade;
    private String createTime;
    private String endTime;
    private int current;
    /**
     * Read from "isCurrentDevice"; isOnCurrentDevice treats exactly 1 as this device.
     */
    private int currentDevice;
    private int trade;
    private String date;
    private int effectiveStatus;

    /**
     * 从JSONObject中构造订单数据
     *
     * @param jsonObj 订单JSON对象
     * @return 返回订单数据
     * @throws JSONException 解析jsonObject可能会出现异常
     */
    public static PayAfterUseOrder fromJson(JSONObject jsonObj) throws JSONException {
        PayAfterUseOrder payAfterUseOrder = new PayAfterUseOrder();
        // Nested objects are set only when their key exists; otherwise they stay null.
        if (jsonObj.has("product")) {
            payAfterUseOrder.product = Product2.decode(jsonObj.optJSONObject("product"));
        }
        if (jsonObj.has("orderTrade")) {
            payAfterUseOrder.orderTrade = OrderTrade.fromJson(jsonObj.optJSONObject("orderTrade"));
        }
        // Missing keys give "" or 0; a missing "isCurrentDevice" therefore parses as 0, which
        // isOnCurrentDevice reports as false.
        payAfterUseOrder.createTime = jsonObj.optString("createTime");
        payAfterUseOrder.endTime = jsonObj.optString("endTime");
        payAfterUseOrder.current = jsonObj.optInt("isCurrent");
        payAfterUseOrder.currentDevice = jsonObj.optInt("isCurrentDevice");
        payAfterUseOrder.trade = jsonObj.optInt("trade");
        payAfterUseOrder.date = jsonObj.optString("date");
        payAfterUseOrder.effectiveStatus = jsonObj.optInt("effectiveStatus");
        return payAfterUseOrder;
    }

    /**
     * 从JSONArray中构造数据列表
     *
     * @param jsonArray 订单JsonArray
     * @return 返回订单列表
     * @throws JSONException 解析jsonArray可能会出现异常
     */
    public static List<PayAfterUseOrder> listFromJson(JSONArray jsonArray) throws JSONException {
        List<PayAfterUseOrder> records = new ArrayList<>();
        // A null array yields an empty mutable list, not null.
        if (jsonArray == null) {
            return records;
        }
        // An element that is not a JSON object makes getJSONObject throw, so the caller gets no
        // list at all, not a partial one.
        for (int index = 0; index < jsonArray.length(); index++) {
            records.add(fromJson(jsonArray.getJSONObject(index)));
        }
        return records;
    }

    /**
     * 是否生效标记
     *
     * @return 返回true表示已生效否则未生效
     */
    public boolean isEffective() {
        // True only when effectiveStatus is exactly 1.
        return effectiveStatus == 1;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDate() {
        return date;
    }

    public int getEffectiveStatus() {
        return effectiveStatus;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getCurrent() {
        return current;
    }

    public int getCurrentDevice() {
        return currentDevice;
    }

    public OrderTrade getOrderTrade() {
        return orderTrade;
    }

    public Product2 getProduct() {
        return product;
    }

    public int getTrade() {
        return trade;
    }

    public boolean isOnCurrentDevice() {
        return this.currentDevice == 1;
    }

    public boolean isSpecialTrade() {
        // True only when trade is 2; isTradeFree below checks for 0.
        return trade == 2;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEffectiveStatus(int effectiveStatus) {
        this.effectiveStatus = effectiveStatus;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setCurrentDevice(int currentDevice) {
        this.currentDevice = currentDevice;
    }

    public void setOrderTrade(OrderTrade orderTrade) {
        this.orderTrade = orderTrade;
    }

    public void setProduct(Product2 product) {
        this.product = product;
    }

    public void setTrade(int trade) {
        this.trade = trade;
    }

    public boolean isTradeFree() {
        return trade == 0;
    }

    /**
     * 从存储数据中恢复数据
     *
     * @param storedString 需要恢复的存储数据，该数据由store()所返回
     */
    @Override
    public void restore(String storedString) {
        // Null or empty input is logged and ignored, leaving every field as it was.
        if (StringUtils3.isEmpty(storedString)) {
            Logger2.error(TAG, "Restore " + getClass().getSimpleName()
                    + " failed! For the store string is null or empty!");
            return;
        }
        try {
            JSONObject object = new JSONObject(storedString);
            // Nested values are read as strings and restored into fresh instances; when a key is
            // absent the previous nested object is kept. A malformed string throws in the
            // constructor above, before any field changes.
            if (object.has("product")) {
                product = new Product2();
                product.restore(object.optString("product"));
            }
            if (object.has("orderTrade")) {
                orderTrade = new OrderTrade();
                orderTrade.restore(object.optString("orderTrade"));
            }
            createTime = object.optString("createTime");
            endTime = object.optString("endTime");
            current = object.optInt("isCurrent");
            // The fallback here is 1 while fromJson's is 0, so a stored string lacking
            // "isCurrentDevice" restores as on the current device, whereas a server object lacking
            // it parses as not.
            currentDevice = object.optInt("isCurrentDevice", 1);
            trade = object.optInt("trade");
            date = object.optString("date");
            effectiveStatus = object.optInt("effectiveStatus");
        } catch (JSONException exception) {
            Logger2.error(TAG, "Restore "
                    + getClass().getSimpleName() + " failed! For the JSONException: " + exception);
        }
    }

    /**
     * 存储
     *
     * @return Store data string
     */
    @Override
    public String store() {
        // Writes the scalars under the keys restore reads; with org.json, a null String removes
        // the key, so null times and dates come back as "" through restore.
        JSONObject object = new JSONObject();
        try {
            if (product != null) {
                object.put("product", product.store());
            }
            if (orderTrade != null) {
                object.put("orderTrade", orderTrade.store());
            }
            object.put("createTime", createTime);
            object.put("endTime", endTime);
            object.put("isCurrent", current);
            object.put("isCurrentDevice", currentDevice);
            object.put("trade", trade);
            object.put("date", date);
            object.put("effectiveStatus", effectiveStatus);
        } catch (JSONException exception) {
            Logger2.error(TAG, "Store to JSONObject failed for JSONException: ");
            // Returns null instead of a partial string, so callers must handle a null result.
            return null;
        }
        return object.toString();
    }
}
