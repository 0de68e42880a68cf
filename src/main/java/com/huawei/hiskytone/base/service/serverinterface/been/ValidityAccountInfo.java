/*
 * Holds a tid, a list of EscrowAccount entries, a certificateCheck value, a validity time and a
 * list of AuthGuide entries, and saves them as one JSON text through the Storable pair store and
 * restore. store writes each list entry as its own store string, placed as a string element of a
 * JSON array. restore reads each element back into a fresh EscrowAccount or AuthGuide through its
 * restore. The keys accs, tID, certificateCheck, validityTime and authList must stay the same in
 * both methods.
 */
package com.huawei.hiskytone.base.service.serverinterface.been;

import android.text.TextUtils;

import com.huawei.hiskytone.base.common.util.JsonTool;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ValidityAccountInfo implements Serializable, Storable {
    private String tid;
    /**
     * Both lists start empty, so store and restore on a fresh object can walk or append to them
     * straight away.
     */
    private List<EscrowAccount> accounts = new ArrayList<>(3);
    private int certificateCheck;
    private Long validityTime = 0L;
    private List<AuthGuide> authList = new ArrayList<>(5);

    public List<EscrowAccount> getAccounts() {
        return accounts;
    }

    public void setAccounts(List<EscrowAccount> accounts) {
        this.accounts = accounts;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setCertificateCheck(int certificateCheck) {
        this.certificateCheck = certificateCheck;
    }

    public Long getValidityTime() {
        return validityTime;
    }

    public void setValidityTime(Long validityTime) {
        this.validityTime = validityTime;
    }

    public void setAuthList(List<AuthGuide> authList) {
        this.authList = authList;
    }

    @Override
    public String store() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Null entries are skipped, so the array can be shorter than the list.
            List<String> storeStrList = new ArrayList<>(accounts.size());
            for (EscrowAccount account : accounts) {
                if (null != account) {
                    storeStrList.add(account.store());
                }
            }
            jsonObject.put("accs", new JSONArray(storeStrList));
            // A null tid or validityTime drops that key, because org.json's put removes the
            // mapping for a null value; restore then falls back to the defaults it passes, null
            // and 0L.
            jsonObject.put("tID", tid);
            jsonObject.put("certificateCheck", certificateCheck);
            jsonObject.put("validityTime", validityTime);
            storeStrList = new ArrayList<>(authList.size());
            for (AuthGuide authGuide : authList) {
                if (null != authGuide) {
                    storeStrList.add(authGuide.store());
                }
            }
            jsonObject.put("authList", new JSONArray(storeStrList));
        } catch (JSONException exception) {
            Logger.w("ValidityAccountInfo", "Store to JSONObject failed for JSONException: ");
            // Any JSON error yields null rather than a partial text.
            return null;
        }
        return jsonObject.toString();
    }

    @Override
    public void restore(String storeStr) {
        if (TextUtils.isEmpty(storeStr)) {
            Logger.w("ValidityAccountInfo",
                    "Restore " + getClass().getSimpleName() + " failed! For the store string is null or empty!");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(storeStr);
            // Entries are appended to the current lists without clearing them, so restoring into
            // an object that already holds entries adds to them. A missing accs or authList array
            // throws, is caught below, and leaves whatever was restored before it in place.
            JSONArray escrowAccountArray = jsonObject.getJSONArray("accs");
            for (int i = 0; i < escrowAccountArray.length(); i++) {
                EscrowAccount escrowAccount = new EscrowAccount();
                escrowAccount.restore(escrowAccountArray.getString(i));
                accounts.add(escrowAccount);
            }
            tid = JsonTool.getString(jsonObject, "tID", null);
            certificateCheck = JsonTool.getInt(jsonObject, "certificateCheck", 0);
            validityTime = JsonTool.getLong(jsonObject, "validityTime", 0L);
            JSONArray authArray = jsonObject.getJSONArray("authList");
            for (int i = 0; i < authArray.length(); i++) {
                AuthGuide authGuide = new AuthGuide();
                authGuide.restore(authArray.getString(i));
                authList.add(authGuide);
            }
        } catch (JSONException exception) {
            Logger.w("ValidityAccountInfo", "Restore " + getClass().getSimpleName() + " failed! For the JSONException: ");
        }
    }
}
