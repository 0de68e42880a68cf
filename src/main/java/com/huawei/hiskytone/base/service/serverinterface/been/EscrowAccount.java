/*
 * Holds a managed Wi-Fi account (id, password, operator, account type and Wi-Fi type) and offers
 * two separate serialized forms. toDbString and fromDbString use a '!'-separated string of five
 * fields in a fixed order. store and restore use a JSON object with the short keys wID, pass,
 * operator, aType and wType. Each reader expects exactly what its own writer produces, so each
 * pair must change together, and one form cannot be read by the other pair.
 */
package com.huawei.hiskytone.base.service.serverinterface.been;

import android.text.TextUtils;

import com.huawei.hiskytone.base.common.util.JsonTool;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 托管帐号.
 *
 */
public class EscrowAccount implements ObjcetDbSaveInterface, Serializable, Storable {
    /**
     * 日志标签.
     */
    private static final String TAG = "EscrowAccount";

    /**
     * WifiAccountID.
     */
    private String accountId;
    /**
     * Password.
     */
    private String password;
    /**
     * 运营商.
     */
    private int operator;
    /**
     * 帐号类型.
     */
    private int accountType;
    /**
     * Wifi类型.
     */
    private int wifiType;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getOperator() {
        return operator;
    }

    public void setOperator(int operator) {
        this.operator = operator;
    }

    public int getWifiType() {
        return wifiType;
    }

    public void setWifiType(int wifiType) {
        this.wifiType = wifiType;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public String toDbString() {
        // The order is id, password, operator, accountType, wifiType; for example, id u1, password
        // p, operator 2, type 1 and wifi 3 give u1!p!2!1!3.
        return accountId + '!' + password + '!' + operator + '!' + accountType
                + '!' + wifiType;
    }

    public boolean fromDbString(String dbStr) {
        boolean isOk = false;
        try {
            // Null or empty input returns false and changes nothing.
            if (TextUtils.isEmpty(dbStr)) {
                Logger.w(TAG, "str is nul");
                return isOk;
            }
            String[] strs = dbStr.split("!");
            // An id or password that contains '!' splits into more than five pieces and is
            // rejected here.
            if (strs.length == 5) {
                // The two strings are assigned first. A bad number in a later piece leaves them,
                // and any earlier number, already overwritten while the method returns false.
                accountId = strs[0];
                password = strs[1];
                operator = Integer.parseInt(strs[2]);
                accountType = Integer.parseInt(strs[3]);
                wifiType = Integer.parseInt(strs[4]);
                isOk = true;
            } else {
                Logger.w(TAG, "str not mat");
            }
        } catch (NumberFormatException e1) {
            Logger.w(TAG, "dbStrToObj err");
        }
        return isOk;
    }

    @Override
    public String store() {
        JSONObject object = new JSONObject();
        try {
            // The JSON keys differ from the field names. Renaming a field does not affect stored
            // data, but changing a key stops restore from reading strings stored earlier.
            object.put("wID", accountId);
            object.put("pass", password);
            object.put("operator", operator);
            object.put("aType", accountType);
            object.put("wType", wifiType);
        } catch (JSONException e) {
            Logger.w(TAG, "Store to JSONObject failed for JSONException: ");
            // A failed store is signalled by null, not by an empty string.
            return null;
        }
        return object.toString();
    }

    @Override
    public void restore(String storeStr) {
        // Null or empty input returns early and keeps every current value.
        if (TextUtils.isEmpty(storeStr)) {
            Logger.w(TAG,
                    "Restore " + getClass().getSimpleName() + " failed! For the store string is null or empty!");
            return;
        }

        try {
            // Invalid JSON throws here before any assignment, so a failed parse leaves the object
            // unchanged.
            JSONObject object = new JSONObject(storeStr);
            accountId = JsonTool.getString(object, "wID", null);
            password = JsonTool.getString(object, "pass", null);
            // The three numbers are read with 0 passed as the fallback value, which matches their
            // field defaults.
            operator = JsonTool.getInt(object, "operator", 0);
            accountType = JsonTool.getInt(object, "aType", 0);
            wifiType = JsonTool.getInt(object, "wType", 0);
        } catch (JSONException e) {
            Logger.w(TAG, "Restore " + getClass().getSimpleName() + " failed! For the JSONException: ");
        }
    }
}
