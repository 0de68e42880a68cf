/*
 * Models a notification message for an auto-executed order prompt, holding an alert type, order
 * details, a list of available services, a recommended product and the data used when the
 * notification is tapped. store() turns the message into one JSON string in which each nested item
 * (service entries, recommended product, order info) is first turned into a string by its own
 * store(), and restore() reads that same layout back. The order info and the service list are
 * final objects that restore and the setter change in place, so references taken earlier see the
 * new contents. toIntent() starts from the ClickData extras, then adds the action, the message mcc
 * and a compact order-info JSON for the dialog page.
 */
package com.huawei.skytone.support.notify.message;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.secure.SafeIntent;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.notify.NotifyMessage;
import com.huawei.skytone.support.constant.SupportConstant;
import com.huawei.skytone.support.data.cache.AvailableServiceData;
import com.huawei.skytone.support.data.model.RecommendProduct;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * MessageTray消息：到达通知自动执行套餐订购弹窗
 *
 */
@Keep
public class ArrivalAutoExecMessage extends NotifyMessage {

    /**
     * 到达通知自动执行套餐订购弹窗的4种类型
     * 1: 优惠券自动匹配成功，试用，最好一个可用服务
     * 2: 优惠券自动匹配成功，试用，没有可用服务
     * 3: 流量包业务
     * 4: 长套试用
     */
    public enum AlertType {
        /**
         * store() writes these constants by ordinal() and restore() matches the stored number
         * against ordinal(), so reordering or inserting constants changes what already-persisted
         * messages restore to.
         */
        TRIAL_COUPON_HAS_AVAILABLE_SERVICE,
        TRIAL_COUPON_NO_AVAILABLE_SERVICE,
        TRAFFIC_COUPON,
        TRYOUT
    }

    /**
     * MessageTray 点击数据
     */
    public static class ClickData implements Serializable {

        public static final int CLICK_TYPE_20 = 20;
        public static final int CLICK_TYPE_21 = 21;
        public static final int CLICK_TYPE_22 = 22;
        public static final int CLICK_TYPE_23 = 23;
        public static final int CLICK_TYPE_24 = 24;
        public static final int CLICK_TYPE_25 = 25;

        private static final long serialVersionUID = 6577456342284200683L;
        /**
         * toIntent2 writes this under the "mcc" extra, but the outer toIntent later overwrites
         * that key whenever the message's own mcc is non-empty.
         */
        private String mcc;

        /**
         *   通知Type
         */
        private int type;

        /**
         * MessageTray 点击时所带数据
         */
        private String pid;
        private String orderId;
        private String couponId;

        /**
         * 活动ID
         */
        private String campaignId;

        /**
         * 渠道号
         */
        private String channel;

        /**
         * These two flags, like backToProductList, reach the intent only when exactly 1; 0 or any
         * other value leaves the extra out, so readers see no key rather than a 0.
         */
        private int isTryout;
        private int needStart;

        /**
         * 页面点击返回键是否跳转到产品列表
         **/
        private int backToProductList;

        /**
         * set campaign id
         * @param campaignId  activty id
         */
        public void setCampaignId(String campaignId) {
            this.campaignId = campaignId;
        }

        /**
         * set channel
         * @param channel channel no
         */
        public void setChannel(String channel) {
            this.channel = channel;
        }

        /**
         * set is try out
         * @param tryout try out
         */
        public void setIsTryout(int tryout) {
            this.isTryout = tryout;
        }

        /**
         * set mcc
         * @param mcc mcc
         */
        public void setMcc2(String mcc) {
            this.mcc = mcc;
        }

        /**
         * set auto exec order
         * @param needStart need start
         */
        public void setNeedStart(int needStart) {
            this.needStart = needStart;
        }

        /**
         * set coupon id
         * @param couponId coupon id
         */
        public void setCouponId2(String couponId) {
            this.couponId = couponId;
        }

        /**
         * set order id
         * @param orderId order id
         */
        public void setOrderId2(String orderId) {
            this.orderId = orderId;
        }

        /**
         * set pid
         * @param pid pid
         */
        public void setPid2(String pid) {
            this.pid = pid;
        }

        /**
         * set back to product list
         * @param backToProductList 1 means back to product list
         */
        public void setBackToProductList(int backToProductList) {
            this.backToProductList = backToProductList;
        }

        /**
         * set click type
         * @param type type
         */
        public void setType(int type) {
            this.type = type;
        }

        /**
         * get back to product list
         * @return back to product list
         */
        public int getBackToProductList() {
            return backToProductList;
        }

        /**
         * get campaign id
         * @return campaign id
         */
        public String getCampaignId() {
            return campaignId;
        }

        /**
         * get channel
         * @return channel
         */
        public String getChannel() {
            return channel;
        }

        /**
         * is try out
         * @return is try out
         */
        public int getIsTryout() {
            return isTryout;
        }

        /**
         * get mcc
         * @return mcc
         */
        public String getMcc2() {
            return mcc;
        }

        /**
         * get  coupon id
         * @return coupon id
         */
        public String getCouponId2() {
            return couponId;
        }

        /**
         * get pid
         * @return pid
         */
        public String getPid2() {
            return pid;
        }

        /**
         * to intent
         * @return activity to page intent
         */
        public SafeIntent toIntent2() {
            // Only "type" is always present. Each string extra is added only when StringUtils3.isEmpty returns
            // false for it, and each int flag is added only when it equals 1. A reader must
            // therefore supply its own default for a missing extra.
            SafeIntent intent = new SafeIntent();
            intent.putExtra("type", type);

            // Several extra keys differ from the field names (pid goes to "target_pid", orderId to
            // "target_orderid", couponId to "target_couponid"), and the receiving page must read
            // these exact keys.
            if (!StringUtils3.isEmpty(mcc)) {
                intent.putExtra("mcc", mcc);
            }
            if (!StringUtils3.isEmpty(pid)) {
                intent.putExtra("target_pid", pid);
            }
            if (!StringUtils3.isEmpty(orderId)) {
                intent.putExtra("target_orderid", orderId);
            }
            if (!StringUtils3.isEmpty(couponId)) {
                intent.putExtra("target_couponid", couponId);
            }

            if (!StringUtils3.isEmpty(campaignId)) {
                intent.putExtra("campaignId", campaignId);
            }
            if (!StringUtils3.isEmpty(channel)) {
                intent.putExtra("channel", channel);
            }
            if (1 == isTryout) {
                intent.putExtra("isTryout", isTryout);
            }
            if (1 == needStart) {
                intent.putExtra("needStart", needStart);
            }

            if (1 == backToProductList) {
                intent.putExtra("backToProductList", backToProductList);
            }

            return intent;
        }
    }

    /**
     * 订单信息
     **/
    @Keep
    public static class ExecOrderInfo implements StorableItem {

        private static final long serialVersionUID = 4173027107692070750L;
        /**
         * The SerializedName values pin the JSON keys used by store() and restore(), so renaming a
         * field does not change data that is already persisted.
         */
        @SerializedName(value = "orderType")
        private int orderType;
        @SerializedName(value = "orderName")
        private String orderName;
        @SerializedName(value = "orderId")
        private String orderId;
        @SerializedName(value = "couponId")
        private String couponId;
        @SerializedName(value = "pid")
        private String pid;
        @SerializedName(value = "networkType")
        private String networkType;

        /**
         * store data
         * @return json string
         */
        @Override
        public String store() {
            // Serialises all six fields through JsonUtils; restore() reads this same JSON back.
            return JsonUtils.toJson(this);
        }

        /**
         * restore data
         * @param storeData json data
         */
        @Override
        public void restore(String storeData) {
            // Restore never replaces the object. It parses a temporary instance and copies each
            // field into this one, so the final execOrderInfo held by the outer message is updated
            // in place. On empty input or a failed parse, the fields keep their previous values
            // and only an error is logged.
            if (!TextUtils.isEmpty(storeData)) {
                ExecOrderInfo info = JsonUtils.fromJson(storeData, ExecOrderInfo.class);
                if (info != null) {
                    orderType = info.getOrderType();
                    orderName = info.getOrderName();
                    orderId = info.getOrderId();
                    couponId = info.getCouponId();
                    pid = info.getPid();
                    networkType = info.getNetworkType();
                } else {
                    Logger2.error(TAG, "ExecOrderInfo Restore " + getClass().getSimpleName()
                            +  " failed! JSONException");
                }
            } else {
                Logger2.error(TAG, "ExecOrderInfo Restore " + getClass().getSimpleName()
                        +  " failed! For the store string is null or empty!");
            }
        }

        @Override
        public String toString() {
            return "ArrivalAutoExecMessage.ExecOrderInfo(orderType=" + this.getOrderType() + ", orderName="
                    + this.getOrderName() + ", orderId=" + this.getOrderId() + ", couponId="
                    + this.getCouponId() + ", pid=" + this.getPid() + ", networkType="
                    + this.getNetworkType() + ")";
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public void setOrderName(String orderName) {
            this.orderName = orderName;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setNetworkType(String networkType) {
            this.networkType = networkType;
        }

        public String getOrderName() {
            return this.orderName;
        }
        public String getOrderId() {
            return this.orderId;
        }
        public String getCouponId() {

            return this.couponId;
        }
        public String getPid() {
            return this.pid;
        }
        public String getNetworkType() {
            return this.networkType;
        }
        public int getOrderType() {
            return this.orderType;
        }

        /**
         * get report order type
         * @return report order type
         */
        public int getReportOrderType() {

            // Maps the internal order type to a reporting code. For example, an orderType equal to
            // TRAFFIC_COUPON.value() returns 2, and one equal to TRY_OUT.value() returns 1.
            if (orderType == SupportConstant.OrderType.TRIAL_COUPON.value()) {
                return 3;
            }
            if (orderType == SupportConstant.OrderType.TRAFFIC_COUPON.value()) {
                return 2;
            }
            if (orderType == SupportConstant.OrderType.ORDER_BUY.value()
                    || orderType == SupportConstant.OrderType.FREE.value()
                    || orderType == SupportConstant.OrderType.BOOK_ORDER.value()
                    || orderType == SupportConstant.OrderType.TRY_OUT.value()) {
                return 1;
            }

            // Any order type not matched above, including the default 0 when the value was never
            // set (unless a constant's value() is 0), reports 0.
            return 0;
        }

        /**
         * Builds the compact JSON for the intent, holding only the report code from
         * getReportOrderType (not the raw orderType) under "orderType" and the id under the key
         * "orderID". If orderId is null, org.json put removes the key, so only "orderType"
         * remains. A JSONException is logged and whatever was already put is still returned.
         */
        private String toJson() {
            JSONObject object = new JSONObject();
            try {
                object.put("orderType", getReportOrderType());
                object.put("orderID", orderId);
            } catch (JSONException e) {
                Logger2.warn(TAG, "toJson catch JsonException");
            }
            return object.toString();
        }
        /**
         * Static entry point used by the outer message's toIntent to reach the private toJson.
         */
        static String toJsonString(ExecOrderInfo execOrderInfo) {

            return execOrderInfo.toJson();

        }

        /**
         * Lets a subclass refuse equality with a plain ExecOrderInfo, so that equals stays
         * symmetric when subclasses exist.
         */
        protected boolean canEqual(Object other) {
            return other instanceof ExecOrderInfo;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof ExecOrderInfo)) {
                return false;
            } else {
                ArrivalAutoExecMessage.ExecOrderInfo other = (ArrivalAutoExecMessage.ExecOrderInfo)o;
                // Asking the other object's canEqual with this object gives a subclass that
                // overrides canEqual the chance to reject the comparison before any field is
                // compared.
                if (!other.canEqual(this)) {
                    return false;
                } else if (this.getOrderType() != other.getOrderType()) {
                    return false;
                } else {
                    // Each object field is compared null-safely: two nulls match, and a null on
                    // one side only makes the objects unequal.
                    Object this$orderName = this.getOrderName();
                    Object other$orderName = other.getOrderName();
                    if (this$orderName == null) {
                        if (other$orderName != null) {
                            return false;
                        }
                    } else if (!this$orderName.equals(other$orderName)) {
                        return false;
                    }

                    Object this$orderId = this.getOrderId();
                    Object other$orderId = other.getOrderId();
                    if (this$orderId == null) {
                        if (other$orderId != null) {
                            return false;
                        }
                    } else if (!this$orderId.equals(other$orderId)) {
                        return false;
                    }

                    Object this$couponId = this.getCouponId();
                    Object other$couponId = other.getCouponId();
                    if (this$couponId == null) {
                        if (other$couponId != null) {
                            return false;
                        }
                    } else if (!this$couponId.equals(other$couponId)) {
                        return false;
                    }

                    Object this$pid = this.getPid();
                    Object other$pid = other.getPid();
                    if (this$pid == null) {
                        if (other$pid != null) {
                            return false;
                        }
                    } else if (!this$pid.equals(other$pid)) {
                        return false;
                    }

                    Object this$networkType = this.getNetworkType();
                    Object other$networkType = other.getNetworkType();
                    if (this$networkType == null) {
                        if (other$networkType != null) {
                            return false;
                        }
                    } else if (!this$networkType.equals(other$networkType)) {
                        return false;
                    }

                    return true;
                }
            }
        }

        @Override
        public int hashCode() {
            // Combines the same six fields that equals compares, so equal objects always hash
            // alike. Each step is result * 59 + fieldHash, with 43 used for a null field. For
            // example, orderType 2 gives 1 * 59 + 2 = 61, and a null orderName then gives 61 * 59
            // + 43 = 3642. Later steps may overflow and wrap, which is harmless for a hash.
            int result = 1;
            result = result * 59 + this.getOrderType();
            Object $orderName = this.getOrderName();
            result = result * 59 + ($orderName == null ? 43 : $orderName.hashCode());
            Object $orderId = this.getOrderId();
            result = result * 59 + ($orderId == null ? 43 : $orderId.hashCode());
            Object $couponId = this.getCouponId();
            result = result * 59 + ($couponId == null ? 43 : $couponId.hashCode());
            Object $pid = this.getPid();
            result = result * 59 + ($pid == null ? 43 : $pid.hashCode());
            Object $networkType = this.getNetworkType();
            result = result * 59 + ($networkType == null ? 43 : $networkType.hashCode());
            return result;
        }
    }

    private static final String TAG = "ArrivalAutoExecMessage";
    private static final int IS_TRYOUT = 1;

    private static final long serialVersionUID = 1367586338887519653L;

    /**
     * auto exec alert type
     */
    private AlertType alertType;

    /**
     * exe id
     */
    private String exeId;

    /**
     * mcc
     */
    private String mcc;

    /**
     * nid
     */
    private int nid;

    /**
     * auto exec order info
     */
    private final ExecOrderInfo execOrderInfo = new ExecOrderInfo();

    /**
     * available service list
     */
    private final List<AvailableServiceData> availableServiceList = new ArrayList<>();

    /**
     * click data
     */
    private ClickData clickData = new ClickData();

    /**
     * recommend product
     */
    private RecommendProduct recommendProduct;

    /**
     * ArrivalAutoExecMessage constructor
     */
    public ArrivalAutoExecMessage() {
        super();
    }

    /**
     * get alert type
     * @return alert type
     */
    public AlertType getAlertType() {
        return alertType;
    }

    /**
     * get available service list
     * @return available service list
     */
    public List<AvailableServiceData> getAvailableServiceList() {
        return availableServiceList;
    }

    /**
     * get click data
     * @return click data
     */
    public ClickData getClickData() {
        return clickData;
    }

    /**
     * get exe id
     * @return exe id
     */
    public String getExeId() {
        return exeId;
    }

    /**
     * get auto exec order info
     * @return auto exec order info
     */
    public ExecOrderInfo getExecOrderInfo() {
        return execOrderInfo;
    }

    /**
     * get mcc
     * @return mcc
     */
    public String getMcc() {
        return mcc;
    }

    /**
     * get nid
     * @return nid
     */
    public int getNid() {
        return nid;
    }

    /**
     * get recommend product
     * @return recommend product
     */
    public RecommendProduct getRecommendProduct() {
        return recommendProduct;
    }

    /**
     * restore data
     * @param storeString store data
     */
    @Override
    public void restore(String storeString) {
        // Reads the layout written by store(). Keys that are missing fall back to optString's ""
        // and optInt/optLong's 0 rather than failing.
        if (!TextUtils.isEmpty(storeString)) {
            try {
                JSONObject obj = new JSONObject(storeString);
                mcc = obj.optString("mcc");
                exeId = obj.optString("exeId");

                // Clearing first means restoring twice into the same message does not duplicate
                // entries. It also means that when the key is absent the list ends up empty.
                availableServiceList.clear();
                boolean isJSONArrayEmpty = obj.has("availableServiceList");
                if (isJSONArrayEmpty) {
                    // getJSONArray throws if the value is not an array. The catch below then only
                    // logs, leaving mcc and exeId already updated and the list cleared or partly
                    // filled.
                    JSONArray availServiceList = obj.getJSONArray("availableServiceList");
                    int length = availServiceList.length();
                    for (int i = 0; i < length; i++) {
                        AvailableServiceData data = new AvailableServiceData();
                        // Each element is the string produced by AvailableServiceData.store() in
                        // store(), so it is read with getString and passed on to that class's
                        // restore.
                        data.restore(availServiceList.getString(i));
                        availableServiceList.add(data);
                    }
                }

                // optString returns "" when "recommendProduct" is absent (store() omits it when
                // the product is null), so a new RecommendProduct is still created and restored
                // from that empty string.
                String pro = obj.optString("recommendProduct");
                if (pro != null) {
                    recommendProduct = new RecommendProduct();
                    recommendProduct.restore(pro);
                }

                // When "execOrderInfo" is missing, the empty string makes ExecOrderInfo.restore
                // log an error and keep its current fields.
                execOrderInfo.restore(obj.optString("execOrderInfo"));

                // The stored number is matched against each constant's ordinal. A number with no
                // matching constant leaves the current alertType unchanged.
                int alertType = obj.optInt("alertType");
                for (AlertType t : AlertType.values()) {
                    if (t.ordinal() == alertType) {
                        this.alertType = t;
                        break;
                    }
                }

                // createTime and nid default to 0 when their keys are missing.
                setCreateTime(obj.optLong("createTime"));
                this.nid = obj.optInt("nid");
            } catch (JSONException e) {
                Logger2.error(TAG, "Restore " + getClass().getSimpleName()
                        +  " failed! For the JSONException");
            }
        } else {
            Logger2.error(TAG, "Restore " + getClass().getSimpleName()
                    +  " failed! For the store string is null or empty!");
        }
    }

    /**
     * set type
     * @param type type
     */
    public void setAlertType(AlertType type) {
        this.alertType = type;
    }

    /**
     * set available service list
     * @param availableServiceList availableServiceList
     * @return itself
     */
    public ArrivalAutoExecMessage setAvailableServiceList(List<AvailableServiceData> availableServiceList) {
        // The caller's list is copied into the message's own final list and not kept. A null or
        // empty argument just leaves the message's list empty.
        this.availableServiceList.clear();
        if (!CollectionUtils.isCollectionEmpty(availableServiceList)) {
            this.availableServiceList.addAll(availableServiceList);
        }

        // Returns this so calls can be chained after setting the list.
        return this;
    }

    /**
     * set click data
     * @param clickData click data
     */
    public void setClickData(ClickData clickData) {
        this.clickData = clickData;
    }

    /**
     * set exe id
     * @param exeId exe id
     */
    public void setExeId(String exeId) {
        this.exeId = exeId;
    }

    /**
     * set mcc
     * @param mcc mcc
     */
    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    /**
     * set nid
     * @param nid nid
     */
    public void setNid(int nid) {
        this.nid = nid;
    }

    /**
     * set recommend product
     * @param recommendProduct recommend product
     */
    public void setRecommendProduct(RecommendProduct recommendProduct) {
        this.recommendProduct = recommendProduct;
    }

    /**
     * store data
     * @return store data
     */
    @Override
    public String store() {
        // Builds the JSON that restore() expects. A null mcc or exeId is dropped by org.json put
        // rather than stored, so after restore it reads back as "".
        JSONObject obj = new JSONObject();
        try {
            obj.put("mcc", mcc);
            obj.put("exeId", exeId);
            JSONArray availServiceList = new JSONArray();
            for (AvailableServiceData data : availableServiceList) {
                // Each service entry is stored as its own string rather than as a nested object,
                // which is why restore reads the array with getString.
                availServiceList.put(data.store());
            }
            // recommendProduct and alertType are written only when they are non-null. The service
            // list, order info, createTime and nid are always written.
            if (recommendProduct != null) {
                obj.put("recommendProduct", recommendProduct.store());
            }
            obj.put("availableServiceList", availServiceList);
            obj.put("execOrderInfo", execOrderInfo.store());
            if (alertType != null) {
                obj.put("alertType", alertType.ordinal());
            }
            obj.put("createTime", getCreateTime());
            obj.put("nid", nid);
        } catch (JSONException e) {
            Logger2.error(TAG, "Store to JSONObject failed for JSONException");
            // A JSONException returns null instead of a partial string, so callers of store() must
            // handle null.
            return null;
        }
        return obj.toString();
    }

    /**
     * to intent
     * @return activity to page intent
     */
    @Override
    public SafeIntent toIntent() {
        // Starts from the ClickData extras (type and the optional ids and flags) and then adds
        // message-level data on top.
        SafeIntent intent = clickData.toIntent2();
        intent.setAction("com.huawei.skytone.ACTION_DLG_AUTO_EXEC_VIEW");
        // When non-empty, the message mcc replaces any "mcc" extra set from ClickData and is also
        // sent as "importMcc". For example, a ClickData mcc "A" and a message mcc "B" give mcc "B"
        // and importMcc "B". An empty message mcc keeps "A" and adds no importMcc.
        if (!StringUtils3.isEmpty(mcc)) {
            intent.putExtra("mcc", mcc);
            intent.putExtra("importMcc", mcc);
        }
        // The order info goes out as the compact report JSON from toJson, not as the full store()
        // form, so the receiver sees only the report code and the order id.
        String orderInfo = ExecOrderInfo.toJsonString(execOrderInfo);
        if (!StringUtils3.isEmpty(orderInfo)) {
            intent.putExtra("orderInfo", orderInfo);
        }
        return intent;
    }
}
