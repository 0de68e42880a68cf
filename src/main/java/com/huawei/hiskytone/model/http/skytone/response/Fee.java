/*
 * Holds fee details for a local and a foreign currency, each a currency string with an int
 * percentage, and converts them to and from JSON. decode makes a new Fee from a JSONObject, and
 * store serialises the current object with JsonUtils. restore parses stored text and copies the
 * four values into this instance. The @SerializedName keys equal the field names, so renaming a
 * field keeps the JSON key unchanged.
 */
package com.huawei.hiskytone.model.http.skytone.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手续费展示信息
 *
 */
@Keep
public class Fee implements StorableItem, Serializable {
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
     * 解码器
     *
     * @param object 以jsonObject的格式字符串，返回Fee类信息，解析异常抛JSONException
     * @return 解码后的Fee类，为null返回null
     * @throws JSONException json解析异常
     */
    public static Fee decode(JSONObject object) throws JSONException {
        // Null input returns null. Otherwise the JSONObject's text form is parsed, so its keys
        // must match the @SerializedName values.
        if (object == null) {
            return null;
        }
        return JsonUtils.fromJson(object.toString(), Fee.class);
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
    public void restore(String storeString) {
        // Null or empty text is only logged, and the Fee keeps its current values.
        if (StringUtils3.isEmpty(storeString)) {
            Logger2.error(TAG, "Restore " + getClass().getSimpleName()
                + " failed! For the store string is null or empty!");
            return;
        }

        Fee fee = JsonUtils.fromJson(storeString, Fee.class);

        // A null parse result is treated as a JSON error, and the object is again left unchanged.
        if (fee == null) {
            Logger2.error(TAG, "Restore Fee failed! parse json exception!");
            return;
        }

        // The four fields are replaced together, so after success no value from before the call
        // remains.
        localFee = fee.getLocalFee();
        localCurrency = fee.getLocalCurrency();
        foreignFee = fee.getForeignFee();
        foreignCurrency = fee.getForeignCurrency();
    }

    public void setForeignCurrency(String foreignCurrency) {
        this.foreignCurrency = foreignCurrency;
    }

    public void setForeignFee(int foreignFee) {
        this.foreignFee = foreignFee;
    }

    public void setLocalCurrency(String localCurrency) {
        this.localCurrency = localCurrency;
    }

    public void setLocalFee(int localFee) {
        this.localFee = localFee;
    }

    @Override
    public String store() {
        return JsonUtils.toJson(this);
    }
}
