/*
 * Holds the title read from an ad's creative JSON; optString leaves it empty, never null, when the
 * key is missing.
 */
package com.huawei.feedskit.jsbridge.ad;

import org.json.JSONObject;

/**
 * The creative of an ad a page opens (its title).
 */
public class CtmCreative {
    private final String title;

    public CtmCreative(JSONObject json) {
        title = json.optString("title");
    }

    public String getTitle() {
        return title;
    }
}
