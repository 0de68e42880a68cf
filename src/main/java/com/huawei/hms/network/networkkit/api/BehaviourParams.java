package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.framework.ability.log.Logger2;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializable holder for behaviour-report fields. Every setter returns this so that calls can be
 * chained.
 */
public class BehaviourParams implements Serializable {
    private static final String TAG = "BehaviourFromParam";
    /**
     * Keep this value fixed, because changing it breaks deserialization of instances that were
     * already serialized.
     */
    private static final long serialVersionUID = -259399378109177355L;
    private String activityId;
    private String activityType;
    private String evaid;
    private String appid;
    private String campaignId;
    private String channel;
    private String countryCode;
    private String couponId;
    private String fromSkytoneStatus;
    private String id;
    private String mcc;
    private String orderId;
    private String pid;
    private String promotionId;
    private String recommendType;
    private String tagId;
    private String tryType;
    private String type;
    private String wotaskId;

    public BehaviourParams setActivityId(String str) {
        this.activityId = str;
        return this;
    }

    public BehaviourParams setActivityType(String str) {
        this.activityType = str;
        return this;
    }

    public BehaviourParams setEvaid(String str) {
        this.evaid = str;
        return this;
    }

    public BehaviourParams setAppid(String str) {
        this.appid = str;
        return this;
    }

    public BehaviourParams setCampaignId(String str) {
        this.campaignId = str;
        return this;
    }

    public BehaviourParams setChannel(String str) {
        this.channel = str;
        return this;
    }

    public BehaviourParams setCountryCode(String str) {
        this.countryCode = str;
        return this;
    }

    public BehaviourParams setCouponId(String str) {
        this.couponId = str;
        return this;
    }

    public BehaviourParams setFromSkytoneStatus(String str) {
        this.fromSkytoneStatus = str;
        return this;
    }

    public BehaviourParams setId(String str) {
        this.id = str;
        return this;
    }

    public BehaviourParams setMcc(String str) {
        this.mcc = str;
        return this;
    }

    public BehaviourParams setOrderId(String str) {
        this.orderId = str;
        return this;
    }

    public BehaviourParams setPid(String str) {
        this.pid = str;
        return this;
    }

    public BehaviourParams setPromotionId(String str) {
        this.promotionId = str;
        return this;
    }

    public BehaviourParams setRecommendType(String str) {
        this.recommendType = str;
        return this;
    }

    public BehaviourParams setTagId(String str) {
        this.tagId = str;
        return this;
    }

    public BehaviourParams setTryType(String str) {
        this.tryType = str;
        return this;
    }

    public BehaviourParams setType(String str) {
        this.type = str;
        return this;
    }

    public BehaviourParams setWotaskId(String str) {
        this.wotaskId = str;
        return this;
    }

    /**
     * Builds the report JSON. Several keys are lower-cased and differ from the field names, for
     * example countryCode becomes "countrycode" and orderId becomes "orderid". Consumers read
     * these exact keys.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        // JSONObject.put with a null value removes the key instead of storing it, so unset fields
        // are left out of the output.
        try {
            jsonObject.put("mcc", this.mcc);
            jsonObject.put("countrycode", this.countryCode);
            jsonObject.put("type", this.type);
            jsonObject.put("orderid", this.orderId);
            jsonObject.put("couponid", this.couponId);
            jsonObject.put("pid", this.pid);
            jsonObject.put("evaid", this.evaid);
            jsonObject.put("appid", this.appid);
            jsonObject.put("promotionid", this.promotionId);
            jsonObject.put("activityType", this.activityType);
            jsonObject.put("channel", this.channel);
            jsonObject.put("wotaskid", this.wotaskId);
            jsonObject.put("recommendType", this.recommendType);
            jsonObject.put("id", this.id);
            jsonObject.put("tagid", this.tagId);
            jsonObject.put("activityId", this.activityId);
            jsonObject.put("tryType", this.tryType);
            jsonObject.put("campaignId", this.campaignId);
            jsonObject.put("fromSkytoneStatus", this.fromSkytoneStatus);
            return jsonObject;
        } catch (JSONException e) {
            Logger2.error(TAG, "JSONException when encoding ");
            Logger2.debug(TAG, "Details: " + e.getMessage());
            return null;
        }
    }

    public String getActivityId() {
        return this.activityId;
    }

    public String getActivityType() {
        return this.activityType;
    }

    public String getEvaid() {
        return this.evaid;
    }

    public String getAppid() {
        return this.appid;
    }

    public String getCampaignId() {
        return this.campaignId;
    }

    public String getChannel() {
        return this.channel;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public String getCouponId() {
        return this.couponId;
    }

    public String getFromSkytoneStatus() {
        return this.fromSkytoneStatus;
    }

    public String getId() {
        return this.id;
    }

    public String getMcc() {
        return this.mcc;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public String getPid() {
        return this.pid;
    }

    public String getPromotionId() {
        return this.promotionId;
    }

    public String getRecommendType() {
        return this.recommendType;
    }

    public String getTagId() {
        return this.tagId;
    }

    public String getTryType() {
        return this.tryType;
    }

    public String getType() {
        return this.type;
    }

    public String getWotaskId() {
        return this.wotaskId;
    }
}
