/*
 * Holds one activated service order for the current user, pairing its trade record and product
 * with usage flags, time strings and remaining traffic. fromJson and fromJsonArray parse the
 * server response, where the trade, product, flags and times are required and cardId, leftTraffic
 * and shId are optional. store and restore keep a local string form in which the nested trade and
 * product are stored as their own strings and every key is optional on the way back. isCurrent and
 * isCurrentDevice turn the integer flags into booleans by comparing them with 1.
 */
package com.huawei.hiskytone.model.http.skytone.response;

import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 当前用户的已激活的订单信息
 */
public class ActivatedOrder implements Serializable, StorableItem {
    private static final long serialVersionUID = -7957929047496828525L;

    private static final String TAG = "ActivatedOrder";

    /**
     * 服务的给出的 true 使用中&生效中；false: 失效的。
     */
    private int isCurrent;

    private String createTime;

    /**
     * 过期时间
     */
    private String endTime;

    /**
     * 剩余时间
     */
    private long leftTime;

    /**
     * 该device是否在使用中
     */
    private int isCurrentDevice;

    /**
     * 卡状态更新时间
     */
    private String updateTime;

    /**
     * cardId
     */
    private String cardId;

    /**
     * 套餐剩余流量
     */
    private long leftTraffic;

    private OrderTrade orderTrade;

    private Product2 product;

    /**
     * shId
     */
    private String shId;

    /**
     * json to object
     *
     * @param jsonObject json object
     * @return activated order
     * @throws JSONException JSONException
     */
    public static ActivatedOrder fromJson(JSONObject jsonObject) throws JSONException {
        // The eight core keys use get calls and throw JSONException when absent. cardId,
        // leftTraffic and shId use opt calls and default to an empty string or 0, so an order
        // without traffic data reports 0 remaining traffic.
        ActivatedOrder order = new ActivatedOrder();
        // orderTrade and product must be nested objects. Their parsing is handed to
        // OrderTrade.fromJson and Product2.decode.
        order.orderTrade = OrderTrade.fromJson(jsonObject.getJSONObject("orderTrade"));
        order.product = Product2.decode(jsonObject.getJSONObject("product"));
        order.isCurrent = jsonObject.getInt("isCurrent");
        order.createTime = jsonObject.getString("createTime");
        order.endTime = jsonObject.getString("endTime");
        order.updateTime = jsonObject.getString("updateTime");
        order.leftTime = jsonObject.getLong("leftTime");
        order.isCurrentDevice = jsonObject.getInt("isCurrentDevice");
        order.cardId = jsonObject.optString("cardId");
        order.leftTraffic = jsonObject.optLong("leftTraffic");
        order.shId = jsonObject.optString("shId");
        return order;
    }

    /**
     * json array to object list
     *
     * @param orderArray json array
     * @return activated orders
     * @throws JSONException JSONException
     */
    public static List<ActivatedOrder> fromJsonArray(JSONArray orderArray) throws JSONException {
        // A null array gives an empty list, while any element that fails to parse aborts the whole
        // call with JSONException.
        List<ActivatedOrder> activatedOrders = new ArrayList<>();
        if (orderArray == null) {
            return activatedOrders;
        }

        for (int i = 0; i < orderArray.length(); i++) {
            activatedOrders.add(fromJson(orderArray.getJSONObject(i)));
        }
        return activatedOrders;
    }

    /**
     * 是否正在被使用中
     *
     * @return true if current
     */
    public boolean isCurrent() {
        // Only 1 counts as current; 0 and any other value mean the order is not in effect.
        return isCurrent == 1;
    }

    /**
     * 获取 cardId
     *
     * @return cardId
     */
    public String getCardId() {
        return cardId;
    }

    /**
     * 获取创建时间
     *
     * @return creat time
     */
    public String getCreateTime() {
        return createTime;
    }

    /**
     * 获取当前设备使用标识
     *
     * @return isCurrentDevice
     */
    public int getIsCurrentDevice() {
        return isCurrentDevice;
    }

    /**
     * 获取过期时间
     *
     * @return endTime
     */
    public String getEndTime() {
        return endTime;
    }

    /**
     * 获取服务订单使用中的标识
     *
     * @return isCurrent true 使用中&生效中；false: 失效的。
     */
    public int getIsCurrent() {
        return isCurrent;
    }

    /**
     * 获取剩余时间
     *
     * @return leftTime
     */
    public long getLeftTime() {
        return leftTime;
    }

    /**
     * 服务订单剩余流量。
     *
     * @return 剩余流量
     */
    public long getLeftTraffic() {
        return leftTraffic;
    }

    /**
     * 获取订单的交易信息
     *
     * @return orderTrade order trade
     */
    public OrderTrade getOrderTrade() {
        return orderTrade;
    }

    /**
     * 获取商品内容
     *
     * @return Product
     */
    public Product2 getProduct() {
        return product;
    }

    /**
     * 返回 shId
     *
     * @return shId
     */
    public String getShId() {
        return shId;
    }

    /**
     * 获取订单更新时间
     *
     * @return updateTime
     */
    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * 当前设备是否使用中
     *
     * @return true 使用中
     */
    public boolean isCurrentDevice() {
        // Same rule as isCurrent: only the value 1 means the order is in use on this device.
        return isCurrentDevice == 1;
    }

    /**
     * 设置 cardId
     *
     * @param cardId cardId
     */
    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    /**
     * 设置创建时间
     *
     * @param createTime createTime
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * 设置当前设备使用标识
     *
     * @param currentDevice 0:不在使用，1：在使用
     */
    public void setIsCurrentDevice(int currentDevice) {
        isCurrentDevice = currentDevice;
    }

    @Override
    public void restore(String content) {
        // Null or empty content is logged and the instance is left untouched.
        if (StringUtils3.isEmpty(content)) {
            Logger2.error(TAG, "Restore " + getClass().getSimpleName() + " failed! For the store " +
                "string is null or empty!");
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(content);
            // A nested object absent from the string keeps the trade or product already on this
            // instance instead of clearing it.
            if (jsonObject.has("orderTrade")) {
                this.orderTrade = new OrderTrade();
                this.orderTrade.restore(jsonObject.getString("orderTrade"));
            }

            if (jsonObject.has("product")) {
                this.product = new Product2();
                this.product.restore(jsonObject.getString("product"));
            }

            this.isCurrent = jsonObject.optInt("isCurrent");
            this.createTime = jsonObject.optString("createTime");
            this.endTime = jsonObject.optString("endTime");
            this.updateTime = jsonObject.optString("updateTime");
            this.leftTime = jsonObject.optLong("leftTime");
            // Unlike the other flags, a missing isCurrentDevice defaults to 1. A string stored
            // without it restores as in use on this device, while a missing isCurrent restores as
            // 0, not current.
            this.isCurrentDevice = jsonObject.optInt("isCurrentDevice", 1);
            // store writes cardId only when it is non-empty, so an order stored with an empty or
            // null cardId restores with an empty string.
            this.cardId = jsonObject.optString("cardId");
            this.leftTraffic = jsonObject.optLong("leftTraffic");
            this.shId = jsonObject.optString("shId");
        } catch (JSONException e) {
            // Malformed content is only logged; the instance is not reset.
            Logger2.error(TAG, "Restore " + getClass().getSimpleName() + " failed! For the " +
                "JSONException: ");
        }
    }

    /**
     * 设置过期时间
     *
     * @param endTime endTime
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    @Override
    public String store() {
        JSONObject obj = new JSONObject();
        try {
            // Nested objects are embedded as the strings from their own store calls. restore reads
            // them back with getString before handing them to the nested restore.
            if (this.orderTrade != null) {
                obj.put("orderTrade", this.orderTrade.store());
            }
            if (this.product != null) {
                obj.put("product", this.product.store());
            }
            obj.put("isCurrent", this.isCurrent);
            obj.put("createTime", this.createTime);
            obj.put("endTime", this.endTime);
            obj.put("updateTime", this.updateTime);
            obj.put("leftTime", this.leftTime);
            obj.put("isCurrentDevice", this.isCurrentDevice);
            obj.put("leftTraffic", this.leftTraffic);
            // Skipping an empty cardId keeps the key out of the stored string, and restore then
            // falls back to an empty string.
            if (!StringUtils3.isEmpty(this.cardId)) {
                obj.put("cardId", this.cardId);
            }
            obj.put("shId", this.shId);
        } catch (JSONException e) {
            Logger2.error(TAG, "Store to JSONObject failed for JSONException: ");
            // null signals a failed write to callers instead of a partial string.
            return null;
        }
        return obj.toString();
    }

    /**
     * 设置是否正在被使用中
     *
     * @param current true 使用中&生效中；false: 失效的。
     */
    public void setIsCurrent(int current) {
        isCurrent = current;
    }

    /**
     * 设置剩余时间
     *
     * @param leftTime leftTime
     */
    public void setLeftTime(long leftTime) {
        this.leftTime = leftTime;
    }

    /**
     * 设置服务订单剩余流量。
     *
     * @param leftTraffic 服务订单剩余流量
     */
    public void setLeftTraffic(long leftTraffic) {
        this.leftTraffic = leftTraffic;
    }

    /**
     * @param orderTrade 设置商品的交易信息
     */
    public void setOrderTrade(OrderTrade orderTrade) {
        this.orderTrade = orderTrade;
    }

    /**
     * @param product Product
     */
    public void setProduct(Product2 product) {
        this.product = product;
    }

    /**
     * 设置 shId
     *
     * @param shId shId
     */
    public void setShId(String shId) {
        this.shId = shId;
    }

    /**
     * 设置更新时间
     *
     * @param updateTime updateTime
     */
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
