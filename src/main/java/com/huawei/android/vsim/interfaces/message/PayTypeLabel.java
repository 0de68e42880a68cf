/*
 * Holds one pay-type label record: a label activity id, an integer pay type, Chinese and English
 * label text, and begin and end validity strings, each mapped to a JSON key by Gson annotations.
 * decode builds an instance from a JSONObject by turning it back into text and passing that to
 * JsonUtils. store writes the whole object as JSON, and restore parses such a string into a
 * temporary instance and copies every field over, so store and restore round-trip through the same
 * serialized names.
 */
package com.huawei.android.vsim.interfaces.message;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class PayTypeLabel implements Storable {
    /**
     * The JSON key is activityID, not the field name, so decode, store and restore all depend on
     * this mapping.
     */
    @SerializedName(value = "activityID")
    private String labelActivityId;

    /**
     * A primitive, so when the payType key is absent, Gson leaves it at 0 rather than null.
     */
    @SerializedName(value = "payType")
    private int payType;

    @SerializedName(value = "zhLabel")
    private String zhLabel;

    @SerializedName(value = "enLabel")
    private String enLabel;

    @SerializedName(value = "validBegin")
    private String validBegin;

    @SerializedName(value = "validEnd")
    private String validEnd;

    private static final String TAG = "PayTypeLabel";

    public void setEnLabel(String enLabel) {
        this.enLabel = enLabel;
    }

    public void setLabelActivityId(String labelActivityId) {
        this.labelActivityId = labelActivityId;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setValidBegin(String validBegin) {
        this.validBegin = validBegin;
    }

    public void setValidEnd(String validEnd) {
        this.validEnd = validEnd;
    }

    public void setZhLabel(String zhLabel) {
        this.zhLabel = zhLabel;
    }

    public String getLabelActivityId() {
        return labelActivityId;
    }

    public int getPayType() {
        return payType;
    }

    public String getZhLabel() {
        return zhLabel;
    }

    public String getEnLabel() {
        return enLabel;
    }

    public String getValidBegin() {
        return validBegin;
    }

    public String getValidEnd() {
        return validEnd;
    }

    /**
     * 反序列化方法
     * @param datas json消息
     * @return 消息体实例
     * @throws JSONException json转换异常
     */
    public static PayTypeLabel decode(JSONObject datas) throws JSONException {
        // A null input returns null instead of throwing, so callers must check the result.
        if (datas == null) {
            return null;
        }

        // JsonUtils takes text, so the object is first serialized to a string and then parsed into
        // this class.
        return JsonUtils.fromJson(datas.toString(), PayTypeLabel.class);
    }

    @Override
    public String store() {
        return JsonUtils.toJson(this);
    }


    @Override
    public void restore(String string) {
        // On null or empty input, the current fields stay untouched and the failure is only
        // logged.
        if (StringUtils.isEmpty7(string)) {
            Logger.error(TAG, "Restore " + this.getClass().getSimpleName() + " failed! For the store string is null or "
                + "empty!");
            return;
        }
        // Parsing into a separate instance means a failed parse, signalled by a null result, never
        // leaves this object half overwritten.
        PayTypeLabel temMessage = JsonUtils.fromJson(string, PayTypeLabel.class);
        if (temMessage == null) {
            Logger.error(TAG, "Restore PayTypeLabel failed! parse json exception!");
            return;
        }

        // All six fields are replaced, so a key missing from the string clears the old value to
        // null, or to 0 for payType.
        this.labelActivityId = temMessage.getLabelActivityId();
        this.payType = temMessage.getPayType();
        this.zhLabel = temMessage.getZhLabel();
        this.enLabel = temMessage.getEnLabel();
        this.validBegin = temMessage.getValidBegin();
        this.validEnd = temMessage.getValidEnd();
    }
}
