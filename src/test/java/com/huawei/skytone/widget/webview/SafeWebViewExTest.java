/*
 * Sets the whitelist of a SafeWebViewEx and checks isWhitelistUrl, loadUrl and SafeWebViewClient
 * against it. setWhitelistNotMatchSubDomain takes hosts or full addresses and compares hosts
 * without regard to case. setWhitelistWithPath takes address prefixes, and from then on only those
 * prefixes decide. setUp builds a fresh view for every test, so no list carries over.
 */
package com.huawei.skytone.widget.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The whitelist the web pages (privacy, scope of services, diagnosis answers, travel tips) are
 * loaded under: a host list matches hosts exactly, a path list matches address prefixes, and the
 * client stops navigation off the list unless it was set without the check.
 */
@RunWith(RobolectricTestRunner.class)
public class SafeWebViewExTest {
    private SafeWebViewEx webView;

    @Before
    public void setUp() {
        webView = new SafeWebViewEx(RuntimeEnvironment.getApplication());
    }

    @Test
    public void hostWhitelistMatchesExactHostOnly() {
        // A full-address entry counts by its host, pages.example.org.
        webView.setWhitelistNotMatchSubDomain(new String[] {"example.test", "https://pages.example.org/x"});

        assertTrue(webView.isWhitelistUrl("https://example.test/privacy.html"));
        // Hosts are compared without regard to case.
        assertTrue(webView.isWhitelistUrl("https://PAGES.example.org/other"));
        assertFalse(webView.isWhitelistUrl("https://sub.example.test/privacy.html"));
        // A host must equal an entry, so one that ends with it (sub.) or starts with it
        // (.evil.test) is refused.
        assertFalse(webView.isWhitelistUrl("https://example.test.evil.test/"));
        // An empty string gives false, not an exception.
        assertFalse(webView.isWhitelistUrl(""));
    }

    @Test
    public void pathWhitelistMatchesAddressPrefixAndReplacesHostList() {
        webView.setWhitelistNotMatchSubDomain(new String[] {"example.test"});
        // Once the path list is set, the earlier host entry alone no longer lets an address
        // through.
        webView.setWhitelistWithPath(new String[] {"https://example.test/help/"});

        assertTrue(webView.isWhitelistUrl("https://example.test/help/faq.html"));
        assertFalse(webView.isWhitelistUrl("https://example.test/other.html"));
    }

    @Test
    public void loadUrlSkipsPagesOffTheWhitelist() {
        webView.setWhitelistNotMatchSubDomain(new String[] {"example.test"});

        webView.loadUrl("https://other.test/page");
        // For an address off the list nothing is loaded at all, so the shadow records no URL.
        assertNull(Shadows.shadowOf(webView).getLastLoadedUrl());

        webView.loadUrl("https://example.test/page");
        assertEquals("https://example.test/page", Shadows.shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void clientBlocksNavigationOffTheWhitelistUnlessSetWithoutCheck() {
        webView.setWhitelistNotMatchSubDomain(new String[] {"example.test"});
        SafeWebViewClient client = new SafeWebViewClient();

        webView.setSafeWebViewClient(client);
        // Returning true from shouldOverrideUrlLoading keeps the WebView from loading the address
        // itself.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://other.test/"));
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://example.test/next"));

        // Passing false as the flag turns the check off for this client, so the off-list address
        // is no longer intercepted.
        webView.setClientWithFlag(client, false);
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://other.test/"));
    }
}
