/*
 * Checks FaqJSONResultParser against response bodies written as literal strings, so no network is
 * involved. Each case builds a parser in one of three ways: the default, one keyed by a result
 * name, or one given a boolean flag. It then calls parse with a target type, the body and a raw
 * flag. The returned object, or the errorCode and message of the thrown FaqWebServiceException, is
 * compared with the expected value.
 */
package com.huawei.phoneservice.faq.base.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

/**
 * Parsing of FAQ/feedback service responses: the responseCode envelope decides between data and
 * FaqWebServiceException.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FaqJSONResultParserTest {
    /**
     * A 200 envelope yields responseData (or the keyed part of it) as the result type.
     */
    @Test
    public void parseOkResponseReadsDataAndResultKey() throws Throwable {
        // The payload sits two levels down, under responseData and then faq, so the keyed and
        // unkeyed parsers return different maps from this same body.
        String body = "{\"responseCode\":200,\"responseDesc\":\"ok\","
                + "\"responseData\":{\"faq\":{\"title\":\"How to buy\"}}}";
        // With no key the whole responseData object comes back, and its only key is faq; the final
        // false keeps the envelope check on.
        Map<?, ?> whole = (Map<?, ?>) new FaqJSONResultParser().parse(Map.class, body, false);
        assertTrue(whole.containsKey("faq"));
        // With the key faq the parser goes one level further and returns the inner object, so
        // title is read straight from it.
        Map<?, ?> keyed = (Map<?, ?>) new FaqJSONResultParser("faq").parse(Map.class, body, false);
        assertEquals("How to buy", keyed.get("title"));
        // String results pass through unparsed; null bodies give null.
        assertEquals(body, new FaqJSONResultParser().parse(String.class, body, false));
        assertNull(new FaqJSONResultParser().parse(Map.class, null, false));
    }

    /**
     * Any other responseCode throws with that code and its description; a missing code throws
     * "Illegal Response Data", carrying the body only in debug mode.
     */
    @Test
    public void parseErrorResponsesThrowWebServiceException() throws Throwable {
        // The responseDesc text becomes the exception message and the numeric responseCode is kept
        // in errorCode.
        try {
            new FaqJSONResultParser().parse(Map.class, "{\"responseCode\":401,\"responseDesc\":\"token expired\"}",
                    false);
            fail("401 must throw");
        } catch (FaqWebServiceException e) {
            assertEquals(401, e.errorCode);
            assertEquals("token expired", e.getMessage());
        }
        String noCode = "{\"responseDesc\":\"x\"}";
        try {
            // Built with true, the message is the fixed prefix followed by the exact body string,
            // and errorCode is RestResult.INVALID_RESPONSE_CODE rather than anything from the
            // body.
            new FaqJSONResultParser(true).parse(Map.class, noCode, false);
            fail("missing code must throw");
        } catch (FaqWebServiceException e) {
            assertEquals(RestResult.INVALID_RESPONSE_CODE, e.errorCode);
            assertEquals("Illegal Response Data: " + noCode, e.getMessage());
        }
        try {
            new FaqJSONResultParser(false).parse(Map.class, noCode, false);
            fail("missing code must throw");
        } catch (FaqWebServiceException e) {
            // With false the message ends right after the colon and space, so no part of the body
            // appears in it.
            assertEquals("Illegal Response Data: ", e.getMessage());
        }
        // raw mode skips the envelope check.
        Map<?, ?> raw = (Map<?, ?>) new FaqJSONResultParser().parse(Map.class, noCode, true);
        // responseDesc is read from the top-level object, which shows that raw mode parses the
        // whole body as the target type instead of extracting responseData.
        assertEquals("x", raw.get("responseDesc"));
    }
}
