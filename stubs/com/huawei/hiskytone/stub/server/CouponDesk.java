/*
 * Part of the stand-in for the app's own server (SkytoneServer): the coupon methods.
 */
package com.huawei.hiskytone.stub.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The coupon desk: campaigns that hand out coupons of one kind for a package, a given number of them. takecoupon
 * gives the signed-in account a coupon of the campaign "campaignID" ("result" 0), once an account and while any are
 * left; getcoupons lists the account's coupons; querycoupondetail tells a campaign's kind (its coupon's name, face value:
 * the price of its package, channel and end) and how many are left;
 * getopencoupon (the automatic take, OpenCouponTaker) takes the open campaign's coupon (the first seeded one) for the
 * account that has none of it yet and answers it, as opentakecoupon does.
 */
final class CouponDesk extends Desk {
    /** Result code of a campaign it holds none under. */
    static final int CODE_NO_CAMPAIGN = 85010;

    /**
     * "result" of a takecoupon, as the take-coupon page reads it (TakeCouponActivity): taken, none left (7, all handed
     * out), the account holds one already (8, claimed).
     */
    static final int TAKEN = 0;

    static final int NONE_LEFT = 7;

    static final int TAKEN_BEFORE = 8;

    /** "popupIndicator" of getopencoupon: nothing taken, taken now (the app shows it), held before (ask no more). */
    static final int OPEN_NONE = 0;

    static final int OPEN_TAKEN = 1;

    static final int OPEN_HELD = 2;

    /** The campaigns by id: the coupon they hand out ("coupon"), how many are "left" and the "channel" offering them. */
    private final Map<String, JSONObject> campaigns = new LinkedHashMap<>();

    private final SkytoneServer server;

    /** The coupons taken, each with its account's "uid". */
    private final List<JSONObject> taken = new ArrayList<>();

    CouponDesk(SkytoneServer server) {
        this.server = server;
    }

    void seedCampaign(String campaignId, String channelId, String productId, String brand, String validEnd, int count)
        throws JSONException {
        JSONObject coupon = new JSONObject().put("productID", productId).put("type", 1).put("cycle", 1)
            .put("threshold", 0).put("productCount", 1).put("brand", brand).put("introduction", brand)
            .put("description", brand).put("logoUrl", "").put("validEnd", validEnd).put("validType", 1)
            .put("status", 1);
        campaigns.put(campaignId, new JSONObject().put("coupon", coupon).put("left", count).put("channel", channelId));
    }

    @Override
    JSONObject answer(String method, JSONObject param, Map<String, String> form, String uid) throws JSONException {
        switch (method) {
            case "getcoupons":
                return getCoupons(uid, param);
            case "takecoupon":
                return uid == null ? result(SkytoneServer.CODE_LOGIN_EXPIRED, "uat invalid")
                    : take(uid, param.optString("campaignID"));
            case "querycoupondetail":
                return queryCouponDetail(param.optString("campaignID"));
            case "getopencoupon":
                return getOpenCoupon(uid == null ? form.get("aid") : uid);
            case "opentakecoupon":
                return uid == null || campaigns.isEmpty() ? result(SkytoneServer.CODE_LOGIN_EXPIRED, "uat invalid")
                    : take(uid, campaigns.keySet().iterator().next());
            default:
                return null;
        }
    }

    private JSONObject take(String uid, String campaignId) throws JSONException {
        JSONObject campaign = campaigns.get(campaignId);
        if (campaign == null) {
            return result(CODE_NO_CAMPAIGN, "no campaign " + campaignId);
        }
        if (holds(uid, campaignId)) {
            return result(0, "success").put("result", TAKEN_BEFORE);
        }
        if (campaign.getInt("left") <= 0) {
            return result(0, "success").put("result", NONE_LEFT);
        }
        campaign.put("left", campaign.getInt("left") - 1);
        JSONObject coupon = new JSONObject(campaign.getJSONObject("coupon").toString())
            .put("couponID", campaignId + "-" + (taken.size() + 1)).put("accountID", uid)
            .put("takeTime", String.valueOf(System.currentTimeMillis()));
        taken.add(new JSONObject().put("uid", uid).put("campaignID", campaignId).put("coupon", coupon));
        return result(0, "success").put("result", TAKEN).put("coupon", coupon);
    }

    private boolean holds(String uid, String campaignId) throws JSONException {
        for (JSONObject coupon : taken) {
            if (uid.equals(coupon.getString("uid")) && campaignId.equals(coupon.getString("campaignID"))) {
                return true;
            }
        }
        return false;
    }

    /** getcoupons: the account's coupons, page "page" (from 1) of "size"; none for a request without an account. */
    private JSONObject getCoupons(String uid, JSONObject param) throws JSONException {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject coupon : taken) {
            if (coupon.getString("uid").equals(uid)) {
                mine.add(coupon.getJSONObject("coupon"));
            }
        }
        int size = param.optInt("size");
        int from = Math.max(param.optInt("page") - 1, 0) * size;
        JSONArray coupons = new JSONArray();
        for (int i = from; i < Math.min(mine.size(), from + size); i++) {
            coupons.put(new JSONObject(mine.get(i).toString()));
        }
        return result(0, "success").put("coupons", coupons);
    }

    /**
     * querycoupondetail: the kind of coupon the campaign hands out (a coupon type as CouponTypeInfo reads it: its name,
     * its face value, the price and currency of its package, no spending condition, its channel, valid until the
     * coupon's end) and how many are left.
     */
    private JSONObject queryCouponDetail(String campaignId) throws JSONException {
        JSONObject campaign = campaigns.get(campaignId);
        if (campaign == null) {
            return result(CODE_NO_CAMPAIGN, "no campaign " + campaignId);
        }
        JSONObject coupon = campaign.getJSONObject("coupon");
        JSONObject product = server.seededProduct(coupon.getString("productID"));
        String end = coupon.getString("validEnd");
        return result(0, "success").put("couponTypeInfos", new JSONArray().put(new JSONObject()
            .put("campaignID", campaignId).put("couponTypeID", campaignId).put("couponName", coupon.getString("brand"))
            .put("description", coupon.getString("description")).put("label", coupon.getString("introduction"))
            .put("channelID", new JSONArray().put(campaign.getString("channel"))).put("consumptionCondition", 0)
            .put("fee", product == null ? 0 : product.getInt("price"))
            .put("currency", product == null ? "" : product.getString("currency"))
            .put("validType", coupon.getInt("validType")).put("validEndTime", end).put("campaignValidEndTime", end)
            .put("maxNum", 1).put("balanceNumber", campaign.getInt("left"))));
    }

    /**
     * getopencoupon: the open campaign's coupon taken for the account (the signed-in uid, else the VSim account "aid"),
     * while it has none of it and some are left.
     */
    private JSONObject getOpenCoupon(String account) throws JSONException {
        JSONObject rsp = result(0, "success");
        if (campaigns.isEmpty() || account == null) {
            return rsp.put("popupIndicator", OPEN_NONE);
        }
        String campaignId = campaigns.keySet().iterator().next();
        JSONObject taken = take(account, campaignId);
        if (taken.optInt("result") == TAKEN_BEFORE) {
            return rsp.put("popupIndicator", OPEN_HELD);
        }
        return taken.has("coupon") ? rsp.put("popupIndicator", OPEN_TAKEN).put("couponInfo", taken.get("coupon"))
            : rsp.put("popupIndicator", OPEN_NONE);
    }
}
