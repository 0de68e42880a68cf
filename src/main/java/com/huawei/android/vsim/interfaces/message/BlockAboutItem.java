/*
 * Holds an about block made of an icon, a description text and an ordered list of
 * BlockAboutListItem entries, and converts it to and from JSON. fromJson reads the server form,
 * where each list entry is a JSON object, and builds the entries through
 * BlockAboutListItem.fromJson. store and restore handle a persisted form in which each list entry
 * is the string produced by BlockAboutListItem.store. In both read paths, missing text keys come
 * back as empty strings through optString.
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
 * Class description: blockaboutitem Class
 * <p>
 * blockaboutitem Class
 * 
 **/
public class BlockAboutItem implements Serializable, Storable
{
    private static final long serialVersionUID = 4795144991042853184L;

    private String icon;

    private String cpDesc;

    /**
     * Starts empty and is never reassigned, so it is never null. fromJson and restore replace its
     * contents only when a list array is present.
     */
    private List<BlockAboutListItem> listItems = new ArrayList<BlockAboutListItem>();

    /**
     * Method description: gets icon
     * 
     * @return icon
     **/
    public String getIcon()
    {
        return icon;
    }

    /**
     * Method description: gets cpDesc
     * 
     * @return cpDesc
     **/
    public String getCpDesc()
    {
        return cpDesc;
    }

    /**
     * Method description: gets list
     * 
     * @return blockAboutListItems
     **/
    public List<BlockAboutListItem> getListItems()
    {
        // Returns the live list rather than a copy, so changes made by a caller show up in the
        // next store output.
        return listItems;
    }

    /**
     * Builds an item from its JSON form.
     * 
     * @param json json
     * @return BlockAboutItem
     * @throws JSONException JSONException
     **/
    public static BlockAboutItem fromJson(JSONObject json) throws JSONException
    {
        BlockAboutItem obj = new BlockAboutItem();
        // A null json yields an item with a null icon, a null description and an empty list,
        // rather than an exception.
        if (null != json)
        {
            obj.icon = json.optString("icon");
            obj.cpDesc = json.optString("cpdesc");
            JSONArray blockAboutListItemsArray = json.optJSONArray("list");
            if (null != blockAboutListItemsArray)
            {
                obj.listItems.clear();
                int length = blockAboutListItemsArray.length();
                for (int i = 0; i < length; ++i)
                {
                    // Throws JSONException if an entry is not a JSON object, which aborts the
                    // whole parse.
                    JSONObject obj_temp = blockAboutListItemsArray.getJSONObject(i);
                    obj.listItems.add(BlockAboutListItem.fromJson(obj_temp));
                }
            }
        }
        return obj;
    }

    @Override
    public String store()
    {
        JSONObject jo = new JSONObject();
        try
        {
            jo.put("icon", icon);

            jo.put("cpdesc", cpDesc);

            JSONArray ja = new JSONArray();
            // Each item is put into the array as its JSON string, so the array holds strings, not
            // objects. Items whose store returns null are skipped.
            for (BlockAboutListItem tempUl : listItems)
            {
                if (tempUl.store() != null)
                {
                    ja.put(tempUl.store());
                }
            }
            // An empty list leaves out the list key altogether, which restore then treats as
            // having no list.
            if (ja.length() > 0)
            {
                jo.put("list", ja);
            }
        }
        catch (JSONException e)
        {
            Logger.error("BlockAboutItem", "Store to JSONObject failed for JSONException.");
            return null;
        }

        return jo.toString();
    }

    @Override
    public void restore(String data)
    {
        if (StringUtils.isEmpty(data))
        {
            Logger.error("BlockAboutItem", "Restore " + getClass().getSimpleName()
                    + " failed! For the store string is null or empty!");
            return;
        }

        try
        {
            JSONObject jo = new JSONObject(data);
            this.icon = jo.optString("icon");
            this.cpDesc = jo.optString("cpdesc");
            JSONArray ja = jo.optJSONArray("list");
            // When list is missing or empty, the current listItems are kept rather than cleared.
            // For example, restoring {"icon":"a"} over an item that has two entries leaves both
            // entries in place.
            if (null != ja && ja.length() > 0)
            {
                listItems.clear();
                for (int i = 0; i < ja.length(); i++)
                {
                    BlockAboutListItem item = new BlockAboutListItem();
                    // getString expects the string form written by store. An entry string that
                    // cannot be parsed is logged by BlockAboutListItem.restore, and the item is
                    // still added with its default fields.
                    item.restore(ja.getString(i));
                    this.listItems.add(item);
                }
            }
            else
            {
                Logger.info("BlockAboutItem", "list is null");
            }
        }
        catch (JSONException e)
        {
            // Malformed data fails at the JSONObject constructor before any field is assigned, so
            // the item keeps its previous state.
            Logger.error("BlockAboutItem", "Restore " + getClass().getSimpleName() + " failed! For the JSONException.");
        }
    }

    @Override
    public String toString()
    {
        return "BlockAboutItem{" + "icon='" + icon + '\'' + ", cpdesc='" + cpDesc + '\''
                + ", blockAboutListItems=" + listItems + '}';
    }
}
