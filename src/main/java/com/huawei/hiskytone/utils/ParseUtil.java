/*
 * Turns a deep-link URL string into an Android Bundle of navigation parameters. parseUri reads the
 * scheme, the authority, up to three path segments and a fixed set of query parameters. Path
 * segments and the authority go through extractParamValue, which drops one wrapping character from
 * each end of a value. isSupportedType is a separate check that accepts only the strings "1" and
 * "2".
 */
package com.huawei.hiskytone.utils;

import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.uri.SafeUri;

import java.util.List;

/**
 * 用来解析url
 */
public class ParseUtil {
    /**
     * 解析url
     * 路径段依次对应appId、promotionId、activityType，段数不足时省略前面的段
     *
     * @param url 待解析的url
     * @param eventId 事件id
     * @return 解析得到的参数
     */
    public static Bundle parseUri(String url, String eventId) {
        SafeUri safeUri = SafeUri.parse(url);
        String appId = null;
        String promotionId = null;
        String activityType = null;
        List<String> paths = safeUri.getPathSegments2();
        // Segments are matched from the right, so the last segment is always activityType. A path
        // with zero segments, a null list or more than three segments leaves all three values
        // null.
        if (paths != null && paths.size() == 3) {
            appId = extractParamValue("appId", paths.get(0));
            promotionId = extractParamValue("promotionId", paths.get(1));
            activityType = extractParamValue("activityType", paths.get(2));
        } else if (paths != null && paths.size() == 2) {
            promotionId = extractParamValue("promotionId", paths.get(0));
            activityType = extractParamValue("activityType", paths.get(1));
        } else if(paths != null && paths.size() == 1) {
            activityType = extractParamValue("activityType", paths.get(0));
        }

        String skytone = safeUri.getScheme2();
        // The authority is unwrapped the same way as path segments, so an authority like "[abc]"
        // yields the channel "abc".
        String channel = extractParamValue("channelAuthority", safeUri.getAuthority2());
        String v = safeUri.getQueryParameter2("v");
        String pid = safeUri.getQueryParameter2("pid");
        String linkUrl = safeUri.getQueryParameter2("url");
        String mcc = safeUri.getQueryParameter2("mcc");
        String type = safeUri.getQueryParameter2("returnPageType");
        String tagid = safeUri.getQueryParameter2("tagid");
        String wotaskid = safeUri.getQueryParameter2("wotaskid");
        String campaignchannel = safeUri.getQueryParameter2("campaignchannel");
        String campaignID = safeUri.getQueryParameter2("campaignID");
        String title = safeUri.getQueryParameter2("title");
        String qa = safeUri.getQueryParameter2("skytone_qa_jump");
        String allowNoSkytone = safeUri.getQueryParameter2("allowNoSkytone");
        String orderId = safeUri.getQueryParameter2("orderId");
        String orderType = safeUri.getQueryParameter2("type");
        String refund = safeUri.getQueryParameter2("forRefund");
        String shId = safeUri.getQueryParameter2("shId");
        String countrycode = safeUri.getQueryParameter2("countrycode");
        String channelExtra = safeUri.getQueryParameter2("channelExtra");
        String fromTakeCouponNotify = safeUri.getQueryParameter2("from_take_coupon_notify");
        // Each key is put even when its value is null, so readers see a present key rather than a
        // missing one. The raw url is stored twice, as "uri" and as "deepLink". "returnPageType"
        // and "type" come from different query parameters.
        Bundle bundle = new Bundle();
        bundle.putString("skytone", skytone);
        bundle.putString("channel", channel);
        bundle.putString("appId", appId);
        bundle.putString("promotionId", promotionId);
        bundle.putString("activityType", activityType);
        bundle.putString("v", v);
        bundle.putString("pid", pid);
        bundle.putString("url", linkUrl);
        bundle.putString("returnPageType", type);
        bundle.putString("mcc", mcc);
        bundle.putString("tagid", tagid);
        bundle.putString("wotaskid", wotaskid);
        bundle.putString("campaignchannel", campaignchannel);
        bundle.putString("campaignID", campaignID);
        bundle.putString("title", title);
        bundle.putString("uri", url);
        bundle.putString("skytone_qa_jump", qa);
        bundle.putString("eventId", eventId);
        bundle.putString("deepLink", url);
        bundle.putString("allowNoSkytone", allowNoSkytone);
        bundle.putString("orderId", orderId);
        bundle.putString("type", orderType);
        bundle.putString("forRefund", refund);
        bundle.putString("shId", shId);
        bundle.putString("countrycode", countrycode);
        bundle.putString("channelExtra", channelExtra);
        bundle.putString("from_take_coupon_notify", fromTakeCouponNotify);
        return bundle;
    }

    /**
     * Removes the first and last characters without checking what they are, e.g. "{42}" becomes
     * "42" and "ab" becomes "". A null value or one shorter than two characters is logged and
     * returned unchanged.
     */
    private static String extractParamValue(String key, String raw) {
        if (raw != null && raw.length() >= 2) {
            return raw.substring(1, raw.length() - 1);
        } else {
            Logger.error("ParseUtil", "Unsupport format for type: " + key);
            return raw;
        }
    }

    public static boolean isSupportedType(String type) {
        // TextUtils.equals accepts null, so a null type returns false instead of throwing.
        return TextUtils.equals("1", type) || TextUtils.equals("2", type);
    }
}
