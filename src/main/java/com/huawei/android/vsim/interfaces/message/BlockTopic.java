/*
 * Holds a card-face topic: a title, an icon and a card ID, serialized through the framework's
 * JsonUtils, with Gson @SerializedName keys fixing the JSON names. There is no fromJson; instances
 * are filled by restore, which parses a whole separate copy and then copies its three fields into
 * this object.
 */
package com.huawei.android.vsim.interfaces.message;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.io.Serializable;

/**
 * Brief introduction：卡面专题信息
 */
public class BlockTopic implements Serializable, Storable
{
    private static final long serialVersionUID = 3418300831126656832L;

    private static final String TAG = "BlockTopic";

    /**
     * 专题标题
     */
    @SerializedName(value = "topicTitle")
    private String topicTitle;

    /**
     * 专题图标
     */
    @SerializedName(value = "topicIcon")
    private String topicIcon;

    /**
     * 卡片ID
     */
    @SerializedName(value = "cardID")
    private String cardId;

    public String getTopicTitle() {
        return topicTitle;
    }

    public String getTopicIcon() {
        return topicIcon;
    }

    public String getCardId() {
        return cardId;
    }

    @Override
    public String store() {
        // The @SerializedName keys set the stored names, so cardId appears as "cardID".
        return JsonUtils.toJson(this);
    }

    @Override
    public void restore(String store) {
        if (StringUtils.isEmpty7(store)) {
            Logger.error(TAG, "Restore " + getClass().getSimpleName()
                    + " failed! For the store string is null or empty!");
            return;
        }

        // Parsing into a separate instance means that when JsonUtils returns null, this object
        // keeps all its current fields.
        BlockTopic topic = JsonUtils.fromJson(store, BlockTopic.class);
        if (topic == null) {
            Logger.error(TAG, "Restore topic is null");
            return;
        }

        // The copy's values are taken as they are, so a field the parsed copy lacks replaces the
        // current value too.
        this.topicTitle = topic.getTopicTitle();
        this.topicIcon = topic.getTopicIcon();
        this.cardId = topic.getCardId();
    }

    @Override
    public String toString() {
        // The card ID is labelled topicCardId here, not with its JSON key.
        return "BlockTopic{" +
                "topicTitle='" + topicTitle + '\'' +
                ", topicIcon='" + topicIcon + '\'' +
                ", topicCardId='" + cardId + '\'' +
                '}';
    }

}
