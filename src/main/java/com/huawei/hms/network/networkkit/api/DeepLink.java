/*
 * Parses a deep-link string, or an Intent's data string, into a scheme, a channel taken from the
 * authority, up to three trailing path segments and many query parameters, and rebuilds a Uri from
 * the same fields. Parsing rejects an empty input, scheme or channel with SdkException3, blanks a
 * channel longer than three characters and truncates channelExtra to 128. buildUri wraps the
 * channel and path segments in parentheses, which parsing drops again as first and last
 * characters. Fluent setters fill fields for building, and buildUri reads them back through the
 * getters.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Intent;
import android.net.Uri;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.List;
import java.util.ListIterator;

/**
 * DeepLink的解析与构建
 *
 */
public class DeepLink {
    private static final String TAG = "DeepLink";
    /**
     * Checked after the first and last characters are dropped; a longer channel is blanked to an
     * empty string rather than rejected.
     */
    private static final int MAX_CHANNEL_LENGTH = 3;
    /**
     * Parsed channelExtra keeps only its first 128 characters; values given to setChannelExtra are
     * not cut.
     */
    private static final int MAX_EXTRA_LENGTH = 128;
    /**
     * Raw input as given; set only by parsing or setDeepLinkValue and returned untrimmed by its
     * getter.
     */
    private String deepLinkValue;

    private String schema;
    private String channel;
    private String version;
    private String pid;
    private String url;
    private String mcc;
    private String tagId;
    private String linkWoTaskId;
    private String campaignChannel;
    private String campaignId;
    private String h5Title;
    /**
     * Not read by parsing; it gets a value only through setTimeStamp.
     */
    private String timeStamp;
    private String skyToneQaJump;
    private String allowNoSkyTone;
    private String orderId;
    private String type;
    private String forRefund;
    private String shId;
    private String countryCode;
    private String appId;
    private String promotionId;
    private String activityType;
    private String returnPageType;
    private String channelExtra;
    private String takeCouponNotify;

    private String orderType;

    /**
     * Leaves every field null; fill them with the fluent setters, then call buildUri or
     * toUriString.
     */
    public DeepLink() {
    }

    /**
     * 构造函数
     *
     * @param deepLink 被解析的Intent
     * @throws SdkException3 解析失败
     */
    public DeepLink(Intent deepLink) throws SdkException3 {
        // A null Intent fails at once; otherwise its data string goes through the same parsing as
        // the String constructor.
        if (deepLink == null) {
            throw new SdkException3("Intent is null");
        }
        parseDeepLink(deepLink.getDataString());
    }

    /**
     * 构造函数
     *
     * @param deepLinkValue 被解析的字符串
     * @throws SdkException3 解析失败
     */

    public DeepLink(String deepLinkValue) throws SdkException3 {
        // All failures come from parseDeepLink, which throws SdkException3 on empty input, scheme
        // or channel.
        parseDeepLink(deepLinkValue);
    }

    /**
     * 构造函数
     *
     * @param schema  协议头
     * @param channel 渠道
     */
    public DeepLink(String schema, String channel) {
        // Sets scheme and channel without parsing or the length cap, for building a link with the
        // setters.
        this.schema = schema;
        this.channel = channel;
    }

    private void parseDeepLink(String deepLinkValue) throws SdkException3 {
        // 外层解析
        if (StringUtils3.isEmpty(deepLinkValue)) {
            // Empty input is rejected before anything is stored, so deepLinkValue is set only for
            // non-empty input.
            throw new SdkException3("deepLink is empty");
        }

        this.deepLinkValue = deepLinkValue;

        // The raw link is logged only when debug logging is on, as toString also masks fields
        // otherwise.
        if (Logger2.isDebugEnabled()) {
            Logger2.debug(TAG, "deepLink:" + deepLinkValue);
        }

        SafeUri safeUri = SafeUri.parse(deepLinkValue);
        // schema
        this.schema = safeUri.getScheme();
        if (StringUtils3.isEmpty(schema)) {
            throw new SdkException3("deepLink schema is empty");
        }

        // channel
        this.channel = stripBrackets(safeUri.getAuthority());
        // The authority loses its first and last characters, e.g. (12) gives 12; an empty result
        // ends parsing with an exception.
        if (StringUtils3.isEmpty(channel)) {
            throw new SdkException3("deepLink channel is empty");
        }

        // Runs after the emptiness test, so a long channel passes validation and is then blanked:
        // (1234) gives 1234, four characters, so channel becomes empty.
        if (channel.length() > MAX_CHANNEL_LENGTH) {
            channel = "";
        }

        // 处理参数
        this.version = safeUri.getQueryParameter2("v");
        this.pid = safeUri.getQueryParameter2("pid");
        this.url = safeUri.getQueryParameter2("url");
        this.returnPageType = safeUri.getQueryParameter2("returnPageType");
        this.mcc = safeUri.getQueryParameter2("mcc");
        this.tagId = safeUri.getQueryParameter2("tagid");
        this.linkWoTaskId = safeUri.getQueryParameter2("wotaskid");
        this.campaignChannel = safeUri.getQueryParameter2("campaignchannel");
        this.campaignId = safeUri.getQueryParameter2("campaignID");
        this.h5Title = safeUri.getQueryParameter2("title");
        this.skyToneQaJump = safeUri.getQueryParameter2("skytone_qa_jump");
        this.allowNoSkyTone = safeUri.getQueryParameter2("allowNoSkytone");
        this.orderId = safeUri.getQueryParameter2("orderId");
        this.orderType = safeUri.getQueryParameter2("orderType");
        this.type = safeUri.getQueryParameter2("type");
        this.forRefund = safeUri.getQueryParameter2("forRefund");
        this.shId = safeUri.getQueryParameter2("shId");
        String coutryCode = safeUri.getQueryParameter2("coutrycode");
        // The coutrycode key is tried first and countrycode only when that is empty; buildUri
        // writes countrycode.
        this.countryCode = StringUtils3.isEmpty(coutryCode) ? safeUri.getQueryParameter2("countrycode") : coutryCode;
        this.channelExtra = safeUri.getQueryParameter2("channelExtra");
        this.takeCouponNotify = safeUri.getQueryParameter2("from_take_coupon_notify");

        // Example: a 200-character channelExtra keeps characters 0 to 127.
        if (!StringUtils3.isEmpty(channelExtra) && channelExtra.length() > MAX_EXTRA_LENGTH) {
            channelExtra = channelExtra.substring(0, MAX_EXTRA_LENGTH);
        }

        List<String> path = safeUri.getPathSegments();
        // With no path segments appId, promotionId and activityType stay null; their getters still
        // pass them through trimToEmpty.
        if (CollectionUtils.isCollectionEmpty(path)) {
            return;
        }

        // 路径段自后向前依次为活动类型、推广ID、应用ID
        ListIterator<String> iterator = path.listIterator(path.size());
        // The iterator starts past the last segment, so segments are taken from the end: for path
        // (a)/(p)/(t), activityType is t, promotionId p, appId a; segments before the last three
        // are ignored.
        this.activityType = stripBrackets(previousOrEmpty(iterator));
        this.promotionId = stripBrackets(previousOrEmpty(iterator));
        // Fewer than three segments fill the earliest fields with empty strings, e.g. only (t)
        // leaves promotionId and appId empty.
        this.appId = stripBrackets(previousOrEmpty(iterator));
    }

    /**
     * An empty value gives an empty string instead of (), so an unset field adds no parentheses;
     * 12 becomes (12).
     */
    private String wrapInParens(String source) {
        if (StringUtils3.isEmpty(source)) {
            return "";
        }
        return "(" + source + ")";
    }

    /**
     * Drops the first and last character whatever they are; null and strings shorter than two
     * characters come back unchanged, so x stays x and (ab) becomes ab.
     */
    private String stripBrackets(String source) {
        if (source == null || source.length() < 2) {
            return source;
        }
        return source.substring(1, source.length() - 1);
    }

    /**
     * Yields an empty string instead of throwing when no earlier segment remains.
     */
    private String previousOrEmpty(ListIterator<String> iterator) {
        return iterator != null && iterator.hasPrevious() ? iterator.previous() : "";
    }

    /**
     * This and the other final getters pass the field through StringUtils3.trimToEmpty; buildUri
     * reads every field only through getters.
     */
    public final String getTakeCouponNotify() {
        return StringUtils3.trimToEmpty(takeCouponNotify);
    }

    public final String getTimeStamp() {
        return StringUtils3.trimToEmpty(timeStamp);
    }

    public final String getType() {
        return StringUtils3.trimToEmpty(type);
    }

    public final String getUrl() {
        return StringUtils3.trimToEmpty(url);
    }

    public final String getVersion() {
        return StringUtils3.trimToEmpty(version);
    }

    /**
     * Setters store values as given and return this for chaining; no length cap, truncation or
     * bracket handling applies, unlike parsing.
     */
    public DeepLink setActivityType(String activityType) {
        this.activityType = activityType;
        return this;
    }

    public DeepLink setAllowNoSkyTone(String allowNoSkyTone) {
        this.allowNoSkyTone = allowNoSkyTone;
        return this;
    }

    public DeepLink setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public DeepLink setCampaignChannel(String campaignChannel) {
        this.campaignChannel = campaignChannel;
        return this;
    }

    public DeepLink setCampaignId(String campaignId) {
        this.campaignId = campaignId;
        return this;
    }

    public DeepLink setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public DeepLink setChannelExtra(String channelExtra) {
        this.channelExtra = channelExtra;
        return this;
    }

    public DeepLink setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public DeepLink setDeepLinkValue(String deepLinkValue) {
        this.deepLinkValue = deepLinkValue;
        return this;
    }

    public DeepLink setForRefund(String forRefund) {
        this.forRefund = forRefund;
        return this;
    }

    public DeepLink setH5Title(String h5Title) {
        this.h5Title = h5Title;
        return this;
    }

    public DeepLink setLinkWoTaskId(String linkWoTaskId) {
        this.linkWoTaskId = linkWoTaskId;
        return this;
    }

    public DeepLink setMcc(String mcc) {
        this.mcc = mcc;
        return this;
    }

    public DeepLink setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public DeepLink setOrderType(String orderType) {
        this.orderType = orderType;
        return this;
    }

    public DeepLink setPid(String pid) {
        this.pid = pid;
        return this;
    }

    public DeepLink setPromotionId(String promotionId) {
        this.promotionId = promotionId;
        return this;
    }

    public DeepLink setReturnPageType(String returnPageType) {
        this.returnPageType = returnPageType;
        return this;
    }

    public DeepLink setSchema(String schema) {
        this.schema = schema;
        return this;
    }

    public DeepLink setShId(String shId) {
        this.shId = shId;
        return this;
    }

    public DeepLink setSkyToneQaJump(String skyToneQaJump) {
        this.skyToneQaJump = skyToneQaJump;
        return this;
    }

    /**
     * Builds a fresh Uri on every call, so changes made through setters show in the next string.
     */
    public String toUriString() {
        Uri uri = buildUri();
        return uri.toString();
    }

    public DeepLink setTagId(String tagId) {
        this.tagId = tagId;
        return this;
    }

    /**
     * from_take_coupon_notify is appended before the chain, so when non-empty it is the first
     * query parameter, and it is left out when empty; every other parameter is always appended in
     * the listed order, empty values included.
     */
    public Uri buildUri() {
        Uri.Builder builder = new Uri.Builder();

        String takeCoupon = getTakeCouponNotify();
        if (!StringUtils3.isEmpty(takeCoupon)) {
            builder.appendQueryParameter("from_take_coupon_notify", takeCoupon);
        }

        // 渠道与各路径段均以括号包裹
        Uri uri = builder
                .scheme(getSchema())
                .authority(wrapInParens(getChannel()))
                .appendPath(wrapInParens(getAppId()))
                .appendPath(wrapInParens(getPromotionId()))
                .appendPath(wrapInParens(getActivityType()))
                .appendQueryParameter("v", getVersion())
                .appendQueryParameter("pid", getPid())
                .appendQueryParameter("url", getUrl())
                .appendQueryParameter("returnPageType", getReturnPageType())
                .appendQueryParameter("mcc", getMcc())
                .appendQueryParameter("tagId", getTagId())
                .appendQueryParameter("wotaskid", getLinkWoTaskId())
                .appendQueryParameter("campaignchannel", getCampaignChannel())
                .appendQueryParameter("campaignID", getCampaignId())
                .appendQueryParameter("title", getH5Title())
                .appendQueryParameter("timeStamp", getTimeStamp())
                .appendQueryParameter("skytone_qa_jump", getSkyToneQaJump())
                .appendQueryParameter("allowNoSkytone", getAllowNoSkyTone())
                .appendQueryParameter("orderId", getOrderId())
                .appendQueryParameter("type", getType())
                .appendQueryParameter("forRefund", getForRefund())
                .appendQueryParameter("shId", getShId())
                .appendQueryParameter("countrycode", getCountryCode())
                .appendQueryParameter("channelExtra", getChannelExtra())
                .build();

        // The full Uri is logged only at debug level.
        if (Logger2.isDebugEnabled()) {
            Logger2.debug(TAG, "uri:" + uri);
        }
        return uri;
    }

    public DeepLink setTakeCouponNotify(String takeCouponNotify) {
        this.takeCouponNotify = takeCouponNotify;
        return this;
    }

    public final String getChannelExtra() {
        return StringUtils3.trimToEmpty(channelExtra);
    }

    public DeepLink setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
        return this;
    }

    public DeepLink setType(String type) {
        this.type = type;
        return this;
    }

    public DeepLink setUrl(String url) {
        this.url = url;
        return this;
    }

    public DeepLink setVersion(String version) {
        this.version = version;
        return this;
    }

    public final String getActivityType() {
        return StringUtils3.trimToEmpty(activityType);
    }

    public final String getAllowNoSkyTone() {
        return StringUtils3.trimToEmpty(allowNoSkyTone);
    }

    public final String getAppId() {
        return StringUtils3.trimToEmpty(appId);
    }

    public final String getCampaignChannel() {
        return StringUtils3.trimToEmpty(campaignChannel);
    }

    public final String getCampaignId() {
        return StringUtils3.trimToEmpty(campaignId);
    }

    public final String getChannel() {
        return StringUtils3.trimToEmpty(channel);
    }

    public final String getCountryCode() {
        return StringUtils3.trimToEmpty(countryCode);
    }

    /**
     * Unlike the other getters this returns the raw field, which is null for links built with
     * setters unless setDeepLinkValue was called.
     */
    public String getDeepLinkValue() {
        return deepLinkValue;
    }

    public final String getForRefund() {
        return StringUtils3.trimToEmpty(forRefund);
    }

    public final String getH5Title() {
        return StringUtils3.trimToEmpty(h5Title);
    }

    public final String getLinkWoTaskId() {
        return StringUtils3.trimToEmpty(linkWoTaskId);
    }

    public final String getMcc() {
        return StringUtils3.trimToEmpty(mcc);
    }

    public final String getOrderId() {
        return StringUtils3.trimToEmpty(orderId);
    }

    public final String getOrderType() {
        return StringUtils3.trimToEmpty(orderType);
    }

    public final String getPid() {
        return StringUtils3.trimToEmpty(pid);
    }

    @Override
    public String toString() {
        // With debug logging every raw, untrimmed field is printed; otherwise all fields are
        // masked behind a fixed string.
        if (Logger2.isDebugEnabled()) {
            return "DeepLink{"
                    + "deepLinkValue='" + deepLinkValue + '\'' + ", schema='" + schema + '\'' + ", channel='" + channel
                    + '\'' + ", v='" + version + '\'' + ", pid='" + pid + '\'' + ", url='" + url + '\'' + ", mcc='" + mcc
                    + '\'' + ", tagId='" + tagId + '\'' + ", linkWoTaskId='" + linkWoTaskId + '\'' + ", campaignChannel='"
                    + campaignChannel + '\'' + ", campaignID='" + campaignId + '\'' + ", h5Title='" + h5Title + '\''
                    + ", timeStamp='" + timeStamp + '\'' + ", skyToneQaJump='" + skyToneQaJump + '\''
                    + ", allowNoSkyTone='" + allowNoSkyTone + '\'' + ", orderId='" + orderId + '\'' + ", type='" + type
                    + '\''
                    + ", forRefund='" + forRefund + '\'' + ", shId='" + shId + '\'' + ", countryCode='" + countryCode
                    + '\''
                    + ", appId='" + appId + '\'' + ", promotionId='" + promotionId + '\'' + ", activityType='"
                    + activityType + '\''
                    + ", returnPageType='" + returnPageType + '\'' + ", channelExtra='" + channelExtra + '\''
                    + ", takeCouponNotify='" + takeCouponNotify + '\'' + '}';
        } else {
            return "DeepLink{"
                    + "***" + ')';
        }
    }

    public final String getPromotionId() {
        return StringUtils3.trimToEmpty(promotionId);
    }

    public final String getReturnPageType() {
        return StringUtils3.trimToEmpty(returnPageType);
    }

    public final String getSchema() {
        return StringUtils3.trimToEmpty(schema);
    }

    public final String getShId() {
        return StringUtils3.trimToEmpty(shId);
    }

    public final String getSkyToneQaJump() {
        return StringUtils3.trimToEmpty(skyToneQaJump);
    }

    public String getTagId() {
        return StringUtils3.trimToEmpty(tagId);
    }
}
