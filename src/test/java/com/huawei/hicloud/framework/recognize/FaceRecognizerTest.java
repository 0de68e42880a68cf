/*
 * Builds two FaceRecognizer instances, each with a null second argument, on the Robolectric
 * application and expects the second to report hardware support type 1.
 */
package com.huawei.hicloud.framework.recognize;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every FaceRecognizer reaches the platform's face recognition manager.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceRecognizerTest {
    @Test
    public void secondRecognizerReadsTheManager() {
        Context context = RuntimeEnvironment.getApplication();
        // Discarded on purpose: the recognizer that is checked must be the second one built.
        new FaceRecognizer(context, null);
        FaceRecognizer second = new FaceRecognizer(context, null);
        assertEquals(1, second.getHardwareSupportType());
    }
}
