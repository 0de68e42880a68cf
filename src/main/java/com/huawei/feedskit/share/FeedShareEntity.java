/*
 * Web page share entity that can carry the content provider's own links; getUrl prefers the
 * provider's plain link over the base class's url.
 */
package com.huawei.feedskit.share;

import com.huawei.hicloud.share.ShareEntity;
import com.huawei.hicloud.share.ShareType;

/**
 * A shared news page, with the provider's own share links when the page gives them.
 */
public class FeedShareEntity extends ShareEntity {
    /**
     * May be null, in which case the entity behaves like a plain web page share.
     */
    private final CpShareInfo cpShareInfo;

    /**
     * The provider's share links of a page, one per target.
     */
    public static class CpShareInfo {
        private final String urlQq;
        private final String urlQqZone;
        private final String urlWeixin;
        private final String urlMoments;
        private final String urlLink;

        public CpShareInfo(String urlQq, String urlQqZone, String urlWeixin, String urlMoments, String urlLink) {
            this.urlQq = urlQq;
            this.urlQqZone = urlQqZone;
            this.urlWeixin = urlWeixin;
            this.urlMoments = urlMoments;
            this.urlLink = urlLink;
        }
    }

    public FeedShareEntity(CpShareInfo cpShareInfo) {
        // Every instance is a webpage type share.
        super(ShareType.WEBPAGE);
        this.cpShareInfo = cpShareInfo;
    }

    /**
     * The provider's plain link when it gives one, else the page url.
     */
    @Override
    public String getUrl() {
        // A null or empty urlLink counts as absent: with urlLink "" the url set on the base entity
        // is returned.
        if (cpShareInfo != null && cpShareInfo.urlLink != null && !cpShareInfo.urlLink.isEmpty()) {
            return cpShareInfo.urlLink;
        }
        return super.getUrl();
    }
}
