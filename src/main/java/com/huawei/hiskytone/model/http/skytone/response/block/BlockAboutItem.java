/*
 * Holds an about section made of an icon, description text and a list of entries. decode reads it
 * from a server JSONObject, restore reads it from cached text, and store writes it back to that
 * text. Each entry is a BlockAboutListItem: decode builds entries from nested objects, while
 * restore and store handle them as nested JSON strings.
 */
package com.huawei.hiskytone.model.http.skytone.response.block;

import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BlockAboutItem implements Serializable, StorableItem {
    private static final long       serialVersionUID = 4795144991042853184L;

    private static final String TAG = "BlockAboutItem";

    private String icon;

    private String cpDesc;

    /**
     * decode and restore clear and refill this list rather than replace it. store writes it only
     * when at least one entry stores to non-null text.
     */
    private List<BlockAboutListItem> list = new ArrayList<>();

    /**
     * Decode {@link BlockAboutItem} by {@link JSONObject}.
     *
     * @param jsonObject About item.
     * @return {@link BlockAboutItem}
     * @throws JSONException JSON exception.
     */
    public static BlockAboutItem decode(final JSONObject jsonObject) throws JSONException {
        // A null input yields an item with a null icon, a null description and an empty list,
        // rather than null.
        final BlockAboutItem aboutItem = new BlockAboutItem();
        if (null == jsonObject) {
            return aboutItem;
        }
        // icon
        aboutItem.icon = jsonObject.optString("icon");
        // cpdesc
        aboutItem.cpDesc = jsonObject.optString("cpdesc");
        // list
        final JSONArray array = jsonObject.optJSONArray("list");
        // getJSONObject throws on any element that is not an object, and decode passes that
        // exception on to the caller.
        if (null != array) {
            aboutItem.list.clear();
            for (int i = 0, len = array.length(); i < len; i++) {
                aboutItem.list.add(BlockAboutListItem.decode(array.getJSONObject(i)));
            }
        }
        return aboutItem;
    }

    /**
     * Get cp list.
     *
     * @return Cp list.
     */
    public List<BlockAboutListItem> getList() {
        return list;
    }

    /**
     * Get cp desc.
     *
     * @return Cp desc.
     */
    public String getCpDesc() {
        return cpDesc;
    }

    /**
     * Get cp icon.
     *
     * @return Cp icon.
     */
    public String getIcon() {
        return icon;
    }

    /**
     * Set cp list.
     *
     * @param list List.
     */
    public void setList(List<BlockAboutListItem> list) {
        this.list = list;
    }

    /**
     * Set cp desc.
     *
     * @param cpDesc CP desc.
     */
    public void setCpDesc(String cpDesc) {
        this.cpDesc = cpDesc;
    }

    /**
     * Set cp icon.
     *
     * @param icon icon.
     */
    public void setIcon(String icon) {
        this.icon = icon;
    }
    @Override
    public void restore(final String json) {
        // Empty or null input logs an error and leaves every field unchanged.
        if (StringUtils3.isEmpty(json)) {
            Logger2.error(TAG, "Restore " + getClass().getSimpleName()
                    + " failed! For the store string is null or empty!");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            icon = jsonObject.optString("icon");
            cpDesc = jsonObject.optString("cpdesc");
            JSONArray array = jsonObject.optJSONArray("list");
            // Only a non-empty array replaces list. A missing or empty array keeps the current
            // entries and logs at info level.
            if (array != null && array.length() > 0) {
                list.clear();
                for (int i = 0; i < array.length(); i++) {
                    BlockAboutListItem item = new BlockAboutListItem();
                    // Entries are read as strings because store writes each one as the text
                    // returned by its own store().
                    item.restore(array.getString(i));
                    list.add(item);
                }
            } else {
                Logger2.info(TAG, "list is null");
            }
        } catch (JSONException e) {
            Logger2.error(TAG, "Restore " +
                    getClass().getSimpleName() + " failed! For the JSONException.");
        }
    }

    @Override
    public String store() {
        // icon and cpdesc are put every time. The method returns null only after a JSONException.
        JSONObject jsonObject  = new JSONObject();
        try {
            jsonObject.put("icon", icon);
            jsonObject.put("cpdesc", cpDesc);
            JSONArray      jsonArray = new JSONArray();
            for (BlockAboutListItem item : list) {
                // Entries whose store() returns null are skipped, so they are absent after the
                // next restore.
                if (null != item.store()) {
                    jsonArray.put(item.store());
                }
            }
            if (jsonArray.length() > 0) {
                jsonObject.put("list", jsonArray);
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            Logger2.error(TAG, "Store to JSONObject failed for JSONException.");
        }
        return null;
    }

    @Override
    public String toString() {
        return "BlockAboutItem{" +
                "icon='" + icon + '\'' +
                ", cpdesc='" + cpDesc + '\'' +
                ", blockAboutListItems=" + list +
                '}';
    }
}
