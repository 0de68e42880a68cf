/*
 * WebView whose loadUrl refuses addresses that fail isWhitelistUrl and whose client setters let a
 * SafeWebViewClient apply the same check to in-page navigation. The host list and the path list
 * exclude each other: setting one clears the other, so the last setter called decides the mode. It
 * also reads the current address from other threads through the main thread, and runs an optional
 * action before destroy.
 */
package com.huawei.skytone.widget.webview;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.huawei.hms.network.networkkit.api.Action2;

import java.util.Locale;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * Web view that only loads pages on its whitelist. The whitelist holds either hosts, where a page
 * must be on exactly one of those hosts (a sub-domain does not match), or full paths, where a
 * page's address must begin with one of them. As long as no whitelist is set, pages are not
 * checked.
 */
public class SafeWebViewEx extends WebView {
    private static final String TAG = "SafeWebViewEx";

    private static final long URL_WAIT_MILLIS = 1000L;

    private String[] whitelistHosts;

    private String[] whitelistPaths;

    private Action2 preDestroyAction;

    public SafeWebViewEx(Context context) {
        super(context);
    }

    public SafeWebViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SafeWebViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the hosts pages may be loaded from; a page's host must equal one of them.
     *
     * @param whitelist hosts or addresses whose host is taken
     */
    public void setWhitelistNotMatchSubDomain(String[] whitelist) {
        // The array is cloned, so later changes to the caller's array do not alter the list.
        whitelistHosts = whitelist == null ? null : whitelist.clone();
        whitelistPaths = null;
    }

    /**
     * Sets the full paths pages may be loaded from; a page's address must begin with one of them.
     *
     * @param whitelist full addresses such as https://host/path
     */
    public void setWhitelistWithPath(String[] whitelist) {
        whitelistPaths = whitelist == null ? null : whitelist.clone();
        whitelistHosts = null;
    }

    /**
     * Tells whether a page may be loaded under the whitelist that is set.
     *
     * @param url address of the page
     * @return true when no whitelist is set or the address matches it
     */
    public boolean isWhitelistUrl(String url) {
        if (whitelistHosts == null && whitelistPaths == null) {
            return true;
        }
        // With a whitelist set, a null or empty address is always refused.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (whitelistPaths != null) {
            for (String path : whitelistPaths) {
                // Prefixes are compared case-sensitively and empty entries are skipped; a non-null
                // but empty list refuses every address.
                if (!TextUtils.isEmpty(path) && url.startsWith(path)) {
                    return true;
                }
            }
            return false;
        }
        // The page's host is lowercased, so case differences in the address do not matter.
        String host = hostOf(url);
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        for (String item : whitelistHosts) {
            // An entry containing :// is a full address and contributes its host; any other entry
            // is taken as a host. Both are lowercased, so an entry HOST matches a page on host but
            // not one on sub.host.
            String allowed = item == null ? null : (item.contains("://") ? hostOf(item) : item);
            if (!TextUtils.isEmpty(allowed) && host.equals(allowed.toLowerCase(Locale.ENGLISH))) {
                return true;
            }
        }
        return false;
    }

    private static String hostOf(String url) {
        String host = Uri.parse(url).getHost();
        return host == null ? null : host.toLowerCase(Locale.ENGLISH);
    }

    @Override
    public void loadUrl(String url) {
        if (!isWhitelistUrl(url)) {
            // The address is not logged, and the call returns without loading anything.
            Log.w(TAG, "loadUrl: url is not in the whitelist");
            return;
        }
        super.loadUrl(url);
    }

    /**
     * Sets the client; a {@link SafeWebViewClient} then also stops navigation to pages that are
     * not on the whitelist.
     *
     * @param client the client
     */
    public void setSafeWebViewClient(WebViewClient client) {
        setSafeWebViewClient(client, true);
    }

    /**
     * Sets the client.
     *
     * @param client the client
     * @param checkWhitelist whether a {@link SafeWebViewClient} stops navigation to pages that are
     *     not on the whitelist
     */
    public void setSafeWebViewClient(WebViewClient client, boolean checkWhitelist) {
        if (client instanceof SafeWebViewClient) {
            ((SafeWebViewClient) client).setCheckWhitelist(checkWhitelist);
        }
        // Other client types are set unchanged and never check the whitelist.
        setWebViewClient(client);
    }

    /**
     * Same as {@link #setSafeWebViewClient(WebViewClient, boolean)}.
     *
     * @param client the client
     * @param checkWhitelist whether navigation is checked against the whitelist
     */
    public void setClientWithFlag(WebViewClient client, boolean checkWhitelist) {
        setSafeWebViewClient(client, checkWhitelist);
    }

    /**
     * Reads the current address on the main thread, waiting for it there when called from another
     * thread.
     *
     * @return the current address, or null when it could not be read
     */
    public String getUrlMainThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Reading directly on the main thread avoids posting to the very thread that would
            // then be waiting.
            return getUrl();
        }
        // WebView methods must be called on the main thread, so off that thread the read is posted
        // there and awaited.
        FutureTask<String> task = new FutureTask<>(this::getUrl);
        new Handler(Looper.getMainLooper()).post(task);
        try {
            // Waits at most 1000 ms; a timeout, an interruption or an exception from getUrl all
            // give null.
            return task.get(URL_WAIT_MILLIS, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            Log.w(TAG, "getUrlMainThread failed: " + e.getClass().getSimpleName());
            return null;
        }
    }

    /**
     * Sets the action run just before the view is destroyed, e.g. to release a JS bridge bound to it.
     *
     * @param action the action, or null for none
     */
    public void setOnPreDestroyAction(Action2 action) {
        this.preDestroyAction = action;
    }

    @Override
    public void destroy() {
        Action2 action = preDestroyAction;
        // Cleared before the call, so a second destroy does not run the action again.
        preDestroyAction = null;
        if (action != null) {
            // Runs before super.destroy so that the action still sees a live view.
            action.call();
        }
        super.destroy();
    }
}
