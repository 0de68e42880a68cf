/*
 * Feeds the manager an unknown launch action and null events, then reads the recorded list as JSON
 * and expects it to be empty. The manager is a singleton, so it is cleared before and after each
 * test.
 */
package com.huawei.hiskytone.behaviour.behaviourfrommanage;

import static org.junit.Assert.assertEquals;

import com.huawei.hms.network.networkkit.api.EventHolder;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The from records reported with orders: a launch no rule knows, a missing launch event or a missing
 * pop click records nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class BehaviourFromManagerTest {
    /**
     * The same instance in every test, which is why setUp and tearDown clear it.
     */
    private final BehaviourFromManager manager = BehaviourFromManager.getInstance();

    @Before
    public void setUp() {
        ApplicationContextHolder.init(RuntimeEnvironment.getApplication());
        manager.clear();
    }

    @After
    public void tearDown() {
        manager.clear();
    }

    @Test
    public void unknownLaunchOrMissingEventRecordsNothing() throws Exception {
        EventHolder other = new EventHolder();
        // An action that no rule matches.
        other.setAction("com.example.UNKNOWN");
        manager.createBehaviourFrom(other);
        manager.createBehaviourFrom(null);
        manager.createPopClickBehaviour(null);

        // The list is JSON array text; parsing it also checks that it is valid.
        assertEquals(0, new JSONArray(manager.getBehaviourFromList()).length());
    }
}
