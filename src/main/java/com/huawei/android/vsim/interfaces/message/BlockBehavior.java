/*
 * Describes an action attached to a block: an act code with a parameter, a jump target, a prompt,
 * a title, a minimum version, a package name and an optional BlockMoreMenu. fromJson parses the
 * server object. store and restore round-trip a JSON string in which moremenu is itself nested as
 * the string from BlockMoreMenu.store. store returns null when act is not positive, and
 * BlockBottom skips such behaviors when it persists them. The nested ComponentReport is only set
 * and read through accessors; store does not write it, and fromJson and restore do not read it.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.utils.StringUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class description: behavior Class
 * <p>
 * behavior Class
 * 
 **/
public class BlockBehavior implements Serializable, Storable
{
    private static final long serialVersionUID = -6555105172035827927L;

    private int act;

    private String param;

    /**
     * Defaults to 0, and is also 0 after parsing when the jumpto key is missing.
     */
    private int jumpTo = 0;

    private String prompt;

    private String title;

    private String minVersion;

    private String packageName;

    private BlockMoreMenu moreMenu;

    /**
     * Kept in memory only: fromJson, store and restore all ignore it, so it does not survive a
     * store/restore round trip.
     */
    private ComponentReport componentReport;

    /**
     * Method description: sets componentReport
     * 
     * @param componentReport componentReport
     **/
    public void setComponentReport(ComponentReport componentReport)
    {
        this.componentReport = componentReport;
    }

    /**
     * Method description: sets act
     * 
     * @param act act
     **/
    public void setAct(int act)
    {
        this.act = act;
    }

    /**
     * Method description: sets title
     * 
     * @param title title
     **/
    public void setTitle(String title)
    {
        this.title = title;
    }

    /**
     * Method description: sets param
     * 
     * @param param param
     **/
    public void setParam(String param)
    {
        this.param = param;
    }

    /**
     * Method description: gets act
     * 
     * @return act
     **/
    public int getAct()
    {
        return act;
    }

    /**
     * Method description: gets param
     * 
     * @return param
     **/
    public String getParam()
    {
        return param;
    }

    /**
     * Method description: gets jumpto
     * 
     * @return jumpto
     **/
    public int getJumpTo()
    {
        return jumpTo;
    }

    /**
     * Method description: gets packageName
     * 
     * @return packageName
     **/
    public String getPackageName()
    {
        return packageName;
    }

    /**
     * Method description: gets prompt
     * 
     * @return prompt
     **/
    public String getPrompt()
    {
        return prompt;
    }

    /**
     * Method description: gets title
     * 
     * @return title
     **/
    public String getTitle()
    {
        return title;
    }

    /**
     * Method description: gets moremenu
     * 
     * @return moreMenu
     **/
    public BlockMoreMenu getMoreMenu()
    {
        return moreMenu;
    }

    /**
     * Method description: gets minversion
     * 
     * @return minVersion
     **/
    public String getMinVersion()
    {
        return minVersion;
    }

    /**
     * Method description: gets componentReport
     * 
     * @return componentReport
     **/
    public ComponentReport getComponentReport()
    {
        return componentReport;
    }

    /**
     * Builds a behavior from its JSON form.
     * 
     * @param json json
     * @return BlockBehavior
     * @throws JSONException JSONException
     **/
    public static BlockBehavior fromJson(JSONObject json) throws JSONException
    {

        // json must be non-null here, since its methods are called directly without a check.
        BlockBehavior obj = new BlockBehavior();
        obj.act = json.optInt("act");
        obj.param = json.optString("param");
        obj.jumpTo = json.optInt("jumpto");
        obj.prompt = json.optString("prompt");
        obj.title = json.optString("title");
        obj.minVersion = json.optString("minversion");
        obj.packageName = json.optString("packageName");

        // moreMenu stays null when moremenu is missing or is not a JSON object.
        JSONObject moreMenuObject = json.optJSONObject("moremenu");
        if (null != moreMenuObject)
        {
            obj.moreMenu = BlockMoreMenu.fromJson(moreMenuObject);
        }
        return obj;
    }

    @Override
    public String store()
    {
        JSONObject jo = new JSONObject();

        try
        {
            // A non-positive act marks the behavior as empty. For example, a behavior restored
            // from an empty string keeps act 0, so it stores as null and its parent leaves it out.
            if (act <= 0)
            {
                return null;
            }

            jo.put("act", act);

            jo.put("param", param);

            jo.put("jumpto", jumpTo);

            jo.put("prompt", prompt);

            jo.put("title", title);

            jo.put("minversion", minVersion);

            jo.put("packageName", packageName);

            // The menu is nested as its stored string, which restore reads back with optString. A
            // menu whose store returns null is left out.
            if (null != moreMenu && null != moreMenu.store())
            {
                jo.put("moremenu", moreMenu.store());
            }

        }
        catch (JSONException e)
        {
            Logger.error("BlockBehavior", "Store to JSONObject failed for JSONException.");
            return null;
        }

        return jo.toString();
    }

    @Override
    public void restore(String data)
    {
        if (StringUtils.isEmpty(data))
        {
            Logger.error("BlockBehavior", "Restore " + getClass().getSimpleName()
                    + " failed! For the store string is null or empty!");
            return;
        }

        try
        {
            JSONObject jo = new JSONObject(data);
            this.act = jo.optInt("act");
            this.param = jo.optString("param");
            this.jumpTo = jo.optInt("jumpto");
            this.prompt = jo.optString("prompt");
            this.title = jo.optString("title");
            this.minVersion = jo.optString("minversion");
            this.packageName = jo.optString("packageName");

            // A new BlockMoreMenu is created on every successful parse, even when moremenu is
            // absent; in that case it is restored from the empty string that optString returns.
            // Unlike after fromJson, moreMenu is therefore non-null after restore.
            this.moreMenu = new BlockMoreMenu();
            moreMenu.restore(jo.optString("moremenu"));
        }
        catch (JSONException e)
        {
            // Malformed data fails before the first assignment, so all fields keep their previous
            // values.
            Logger.error("BlockBehavior", "Restore " + getClass().getSimpleName() + " failed! For the JSONException.");
        }
    }

    /**
     * Plain holder of component details (type, name, url, version name, status, label, extra, icon
     * url and description) with setters and getters and no JSON conversion. Being Serializable, it
     * travels with BlockBehavior under Java serialization.
     */
    public static class ComponentReport implements Serializable
    {
        private static final long serialVersionUID = 7008122929664034213L;

        private String type;

        private String name;

        private String url;

        private String versionName;

        private String status;

        private String label;

        private String extra;

        private String iconUrl;

        private String desc;

        public void setStatus(String status)
        {
            this.status = status;
        }

        public void setExtra(String extra)
        {
            this.extra = extra;
        }

        public void setUrl(String url)
        {
            this.url = url;
        }

        public void setName(String name)
        {
            this.name = name;
        }

        public void setDesc(String desc)
        {
            this.desc = desc;
        }

        public void setLabel(String label)
        {
            this.label = label;
        }

        public void setType(String type)
        {
            this.type = type;
        }

        public void setVersionName(String versionName)
        {
            this.versionName = versionName;
        }

        public void setIconUrl(String iconUrl)
        {
            this.iconUrl = iconUrl;
        }

        public String getDesc()
        {
            return desc;
        }

        public String getType()
        {
            return type;
        }

        public String getName()
        {
            return name;
        }

        public String getUrl()
        {
            return url;
        }

        public String getLabel()
        {
            return label;
        }

        public String getStatus()
        {
            return status;
        }

        public String getExtra()
        {
            return extra;
        }

        public String getVersionName()
        {
            return versionName;
        }
    }

}
