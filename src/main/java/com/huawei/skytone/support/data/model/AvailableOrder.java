/*
 * Holds an order the user can use, made of a product, its trade record, an optional arrival
 * execute status and a card id. fromJson builds it from a server JSON object whose status key is
 * "arrivalExecuteStatus", while store and restore use their own format with the status under
 * "ArrivalExecuteStatus" and every nested part kept as a stored string. equals and hashCode
 * compare all four fields null-safely with the same pattern, so equal orders hash alike. The order
 * id and coverage checks return false whenever the needed parts are null or empty.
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

public class AvailableOrder implements Serializable, StorableItem {
    private static final long serialVersionUID = 8780440934098616333L;

    private static final String logTag = "AvailableOrder";

    // product info
    private Product product;

    // order info
    private OrderTrade orderTrade;

    // arrival execute status
    private ArrivalExecuteStatus arrivalExecuteStatus;

    // 手机eSim id
    private String cardId;

    /**
     * 由json生成对象
     *
     * @param object order的信息
     * @return 对象
     * @throws JSONException json异常
     */
    public static AvailableOrder fromJson(JSONObject object) throws JSONException {
        AvailableOrder order = new AvailableOrder();
        // Product comes first because OrderTrade.fromJson takes it as its second argument; product
        // and orderTrade are required, while the status and cardId are optional.
        order.setProduct(Product.decode(object.getJSONObject("product")));
        order.setOrderTrade(OrderTrade.fromJson(object.getJSONObject("orderTrade"), order.getProduct()));
        // optJSONObject gives null for an absent key, and ArrivalExecuteStatus.fromJson then
        // returns null, so the status field stays null.
        order.setArrivalExecuteStatus(ArrivalExecuteStatus.fromJson(object.optJSONObject("arrivalExecuteStatus")));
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
    public static List<AvailableOrder> listFromJson(JSONArray array) throws JSONException {
        // A null array gives an empty list; a malformed element throws and no partial list is
        // returned.
        List<AvailableOrder> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            list.add((fromJson(array.getJSONObject(i))));
        }
        return list;
    }

    /**
     * Lets a subclass refuse to equal a plain AvailableOrder; equals calls it on the other object
     * so the check is made from both sides.
     */
    protected boolean canEqual(Object other) {
        return other instanceof AvailableOrder;
    }

    public ArrivalExecuteStatus getArrivalExecuteStatus() {
        return arrivalExecuteStatus;
    }

    public String getCardId() {
        return cardId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof AvailableOrder)) {
            return false;
        } else {
            AvailableOrder other = (AvailableOrder) o;
            if (!other.canEqual(this)) {
                return false;
            } else {
                // Each of the four fields must be null on both sides or equal by its own equals,
                // checked in the order orderTrade, product, arrivalExecuteStatus, cardId.
                Object this$orderTrade = this.getOrderTrade();
                Object other$orderTrade = other.getOrderTrade();
                if (this$orderTrade == null) {
                    if (other$orderTrade != null) {
                        return false;
                    }
                } else if (!this$orderTrade.equals(other$orderTrade)) {
                    return false;
                }

                Object this$product = this.getProduct();
                Object other$product = other.getProduct();
                if (this$product == null) {
                    if (other$product != null) {
                        return false;
                    }
                } else if (!this$product.equals(other$product)) {
                    return false;
                }

                Object this$arrivalExecuteStatus = this.getArrivalExecuteStatus();
                Object other$arrivalExecuteStatus = other.getArrivalExecuteStatus();
                if (this$arrivalExecuteStatus == null) {
                    if (other$arrivalExecuteStatus != null) {
                        return false;
                    }
                } else if (!this$arrivalExecuteStatus.equals(other$arrivalExecuteStatus)) {
                    return false;
                }

                Object this$cardId = this.getCardId();
                Object other$cardId = other.getCardId();
                if (this$cardId == null) {
                    if (other$cardId != null) {
                        return false;
                    }
                } else if (!this$cardId.equals(other$cardId)) {
                    return false;
                }

                return true;
            }
        }
    }

    /**
     * 获取订单交易信息
     *
     * @return 订单交易信息
     */
    public OrderTrade getOrderTrade() {
        return orderTrade;
    }

    /**
     * 获取产品对象
     *
     * @return 产品对象
     */
    public Product getProduct() {
        return product;
    }

    /**
     * 判断订单id是否相同
     *
     * @param orderId 订单id
     * @return 是否相同
     */
    public boolean isSameOrderId(String orderId) {
        // Matches the argument against the order id; an empty value on either side gives false.
        if (orderTrade == null || TextUtils.isEmpty(orderTrade.getOrderId())
            || TextUtils.isEmpty(orderId)) {
            return false;
        }
        return orderId.equals(orderTrade.getOrderId());
    }

    @Override
    public int hashCode() {
        // Uses 59 as the multiplier and 43 for a null field, so an order with all four fields null
        // hashes to ((((1*59+43)*59+43)*59+43)*59+43) = 21100921.
        int result = 1;
        Object $orderTrade = this.getOrderTrade();
        result = result * 59 + ($orderTrade == null ? 43 : $orderTrade.hashCode());
        Object $product = this.getProduct();
        result = result * 59 + ($product == null ? 43 : $product.hashCode());
        Object $arrivalExecuteStatus = this.getArrivalExecuteStatus();
        result = result * 59 + ($arrivalExecuteStatus == null ? 43 : $arrivalExecuteStatus.hashCode());
        Object $cardId = this.getCardId();
        result = result * 59 + ($cardId == null ? 43 : $cardId.hashCode());
        return result;
    }

    /**
     * 判断当前订单是否包含港家
     *
     * @param coverage 港家
     * @return 判断结果
     */
    public boolean hasCoverage(String coverage) {
        // A null product or a coverage rejected by StringUtils3.isEmpty gives false.
        if (product == null || StringUtils3.isEmpty(coverage)) {
            return false;
        }
        return product.isContainsCoverage(coverage);
    }

    /**
     * 判断订单id是否相同
     *
     * @param orderNo 订单号
     * @return true-订单id相同,false-订单id不同
     */
    public boolean isSameOrderNo(String orderNo) {
        // Uses the same trade order id and the same empty checks as isSameOrderId, so both return
        // the same result for the same string.
        if (orderTrade == null || TextUtils.isEmpty(orderTrade.getOrderId())
            || TextUtils.isEmpty(orderNo)) {
            return false;
        }
        return orderNo.equals(orderTrade.getOrderId());
    }

    public void setArrivalExecuteStatus(ArrivalExecuteStatus arrivalExecuteStatus) {
        this.arrivalExecuteStatus = arrivalExecuteStatus;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setOrderTrade(OrderTrade orderTrade) {
        this.orderTrade = orderTrade;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    @Override
    public void restore(String msg) {
        // An empty string is logged and every field keeps its current value.
        if (StringUtils3.isEmpty(msg)) {
            Logger2.error(logTag, "Restore AvailableOrder failed! For the store string is null or empty!");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(msg);
            // Only keys present in the string replace a field; absent keys leave that field
            // unchanged, so restoring into a used object can mix old and new parts.
            if (jsonObject.has("orderTrade")) {
                orderTrade = new OrderTrade();
                orderTrade.restore(jsonObject.getString("orderTrade"));
            }
            if (jsonObject.has("product")) {
                product = new Product();
                product.restore(jsonObject.getString("product"));
            }
            // The capitalised key matches what store writes, not the key fromJson reads from the
            // server.
            if (jsonObject.has("ArrivalExecuteStatus")) {
                arrivalExecuteStatus = new ArrivalExecuteStatus();
                arrivalExecuteStatus.restore(jsonObject.getString("ArrivalExecuteStatus"));
            }
            // store leaves out an empty cardId, so the field then keeps whatever value it already
            // had.
            if (jsonObject.has("cardId")) {
                cardId = jsonObject.optString("cardId");
            }
        } catch (JSONException e) {
            Logger2.debug(logTag, "Restore " + getClass().getSimpleName() + " failed! For the JSONException: " + e.getMessage());
            Logger2.error(logTag, "Restore " + getClass().getSimpleName() + " failed! For the JSONException");
        }
    }

    @Override
    public String store() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Null parts and an empty cardId are left out of the string, and restore then leaves
            // the matching field untouched.
            if (orderTrade != null) {
                jsonObject.put("orderTrade", orderTrade.store());
            }

            if (product != null) {
                jsonObject.put("product", product.store());
            }

            if (arrivalExecuteStatus != null) {
                jsonObject.put("ArrivalExecuteStatus", arrivalExecuteStatus.store());
            }

            if (!StringUtils3.isEmpty(cardId)) {
                jsonObject.put("cardId", cardId);
            }
        } catch (JSONException e) {
            Logger2.error(logTag, "Store to JSONObject failed for JSONException");
            Logger2.debug(logTag, "Store to JSONObject failed for JSONException: " + e.getMessage());
            return null;
        }
        return jsonObject.toString();
    }

    @Override
    public String toString() {
        // Nested parts are printed with their own toString, and nulls appear as "null".
        return "AvailableOrder(orderTrade=" + this.getOrderTrade() + ", product=" + this.getProduct() + ", arrivalExecuteStatus=" + this.getArrivalExecuteStatus() + ", cardId=" + this.getCardId() + ")";
    }
}
