/*
 * Extracts a URL's host with java.net.URL and compares it against domain lists, either by exact
 * case-insensitive equality or by domain-or-subdomain suffix. Every check returns null or false
 * when the address, host or list is empty, null or unparseable.
 */
package com.huawei.hms.network.networkkit.api;

import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

/**
 * Host checks of web addresses against domain lists (written from its callers: WebUrlHelper's
 * black/white lists and JS permission rules, UriUtils.getHost, WebPrivacyActivity's white list).
 */
public final class UrlHostRules {
    /**
     * Private constructor: only the static helpers are used.
     */
    private UrlHostRules() {
    }

    /**
     * Host of a network address.
     *
     * @param url 网址
     * @return host, or null when the address cannot be parsed
     */
    public static String getHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            // Backslashes and '#' end the host part, so "a.com\@b.com" is not read as b.com.
            return new URL(url.replaceAll("[\\\\#]", "/")).getHost();
        } catch (MalformedURLException e) {
            return null;
        }
    }

    /**
     * Whether the host of url equals one of the domains (match rule type 1).
     *
     * @param url 网址
     * @param domains 域名列表
     * @return true when the host is in the list
     */
    public static boolean matchesExactRule(String url, String[] domains) {
        String host = getHost(url);
        if (TextUtils.isEmpty(host) || domains == null) {
            return false;
        }
        for (String domain : domains) {
            if (domain != null && host.equalsIgnoreCase(domain)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the host of url is one of the domains or a subdomain of one.
     *
     * @param url 网址
     * @param domains 域名列表
     * @return true when a domain matches
     */
    public static boolean matchesAnyDomain(String url, String[] domains) {
        if (domains == null) {
            return false;
        }
        for (String domain : domains) {
            if (matchesDomain(url, domain)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the host of url is the domain or a subdomain of it ("a.b.com" matches "b.com", but
     * "ab.com" does not).
     *
     * @param url 网址
     * @param domain 域名
     * @return true when the domain matches
     */
    public static boolean matchesDomain(String url, String domain) {
        String host = getHost(url);
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(domain)) {
            return false;
        }
        // Both sides are lowered with Locale.ROOT so the match does not depend on the device
        // language.
        String lowHost = host.toLowerCase(Locale.ROOT);
        String lowDomain = domain.toLowerCase(Locale.ROOT);
        // Only one leading dot is removed, so ".b.com" and "b.com" act alike.
        if (lowDomain.startsWith(".")) {
            lowDomain = lowDomain.substring(1);
        }
        return lowHost.equals(lowDomain) || lowHost.endsWith("." + lowDomain);
    }

    /**
     * Whether the host of url matches one of the domains including their subdomains (match rule
     * type 2).
     *
     * @param url 网址
     * @param domains 域名列表
     * @return true when a domain matches
     */
    public static boolean matchesDomainRule(String url, String[] domains) {
        // Same result as matchesAnyDomain; a null or empty entry only fails that entry.
        return matchesAnyDomain(url, domains);
    }
}
