/*
 * Holds one carousel ad entry (an icon, an accessibility title, a single behavior and a list of
 * behaviors) and moves it between three forms. decode builds it from a server JSON object, store
 * flattens it to a JSON string, and restore fills an existing instance back from that string.
 * decode parses nested BlockBehavior values as JSON objects with BlockBehavior.fromJson. store
 * writes each one as its own stored string, and restore reads those strings back through
 * BlockBehavior.restore.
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
 * 轮播广告项视图数据解析
 */
public class LoopAdItem implements Serializable, Storable {
    private static final long serialVersionUID = 8471382461604032514L;

    /**
     * 图标
     */
    private String icon;

    /**
     * 视图无障碍功能提示文字
     */
    private String accessibilityTitle;

    /**
     * 行为数据
     */
    private BlockBehavior behavior;

    /**
     * 行为数据列表
     */
    private List<BlockBehavior> behaviors;

    public LoopAdItem() {
        // The list starts empty so decode, store and restore can clear, iterate and append to it
        // without null checks.
        this.behaviors = new ArrayList<>();
    }

    public String getIcon() {
        return icon;
    }

    public String getAccessibilityTitle() {
        return accessibilityTitle;
    }

    public BlockBehavior getBehavior() {
        return behavior;
    }

    public List<BlockBehavior> getBehaviors() {
        return behaviors;
    }

    /**
     * 解析Json数据
     *
     * @param jObject json
     * @return LoopAdItem
     * @throws JSONException ex.
     */
    public static LoopAdItem decode(final JSONObject jObject) throws JSONException {
        LoopAdItem loopAdItem = new LoopAdItem();
        // optString gives an empty string for a missing key, so neither text field is null after
        // decode.
        loopAdItem.icon = jObject.optString("icon");
        loopAdItem.accessibilityTitle = jObject.optString("accessibilityTitle");

        JSONArray jBehaviors = jObject.optJSONArray("behaviors");
        if (jBehaviors != null) {
            // The existing list is cleared only when the array is present. getJSONObject throws
            // JSONException for an element that is not an object, and that exception reaches the
            // caller.
            loopAdItem.behaviors.clear();
            int len = jBehaviors.length();
            for (int i = 0; i < len; i++) {
                loopAdItem.behaviors.add(BlockBehavior.fromJson(jBehaviors.getJSONObject(i)));
            }
        }

        JSONObject jBehavior = jObject.optJSONObject("behavior");
        if (jBehavior != null) {
            loopAdItem.behavior = BlockBehavior.fromJson(jBehavior);
        }

        return loopAdItem;
    }

    /**
     * 存储数据
     *
     * @return 数据
     */
    @Override
    public String store() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("icon", icon);
            obj.put("accessibilityTitle", accessibilityTitle);

            JSONArray jBehaviors = new JSONArray();
            for (BlockBehavior e : behaviors) {
                // store() is evaluated twice for each element. Elements whose stored form is null
                // are skipped, and if none remain the "behaviors" key is left out entirely.
                if (e.store() != null) {
                    jBehaviors.put(e.store());
                }
            }
            if (jBehaviors.length() > 0) {
                obj.put("behaviors", jBehaviors);
            }

            // The single behavior goes in as its stored string, not as a nested object, which
            // matches restore reading it with optString.
            if ((behavior != null) && (behavior.store() != null)) {
                obj.put("behavior", behavior.store());
            }
        } catch (JSONException e) {
            Logger.error(LoopAdItem.class.getSimpleName(), "Store to JSONObject failed for JSONException.");
            // Returning null tells the caller that the store failed.
            return null;
        }
        return obj.toString();
    }

    /**
     * 恢复数据
     *
     * @param store 存储字符串
     */
    @Override
    public void restore(String store) {
        // Empty or null input is only logged, and every field keeps its current value.
        if (StringUtils.isEmpty7(store)) {
            Logger.error(LoopAdItem.class.getSimpleName(), "Restore " + getClass().getSimpleName()
                + " failed! For the store string is null or empty!");
            return;
        }
        try {
            JSONObject obj = new JSONObject(store);
            this.icon = obj.optString("icon");
            this.accessibilityTitle = obj.optString("accessibilityTitle");

            JSONArray jBehaviors = obj.optJSONArray("behaviors");

            if (jBehaviors != null) {
                this.behaviors.clear();
                for (int i = 0; i < jBehaviors.length(); i++) {
                    BlockBehavior blockBehavior = new BlockBehavior();
                    // Each array element is read as a string, the form that store writes.
                    blockBehavior.restore(jBehaviors.getString(i));
                    behaviors.add(blockBehavior);
                }
            }

            // behavior is always replaced by a fresh instance, even when the key is absent; in
            // that case its restore receives the empty string that optString returns.
            this.behavior = new BlockBehavior();
            this.behavior.restore(obj.optString("behavior"));
        } catch (JSONException e) {
            Logger.error(LoopAdItem.class.getSimpleName(), "Restore " + getClass().getSimpleName()
                + " failed! For the JSONException.");
        }
    }
}
