/*
 * Holds a piece of text in two locales, one under zh_CN and one under en_US, and converts it to
 * and from JSON. fromJson reads an already parsed object, while store and restore write and read
 * the same two-key JSON string. Missing keys are read as empty strings by optString in both read
 * paths. A null json passed to fromJson leaves both fields null instead.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.utils.StringUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class description: cpItem Class
 * <p>
 * cpItem Class
 * 
 **/
public class BlockCpItem implements Serializable, Storable
{
    private static final long serialVersionUID = 57397400399013148L;

    private String langCn;

    private String langEn;

    /**
     * Method description: gets langCn
     * 
     * @return langCn
     **/
    public String getLangCn()
    {
        return langCn;
    }

    /**
     * Method description: gets langEn
     * 
     * @return langEn
     **/
    public String getLangEn()
    {
        return langEn;
    }

    /**
     * Builds a cp item from its JSON form.
     * 
     * @param json json
     * @return BlockCpItem
     * @throws JSONException JSONException
     **/
    public static BlockCpItem fromJson(JSONObject json) throws JSONException
    {

        BlockCpItem obj = new BlockCpItem();
        // A null json gives an instance with both texts null, not empty.
        if (null != json)
        {
            obj.langCn = json.optString("zh_CN");
            obj.langEn = json.optString("en_US");
        }
        return obj;
    }

    @Override
    public String store()
    {
        JSONObject jo = new JSONObject();

        // Only a JSONException from put makes this method return null; the field values themselves
        // are not checked.
        try
        {
            jo.put("zh_CN", langCn);

            jo.put("en_US", langEn);

        }
        catch (JSONException e)
        {
            Logger.error("BlockCpItem", "Store to JSONObject failed for JSONException.");
            return null;
        }

        return jo.toString();
    }

    @Override
    public void restore(String data)
    {
        // Null or empty data leaves both texts as they were and only logs an error.
        if (StringUtils.isEmpty(data))
        {
            Logger.error("BlockCpItem", "Restore " + getClass().getSimpleName()
                    + " failed! For the store string is null or empty!");
            return;
        }

        try
        {
            // Malformed data throws here, before either field changes.
            JSONObject jo = new JSONObject(data);
            this.langCn = jo.optString("zh_CN");
            this.langEn = jo.optString("en_US");
        }
        catch (JSONException e)
        {
            Logger.error("BlockCpItem", "Restore " + getClass().getSimpleName() + " failed! For the JSONException.");
        }
    }

    @Override
    public String toString()
    {
        // Labels the fields as langCnContent and langEnContent rather than by their JSON keys.
        return "BlockCpItem{" + "langCnContent='" + langCn + '\'' + ", langEnContent='" + langEn + '\'' + '}';
    }
}
