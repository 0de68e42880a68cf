/*
 * Carries one multi-purpose card value: a title, weather data, currency conversion data (local and
 * base codes, names and amounts), two colours, links, a static icon and behaviors. decode reads a
 * server JSON object, store writes the instance to a JSON string, and restore fills an existing
 * instance from that string. All three use the same key names, with staticIcon kept under "icon".
 * In store and restore, behaviors travel inside the JSON as their own stored strings. decode
 * instead reads the single behavior as a nested object and each list element as a string. Setters
 * and getters let other code build or read an instance directly.
 */
package com.huawei.android.vsim.interfaces.message;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * MultiValue
 */
@Keep
public class MultiValue implements Serializable, Storable {
    private static final long serialVersionUID = 6379121050794671948L;

    /**
     * Tag used for the store and restore error logs.
     */
    private static final String TAG = "MultiValue";
    /**
     * 标题
     */
    @SerializedName("title")
    private String title;

    /**
     * 温度
     */
    @SerializedName("temperature")
    private String temperature;

    /**
     * 天气描述
     */
    @SerializedName("weatherDes")
    private String weatherDes;

    /**
     * 图片地址
     */
    @SerializedName("iconUrl")
    private String iconUrl;

    /**
     * web地址
     */
    @SerializedName("webUrl")
    private String webUrl;

    /**
     * 上方背景颜色
     */
    @SerializedName("topBackgroundColor")
    private String topBackgroundColor;

    /**
     * 下方背景颜色
     */
    @SerializedName("bottomBackgroundColor")
    private String bottomBackgroundColor;

    /**
     * 需要转换的货币代码
     */
    @SerializedName("localCurrency")
    private String localCurrency;

    /**
     * 需要转换的货币名称
     */
    @SerializedName("localCurrencyName")
    private String localCurrencyName;

    /**
     * 转换前金额
     */
    @SerializedName("localAmount")
    private String localAmount;

    /**
     * 转换后的货币代码
     */
    @SerializedName("baseCurrency")
    private String baseCurrency;

    /**
     * 转换后的货币名称
     */
    @SerializedName("baseCurrencyName")
    private String baseCurrencyName;

    /**
     * 转换后金额
     */
    @SerializedName("baseAmount")
    private String baseAmount;

    /**
     * 静态图
     */
    @SerializedName("icon")
    private String staticIcon;

    /**
     * 行为数据
     */
    @SerializedName("behavior")
    private BlockBehavior behavior;

    /**
     * 行为数据列表
     */
    @SerializedName("behaviors")
    private List<BlockBehavior> behaviors;

    public MultiValue() {
        // Starts empty so decode and restore can clear and append, and store can iterate, without
        // null checks.
        this.behaviors = new ArrayList<>();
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

    /**
     * The given list is assigned as is. store iterates it and restore clears it, so both expect it
     * to be non-null.
     */
    public void setBehaviors(List<BlockBehavior> behaviors) {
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

    public String getTitle() {
        return title;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getWeatherDes() {
        return weatherDes;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getTopBackgroundColor() {
        return topBackgroundColor;
    }

    public String getBottomBackgroundColor() {
        return bottomBackgroundColor;
    }

    public String getLocalCurrency() {
        return localCurrency;
    }

    public String getLocalCurrencyName() {
        return localCurrencyName;
    }

    public String getLocalAmount() {
        return localAmount;
    }

    public String getBaseCurrency() {
        return baseCurrency;
    }

    public String getBaseCurrencyName() {
        return baseCurrencyName;
    }

    public String getBaseAmount() {
        return baseAmount;
    }

    public String getStaticIcon() {
        return staticIcon;
    }

    public BlockBehavior getBehavior() {
        return behavior;
    }

    public List<BlockBehavior> getBehaviors() {
        return behaviors;
    }


    /**
     * MultiValue 解析方法
     *
     * @param jObject json
     * @return 对象
     * @throws JSONException json exception
     */
    public static MultiValue decode(JSONObject jObject) throws JSONException {
        // jObject must be non-null because its opt methods are called directly; the result is
        // never null.
        MultiValue multiValue = new MultiValue();

        // optString gives an empty string for any missing key, so after decode none of these text
        // fields is null.
        multiValue.title = jObject.optString("title");
        multiValue.temperature = jObject.optString("temperature");
        multiValue.weatherDes = jObject.optString("weatherDes");
        multiValue.iconUrl = jObject.optString("iconUrl");
        multiValue.webUrl = jObject.optString("webUrl");
        multiValue.topBackgroundColor = jObject.optString("topBackgroundColor");
        multiValue.bottomBackgroundColor = jObject.optString("bottomBackgroundColor");
        multiValue.localCurrency = jObject.optString("localCurrency");
        multiValue.localCurrencyName = jObject.optString("localCurrencyName");
        multiValue.localAmount = jObject.optString("localAmount");
        multiValue.baseCurrency = jObject.optString("baseCurrency");
        multiValue.baseCurrencyName = jObject.optString("baseCurrencyName");
        multiValue.baseAmount = jObject.optString("baseAmount");
        // staticIcon is read from the "icon" key, the same key the SerializedName annotation and
        // store use.
        multiValue.staticIcon = jObject.optString("icon");

        // Only an object value is accepted here; a string or missing "behavior" leaves the field
        // null.
        JSONObject jBehavior = jObject.optJSONObject("behavior");
        if (jBehavior != null) {
            multiValue.behavior = BlockBehavior.fromJson(jBehavior);
        }

        JSONArray jBehaviors = jObject.optJSONArray("behaviors");
        if (jBehaviors != null) {
            // The default empty list is cleared only when the array is present.
            multiValue.behaviors.clear();
            int len = jBehaviors.length();
            for (int i = 0; i < len; i++) {
                BlockBehavior blockBehavior = new BlockBehavior();
                // Unlike the single behavior above, each element is read as a string and passed to
                // BlockBehavior.restore, the form that store writes; any JSONException reaches the
                // caller.
                blockBehavior.restore(jBehaviors.getString(i));
                multiValue.behaviors.add(blockBehavior);
            }
        }

        return multiValue;
    }

    /**
     * 存储数据
     *
     * @return 存储数据
     */
    @Override
    public String store() {
        JSONObject obj = new JSONObject();
        try {
            // org.json removes a key that is put with a null value, so a null field is absent from
            // the output and restore turns it into an empty string. For example, an instance with
            // only title set stores just "title" plus any behaviors.
            obj.put("title", title);
            obj.put("temperature", temperature);
            obj.put("weatherDes", weatherDes);
            obj.put("iconUrl", iconUrl);
            obj.put("webUrl", webUrl);
            obj.put("topBackgroundColor", topBackgroundColor);
            obj.put("bottomBackgroundColor", bottomBackgroundColor);
            obj.put("localCurrency", localCurrency);
            obj.put("localCurrencyName", localCurrencyName);
            obj.put("localAmount", localAmount);
            obj.put("baseCurrency", baseCurrency);
            obj.put("baseCurrencyName", baseCurrencyName);
            obj.put("baseAmount", baseAmount);
            obj.put("icon", staticIcon);

            // store() is evaluated twice. The behavior is kept only when its stored string is not
            // null, and it goes in as that string.
            if ((behavior != null) && (behavior.store() != null)) {
                obj.put("behavior", behavior.store());
            }

            JSONArray jBehaviors = new JSONArray();
            for (BlockBehavior e : behaviors) {
                if (e.store() != null) {
                    jBehaviors.put(e.store());
                }
            }

            // An empty list, or one whose elements all store to null, leaves "behaviors" out, and
            // restore then keeps its current list.
            if (jBehaviors.length() > 0) {
                obj.put("behaviors", jBehaviors);
            }
        } catch (JSONException e) {
            Logger.error(TAG, "Store to JSONObject failed for JSONException.");
            // null tells the caller that the store failed.
            return null;
        }
        return obj.toString();
    }

    /**
     * 还原数据
     *
     * @param store 存储字符串
     */
    @Override
    public void restore(String store) {
        // Empty or null input is only logged, and every field keeps its current value.
        if (TextUtils.isEmpty(store)) {
            Logger.error(TAG, "Restore " + getClass().getSimpleName()
                    + " failed! For the store string is null or empty!");
            return;
        }
        try {
            // A malformed string fails here, before any field is changed.
            JSONObject obj = new JSONObject(store);

            // Keys missing from the string become empty strings, not null.
            this.title = obj.optString("title");
            this.temperature = obj.optString("temperature");
            this.weatherDes = obj.optString("weatherDes");
            this.iconUrl = obj.optString("iconUrl");
            this.webUrl = obj.optString("webUrl");
            this.topBackgroundColor = obj.optString("topBackgroundColor");
            this.bottomBackgroundColor = obj.optString("bottomBackgroundColor");
            this.localCurrency = obj.optString("localCurrency");
            this.localCurrencyName = obj.optString("localCurrencyName");
            this.localAmount = obj.optString("localAmount");
            this.baseCurrency = obj.optString("baseCurrency");
            this.baseCurrencyName = obj.optString("baseCurrencyName");
            this.baseAmount = obj.optString("baseAmount");
            this.staticIcon = obj.optString("icon");

            // behavior is replaced by a new instance even when the key is absent, and its restore
            // then receives the empty string that optString returns.
            this.behavior = new BlockBehavior();
            this.behavior.restore(obj.optString("behavior"));

            JSONArray jBehaviors = obj.optJSONArray("behaviors");
            if (jBehaviors != null) {
                this.behaviors.clear();
                // Each element is the stored string of one behavior, matching what store writes.
                for (int i = 0; i < jBehaviors.length(); i++) {
                    BlockBehavior blockBehavior = new BlockBehavior();
                    blockBehavior.restore(jBehaviors.getString(i));
                    behaviors.add(blockBehavior);
                }
            }
        } catch (JSONException e) {
            Logger.error(TAG, "Restore " + getClass().getSimpleName() + " failed!");
        }
    }
}
