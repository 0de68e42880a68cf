/*
 * Block item for a topic list: six color strings, covering normal and dark mode, and a list of
 * BlockTopic entries, on top of the fields held by BlockItem. fromJson maps a JSON object onto the
 * class through JsonUtils. restore and store work with the persisted string form, in which each
 * topic is its own JSON string. Both restore and store call the BlockItem version first, so the
 * parent's keys and these keys share one JSON object. equals and hashCode extend BlockItem's
 * versions with all seven fields.
 */
package com.huawei.hiskytone.model.http.skytone.response.block;

import com.google.gson.annotations.SerializedName;
import com.huawei.hms.network.networkkit.api.BlockTopic;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 楼层item
 *
 */
public class BlockTopicItem extends BlockItem {
    private static final String LOG_TAG = "BlockTopicItem";

    private static final long serialVersionUID = -2461062638655862398L;

    /**
     * Each annotation name matches the key used by restore and store, so fromJson input and stored
     * strings use the same key names for these fields.
     */
    @SerializedName("titleColVal")
    private String titleColVal;
    @SerializedName("titleColValDarkMode")
    private String titleColValDarkMode;
    @SerializedName("backgroundColVal")
    private String backgroundColVal;
    @SerializedName("backgroundColValDarkMode")
    private String backgroundColValDarkMode;
    @SerializedName("topicTitleColVal")
    private String topicTitleColVal;
    @SerializedName("topicTitleColValDarkMode")
    private String topicTitleColValDarkMode;

    /**
     * Starts empty; setTopics may replace it with any list, including null, and restore then
     * creates a new list before filling it.
     */
    @SerializedName("topics")
    private List<BlockTopic> topics = new ArrayList<>();

    /**
     * Returns null after logging when given null; otherwise the object is turned back into text
     * and passed to JsonUtils.fromJson to build a new instance.
     */
    public static BlockTopicItem fromJson(JSONObject json) {
        if (json == null) {
            Logger2.error(LOG_TAG, "decode object is null");
            return null;
        }
        return JsonUtils.fromJson(json.toString(), BlockTopicItem.class);
    }

    @Override
    protected boolean canEqual(Object other) {
        return other instanceof BlockTopicItem;
    }

    public String getBackgroundColVal() {
        return backgroundColVal;
    }

    public String getBackgroundColValDarkMode() {
        return backgroundColValDarkMode;
    }

    public String getTitleColVal() {
        return titleColVal;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BlockTopicItem)) {
            return false;
        }
        BlockTopicItem other = (BlockTopicItem) obj;
        // Calling canEqual on the other side keeps equality symmetric when a subclass narrows it.
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        String this$titleColVal = getTitleColVal();
        String other$titleColVal = other.getTitleColVal();
        if (this$titleColVal == null ? other$titleColVal != null : !this$titleColVal.equals(other$titleColVal)) {
            return false;
        }
        String this$titleColValDarkMode = getTitleColValDarkMode();
        String other$titleColValDarkMode = other.getTitleColValDarkMode();
        if (this$titleColValDarkMode == null ? other$titleColValDarkMode != null :
            !this$titleColValDarkMode.equals(other$titleColValDarkMode)) {
            return false;
        }
        String this$backgroundColVal = getBackgroundColVal();
        String other$backgroundColVal = other.getBackgroundColVal();
        if (this$backgroundColVal == null ? other$backgroundColVal != null :
            !this$backgroundColVal.equals(other$backgroundColVal)) {
            return false;
        }
        String this$backgroundColValDarkMode = getBackgroundColValDarkMode();
        String other$backgroundColValDarkMode = other.getBackgroundColValDarkMode();
        if (this$backgroundColValDarkMode == null ? other$backgroundColValDarkMode != null :
            !this$backgroundColValDarkMode.equals(other$backgroundColValDarkMode)) {
            return false;
        }
        String this$topicTitleColVal = getTopicTitleColVal();
        String other$topicTitleColVal = other.getTopicTitleColVal();
        if (this$topicTitleColVal == null ? other$topicTitleColVal != null :
            !this$topicTitleColVal.equals(other$topicTitleColVal)) {
            return false;
        }
        String this$topicTitleColValDarkMode = getTopicTitleColValDarkMode();
        String other$topicTitleColValDarkMode = other.getTopicTitleColValDarkMode();
        if (this$topicTitleColValDarkMode == null ? other$topicTitleColValDarkMode != null :
            !this$topicTitleColValDarkMode.equals(other$topicTitleColValDarkMode)) {
            return false;
        }
        List<BlockTopic> this$topics = getTopics();
        List<BlockTopic> other$topics = other.getTopics();
        // List equality compares topics position by position through BlockTopic.equals, so the
        // same topics in a different order are unequal.
        if (this$topics == null ? other$topics != null : !this$topics.equals(other$topics)) {
            return false;
        }
        return true;
    }

    public String getTitleColValDarkMode() {
        return titleColValDarkMode;
    }

    public String getTopicTitleColVal() {
        return topicTitleColVal;
    }

    public String getTopicTitleColValDarkMode() {
        return topicTitleColValDarkMode;
    }

    @Override
    public int hashCode() {
        // Starts from BlockItem's hash and folds in each field as result*59 plus its hash, or 43
        // for null, in the same order as equals; for example, a parent hash of 0 with a null
        // titleColVal gives 43 after the first step.
        int result = super.hashCode();
        String $titleColVal = getTitleColVal();
        result = result * 59 + ($titleColVal == null ? 43 : $titleColVal.hashCode());
        String $titleColValDarkMode = getTitleColValDarkMode();
        result = result * 59 + ($titleColValDarkMode == null ? 43 : $titleColValDarkMode.hashCode());
        String $backgroundColVal = getBackgroundColVal();
        result = result * 59 + ($backgroundColVal == null ? 43 : $backgroundColVal.hashCode());
        String $backgroundColValDarkMode = getBackgroundColValDarkMode();
        result = result * 59 + ($backgroundColValDarkMode == null ? 43 : $backgroundColValDarkMode.hashCode());
        String $topicTitleColVal = getTopicTitleColVal();
        result = result * 59 + ($topicTitleColVal == null ? 43 : $topicTitleColVal.hashCode());
        String $topicTitleColValDarkMode = getTopicTitleColValDarkMode();
        result = result * 59 + ($topicTitleColValDarkMode == null ? 43 : $topicTitleColValDarkMode.hashCode());
        List<BlockTopic> $topics = getTopics();
        result = result * 59 + ($topics == null ? 43 : $topics.hashCode());
        return result;
    }

    public List<BlockTopic> getTopics() {
        return topics;
    }

    public void setBackgroundColVal(String backgroundColVal) {
        this.backgroundColVal = backgroundColVal;
    }

    public void setBackgroundColValDarkMode(String backgroundColValDarkMode) {
        this.backgroundColValDarkMode = backgroundColValDarkMode;
    }

    public void setTitleColVal(String titleColVal) {
        this.titleColVal = titleColVal;
    }

    public void setTitleColValDarkMode(String titleColValDarkMode) {
        this.titleColValDarkMode = titleColValDarkMode;
    }

    public void setTopicTitleColVal(String topicTitleColVal) {
        this.topicTitleColVal = topicTitleColVal;
    }

    public void setTopicTitleColValDarkMode(String topicTitleColValDarkMode) {
        this.topicTitleColValDarkMode = topicTitleColValDarkMode;
    }

    public void setTopics(List<BlockTopic> topics) {
        this.topics = topics;
    }

    @Override
    public void restore(String content) {
        // Parent fields restore from the content before the emptiness check, so BlockItem sees
        // even null or empty input.
        super.restore(content);
        if (StringUtils3.isEmpty(content)) {
            Logger2.error(LOG_TAG,
                "Restore " + getClass().getSimpleName() + " failed! For the store string is null or empty!");
            return;
        }
        try {
            JSONObject storeJson = new JSONObject(content);
            // optString returns "" for missing keys, so any color absent from the stored string
            // becomes "" instead of null, which affects equals against objects built through
            // setters.
            this.titleColVal = storeJson.optString("titleColVal");
            this.titleColValDarkMode = storeJson.optString("titleColValDarkMode");
            this.backgroundColVal = storeJson.optString("backgroundColVal");
            this.backgroundColValDarkMode = storeJson.optString("backgroundColValDarkMode");
            this.topicTitleColVal = storeJson.optString("topicTitleColVal");
            this.topicTitleColValDarkMode = storeJson.optString("topicTitleColValDarkMode");
            JSONArray jsonArray = storeJson.optJSONArray("topics");
            // With no "topics" key the existing list is kept; with one, the list is cleared and
            // rebuilt in array order.
            if (jsonArray != null) {
                if (topics == null) {
                    topics = new ArrayList<BlockTopic>();
                }
                topics.clear();
                for (int i = 0; i < jsonArray.length(); ++i) {
                    BlockTopic item = new BlockTopic();
                    // Each element is the string that store wrote for one topic; a JSONException
                    // here leaves the list holding only the topics restored before it.
                    item.restore(jsonArray.getString(i));
                    topics.add(item);
                }
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "Restore " + getClass().getSimpleName() + " failed!");

        }
    }

    @Override
    public String store() {
        JSONObject json = null;
        try {
            // Parent keys are written first; if parsing them throws, the catch returns null.
            json = new JSONObject(super.store());
            json.put("titleColVal", titleColVal);
            json.put("titleColValDarkMode", titleColValDarkMode);
            json.put("backgroundColVal", backgroundColVal);
            json.put("backgroundColValDarkMode", backgroundColValDarkMode);

            json.put("topicTitleColVal", topicTitleColVal);
            json.put("topicTitleColValDarkMode", topicTitleColValDarkMode);

            JSONArray arrays = new JSONArray();
            // Topics whose store returns null are skipped, and the rest are kept as strings, not
            // nested objects.
            for (BlockTopic info : topics) {
                if (info.store() != null) {
                    arrays.put(info.store());
                }
            }
            // An empty array is not written, so a later restore keeps whatever list the target
            // already holds.
            if (arrays.length() > 0) {
                json.put("topics", arrays);
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "store " + getClass().getSimpleName() + " failed!");
            // Any JSONException yields null rather than the partly built JSON.
            return null;
        }
        return json.toString();
    }
}
