/*
 * Big carousel view item that adds a background icon and a text icon to the fields inherited from
 * BlockItem. decode4 fills it through Gson and then re-reads the accessibility title and behaviors
 * from the raw JSON with the org.json API. restore fills it from a string produced by store. store
 * and restore each call the BlockItem version first and then add or read the two own keys, so one
 * flat JSON object carries both levels. equals, hashCode and canEqual together compare the parent
 * state plus both icons.
 */
package com.huawei.android.vsim.interfaces.message;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 大视图
 */
public class LoopBigItem extends BlockItem {

    private static final long serialVersionUID = 4511450602600642509L;

    /**
     * The serialized name equals the key that store and restore use.
     */
    @SerializedName("bacIcon")
    private String bacIcon;

    @SerializedName("textIcon")
    private String textIcon;

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LoopBigItem)) {
            return false;
        }
        LoopBigItem otherObj = (LoopBigItem) obj;
        // canEqual lets a subclass that overrides it refuse equality with a plain LoopBigItem,
        // which keeps equals symmetric across the hierarchy.
        if (!otherObj.canEqual(this)) {
            return false;
        }
        // Parent fields are compared before the icons, and two null icons count as equal.
        if (!super.equals(obj)) {
            return false;
        }
        String thisBacIcon = this.getBacIcon();
        String otherBacIcon = otherObj.getBacIcon();
        if (thisBacIcon == null) {
            if (otherBacIcon != null) {
                return false;
            }
        } else if (!thisBacIcon.equals(otherBacIcon)) {
            return false;
        }
        String thisTextIcon = this.getTextIcon();
        String otherTextIcon = otherObj.getTextIcon();
        if (thisTextIcon == null) {
            if (otherTextIcon != null) {
                return false;
            }
        } else if (!thisTextIcon.equals(otherTextIcon)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        String bacIcon = this.getBacIcon();
        // Each field is folded in with factor 59, and 43 stands in for null. For example, with
        // super.hashCode() equal to 1 and both icons null, the result is (1*59+43)*59+43 = 6061.
        result = result * 59 + (bacIcon == null ? 43 : bacIcon.hashCode());
        String textIcon = this.getTextIcon();
        result = result * 59 + (textIcon == null ? 43 : textIcon.hashCode());
        return result;
    }

    protected boolean canEqual(Object other) {
        return other instanceof LoopBigItem;
    }

    public String getBacIcon() {
        return bacIcon;
    }

    public String getTextIcon() {
        return textIcon;
    }

    /**
     * JSONObject反序列化
     *
     * @param obj json
     * @return 对象
     */
    public static LoopBigItem decode4(@Nullable final JSONObject obj) {
        if (obj == null) {
            Logger.error(LoopBigItem.class.getSimpleName(), "decode object is null");
            return null;
        }
        // JsonUtils.fromJson maps the JSON text onto the annotated fields, and a null result is
        // treated as a parse failure.
        LoopBigItem loopBigItem = JsonUtils.fromJson(obj.toString(), LoopBigItem.class);
        if (loopBigItem == null) {
            Logger.error(LoopBigItem.class.getSimpleName(), "decode object is fail");
            return null;
        }
        try {
            // These values come from the raw object through the parent's setters, after the Gson
            // pass.
            loopBigItem.setAccessibilityTitle(obj.optString("accessibilityTitle"));
            JSONArray jBehaviors = obj.optJSONArray("behaviors");
            if (jBehaviors != null) {
                loopBigItem.getBehaviors().clear();
                int len = jBehaviors.length();
                for (int i = 0; i < len; i++) {
                    loopBigItem.getBehaviors().add(BlockBehavior.fromJson(jBehaviors.getJSONObject(i)));
                }
            }
            JSONObject jBehavior = obj.optJSONObject("behavior");
            if (jBehavior != null) {
                loopBigItem.setBehavior(BlockBehavior.fromJson(jBehavior));
            }
        } catch (JSONException ex) {
            Logger.error(LoopBigItem.class.getSimpleName(), "decode behavior failed!");
        }
        return loopBigItem;
    }

    @Override
    public String store() {
        try {
            // Starts from the parent's stored JSON so that both levels share one object.
            JSONObject obj = new JSONObject(super.store());
            obj.put("bacIcon", bacIcon);
            obj.put("textIcon", textIcon);
            return obj.toString();
        } catch (JSONException ex) {
            Logger.error(LoopBigItem.class.getSimpleName(), "store " + getClass().getSimpleName() + " failed!");
        }
        // null is returned only when the JSON step throws.
        return null;
    }

    @Override
    public void restore(String store) {
        // The parent restore runs first, even on empty input, and only then does the emptiness
        // check return.
        super.restore(store);
        if (StringUtils.isEmpty7(store)) {
            Logger.error(LoopBigItem.class.getSimpleName(), "Restore " + getClass().getSimpleName()
                    + " failed! For the store string is null or empty!");
            return;
        }
        try {
            JSONObject obj = new JSONObject(store);
            this.bacIcon = obj.optString("bacIcon");
            this.textIcon = obj.optString("textIcon");
        } catch (JSONException e) {
            Logger.error(LoopBigItem.class.getSimpleName(), "Restore " + getClass().getSimpleName() + " failed!");
        }
    }
}
