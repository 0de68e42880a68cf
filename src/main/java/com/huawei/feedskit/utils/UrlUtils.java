/*
 * Maps the article type string from feed data to a UrlType constant. A value that
 * StringUtils.isEmpty(type, true) reports as empty goes to INFO_FLOW_DEFAULT, as does any string
 * the switch does not know. Matching is exact and case-sensitive.
 */
package com.huawei.feedskit.utils;

import com.huawei.hicloud.base.utils.StringUtils;

/**
 * url utils
 */
public class UrlUtils {

    /**
     * url types
     */
    public enum UrlType {
        /**
         * getDetailTypeByCType returns only INFO_FLOW_* constants, so INVALID, HOMEPAGE, WEB_PAGE
         * and SEARCH_WEB_PAGE never come from it.
         */
        INVALID,
        HOMEPAGE,
        WEB_PAGE,
        SEARCH_WEB_PAGE,

        /**
         * Fallback returned for empty or unrecognized article types.
         */
        INFO_FLOW_DEFAULT,
        INFO_FLOW_NEWS,
        INFO_FLOW_VIDEO_LIVE,
        INFO_FLOW_JOKE,
        INFO_FLOW_PICTURE,
        INFO_FLOW_PICTURE_GALLERY,
        INFO_FLOW_SPECIFIC_TIME_NEWS,
        INFO_FLOW_TOPIC,
        INFO_FLOW_CPAD
    }

    private static final String TAG = "UrlUtils";

    /**
     * get url type by article type
     *
     * @param type article type
     * @return url type
     */
    public static UrlType getDetailTypeByCType(String type) {
        UrlType urlType;
        // This check must come before the switch, because switching on a null String throws
        // NullPointerException.
        if (StringUtils.isEmpty(type, true)) {
            urlType = UrlType.INFO_FLOW_DEFAULT;
        } else {
            switch (type) {
                case "news":
                    urlType = UrlType.INFO_FLOW_NEWS;
                    break;
                case "video_live":
                    urlType = UrlType.INFO_FLOW_VIDEO_LIVE;
                    break;
                case "joke":
                    urlType = UrlType.INFO_FLOW_JOKE;
                    break;
                case "picture":
                    urlType = UrlType.INFO_FLOW_PICTURE;
                    break;
                case "picture_gallery":
                    urlType = UrlType.INFO_FLOW_PICTURE_GALLERY;
                    break;
                case "specific_time_news":
                    urlType = UrlType.INFO_FLOW_SPECIFIC_TIME_NEWS;
                    break;
                case "topic":
                    urlType = UrlType.INFO_FLOW_TOPIC;
                    break;
                case "cpad":
                    urlType = UrlType.INFO_FLOW_CPAD;
                    break;
                // Any other spelling, such as "News" with a capital letter, lands here and gets
                // the default type.
                default:
                    urlType = UrlType.INFO_FLOW_DEFAULT;
                    break;
            }
        }
        return urlType;
    }
}
