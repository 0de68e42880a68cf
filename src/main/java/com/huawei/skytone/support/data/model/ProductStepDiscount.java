/*
 * Holds one step-discount entry of a product as JSON-mapped fields, persisted as a JSON string by
 * store and read back by restore. decode builds a fresh instance from a JSONObject, while restore
 * overwrites the fields of an existing instance in place.
 */
package com.huawei.skytone.support.data.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;

import java.io.Serializable;

import lombok.Data;

import org.json.JSONObject;

/**
 * 商品阶梯优惠信息
 *
 */

@Keep
@Data
public class ProductStepDiscount implements Serializable , StorableItem {
    private static final long serialVersionUID = 8604198813266168314L;

    private static final String TAG = "ProductStepDiscount";
    @SerializedName("discountNo")
    private int discountNo;
    /**
     * 阶梯优惠折扣单价
     */
    @SerializedName("discountPrice")
    private int discountPrice;
    /**
     * 阶梯优惠标签
     */
    @SerializedName("label")
    private String label;
    /**
     * 描述
     */
    @SerializedName("description")
    private String description;
    /**
     * 阶梯优惠详细规则
     */
    @SerializedName("discountDetailRule")
    private String discountDetailRule;

    /**
     * Converts the JSONObject to text and parses it into this class, so keys match the
     * SerializedName values; null input gives null.
     */
    public static ProductStepDiscount decode(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        return JsonUtils.fromJson(jsonObject.toString(), ProductStepDiscount.class);
    }

    @Override
    public void restore(String param) {
        // A null or empty string only logs an error and leaves every field as it was.
        if (StringUtils3.isEmpty(param)) {
            Logger2.error(TAG, "Restore ProductStepDiscount failed! For the store string is null or empty!");
            return;
        }
        // Parses into a temporary instance, then copies its five fields, because restore must fill
        // this object rather than return a new one.
        ProductStepDiscount mStepDiscountInfo = JsonUtils.fromJson(param, ProductStepDiscount.class);
        // When parsing yields null, the current field values are kept unchanged.
        if (mStepDiscountInfo != null) {
            discountNo = mStepDiscountInfo.getDiscountNo();
            discountPrice = mStepDiscountInfo.getDiscountPrice();
            label = mStepDiscountInfo.getLabel();
            description = mStepDiscountInfo.getDescription();
            discountDetailRule = mStepDiscountInfo.getDiscountDetailRule();
        }
    }

    @Override
    public String store() {
        // Serializes this object with the same field names that restore parses, so a stored string
        // can be restored into another instance.
        return JsonUtils.toJson(this);
    }
}
