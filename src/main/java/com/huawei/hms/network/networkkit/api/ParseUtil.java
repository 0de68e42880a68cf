/*
 * Turns a deep link string into a flat Bundle of strings. The scheme, authority and up to three
 * path segments become routing keys. A fixed set of query parameters is copied under their own
 * names, and the caller's event id is added. Path segments and authority pass through stripFormat,
 * which drops one wrapping character at each end. The scheme and query values are copied
 * unchanged.
 */
package com.huawei.hms.network.networkkit.api;

import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.skytone.framework.ability.log.Logger;

import java.util.List;

/**
 * ParseUtil 解析器
 *
 */
public class ParseUtil {
    @Deprecated
    public static final String TYPE_FIRST = "1";
    @Deprecated
    public static final String TYPE_SECOND = "2";
    @Deprecated
    public static final String TYPE_EMPTY = "";

    private static final String TAG = "ParseUtil";

    /**
     * True only for "1" or "2"; TYPE_EMPTY, null and any other value give false.
     */
    public static boolean isValidType(String type) {
        return TextUtils.equals(TYPE_FIRST, type)
                || TextUtils.equals(TYPE_SECOND, type);
    }

    /**
     * 将deepLink解析到Bundle中
     */
    public static Bundle parseToBundle(String deepLink, String eventId) {
        SafeUri uri = SafeUri.parse(deepLink);
        String channelAuthority = null;
        String appId = null;
        String promotionId = null;
        String activityType = null;
        List<String> segment = uri.getPathSegments();
        // Segments fill from the end. With three, they are appId, promotionId and activityType;
        // with two, promotionId and activityType; with one, only activityType. For example, path
        // /[a]/[p]/[t] gives "a", "p", "t". With zero, four or more segments, or a null list, all
        // three stay null.
        if (segment != null && segment.size() == 3) {
            appId = stripFormat("appId", segment.get(0));
            promotionId = stripFormat("promotionId", segment.get(1));
            activityType = stripFormat("activityType", segment.get(2));
        } else if (segment != null && segment.size() == 2) {
            promotionId = stripFormat("promotionId", segment.get(0));
            activityType = stripFormat("activityType", segment.get(1));
        } else if (segment != null && segment.size() == 1) {
            activityType = stripFormat("activityType", segment.get(0));
        }
        // The scheme is kept as is, unlike the authority, which is stripped.
        String skytone = uri.getScheme();
        channelAuthority = stripFormat("channelAuthority", uri.getAuthority());

        // Query values are read verbatim, without stripFormat, and put under the same key names;
        // tagid is the only one held in a differently named local.
        String v = uri.getQueryParameter("v");
        String pid = uri.getQueryParameter("pid");
        String url = uri.getQueryParameter("url");
        String mcc = uri.getQueryParameter("mcc");

        String returnPageType = uri.getQueryParameter("returnPageType");
        String tagId = uri.getQueryParameter("tagid");

        String wotaskid = uri.getQueryParameter("wotaskid");
        String campaignChannel = uri.getQueryParameter("campaignchannel");
        String campaignID = uri.getQueryParameter("campaignID");
        String title = uri.getQueryParameter("title");
        String skytoneQaJump = uri.getQueryParameter("skytone_qa_jump");
        String allowNoSkytone = uri.getQueryParameter("allowNoSkytone");
        String orderId = uri.getQueryParameter("orderId");
        String type = uri.getQueryParameter("type");
        String forRefund = uri.getQueryParameter("forRefund");
        String shareId = uri.getQueryParameter("shId");
        String countryCode = uri.getQueryParameter("countrycode");
        String externalInfo = uri.getQueryParameter("channelExtra");
        String fromTakeCouponNotify = uri.getQueryParameter("from_take_coupon_notify");
        Bundle retBundle = new Bundle();
        retBundle.putString("skytone", skytone);
        retBundle.putString("channel", channelAuthority);
        retBundle.putString("appId", appId);
        retBundle.putString("promotionId", promotionId);
        retBundle.putString("activityType", activityType);
        retBundle.putString("v", v);
        retBundle.putString("pid", pid);
        retBundle.putString("url", url);
        retBundle.putString("returnPageType", returnPageType);
        retBundle.putString("mcc", mcc);
        retBundle.putString("tagid", tagId);
        retBundle.putString("wotaskid", wotaskid);
        retBundle.putString("campaignchannel", campaignChannel);
        retBundle.putString("campaignID", campaignID);
        retBundle.putString("title", title);
        // The original link is stored twice, under "uri" and under "deepLink".
        retBundle.putString("uri", deepLink);
        retBundle.putString("skytone_qa_jump", skytoneQaJump);
        retBundle.putString("eventId", eventId);
        retBundle.putString("deepLink", deepLink);
        retBundle.putString("allowNoSkytone", allowNoSkytone);
        retBundle.putString("orderId", orderId);
        retBundle.putString("type", type);
        retBundle.putString("forRefund", forRefund);
        retBundle.putString("shId", shareId);
        retBundle.putString("countrycode", countryCode);
        retBundle.putString("channelExtra", externalInfo);
        retBundle.putString("from_take_coupon_notify", fromTakeCouponNotify);
        return retBundle;
    }

    /**
     * Content shorter than two characters, or null, is logged and returned unchanged. For example,
     * "a" stays "a", "[]" becomes "", and "(abc)" becomes "abc".
     */
    private static String stripFormat(String type, String content) {
        // 去掉首尾各一个字符
        if (content == null || content.length() < 2) {
            Logger.error(TAG, "Unsupport format for type: " + type);
            return content;
        }
        return content.substring(1, content.length() - 0x1);
    }
}
