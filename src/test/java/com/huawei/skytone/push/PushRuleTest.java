/*
 * Builds PushRule instances from four condition booleans plus a fifth that is not exercised here.
 * It adds flags and checks what canPush returns.
 */
package com.huawei.skytone.push;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The rule a push message passes before it is handled: each flag set on the rule asks for one
 * condition, and a flag not set leaves its condition out.
 */
public class PushRuleTest {

    @Test
    public void pushPassesWhenEveryFlaggedConditionHolds() {
        // The first four booleans pair with FLAG_PRIVACY, FLAG_INTELLIGENT, FLAG_UI and
        // FLAG_MASTER in that order.
        PushRule rule = new PushRule(true, true, true, true, false)
                .addFlag(PushRule.FLAG_PRIVACY).addFlag(PushRule.FLAG_INTELLIGENT)
                .addFlag(PushRule.FLAG_UI).addFlag(PushRule.FLAG_MASTER);
        assertTrue(rule.canPush());
    }

    @Test
    public void eachFlaggedConditionThatFailsBlocksThePush() {
        // Each rule carries one flag whose matching boolean is false, and that one failure is
        // enough to block the push.
        assertFalse(new PushRule(false, true, true, true, false).addFlag(PushRule.FLAG_PRIVACY).canPush());
        assertFalse(new PushRule(true, false, true, true, false).addFlag(PushRule.FLAG_INTELLIGENT).canPush());
        assertFalse(new PushRule(true, true, false, true, false).addFlag(PushRule.FLAG_UI).canPush());
        assertFalse(new PushRule(true, true, true, false, false).addFlag(PushRule.FLAG_MASTER).canPush());
    }

    @Test
    public void unflaggedConditionsAreNotChecked() {
        // With no flags set, all conditions false still passes.
        assertTrue(new PushRule(false, false, false, false, false).canPush());
        // Privacy and intelligent are false but unflagged, so only UI and master are checked, and
        // both hold.
        assertTrue(new PushRule(false, false, true, true, false)
                .addFlag(PushRule.FLAG_UI).addFlag(PushRule.FLAG_MASTER).canPush());
    }
}
