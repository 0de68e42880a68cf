/*
 * Holds one order the user can still use: its trade record, product, optional automatic-crediting
 * status, a state flag and a card identifier. fromJson parses only the trade, product and
 * crediting status from a server response; state, isCurrent and cardId are set only through
 * setters or restore. store and restore keep a local string form that carries the trade, product,
 * crediting status and cardId as optional keys, with the nested objects stored as their own
 * strings.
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
 * 可用订单
 *
 */
public class AvailableOrder implements Serializable, StorableItem {
    private static final long serialVersionUID = 8780440934098616333L;

    private static final String TAG = "AvailableOrder";

    private OrderTrade orderTrade;

    private Product2 product;

    private ArrivalExecuteStatus arrivalExecuteStatus;

    private int state;

    /**
     * 是否是当前正在使用的服务：1 是，0 否
     */
    private int isCurrent;

    /**
     * cardId
     */
    private String cardId;

    /**
     * 将jsonObject对象转为AvailableOrder对象
     *
     * @param jsonObject json对象
     * @return 可用定单
     * @throws JSONException JSONException
     */
    public static AvailableOrder fromJson(JSONObject jsonObject) throws JSONException {
        final AvailableOrder order = new AvailableOrder();
        // orderTrade and product are required nested objects and throw JSONException when absent.
        // arrivalExecuteStatus is optional and becomes null when missing.
        order.orderTrade = OrderTrade.fromJson(jsonObject.getJSONObject("orderTrade"));
        order.product = Product2.decode(jsonObject.getJSONObject("product"));
        // state is not read here, so a freshly parsed order reports isAvailable false until
        // setState(1) is called.
        order.arrivalExecuteStatus = ArrivalExecuteStatus.fromJson(jsonObject
            .optJSONObject("arrivalExecuteStatus"));
        return order;
    }

    /**
     * json array to object list
     *
     * @param jsonArray json array
     * @return available orders
     * @throws JSONException JSONException
     */
    public static List<AvailableOrder> fromJsonArray(JSONArray jsonArray) throws JSONException {
        // Null input gives an empty list, while any bad element aborts the call with
        // JSONException.
        final List<AvailableOrder> availableOrders = new ArrayList<>();
        if (jsonArray == null) {
            return availableOrders;
        }

        int count = jsonArray.length();
        for (int i = 0; i < count; i++) {
            availableOrders.add(fromJson(jsonArray.getJSONObject(i)));
        }
        return availableOrders;
    }

    /**
     * 获取订单的执行到账信息
     *
     * @return 订单的执行到账信息
     */
    public ArrivalExecuteStatus getArrivalExecuteStatus() {
        return arrivalExecuteStatus;
    }

    /**
     * 获取 cardId
     *
     * @return cardId cardId
     */
    public String getCardId() {
        return cardId;
    }

    /**
     * 获取订单状态
     *
     * @return state
     */
    public int getState() {
        return state;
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
     * 订单是否有效
     *
     * @return true if available
     */
    public boolean isAvailable() {
        // Only state 1 counts as available.
        return state == 1;
    }

    /**
     * arrivalExecuteStatus
     *
     * @param arrivalExecuteStatus 订单的执行到账信息
     */
    public void setArrivalExecuteStatus(ArrivalExecuteStatus arrivalExecuteStatus) {
        this.arrivalExecuteStatus = arrivalExecuteStatus;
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
     * @param state state
     */
    public void setState(int state) {
        this.state = state;
    }

    /**
     * 设置是否是当前正在使用的服务
     *
     * @param current 1 使用中，0 未使用
     */
    public void setIsCurrent(int current) {
        isCurrent = current;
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

    @Override
    public void restore(String content) {
        // Null or empty content is logged and the instance is left as it was.
        if (StringUtils3.isEmpty(content)) {
            Logger2.error(TAG, "Restore AvailableOrder failed! For the store string is null or" +
                " empty!");
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(content);
            if (jsonObject.has("orderTrade")) {
                this.orderTrade = new OrderTrade();
                this.orderTrade.restore(jsonObject.getString("orderTrade"));
            }

            if (jsonObject.has("product")) {
                this.product = new Product2();
                this.product.restore(jsonObject.getString("product"));
            }

            // Both spellings of the key are accepted, and store writes the capitalised one. When
            // both are present, the lower-case one is read second and wins.
            if (jsonObject.has("ArrivalExecuteStatus")) {
                this.arrivalExecuteStatus = new ArrivalExecuteStatus();
                this.arrivalExecuteStatus.restore(jsonObject.getString("ArrivalExecuteStatus"));
            }

            if (jsonObject.has("arrivalExecuteStatus")) {
                this.arrivalExecuteStatus = new ArrivalExecuteStatus();
                this.arrivalExecuteStatus.restore(jsonObject.getString("arrivalExecuteStatus"));
            }

            // cardId changes only when the key exists, so a string stored without it keeps the
            // current value.
            if (jsonObject.has("cardId")) {
                this.cardId = jsonObject.optString("cardId");
            }

        } catch (JSONException e) {
            // Malformed content is only logged; the instance is not reset.
            Logger2.error(TAG, "Restore " + getClass().getSimpleName() + " failed! For the " +
                "JSONException: ");
        }
    }

    @Override
    public String store() {
        // state and isCurrent are not written, so a store and restore round trip loses them.
        JSONObject obj = new JSONObject();
        try {
            if (this.orderTrade != null) {
                obj.put("orderTrade", this.orderTrade.store());
            }

            if (this.product != null) {
                obj.put("product", this.product.store());
            }

            if (this.arrivalExecuteStatus != null) {
                obj.put("ArrivalExecuteStatus", this.arrivalExecuteStatus.store());
            }
            // An empty or null cardId is left out, which restore treats as keeping the current
            // cardId.
            if (!StringUtils3.isEmpty(cardId)) {
                obj.put("cardId", this.cardId);
            }
        } catch (JSONException e) {
            Logger2.error(TAG, "Store to JSONObject failed for JSONException: ");
            return null;
        }
        return obj.toString();
    }
}
