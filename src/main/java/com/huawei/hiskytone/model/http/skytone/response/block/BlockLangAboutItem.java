/*
 * Pairs two BlockAboutItem values under the language keys "zh_CN" and "en_US". fromJson decodes
 * them from nested objects with BlockAboutItem.decode. restore and store pass each one through
 * BlockAboutItem's own stored string, so the stored form nests strings, not objects.
 */
package com.huawei.hiskytone.model.http.skytone.response.block;

import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按语言区分的说明项
 */
public class BlockLangAboutItem implements StorableItem, Serializable {
    private static final String TAG = "BlockLangAboutItem";

    private static final long serialVersionUID = 3297109067895992567L;

    private BlockAboutItem zhCn;

    private BlockAboutItem enUs;

    /**
     * A null argument, or a missing or non-object language entry, leaves that item null.
     */
    public static BlockLangAboutItem fromJson(JSONObject optJSONObject) throws JSONException {
        BlockLangAboutItem blockLangAboutItem = new BlockLangAboutItem();
        if (optJSONObject != null) {
            JSONObject optJSONObjectZhCn = optJSONObject.optJSONObject("zh_CN");
            if (optJSONObjectZhCn != null) {
                blockLangAboutItem.zhCn = BlockAboutItem.decode(optJSONObjectZhCn);
            }

            JSONObject optJSONObjectEnUs = optJSONObject.optJSONObject("en_US");
            if (optJSONObjectEnUs != null) {
                blockLangAboutItem.enUs = BlockAboutItem.decode(optJSONObjectEnUs);
            }
        }

        return blockLangAboutItem;
    }

    /**
     * get zhCN
     *
     * @return zhCn
     */
    public BlockAboutItem getZhCn() {
        return zhCn;
    }

    /**
     * get enUS
     *
     * @return enUs
     */
    public BlockAboutItem getEnUs() {
        return enUs;
    }

    /**
     * set zhCn
     *
     * @param zhCn zhCn
     */
    public void setZhCn(BlockAboutItem zhCn) {
        this.zhCn = zhCn;
    }

    /**
     * set enUs
     *
     * @param enUs enUs
     */
    public void setEnUs(BlockAboutItem enUs) {
        this.enUs = enUs;
    }

    @Override
    public void restore(String content) {
        if (StringUtils3.isEmpty(content)) {
            Logger2.error(TAG, "Restore " + getClass().getSimpleName()
                + " failed! For the store string is null or empty!");
            return;
        }
        // Null or empty content returns early and malformed content fails before either field is
        // replaced.
        try {
            JSONObject jsonObject = new JSONObject(content);
            // Both items are always recreated, so after restore neither is null even when its key
            // was absent and restore received "".
            zhCn = new BlockAboutItem();
            zhCn.restore(jsonObject.optString("zh_CN"));
            enUs = new BlockAboutItem();
            enUs.restore(jsonObject.optString("en_US"));
        } catch (JSONException e) {
            Logger2.error(TAG, "Store to JSONObject failed for JSONException.");
        }
    }

    @Override
    public String store() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Each nested store runs twice; an item that is null or stores as null is left out, so
            // with neither present the result is "{}".
            if (zhCn != null && zhCn.store() != null) {
                jsonObject.put("zh_CN", zhCn.store());
            }

            if (enUs != null && enUs.store() != null) {
                jsonObject.put("en_US", enUs.store());
            }
        } catch (JSONException e) {
            Logger2.error(TAG, "Store to JSONObject failed for JSONException.");
            return null;
        }

        return jsonObject.toString();
    }
}
