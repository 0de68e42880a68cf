/*
 * Records Wi-Fi accounts that hit an error as one growing string under a single InfoMgr key, and
 * rebuilds ErrorWifiAccount objects from it. Each save appends an entry without checking for
 * duplicates. Entries stay until deleteErrWifiAccounts removes the key.
 */
package com.huawei.cloudwifi.logic.wifis.data;

import android.text.TextUtils;

import com.huawei.hiskytone.base.service.serverinterface.been.ErrorWifiAccount;
import com.huawei.hiskytone.base.service.serverinterface.been.InfoMgr;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.ArrayList;
import java.util.List;

public abstract class WifiAccountMgr extends InfoMgr {
    /**
     * A null account is ignored. Fields are joined in the order WID, type, error code, TID. None
     * of them may contain ',' or ';', or the entry will no longer split into exactly four parts
     * and getErrWifiAccounts will drop it.
     */
    public static void saveErrWifiAccount(ErrorWifiAccount account) {
        if (account != null) {
            String WID = account.getWID();
            int wType = account.getWType();
            String errorCode = account.getErrorCode();
            String TID = account.getTID();
            Logger.d("WifiAccountMgr", "saveErrWifiAccount");
            appendErrAccount(WID + "," + wType + "," + errorCode + "," + TID);
        }
    }

    // Accounts are kept as ';'-separated entries of four ','-separated fields.
    private static void appendErrAccount(String value) {
        String oldValue = getString("errWifiA002");
        if (TextUtils.isEmpty(oldValue)) {
            setString("errWifiA002", value);
        } else {
            setString("errWifiA002", oldValue + ";" + value);
        }
    }

    /**
     * Returns null, not an empty list, when nothing is stored. It can still return an empty list
     * when every entry is malformed. Entries without exactly four fields, or with a non-integer
     * type, are skipped. For example, "a,1,e,t;b,x,e,t" yields one account.
     */
    public static List<ErrorWifiAccount> getErrWifiAccounts() {
        List<ErrorWifiAccount> accounts = new ArrayList<>(6);
        String errorValue = getString("errWifiA002");
        if (TextUtils.isEmpty(errorValue)) {
            Logger.d("WifiAccountMgr", "getErrorWifiAccountList, value is null");
            return null;
        }
        String[] values = errorValue.split(";");
        for (String value : values) {
            String[] onevalues = value.split(",");
            if (onevalues.length == 4) {
                try {
                    ErrorWifiAccount account = new ErrorWifiAccount();
                    account.setWID(onevalues[0]);
                    account.setWType(Integer.parseInt(onevalues[1]));
                    account.setErrorCode(onevalues[2]);
                    account.setTID(onevalues[3]);
                    accounts.add(account);
                } catch (NumberFormatException e) {
                    Logger.w("WifiAccountMgr", "getErrorWifiAccountList err:" + e.getMessage());
                }
            }
        }
        return accounts;
    }

    public static void deleteErrWifiAccounts() {
        Logger.d("WifiAccountMgr", "deleteErrorWifiAccountList");
        removeKey("errWifiA002");
    }

    public static void clearWifiAccounts() {
        Logger.i("WifiAccountMgr", "clear");
    }
}
