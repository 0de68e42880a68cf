/*
 * Passes a push message to PushMsgProcessor and watches the unread-message flag in
 * SkytoneSpManager. That flag is the visible effect of the handler chosen by msgType.
 */
package com.huawei.skytone.push;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A push message handed to the processor reaches the handler its msgType names, which acts only
 * when the rule allows it.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMsgProcessorTest {
    /**
     * msgType 11 with an empty JSON body is routed to the handler that sets the unread-message
     * flag.
     */
    private static final String REFUND_PUSH = "{\"msgType\":11,\"body\":\"{}\"}";

    @Before
    public void setUp() {
        ApplicationContextHolder.init(RuntimeEnvironment.getApplication());
        // The flag is persisted in shared preferences, so it is reset before each test and again
        // after it.
        SkytoneSpManager.setUnreadMsgFlag(false);
    }

    @After
    public void tearDown() {
        SkytoneSpManager.setUnreadMsgFlag(false);
    }

    @Test
    public void refundPushMarksUnreadMessageOnlyWithPrivacyAgreed() {
        // Only the third boolean differs between the two calls; while it is false the handler
        // leaves the flag unset.
        PushMsgProcessor.getInstance().process(REFUND_PUSH, true, false, true);
        assertFalse(SkytoneSpManager.isUnreadMsgFlag());

        PushMsgProcessor.getInstance().process(REFUND_PUSH, true, true, true);
        assertTrue(SkytoneSpManager.isUnreadMsgFlag());
    }
}
