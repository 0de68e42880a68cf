/*
 * Runs one check of CertificateDateUtils.getDisplayDate for the HK_ID_CARD credential type under
 * the Robolectric runner.
 */
package com.huawei.hms.network.networkkit.api;

import static org.junit.Assert.assertEquals;

import com.huawei.hiskytone.constants.CredentialType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A recognized date that cannot be read is shown as recognized, not replaced by another date.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificateDateUtilsTest {
    @Test
    public void unreadableDateIsShownAsRecognized() {
        // The input string is expected back exactly, so reformatting or swapping in another date
        // when parsing fails would break this assertion.
        assertEquals("05-O3-2001", CertificateDateUtils.getDisplayDate(CredentialType.HK_ID_CARD, "05-O3-2001"));
    }
}
