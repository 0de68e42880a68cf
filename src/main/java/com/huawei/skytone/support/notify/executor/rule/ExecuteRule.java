/*
 * Abstract base of the rules the notification filtering engine applies, where subclasses decide
 * whether a rule is satisfied, compatible with another rule or redundant with it. The base keeps a
 * rule type and a prediction id and persists both as a JSON object through store and restore.
 * fromJson reads ruleType first, picks the concrete message class for it through createRule, and
 * then calls restore on that instance with the same JSON text.
 */
package com.huawei.skytone.support.notify.executor.rule;

import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.support.notify.message.ArrivalBeforeDialogMessage;
import com.huawei.skytone.support.notify.message.DepartureBeforeDialogMessage2;
import com.huawei.skytone.support.notify.message.DepartureNoTicketsMessage;
import com.huawei.skytone.support.notify.message.ProbabilityPredicationMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通知消息过滤引擎使用的过滤规则
 */
public abstract class ExecuteRule implements StorableItem {

    private static final String TAG = "ExecuteRule";

    /**
     * 规则类型
     */
    protected int ruleType;

    /**
     * 预测id
     */
    protected String predicateId;

    /**
     * 构造方法
     *
     * @param ruleType 规则类型
     */
    public ExecuteRule(int ruleType) {
        this.ruleType = ruleType;
    }

    /**
     * 判断规则是否已经满足条件
     *
     * @return 如果满足条件返回true，反之返回false
     */
    public abstract boolean isSatisfied();

    /**
     * 判断两个规则是否是兼容的
     *
     * @param anotherRule 另外一个规则
     * @return 是则返回true，否则返回false
     */
    public abstract boolean isCompatibleWith(ExecuteRule anotherRule);

    /**
     * 判断两个规则是否是冗余的，比如两条完全一样的消息，只需保留一条即可。
     * 不同类型的规则判断是否冗余的逻辑有所不同。
     *
     * @param anotherRule 另外一条规则
     * @return 是则返回true，否则返回false
     */
    public abstract boolean isRedundantWith(ExecuteRule anotherRule);

    /**
     * 获取规则类型
     *
     * @return 返回规则类型
     */
    public int getRuleType() {
        return ruleType;
    }

    /**
     * 设置预测id
     *
     * @param predicateId 预测id
     */
    public void setPredicateId(String predicateId) {
        this.predicateId = predicateId;
    }

    /**
     * 获取预测id
     *
     * @return 预测id
     */
    public String getPredicateId() {
        return predicateId;
    }

    /**
     * Only KIND_1 to KIND_4 have a class. KIND_5 and any unknown type give null, which fromJson
     * passes back to its caller.
     */
    private static ExecuteRule createRule(int ruleType) {
        switch (ruleType) {
            case RuleKind.KIND_1:
                return new DepartureBeforeDialogMessage2();
            case RuleKind.KIND_2:
                return new ArrivalBeforeDialogMessage();
            case RuleKind.KIND_3:
                return new ProbabilityPredicationMessage();
            case RuleKind.KIND_4:
                return new DepartureNoTicketsMessage();
            default:
                return null;
        }
    }

    /**
     * 根据相应的类型规则，将json串转换为对应规则实体
     *
     * @param json json串
     * @return 对应的规则实体
     * @see ExecuteRule
     */
    public static ExecuteRule fromJson(String json) {
        ExecuteRule executePolicy = null;
        try {
            JSONObject jo = new JSONObject(json);
            // getInt throws JSONException when ruleType is missing or not numeric, and so does
            // malformed JSON. Both cases are logged and null is returned.
            int type = jo.getInt("ruleType");
            executePolicy = createRule(type);
            if (executePolicy != null) {
                executePolicy.restore(json);
            }
        } catch (JSONException e) {
            Logger2.error(TAG, "restore executePolicy from json exception");
        }
        return executePolicy;
    }

    @Override
    public void restore(String json) {
        // Null or empty input leaves the current fields unchanged.
        if (StringUtils3.isEmpty(json)) {
            Logger2.error(TAG, "Restore " + this.getClass().getSimpleName()
                    + " failed! For the store string is null or empty!");
            return;
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            // The stored type overwrites the one given to the constructor. When the key is absent
            // it falls back to KIND_3.
            this.ruleType = jsonObject.optInt("ruleType", RuleKind.KIND_3);
            // optString returns an empty string for a missing key, so a successful restore never
            // leaves predicateId null.
            this.predicateId = jsonObject.optString("predicateId");
        } catch (JSONException e) {
            Logger2.error(TAG, "Restore " + this.getClass().getSimpleName() + " failed!");
            Logger2.info(TAG, "For the JSONException: " + e.getMessage());
        }
    }

    @Override
    public String store() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ruleType", ruleType);
            // JSONObject.put with a null value removes the key, so a null predicateId is left out.
            // For example, ruleType 2 with predicateId null stores {"ruleType":2}, which restores
            // with predicateId as an empty string.
            jsonObject.put("predicateId", predicateId);
        } catch (JSONException e) {
            Logger2.error(TAG, "Store to JSONObject failed for JSONException");
        }
        return jsonObject.toString();
    }

    @Override
    public String toString() {
        return "ExecuteRule(" + "ruleType=" + getRuleType() + ", predicateId=" + getPredicateId() + ")";
    }

    /**
     * 规则类型
     */
    public interface RuleKind {
        /**
         * 出发前预测及支付
         */
        int KIND_1 = 1;

        /**
         * 到达前预测及提醒
         */
        int KIND_2 = 2;

        /**
         * 到达后预测
         */
        int KIND_3 = 3;

        /**
         * 购买成功后提醒
         */
        int KIND_4 = 4;

        /**
         * 未连天际通提醒
         */
        int KIND_5 = 5;
    }
}
