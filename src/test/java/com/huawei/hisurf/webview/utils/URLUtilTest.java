/*
 * Checks stripDefaultPort: a port that merely starts with the digits 80 is kept, while a default
 * :443 is removed and the path and query stay intact.
 */
package com.huawei.hisurf.webview.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Stored web permissions are keyed by origin; only a default port may be stripped from them.
 */
public class URLUtilTest {
    @Test
    public void keepsANonDefaultPortThatBeginsWith80() {
        assertEquals("http://example.com:8080/index.html",
            URLUtil.stripDefaultPort("http://example.com:8080/index.html"));
    }

    @Test
    public void keepsThePathAfterADefaultPort() {
        assertEquals("https://example.com/news/list?page=2",
            URLUtil.stripDefaultPort("https://example.com:443/news/list?page=2"));
        // When the text after the port is not a path, the expected result keeps only the origin
        // and adds a trailing slash.
        assertEquals("https://example.com/", URLUtil.stripDefaultPort("https://example.com:443,*"));
    }
}
