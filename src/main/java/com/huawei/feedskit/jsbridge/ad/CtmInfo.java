/*
 * Reads an ad's JSON into its landing url and two nested parts, each built from its own sub-object
 * by CtmCreative and CtmPlatformInfo.
 */
package com.huawei.feedskit.jsbridge.ad;

import org.json.JSONObject;

/**
 * An ad a page asks to open: its landing url, creative and platform ids, read from the page's
 * JSON.
 */
public class CtmInfo {
    private final String url;
    private final CtmCreative creative;
    private final CtmPlatformInfo platformInfo;

    public CtmInfo(JSONObject json) {
        url = json.optString("url");
        JSONObject creativeJson = json.optJSONObject("creative");
        // A missing or non-object creative or platformInfo leaves that part null, so callers must
        // check it before use, while a missing url is the empty string.
        creative = creativeJson == null ? null : new CtmCreative(creativeJson);
        JSONObject platformJson = json.optJSONObject("platformInfo");
        platformInfo = platformJson == null ? null : new CtmPlatformInfo(platformJson);
    }

    public String getUrl() {
        return url;
    }

    public CtmCreative getCreative() {
        return creative;
    }

    public CtmPlatformInfo getPlatformInfo() {
        return platformInfo;
    }
}
