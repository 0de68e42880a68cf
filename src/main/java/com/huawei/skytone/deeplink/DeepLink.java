/*
 * Parses the data URI of an Intent into its parts. The scheme and the authority are required. The
 * authority, with its leading and trailing bracket-like characters stripped, becomes the channel.
 * A fixed set of query parameters fills the other fields, and the last three path segments are
 * kept. Parsing runs once, from the constructor, which throws DeepLinkException on a null intent,
 * empty data, an empty scheme or an empty channel. Only the channel, the channel extra and the
 * last segment are exposed, each as "" instead of null.
 */
package com.huawei.skytone.deeplink;

import android.content.Intent;

import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.secure.SafeUri;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.List;
import java.util.ListIterator;

/**
 * Parse the Deep Link.
 */
public class DeepLink {
    // url schema
    private String schema;

    // v: version
    private String version;

    // pid
    private String pid;

    // channel.
    private String channel;

    // channel extra.
    private String channelExtra;

    // parameter may not exist in some deepLink.
    private String url;

    // return type
    private String returnPageType;
    // mcc (Mobile Country Code)
    private String mcc;

    /**
     * Read from the lowercase query key tagid.
     */
    private String tagId;

    // wo task id
    private String woTaskId;

    // marketing query param.
    private String campaignChannel;

    // marketing query param.
    private String campaignId;

    // sh id query param.
    private String shId;

    // title query param.
    private String title;

    /**
     * skytone qa jump param
     */
    private String skytoneQaJump;

    /**
     * allowNoSkytone query param
     */
    private String allowNoSkytone;

    // Order id.
    private String orderId;

    // type query param.
    private String type;

    // refund query param.
    private String forRefund;

    /**
     * Filled from the query key coutrycode, falling back to countrycode when that key is absent or
     * empty.
     */
    private String countryCode;

    // Query param from take coupon notify.
    private String fromTakeCouponNotify;

    // last path segment.
    private String lastSegment;

    /**
     * Second-to-last path segment, or "" when the path has only one segment.
     */
    private String penultimateSegment;

    /**
     * Third-to-last path segment, or "" when the path has fewer than three segments.
     */
    private String antepenultimateSegment;

    /**
     * DeepLink constructor.
     *
     * @param intent startActivityIntent
     */
    public DeepLink(Intent intent) throws DeepLinkException {
        if (intent == null) {
            throw new DeepLinkException("Intent is null");
        }
        // getDataString returns null when the intent carries no data, and parseDeepLink rejects
        // that as empty.
        parseDeepLink(intent.getDataString());
    }

    public final String getChannel() {
        return StringUtils.emptyIfNull(channel);
    }

    public final String getLastSegment() {
        // Stays null, and so comes back as "", when the URI has no path segments.
        return StringUtils.emptyIfNull(lastSegment);
    }

    public final String getChannelExtra() {
        return StringUtils.emptyIfNull(channelExtra);
    }

    private void parseDeepLink(String deepLink) throws DeepLinkException {
        if (StringUtils.isEmpty(deepLink)) {
            throw new DeepLinkException("deepLink is empty");
        }
        if (Logger.isSupportDebug()) {
            Logger.info("DeepLink", "deepLink:" + deepLink);
        }
        SafeUri uri = SafeUri.parse(deepLink);
        schema = uri.getScheme();

        if (StringUtils.isEmpty(schema)) {
            throw new DeepLinkException("deepLink schema is empty");
        }
        // Brackets are stripped before the empty check, so an authority made up only of trimmable
        // characters such as "()" is rejected here.
        channel = removeBrackets(uri.getAuthority());
        if (StringUtils.isEmpty(channel)) {
            throw new DeepLinkException("deepLink channel is empty");
        }
        // A channel longer than three characters is accepted but blanked: "ab" is kept, while
        // "abcd" becomes "".
        if (channel.length() > 3) {
            channel = "";
        }
        version = uri.getQueryParameter("v");
        pid = uri.getQueryParameter("pid");
        url = uri.getQueryParameter("url");
        returnPageType = uri.getQueryParameter("returnPageType");
        mcc = uri.getQueryParameter("mcc");
        tagId = uri.getQueryParameter("tagid");
        woTaskId = uri.getQueryParameter("wotaskid");
        campaignChannel = uri.getQueryParameter("campaignchannel");
        campaignId = uri.getQueryParameter("campaignID");
        title = uri.getQueryParameter("title");
        skytoneQaJump = uri.getQueryParameter("skytone_qa_jump");
        allowNoSkytone = uri.getQueryParameter("allowNoSkytone");
        orderId = uri.getQueryParameter("orderId");
        type = uri.getQueryParameter("type");
        forRefund = uri.getQueryParameter("forRefund");
        shId = uri.getQueryParameter("shId");
        String coutrycode = uri.getQueryParameter("coutrycode");
        // If neither key is present, countryCode ends up null.
        countryCode = StringUtils.isEmpty(coutrycode) ? uri.getQueryParameter("countrycode") : coutrycode;
        channelExtra = uri.getQueryParameter("channelExtra");
        fromTakeCouponNotify = uri.getQueryParameter("from_take_coupon_notify");

        // Caps the channel extra at its first 128 characters. A 200-character value keeps
        // characters 0 to 127.
        if (!StringUtils.isEmpty(channelExtra) && channelExtra.length() > 128) {
            channelExtra = channelExtra.substring(0, 128);
        }

        List<String> segments = uri.getPathSegments();
        // With no segments, the three segment fields stay null.
        if (ArrayUtils.isEmpty(segments)) {
            return;
        }
        // The iterator starts after the last element, so each previousElement call walks backward.
        // For the path /a/b/c/d this gives last d, penultimate c and antepenultimate b. For /x it
        // gives x, "" and "".
        ListIterator<String> listIterator = segments.listIterator(segments.size());
        lastSegment = removeBrackets(previousElement(listIterator));
        penultimateSegment = removeBrackets(previousElement(listIterator));
        antepenultimateSegment = removeBrackets(previousElement(listIterator));
    }

    /**
     * Returns "" once the iterator runs out, so short paths fill the earlier segment fields with
     * empty strings rather than throwing.
     */
    private String previousElement(ListIterator<String> listIterator) {
        if (listIterator == null) {
            return "";
        }
        if (!listIterator.hasPrevious()) {
            return "";
        }
        return listIterator.previous();
    }

    private String removeBrackets(String str) {
        Logger.debug("DeepLink", "removeBrackets: ");
        if (StringUtils.isEmpty(str)) {
            Logger.debug("DeepLink", "removeBrackets: str is empty");
            // Null and empty input are returned as given.
            return str;
        }
        int start = 0;
        int end = str.length();

        // Drops leading characters whose code is at or below '(' (this includes spaces, control
        // characters and punctuation such as '#', '$' and '('), then trailing characters at or
        // below ')'. For "(abc)", start moves from 0 to 1 and end moves from 5 to 4, which yields
        // "abc".
        while (start < end && str.charAt(start) <= '(') {
            start++;
        }
        while (start < end && str.charAt(end - 1) <= ')') {
            end--;
        }
        // Returns the same instance when nothing was trimmed. An input made up only of trimmable
        // characters returns "".
        return (start > 0 || end < str.length()) ? str.substring(start, end) : str;
    }

}
