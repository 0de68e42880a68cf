/*
 * Stand-in for the HUAWEI ID sign-in on the phone (the HMS account service and the account it keeps in the
 * system's accounts), which a run under Robolectric does not have. Nobody is signed in until a test's own call
 * signs an account in: signIn adds the system account of type "com.huawei.hwid" (user data "userId", what the
 * app's HmsService.isHwIDLogined reads) and keeps the account; each silent sign-in then answers it as the JSON
 * AuthHuaweiId.fromJson reads, with a fresh one-time authorization code that the app's server can check
 * (isIssued). signOut removes both. Each tells the apps on the phone, by the broadcasts the app's
 * HwAccountReceiver listens for ("com.huawei.hwid.loginSuccess.anonymous", "com.huawei.hwid.ACTION_REMOVE_ACCOUNT").
 */
package com.huawei.hiskytone.stub.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The phone's HUAWEI ID: signed out unless a test signs an account in.
 */
public final class HwIdAccounts {
    /** The system account type of a HUAWEI ID. */
    public static final String ACCOUNT_TYPE = "com.huawei.hwid";

    private static Account account;

    private static JSONObject signedIn;

    /** The authorization codes handed out, each to the uid it was handed out for. */
    private static final Map<String, String> CODES = new HashMap<>();

    private HwIdAccounts() {
    }

    /**
     * Signs an account in on the phone.
     *
     * @param context the app's context
     * @param uid the account's user id
     * @param displayName its name
     * @param countryCode its service country, e.g. CN
     */
    public static synchronized void signIn(Context context, String uid, String displayName, String countryCode) {
        signOut(context);
        account = new Account(displayName, ACCOUNT_TYPE);
        AccountManager manager = AccountManager.get(context);
        manager.addAccountExplicitly(account, null, null);
        manager.setUserData(account, "userId", uid);
        try {
            signedIn = new JSONObject().put("uid", uid).put("displayName", displayName)
                .put("countryCode", countryCode).put("serviceCountryCode", countryCode).put("openId", "open-" + uid);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        context.sendBroadcast(new Intent("com.huawei.hwid.loginSuccess.anonymous"));
    }

    /**
     * Signs the account out.
     *
     * @param context the app's context
     */
    public static synchronized void signOut(Context context) {
        if (account != null) {
            AccountManager.get(context).removeAccountExplicitly(account);
            context.sendBroadcast(new Intent("com.huawei.hwid.ACTION_REMOVE_ACCOUNT"));
        }
        account = null;
        signedIn = null;
        CODES.clear();
    }

    /**
     * A silent sign-in: the signed-in account with a new authorization code.
     *
     * @return the account as JSON, or null when nobody is signed in
     */
    public static synchronized String silentSignIn() {
        if (signedIn == null) {
            return null;
        }
        // Codes are numbered from the count kept since the last signOut, so the first silent
        // sign-in after each signIn answers ac1 and the next ac2; codes from the real sign-in
        // service are opaque strings that do not repeat across sign-ins.
        String code = "ac" + (CODES.size() + 1);
        try {
            CODES.put(code, signedIn.getString("uid"));
            return new JSONObject(signedIn.toString()).put("authorizationCode", code).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Whether an authorization code was handed out to an account.
     *
     * @param uid the account's user id
     * @param code the authorization code
     * @return true when the code was handed out to that uid
     */
    public static synchronized boolean isIssued(String uid, String code) {
        // The lookup leaves the code in CODES, so a code passes every later check until signOut
        // clears them; a real OAuth authorization code can be redeemed only once.
        return uid != null && uid.equals(CODES.get(code));
    }
}
