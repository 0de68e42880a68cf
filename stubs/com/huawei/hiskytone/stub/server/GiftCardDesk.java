/*
 * Part of the stand-in for the app's own server (SkytoneServer): the gift card methods.
 */
package com.huawei.hiskytone.stub.server;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The gift card desk, for the cards seeded with SkytoneServer.seedPresentCard: orderpresentcard orders "count" of the
 * card "pid" for the signed-in account (an order id, the price of them all, kept unpaid: paying is the pay step's);
 * present hands out a claim code for an order of the account, once an order; claim gives the card of a claim code
 * to the account that claims it, and exchangepresentcard answers the card id of a code; a code is used once.
 */
final class GiftCardDesk extends Desk {
    /** Result code of an order or card id it holds none under. */
    static final int CODE_NO_CARD = 85020;

    /** Result code of a claim code it did not hand out, or one used before. */
    static final int CODE_BAD_CLAIM_CODE = 85021;

    /** Result code of an order already sent. */
    static final int CODE_SENT_BEFORE = 85022;

    private final SkytoneServer server;

    /** The card orders by id: the account's "uid", the card's "cardId", "count" and "amount", "claimCode" once sent. */
    private final Map<String, JSONObject> orders = new LinkedHashMap<>();

    /** The claim codes handed out: the order each is for, and its "claimedBy" account once used. */
    private final Map<String, JSONObject> claimCodes = new LinkedHashMap<>();

    GiftCardDesk(SkytoneServer server) {
        this.server = server;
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
                return "orderpresentcard".equals(method) ? order(uid, param)
                    : "present".equals(method) ? present(uid, param.optString("orderID"))
                    : claim(param.optString("claimCode"), uid);
            case "exchangepresentcard":
                return claim(param.optString("exchangeCode"), uid == null ? form.get("devid") : uid);
            default:
                return null;
        }
    }

    private JSONObject order(String uid, JSONObject param) throws JSONException {
        JSONObject card = server.seededPresentCard(param.optString("pid"));
        int count = param.optInt("count");
        if (card == null || count < 1) {
            return result(CODE_NO_CARD, "no card " + param.optString("pid") + " x" + count);
        }
        String orderId = "pc" + (orders.size() + 1);
        long amount = (long) card.getInt("fee") * count;
        orders.put(orderId, new JSONObject().put("uid", uid).put("cardId", card.getString("id")).put("count", count)
            .put("amount", amount));
        return result(0, "success").put("orderid", orderId).put("paytype", param.optInt("paytype"))
            .put("payinfo", new JSONObject().put("amount", units(amount)).put("currency", card.getString("feeCurrency"))
                .toString())
            .put("simpleProductDesc", card.getString("name"));
    }

    private JSONObject present(String uid, String orderId) throws JSONException {
        JSONObject order = orders.get(orderId);
        if (order == null || !uid.equals(order.getString("uid"))) {
            return result(CODE_NO_CARD, "no order " + orderId);
        }
        if (order.has("claimCode")) {
            return result(CODE_SENT_BEFORE, "order " + orderId + " sent before");
        }
        String claimCode = orderId + "-" + Long.toString(order.getLong("amount") * 31 + claimCodes.size(), 36);
        order.put("claimCode", claimCode);
        claimCodes.put(claimCode, new JSONObject().put("orderId", orderId));
        return result(0, "success").put("claimCode", claimCode);
    }

    private JSONObject claim(String claimCode, String by) throws JSONException {
        JSONObject code = claimCodes.get(claimCode);
        if (code == null || code.has("claimedBy")) {
            return result(CODE_BAD_CLAIM_CODE, "claim code not valid");
        }
        code.put("claimedBy", String.valueOf(by));
        return result(0, "success").put("cardId", orders.get(code.getString("orderId")).getString("cardId"));
    }
}
