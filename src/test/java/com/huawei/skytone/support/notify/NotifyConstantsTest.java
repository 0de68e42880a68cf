/*
 * NotifyConstants.isPriorityAllowed(a, b) answers from a static table of Priority2 pairs that the
 * NotifyConstants constructor fills. For that reason the class-level setup builds one instance
 * before any test runs.
 */
package com.huawei.skytone.support.notify;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.huawei.skytone.support.notify.NotifyConstants.Priority2;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Whether two notify message rules may run side by side, by their priorities.
 */
public class NotifyConstantsTest {

    @BeforeClass
    public static void fillPriorityTable() {
        // The constraint table is filled when an instance is built.
        new NotifyConstants();
    }

    @Test
    public void dialogAfterEarlyExitIsAllowedButNotTheReverse() {
        // The table is not symmetric: swapping the two priorities changes the answer.
        assertTrue(NotifyConstants.isPriorityAllowed(Priority2.PRIORITY_3, Priority2.PRIORITY_1));
        assertFalse(NotifyConstants.isPriorityAllowed(Priority2.PRIORITY_1, Priority2.PRIORITY_3));
    }

    @Test
    public void updateUiSharesTheLevelOfNormalMessages() {
        // PRIORITY_0 and PRIORITY_2 allow each other in both orders, but (PRIORITY_3, PRIORITY_0)
        // is refused.
        assertTrue(NotifyConstants.isPriorityAllowed(Priority2.PRIORITY_0, Priority2.PRIORITY_2));
        assertTrue(NotifyConstants.isPriorityAllowed(Priority2.PRIORITY_2, Priority2.PRIORITY_0));
        assertFalse(NotifyConstants.isPriorityAllowed(Priority2.PRIORITY_3, Priority2.PRIORITY_0));
    }

    @Test
    public void unknownPriorityIsAlwaysAllowed() {
        // A value not found among the table's priorities, on either side, gives true.
        assertTrue(NotifyConstants.isPriorityAllowed(9, Priority2.PRIORITY_0));
        assertTrue(NotifyConstants.isPriorityAllowed(Priority2.PRIORITY_1, -1));
    }
}
