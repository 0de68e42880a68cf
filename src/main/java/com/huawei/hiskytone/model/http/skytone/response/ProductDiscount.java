/*
 * Holds a product's discount: original and discounted price, label, description, campaign and
 * strategy ids, validity texts and an optional list of tiered StepDiscountInfo entries. decode
 * reads server JSON, while store and restore write and read a persisted string in which each step
 * is itself a stored string. Product2 keeps one of these and reads its steps to pick per-tier
 * description, label and rule.
 */
package com.huawei.hiskytone.model.http.skytone.response;

import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 套餐优惠信息
 *
 */
public class ProductDiscount implements Serializable, StorableItem {
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -8370887940624334496L;
    /**
     * 日志标记
     */
    private static final String TAG = "ProductDiscount";
    /**
     * 原价
     */
    private int price;
    /**
     * 优惠价
     */
    private int discountPrice;
    /**
     * 标签
     */
    private String label;
    /**
     * 优惠描述
     */
    private String description;
    /**
     * 阶梯优惠
     */
    private List<StepDiscountInfo> steps;
    /**
     * 产品优惠版本
     */
    private long campaignVer;
    /**
     * 活动id
     */
    private String campaignId;
    /**
     * 策略id
     */
    private String strategyId;
    /**
     * 优惠开始时间
     */
    private String validBegin;
    /**
     * 优惠结束时间
     */
    private String validEnd;
    /**
     * 优惠的有效次数
     */
    private int discountTimes;
    /**
     * 优惠详细规则(优惠规则页面展示)
     */
    private String discountDetailRule;

    /**
     * json解析
     *
     * @param jsonObject 源json数据
     * @return ProductDiscount 解析后的数据
     * @throws JSONException 异常
     */
    public static ProductDiscount decode(JSONObject jsonObject) throws JSONException {
        ProductDiscount productDiscount = new ProductDiscount();
        // price, discountPrice, campaignVer, campaignID and strategyID are read with throwing
        // getters. Missing any of them ends decode with a JSONException, which also aborts
        // Product2.decode. The other keys default to "" or 0.
        productDiscount.price = jsonObject.getInt("price");
        productDiscount.discountPrice = jsonObject.getInt("discountPrice");
        productDiscount.label = jsonObject.optString("label");
        productDiscount.description = jsonObject.optString("description");
        productDiscount.campaignVer = jsonObject.getLong("campaignVer");
        // The JSON keys spell the ids with a capital "ID" (campaignID, strategyID), unlike the
        // field names.
        productDiscount.campaignId = jsonObject.getString("campaignID");
        productDiscount.strategyId = jsonObject.getString("strategyID");
        productDiscount.validBegin = jsonObject.optString("validBegin");
        productDiscount.validEnd = jsonObject.optString("validEnd");
        productDiscount.discountTimes = jsonObject.optInt("discountTimes");
        productDiscount.discountDetailRule = jsonObject.optString("discountDetailRule");
        // steps is non-null after every successful decode, even on the early return below.
        // Product2's accessors therefore take the step loop and fall back only when no step number
        // matches.
        productDiscount.steps = new ArrayList<>();
        Logger2.info(TAG, "getStepDiscount start");
        JSONArray stepArr = jsonObject.optJSONArray("stepDiscount");
        // A missing or non-array stepDiscount is logged and yields an empty step list rather than
        // an error.
        if (stepArr == null) {
            Logger2.error(TAG, "stepDiscounts is null!");
            return productDiscount;
        }

        for (int j = 0; j < stepArr.length(); j++) {
            // optJSONObject passes null for a non-object entry. Entries for which fromJson returns
            // null are left out, so the list can be shorter than the array.
            StepDiscountInfo stepInfo = StepDiscountInfo.fromJson(stepArr.optJSONObject(j));
            if (stepInfo != null) {
                productDiscount.steps.add(stepInfo);
            }
        }
        return productDiscount;
    }

    /**
     * 活动id
     *
     * @return 活动id
     */
    public String getCampaignId() {
        return campaignId;
    }

    /**
     * 产品优惠版本
     *
     * @return 产品优惠版本
     * @see ProductDiscount#campaignVer
     */
    public long getCampaignVer() {
        return campaignVer;
    }

    /**
     * 优惠描述
     *
     * @return 优惠描述
     * @see ProductDiscount#description
     */
    public String getDescription() {
        return description;
    }

    /**
     * 获取优惠规则
     *
     * @return 优惠规则
     */
    public String getDiscountDetailRule() {
        return discountDetailRule;
    }

    /**
     * 优惠价
     *
     * @return 优惠价
     * @see ProductDiscount#discountPrice
     */
    public int getDiscountPrice() {
        return discountPrice;
    }

    /**
     * 优惠的有效次数
     *
     * @return 优惠的有效次数
     */
    public int getDiscountTimes() {
        return discountTimes;
    }

    /**
     * 标签
     *
     * @return 标签
     * @see ProductDiscount#label
     */
    public String getLabel() {
        return label;
    }

    /**
     * 原价
     *
     * @return 原价
     * @see ProductDiscount#price
     */
    public int getPrice() {
        return price;
    }

    /**
     * 阶梯优惠
     *
     * @return 阶梯优惠
     * @see ProductDiscount#steps
     */
    public List<StepDiscountInfo> getSteps() {
        // Returns the internal list itself. It is null only before decode or restore has run, or
        // after setSteps(null).
        return steps;
    }

    /**
     * 策略id
     *
     * @return 策略id
     * @see ProductDiscount#strategyId
     */
    public String getStrategyId() {
        return strategyId;
    }

    /**
     * 优惠开始时间
     *
     * @return 优惠开始时间
     * @see ProductDiscount#validBegin
     */
    public String getValidBegin() {
        return validBegin;
    }

    /**
     * 优惠结束时间
     *
     * @return 优惠结束时间
     * @see ProductDiscount#validEnd
     */
    public String getValidEnd() {
        return validEnd;
    }

    /**
     * 活动id
     *
     * @param id 活动id
     * @see ProductDiscount#campaignId
     */
    public void setCampaignId(String id) {
        this.campaignId = id;
    }

    /**
     * 产品优惠版本
     *
     * @param lVer 产品优惠版本
     * @see ProductDiscount#campaignVer
     */
    public void setCampaignVer(long lVer) {
        this.campaignVer = lVer;
    }

    /**
     * 优惠描述
     *
     * @param desc 优惠描述
     * @see ProductDiscount#description
     */
    public void setDescription(String desc) {
        this.description = desc;
    }

    /**
     * 设置优惠规则
     *
     * @param rule 优惠规则
     */
    public void setDiscountDetailRule(String rule) {
        this.discountDetailRule = rule;
    }

    /**
     * 优惠价
     *
     * @param lPrice 优惠价
     * @see ProductDiscount#discountPrice
     */
    public void setDiscountPrice(int lPrice) {
        this.discountPrice = lPrice;
    }

    /**
     * 优惠的有效次数
     *
     * @param times 优惠的有效次数
     */
    public void setDiscountTimes(int times) {
        this.discountTimes = times;
    }

    /**
     * 标签
     *
     * @param desc 标签
     * @see ProductDiscount#label
     */
    public void setLabel(String desc) {
        this.label = desc;
    }

    /**
     * 原价
     *
     * @param lPrice 原价
     * @see ProductDiscount#price
     */
    public void setPrice(int lPrice) {
        this.price = lPrice;
    }

    /**
     * 阶梯优惠
     *
     * @param newSteps 阶梯优惠
     */
    public void setSteps(List<StepDiscountInfo> newSteps) {
        this.steps = newSteps;
    }

    /**
     * 策略id
     *
     * @param id 策略id
     * @see ProductDiscount#strategyId
     */
    public void setStrategyId(String id) {
        this.strategyId = id;
    }

    /**
     * 优惠开始时间
     *
     * @param duration 优惠开始时间
     * @see ProductDiscount#validBegin
     */
    public void setValidBegin(String duration) {
        this.validBegin = duration;
    }

    /**
     * 优惠结束时间
     *
     * @param duration 优惠结束时间
     * @see ProductDiscount#validEnd
     */
    public void setValidEnd(String duration) {
        this.validEnd = duration;
    }

    @Override
    public void restore(String storeStr) {
        // A null or empty string is logged and ignored, so steps stays as it was, which is null on
        // a fresh instance.
        if (StringUtils3.isEmpty(storeStr)) {
            Logger2.error(TAG, "Restore " + this.getClass().getSimpleName()
                    + " failed! For the store string is null or empty!");
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(storeStr);
            // The required keys differ from decode. Here label and description are required and
            // the ids are optional. If a getter throws, fields assigned before it keep their new
            // values and later ones, steps included, keep their old ones.
            price = jsonObject.getInt("price");
            discountPrice = jsonObject.getInt("discountPrice");
            label = jsonObject.getString("label");
            description = jsonObject.getString("description");
            campaignVer = jsonObject.getLong("campaignVer");
            campaignId = jsonObject.optString("campaignID");
            strategyId = jsonObject.optString("strategyID");
            validBegin = jsonObject.optString("validBegin");
            validEnd = jsonObject.optString("validEnd");
            discountTimes = jsonObject.optInt("discountTimes");
            discountDetailRule = jsonObject.optString("discountDetailRule");
            // Replacing steps with a new list, instead of appending as Product2.restore does with
            // its lists, means restoring twice does not duplicate steps.
            steps = new ArrayList<>();
            JSONArray autoIncrease = jsonObject.optJSONArray("stepDiscount");
            // store() omits "stepDiscount" when steps is null
            if (autoIncrease != null) {
                for (int j = 0; j < autoIncrease.length(); j++) {
                    StepDiscountInfo info = new StepDiscountInfo();
                    // Each entry is the string written by StepDiscountInfo.store and is restored
                    // into a fresh object. Every restored object is added, with no null filter,
                    // unlike decode.
                    info.restore(autoIncrease.getString(j));
                    steps.add(info);
                }
            }
        } catch (JSONException e) {
            Logger2.error(TAG, "Restore " + this.getClass().getSimpleName()
                    + " failed! For the JSONException: ");
        }
    }

    @Override
    public String store() {
        // put drops keys whose value is null, so a null label or description is omitted here, and
        // restore, which requires both keys, stops at that point.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("price", price);
            jsonObject.put("discountPrice", discountPrice);
            jsonObject.put("label", label);
            jsonObject.put("description", description);
            jsonObject.put("campaignVer", campaignVer);
            jsonObject.put("campaignID", campaignId);
            jsonObject.put("strategyID", strategyId);
            jsonObject.put("validBegin", validBegin);
            jsonObject.put("validEnd", validEnd);
            jsonObject.put("discountTimes", discountTimes);
            jsonObject.put("discountDetailRule", discountDetailRule);
            // A null steps list writes no stepDiscount key, while an empty one writes []; restore
            // turns both into an empty list.
            if (steps != null) {
                Logger2.info(TAG, "store productDiscount start");
                List<String> stepDiscounts = new ArrayList<>(steps.size());
                for (int i = 0; i < steps.size(); i++) {
                    StepDiscountInfo stepDiscount = steps.get(i);
                    // Null steps are skipped, so the stored array can be shorter than steps.
                    if (stepDiscount == null) {
                        continue;
                    }
                    stepDiscounts.add(stepDiscount.store());
                }
                jsonObject.put("stepDiscount", new JSONArray(stepDiscounts));
            }
        } catch (JSONException jse) {
            Logger2.error(TAG, "Store to JSONObject failed for JSONException: ");
            // Returns null instead of partial JSON when building the object throws.
            return null;
        }

        return jsonObject.toString();
    }
}
