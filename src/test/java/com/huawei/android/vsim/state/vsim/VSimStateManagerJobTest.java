/*
 * Drives the shared singleton VSim state manager through its states with event 1, a status report
 * carried in a Bundle, and event 2, an enable request. Each test first reaches the closed state by
 * feeding raw status 102 to the unknown state, because the singleton keeps its state between
 * tests. Reports are then passed to whatever the current state is, and the test checks which state
 * object becomes current.
 */
package com.huawei.android.vsim.state.vsim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.state.StateContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job: activate/deactivate the virtual SIM. The older vSIM state machine follows the raw status
 * reported by the vSIM service (event 1) and starts the opening from the closed state (event 2).
 */
@RunWith(RobolectricTestRunner.class)
public class VSimStateManagerJobTest {
    @Before
    public void setUp() {
        ApplicationContextHolder.init(RuntimeEnvironment.getApplication());
        // Both context holders are set because the states read them while they handle events.
        ContextUtils.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds a status report. isInitialized is always true, and -1 for the card type or the enable
     * time stands for "not given" in these calls.
     */
    private static Bundle status(int newStatus, int cardType, int enableTime) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isInitialized", true);
        bundle.putInt("newStatus", newStatus);
        bundle.putInt("cardtype", cardType);
        bundle.putInt("enablevsimtime", enableTime);
        return bundle;
    }

    @Test
    public void statusReportMovesToTheMappedOrLoadingState() {
        VSimStateManager manager = VSimStateManager.getInstance();
        StateContext context = new StateContext(manager);

        // Raw status 102 is the closed state.
        VSimStateManager.unknownState.handleEvent(context, 1, status(102, -1, -1));
        assertSame(VSimStateManager.closedState, manager.getCurrentState());

        // A master card being enabled (card type 1, enable time set) shows the loading state
        // instead of the reported one.
        manager.getCurrentState().handleEvent(context, 1, status(103, 1, 3));
        assertSame(VSimStateManager.LOADING_MASTER_STATE, manager.getCurrentState());

        // An unknown raw code falls back to the unknown state.
        manager.getCurrentState().handleEvent(context, 1, status(999, -1, -1));
        assertSame(VSimStateManager.unknownState, manager.getCurrentState());
    }

    @Test
    public void enableInClosedStateStartsOpening() {
        VSimStateManager manager = VSimStateManager.getInstance();
        StateContext context = new StateContext(manager);
        VSimStateManager.unknownState.handleEvent(context, 1, status(102, -1, -1));

        // The enable request carries no Bundle, and its answer is a Bundle whose "result" is 1.
        Bundle result = manager.getCurrentState().handleEvent(context, 2, null);

        assertEquals(1, result.getInt("result"));
        assertSame(VSimStateManager.OPENING_STATE, manager.getCurrentState());
    }
}
