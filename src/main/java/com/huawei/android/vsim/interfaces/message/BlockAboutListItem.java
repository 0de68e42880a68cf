/*
 * Holds one key/type/value row of an about block and converts it to and from JSON under the keys
 * liKey, liType and liValue. fromJson builds a new instance from an already parsed object. store
 * and restore produce and consume the same flat JSON string, which BlockAboutItem nests as a
 * string inside its list array.
 */
package com.huawei.android.vsim.interfaces.message;

import android.text.TextUtils;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class description: blockaboutlistitem Class
 * <p>
 * blockaboutlistitem Class
 * 
 **/
public class BlockAboutListItem implements Serializable, Storable
{
    private static final long serialVersionUID = -94363431053951542L;

    private String key;

    /**
     * A missing or non-numeric liType becomes 0 in both fromJson and restore, through optInt.
     */
    private int type;

    private String value;

    /**
     * Method description: gets liKey
     * 
     * @return liKey
     **/
    public String getKey()
    {
        return key;
    }

    /**
     * Method description: gets liType
     * 
     * @return liType
     **/
    public int getType()
    {
        return type;
    }

    /**
     * Method description: gets liValue
     * 
     * @return liValue
     **/
    public String getValue()
    {
        return value;
    }

    /**
     * Builds a list item from its JSON form.
     * 
     * @param json json
     * @return BlockAboutListItem
     * @throws JSONException JSONException
     **/
    public static BlockAboutListItem fromJson(JSONObject json) throws JSONException
    {
        BlockAboutListItem obj = new BlockAboutListItem();
        // A null json gives an instance with a null key, a null value and type 0.
        if (null != json)
        {
            obj.key = json.optString("liKey");
            obj.type = json.optInt("liType");
            obj.value = json.optString("liValue");
        }
        return obj;
    }

    @Override
    public String store()
    {
        JSONObject jo = new JSONObject();

        try
        {
            // Fields are written without checks, so this method returns null only if put throws.
            jo.put("liKey", key);
            jo.put("liType", type);
            jo.put("liValue", value);
        }
        catch (JSONException e)
        {
            Logger.error("BlockAboutListItem", "Store to JSONObject failed for JSONException.");
            return null;
        }

        return jo.toString();
    }

    @Override
    public void restore(String data)
    {
        // A null or empty string keeps the current fields and only logs an error.
        if (TextUtils.isEmpty(data))
        {
            Logger.error("BlockAboutListItem", "Restore " + getClass().getSimpleName()
                    + " failed! For the store string is null or empty!");
            return;
        }

        try
        {
            // Invalid JSON is logged and leaves all three fields untouched, because the
            // constructor throws before any assignment.
            JSONObject jo = new JSONObject(data);
            this.key = jo.optString("liKey");
            this.type = jo.optInt("liType");
            this.value = jo.optString("liValue");
        }
        catch (JSONException e)
        {
            Logger.error("BlockAboutListItem", "Restore " + getClass().getSimpleName() + " failed!");
        }
    }

    @Override
    public String toString()
    {

        return "BlockAboutListItem{" + "liKey='" + key + '\'' + ", liType=" + type + ", liValue='" + value + '\''
                + '}';
    }
}
