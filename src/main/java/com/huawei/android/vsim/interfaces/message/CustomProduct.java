/*
 * Holds five integer settings for a product and converts them to and from JSON text with
 * JsonUtils. decode builds a new instance from a JSONObject, and store serialises this instance.
 * restore parses a string into a temporary instance and copies its five fields onto this one.
 * @Keep stops the Android shrinker from renaming or removing the class and its members.
 */
package com.huawei.android.vsim.interfaces.message;

import androidx.annotation.Keep;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class CustomProduct implements Serializable, Storable {
    private static final String TAG = "CustomProduct";
    private static final long serialVersionUID = -4125335438009751420L;

    private int customizable;
    private int cycle;
    private int cycleNumber;
    private int threshold;
    private int type;

    public void setCustomizable(int customizable) {
        this.customizable = customizable;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public void setCycleNumber(int cycleNumber) {
        this.cycleNumber = cycleNumber;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCustomizable() {
        return customizable;
    }

    public int getType() {
        return type;
    }

    public int getThreshold() {
        return threshold;
    }

    public int getCycle() {
        return cycle;
    }

    public int getCycleNumber() {
        return cycleNumber;
    }

    /**
     * decode CustomProduct from json
     */
    public static CustomProduct decode(JSONObject jsonCustomProduct) throws JSONException {
        // A null object gives null. Otherwise the object's text goes through JsonUtils, and its
        // result, possibly null, is returned as is.
        if (jsonCustomProduct == null) {
            return null;
        }

        return JsonUtils.fromJson(jsonCustomProduct.toString(), CustomProduct.class);
    }

    /**
     * Serialises through the same helper that decode and restore parse with.
     */
    @Override
    public String store() {
        return JsonUtils.toJson(this);
    }

    @Override
    public void restore(String storedString) {
        if (StringUtils.isEmpty(storedString)) {
            Logger.e(TAG, "Restore " + this.getClass().getSimpleName() + " failed!"
                    + " For the store string is null or empty!");
            return;
        }

        // Parsing into a temporary instance means a failed parse, reported as null, leaves this
        // object's fields unchanged.
        CustomProduct tmpCustomProduct = JsonUtils.fromJson(storedString, CustomProduct.class);
        if (tmpCustomProduct == null) {
            Logger.e(TAG, "Restore CustomProduct failed! parse json exception!");
            return;
        }

        // Copies all five fields; a field added to the class must also be copied here, or restore
        // drops it.
        this.customizable = tmpCustomProduct.getCustomizable();
        this.type = tmpCustomProduct.getType();
        this.threshold = tmpCustomProduct.getThreshold();
        this.cycle = tmpCustomProduct.getCycle();
        this.cycleNumber = tmpCustomProduct.getCycleNumber();
    }

}
