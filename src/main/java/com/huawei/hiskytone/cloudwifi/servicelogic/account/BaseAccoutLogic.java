/*
 * Builds a BaseAccount from a JSON object and, as a side effect, saves the parsed time and flow
 * consumption through WlanSpManager. parseBaseAccount returns null unless the object it is given
 * contains a "baseAccount" key. It reads the seven figures from that nested object with per-field
 * defaults, copies them into a new BaseAccount and then calls the nested save helper before
 * returning the account.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.account;

import com.huawei.hiskytone.base.common.sharedpreference.WlanSpManager;
import com.huawei.hiskytone.base.common.util.JsonTool;
import com.huawei.skytone.framework.ability.log.Logger;

import org.json.JSONObject;

/**
 * 基础帐户
 * <p>
 */
public class BaseAccoutLogic {
    private BaseAccoutLogic() {
    }

    /**
     * 无效值定义
     */
    public static final Long invalidValue = -1L;

    static class JsonFieldName {
        private JsonFieldName() {
        }
    }

    /**
     * 解析
     *
     * @param json json对象
     * @return BaseAccount
     */
    public static BaseAccount parseBaseAccount(JSONObject json) {
        if (null == json) {
            return null;
        }

        // A missing key gives the caller null rather than an account filled with defaults.
        if (!json.has("baseAccount")) {
            return null;
        }
        BaseAccount baseAccount = new BaseAccount();
        JSONObject baseAccountJson = JsonTool.getJSONObject(json, "baseAccount");
        // Missing balance, expiry and consumption default to 0 and missing parent fields to -1;
        // for example, {"balance":5} yields balance 5, expireDate 0 and parentBalance -1.
        int balance = JsonTool.getInt(baseAccountJson, "balance", 0);
        long expireDate = JsonTool.getLong(baseAccountJson, "expireDate", 0L);
        long parentBalance = JsonTool.getLong(baseAccountJson, "parentBalance", -1L);
        long parentBeginDate = JsonTool.getLong(baseAccountJson, "parentBeginDate", -1L);
        long parentEndDate = JsonTool.getLong(baseAccountJson, "parentEndDate", -1L);
        long timeConsume = JsonTool.getLong(baseAccountJson, "timeConsume", 0L);
        long flowConsume = JsonTool.getLong(baseAccountJson, "flowConsume", 0L);
        baseAccount.setBalance(balance);
        baseAccount.setExpireDate(expireDate);
        baseAccount.setFlowConsume(flowConsume);
        baseAccount.setParentBalance(parentBalance);
        baseAccount.setParentBeginDate(parentBeginDate);
        baseAccount.setParentEndDate(parentEndDate);
        baseAccount.setTimeConsume(timeConsume);
        // Runs on every successful parse, so stored consumption is overwritten even when the reply
        // left those fields out and they defaulted to 0.
        BaseAccoutSaveMgr.saveConsumeData(baseAccount);

        Logger.d("BaseAccoutLogic", "parseJsonToBaseAccount.");
        return baseAccount;
    }

    static class BaseAccoutSaveMgr {
        private BaseAccoutSaveMgr() {
        }

        /**
         * Writes timeConsume and flowConsume under their own preference keys; a null account
         * writes nothing.
         */
        private static void saveConsumeData(BaseAccount baseAccount) {
            if (null == baseAccount) {
                return;
            }
            WlanSpManager.getInstance().putLong("timeConsume_key", baseAccount.getTimeConsume());
            WlanSpManager.getInstance().putLong("flowConsume_key", baseAccount.getFlowConsume());
        }

    }
}
