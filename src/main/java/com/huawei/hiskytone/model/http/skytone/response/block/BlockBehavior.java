/*
 * Holds one behavior entry of a block and moves it between a parsed JSON object, a compact stored
 * JSON string and plain fields. fromJson and restore read the same keys with opt* lookups, so a
 * missing key leaves 0 or an empty string rather than failing. store writes those keys back, but
 * returns null unless act is positive. The nested more-menu is handed to BlockMoreMenu's own
 * fromJson, restore and store. The nested BehaviorExtra is reached only through its getter and
 * setter, because none of the JSON methods read or write it.
 */
package com.huawei.hiskytone.model.http.skytone.response.block;

import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class BlockBehavior implements StorableItem, Serializable {
    /**
     * Log tag for every error reported by restore and store.
     */
    private static final String TAG = "BlockBehavior";

    private static final long serialVersionUID = -6555105172035827927L;

    /**
     * Stays null after fromJson when the input has no "moremenu" object; after restore it is
     * always a fresh non-null instance.
     */
    private BlockMoreMenu moreMenu;

    /**
     * Not read by fromJson or restore and not written by store, so it survives only Java
     * serialization or an explicit setExtra call.
     */
    private BehaviorExtra extra;

    /**
     * store treats any value of 0 or below as invalid; optInt yields 0 for a missing "act", so
     * such a behavior stores as null.
     */
    private int act;

    /**
     * Read and written under the lowercase key "jumpto", not the field name.
     */
    private int jumpTo = 0;

    private String param;

    private String prompt;

    private String title;

    /**
     * Stored under the lowercase key "minversion".
     */
    private String minVersion;

    private String packageName;

    private String defaultUrl;

    /**
     * The argument must be non-null. Every scalar uses optInt or optString, so absent keys give 0
     * or "" instead of throwing; only the nested menu parse can raise the declared JSONException.
     */
    public static BlockBehavior fromJson(JSONObject optJSONObject) throws JSONException {
        BlockBehavior blockBehavior = new BlockBehavior();
        blockBehavior.act = optJSONObject.optInt("act");
        blockBehavior.param = optJSONObject.optString("param");
        blockBehavior.jumpTo = optJSONObject.optInt("jumpto");
        blockBehavior.prompt = optJSONObject.optString("prompt");
        blockBehavior.title = optJSONObject.optString("title");
        blockBehavior.minVersion = optJSONObject.optString("minversion");
        blockBehavior.packageName = optJSONObject.optString("packageName");
        blockBehavior.defaultUrl = optJSONObject.optString("defaultUrl");

        // optJSONObject returns null both for a missing key and for a non-object value such as the
        // string form store writes, and in either case moreMenu stays null.
        JSONObject jsonObject = optJSONObject.optJSONObject("moremenu");
        if (jsonObject != null) {
            blockBehavior.moreMenu = BlockMoreMenu.fromJson(jsonObject);
        }

        return blockBehavior;
    }

    /**
     * get act
     *
     * @return act
     */
    public int getAct() {
        return act;
    }

    /**
     * get moreMenu
     *
     * @return moreMenu
     */
    public BlockMoreMenu getMoreMenu() {
        return moreMenu;
    }

    /**
     * get extra
     *
     * @return extra
     */
    public BehaviorExtra getExtra() {
        return extra;
    }

    /**
     * get defaultUrl
     *
     * @return defaultUrl
     */
    public String getDefaultUrl() {
        return defaultUrl;
    }

    /**
     * get jumpTo
     *
     * @return jumpTo
     */
    public int getJumpTo() {
        return jumpTo;
    }

    /**
     * get minVersion
     *
     * @return minVersion
     */
    public String getMinVersion() {
        return minVersion;
    }

    /**
     * get packageName
     *
     * @return packageName
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * get param
     *
     * @return param
     */
    public String getParam() {
        return param;
    }

    /**
     * get prompt
     *
     * @return prompt
     */
    public String getPrompt() {
        return prompt;
    }

    /**
     * get title
     *
     * @return title
     */
    public String getTitle() {
        return title;
    }

    /**
     * set act
     *
     * @param act act
     */
    public void setAct(int act) {
        this.act = act;
    }

    /**
     * set moremenu
     *
     * @param blockMoreMenu blockMoreMenu
     */
    public void setMoreMenu(BlockMoreMenu blockMoreMenu) {
        this.moreMenu = blockMoreMenu;
    }

    /**
     * set extra
     *
     * @param extra extra
     */
    public void setExtra(BehaviorExtra extra) {
        this.extra = extra;
    }

    /**
     * set defaultUrl
     *
     * @param defaultUrl defaultUrl
     */
    public void setDefaultUrl(String defaultUrl) {
        this.defaultUrl = defaultUrl;
    }

    /**
     * set jumpTo
     *
     * @param jumpTo jumpTo
     */
    public void setJumpTo(int jumpTo) {
        this.jumpTo = jumpTo;
    }

    /**
     * set minVersion
     *
     * @param minVersion minVersion
     */
    public void setMinVersion(String minVersion) {
        this.minVersion = minVersion;
    }

    /**
     * set packageName
     *
     * @param packageName packageName
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public void restore(String content) {
        // Null or empty content is logged and every field keeps its previous value.
        if (StringUtils3.isEmpty(content)) {
            Logger2.error(TAG, "Restore " + getClass().getSimpleName()
                + " failed! For the store string is null or empty!");
            return;
        }
        try {
            // Malformed content throws here before any field is assigned, so a parse failure also
            // leaves the object unchanged.
            JSONObject jsonObject = new JSONObject(content);
            act = jsonObject.optInt("act");
            param = jsonObject.optString("param");
            // These keys mirror the ones store writes, which makes store followed by restore a
            // round trip for the scalar fields.
            jumpTo = jsonObject.optInt("jumpto");
            prompt = jsonObject.optString("prompt");
            title = jsonObject.optString("title");
            minVersion = jsonObject.optString("minversion");
            packageName = jsonObject.optString("packageName");
            defaultUrl = jsonObject.optString("defaultUrl");
            // store writes the menu as a string, and optString returns that string, or the JSON
            // text of an object value, so both forms reach BlockMoreMenu.restore; a missing key
            // passes "".
            moreMenu = new BlockMoreMenu();
            moreMenu.restore(jsonObject.optString("moremenu"));
        } catch (JSONException e) {
            Logger2.error(TAG, "Restore " + getClass().getSimpleName() + " failed! For the JSONException.");
        }
    }

    /**
     * set param
     *
     * @param param param
     */
    public void setParam(String param) {
        this.param = param;
    }

    @Override
    public String store() {
        JSONObject jsonObject = new JSONObject();
        try {
            // 属性有效性判断
            if (act <= 0) {
                // For example, a behavior restored from JSON with no "act" has act 0 and returns
                // null here, and BlockBottom.store then leaves it out of its array.
                return null;
            }
            jsonObject.put("act", act);
            // org.json removes a key when put receives null, so a null field is simply absent from
            // the output and comes back as "" after restore.
            jsonObject.put("param", param);
            jsonObject.put("jumpto", jumpTo);
            jsonObject.put("prompt", prompt);
            jsonObject.put("title", title);
            jsonObject.put("minversion", minVersion);
            jsonObject.put("packageName", packageName);
            jsonObject.put("defaultUrl", defaultUrl);

            // store is called twice on the menu; its result is embedded as a string value, which
            // is why restore reads it with optString.
            if (moreMenu != null && moreMenu.store() != null) {
                jsonObject.put("moremenu", moreMenu.store());
            }
        } catch (JSONException e) {
            Logger2.error(TAG, "Store to JSONObject failed for JSONException.");
            // Returns null exactly as for a non-positive act, so callers cannot tell the two cases
            // apart.
            return null;
        }

        return jsonObject.toString();
    }

    /**
     * set prompt
     *
     * @param prompt prompt
     */
    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    /**
     * set title
     *
     * @param title title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 类BlockBehavior中相关的业务特有属性
     */
    public static class BehaviorExtra implements Serializable {
        private static final long serialVersionUID = 7008122929664034213L;

        private String icon;

        private String name;

        private String label;

        private String hint;

        private String link;

        private String tag;

        private String code;

        private String key;

        private String value;

        private String color;

        /**
         * get link
         *
         * @return link
         */
        public String getLink() {
            return link;
        }

        /**
         * get icon
         *
         * @return icon
         */
        public String getIcon() {
            return icon;
        }

        /**
         * get color
         *
         * @return color
         */
        public String getColor() {
            return color;
        }

        /**
         * get name
         *
         * @return name
         */
        public String getName() {
            return name;
        }

        /**
         * get label
         *
         * @return label
         */
        public String getLabel() {
            return label;
        }

        /**
         * get hint
         *
         * @return hint
         */
        public String getHint() {
            return hint;
        }

        /**
         * get value
         *
         * @return value
         */
        public String getValue() {
            return value;
        }

        /**
         * get tag
         *
         * @return tag
         */
        public String getTag() {
            return tag;
        }

        /**
         * get key
         *
         * @return key
         */
        public String getKey() {
            return key;
        }

        /**
         * get code
         *
         * @return code
         */
        public String getCode() {
            return code;
        }

        /**
         * set link
         *
         * @param link link
         */
        public void setLink(String link) {
            this.link = link;
        }

        /**
         * set icon
         *
         * @param icon icon
         */
        public void setIcon(String icon) {
            this.icon = icon;
        }

        /**
         * set color
         *
         * @param color color
         */
        public void setColor(String color) {
            this.color = color;
        }

        /**
         * set name
         *
         * @param name name
         */
        public void setName(String name) {
            this.name = name;
        }

        /**
         * set label
         *
         * @param label label
         */
        public void setLabel(String label) {
            this.label = label;
        }

        /**
         * set hint
         *
         * @param hint hint
         */
        public void setHint(String hint) {
            this.hint = hint;
        }

        /**
         * set value
         *
         * @param value value
         */
        public void setValue(String value) {
            this.value = value;
        }

        /**
         * set tag
         *
         * @param tag tag
         */
        public void setTag(String tag) {
            this.tag = tag;
        }

        /**
         * set key
         *
         * @param key key
         */
        public void setKey(String key) {
            this.key = key;
        }

        /**
         * set code
         *
         * @param code code
         */
        public void setCode(String code) {
            this.code = code;
        }
    }
}
