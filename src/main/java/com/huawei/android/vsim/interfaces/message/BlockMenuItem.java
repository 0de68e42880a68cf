/*
 * Holds one card-face menu entry: an integer type, a list of BlockCpItem entries and an optional
 * BlockLangAboutItem. fromJson reads the server form, where "cp" holds nested JSON objects and
 * "about" a nested object. store and restore round-trip a local form in which each child is kept
 * as its own store() string inside the array or field. Children are built and read only through
 * their own fromJson, store and restore, so this class just assembles them.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Brief introduction：卡面菜单项
 */
public class BlockMenuItem implements Serializable, Storable
{
    private static final long serialVersionUID = -2860335362415943708L;

    private static final String TAG = "BlockMenuItem";

    /**
     * cp
     */
    private List<BlockCpItem> cpItems = new ArrayList<>();

    /**
     * about
     */
    private BlockLangAboutItem about;

    /**
     * 卡面菜单类型
     * */
    private int type;

    public List<BlockCpItem> getCpItems() {
        return cpItems;
    }

    public BlockLangAboutItem getAbout() {
        return about;
    }

    public int getType() {
        return type;
    }

    /**
     * A null json yields an entry with type 0, no cp items and no about. A present json must carry
     * "mitype", since getInt throws JSONException when it is missing; "cp" and "about" are
     * optional.
     */
    public static BlockMenuItem fromJson(JSONObject json) throws JSONException {
        BlockMenuItem blockMenuItem = new BlockMenuItem();

        if (json != null)
        {

            blockMenuItem.type = json.getInt("mitype");

            JSONArray cpArr = json.optJSONArray("cp");
            if (cpArr != null) {
                blockMenuItem.cpItems.clear();
                int size = cpArr.length();
                for (int i = 0; i < size; ++i) {
                    // Each array element must be a JSON object, or getJSONObject throws and the
                    // whole parse is abandoned.
                    blockMenuItem.cpItems.add(BlockCpItem.fromJson(cpArr.getJSONObject(i)));
                }
            }

            JSONObject aboutObj = json.optJSONObject("about");
            if (aboutObj != null) {
                blockMenuItem.about = BlockLangAboutItem.decode(aboutObj);
            }

        }
        return blockMenuItem;
    }

    @Override
    public String store() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mitype", type);
            // cpitems
            JSONArray cpitemsArr = new JSONArray();

            // Children whose store() returns null are skipped, and "cp" is written only when at
            // least one child was kept, so an entry with no storable children is stored as just
            // its type, e.g. {"mitype":2}.
            for (BlockCpItem blockCpItem : cpItems)
            {
                if (blockCpItem.store() != null)
                {
                    cpitemsArr.put(blockCpItem.store());
                }
            }
            if (cpitemsArr.length()>0)
            {
                jsonObject.put("cp",cpitemsArr);
            }

            // about
            if (about != null && about.store() != null)
            {
                // Stored as the child's JSON text, not as a nested object, which is why restore
                // reads it back with optString.
                jsonObject.put("about",about.store());
            }

        } catch (JSONException e){

            Logger.error(TAG, "Store to JSONObject failed for JSONException.");
            return null;
        }

        return jsonObject.toString();
    }

    @Override
    public void restore(String store) {
        // Rejected input leaves every field as it was.
        if (StringUtils.isEmpty7(store))
        {
            Logger.error(TAG, "Restore " + getClass().getSimpleName()
                    + " failed! For the store string is null or empty!");
            return;
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(store);
            // optInt gives 0 when "mitype" is absent.
            type = jsonObject.optInt("mitype");

            // cpitemArr
            JSONArray cpItemsArr = jsonObject.optJSONArray("cp");
            // An absent or empty "cp" array leaves the current cpItems list untouched rather than
            // clearing it.
            if (cpItemsArr != null && cpItemsArr.length() > 0) {
                cpItems.clear();
                for (int i = 0; i < cpItemsArr.length(); i++) {
                    BlockCpItem blockCpItem = new BlockCpItem();
                    // Elements are read with getString because store wrote each child as a string.
                    blockCpItem.restore(cpItemsArr.getString(i));
                    cpItems.add(blockCpItem);
                }
            } else {
                Logger.info(TAG, "menuitem is null");
            }

            // about is replaced with a fresh object on every restore that parses, even when
            // "about" is absent and optString hands the child an empty string, so after such a
            // restore about is not null.
            about = new BlockLangAboutItem();
            about.restore(jsonObject.optString("about"));

        } catch (JSONException e){
            Logger.error(TAG, "Restore " + getClass().getSimpleName()
                    + " failed! For the JSONException.");
        }

    }

    @Override
    public String toString() {
        return "BlockMenuItem{" +
                "mitype=" + type +
                ", cp='" + cpItems + "'" +
                ", about='" + about + '\'' +
                '}';
    }
}
