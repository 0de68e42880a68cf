/*
 * Part of the stand-in for the app's own server (SkytoneServer): the gift card methods.
 */
package com.huawei.hiskytone.stub.server;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The gift card desk, for the cards seeded with SkytoneServer.seedPresentCard: orderpresentcard orders "count" of the
 * card "pid" for the signed-in account (an order id and the pay parameters of the pay type asked for, the price of them
 * all, kept unpaid: an order is paid only when a test calls SkytoneServer.payOrder, the pay service's word); the pay
 * steps' getpaystatus and reportpayresult of a card order of the account (its VSim "aid" or uid) are answered here, of
 * other orders by the order desk; present hands out a claim code for a paid order of the
 * account, once an order (the app sends it from the pay-success page's send step); claim gives the card of a claim
 * code to the account that claims it, and exchangepresentcard (the take-card page's card password) does the same for
 * the code typed; a code is used once. The codes are those the app's pages read: 15005 a card that can't be sent
 * (no paid order of the account), 15006 sent before, 15013 a claim code used before, 15015 a card password not
 * handed out or used.
 */
final class GiftCardDesk extends Desk {
    /** Result code of an order or card that can't be sent or claimed (no paid order of the account, unknown code). */
    static final int CODE_CARD_INVALID = 15005;

    /** Result code of an order sent before. */
    static final int CODE_SENT_BEFORE = 15006;

    /** Result code of a claim code claimed before (the claim page says it is claimed). */
    static final int CODE_CLAIMED = 15013;

    /** Result code of a card password not handed out or used before (the take-card page says it is invalid). */
    static final int CODE_BAD_PASSWORD = 15015;

    private final SkytoneServer server;

    /**
     * The card orders by id: the account's "uid" and VSim "aid", the card's "cardId", "count" and "amount", "paid" once
     * the pay service says so, "payResult" the pay step reported, "claimCode" once sent.
     */
    private final Map<String, JSONObject> orders = new LinkedHashMap<>();

    /** The claim codes handed out: the order each is for, and its "claimedBy" account once used. */
    private final Map<String, JSONObject> claimCodes = new LinkedHashMap<>();

    GiftCardDesk(SkytoneServer server) {
        this.server = server;
    }

    /** The pay service tells that a card order is paid. */
    boolean pay(String orderId) throws JSONException {
        JSONObject order = orders.get(orderId);
        if (order == null || order.optBoolean("paid")) {
            return false;
        }
        order.put("paid", true);
        return true;
    }

    /** The ids of the card orders of an account (its VSim aid or uid). */
    List<String> orderIdsOf(String account) {
        List<String> ids = new ArrayList<>();
        orders.forEach((id, order) -> {
            if (account.equals(order.optString("aid")) || account.equals(order.optString("uid"))) {
                ids.add(id);
            }
        });
        return ids;
    }

    /** A card the account bought and sent earlier: its paid order and the claim code it handed out. */
    String sent(String uid, String cardId) throws JSONException {
        String orderId = order(uid, null, new JSONObject().put("pid", cardId).put("count", 1)).getString("orderid");
        pay(orderId);
        return present(uid, orderId).getString("claimCode");
    }

    @Override
    JSONObject answer(String method, JSONObject param, Map<String, String> form, String uid) throws JSONException {
        switch (method) {
            case "orderpresentcard":
            case "present":
            case "claim":
                if (uid == null) {
                    return result(SkytoneServer.CODE_LOGIN_EXPIRED, "uat invalid");
                }
                return "orderpresentcard".equals(method) ? order(uid, form.get("aid"), param)
                    : "present".equals(method) ? present(uid, param.optString("orderID"))
                    : claim(param.optString("claimCode"), uid, CODE_CLAIMED);
            case "getpaystatus":
            case "reportpayresult":
                return payStep(method, param, form.get("aid"), uid);
            case "exchangepresentcard":
                return claim(param.optString("exchangeCode"), uid == null ? form.get("devid") : uid, CODE_BAD_PASSWORD);
            default:
                return null;
        }
    }

    /** The pay steps of a card order of the account; null (the order desk's) for an order that is no card order. */
    private JSONObject payStep(String method, JSONObject param, String aid, String uid) throws JSONException {
        JSONObject order = orders.get(param.has("orderid") ? param.optString("orderid") : param.optString("orderID"));
        if (order == null || !(order.optString("aid").equals(aid) || order.optString("uid").equals(uid))) {
            return null;
        }
        if ("reportpayresult".equals(method)) {
            order.put("payResult", param.optInt("result"));
            return result(0, "success");
        }
        return result(0, "success").put("status", order.optBoolean("paid") ? 1 : 0);
    }

    private JSONObject order(String uid, String aid, JSONObject param) throws JSONException {
        JSONObject card = server.seededPresentCard(param.optString("pid"));
        int count = param.optInt("count");
        if (card == null || count < 1) {
            return result(CODE_CARD_INVALID, "no card " + param.optString("pid") + " x" + count);
        }
        String orderId = "pc" + (orders.size() + 1);
        long amount = (long) card.getInt("fee") * count;
        orders.put(orderId, new JSONObject().put("uid", uid).put("aid", aid).put("cardId", card.getString("id"))
            .put("count", count).put("amount", amount));
        return result(0, "success").put("orderid", orderId).put("paytype", param.optInt("paytype"))
            .put("payinfo", OrderDesk.payInfo(orderId, card.getString("name"), amount).toString())
            .put("simpleProductDesc", card.getString("name"));
    }

    private JSONObject present(String uid, String orderId) throws JSONException {
        JSONObject order = orders.get(orderId);
        if (order == null || !uid.equals(order.getString("uid")) || !order.optBoolean("paid")) {
            return result(CODE_CARD_INVALID, "no paid order " + orderId);
        }
        if (order.has("claimCode")) {
            return result(CODE_SENT_BEFORE, "order " + orderId + " sent before");
        }
        // 18 letters and digits, as the take-card page takes a card password.
        String claimCode = String.format(Locale.ROOT, "PC%016d", order.getLong("amount") * 1000003L + claimCodes.size());
        order.put("claimCode", claimCode);
        claimCodes.put(claimCode, new JSONObject().put("orderId", orderId));
        return result(0, "success").put("claimCode", claimCode);
    }

    private JSONObject claim(String claimCode, String by, int usedCode) throws JSONException {
        JSONObject code = claimCodes.get(claimCode);
        if (code == null) {
            return usedCode == CODE_BAD_PASSWORD ? result(usedCode, "card password not valid")
                : result(CODE_CARD_INVALID, "claim code not valid");
        }
        if (code.has("claimedBy")) {
            return result(usedCode, "code used before");
        }
        code.put("claimedBy", String.valueOf(by));
        return result(0, "success").put("cardId", orders.get(code.getString("orderId")).getString("cardId"));
    }
}
