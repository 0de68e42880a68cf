/*
 * Feeds PassCardProcessor.convert a single 27-character card line that has no '<'. It checks that
 * no card number comes out when a 'K' is read as a separator at the end of a segment.
 */
package com.huawei.hiskytone.userauth.mlkit.process;

import static org.junit.Assert.assertEquals;

import com.huawei.hms.network.networkkit.api.CredentialInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Reading a pass card's text lines into the credential fields.
 */
@RunWith(RobolectricTestRunner.class)
public class PassCardProcessorTest {

    @Test
    public void cardLineWithKAtSegmentEndGivesNoCardNumber() {
        // 27 characters without '<'; the 'K' after the first 12 is taken for a separator.
        ArrayList<String> lines = new ArrayList<>(Collections.singletonList("CS1234567890K12345671234567"));

        CredentialInfo info = new PassCardProcessor().convert(lines);

        // The empty string, not null, is what comes back when no number can be read from the line.
        assertEquals("", info.getPhone());
    }
}
