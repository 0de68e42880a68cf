/*
 * Models a bottom block with a name, an alignment code, a text, a list of BlockBehavior entries
 * and one standalone behavior, and converts it to and from JSON. fromJson parses the server object
 * but reads each behaviors entry as a string through BlockBehavior.restore. The standalone
 * behavior, by contrast, is parsed as an object through BlockBehavior.fromJson. store writes
 * behaviors as strings, skips those whose store returns null, and returns null itself when align
 * is not positive. restore reads that string form back.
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
 * Class description: bottom block with its behaviors
 **/
public class BlockBottom implements Serializable, Storable
{
    private static final long serialVersionUID = 2723015748759799255L;

    private String name;

    private int align;

    private String text;

    private List<BlockBehavior> behaviors = new ArrayList<BlockBehavior>();

    private BlockBehavior behavior;

    /**
     * Method description: gets name
     * 
     * @return name
     **/

    public String getName()
    {
        return name;
    }

    /**
     * Method description: gets align
     * 
     * @return align align
     **/
    public int getAlign()
    {
        return align;
    }

    /**
     * Method description: gets behavior
     * 
     * @return behavior
     **/
    public BlockBehavior getBehavior()
    {
        return behavior;
    }

    /**
     * Method description: gets behaviors
     * 
     * @return behaviors
     **/
    public List<BlockBehavior> getBehaviors()
    {
        return behaviors;
    }

    /**
     * Builds a bottom block from its JSON form.
     * 
     * @param json json
     * @return BlockBottom
     * @throws JSONException JSONException
     **/
    public static BlockBottom fromJson(JSONObject json) throws JSONException
    {
        BlockBottom obj = new BlockBottom();
        obj.name = json.optString("name");
        obj.align = json.optInt("align");
        obj.text = json.optString("text");

        // Each entry is treated as a stored behavior string, the same form that store writes,
        // rather than as a JSON object.
        JSONArray behaviorsArray = json.optJSONArray("behaviors");
        if (null != behaviorsArray)
        {
            obj.behaviors.clear();
            int length = behaviorsArray.length();
            for (int i = 0; i < length; i++)
            {
                BlockBehavior item = new BlockBehavior();
                item.restore(behaviorsArray.getString(i));
                obj.behaviors.add(item);
            }
        }

        JSONObject behaviorObject = json.optJSONObject("behavior");
        if (null != behaviorObject)
        {
            obj.behavior = BlockBehavior.fromJson(behaviorObject);
        }
        return obj;
    }

    @Override
    public String store()
    {
        JSONObject jo = new JSONObject();
        try
        {
            // A non-positive align means an empty bottom. For example, restoring from {} leaves
            // align at 0, so store returns null.
            if (align <= 0)
            {
                return null;
            }

            jo.put("name", name);

            jo.put("align", align);

            jo.put("text", text);

            // Behaviors with a non-positive act return null from store and are left out. If none
            // remain, the behaviors key is omitted.
            JSONArray behaviorsAr = new JSONArray();
            for (BlockBehavior item : behaviors)
            {
                if (item.store() != null)
                {
                    behaviorsAr.put(item.store());
                }
            }
            if (behaviorsAr.length() > 0)
            {
                jo.put("behaviors", behaviorsAr);
            }

            // behavior is nested as a string, and is dropped when its act is not positive.
            if (null != behavior && null != behavior.store())
            {
                jo.put("behavior", behavior.store());
            }

        }
        catch (JSONException e)
        {
            Logger.error("BlockBottom", "Store to JSONObject failed for JSONException.");
            return null;
        }

        return jo.toString();
    }

    @Override
    public void restore(String data)
    {
        if (StringUtils.isEmpty(data))
        {
            Logger.error("BlockBottom", "Restore " + getClass().getSimpleName()
                    + " failed! For the store string is null or empty!");
            return;
        }

        try
        {
            JSONObject jo = new JSONObject(data);
            this.name = jo.optString("name");
            this.align = jo.optInt("align");
            this.text = jo.optString("text");

            JSONArray behaviorsAr = jo.optJSONArray("behaviors");
            // A missing behaviors key keeps the current list, while a present but empty array
            // clears it.
            if (null != behaviorsAr)
            {
                behaviors.clear();
                for (int i = 0; i < behaviorsAr.length(); i++)
                {
                    BlockBehavior item = new BlockBehavior();
                    item.restore(behaviorsAr.getString(i));
                    this.behaviors.add(item);
                }
            }

            // behavior is always replaced. When the key is absent it is restored from an empty
            // string, which BlockBehavior.restore logs and ignores, leaving act 0 and null text
            // fields, so a later store drops it.
            this.behavior = new BlockBehavior();
            behavior.restore(jo.optString("behavior"));
        }
        catch (JSONException e)
        {
            Logger.error("BlockBottom", "Restore " + getClass().getSimpleName() + " failed! For the JSONException.");
        }
    }
}
