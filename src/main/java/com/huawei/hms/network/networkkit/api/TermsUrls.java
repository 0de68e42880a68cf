/*
 * Builds legal document URLs by appending one of the path constants to a base from GrsUrls. It
 * also picks a legal version from the region and VSim support reported by VSimContext. Terms URLs
 * use the legal base, and privacy URLs use the new protocol base.
 */
package com.huawei.hms.network.networkkit.api;

import android.net.Uri;

import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.service.grs.GrsUrls;

/**
 * 条款和隐私URL构建工具
 */
public class TermsUrls {
    private static final int VERSION_ZERO = 0;

    @Deprecated
    private static final int VERSION_SIX = 6;

    private static final int VERSION_EIGHT = 8;

    /**
     * Aliases of the version constants; getDefaultVersion returns the first, and the second is not
     * read in this class.
     */
    private static final int DEFAULT_VERSION_ZERO = VERSION_ZERO;

    private static final int DEFAULT_VERSION_EIGHT = VERSION_EIGHT;

    @Deprecated
    public static final String TERMS_PATH = "hiskytone/terms.htm";

    public static final String DATA_SERVICE_TERMS_PATH = "hiskytone/dataservice-terms.htm";

    @Deprecated
    public static final String PRIVACY_PATH = "hiskytone/privacy-statement.htm";

    public static final String DATA_SERVICE_PRIVACY_PATH = "hiskytone/dataservice-privacy-statement.htm";

    public static final String SKYTONE_TERMS_PATH = "hiskytone/skytone-service-terms.htm";

    public static final String SKYTONE_PRIVACY_PATH = "hiskytone/skytone-service-privacy-statement.htm";

    public static final String CHANGE_PATH = "hiskytone/change.htm";

    public static final String GLOBAL_COVERAGE_PATH = "hiskytone/the-global-coverage-services-agreement.htm";

    /**
     * 获取版本号
     *
     * @return
     *  {@link #VERSION_ZERO}
     *  {@link #VERSION_SIX}
     *  {@link #VERSION_EIGHT}
     */
    public static int getLegalVersion() {
        // Southeast Asia gives VERSION_ZERO with VSim support and VERSION_SIX without it.
        // Everywhere else both branches give VERSION_EIGHT, so VSim support makes no difference
        // there.
        if (VSimContext.getInstance().isSoutheastAsia()) {
            return VSimContext.getInstance().isVSimSupported() ? VERSION_ZERO : VERSION_SIX;
        } else if (VSimContext.getInstance().isVSimSupported()) {
            return VERSION_EIGHT;
        }
        return VERSION_EIGHT;
    }

    /**
     * 获取默认版本
     *
     * @return 默认版本
     */
    public static int getDefaultVersion() {
        // Always 0, whatever the region, so it can differ from getLegalVersion, which gives 8
        // outside Southeast Asia.
        return DEFAULT_VERSION_ZERO;
    }

    private static String getGrsBaseUrl() {
        return GrsUrls.getLegalUrl();
    }

    public static String buildTermsUrl(String path) {
        // The path is joined to the base as is, with no separator added. Uri.parse followed by
        // toString gives back the joined text, so a base B and CHANGE_PATH yield B followed by
        // hiskytone/change.htm.
        return Uri.parse(getGrsBaseUrl() + path).toString();
    }

    public static String buildPrivacyUrl(String path) {
        // Same join, but on GrsUrls.getNewProtocolUrl, so a privacy path resolves against a
        // different base than buildTermsUrl would use.
        return Uri.parse(GrsUrls.getNewProtocolUrl() + path).toString();
    }
}
