/*
 * Pairs two language variants of an about entry, one under the key zh_CN and one under en_US, and
 * moves them between JSON and a stored string. decode reads both as nested objects; store writes
 * each present variant as its own stored string; restore rebuilds both from such strings.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.utils.StringUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class BlockLangAboutItem implements Serializable, Storable {

    /**
     * UID
     */
    private static final long serialVersionUID = 3297109067895992567L;

    private BlockAboutItem zhCnItem;

    private BlockAboutItem enUsItem;

    public BlockAboutItem getZhCnItem() {
        return zhCnItem;
    }

    public BlockAboutItem getEnUsItem() {
        return enUsItem;
    }

    /**
     * Null input, or a key that is missing or not an object, leaves the matching variant null, so
     * either getter can return null after decode.
     */
    public static BlockLangAboutItem decode(JSONObject object) throws JSONException {
        BlockLangAboutItem blockLangAboutItem = new BlockLangAboutItem();

        if (object != null) {
            JSONObject zhCnJson = object.optJSONObject("zh_CN");
            if (zhCnJson != null) {
                blockLangAboutItem.zhCnItem = BlockAboutItem.fromJson(zhCnJson);
            }
            JSONObject enUsJson = object.optJSONObject("en_US");
            if (enUsJson != null) {
                blockLangAboutItem.enUsItem = BlockAboutItem.fromJson(enUsJson);
            }
        }
        return blockLangAboutItem;
    }

    @Override
    public String store() {
        JSONObject json = new JSONObject();
        try {
            // A variant is written only when present with non-null stored text, and is kept as a
            // string, the form restore reads.
            if ((zhCnItem != null) && (zhCnItem.store() != null)) {
                json.put("zh_CN", zhCnItem.store());
            }
            if ((enUsItem != null) && (enUsItem.store() != null)) {
                json.put("en_US", enUsItem.store());
            }
        } catch (JSONException e) {
            Logger.error("BlockLangAboutItem", "Store to JSONObject failed for JSONException.");
            return null;
        }

        return json.toString();
    }

    @Override
    public void restore(String store) {
        if (StringUtils.isEmpty(store)) {
            Logger.error("BlockLangAboutItem",
                    "Restore " + getClass().getSimpleName() + " failed! For the store string is null or empty!");
            return;
        }

        try {
            JSONObject json = new JSONObject(store);
            // Both variants are always recreated; when a key is absent BlockAboutItem.restore
            // receives an empty string, so neither getter returns null after a successful restore.
            zhCnItem = new BlockAboutItem();
            zhCnItem.restore(json.optString("zh_CN"));
            enUsItem = new BlockAboutItem();
            enUsItem.restore(json.optString("en_US"));
        } catch (JSONException e) {
            Logger.error("BlockLangAboutItem", "Store to JSONObject failed for JSONException.");
        }
    }
}
