/*
 * Checks UriUtils.getHost and the UrlHostRules matchers. matchesExactRule handles exact host
 * lists, matchesDomain handles one domain with its subdomains, and matchesAnyDomain and
 * matchesDomainRule handle domain lists.
 */
package com.huawei.hms.network.networkkit.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.huawei.hicloud.framework.utils.UriUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Web pages are let into the app's web views by the host of their address: UriUtils.getHost reads
 * it, and the white and black lists match it exactly (rule type 1) or with its subdomains.
 */
@RunWith(RobolectricTestRunner.class)
public class UrlHostRulesTest {
    @Test
    public void hostOfNetworkAddressIgnoresTricksAfterBackslash() {
        assertEquals("m.example.com", UriUtils.getHost("https://m.example.com/path?q=1"));
        // A backslash ends the host part, so the host is not taken from after the '@'.
        assertEquals("good.com", UriUtils.getHost("https://good.com\\@evil.com/"));
        // An empty address gives null rather than an empty host, so callers need a null check
        // before matching.
        assertNull(UriUtils.getHost(""));
    }

    @Test
    public void exactRuleNeedsTheSameHost() {
        String[] domains = {"example.com"};
        // Host comparison ignores case, so EXAMPLE.com matches the lower-case list entry. A
        // subdomain does not count under the exact rule.
        assertTrue(UrlHostRules.matchesExactRule("https://EXAMPLE.com/a", domains));
        assertFalse(UrlHostRules.matchesExactRule("https://m.example.com/a", domains));
    }

    @Test
    public void domainRuleTakesSubdomainsButNotLookalikes() {
        assertTrue(UrlHostRules.matchesDomain("https://m.example.com/a", "example.com"));
        // A leading dot on the domain still lets the bare host match, so list entries work with or
        // without it.
        assertTrue(UrlHostRules.matchesDomain("https://example.com", ".example.com"));
        // badexample.com ends with the text example.com, but not at a dot boundary, so it is
        // refused.
        assertFalse(UrlHostRules.matchesDomain("https://badexample.com", "example.com"));
        // matchesAnyDomain is false when no entry matches. matchesDomainRule accepts pay.test.net
        // through the second entry of the same list.
        assertFalse(UrlHostRules.matchesAnyDomain("https://other.org", new String[] {"example.com", "test.net"}));
        assertTrue(UrlHostRules.matchesDomainRule("https://pay.test.net/x", new String[] {"example.com", "test.net"}));
    }
}
