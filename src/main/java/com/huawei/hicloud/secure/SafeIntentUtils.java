/*
 * Holds one static helper that narrows an Intent parsed from a uri string, so that starting it can
 * reach only components that accept browsable intents. Callers pass the intent after parsing and
 * before resolving or starting it.
 */
package com.huawei.hicloud.secure;

import android.content.Intent;

import androidx.annotation.Nullable;

/**
 * Intent 安全处理 (written from its callers: PackageUtils makes the intents it parses from a uri
 * string safe before it resolves or starts them).
 */
public final class SafeIntentUtils {
    /**
     * Never instantiated, since the class only carries the static helper.
     */
    private SafeIntentUtils() {
    }

    /**
     * 使 Intent 只能打开可浏览的组件: adds the browsable category and clears the explicit component
     * and the selector, so that a uri cannot name a private component.
     *
     * @param intent intent parsed from a uri, null does nothing
     */
    public static void makeSafeBrowsable(@Nullable Intent intent) {
        if (intent == null) {
            return;
        }
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        // The selector is cleared as well, because Android resolves an intent through its selector
        // when one is set, which would get round the cleared component.
        intent.setSelector(null);
    }
}
