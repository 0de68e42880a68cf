/*
 * Holds one discount step, made of a sequence number, a discount price and label, description and
 * rule texts, and converts it to and from JSON. fromJson decodes a server object and returns null
 * for null input. store and restore write and read a flat JSON string with the same five keys.
 */
package com.huawei.hiskytone.model.http.skytone.response;

import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠信息
 */
public class StepDiscountInfo implements Serializable, StorableItem {
    private static final long serialVersionUID = -1575522188659896192L;

    private static final String TAG = "StepDiscountInfo";

    /**
     *  优惠序号
     */
    private int discountNo;

    /**
     *  优惠价格
     */
    private int discountPrice;

    /**
     *  标签
     */
    private String label;

    /**
     *  描述
     */
    private String description;

    /**
     *  优惠规则描述
     */
    private String discountDetailRule;


    /**
     * discountNo and discountPrice are required, and a missing or non-numeric value throws
     * JSONException to the caller. The three texts use optString, so a missing key gives an empty
     * string, not null.
     */
    public static StepDiscountInfo fromJson(JSONObject jo) throws JSONException {
        Logger2.info(TAG, "decodeStepDiscountInfo start");
        // Null input is logged and returns null instead of throwing, so callers must check the
        // result.
        if (jo == null) {
            Logger2.error(TAG, "decodeStepDiscountInfo faild , because JSONObject is null!");
            return null;
        }
        StepDiscountInfo info = new StepDiscountInfo();
        info.discountNo = jo.getInt("discountNo");
        info.discountPrice = jo.getInt("discountPrice");
        info.label = jo.optString("label");
        info.description = jo.optString("description");
        info.discountDetailRule = jo.optString("discountDetailRule");
        return info;
    }

    public String getDescription() {
        return description;
    }

    public String getDiscountDetailRule() {
        return discountDetailRule;
    }

    public int getDiscountNo() {
        return discountNo;
    }

    public int getDiscountPrice() {
        return discountPrice;
    }

    public String getLabel() {
        return label;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscountDetailRule(String discountDetailRule) {
        this.discountDetailRule = discountDetailRule;
    }

    public void setDiscountNo(int discountNo) {
        this.discountNo = discountNo;
    }

    public void setDiscountPrice(int discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Null or empty input is logged and leaves all fields unchanged.
     */
    @Override
    public void restore(String storeStr) {
        if (StringUtils3.isEmpty(storeStr)) {
            Logger2.error("StepDiscountInfo", "Restore " + getClass().getSimpleName()
                + " failed! For the store string is null or empty!");
            return;
        }
        try {
            // Every key is read with opt*, so missing keys give 0 or an empty string, and only
            // text that is not a JSON object reaches the catch. For example, the input
            // {"discountNo":2} gives discountNo 2, discountPrice 0 and three empty texts.
            final JSONObject jo = new JSONObject(storeStr);
            this.discountNo = jo.optInt("discountNo");
            this.discountPrice = jo.optInt("discountPrice");
            this.label = jo.optString("label");
            this.description = jo.optString("description");
            this.discountDetailRule = jo.optString("discountDetailRule");
        } catch (JSONException e) {
            Logger2.error("StepDiscountInfo", "Restore " + getClass().getSimpleName()
                + " failed! For the JSONException");
        }
    }

    /**
     * Returns null if a put fails. A null text field is left out because put with null removes the
     * key, and restore then reads that field as an empty string.
     */
    @Override
    public String store() {
        final JSONObject jo = new JSONObject();
        try {
            jo.put("discountNo", this.discountNo);
            jo.put("discountPrice", this.discountPrice);
            jo.put("label", this.label);
            jo.put("description", this.description);
            jo.put("discountDetailRule", this.discountDetailRule);
        } catch (JSONException e) {
            Logger2.error("StepDiscountInfo", "Store to JSONObject failed for JSONException");
            return null;
        }
        return jo.toString();
    }

    /**
     * Lists all five fields; label and description are quoted, while the rule text and the numbers
     * are not.
     */
    @Override
    public String toString() {
        return "StepDiscountInfo{"
            + "discountNo=" + discountNo + ", discountPrice=" + discountPrice
            + ", discountDetailRule=" + discountDetailRule + ", label='" + label + '\'' + ", description='"
            + description + '\'' + '}';
    }
}
