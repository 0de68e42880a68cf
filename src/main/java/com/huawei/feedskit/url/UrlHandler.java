/*
 * Sorts links into ones the web view loads itself and all others, which it starts as activities
 * from the given activity. handleUrl returns true for every other link, even when no app takes it,
 * so the web view never loads those.
 */
package com.huawei.feedskit.url;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.huawei.feedskit.data.log.FeedsLogger;

/**
 * Links a page opens that are no web pages (tel:, mailto:, app schemes): handed to the app that
 * takes them.
 */
public class UrlHandler {
    private static final String TAG = "UrlHandler";

    private final Activity activity;

    public UrlHandler(Context context, Activity activity) {
        this.activity = activity;
    }

    public boolean isSpecialUrl(String url) {
        // Locale.ROOT keeps lower-casing independent of the device language, so a scheme written
        // as HTTPS: still matches.
        String lower = url.toLowerCase(java.util.Locale.ROOT);
        return !(lower.startsWith("http://") || lower.startsWith("https://") || lower.startsWith("about:")
            || lower.startsWith("javascript:") || lower.startsWith("data:"));
    }

    /**
     * @return true when the link was taken out of the web view
     */
    public boolean handleUrl(String url) {
        if (!isSpecialUrl(url)) {
            return false;
        }
        try {
            // Only links starting with lower-case intent: are parsed as intent URIs; all others
            // become a view intent for the link.
            Intent intent = url.startsWith("intent:") ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // The browsable category, with component and selector cleared, leaves as targets only
            // apps whose filters accept browsable links.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException | java.net.URISyntaxException e) {
            FeedsLogger.warn(TAG, "no app takes the link");
        }
        return true;
    }
}
