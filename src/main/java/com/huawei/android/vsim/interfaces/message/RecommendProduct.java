/*
 * Carries one recommended package for an mcc, with optional weak and strong network values and
 * optional coupon type and campaign ids. fromJson reads server JSON in which the "pid" key maps to
 * pidRecommend. store and restore round-trip the same keys as a string for persistence. Lombok
 * @Data generates the getters, setters, equals, hashCode and toString.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.utils.StringUtils;

import java.io.Serializable;

import lombok.Data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推荐的产品（套餐）数据交换对象
 */
@Data
public class RecommendProduct implements Serializable, Storable {
    private static final long serialVersionUID = 8920390948493227853L;

    /**
     * 套餐id
     */
    private String pidRecommend;

    /**
     * mcc
     */
    private String mcc;

    /**
     * 弱网
     */
    private String weak;

    /**
     * 强网
     */
    private String strong;

    /**
     * 券类型ID
     */
    private String couponTypeID;

    /**
     * 活动ID
     */
    private String campaignID;

    /**
     * 解码
     *
     * @param jo 推荐产品jo
     * @return 对象
     * @throws JSONException 必填字段缺失时
     */
    public static RecommendProduct fromJson(JSONObject jo) throws JSONException {
        RecommendProduct product = new RecommendProduct();
        // "pid" and "mcc" are required: getString throws JSONException when either one is missing.
        product.setPidRecommend(jo.getString("pid"));
        product.setMcc(jo.getString("mcc"));
        // Each optional key is read only when present, so an absent key leaves its field null.
        if (jo.has("weak")) {
            product.weak = jo.getString("weak");
        }
        if (jo.has("strong")) {
            product.strong = jo.getString("strong");
        }
        if (jo.has("couponTypeID")) {
            product.couponTypeID = jo.getString("couponTypeID");
        }
        if (jo.has("campaignID")) {
            product.campaignID = jo.getString("campaignID");
        }
        return product;
    }

    @Override
    public String store() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pid", pidRecommend);
            jsonObject.put("mcc", mcc);
            // JSONObject.put with a null value removes the key, so null optional fields are left
            // out of the stored string.
            jsonObject.put("weak", weak);
            jsonObject.put("strong", strong);
            jsonObject.put("campaignID", campaignID);
            jsonObject.put("couponTypeID", couponTypeID);
        } catch (JSONException exception) {
            Logger.e("RecommendProduct", "Store to JSONObject failed for JSONException: ");
            return null;
        }
        return jsonObject.toString();
    }

    /**
     * 还原
     *
     * @param store String
     */
    @Override
    public void restore(String store) {
        // Null or empty input leaves every field unchanged.
        if (StringUtils.isEmpty(store)) {
            Logger.e("RecommendProduct", "Restore " + getClass().getSimpleName()
                    + " failed! For the store string is null or empty!");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(store);

            // optString returns an empty string for a missing key, so a field that was null when
            // stored comes back as "" rather than null. Only input that cannot be parsed reaches
            // the catch.
            pidRecommend = jsonObject.optString("pid");
            mcc = jsonObject.optString("mcc");
            weak = jsonObject.optString("weak");
            strong = jsonObject.optString("strong");
            campaignID = jsonObject.optString("campaignID");
            couponTypeID = jsonObject.optString("couponTypeID");
        } catch (JSONException exception) {
            Logger.e("RecommendProduct", "Restore " + getClass().getSimpleName()
                    + " failed! For the JSONException: ");
        }
    }
}
