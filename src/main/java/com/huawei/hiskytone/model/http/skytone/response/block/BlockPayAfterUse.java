/*
 * A block type that adds one AutoPayAfterUseProduct, under the key "autoPayAfterUseProduct", to
 * what its superclass Block already holds. decodeFromJson reads it from a server JSON object.
 * store builds on the superclass's stored JSON object, and restore runs the superclass restore
 * first and then reads the same string again for this one field.
 */
package com.huawei.hiskytone.model.http.skytone.response.block;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class BlockPayAfterUse extends Block implements Serializable {
    private static final String logTag = "BlockPayAfterUse";

    private static final long serialVersionUID = -9205535905506690122L;

    /**
     * Gives Gson the same key that the manual JSON code uses.
     */
    @SerializedName("autoPayAfterUseProduct")
    private AutoPayAfterUseProduct autoPayProduct;

    /**
     * A null object only logs and keeps the current product. optJSONObject passes null to decode
     * when the key is absent or not an object.
     */
    public void decodeFromJson(@Nullable JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            Logger.error(logTag, "decode " + this.getClass().getSimpleName()
                        + " failed! For the JSONObject is null!");
            return;
        }
        autoPayProduct = AutoPayAfterUseProduct.decode(jsonObject.optJSONObject("autoPayAfterUseProduct"));
    }

    public AutoPayAfterUseProduct getAutoPayProduct() {
        return autoPayProduct;
    }

    public void setAutoPayProduct(AutoPayAfterUseProduct autoPayProduct) {
        this.autoPayProduct = autoPayProduct;
    }

    @Override
    public void restore(String store) {
        // Runs before the empty check, so the superclass also receives an empty or null string.
        super.restore(store);
        if (StringUtils3.isEmpty(store)) {
            Logger.error(logTag, "Restore " + this.getClass().getSimpleName()
                + " failed! For the store string is null or empty!");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(store);
            // Always replaced by a new product, even when the key is absent and optString passes
            // "".
            autoPayProduct = new AutoPayAfterUseProduct();
            autoPayProduct.restore(jsonObject.optString("autoPayAfterUseProduct"));
        } catch (JSONException e) {
            Logger.error(logTag, "Restore " + this.getClass().getSimpleName() + "from String failed!");
        }
    }

    @Override
    public String store() {
        try {
            // Parses the superclass output so both sets of keys share one JSON object. A parse
            // failure is caught and makes store return null.
            JSONObject result = new JSONObject(super.store());
            if (autoPayProduct != null && autoPayProduct.store() != null) {
                result.put("autoPayAfterUseProduct", this.autoPayProduct.store());
            }
            return result.toString();
        } catch (JSONException e) {
            Logger.error(logTag, "Store to JSONObject failed for JSONException.");
            Logger.debug(logTag, "Store to JSONObject failed for JSONException:" + e.getMessage());
            return null;
        }
    }
}
