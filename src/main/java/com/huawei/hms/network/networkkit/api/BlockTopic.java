/*
 * Holds a topic's title, icon and card id as a Gson-mapped record. It can be built from a
 * JSONObject with decode, written out as JSON with store(), and refilled in place from such JSON
 * with restore(). The JSON keys come from the SerializedName annotations, so the card id is read
 * and written under the key cardID, while toString labels it topicCardId.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class BlockTopic implements Serializable, StorableItem {
    private static final String TAG = "BlockTopic";
    private static final long serialVersionUID = 3418300831126656832L;
    @SerializedName("topicTitle")
    private String topicTitle;

    @SerializedName("topicIcon")
    private String topicIcon;

    @SerializedName("cardID")
    private String cardId;

    /**
     * Returns null for a null object without parsing. Otherwise it parses the object's string form
     * through JsonUtils and returns whatever that helper yields.
     */
    public static BlockTopic decode(JSONObject jsonObject) {
        if (jsonObject == null) {
            Logger.error(TAG, "decode object is null");
            return null;
        }
        return JsonUtils.fromJson(jsonObject.toString(), BlockTopic.class);
    }

    public String getCardId() {
        return this.cardId;
    }

    public String getTopicIcon() {
        return this.topicIcon;
    }

    public String getTopicTitle() {
        return this.topicTitle;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setTopicIcon(String topicIcon) {
        this.topicIcon = topicIcon;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    @Override
    public String toString() {
        return "BlockTopic{topicTitle='" + this.topicTitle + '\'' + ", topicIcon='" + this.topicIcon + '\'' + ", topicCardId='" + this.cardId + "'" + '}';
    }

    @Override
    public void restore(String json) {
        // Null or empty input only logs and leaves all three fields as they were.
        if (StringUtils3.isEmpty(json)) {
            Logger.error(TAG, "Restore " + getClass().getSimpleName() + " failed! For the store string is null or empty!");
            return;
        }
        BlockTopic blockTopic = JsonUtils.fromJson(json, BlockTopic.class);
        // A parse that yields null is likewise logged and leaves the current fields untouched.
        if (blockTopic == null) {
            Logger.error(TAG, "Restore topic is null");
            return;
        }
        // Values are copied from a freshly parsed instance into this one rather than swapping
        // objects, so every holder of this reference sees the restored values.
        this.topicTitle = blockTopic.getTopicTitle();
        this.topicIcon = blockTopic.getTopicIcon();
        this.cardId = blockTopic.getCardId();
    }

    @Override
    public String store() {
        return JsonUtils.toJson(this);
    }
}
