/*
 * Holds the tag list and its hver and converts them to and from JSON for the cache layer. store
 * writes hver plus an array in which each tag is its own JSON string from SimpleTag.store. restore
 * reverses this and rebuilds each SimpleTag from its string. SimpleTag carries a tag's id, Chinese
 * and English names and icon names, icon and wildIcon, and picks the icon name for the current
 * language.
 */
package com.huawei.android.vsim.cache;

import android.text.TextUtils;

import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.utils.FrameworkUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TagsCacheData implements Serializable, Storable {
    private static final long serialVersionUID = -2516722321250022631L;

    /**
     * Version string that TagsCache compares to decide whether the server's tags replace the stale
     * ones.
     */
    private String hver;

    /**
     * Set only by restore, so it is null before that; store writes an empty array for null or
     * empty.
     */
    private List<SimpleTag> tags;

    public void setHver(String hver) {
        this.hver = hver;
    }

    @Override
    public String toString() {
        return "TagsCacheData{"
                + "hver='"
                + hver
                + '\''
                + ", tagList="
                + tags
                + '}';
    }

    public String getHver() {
        return hver;
    }

    public List<SimpleTag> getTags() {
        return tags;
    }

    @Override
    public String store() {
        JSONObject object = new JSONObject();
        try {
            object.put("hver", getHver());
            JSONArray tagsArray = new JSONArray();
            if (!ArrayUtils.isEmpty(tags)) {
                for (SimpleTag tag : tags) {
                    // Each element is a string holding JSON, not a nested object, which is why
                    // restore reads it with getString.
                    tagsArray.put(tag.store());
                }
            }
            object.put("tags", tagsArray);
        } catch (JSONException e) {
            Logger.error("TagsCacheData", "JSONException store");
        }

        // The object is returned even when a put fails, so a partial JSON string may be stored.
        return object.toString();
    }

    @Override
    public void restore(String s) {
        if (TextUtils.isEmpty(s)) {
            Logger.error(
                "TagsCacheData",
                "Restore "
                    + this.getClass().getSimpleName()
                    + " "
                    + "failed! For the store string is null or empty!"
            );
            return;
        }

        try {
            JSONObject object = new JSONObject(s);
            // A missing hver becomes an empty string, which TagsCache.isValid treats as invalid.
            setHver(object.optString("hver"));
            // The list is replaced, not appended to, and stays empty when the tags key is missing.
            // A JSONException partway keeps the tags restored before it.
            tags = new ArrayList<>();
            JSONArray tagsArray = object.optJSONArray("tags");
            if (tagsArray != null) {
                for (int i = 0; i < tagsArray.length(); i++) {
                    String tagStr = tagsArray.getString(i);
                    SimpleTag simpleTag = new SimpleTag();
                    simpleTag.restore(tagStr);
                    tags.add(simpleTag);
                }
            }
        } catch (JSONException e) {
            Logger.error("TagsCacheData", "JSONException restore");
        }
    }

    /**
     * One tag. Each field round-trips through store and restore as a flat JSON object, and
     * getLocalizedIconName chooses between the Chinese and English icon names by
     * FrameworkUtils.isChinese.
     */
    public static class SimpleTag implements Serializable, Storable {
        private static final long serialVersionUID = -8645746661358292274L;

        /**
         * tag的id
         */
        private int id;

        /**
         * tag的中文名
         */
        private String cnTagName;

        /**
         * tag的英文名
         */
        private String enTagName;

        /**
         * 中文状态icon名称
         */
        private String cnTagIconName;

        /**
         * 英文状态icon名称
         */
        private String enTagIconName;

        /**
         * tag图标
         */
        private String icon;

        /**
         * Persisted under the key wildUrl rather than wildIcon, and restore reads the same key.
         */
        private String wildIcon;

        public void setWildIcon(String wildIcon) {
            this.wildIcon = wildIcon;
        }

        public void setEnTagIconName(String enTagIconName) {
            this.enTagIconName = enTagIconName;
        }

        public void setEnTagName(String enTagName) {
            this.enTagName = enTagName;
        }

        public void setCnTagName(String cnTagName) {
            this.cnTagName = cnTagName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setCnTagIconName(String cnTagIconName) {
            this.cnTagIconName = cnTagIconName;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getId() {
            return id;
        }

        public String getCnTagName() {
            return cnTagName;
        }

        public String getEnTagName() {
            return enTagName;
        }

        public String getCnTagIconName() {
            return cnTagIconName;
        }

        public String getEnTagIconName() {
            return enTagIconName;
        }

        public String getIcon() {
            return icon;
        }

        public String getWildIcon() {
            return wildIcon;
        }

        @Override
        public String toString() {
            return "SimpleTag{"
                    + "id="
                    + id
                    + ", cnTagName='"
                    + cnTagName
                    + '\''
                    + ", enTagName='"
                    + enTagName
                    + '\''
                    + ", cnTagIconName='"
                    + cnTagIconName
                    + '\''
                    + ", enTagIconName='"
                    + enTagIconName
                    + '\''
                    + ", icon='"
                    + icon
                    + '\''
                    + ", wildIcon='"
                    + wildIcon
                    + '\''
                    + '}';
        }

        public boolean matchesId(int id) {
            return id == this.id;
        }

        /**
         * 根据不同语言返回不同的标签icon的文件名
         * @return 标签icon的文件名
         */
        public String getLocalizedIconName() {
            return FrameworkUtils.isChinese() ? getCnTagIconName() : getEnTagIconName();
        }

        @Override
        public String store() {
            JSONObject object = new JSONObject();
            try {
                object.put("id", getId());
                object.put("cnTagName", getCnTagName());
                object.put("enTagName", getEnTagName());
                object.put("cnTagIconName", getCnTagIconName());
                object.put("enTagIconName", getEnTagIconName());
                object.put("icon", getIcon());
                object.put("wildUrl", getWildIcon());
            } catch (JSONException e) {
                Logger.error("SimpleTag", "JSONException store");
            }

            return object.toString();
        }

        @Override
        public void restore(String s) {
            // Every field but wildIcon is required: getInt and getString throw on a missing key,
            // and the exception is caught and logged. Fields set before the failing one keep their
            // new values, and later ones keep their old values.
            try {
                JSONObject object = new JSONObject(s);
                setId(object.getInt("id"));
                setCnTagName(object.getString("cnTagName"));
                setEnTagName(object.getString("enTagName"));
                setCnTagIconName(object.getString("cnTagIconName"));
                setEnTagIconName(object.getString("enTagIconName"));
                setIcon(object.getString("icon"));
                // A missing wildUrl yields an empty string, so stored strings without it still
                // restore.
                setWildIcon(object.optString("wildUrl", ""));
            } catch (JSONException e) {
                Logger.error("SimpleTag", "JSONException data");
            }
        }
    }
}
