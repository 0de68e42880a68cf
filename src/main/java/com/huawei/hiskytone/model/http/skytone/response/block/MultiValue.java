/*
 * Carries fourteen string values (title, temperature, weatherDes, iconUrl, webUrl, the two
 * background colors, the local and base currency, name and amount, and staticIcon) plus one
 * behavior and a list of behaviors. Three paths read it: Gson through the SerializedName keys,
 * decode from a JSON object, and restore from the string that store writes. All of them use the
 * same key names, including "icon" for the staticIcon field. Every value stays text; nothing is
 * parsed as a number or color here.
 */
package com.huawei.hiskytone.model.http.skytone.response.block;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class MultiValue implements Serializable, StorableItem {
    private static final long serialVersionUID = 6379121050794671948L;

    private static final String TAG = "MultiValue";

    /**
     * 天气状况icon地址
     */
    @SerializedName("iconUrl")
    private String iconUrl;

    /**
     * 底部背景颜色
     */
    @SerializedName("bottomBackgroundColor")
    private String bottomBackgroundColor;

    /**
     * 顶部背景颜色
     */
    @SerializedName("topBackgroundColor")
    private String topBackgroundColor;

    /**
     * 天气跳转链接
     */
    @SerializedName("webUrl")
    private String webUrl;

    /**
     * 跳转链接
     */
    @SerializedName("behavior")
    private BlockBehavior behavior;

    /**
     * Starts as an empty list rather than null, so a new item iterates cleanly in store and writes
     * no "behaviors" key.
     */
    @SerializedName("behaviors")
    private List<BlockBehavior> behaviors = new ArrayList<>();

    /**
     * 目的地当地货币
     */
    @SerializedName("localCurrency")
    private String localCurrency;

    /**
     * 目的地当地货币单位
     */
    @SerializedName("localCurrencyName")
    private String localCurrencyName;

    /**
     * 目的地当地货币符号
     */
    @SerializedName("localAmount")
    private String localAmount;

    /**
     * 目的地货币
     */
    @SerializedName("baseCurrency")
    private String baseCurrency;

    /**
     * 目的地货币单位
     */
    @SerializedName("baseCurrencyName")
    private String baseCurrencyName;

    /**
     * 目的地货币符号
     */
    @SerializedName("baseAmount")
    private String baseAmount;

    /**
     * 当前天气
     */
    @SerializedName("temperature")
    private String temperature;

    /**
     * 当前天气描述
     */
    @SerializedName("weatherDes")
    private String weatherDes;

    /**
     * 标题内容
     */
    @SerializedName("title")
    private String title;

    /**
     * 静态icon名称
     */
    @SerializedName("icon")
    private String staticIcon;


    public String getBaseAmount() {
        return baseAmount;
    }

    public String getBaseCurrency() {
        return baseCurrency;
    }

    public String getBaseCurrencyName() {
        return baseCurrencyName;
    }

    public BlockBehavior getBehavior() {
        return behavior;
    }

    public List<BlockBehavior> getBehaviors() {
        return behaviors;
    }

    public String getBottomBackgroundColor() {
        return bottomBackgroundColor;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLocalAmount() {
        return localAmount;
    }

    public String getLocalCurrency() {
        return localCurrency;
    }

    public String getLocalCurrencyName() {
        return localCurrencyName;
    }

    public String getStaticIcon() {
        return staticIcon;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getTitle() {
        return title;
    }

    public String getTopBackgroundColor() {
        return topBackgroundColor;
    }

    public String getWeatherDes() {
        return weatherDes;
    }

    public String getWebUrl() {
        return webUrl;
    }

    /**
     * Every missing string key becomes an empty string through optString, so none of the fourteen
     * text fields is null after decode. behavior stays null unless "behavior" is a JSON object.
     */
    public static MultiValue decode(JSONObject json) throws JSONException {
        MultiValue multiValue = new MultiValue();
        multiValue.title = json.optString("title");
        multiValue.temperature = json.optString("temperature");
        multiValue.weatherDes = json.optString("weatherDes");
        multiValue.iconUrl = json.optString("iconUrl");
        multiValue.webUrl = json.optString("webUrl");
        multiValue.topBackgroundColor = json.optString("topBackgroundColor");
        multiValue.bottomBackgroundColor = json.optString("bottomBackgroundColor");
        multiValue.localCurrency = json.optString("localCurrency");
        multiValue.localCurrencyName = json.optString("localCurrencyName");
        multiValue.localAmount = json.optString("localAmount");
        multiValue.baseCurrency = json.optString("baseCurrency");
        multiValue.baseCurrencyName = json.optString("baseCurrencyName");
        multiValue.baseAmount = json.optString("baseAmount");
        multiValue.staticIcon = json.optString("icon");

        JSONObject behaviorCache = json.optJSONObject("behavior");
        if (behaviorCache != null) {
            multiValue.behavior = BlockBehavior.fromJson(behaviorCache);
        }

        JSONArray behaviorCacheArray = json.optJSONArray("behaviors");
        if (behaviorCacheArray != null) {
            multiValue.behaviors.clear();
            // Unlike the hotel items, decode reads each "behaviors" entry as text and passes it to
            // BlockBehavior.restore, the same path restore uses, rather than parsing objects with
            // fromJson.
            for (int i = 0, length = behaviorCacheArray.length(); i < length; i++) {
                BlockBehavior blockBehavior = new BlockBehavior();
                blockBehavior.restore(behaviorCacheArray.getString(i));
                multiValue.behaviors.add(blockBehavior);
            }
        }
        return multiValue;
    }

    @Override
    public void restore(String s) {
        // Null or empty input is only logged and leaves every field as it was.
        if (TextUtils.isEmpty(s)) {
            Logger2.e(TAG, "Restore " + getClass().getSimpleName()
                + " failed! For the store string is null or empty!");
            return;
        }
        try {
            // Malformed text throws here before any field changes; on success, the same fourteen
            // keys as decode are read.
            JSONObject root = new JSONObject(s);
            this.title = root.optString("title");
            this.temperature = root.optString("temperature");
            this.weatherDes = root.optString("weatherDes");
            this.iconUrl = root.optString("iconUrl");
            this.webUrl = root.optString("webUrl");
            this.topBackgroundColor = root.optString("topBackgroundColor");
            this.bottomBackgroundColor = root.optString("bottomBackgroundColor");
            this.localCurrency = root.optString("localCurrency");
            this.localCurrencyName = root.optString("localCurrencyName");
            this.localAmount = root.optString("localAmount");
            this.baseCurrency = root.optString("baseCurrency");
            this.baseCurrencyName = root.optString("baseCurrencyName");
            this.baseAmount = root.optString("baseAmount");
            this.staticIcon = root.optString("icon");

            // On every successful parse, behavior is replaced by a new object, restored from an
            // empty string when the "behavior" key is missing.
            this.behavior = new BlockBehavior();
            this.behavior.restore(root.optString("behavior"));

            // When present, the list is cleared and rebuilt in stored order; when absent, the
            // current list is kept.
            JSONArray behaviorCacheArray = root.optJSONArray("behaviors");
            if (behaviorCacheArray != null) {
                behaviors.clear();
                for (int i = 0; i < behaviorCacheArray.length(); ++i) {
                    BlockBehavior behavior = new BlockBehavior();
                    behavior.restore(behaviorCacheArray.getString(i));
                    this.behaviors.add(behavior);
                }
            }
        } catch (JSONException e) {
            // Fields set before the failing step keep their new values, so a failure inside the
            // array loop leaves a partly restored item.
            Logger2.e(TAG, "Restore " + getClass().getSimpleName() + " failed!");
        }
    }

    public void setBaseAmount(String baseAmount) {
        this.baseAmount = baseAmount;
    }

    public void setBaseCurrency(String baseCurrency) {
        this.baseCurrency = baseCurrency;
    }

    public void setBaseCurrencyName(String baseCurrencyName) {
        this.baseCurrencyName = baseCurrencyName;
    }

    public void setBehavior(BlockBehavior behavior) {
        this.behavior = behavior;
    }

    public void setBehaviors(List<BlockBehavior> behaviors) {
        // Stores the caller's list object itself, so later changes to that list are reflected by
        // store.
        this.behaviors = behaviors;
    }

    public void setBottomBackgroundColor(String bottomBackgroundColor) {
        this.bottomBackgroundColor = bottomBackgroundColor;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setLocalAmount(String localAmount) {
        this.localAmount = localAmount;
    }

    public void setLocalCurrency(String localCurrency) {
        this.localCurrency = localCurrency;
    }

    public void setLocalCurrencyName(String localCurrencyName) {
        this.localCurrencyName = localCurrencyName;
    }

    public void setStaticIcon(String staticIcon) {
        this.staticIcon = staticIcon;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopBackgroundColor(String topBackgroundColor) {
        this.topBackgroundColor = topBackgroundColor;
    }

    public void setWeatherDes(String weatherDes) {
        this.weatherDes = weatherDes;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }


    @Override
    public String store() {
        // put drops any key whose value is null, so a null field comes back from restore as an
        // empty string, not null.
        JSONObject root = new JSONObject();
        try {
            root.put("title", this.title);
            root.put("temperature", this.temperature);
            root.put("weatherDes", this.weatherDes);
            root.put("iconUrl", this.iconUrl);
            root.put("webUrl", this.webUrl);
            root.put("topBackgroundColor", this.topBackgroundColor);
            root.put("bottomBackgroundColor", this.bottomBackgroundColor);
            root.put("localCurrency", this.localCurrency);
            root.put("localCurrencyName", this.localCurrencyName);
            root.put("localAmount", this.localAmount);
            root.put("baseCurrency", this.baseCurrency);
            root.put("baseCurrencyName", this.baseCurrencyName);
            root.put("baseAmount", this.baseAmount);
            root.put("icon", this.staticIcon);

            // The key is written only when behavior exists and its store result is non-null.
            // restore creates a new BlockBehavior either way.
            if (this.behavior != null && this.behavior.store() != null) {
                root.put("behavior", this.behavior.store());
            }

            JSONArray behaviorCacheArray = new JSONArray();
            // Null store results are skipped, and the key is omitted when nothing remains. For
            // example, an empty list writes no "behaviors" key, which restore treats as keeping
            // the current list.
            for (BlockBehavior behavior : behaviors) {
                if (behavior.store() != null) {
                    behaviorCacheArray.put(behavior.store());
                }
            }
            if (behaviorCacheArray.length() > 0) {
                root.put("behaviors", behaviorCacheArray);
            }
        } catch (JSONException e) {
            Logger2.e(TAG, "Store to JSONObject failed for JSONException.");
            // Returns null instead of a partial string when a put fails.
            return null;
        }

        return root.toString();
    }
}
