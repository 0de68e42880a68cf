/*
 * Caches the version string and list of payment labels. decode reads hver and labels from a
 * JSONObject, turning the labels array text into PayTypeLabel objects. store and restore move the
 * whole object through JSON text with JsonUtils.
 */
package com.huawei.hiskytone.model.http.skytone.response;

import androidx.annotation.Keep;

import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 缓存的支付标签信息
 *
 */
@Keep
public class PayTypeLabelCacheData implements StorableItem {
    private static final long serialVersionUID = -2914895181784702762L;

    private static final String TAG = "PayTypeLabelCacheData";

    /**
     * 标签活动版本
     */
    private String labelHVer;

    /**
     * 商品标签内容列表
     */
    private List<PayTypeLabel> labelList;

    /**
     * The list starts empty, so getLabelList returns a list rather than null unless setLabelList
     * or restore replaces it.
     */
    public PayTypeLabelCacheData() {
        labelList = new ArrayList<>();
    }

    /**
     * 解码器
     *
     * @param object 以jsonObject的格式字符串，返回PayTypeLabelCacheData类信息，解析异常抛JSONException
     * @return 解码后的PayTypeLabelCacheData类
     * @throws JSONException json解析异常
     */
    public static PayTypeLabelCacheData decode(JSONObject object) throws JSONException {
        // object must not be null, since has is called on it directly. A missing hver leaves
        // labelHVer null, and a missing labels key leaves the list empty.
        PayTypeLabelCacheData data = new PayTypeLabelCacheData();
        if (object.has("hver")) {
            data.labelHVer = object.optString("hver");
        }
        if (object.has("labels")) {
            List<PayTypeLabel> list;
            // optString returns the array's JSON text, which fromJsonList then parses into labels
            // that are appended to the new list.
            list = JsonUtils.fromJsonList(object.optString("labels"), PayTypeLabel.class);
            data.labelList.addAll(list);
        }
        return data;
    }

    public String getLabelHVer() {
        return labelHVer;
    }

    /**
     * Returns the internal list itself, so a caller that edits it changes this cache.
     */
    public List<PayTypeLabel> getLabelList() {
        return labelList;
    }

    @Override
    public void restore(String storeString) {
        if (StringUtils3.isEmpty(storeString)) {
            Logger2.error(TAG, "Restore " + getClass().getSimpleName()
                + " failed! For the store string is null or empty!");
            return;
        }

        PayTypeLabelCacheData cacheData = JsonUtils.fromJson(storeString, PayTypeLabelCacheData.class);

        if (cacheData == null) {
            Logger2.error(TAG, "Restore PayTypeLabelCacheData failed! parse json exception!");
            return;
        }

        labelHVer = cacheData.getLabelHVer();
        // The list reference is replaced rather than merged, so labels held before the call are
        // dropped.
        labelList = cacheData.getLabelList();
    }

    public void setLabelHVer(String labelHVer) {
        this.labelHVer = labelHVer;
    }

    public void setLabelList(List<PayTypeLabel> labelList) {
        this.labelList = labelList;
    }

    @Override
    public String store() {
        return JsonUtils.toJson(this);
    }
}
