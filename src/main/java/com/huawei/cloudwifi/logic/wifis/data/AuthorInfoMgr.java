/*
 * Keeps one authentication-error record per SSID as a ten-field comma-separated string in a
 * key-value store reached through the nested InfoMgr subclass. getAuthorInfo and getErrAccount
 * both read it through getErrValues. That method deletes the record when it is empty, has the
 * wrong field count, has no IP or has an unparseable time. When the stored IP matches the caller's
 * and the record is under 15 minutes old, it rewrites the time field to now. So every successful
 * read pushes the window forward, and a read at 15 minutes or later deletes the record.
 * checkErrInfo checks the record for the SSID and IP of the current Wi-Fi connection.
 */
package com.huawei.cloudwifi.logic.wifis.data;

import android.text.TextUtils;

import com.huawei.cloudwifi.logic.wifis.author.baseinfo.BaseAuthorInfo;
import com.huawei.cloudwifi.util.WifiAdmin;
import com.huawei.hiskytone.base.service.serverinterface.been.EscrowAccount;
import com.huawei.hiskytone.base.service.serverinterface.been.InfoMgr;
import com.huawei.skytone.framework.ability.log.Logger;

public abstract class AuthorInfoMgr {

    public static String getInfoString(String ssid) {
        return AuthorInfoInnerMgr.getValue(ssid);
    }

    public static void saveInfo(String ssid, String value) {
        AuthorInfoInnerMgr.putValue(ssid, value);
    }

    public static void deleteInfo(String ssid) {
        AuthorInfoInnerMgr.removeValue(ssid);
    }

    /**
     * Returns null when getErrValues finds no usable record, so callers must handle null. An empty
     * auth-type field also deletes the whole record. Each call refreshes the stored time through
     * getErrValues, so calling this and getErrAccount in a row refreshes it twice.
     */
    public static BaseAuthorInfo getAuthorInfo(String ssid, String ip) {
        BaseAuthorInfo baseParams = null;
        String[] values = getErrValues(ssid, ip);
        if (values.length > 0) {
            String authType = values[9];
            if (TextUtils.isEmpty(authType)) {
                deleteInfo(ssid);
                Logger.i("AuthorInfoMgr", "get author info is null");
            } else {
                baseParams = parseAuthorInfo(authType);
            }
        }
        return baseParams;
    }

    public static EscrowAccount getErrAccount(String ssid, String ip) {
        EscrowAccount eaccount = null;
        String[] values = getErrValues(ssid, ip);
        if (values.length > 0) {
            // The account field is decoded by EscrowAccount.fromDbString. If it is empty or fails
            // to decode, the record is deleted and null is returned.
            String account = values[8];
            if (TextUtils.isEmpty(account)) {
                deleteInfo(ssid);
                Logger.i("AuthorInfoMgr", "get err account is null");
            } else {
                EscrowAccount tempAccount = new EscrowAccount();
                if (tempAccount.fromDbString(account)) {
                    eaccount = tempAccount;
                } else {
                    deleteInfo(ssid);
                }
            }
        }
        return eaccount;
    }

    // The stored record has ten comma-separated fields: index 2 is the IP, 3 the last error time,
    // 8 the escrow account and 9 the auth type. An empty array means there is no usable record.
    private static String[] getErrValues(String ssid, String ip) {
        // Each branch that finds the record unusable also deletes it, so a bad record is cleared
        // on first read rather than failing again.
        String oldInfo = getInfoString(ssid);
        String[] values;
        if (TextUtils.isEmpty(oldInfo)) {
            deleteInfo(ssid);
            values = new String[0];
        } else {
            values = oldInfo.split(",");
            if (values.length != 10) {
                Logger.w("AuthorInfoMgr", "getErrValues, value is err");
                deleteInfo(ssid);
                values = new String[0];
            } else {
                String oldIp = values[2];
                if (TextUtils.isEmpty(oldIp)) {
                    Logger.i("AuthorInfoMgr", "getErrValues, ip is null");
                    deleteInfo(ssid);
                    values = new String[0];
                } else {
                    long firstErrTime;
                    try {
                        // A non-numeric time field deletes the record and returns early, before
                        // the IP comparison.
                        firstErrTime = Long.parseLong(values[3]);
                    } catch (NumberFormatException e) {
                        deleteInfo(ssid);
                        return new String[0];
                    }
                    // ip must not be null, because equals is called on it.
                    if (ip.equals(oldIp)) {
                        long currentTime = System.currentTimeMillis();
                        Logger.i("AuthorInfoMgr", "getErrValues, currentTime:" + currentTime);
                        // 900000 ms is 15 minutes. Example: with a first error time of 1000000, a
                        // read at 1899999 gives 899999, so the record is kept and restamped. A
                        // read at 1900000 gives 900000, so the record is deleted.
                        if (currentTime - firstErrTime < 900000) {
                            Logger.i("AuthorInfoMgr", "getErrValues, need err logout");
                            updateErrTime(ssid, currentTime, values);
                        } else {
                            deleteInfo(ssid);
                            values = new String[0];
                        }
                    } else {
                        // When the IP differs, the record is left in the store, but the caller
                        // gets an empty array as if no record existed.
                        values = new String[0];
                    }
                }
            }
        }
        return values;
    }

    /**
     * Writes the new time into values[3] of the caller's array, so getErrValues returns the
     * updated fields. It then rejoins all ten fields with ',' and replaces the stored string.
     * Arrays that are null or not ten long are ignored.
     */
    private static void updateErrTime(String ssid, long currentTime, String[] values) {
        if (values != null && values.length == 10) {
            values[3] = currentTime + "";
            StringBuilder sb = new StringBuilder();
            sb.append(values[0]);
            for (int i = 1; i < values.length; i++) {
                sb.append(",");
                sb.append(values[i]);
            }
            deleteInfo(ssid);
            saveInfo(ssid, sb.toString());
            Logger.i("AuthorInfoMgr", "updateErrTime currentTime:" + currentTime);
        }
    }

    /**
     * Returns null when the auth type contains '!' or is not an integer; the parse failure is
     * caught by the broad catch. For example, "3" gives a BaseAuthorInfo with auth type 3.
     */
    private static BaseAuthorInfo parseAuthorInfo(String infoStr) {
        BaseAuthorInfo authInfo = null;
        try {
            if (infoStr.contains("!")) {
                Logger.w("AuthorInfoMgr", "authType is err");
            } else {
                BaseAuthorInfo tempInfo = new BaseAuthorInfo();
                tempInfo.setAuthType(Integer.parseInt(infoStr));
                authInfo = tempInfo;
            }
        } catch (Exception e) {
            Logger.d("AuthorInfoMgr", "chgAuthInfoToObj err:" + e.getMessage());
        }
        return authInfo;
    }

    /**
     * Takes the SSID and the integer IP address from WifiAdmin. It deletes the stored record when
     * the record is empty, does not have ten fields, or has an IP field equal to that integer
     * written in decimal.
     */
    public static void checkErrInfo() {
        String ssid = WifiAdmin.getInstance().getSsid();
        int ic = WifiAdmin.getInstance().getIpAddress();
        String info = getInfoString(ssid);
        if (TextUtils.isEmpty(info)) {
            Logger.w("AuthorInfoMgr", "delete err info is null");
            deleteInfo(ssid);
        } else {
            // This splits on ',', as getErrValues does for the same record.
            String[] infos = info.split(",");
            if (infos.length != 10) {
                Logger.w("AuthorInfoMgr", "delete err info is not match");
                deleteInfo(ssid);
            } else {
                String oldIp = infos[2];
                if (oldIp.equals(ic + "")) {
                    Logger.i("AuthorInfoMgr", "delete err info, ip is not equal");
                    deleteInfo(ssid);
                }
            }
        }
    }

    /**
     * Exposes InfoMgr's static accessors to AuthorInfoMgr, which does not itself extend InfoMgr.
     * The private constructor prevents instances.
     */
    static class AuthorInfoInnerMgr extends InfoMgr {
        private AuthorInfoInnerMgr() {
        }

        private static String getValue(String ssid) {
            return getString(ssid);
        }

        private static void putValue(String ssid, String value) {
            setString(ssid, value);
        }

        private static void removeValue(String ssid) {
            removeKey(ssid);
        }
    }
}
