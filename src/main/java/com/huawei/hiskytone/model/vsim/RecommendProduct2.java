/*
 * Describes a recommended product for a mobile country code, with optional weak, strong, coupon
 * type and campaign values. fromJson reads it from a server JSON object, and copyFrom copies it
 * field by field. The StorableItem pair store and restore persist it as one JSON string under the
 * keys pid, mcc, weak, strong, campaignID and couponTypeID. Lombok @Data supplies accessors,
 * equals and hashCode.
 */
package com.huawei.hiskytone.model.vsim;

import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.io.Serializable;

import lombok.Data;

import org.json.JSONException;
import org.json.JSONObject;

@Data
public class RecommendProduct2 implements Serializable, StorableItem {
    private static final long serialVersionUID = 8920390948493227853L;

    private static final String TAG = "RecommendProduct";

    /** 推荐产品id */
    private String pidRecommend;

    private String mcc;

    private String weak;

    private String strong;

    /**
     * 推荐优惠券类型ID
     */
    private String couponTypeID;

    /**
     * 推荐活动ID
     */
    private String campaignID;

    /**
     * pid and mcc are required, and getString throws JSONException when either is missing; the
     * JSON key pid fills pidRecommend. The other four keys are read only when present and
     * otherwise stay null.
     */
    public static RecommendProduct2 fromJson(JSONObject jsonObj) throws JSONException {
        RecommendProduct2 product = new RecommendProduct2();
        product.setPidRecommend(jsonObj.getString("pid"));
        product.setMcc(jsonObj.getString("mcc"));
        if (jsonObj.has("weak")) {
            product.weak = jsonObj.getString("weak");
        }

        if (jsonObj.has("strong")) {
            product.strong = jsonObj.getString("strong");
        }

        if (jsonObj.has("couponTypeID")) {
            product.couponTypeID = jsonObj.getString("couponTypeID");
        }

        if (jsonObj.has("campaignID")) {
            product.campaignID = jsonObj.getString("campaignID");
        }
        return product;
    }


    /**
     * A null source leaves this object untouched. Otherwise all six fields are overwritten,
     * including with nulls taken from the source.
     */
    public void copyFrom(RecommendProduct2 other) {
        if (other == null) {
            return;
        }
        this.setPidRecommend(other.getPidRecommend());
        this.setMcc(other.getMcc());
        this.setWeak(other.getWeak());
        this.setStrong(other.getStrong());
        this.setCampaignID(other.getCampaignID());
        this.setCouponTypeID(other.getCouponTypeID());
    }


    @Override
    public void restore(String s) {
        // A null or empty string only logs an error and keeps the current field values. optString
        // returns an empty string for absent keys, and store drops null fields from its output, so
        // a field that was null before store comes back as an empty string.
        if (StringUtils3.isEmpty(s)) {
            Logger2.error(TAG, "Restore " + getClass().getSimpleName() + " failed! For the store string is null or empty!");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(s);
            pidRecommend = jsonObject.optString("pid");
            mcc = jsonObject.optString("mcc");
            weak = jsonObject.optString("weak");
            strong = jsonObject.optString("strong");
            campaignID = jsonObject.optString("campaignID");
            couponTypeID = jsonObject.optString("couponTypeID");
        } catch (JSONException e) {
            // The JSONObject constructor is the only step that can throw, and it runs before any
            // assignment, so a malformed string leaves the object in its previous state.
            Logger2.error(TAG, "Restore " + getClass().getSimpleName() + " failed! For the JSONException: ");
        }
    }

    @Override
    public String store() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pid", pidRecommend);
            jsonObject.put("mcc", mcc);
            jsonObject.put("weak", weak);
            jsonObject.put("strong", strong);
            jsonObject.put("campaignID", campaignID);
            jsonObject.put("couponTypeID", couponTypeID);
            return jsonObject.toString();
        } catch (JSONException e) {
            Logger2.error(TAG, "Store to JSONObject failed for JSONException: ");
        }
        return null;
    }

    @Override
    public String toString() {
        return "RecommendProduct(pidRecommend=" + this.getPidRecommend()
                + ", mcc=" + this.getMcc()
                + ", weak=" + this.getWeak()
                + ", strong=" + this.getStrong()
                + ", couponTypeID=" + this.getCouponTypeID()
                + ", campaignID=" + this.getCampaignID() + ")";
    }
}
