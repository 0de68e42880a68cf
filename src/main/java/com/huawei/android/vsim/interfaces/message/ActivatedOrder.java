package com.huawei.android.vsim.interfaces.message;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activated Order Info Purchased from the Server
 */
public class ActivatedOrder implements Serializable, Storable {
    /**
     * TAG used for Logging
     */
    private static final String TAG = "ActivatedOrder";

    /**
     * Serial Version UID
     */
    private static final long serialVersionUID = -7957929047496828525L;

    /**
     * Order Trade Info
     */
    private OrderTrade orderTrade;

    /**
     * Current Product
     */
    private Product product;

    /**
     * Status of the current product
     */
    private int isCurrent;

    /**
     * flag for same device, 1 when on the current device
     */
    private int currentDevice;

    /**
     * created time of the current product
     */
    private String createTime;

    /**
     * end time of the current product
     */
    private String endTime;

    /**
     * update time of the current product
     */
    private String updateTime;

    /**
     * left available time of the current product
     */
    private long leftTime;

    /**
     * card ID
     */
    private String cardId;

    /**
     * left available traffic of the current product
     */
    private long leftTraffic;

    private String shId;

    public void setCurrent(int isCurrent) {
        this.isCurrent = isCurrent;
    }

    public Product getProduct() {
        return product;
    }

    public OrderTrade getOrderTrade() {
        return orderTrade;
    }

    public int getCurrent() {
        return isCurrent;
    }

    /**
     * Get Created Time of the Product
     *
     * @return Created Time of the Product
     */
    public String getCreateTime() {
        return createTime;
    }

    /**
     * Get End Time of the Product
     *
     * @return End Time of the Product
     */
    public String getEndTime() {
        return endTime;
    }

    /**
     * Get Latest Update Time of the Product
     *
     * @return Update Time of the Product
     */
    public String getUpdateTime() {
        return updateTime;
    }

    public long getLeftTime() {
        return leftTime;
    }

    public String getCardId() {
        return cardId;
    }

    public int getCurrentDevice() {
        return currentDevice;
    }

    public String getShId() {
        return shId;
    }

    /**
     * 解析服务器返回的当前使用的产品数据为ActivatedOrder对象
     *
     * @param jsonObj 服务器返回的当前使用的产品
     * @return ActivatedOrder
     * @throws JSONException 异常
     */
    public static ActivatedOrder fromJson(JSONObject jsonObj) throws JSONException {
        // orderTrade, product, isCurrent, the three times, leftTime and isCurrentDevice are
        // required. A missing one throws JSONException.
        ActivatedOrder activatedOrder = new ActivatedOrder();
        // orderTrade
        activatedOrder.orderTrade = OrderTrade.fromJson(jsonObj.getJSONObject("orderTrade"));
        // product
        activatedOrder.product = Product.decodeProduct(jsonObj.getJSONObject("product"));
        // isCurrent
        activatedOrder.isCurrent = jsonObj.getInt("isCurrent");
        // createTime
        activatedOrder.createTime = jsonObj.getString("createTime");
        // endTime
        activatedOrder.endTime = jsonObj.getString("endTime");
        // updateTime
        activatedOrder.updateTime = jsonObj.getString("updateTime");

        activatedOrder.leftTime = jsonObj.getLong("leftTime");
        // The server key isCurrentDevice is kept in the currentDevice field. The same key name is
        // used when storing.
        activatedOrder.currentDevice = jsonObj.getInt("isCurrentDevice");
        // These three keys are optional. When absent they default to "" for cardId and shId and 0
        // for leftTraffic.
        activatedOrder.cardId = jsonObj.optString("cardId");
        activatedOrder.leftTraffic = jsonObj.optLong("leftTraffic");
        activatedOrder.shId = jsonObj.optString("shId");
        return activatedOrder;
    }

    /**
     * 解析服务器返回的当前正在使用的产品列表数据为ActivatedOrder列表
     *
     * @param jArray 服务器返回的限时流量卡信息
     * @return List<ActivatedOrder>
     * @throws JSONException e
     */
    public static List<ActivatedOrder> fromJsonArray(final JSONArray jArray) throws JSONException {
        // A null array gives an empty list. One malformed element aborts the whole parse.
        final List<ActivatedOrder> activatedOrders = new ArrayList<ActivatedOrder>();

        if (jArray == null) {
            return activatedOrders;
        }

        for (int i = 0; i < jArray.length(); i++) {
            activatedOrders.add(fromJson(jArray.getJSONObject(i)));
        }
        return activatedOrders;
    }

    /**
     * 是否同一个设备连接
     *
     * @return 是否同一个设备连接
     */
    public boolean isOnCurrentDevice() {
        // Only the value 1 means the current device.
        return currentDevice == 1;
    }

    /**
     * 本地存储当前产品信息时，需要重载此方法
     *
     * @return 存储有当前产品信息的字符串
     * @see Storable#store()
     */
    @Override
    public String store() {
        final JSONObject storeObj = new JSONObject();
        try {
            // Nested objects are stored as their own store strings and are skipped when null, so
            // restore leaves them unset.
            if (orderTrade != null) {
                storeObj.put("orderTrade", orderTrade.store());
            }
            if (product != null) {
                storeObj.put("product", product.store());
            }
            storeObj.put("isCurrent", isCurrent);
            storeObj.put("createTime", createTime);
            storeObj.put("endTime", endTime);
            storeObj.put("updateTime", updateTime);
            storeObj.put("leftTime", leftTime);
            storeObj.put("isCurrentDevice", currentDevice);
            storeObj.put("leftTraffic", leftTraffic);
            // An empty cardId is not written. After restore it reads back as "".
            if (!StringUtils.isEmpty(cardId)) {
                storeObj.put("cardId", cardId);
            }
            // With Android's JSONObject, putting a null value removes the key, so a null shId is
            // simply not stored.
            storeObj.put("shId", shId);
        } catch (JSONException ex) {
            Logger.error(TAG, "Store to JSONObject failed for JSONException: ");
            // On failure this returns null, not a partial string.
            return null;
        }
        return storeObj.toString();
    }

    /**
     * 本地解析当前产品信息时，需要重载此方法
     *
     * @param storeString 存储有当前产品信息的字符串
     * @see Storable#restore(String)
     */
    @Override
    public void restore(String storeString) {
        // For null or empty input every field keeps its previous value.
        if (StringUtils.isEmpty(storeString)) {
            Logger.error(TAG,
                    "Restore " + getClass().getSimpleName() + " failed! For the store string is null or empty!");
            return;
        }
        JSONObject storeObj;
        try {
            storeObj = new JSONObject(storeString);
            if (storeObj.has("orderTrade")) {
                this.orderTrade = new OrderTrade();
                this.orderTrade.restore(storeObj.getString("orderTrade"));
            }
            if (storeObj.has("product")) {
                this.product = new Product();
                this.product.restore(storeObj.getString("product"));
            }
            this.isCurrent = storeObj.optInt("isCurrent");
            this.createTime = storeObj.optString("createTime");
            this.endTime = storeObj.optString("endTime");
            this.updateTime = storeObj.optString("updateTime");
            this.leftTime = storeObj.optLong("leftTime");
            // When the key is absent this defaults to 1, so old stored data counts as on the
            // current device. isCurrent, by contrast, defaults to 0.
            this.currentDevice = storeObj.optInt("isCurrentDevice", 1);
            this.cardId = storeObj.optString("cardId");
            this.leftTraffic = storeObj.optLong("leftTraffic");
            this.shId = storeObj.optString("shId");
        } catch (JSONException ex) {
            // Fields assigned before the exception keep their new values.
            Logger.error(TAG, "Restore " + getClass().getSimpleName() + " failed! For the JSONException: ");
        }
    }
}
