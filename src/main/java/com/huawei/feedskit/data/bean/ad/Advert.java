/*
 * An immutable ad built once from a CtmInfo. Missing platform info or a missing creative becomes
 * an empty id or title; the url is taken as given.
 */
package com.huawei.feedskit.data.bean.ad;

import com.huawei.feedskit.jsbridge.ad.CtmInfo;

/**
 * An ad opened from a detail page: its id, title and landing url.
 */
public class Advert {
    private final String uuid;
    private final String title;
    private final String url;

    public Advert(CtmInfo ctmInfo) {
        uuid = ctmInfo.getPlatformInfo() == null ? "" : ctmInfo.getPlatformInfo().getThirdDpId();
        title = ctmInfo.getCreative() == null ? "" : ctmInfo.getCreative().getTitle();
        url = ctmInfo.getUrl();
    }

    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
