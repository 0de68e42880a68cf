/*
 * Decodes the balance response. After the base decode sets the result code, a code of 0 reads
 * "balance" and "currency" into fields that callers read through the getters, and any other code
 * is only logged. decode returns null on every path. @Keep stops code shrinking from removing or
 * renaming the class.
 */
package com.huawei.android.vsim.interfaces.message;

import androidx.annotation.Keep;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.skytone.framework.ability.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内部用户查询余额响应类
 *
 */
@Keep
public class QueryW3AccountBalanceRsp extends VSimResponse {
    private static final String TAG = "QueryW3AccountBalanceRsp";
    private int balance;
    private String currency;

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public int getBalance() {
        return balance;
    }

    public String getCurrency() {
        return currency;
    }

    @Override
    public JSONObject decode(String responseBodyStr) throws SkytoneResDecodeException {
        JSONObject jo = super.decode(responseBodyStr);
        if (this.getCode() == 0) {
            try {
                // balance is read first, so a missing "currency" still leaves the new balance set.
                // A missing "balance" leaves both fields at their previous values, which are 0 and
                // null on a fresh object.
                balance = jo.getInt("balance");
                currency = jo.getString("currency");
            } catch (JSONException e) {
                Logger.e(TAG, "decode() : JSONException has occurred when decode QueryW3AccountBalanceRsp");
            }
        } else {
            Logger.w(TAG, "decode: request errorCode = " + this.getCode());
            return null;
        }
        return null;
    }
}
