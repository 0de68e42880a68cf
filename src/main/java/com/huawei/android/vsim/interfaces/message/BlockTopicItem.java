/*
 * Models a block item that adds six strings, mapped by SerializedName to JSON keys such as
 * titleColVal and titleColValDarkMode, and a list of BlockTopic entries on top of BlockItem.
 * Instances come from JSON in two ways: decode3 converts a JSONObject's text with JsonUtils, while
 * restore first lets BlockItem restore from the same string and then copies the subclass fields
 * out of a freshly parsed copy. store writes the whole object back through JsonUtils. equals and
 * hashCode both start from the base class result and then fold in every subclass field, so a new
 * field has to be added to both.
 */
package com.huawei.android.vsim.interfaces.message;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * topic
 */
public class BlockTopicItem extends BlockItem {
    private static final long serialVersionUID = -2461062638655862398L;

    @SerializedName(value = "titleColVal")
    private String titleColor;

    @SerializedName(value = "titleColValDarkMode")
    private String titleDarkColor;

    @SerializedName(value = "backgroundColVal")
    private String backgroundColor;

    @SerializedName(value = "backgroundColValDarkMode")
    private String backgroundDarkColor;

    @SerializedName(value = "topicTitleColVal")
    private String topicTitleColor;

    @SerializedName(value = "topicTitleColValDarkMode")
    private String topicTitleDarkColor;

    @SerializedName(value = "topics")
    private List<BlockTopic> topics = new ArrayList<>();

    /**
     * Two items are equal only when each accepts the other through canEqual, BlockItem's equals
     * agrees, and all seven subclass fields match, with two nulls counting as equal. Calling
     * canEqual on the other object keeps equality symmetric: a subclass that narrows canEqual
     * refuses a plain BlockTopicItem even after the instanceof test passed.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BlockTopicItem)) {
            return false;
        }
        final BlockTopicItem other = (BlockTopicItem) o;
        if (!other.canEqual(this)) {
            return false;
        }

        // Base-class state is compared before any subclass field, so items that differ only in
        // BlockItem fields are unequal.
        if (!super.equals(o)) {
            return false;
        }

        final Object this$titleColor = getTitleColor();
        final Object other$titleColor = other.getTitleColor();
        if (this$titleColor == null ? other$titleColor != null : !this$titleColor.equals(other$titleColor)) {
            return false;
        }

        final Object this$titleDarkColor = getTitleDarkColor();
        final Object other$titleDarkColor = other.getTitleDarkColor();
        if (this$titleDarkColor == null ? other$titleDarkColor != null : !this$titleDarkColor.equals(other$titleDarkColor)) {
            return false;
        }

        final Object this$backgroundColor = getBackgroundColor();
        final Object other$backgroundColor = other.getBackgroundColor();
        if (this$backgroundColor == null ? other$backgroundColor != null : !this$backgroundColor.equals(other$backgroundColor)) {
            return false;
        }

        final Object this$backgroundDarkColor = getBackgroundDarkColor();
        final Object other$backgroundDarkColor = other.getBackgroundDarkColor();
        if (this$backgroundDarkColor == null ? other$backgroundDarkColor != null : !this$backgroundDarkColor.equals(other$backgroundDarkColor)) {
            return false;
        }

        final Object this$topicTitleColor = getTopicTitleColor();
        final Object other$topicTitleColor = other.getTopicTitleColor();
        if (this$topicTitleColor == null ? other$topicTitleColor != null : !this$topicTitleColor.equals(other$topicTitleColor)) {
            return false;
        }

        final Object this$topicTitleDarkColor = getTopicTitleDarkColor();
        final Object other$topicTitleDarkColor = other.getTopicTitleDarkColor();
        if (this$topicTitleDarkColor == null ? other$topicTitleDarkColor != null : !this$topicTitleDarkColor.equals(other$topicTitleDarkColor)) {
            return false;
        }

        final Object this$topics = getTopics();
        final Object other$topics = other.getTopics();
        // List equality is element-wise and order-sensitive, so the same topics in a different
        // order make the items unequal.
        if (this$topics == null ? other$topics != null : !this$topics.equals(other$topics)) {
            return false;
        }

        return true;
    }

    /**
     * Starts from BlockItem's hash and, for each subclass field in the same order as equals,
     * multiplies by 59 and adds the field's hash, or 43 for null. For example, with a base hash of
     * 0 and titleColor null, the first step gives 0 * 59 + 43 = 43, which the next field
     * multiplies by 59 again. Only fields that equals compares may be folded in, otherwise equal
     * items could hash differently.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();

        final Object $titleColor = getTitleColor();
        result = result * 59 + ($titleColor == null ? 43 : $titleColor.hashCode());
        final Object $titleDarkColor = getTitleDarkColor();
        result = result * 59 + ($titleDarkColor == null ? 43 : $titleDarkColor.hashCode());
        final Object $backgroundColor = getBackgroundColor();
        result = result * 59 + ($backgroundColor == null ? 43 : $backgroundColor.hashCode());
        final Object $backgroundDarkColor = getBackgroundDarkColor();
        result = result * 59 + ($backgroundDarkColor == null ? 43 : $backgroundDarkColor.hashCode());
        final Object $topicTitleColor = getTopicTitleColor();
        result = result * 59 + ($topicTitleColor == null ? 43 : $topicTitleColor.hashCode());
        final Object $topicTitleDarkColor = getTopicTitleDarkColor();
        result = result * 59 + ($topicTitleDarkColor == null ? 43 : $topicTitleDarkColor.hashCode());
        final Object $topics = getTopics();
        result = result * 59 + ($topics == null ? 43 : $topics.hashCode());
        return result;
    }

    /**
     * Subclasses that add state override this to accept only their own type; equals calls it on
     * the other object.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof BlockTopicItem;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public String getTitleDarkColor() {
        return titleDarkColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getBackgroundDarkColor() {
        return backgroundDarkColor;
    }

    public String getTopicTitleColor() {
        return topicTitleColor;
    }

    public String getTopicTitleDarkColor() {
        return topicTitleDarkColor;
    }

    public List<BlockTopic> getTopics() {
        return topics;
    }

    /**
     * Returns null for a null input; otherwise it returns whatever JsonUtils.fromJson yields for
     * the object's JSON text.
     */
    public static BlockTopicItem decode3(final JSONObject jsonObject) {
        if (jsonObject == null) {
            Logger.e("BlockTopicItem", "decode object is null");
            return null;
        }
        return JsonUtils.fromJson(jsonObject.toString(), BlockTopicItem.class);
    }

    /**
     * Hands this whole object to JsonUtils. restore parses the resulting string back into a
     * temporary instance and copies its fields.
     */
    @Override
    public String store() {
        return JsonUtils.toJson(this);
    }

    @Override
    public void restore(final String storedString) {
        // The base class restores its own state before the empty check, so it receives the string
        // even when it is null or empty.
        super.restore(storedString);
        if (StringUtils.isEmpty(storedString)) {
            Logger.e("BlockTopicItem", "Restore " + this.getClass().getSimpleName() + " failed! For the store string is null or empty!");
            return;
        }
        // Parses into a separate instance rather than this one, so a parse that yields null leaves
        // every subclass field as it was.
        final BlockTopicItem topic = JsonUtils.fromJson(storedString, BlockTopicItem.class);
        if (topic == null) {
            Logger.e("BlockTopicItem", "Restore topic is null");
            return;
        }
        this.titleColor = topic.getTitleColor();
        this.titleDarkColor = topic.getTitleDarkColor();
        this.backgroundColor = topic.getBackgroundColor();
        this.backgroundDarkColor = topic.getBackgroundDarkColor();
        this.topicTitleColor = topic.getTopicTitleColor();
        this.topicTitleDarkColor = topic.getTopicTitleDarkColor();
        // The parsed list is adopted by reference, not copied.
        this.topics = topic.getTopics();
    }

    /**
     * Labels each subclass field with its JSON key name rather than its Java field name;
     * BlockItem's own fields are not included.
     */
    @Override
    public String toString() {
        return "BlockTopicItem" + "{" + ", titleColVal='" + titleColor + '\'' + ", titleColValDarkMode='" + titleDarkColor + '\''
            + ", backgroundColVal='" + backgroundColor + '\'' + ", backgroundColValDarkMode='" + backgroundDarkColor + '\''
            + ", topicTitleColVal='" + topicTitleColor + '\'' + ", topicTitleColValDarkMode='" + topicTitleDarkColor + '\''
            + ", topics=" + topics + '}';
    }
}
