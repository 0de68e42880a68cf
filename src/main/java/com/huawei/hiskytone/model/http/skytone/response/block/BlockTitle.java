/*
 * Value holder for a block title: position, name, description and alignment, readable from a JSON
 * object and storable as a JSON string. fromJson is the strict path and requires idx, name and
 * align, while restore is lenient and fills defaults for missing keys. store writes all four keys
 * but refuses titles whose idx is not positive, so a title restored without idx stores as null.
 */
package com.huawei.hiskytone.model.http.skytone.response.block;

import com.google.gson.annotations.SerializedName;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 楼层 - 标题
 *
 */
public class BlockTitle implements Serializable, StorableItem {
    private static final String LOG_TAG = "BlockTitle";

    private static final long serialVersionUID = 7992354883727994246L;

    @SerializedName("idx")
    private int idx;
    @SerializedName("name")
    private String name;
    @SerializedName("desc")
    private String desc;
    @SerializedName("align")
    private int align;

    /**
     * 从JSON数据中恢复
     *
     * @param json json数据
     * @return JSON数据生成的对象
     * @throws JSONException JSONException
     */
    public static BlockTitle fromJson(JSONObject json) throws JSONException {
        BlockTitle blockTitle = new BlockTitle();
        blockTitle.idx = json.getInt("idx");
        blockTitle.name = json.getString("name");
        blockTitle.desc = json.optString("desc");
        blockTitle.align = json.getInt("align");
        return blockTitle;
    }

    public int getAlign() {
        return align;
    }

    public String getDesc() {
        return desc;
    }

    public int getIdx() {
        return idx;
    }

    public String getName() {
        return name;
    }

    public void setAlign(int align) {
        this.align = align;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void restore(String content) {
        if (StringUtils3.isEmpty(content)) {
            Logger2.error(LOG_TAG,
                "Restore " + getClass().getSimpleName() + " failed! For the store string is null or empty!");
            return;
        }
        try {
            JSONObject storeJson = new JSONObject(content);

            // optInt falls back to 0 and optString to "" for missing keys, so a sparse string
            // still restores without error.
            this.idx = storeJson.optInt("idx");
            this.name = storeJson.optString("name");
            this.desc = storeJson.optString("desc");
            this.align = storeJson.optInt("align");
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "Restore " + getClass().getSimpleName() + " failed! For the JSONException.");

        }
    }

    @Override
    public String store() {
        JSONObject json = new JSONObject();
        try {
            // Only positive indexes are stored; for example, idx 0 or -1 returns null before any
            // key is written.
            if (idx <= 0) {
                return null;
            }
            json.put("idx", idx);
            // A null name or desc drops its key, and restore then reads it back as "".
            json.put("name", name);
            json.put("desc", desc);
            json.put("align", align);
            return json.toString();
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "Store to JSONObject failed for JSONException.");

        }
        return null;
    }

}
