/*
 * Collects behaviour report fields through chained setters and turns them into a flat JSON object.
 * The JSON keys differ from the field names in places, mostly lowercased, such as orderId written
 * as "orderid", wotaskId as "wotaskid" and evaId as "evaid". Fields left null are missing from the
 * JSON, because org.json's put removes a key when given a null value, so callers can set only what
 * they need. The class is Serializable and keeps a fixed serialVersionUID.
 */
package com.huawei.hiskytone.components.behaviour;

import com.huawei.skytone.framework.ability.log.Logger;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据埋点参数
 *
 */
public class BehaviourFromParam implements Serializable {

    /**
     * Fixed so that serialized instances stay compatible while the fields stay as they are.
     */
    private static final long serialVersionUID = -259399378109177355L;


    private String mcc;
    private String countryCode;
    private String type;
    private String orderId;
    private String couponId;
    private String pid;
    private String id;
    private String evaId;
    private String appId;
    private String promotionId;
    private String activityType;
    private String channel;
    private String fromSkytoneStatus;

    private String wotaskId;
    private String recommendType;
    private String tagId;
    private String activityId;
    private String tryType;
    private String campaignId;


    public BehaviourFromParam() {
    }

    /**
     * Writes every field whether set or not; unset fields vanish from the output because their
     * value is null.
     */
    public JSONObject toJson() {

        JSONObject obj = new JSONObject();
        try {
            obj.put("mcc", mcc);
            obj.put("countrycode", countryCode);
            obj.put("type", type);
            obj.put("orderid", orderId);
            obj.put("couponid", couponId);
            obj.put("pid", pid);
            obj.put("evaid", evaId);
            obj.put("appid", appId);
            obj.put("promotionid", promotionId);
            obj.put("activityType", activityType);
            obj.put("channel", channel);
            obj.put("wotaskid", wotaskId);
            obj.put("recommendType", recommendType);
            obj.put("id", id);
            obj.put("tagid", tagId);
            obj.put("activityId", activityId);
            obj.put("tryType", tryType);
            obj.put("campaignId", campaignId);
            obj.put("fromSkytoneStatus", fromSkytoneStatus);
        } catch (JSONException e) {
            Logger.error("BehaviourFromParam", "JSONException when encoding ");
            Logger.debug("BehaviourFromParam", "Details: " + e.getMessage());
            // If any put fails, the whole result is null rather than a partly filled object, so
            // callers must handle null.
            return null;
        }

        return obj;
    }

    public BehaviourFromParam setMcc(String mcc) {
        this.mcc = mcc;
        return this;
    }

    public BehaviourFromParam setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public BehaviourFromParam setType(String type) {
        this.type = type;
        return this;
    }

    public BehaviourFromParam setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public BehaviourFromParam setCouponId(String couponId) {
        this.couponId = couponId;
        return this;
    }

    public BehaviourFromParam setPid(String pid) {
        this.pid = pid;
        return this;
    }

    public BehaviourFromParam setId(String id) {
        this.id = id;
        return this;
    }

    public BehaviourFromParam setEvaId(String evaId) {
        this.evaId = evaId;
        return this;
    }

    public BehaviourFromParam setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public BehaviourFromParam setPromotionId(String promotionId) {
        this.promotionId = promotionId;
        return this;
    }

    public BehaviourFromParam setActivityType(String activityType) {
        this.activityType = activityType;
        return this;
    }

    public BehaviourFromParam setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public BehaviourFromParam setWotaskId(String wotaskId) {
        this.wotaskId = wotaskId;
        return this;
    }

    public BehaviourFromParam setRecommendType(String recommendType) {
        this.recommendType = recommendType;
        return this;
    }

    /**
     * Returns nothing, so unlike most setters here it cannot be chained.
     */
    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    /**
     * setActivityId
     *
     * @param activityId activityId
     */
    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public BehaviourFromParam setTryType(String tryType) {
        this.tryType = tryType;
        return this;
    }

    public BehaviourFromParam setCampaignId(String campaignId) {
        this.campaignId = campaignId;
        return this;
    }

    public BehaviourFromParam setFromSkytoneStatus(String fromSkytoneStatus) {
        this.fromSkytoneStatus = fromSkytoneStatus;
        return this;
    }
}
