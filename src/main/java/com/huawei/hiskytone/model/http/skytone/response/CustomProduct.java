/*
 * Holds a product's customisation settings as five int fields and moves them to and from JSON
 * text. decode builds a new instance from a JSONObject, and store writes the current instance as
 * JSON. restore parses such text and copies the values into the existing object. The class is also
 * Serializable for Java serialization.
 */
package com.huawei.hiskytone.model.http.skytone.response;

import androidx.annotation.Keep;

import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 定制化商品展示信息
 *
 */
@Keep
public class CustomProduct implements Serializable, StorableItem {
    /**
     * Fixed version id for Java serialization; changing it makes previously serialized instances
     * fail to deserialize.
     */
    private static final long serialVersionUID = -4125335438009751420L;

    private static final String TAG = "CustomProduct";

    /**
     * 定制化商品类型
     */
    private int type;

    /**
     * 是否可定制
     */
    private int customizable;

    /**
     * 量价，金额阈值
     */
    private int threshold;

    /**
     * 周期定制， 周期粒度
     */
    private int cycle;

    /**
     * 周期定制， 周期数
     */
    private int cycleNumber;

    /**
     * 解码器
     *
     * @param object 以jsonObject的格式字符串，返回CustomProduct类信息，解析异常抛JSONException
     * @return 解码后的CustomProduct类，为null返回null
     * @throws JSONException json解析异常
     */
    public static CustomProduct decode(JSONObject object) throws JSONException {
        // A null object yields null instead of an exception; otherwise the object is turned back
        // into text and parsed by JsonUtils.
        if (object == null) {
            return null;
        }
        return JsonUtils.fromJson(object.toString(), CustomProduct.class);
    }

    public int getCustomizable() {
        return customizable;
    }

    public int getCycle() {
        return cycle;
    }

    public int getCycleNumber() {
        return cycleNumber;
    }

    public int getThreshold() {
        return threshold;
    }

    public int getType() {
        return type;
    }

    @Override
    public void restore(String storeString) {
        // Empty or unparsable input is logged and returns early, leaving every field at its
        // previous value.
        if (StringUtils3.isEmpty(storeString)) {
            Logger2.error(TAG, "Restore " + getClass().getSimpleName()
                + " failed! For the store string is null or empty!");
            return;
        }

        CustomProduct product = JsonUtils.fromJson(storeString, CustomProduct.class);

        if (product == null) {
            Logger2.error(TAG, "Restore CustomProduct failed! parse json exception!");
            return;
        }

        // All five fields are overwritten together from the parsed copy, so none of the old values
        // survive a successful restore.
        customizable =product.getCustomizable();
        type = product.getType();
        threshold = product.getThreshold();
        cycle = product.getCycle();
        cycleNumber = product.getCycleNumber();
    }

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

    @Override
    public String store() {
        return JsonUtils.toJson(this);
    }
}
