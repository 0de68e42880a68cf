/*
 * A mutable holder for an ad and the CtmInfo it came from; both fields are null until their
 * setters run.
 */
package com.huawei.feedskit.ad;

import com.huawei.feedskit.data.bean.ad.Advert;
import com.huawei.feedskit.jsbridge.ad.CtmInfo;

/**
 * The ad behind an ad detail page, for its download button and menu.
 */
public class AdDownloadInfo {
    private Advert advert;
    private CtmInfo ctmInfo;

    public Advert getAdvert() {
        return advert;
    }

    public void setAdvert(Advert advert) {
        this.advert = advert;
    }

    public void setCtmInfo(CtmInfo ctmInfo) {
        this.ctmInfo = ctmInfo;
    }
}
