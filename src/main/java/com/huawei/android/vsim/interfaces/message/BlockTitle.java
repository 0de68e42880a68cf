/*
 * Holds a card-face heading: an index, a title, a description and an alignment code. fromJson
 * reads the server object, and store and restore round-trip the same four keys as a JSON string.
 * store returns null when idx is 0 or below, so an owner can leave the title out.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.utils.StringUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Brief introduction：卡面COPY信息，包括标题和描述信息
 */
public class BlockTitle implements Serializable, Storable
{
    private static final long serialVersionUID = 7992354883727994246L;

    private static final String TAG = "BlockTitle";

    /**
     * index
     */
    private int idx;

    /**
     * 卡面标题
     */
    private String name;

    /**
     * 卡面描述
     */
    private String desc;

    /**
     * 对齐方式
     */
    private int align;

    public int getIdx() {
        return idx;
    }
    public String getName() {
        return name;
    }
    public String getDesc() {
        return desc;
    }
    public int getAlign() {
        return align;
    }

    public static BlockTitle fromJson(JSONObject json) throws JSONException {
        BlockTitle item = new BlockTitle();
        // "idx", "name" and "align" are required, since getInt and getString throw JSONException
        // when they are missing; only "desc" falls back to an empty string.
        item.idx = json.getInt("idx");
        item.name = json.getString("name");
        item.desc = json.optString("desc");
        item.align = json.getInt("align");
        return item;
    }

    @Override
    public String store() {
        JSONObject jsonObject = new JSONObject();
        try {
            // An index of 0 or below, including the default 0 of an unset title, makes the title
            // unstorable; e.g. idx 1 is written, idx 0 gives null.
            if (idx <=0)
            {
                return null;
            }
            jsonObject.put("idx",idx);
            jsonObject.put("name",name);
            jsonObject.put("desc",desc);
            jsonObject.put("align",align);

        } catch (JSONException e){

            Logger.error(TAG, "Store to JSONObject failed for JSONException.");
            return null;
        }

        return jsonObject.toString();
    }

    @Override
    public void restore(String store) {
        // Rejected input leaves every field unchanged.
        if (StringUtils.isEmpty7(store))
        {
            Logger.error(TAG, "Restore " + getClass().getSimpleName()
                    + " failed! For the store string is null or empty!");
            return;
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(store);
            // Unlike fromJson, every key is optional here: missing numbers become 0 and missing
            // strings empty.
            idx = jsonObject.optInt("idx");
            name = jsonObject.optString("name");
            desc = jsonObject.optString("desc");
            align = jsonObject.optInt("align");
        } catch (JSONException e){
            Logger.error(TAG, "Restore " + getClass().getSimpleName()
                    + " failed! For the JSONException.");
        }
    }
}
