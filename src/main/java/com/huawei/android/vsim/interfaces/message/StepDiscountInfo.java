/*
 * Holds one step of a tiered discount: its step number, price, and three display strings. decode
 * builds an instance from a JSON object, store and restore give it a string form through the
 * Storable interface, and Serializable covers Java serialization. store and restore use the same
 * five keys, so a stored string restores to the same values, except that null strings come back
 * empty.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.utils.StringUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Info for step discount
 *
 */
public class StepDiscountInfo implements Serializable, Storable {
    /**
     * A fixed serial id keeps serialized instances readable for as long as the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = -1575522188659896192L;
    private int discountNo;

    private int discountPrice;

    private String label;

    private String description;

    private String discountDetailRule;

    /**
     * get what step(the first step,the second step,or the latter ones) of discount is
     *
     * @return step of discount
     */
    public int getDiscountNo() {
        return discountNo;
    }

    /**
     * get price of this step of discount
     *
     * @return price
     */
    public int getDiscountPrice() {
        return discountPrice;
    }

    /**
     * get label of this step of discount
     *
     * @return label string
     */
    public String getLabel() {
        return label;
    }

    /**
     * get description of this step of discount
     *
     * @return description string
     */
    public String getDescription() {
        return description;
    }

    /**
     * get discount detail rule.
     *
     * @return string
     */
    public String getDiscountDetailRule() {
        return discountDetailRule;
    }

    /**
     * decode Step Discount Message
     *
     * @param jsonObject json object
     * @return StepDiscountInfo, or null if jsonObject is null
     */
    public static StepDiscountInfo decode(JSONObject jsonObject) throws JSONException {
        Logger.info("StepDiscountInfo", "decodeStepDiscountInfo start");
        if (jsonObject == null) {
            Logger.error("StepDiscountInfo", "decodeStepDiscountInfo faild , because JSONObject is null!");
            return null;
        }
        StepDiscountInfo stepDiscountInfo = new StepDiscountInfo();
        // discountNo and discountPrice are mandatory and throw JSONException when absent or not
        // numeric; the three strings fall back to empty through optString.
        stepDiscountInfo.discountNo = jsonObject.getInt("discountNo");
        stepDiscountInfo.discountPrice = jsonObject.getInt("discountPrice");
        stepDiscountInfo.label = jsonObject.optString("label");
        stepDiscountInfo.description = jsonObject.optString("description");
        stepDiscountInfo.discountDetailRule = jsonObject.optString("discountDetailRule");
        return stepDiscountInfo;
    }

    /**
     * Writes the five fields as JSON; org.json drops a key whose value is null, so restore later
     * reads that string as empty.
     */
    @Override
    public String store() {
        final JSONObject data = new JSONObject();
        try {
            data.put("discountNo", discountNo);
            data.put("discountPrice", discountPrice);
            data.put("label", label);
            data.put("description", description);
            data.put("discountDetailRule", discountDetailRule);
        } catch (final JSONException e) {
            Logger.error("StepDiscountInfo", "Store to JSONObject failed for JSONException");
            // Returns null on failure, so callers must expect no store string.
            return null;
        }
        return data.toString();
    }

    @Override
    public void restore(final String storeString) {
        // A null or empty store string leaves the current fields unchanged.
        if (StringUtils.isEmpty(storeString)) {
            Logger.error("StepDiscountInfo", "Restore " + this.getClass().getSimpleName()
                + " failed! For the store string is null or empty!");
            return;
        }
        try {
            final JSONObject data = new JSONObject(storeString);
            // optInt and optString turn missing keys into 0 or empty instead of failing; only an
            // unparsable string reaches the catch, and by then no field has changed.
            this.discountNo = data.optInt("discountNo");
            this.discountPrice = data.optInt("discountPrice");
            this.label = data.optString("label");
            this.description = data.optString("description");
            this.discountDetailRule = data.optString("discountDetailRule");
        } catch (final JSONException e) {
            Logger.error("StepDiscountInfo", "Restore " + this.getClass().getSimpleName() + " failed! For the JSONException");
        }
    }

    @Override
    public String toString() {
        // label and description are quoted in the output while discountDetailRule is not.
        return "StepDiscountInfo{"
                + "discountNo=" + discountNo
                + ", discountPrice=" + discountPrice
                + ", discountDetailRule=" + discountDetailRule
                + ", label='" + label + '\''
                + ", description='" + description + '\''
                + '}';
    }
}
