/*
 * Holds a default guide string and a list of VerGuides nodes. The object is built either from a
 * server JSON object through fromJson or from a persisted string through restore, and it is
 * written back by store. store writes each VerGuides node as its own stored string inside a JSON
 * array, and restore hands each array string back to VerGuides.restore, so the two formats must
 * stay in step. fromJson instead parses nested objects directly through VerGuides.fromJson.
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
 * guides JSON节点
 *
 */
public class Guides implements Serializable, Storable {
    private static final long serialVersionUID = -728709004606737802L;
    private String defaultGuide;
    private List<VerGuides> verGuides;

    public String getDefaultGuide() {
        return defaultGuide;
    }

    public List<VerGuides> getVerGuides() {
        return verGuides;
    }

    /**
     * JSONObject转Guides
     *
     * @param jobj Guides对应字段
     */
    public static Guides fromJson(JSONObject jobj) throws JSONException {
        Guides guides = new Guides();
        // A null input yields a Guides with both fields null, not an exception.
        if (jobj == null) {
            return guides;
        }
        // optString gives "" when the key is missing, so defaultGuide is never null after a
        // non-null input.
        guides.defaultGuide = jobj.optString("defaultGuide");
        guides.verGuides = new ArrayList<VerGuides>();
        JSONArray verGuideJArray = jobj.optJSONArray("verGuides");
        if (verGuideJArray != null) {
            for (int i = 0; i < verGuideJArray.length(); i++) {
                // optJSONObject returns null for an element that is not an object, and that null
                // is passed on to VerGuides.fromJson.
                guides.verGuides.add(VerGuides.fromJson(verGuideJArray.optJSONObject(i)));
            }
        }
        return guides;
    }

    /**
     * Guides对象转json字符串<br>
     */
    @Override
    public String store() {
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("defaultGuide", defaultGuide);
            // A null list omits the "verGuides" key, so a later restore produces an empty list.
            if (verGuides != null) {
                List<String> jsonStrs = new ArrayList<>();
                for (VerGuides node : verGuides) {
                    // Null nodes are skipped, so the stored array can be shorter than the list.
                    if (node == null) {
                        continue;
                    }
                    // Each array element is the node's stored string, not a nested JSON object.
                    jsonStrs.add(node.store());
                }
                json.put("verGuides", new JSONArray(jsonStrs));
            }
            return json.toString();
        } catch (JSONException e) {
            Logger.error("Guides", "Store to JSONObject failed for JSONException");
            // A null return tells the caller the store failed.
            return null;
        }
    }

    /**
     * 将json字符串转成Guides对象<br>
     */
    @Override
    public void restore(String data) {
        // Empty or null input leaves the current fields untouched.
        if (StringUtils.isEmpty7(data)) {
            Logger.error("Guides", "Restore " + getClass().getSimpleName() + " failed!");
            return;
        }
        try {
            JSONObject json = new JSONObject(data);
            this.defaultGuide = json.optString("defaultGuide");
            JSONArray jGuidesStrArray = json.optJSONArray("verGuides");
            // The list is always replaced, and it stays empty when the key is absent.
            verGuides = new ArrayList<>();
            if (jGuidesStrArray != null) {
                for (int i = 0; i < jGuidesStrArray.length(); i++) {
                    final VerGuides node = new VerGuides();
                    // Each element is expected to be a string written by VerGuides.store.
                    node.restore(jGuidesStrArray.optString(i));
                    verGuides.add(node);
                }
            }
        } catch (JSONException e) {
            // A malformed string fails in the JSONObject constructor, before any field has
            // changed.
            Logger.error("Guides", "Restore " + getClass().getSimpleName() + " failed!");
        }
    }
}
