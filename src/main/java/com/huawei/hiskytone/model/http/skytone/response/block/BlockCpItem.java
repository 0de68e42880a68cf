/*
 * Holds one content text in two language variants, keyed "zh_CN" and "en_US". The text can come
 * from a parsed object or a stored string and is written back as a string of the same shape.
 */
package com.huawei.hiskytone.model.http.skytone.response.block;

import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内容项
 */
public class BlockCpItem implements StorableItem, Serializable {
    private static final String TAG = "BlockCpItem";

    private static final long serialVersionUID = 57397400399013148L;

    private String zhCnContent;

    private String enUsContent;

    /**
     * A null argument yields an item with both fields null; keys missing from a non-null object
     * become "".
     */
    public static BlockCpItem fromJson(JSONObject optJSONObject) throws JSONException {
        BlockCpItem blockCpItem = new BlockCpItem();
        if (optJSONObject != null) {
            blockCpItem.zhCnContent = optJSONObject.optString("zh_CN");
            blockCpItem.enUsContent = optJSONObject.optString("en_US");
        }

        return blockCpItem;
    }

    /**
     * get zhCnContent
     *
     * @return zhCnContent
     */
    public String getZhCnContent() {
        return zhCnContent;
    }

    /**
     * get enUsContent
     *
     * @return enUsContent
     */
    public String getEnUsContent() {
        return enUsContent;
    }

    /**
     * set zhCnContent
     *
     * @param zhCnContent zhCnContent
     */
    public void setZhCnContent(String zhCnContent) {
        this.zhCnContent = zhCnContent;
    }

    /**
     * set enUsContent
     *
     * @param enUsContent enUsContent
     */
    public void setEnUsContent(String enUsContent) {
        this.enUsContent = enUsContent;
    }

    @Override
    public void restore(String content) {
        // Null or empty content, or JSON that fails to parse, leaves both values unchanged.
        if (StringUtils3.isEmpty(content)) {
            Logger2.error(TAG, "Restore " + getClass().getSimpleName()
                + " failed! For the store string is null or empty!");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(content);
            zhCnContent = jsonObject.optString("zh_CN");
            enUsContent = jsonObject.optString("en_US");
        } catch (JSONException e) {
            Logger2.error(TAG, "Restore " + getClass().getSimpleName() + " failed! For the JSONException.");
        }
    }

    @Override
    public String store() {
        JSONObject jsonObject = new JSONObject();
        try {
            // org.json drops a key whose value is null, so a null text is not stored and reads
            // back as "".
            jsonObject.put("zh_CN", zhCnContent);
            jsonObject.put("en_US", enUsContent);
        } catch (JSONException e) {
            Logger2.error(TAG, "Store to JSONObject failed for JSONException.");
            return null;
        }

        return jsonObject.toString();
    }

    @Override
    public String toString() {
        // The labels printed here differ from the field names and the JSON keys.
        return "BlockCpItem{" + "langCnContent='" + zhCnContent + '\'' + ", langEnContent='" + enUsContent + '\'' + '}';
    }
}
