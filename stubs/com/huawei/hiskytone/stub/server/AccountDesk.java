/*
 * Part of the stand-in for the app's own server (SkytoneServer): the account's and the device's methods.
 */
package com.huawei.hiskytone.stub.server;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The account desk: uploadfile stores the real-name check's photo ("file", with the card's type, names, number and
 * birth day) for the signed-in account and answers its id, and the account's real-name check is under review from
 * then on (what the VSim host reads back for it); queryw3accountbalance answers the balance seeded for an
 * enterprise account ("uuid"); reportuidevicetoken keeps the push token per device ("devid"); followimpublicuser
 * records that the account follows the app's public account; getserviceparams answers that it holds no newer
 * service parameters than the app's ("hver" as the app sent it): the parameters themselves travel encrypted under
 * the app's own hidden key, which this server does not hold, and that answer is the one the app takes without it
 * (it keeps its local ones).
 */
final class AccountDesk extends Desk {
    /** Result code of an enterprise account it holds no balance for. */
    static final int CODE_NO_W3_ACCOUNT = 85040;

    /** Result code of an upload without a file. */
    static final int CODE_NO_FILE = 85041;

    /** Real-name states (UserAuthState's "authState"): photo uploaded and under review, check not done. */
    static final int AUTH_UNDER_REVIEW = 1;

    static final int AUTH_NOT_DONE = 2;

    /** The files each account uploaded, in order: "fileId", the card's fields as sent, "file". */
    private final Map<String, List<JSONObject>> files = new HashMap<>();

    private final Map<String, JSONObject> w3Balances = new LinkedHashMap<>();

    private final Map<String, String> pushTokens = new HashMap<>();

    private final List<String> followers = new ArrayList<>();

    void seedW3Balance(String uuid, int balance, String currency) throws JSONException {
        w3Balances.put(uuid, new JSONObject().put("balance", balance).put("currency", currency));
    }

    List<JSONObject> files(String uid) {
        return new ArrayList<>(files.getOrDefault(uid, new ArrayList<>()));
    }

    JSONObject realNameState(String uid) {
        try {
            return new JSONObject().put("needAuth", true)
                .put("authState", files.containsKey(uid) ? AUTH_UNDER_REVIEW : AUTH_NOT_DONE);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    String pushToken(String devid) {
        return pushTokens.get(devid);
    }

    List<String> followers() {
        return new ArrayList<>(followers);
    }

    @Override
    JSONObject answer(String method, JSONObject param, Map<String, String> form, String uid) throws JSONException {
        switch (method) {
            case "uploadfile":
                return uid == null ? result(SkytoneServer.CODE_LOGIN_EXPIRED, "uat invalid") : upload(uid, param);
            case "queryw3accountbalance":
                JSONObject balance = w3Balances.get(param.optString("uuid"));
                return balance == null ? result(CODE_NO_W3_ACCOUNT, "no enterprise account")
                    : result(0, "success").put("balance", balance.getInt("balance"))
                    .put("currency", balance.getString("currency"));
            case "reportuidevicetoken":
                pushTokens.put(String.valueOf(form.get("devid")), param.optString("deviceToken"));
                return result(0, "success");
            case "followimpublicuser":
                if (uid == null) {
                    return result(SkytoneServer.CODE_LOGIN_EXPIRED, "uat invalid");
                }
                if (!followers.contains(uid)) {
                    followers.add(uid);
                }
                return result(0, "success");
            case "getserviceparams":
                return result(0, "success").put("hver", param.optString("hver"));
            default:
                return null;
        }
    }

    private JSONObject upload(String uid, JSONObject param) throws JSONException {
        if (param.optString("file").isEmpty()) {
            return result(CODE_NO_FILE, "no file");
        }
        List<JSONObject> mine = files.computeIfAbsent(uid, key -> new ArrayList<>());
        String fileId = uid + "-" + (mine.size() + 1);
        JSONObject kept = new JSONObject().put("fileId", fileId).put("file", param.getString("file"));
        for (String field : new String[] {"type", "nameZh", "nameEn", "licenseId", "birthDay"}) {
            kept.put(field, param.opt(field));
        }
        mine.add(kept);
        return result(0, "success").put("fileId", fileId);
    }
}
