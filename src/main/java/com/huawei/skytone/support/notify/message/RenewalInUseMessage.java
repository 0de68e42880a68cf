/*
 * Persists a renewal reminder notification as JSON and turns it into a click intent. store writes
 * the scalar fields, the two AvailableServiceData lists (each element through its own store) and
 * the selector's stored form. restore reads the same keys back, so the two methods must change
 * together. toIntent ignores the stored data and builds its extras from the nested ClickData, then
 * adds a fixed action. AlertType is persisted by ordinal, so the order of its constants is part of
 * the stored format.
 */
package com.huawei.skytone.support.notify.message;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.intent.SuperSafeIntent;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.notify.NotifyMessage;
import com.huawei.skytone.support.data.cache.AvailableServiceData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 正常使用续费提醒
 **/
public class RenewalInUseMessage extends NotifyMessage {

    /**
     * 序列化
     */
    private static final long serialVersionUID = -919717497071515099L;

    /**
     * 当前canPreload/囤包流量
     */
    private long rebuyTraffic = -1;

    /**
     * 当前canPreload/囤包时长
     */
    private long rebuyTime = -1;

    /**
     * mcc
     */
    private String mcc;

    /**
     * touchID
     */
    private String touchId;


    /**
     * 可用套餐数据
     */
    private final List<AvailableServiceData> availableServiceData = new ArrayList<AvailableServiceData>();

    /**
     * 推荐商品
     */
    private final List<AvailableServiceData> recommendProducts = new ArrayList<AvailableServiceData>();

    /**
     * 弹窗类型
     */
    private AlertType alertType;

    /**
     * 类型参见 AvailableServicesType
     */
    private int usingServiceType;

    /**
     * 商品类型，参见ProductType
     */
    private int productType;

    /**
     * 点击消息携带数据
     */
    private final ClickData clickData = new ClickData();


    /**
     * NID
     */
    private int nid;

    /**
     * 智能筛选埋点字段
     */
    private RenewalInUseDataSelector renewalInUseDataSelector;

    /**
     * The selector is created here because store and restore both call it without a null check.
     */
    public RenewalInUseMessage() {
        renewalInUseDataSelector = new RenewalInUseDataSelector();
    }


    @Override
    public String store() {
        JSONObject json = new JSONObject();
        try {
            json.put("mcc", mcc);
            JSONArray availableServiceJArray = new JSONArray();

            for (AvailableServiceData data:availableServiceData){
                availableServiceJArray.put(data.store());
            }
            json.put("availableServiceData", availableServiceJArray);

            JSONArray recommendProductsJArray = new JSONArray();
            for (AvailableServiceData data:recommendProducts){
                recommendProductsJArray.put(data.store());
            }

            json.put("recommendProducts", recommendProductsJArray);
            json.put("createTime", getCreateTime());
            // A null alertType writes no key. On restore the missing key reads as 0 and selects
            // TRIAL_AVAILABLE_SERVICE, the constant at ordinal 0.
            if(alertType != null) {
                json.put("alertType", alertType.ordinal());
            }
            json.put("usingServiceType", usingServiceType);
            json.put("productType", productType);
            json.put("nid", nid);
            json.put("renewalInUseDataSelector", renewalInUseDataSelector.store());
            json.put("touchId", touchId);
            json.put("rebuyTime", rebuyTime);
            json.put("rebuyTraffic", rebuyTraffic);

        } catch (JSONException e) {
            // Any failed put makes the whole result null rather than a partial JSON string.
            Logger.error("RenewalInUseMessage", "Store to JSONObject failed for JSONException");
            return null;
        }
        // clickData is not written, so its jump parameters do not survive a store/restore round
        // trip.
        return json.toString();
    }

    @Override
    public void restore(String storedString) {
        try {
            // An empty input leaves every field at its current value.
            if(StringUtils.isEmpty(storedString)) {
                Logger.error("RenewalInUseMessage", "Restore " + getClass().getSimpleName() + " failed! For the store string is null or empty!");
                return;
            }
            JSONObject json = new JSONObject(storedString);
            mcc = json.optString("mcc");
            touchId = json.optString("touchId");
            // getJSONArray throws when the key is missing or is not an array. The catch below then
            // leaves every field after mcc and touchId untouched.
            JSONArray availableServiceDataJArray = json.getJSONArray("availableServiceData");

            for(int i = 0; i < availableServiceDataJArray.length(); i++) {
                AvailableServiceData data = new AvailableServiceData();
                // Elements are read with getString, which matches store putting each element's own
                // stored form into the array.
                data.restore(availableServiceDataJArray.getString(i));
                // Entries are appended, so restoring into a message whose lists already hold data
                // adds to them instead of replacing them.
                availableServiceData.add(data);
            }

            JSONArray recommendProductsJArray = json.getJSONArray("recommendProducts");
            for(int i = 0; i < recommendProductsJArray.length(); i++) {
                AvailableServiceData data = new AvailableServiceData();
                data.restore(recommendProductsJArray.getString(i));
                recommendProducts.add(data);
            }
            setCreateTime(json.optLong("createTime"));

            // The stored ordinal is mapped back to a constant by linear search. An out-of-range
            // value, such as 9 with six constants, matches nothing and leaves alertType as it was.
            int alertTypeStr = json.optInt("alertType");
            AlertType[] alerts = AlertType.values();
            for(AlertType tempType: alerts) {
                if(tempType.ordinal() == alertTypeStr) {
                    alertType = tempType;
                    break;
                }
            }

            usingServiceType = json.optInt("usingServiceType");
            productType = json.optInt("productType");
            nid = json.optInt("nid");
            renewalInUseDataSelector.restore(json.optString("renewalInUseDataSelector"));
            // optLong returns 0 for an absent key, not the field's initial -1. A value of -1
            // survives only because store always writes both keys.
            rebuyTime = json.optLong("rebuyTime");
            rebuyTraffic = json.optLong("rebuyTraffic");

        } catch (JSONException e) {
            Logger.error("RenewalInUseMessage", "Restore " + getClass().getSimpleName() + " failed! For the JSONException ");
        }
    }


    @Override
    public SuperSafeIntent toIntent() {
        // The intent is built fresh from clickData on each call, then given the rebuy dialog
        // action.
        SuperSafeIntent intent = clickData.buildIntent();
        intent.setAction("com.huawei.skytone.ACTION_DLG_REBUY_VIEW");
        return intent;
    }

    /**
     * 折扣业务、单品推荐弹窗类型
     */
    public interface AvailableServicesType {
    }


    /**
     * 商品类型
     */
    public interface ProductType {
    }


    /**
     * Holds the jump parameters for a click; buildIntent copies them into intent extras.
     */
    public static class ClickData implements Serializable {
        /**
         * 序列化
         */
        private static final long serialVersionUID = 9044946901434390760L;

        /**
         * mcc
         */
        private String mcc;

        /**
         * 跳转类型
         */
        private int type;

        /**
         * 跳转商品页Pid
         */
        private String targetPid;

        /**
         * 跳转商品页券Id
         */
        private String targetCouponId;

        /**
         * 跳转商品页orderId
         */
        private String targetOrderId;

        /**
         * 启动标识
         */
        private int needStart = 0;

        /**
         * 是否需要回到商品列表
         */
        int backToProductList = 0;

        /**
         * 活动ID
         */
        private String campaignId;

        /**
         * 渠道
         */
        private String channel;

        public ClickData() {

        }

        /**
         * Optional values are added only when set, so an empty string or a type of 0 produces no
         * extra and the receiver sees the key as absent. needStart and backToProductList are
         * always added and default to 0.
         */
        public SuperSafeIntent buildIntent() {
            SuperSafeIntent intent = new SuperSafeIntent();

            if (!StringUtils.isEmpty(mcc)) {
                intent.putStringExtra("mcc", mcc);
            }

            if (type != 0) {
                intent.putIntExtra("type", type);
            }

            if (!StringUtils.isEmpty(targetPid)) {
                intent.putStringExtra("target_pid", targetPid);
            }

            if (!StringUtils.isEmpty(targetCouponId)) {
                intent.putStringExtra("target_couponid", targetCouponId);
            }

            if (!StringUtils.isEmpty(targetOrderId)) {
                intent.putStringExtra("target_orderid", targetOrderId);
            }

            if (!StringUtils.isEmpty(campaignId)) {
                intent.putStringExtra("campaignId", campaignId);
            }

            if (!StringUtils.isEmpty(channel)) {
                intent.putStringExtra("channel", channel);
            }
            intent.putIntExtra("needStart", needStart);
            intent.putIntExtra("backToProductList", backToProductList);
            return intent;
        }

        /**
         * 静默购买使用的通道
         */
        public interface ImmediateUse {
        }
    }

    /**
     * Stored by ordinal, so inserting or reordering constants changes how messages that were
     * already stored will restore.
     */
    public enum AlertType {

        /**
         * 试用弹窗
         */
        TRIAL_AVAILABLE_SERVICE,

        /**
         * 试用单品推荐
         */
        TRIAL_RECOMMEND,

        /**
         * 普通推荐
         */
        NORMAL_RECOMMEND,

        /**
         * 漫游中使用推荐
         */
        PAY_LATER_IN_USE_RECOMMEND,

        /**
         * 漫游中使用默认
         */
        PAY_LATER_IN_USE_DEFAULT,

        /**
         * 默认按钮
         */
        DEFAULT;

    }

}
