/*
 * Collects nineteen optional string fields for a behaviour report and turns them into a
 * JSONObject. Setters return this so calls can be chained, and getters return the stored value
 * unchanged. toJson reads every field when it is called, so its output reflects whatever was set
 * before the call. No field is validated or required, and unset fields stay null.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.framework.ability.log.Logger2;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class BehaviourParams implements Serializable {
    /**
     * Log tag used only on toJson's failure path.
     */
    private static final String TAG = "BehaviourFromParam";
    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable while the field layout
     * stays compatible; changing it breaks reading them.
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

    /**
     * Each setter stores its value as given, null or empty included, and returns this; a later
     * call to the same setter overwrites the earlier value.
     */
    public BehaviourParams setActivityId(String activityId) {
        this.activityId = activityId;
        return this;
    }

    public BehaviourParams setActivityType(String activityType) {
        this.activityType = activityType;
        return this;
    }

    public BehaviourParams setEvaid(String evaid) {
        this.evaid = evaid;
        return this;
    }

    public BehaviourParams setAppid(String appid) {
        this.appid = appid;
        return this;
    }

    public BehaviourParams setCampaignId(String campaignId) {
        this.campaignId = campaignId;
        return this;
    }

    public BehaviourParams setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public BehaviourParams setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public BehaviourParams setCouponId(String couponId) {
        this.couponId = couponId;
        return this;
    }

    public BehaviourParams setFromSkytoneStatus(String fromSkytoneStatus) {
        this.fromSkytoneStatus = fromSkytoneStatus;
        return this;
    }

    public BehaviourParams setId(String id) {
        this.id = id;
        return this;
    }

    public BehaviourParams setMcc(String mcc) {
        this.mcc = mcc;
        return this;
    }

    public BehaviourParams setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public BehaviourParams setPid(String pid) {
        this.pid = pid;
        return this;
    }

    public BehaviourParams setPromotionId(String promotionId) {
        this.promotionId = promotionId;
        return this;
    }

    public BehaviourParams setRecommendType(String recommendType) {
        this.recommendType = recommendType;
        return this;
    }

    public BehaviourParams setTagId(String tagId) {
        this.tagId = tagId;
        return this;
    }

    public BehaviourParams setTryType(String tryType) {
        this.tryType = tryType;
        return this;
    }

    public BehaviourParams setType(String type) {
        this.type = type;
        return this;
    }

    public BehaviourParams setWotaskId(String wotaskId) {
        this.wotaskId = wotaskId;
        return this;
    }

    /**
     * Builds a new JSONObject on each call. With Android's org.json, putting a null value removes
     * the key, so fields never set are absent from the output rather than written as null.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Key spelling is part of the output format: countrycode, orderid, couponid,
            // promotionid, wotaskid and tagid are all lower case, while activityType,
            // recommendType, activityId, tryType, campaignId and fromSkytoneStatus keep camel
            // case, so renaming a field must not change its key.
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
            // Callers get null instead of a partial object and must check the result before using
            // it.
            return null;
        }
    }

    /**
     * Getters return the raw stored values, null when the matching setter was never called.
     */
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
