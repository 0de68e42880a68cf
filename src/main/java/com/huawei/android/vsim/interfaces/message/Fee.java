/*
 * Holds the fee percentages and currency codes for the local and the foreign side, and converts
 * them to and from JSON through JsonUtils. decode builds a new instance from a JSONObject, and
 * store writes this instance as JSON. restore reads such a string back into the existing instance,
 * so store and restore form a round trip. Java Serializable is supported as well.
 */
package com.huawei.android.vsim.interfaces.message;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手续费展示信息: the fee percentages in the local (on-shore) and the foreign (destination)
 * currency; the serialized names are the wire and storage keys.
 */
@Keep
public class Fee implements Storable, Serializable {
    /**
     * Fixed so that forms written with Java serialization still read back after compatible changes
     * to the class.
     */
    private static final long serialVersionUID = 1565048379772352439L;

    private static final String TAG = "Fee";

    /**
     * 目的地货币类型
     */
    @SerializedName("foreignCurrency")
    private String foreignCurrency;

    /**
     * 离岸币种的手续费百分比
     */
    @SerializedName("foreignFee")
    private int foreignFee;

    /**
     * 在岸币种
     */
    @SerializedName("localCurrency")
    private String localCurrency;

    /**
     * 在岸币种的手续费百分比
     */
    @SerializedName("localFee")
    private int localFee;

    /**
     * 反序列化方法
     *
     * @param datas json消息
     * @return 消息体实例, datas为null时返回null
     * @throws JSONException json转换异常
     */
    public static Fee decode(JSONObject datas) throws JSONException {
        if (datas == null) {
            return null;
        }
        // Goes through the JSON text, so a JSONObject is parsed the same way as a stored string in
        // restore.
        return JsonUtils.fromJson(datas.toString(), Fee.class);
    }

    public String getForeignCurrency() {
        return foreignCurrency;
    }

    public int getForeignFee() {
        return foreignFee;
    }

    public String getLocalCurrency() {
        return localCurrency;
    }

    public int getLocalFee() {
        return localFee;
    }

    @Override
    public String store() {
        return JsonUtils.toJson(this);
    }

    @Override
    public void restore(String string) {
        // An empty or null string leaves every field untouched and only logs.
        if (StringUtils.isEmpty(string)) {
            Logger.error(TAG, "Restore " + this.getClass().getSimpleName() + " failed! For the store string is null or "
                + "empty!");
            return;
        }
        // Parsed into a separate instance first, so a string that fails to parse leaves this one
        // fully unchanged instead of half overwritten.
        Fee temMessage = JsonUtils.fromJson(string, Fee.class);
        if (temMessage == null) {
            Logger.error(TAG, "Restore Fee failed! parse json exception!");
            return;
        }
        // All four fields are replaced from the parsed copy, nulls and zeros included, so whatever
        // the stored string lacked is cleared here too.
        this.localFee = temMessage.getLocalFee();
        this.localCurrency = temMessage.getLocalCurrency();
        this.foreignFee = temMessage.getForeignFee();
        this.foreignCurrency = temMessage.getForeignCurrency();
    }
}
