/*
 * Describes a label shown for a payment type: an activity id, the pay type, label text in three
 * language variants, and a validity start and end kept as strings. Instances come from decode,
 * which parses a JSONObject, or from restore, which reads text written by store; both go through
 * JsonUtils. restore copies into an existing object rather than making a new one. The JSON key
 * activityID maps to labelActivityId.
 */
package com.huawei.hiskytone.model.http.skytone.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付标签内容信息
 *
 */
@Keep
public class PayTypeLabel implements StorableItem {
    private static final long serialVersionUID = 5701048550581590745L;

    private static final String TAG = "PayTypeLabel";

    /**
     * 标签ID
     */
    @SerializedName("activityID")
    private String labelActivityId;

    /**
     * 标签内容
     */
    @SerializedName("enLabel")
    private String enLabel;

    /**
     * 付费类型
     */
    @SerializedName("payType")
    private int payType;

    /**
     * 标签繁体内容
     */
    @SerializedName("tcLabel")
    private String tcLabel;

    /**
     * 标签内容有效开始时间
     */
    @SerializedName("validBegin")
    private String validBegin;

    /**
     * 标签内容有效结束时间
     */
    @SerializedName("validEnd")
    private String validEnd;

    /**
     * 标签中文内容
     */
    @SerializedName("zhLabel")
    private String zhLabel;

    /**
     * 解码器
     *
     * @param object 以jsonObject的格式字符串，返回PayTypeLabel类信息，解析异常抛JSONException
     * @return 解码后的PayTypeLabel类，为null返回null
     * @throws JSONException json解析异常
     */
    public static PayTypeLabel decode(JSONObject object) throws JSONException {
        // Returns null for null input instead of throwing. Other input is converted to text and
        // mapped field by field using the @SerializedName keys, such as activityID and zhLabel.
        if (object == null) {
            return null;
        }
        return JsonUtils.fromJson(object.toString(), PayTypeLabel.class);
    }

    public String getEnLabel() {
        return enLabel;
    }

    public String getLabelActivityId() {
        return labelActivityId;
    }

    public int getPayType() {
        return payType;
    }

    public String getTcLabel() {
        return tcLabel;
    }

    /**
     * The start and end are returned as the raw strings from JSON; this class does no parsing or
     * comparison against the current time.
     */
    public String getValidBegin() {
        return validBegin;
    }

    public String getValidEnd() {
        return validEnd;
    }

    public String getZhLabel() {
        return zhLabel;
    }

    @Override
    public void restore(String storeString) {
        // Blank input is logged with the class's simple name and ignored, leaving the label as it
        // was.
        if (StringUtils3.isEmpty(storeString)) {
            Logger2.error(TAG, "Restore " + getClass().getSimpleName()
                + " failed! For the store string is null or empty!");
            return;
        }

        PayTypeLabel payTypeLabel = JsonUtils.fromJson(storeString, PayTypeLabel.class);

        if (payTypeLabel == null) {
            Logger2.error(TAG, "Restore PayTypeLabel failed! parse json exception!");
            return;
        }

        // All seven fields are replaced from the parsed copy in one pass, so a successful restore
        // leaves no earlier value behind.
        labelActivityId = payTypeLabel.getLabelActivityId();
        payType = payTypeLabel.getPayType();
        zhLabel = payTypeLabel.getZhLabel();
        tcLabel = payTypeLabel.getTcLabel();
        enLabel = payTypeLabel.getEnLabel();
        validBegin = payTypeLabel.getValidBegin();
        validEnd = payTypeLabel.getValidEnd();
    }

    public void setEnLabel(String enLabel) {
        this.enLabel = enLabel;
    }

    public void setLabelActivityId(String labelActivityId) {
        this.labelActivityId = labelActivityId;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setTcLabel(String tcLabel) {
        this.tcLabel = tcLabel;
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

    /**
     * Serialises this label with JsonUtils; restore reads that same text back.
     */
    @Override
    public String store() {
        return JsonUtils.toJson(this);
    }
}
