/*
 * Builds ACTION_VIEW intents from literal URIs and wraps them in DeepLink. It checks the channel,
 * last path segment and channelExtra that DeepLink extracts, plus the DeepLinkException thrown for
 * a URI with no scheme and for a null intent.
 */
package com.huawei.skytone.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Parsing of the skytone:// deep links the app is opened with.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    private static Intent link(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    @Test
    public void skytoneLinkGivesChannelSegmentAndExtra() throws DeepLinkException {
        // Channel and last segment are both written in parentheses in the URI and come back
        // without them.
        DeepLink deepLink = new DeepLink(link("skytone://(ab)/order/(detail)?channelExtra=push"));
        assertEquals("ab", deepLink.getChannel());
        assertEquals("detail", deepLink.getLastSegment());
        assertEquals("push", deepLink.getChannelExtra());
    }

    @Test
    public void longChannelIsDroppedAndLongExtraIsCut() throws DeepLinkException {
        StringBuilder extra = new StringBuilder();
        for (int i = 0; i < 200; i++) {
            extra.append('x');
        }
        DeepLink deepLink = new DeepLink(link("skytone://abcd?channelExtra=" + extra));
        // The host abcd is not taken as the channel; the result is an empty string, not null.
        assertEquals("", deepLink.getChannel());
        // A 200-character extra is cut to its first 128 characters.
        assertEquals(128, deepLink.getChannelExtra().length());
        // With no path the last segment is an empty string, not null.
        assertEquals("", deepLink.getLastSegment());
    }

    @Test
    public void linkWithoutSchemaOrIntentIsRejected() {
        try {
            // //ab/x parses with a host but no scheme, and the constructor throws for it.
            new DeepLink(link("//ab/x"));
            fail("a link without schema must be rejected");
        } catch (DeepLinkException expected) {
            // expected
        }
        try {
            new DeepLink(null);
            fail("a null intent must be rejected");
        } catch (DeepLinkException expected) {
            // expected
        }
    }
}
