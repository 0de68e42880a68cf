/*
 * Holds the payment-type label list with its version and converts it to and from JSON. decode
 * reads the server fields hver and labels. store and restore hand the whole object to JsonUtils
 * and copy the parsed fields back into this instance.
 */
package com.huawei.android.vsim.cache;

import androidx.annotation.Keep;

import com.huawei.android.vsim.interfaces.message.PayTypeLabel;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class PayTypeLabelCacheData implements Storable {

    private static final String TAG = "PayTypeLabelCacheData";

    private String labelHVer;

    private List<PayTypeLabel> labelList;

    public PayTypeLabelCacheData() {
        super();
        // Starting with an empty list lets decode call addAll on it without a null check.
        labelList = new ArrayList<PayTypeLabel>();
    }

    public void setLabelHVer(String labelHVer) {
        this.labelHVer = labelHVer;
    }

    public void setLabelList(List<PayTypeLabel> labelList) {
        this.labelList = labelList;
    }

    public String getLabelHVer() {
        return labelHVer;
    }

    public List<PayTypeLabel> getLabelList() {
        return labelList;
    }

    /**
     * 从请求获取的JSONObject.
     *
     * @param jObj 从请求获取的JSONObject
     * @return 请求数据
     * @throws JSONException 类型转换异常
     */
    public static PayTypeLabelCacheData decode(JSONObject jObj)
        throws JSONException {
        PayTypeLabelCacheData data = new PayTypeLabelCacheData();
        // A missing hver leaves labelHVer null, and fetchPayTypeLabel then compares that null with
        // the cached version.
        if (jObj.has("hver")) {
            data.labelHVer = jObj.optString("hver");
        }

        if (jObj.has("labels")) {
            // labels is read as text and parsed by JsonUtils.fromJsonArray into PayTypeLabel
            // objects.
            String labels = jObj.optString("labels");
            List<PayTypeLabel> labelList = JsonUtils.fromJsonArray(labels, PayTypeLabel.class);
            data.labelList.addAll(labelList);
        }

        return data;
    }

    @Override
    public String store() {
        return JsonUtils.toJson(this);
    }

    @Override
    public void restore(String json) {
        if (StringUtils.isEmpty7(json)) {
            Logger.error(TAG, "Restore " + getClass().getSimpleName()
                + " failed! For the store string is null or empty!");
            return;
        }
        // Parsing into a temporary instance means a failed parse leaves this object's fields
        // untouched; only a non-null result is copied over.
        PayTypeLabelCacheData data = JsonUtils.fromJson(json, PayTypeLabelCacheData.class);
        if (data == null) {
            Logger.error(TAG, "Restore PayTypeLabelCacheData failed! parse json exception!");
            return;
        }
        this.labelHVer = data.getLabelHVer();
        // The parsed list is taken over by reference and replaces the list built by the
        // constructor.
        this.labelList = data.getLabelList();
    }

}
