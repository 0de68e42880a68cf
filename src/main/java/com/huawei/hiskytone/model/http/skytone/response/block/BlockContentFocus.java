/*
 * Extends Block with focus-card content: weather, a broadcast text, two background icons, button
 * text, a title and a titled list of topics. restoreFromJson fills these from a parsed object and
 * decodes each topic with BlockTopic.decode. restore first lets Block restore its own part, then
 * reads the same keys from a stored string and rebuilds topics from stored topic strings. store
 * adds these fields onto Block's stored JSON, keeping weather as a nested object and topics as
 * strings. equals and hashCode extend Block's versions with the eight fields, and canEqual keeps
 * equality symmetric with subclasses.
 */
package com.huawei.hiskytone.model.http.skytone.response.block;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hms.network.networkkit.api.BlockTopic;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BlockContentFocus extends Block implements Serializable {
    private static final String TAG = "BlockContentFocus";

    private static final long serialVersionUID = -169714398306642915L;

    /*天气信息*/
    @SerializedName("weather")
    private MultiValue weather;

    /*天气广播播放文本*/
    @SerializedName("broadcastText")
    private String broadcastText;

    /*通用收起背景图*/
    @SerializedName("bacIcon")
    private String bacIcon;

    /*天际通小票收起背景图*/
    @SerializedName("tahitiBacIcon")
    private String tahitiBacIcon;

    /*按钮文本*/
    @SerializedName("btnText")
    private String btnText;

    /*悬浮筒主标题*/
    @SerializedName("title")
    private String title3;

    /*悬浮筒话题列表标题*/
    @SerializedName("topicsTitle")
    private String topicsTitle;

    /*悬浮筒话题列表*/
    @SerializedName("topics")
    private List<BlockTopic> topics = new ArrayList<>();

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public void setTitle3(String title3) {
        this.title3 = title3;
    }

    public void setTahitiBacIcon(String tahitiBacIcon) {
        this.tahitiBacIcon = tahitiBacIcon;
    }

    public void setTopics(List<BlockTopic> topics) {
        this.topics = topics;
    }

    public void setTopicsTitle(String topicsTitle) {
        this.topicsTitle = topicsTitle;
    }

    public void setWeather(MultiValue weather) {
        this.weather = weather;
    }

    /**
     * Checks run in a fixed order: identity, type, the other side's canEqual, Block's equality,
     * then each field with a null-safe comparison, so two nulls count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BlockContentFocus)) {
            return false;
        }
        final BlockContentFocus other = (BlockContentFocus) o;
        // Asking the other object lets a subclass that narrows canEqual refuse equality with a
        // plain BlockContentFocus, so a.equals(b) and b.equals(a) agree.
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        final Object this$title3 = this.getTitle3();
        final Object other$title3 = other.getTitle3();
        if (this$title3 == null ? other$title3 != null : !this$title3.equals(other$title3)) {
            return false;
        }
        final Object this$btnText = this.getBtnText();
        final Object other$btnText = other.getBtnText();
        if (this$btnText == null ? other$btnText != null : !this$btnText.equals(other$btnText)) {
            return false;
        }
        final Object this$bacIcon = this.getBacIcon();
        final Object other$bacIcon = other.getBacIcon();
        if (this$bacIcon == null ? other$bacIcon != null : !this$bacIcon.equals(other$bacIcon)) {
            return false;
        }
        final Object this$tahitiBacIcon = this.getTahitiBacIcon();
        final Object other$tahitiBacIcon = other.getTahitiBacIcon();
        if (this$tahitiBacIcon == null ? other$tahitiBacIcon != null : !this$tahitiBacIcon.equals(other$tahitiBacIcon)) {
            return false;
        }
        final Object this$broadcastText = this.getBroadcastText();
        final Object other$broadcastText = other.getBroadcastText();
        if (this$broadcastText == null ? other$broadcastText != null
            : !this$broadcastText.equals(other$broadcastText)) {
            return false;
        }
        final Object this$topicsTitle = this.getTopicsTitle();
        final Object other$topicsTitle = other.getTopicsTitle();
        if (this$topicsTitle == null ? other$topicsTitle != null : !this$topicsTitle.equals(other$topicsTitle)) {
            return false;
        }
        final Object this$topics = this.getTopics();
        final Object other$topics = other.getTopics();
        if (this$topics == null ? other$topics != null : !this$topics.equals(other$topics)) {
            return false;
        }
        final Object this$weather = this.getWeather();
        final Object other$weather = other.getWeather();
        if (this$weather == null ? other$weather != null : !this$weather.equals(other$weather)) {
            return false;
        }
        return true;
    }

    /**
     * Starts from Block's hash and folds each field as result * 59 + field hash, using 43 for
     * null. For example, with a base hash h and a null title the first step gives h * 59 + 43; the
     * field order matches equals, so equal objects get equal hashes.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = super.hashCode();
        final Object $title3 = this.getTitle3();
        result = result * PRIME + ($title3 == null ? 43 : $title3.hashCode());
        final Object $btnText = this.getBtnText();
        result = result * PRIME + ($btnText == null ? 43 : $btnText.hashCode());
        final Object $bacIcon = this.getBacIcon();
        result = result * PRIME + ($bacIcon == null ? 43 : $bacIcon.hashCode());
        final Object $tahitiBacIcon = this.getTahitiBacIcon();
        result = result * PRIME + ($tahitiBacIcon == null ? 43 : $tahitiBacIcon.hashCode());
        final Object $broadcastText = this.getBroadcastText();
        result = result * PRIME + ($broadcastText == null ? 43 : $broadcastText.hashCode());
        final Object $topicsTitle = this.getTopicsTitle();
        result = result * PRIME + ($topicsTitle == null ? 43 : $topicsTitle.hashCode());
        final Object $topics = this.getTopics();
        result = result * PRIME + ($topics == null ? 43 : $topics.hashCode());
        final Object $weather = this.getWeather();
        result = result * PRIME + ($weather == null ? 43 : $weather.hashCode());
        return result;
    }

    /**
     * Overridden by a subclass to limit which types equals accepts.
     */
    protected boolean canEqual(Object other) {
        return other instanceof BlockContentFocus;
    }

    /**
     * 从JSONObject还原对象
     *
     * @param jsonObject jsonObject
     */
    public void restoreFromJson(@Nullable JSONObject jsonObject) {
        // A null object is logged and nothing changes; Block's fields are not touched by this
        // method at all.
        if (jsonObject == null) {
            Logger2.error(TAG, "Restore " + getClass().getSimpleName()
                + "from JSONObject failed! For the store string is null or empty!");
            return;
        }

        try {
            // The JSON key "title" maps to title3. optString turns each missing key into "", which
            // overwrites any earlier value.
            title3 = jsonObject.optString("title");
            btnText = jsonObject.optString("btnText");
            bacIcon = jsonObject.optString("bacIcon");
            tahitiBacIcon = jsonObject.optString("tahitiBacIcon");
            broadcastText = jsonObject.optString("broadcastText");
            topicsTitle = jsonObject.optString("topicsTitle");
            JSONObject weatherJson = jsonObject.optJSONObject("weather");
            // Weather is replaced only when an object is present; otherwise the previous value
            // stays.
            if (weatherJson != null) {
                weather = MultiValue.decode(weatherJson);
            }

            JSONArray topicsArray = jsonObject.optJSONArray("topics");
            // A missing topics array returns early and keeps the existing topics; every other
            // field has already been assigned by this point.
            if (topicsArray == null) {
                return;
            }

            int len = topicsArray.length();
            // Clearing before refilling keeps a repeated restore from duplicating topics.
            topics.clear();
            BlockTopic blockTopic;
            for (int i = 0; i < len; i++) {
                // getJSONObject throws when an element is not an object; the catch then leaves the
                // topics filled only up to that element.
                blockTopic = BlockTopic.decode(topicsArray.getJSONObject(i));
                topics.add(blockTopic);
            }
        } catch (JSONException e) {
            Logger2.error(TAG, "Restore " + getClass().getSimpleName() + "from JSONObject failed!");
        }
    }

    public String getBacIcon() {
        return bacIcon;
    }

    public String getBroadcastText() {
        return broadcastText;
    }

    /**
     * 实现对象的还原，对应于store()
     *
     * @param content content
     */
    @Override
    public void restore(String content) {
        // Block restores its part from the same string first, and does so even when the content is
        // empty, before the empty check below.
        super.restore(content);
        if (TextUtils.isEmpty(content)) {
            Logger2.error(TAG, "Restore " + getClass().getSimpleName()
                + "from String failed! For the store JSONObject is null!");
            return;
        }

        try {
            // Malformed content fails here, so the fields of this class keep their values, while
            // Block's part may already have changed.
            JSONObject jsonObject = new JSONObject(content);
            title3 = jsonObject.optString("title");
            btnText = jsonObject.optString("btnText");
            bacIcon = jsonObject.optString("bacIcon");
            tahitiBacIcon = jsonObject.optString("tahitiBacIcon");
            broadcastText = jsonObject.optString("broadcastText");
            topicsTitle = jsonObject.optString("topicsTitle");
            JSONObject weatherJson = jsonObject.optJSONObject("weather");
            if (weatherJson != null) {
                // store writes weather as a nested object, so this object read matches it.
                weather = MultiValue.decode(weatherJson);
            }

            JSONArray topicsArray = jsonObject.optJSONArray("topics");
            if (topicsArray == null) {
                return;
            }

            int len = topicsArray.length();
            topics.clear();
            BlockTopic blockTopic;
            for (int i = 0; i < len; i++) {
                blockTopic = new BlockTopic();
                // Topics are stored as strings, so each is rebuilt with BlockTopic.restore rather
                // than decode; a non-string element is read through getString.
                blockTopic.restore(topicsArray.getString(i));
                topics.add(blockTopic);
            }
        } catch (JSONException e) {
            Logger2.error(TAG, "Restore " + getClass().getSimpleName() + "from String failed!");
        }
    }

    public String getBtnText() {
        return btnText;
    }

    /**
     * 实现对象的storing，对应于restore(String)
     *
     * @return 返回字符串
     */
    @Override
    public String store() {
        // If Block's output does not parse, jsonObject stays null and the method returns null. An
        // exception after parsing instead returns the partly filled object.
        String superStore = super.store();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(superStore);
            jsonObject.put("title", title3);
            jsonObject.put("btnText", btnText);
            jsonObject.put("bacIcon", bacIcon);
            jsonObject.put("tahitiBacIcon", tahitiBacIcon);
            jsonObject.put("broadcastText", broadcastText);
            jsonObject.put("topicsTitle", topicsTitle);
            JSONArray topicsArray = new JSONArray();
            for (BlockTopic blockTopic : topics) {
                // Topics whose store returns null are skipped, and an empty array is omitted
                // below.
                if (blockTopic.store() != null) {
                    topicsArray.put(blockTopic.store());
                }
            }
            if (topicsArray.length() > 0) {
                jsonObject.put("topics", topicsArray);
            }

            // Weather is nested as an object parsed from its stored text; null or empty stored
            // text leaves the key out.
            if (weather != null) {
                String weatherStore = weather.store();
                if (!TextUtils.isEmpty(weatherStore)) {
                    jsonObject.put("weather", new JSONObject(weatherStore));
                }
            }
        } catch (JSONException e) {
            Logger2.error(TAG, "Store to JSONObject failed for JSONException.");
            Logger2.debug(TAG, "Store to JSONObject failed for JSONException:" + e.getMessage());
        }

        return jsonObject == null ? null : jsonObject.toString();
    }

    public String getTitle3() {
        return title3;
    }

    public String getTahitiBacIcon() {
        return tahitiBacIcon;
    }

    public List<BlockTopic> getTopics() {
        return topics;
    }

    public String getTopicsTitle() {
        return topicsTitle;
    }

    public MultiValue getWeather() {
        return weather;
    }

    public void setBacIcon(String bacIcon) {
        this.bacIcon = bacIcon;
    }

    public void setBroadcastText(String broadcastText) {
        this.broadcastText = broadcastText;
    }
}
