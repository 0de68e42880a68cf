/*
 * Decodes an account balance query. On code 0 it reads the integer "balance" and the string
 * "currency". A missing or mistyped field is logged rather than thrown, so callers cannot tell a
 * parse failure from a zero balance.
 */
package com.huawei.hiskytone.facade.message;

import androidx.annotation.Keep;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.skytone.framework.ability.log.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帐户余额查询返回.
 */
@Keep
public class QueryW3AccountBalanceRsp extends VSimResponse {
    private static final String TAG = "QueryW3AccountBalanceRsp";

    /**
     * Stays at 0 when the response code is non-zero or the balance fails to parse.
     */
    private int balance;
    /**
     * 币种.
     */
    private String currency;

    @Override
    public JSONObject decode(String rsp) throws SkytoneResDecodeException {

        JSONObject data = super.decode(rsp);

        if (getCode() != 0) {
            Logger2.info(TAG, "decode: request errorCode = " + getCode());
            return null;
        }
        try {
            // Fields are read in order. For example, if "balance" is missing, neither field is
            // set. If only "currency" is missing, balance is already stored and currency stays
            // null.
            this.balance = data.getInt("balance");
            this.currency = data.getString("currency");
        } catch (JSONException e) {
            Logger2.error(TAG, "decode() : JSONException has occurred when decode QueryW3AccountBalanceRsp");
        }
        // Always returns null, so results are read through the getters.
        return null;
    }

    public int getBalance() {
        return balance;
    }

    public String getCurrency() {
        return currency;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
