/*
 * Holds one order the user has activated: its product, its trade record, whether it is the current
 * order and whether it is active on this device, with its start, end and update times, remaining
 * days and traffic, card id and ShId. fromJson builds it from a server JSON object, and
 * listFromJson applies that to a whole array. store and restore round-trip it through a flat JSON
 * string in which product and orderTrade are nested as their own stored strings. The query methods
 * match order ids, coverage and flags against these fields and return false rather than fail when
 * the needed parts are null or empty.
 */
package com.huawei.skytone.support.data.model;

import android.text.TextUtils;

import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivatedOrder implements Serializable, StorableItem {
    private static final long serialVersionUID = 8780440934098616333L;

    private static final String logTag = "ActivatedOrder";

    /**
     * Both current and currentDevice hold this value to mean "yes"; restore also uses it as the
     * default for a missing isCurrentDevice.
     */
    private static final int CURRENT_FLAG = 1;

    // product info
    private Product product;

    // order info
    private OrderTrade orderTrade;

    // 用户当前使用的订单 1:是
    private int current;

    // 订单生效时间
    private String createTime;

    // 订单结束时间
    private String endTime;

    // 修改时间
    private String updateTime;

    // 剩余天数
    private long leftTime;

    // 剩余流量
    private long leftTraffic;

    /**
     * 手机eSim id值
     */
    private String cardId;

    /**
     * 订单是否在当前设备生效 1:是
     */
    private int currentDevice;

    // ShId
    private String shId;

    /**
     * 由json生成对象
     *
     * @param object order的信息
     * @return 对象
     * @throws JSONException json异常
     */
    public static ActivatedOrder fromJson(JSONObject object) throws JSONException {
        // Keys read with getX are required and throw JSONException when missing; keys read with
        // optX fall back to 0 or an empty string.
        ActivatedOrder order = new ActivatedOrder();
        // The product is decoded before the trade because OrderTrade.fromJson takes the decoded
        // product as its second argument.
        order.setProduct(Product.decode(object.getJSONObject("product")));
        order.setOrderTrade(OrderTrade.fromJson(object.getJSONObject("orderTrade"), order.getProduct()));
        order.setCurrent(object.getInt("isCurrent"));
        order.setCreateTime(object.getString("createTime"));
        order.setEndTime(object.getString("endTime"));
        order.setUpdateTime(object.getString("updateTime"));
        order.setLeftTime(object.getLong("leftTime"));
        order.setLeftTraffic(object.optLong("leftTraffic"));
        // currentDevice has no setter, so it is assigned directly here and in restore.
        order.currentDevice = object.getInt("isCurrentDevice");
        order.setShId(object.optString("shId"));
        order.setCardId(object.optString("cardId"));
        return order;
    }

    /**
     * 由jsonArray生成对象列表
     *
     * @param array order的信息
     * @return 对象
     * @throws JSONException json异常
     */
    public static List<ActivatedOrder> listFromJson(JSONArray array) throws JSONException {
        // A null array gives an empty list, but one malformed element throws and the orders built
        // so far are discarded with the exception.
        List<ActivatedOrder> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            list.add((fromJson(array.getJSONObject(i))));
        }
        return list;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getCurrentDevice() {
        return currentDevice;
    }

    public long getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(long leftTime) {
        this.leftTime = leftTime;
    }

    public long getLeftTraffic() {
        return leftTraffic;
    }

    public void setLeftTraffic(long leftTraffic) {
        this.leftTraffic = leftTraffic;
    }

    public OrderTrade getOrderTrade() {
        return orderTrade;
    }

    public void setOrderTrade(OrderTrade orderTrade) {
        this.orderTrade = orderTrade;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public String getShId() {
        return shId;
    }

    public void setShId(String shId) {
        this.shId = shId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * 判断订单id是否相同
     *
     * @param orderId 订单id
     * @return true or false
     */
    public boolean isSameOrderId(String orderId) {
        // Matches the argument against the order id; an empty value on either side gives false.
        if (orderTrade == null || TextUtils.isEmpty(orderTrade.getOrderId())
            || TextUtils.isEmpty(orderId)) {
            return false;
        }
        return orderId.equals(orderTrade.getOrderId());
    }

    /**
     * 判断当前订单是否包含港家
     *
     * @param coverage 港家
     * @return 判断结果
     */
    public boolean hasCoverage(String coverage) {
        // A null product or a coverage rejected by StringUtils3.isEmpty gives false without asking the product.
        if (product == null || StringUtils3.isEmpty(coverage)) {
            return false;
        }
        return product.isContainsCoverage(coverage);
    }

    /**
     * 当前订单是否在使用
     *
     * @return true-是，false-否
     */
    public boolean isCurrent() {
        return current == CURRENT_FLAG;
    }

    /**
     * 判断订单id
     *
     * @param orderNo 订单编号
     * @return true or false
     */
    public boolean isSameOrderNo(String orderNo) {
        // Compares against the same trade order id as isSameOrderId and applies the same empty
        // checks, so both give the same answer for the same string.
        if (orderTrade == null || TextUtils.isEmpty(orderTrade.getOrderId())
            || TextUtils.isEmpty(orderNo)) {
            return false;
        }
        return orderNo.equals(orderTrade.getOrderId());
    }

    /**
     * 订单是否在当前设备激活
     *
     * @return  true or false
     */
    public boolean isOnCurrentDevice() {
        return CURRENT_FLAG == currentDevice;
    }

    @Override
    public void restore(String msg) {
        // An empty string is logged and the object is left as it was, with no exception.
        if (StringUtils3.isEmpty(msg)) {
            Logger2.error(logTag, "Restore " + getClass().getSimpleName()
                + " failed! For the store string is null or empty!" );
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(msg);
            // Nested parts were written by store as strings, so they are read back with getString
            // and restored into fresh objects; an absent key leaves the field unchanged.
            if (jsonObject.has("orderTrade")) {
                orderTrade = new OrderTrade();
                orderTrade.restore(jsonObject.getString("orderTrade"));
            }
            if (jsonObject.has("product")) {
                product = new Product();
                product.restore(jsonObject.getString("product"));
            }
            setCurrent(jsonObject.optInt("isCurrent"));
            setCreateTime(jsonObject.optString("createTime"));
            setEndTime(jsonObject.optString("endTime"));
            setUpdateTime(jsonObject.optString("updateTime"));
            setLeftTime(jsonObject.optLong("leftTime"));
            setLeftTraffic(jsonObject.optLong("leftTraffic"));
            // A stored string without isCurrentDevice restores as active on this device (1),
            // whereas fromJson requires the key.
            currentDevice = jsonObject.optInt("isCurrentDevice", CURRENT_FLAG);
            setShId(jsonObject.optString("shId"));
            setCardId(jsonObject.optString("cardId"));
        } catch (JSONException e) {
            Logger2.error(logTag, "ActivatedOrder Restore " + getClass().getSimpleName() + " failed! For the JSONException: ");
        }
    }

    /**
     * 订单是否已完成
     *
     * @return 订单是否已完成
     */
    public boolean isFinished() {
        // A null trade counts as not finished instead of throwing.
        return orderTrade != null && orderTrade.getOrderType() == 4;
    }

    @Override
    public String store() {
        // put with a null value removes the key in org.json, so a null createTime, endTime,
        // updateTime or shId is left out and restores as an empty string.
        JSONObject jsonObject = new JSONObject();
        try {
            if (null != orderTrade) {
                jsonObject.put("orderTrade", orderTrade.store());
            }
            if (null != product) {
                jsonObject.put("product", product.store());
            }
            jsonObject.put("isCurrent", current);
            jsonObject.put("createTime", createTime);
            jsonObject.put("endTime", endTime);
            jsonObject.put("updateTime", updateTime);
            jsonObject.put("leftTime", leftTime);
            jsonObject.put("isCurrentDevice", currentDevice);
            jsonObject.put("shId", shId);
            // cardId is written only when StringUtils3.isEmpty rejects nothing, so an empty card id is left out
            // and restores as an empty string.
            if (!StringUtils3.isEmpty(cardId)) {
                jsonObject.put("cardId", cardId);
            }
            jsonObject.put("leftTraffic", leftTraffic);
        } catch (JSONException e) {
            Logger2.error(logTag, "ActivatedOrder Store to JSONObject failed for JSONException: ");
            // Callers get null rather than a partial string when any put fails.
            return null;
        }
        return jsonObject.toString();
    }
}
