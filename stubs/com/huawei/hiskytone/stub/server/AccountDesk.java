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
 * The account desk: uploadfile stores the real-name check's photo ("file", with its "type") for the signed-in account
 * and answers its id; queryw3accountbalance answers the balance seeded for an enterprise account ("uuid");
 * reportuidevicetoken keeps the push token per device ("devid"); followimpublicuser records that the account follows
 * the app's public account; getserviceparams answers that it holds no newer service parameters than the app's
 * ("hver" as the app sent it): the parameters themselves travel encrypted under the app's own hidden key, which
 * this server does not hold, and that answer is the one the app takes without it (it keeps its local ones).
 */
final class AccountDesk extends Desk {
    /** Result code of an enterprise account it holds no balance for. */
    static final int CODE_NO_W3_ACCOUNT = 85040;

    /** Result code of an upload without a file. */
    static final int CODE_NO_FILE = 85041;

    /** The files each account uploaded, in order: "fileId", "type", "file". */
    private final Map<String, List<JSONObject>> files = new HashMap<>();

    private final Map<String, JSONObject> w3Balances = new LinkedHashMap<>();

    private final Map<String, String> pushTokens = new HashMap<>();

    private final List<String> followers = new ArrayList<>();

    void seedW3Balance(String uuid, int balance, String currency) throws JSONException {
        w3Balances.put(uuid, new JSONObject().put("balance", balance).put("currency", currency));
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
        mine.add(new JSONObject().put("fileId", fileId).put("type", param.opt("type"))
            .put("file", param.getString("file")));
        return result(0, "success").put("fileId", fileId);
    }
}
