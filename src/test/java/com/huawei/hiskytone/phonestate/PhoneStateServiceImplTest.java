/*
 * Starts the phone state service on a Robolectric application, pushes an out-of-service state
 * through the shadow telephony manager, and polls the service's per-slot array until it shows that
 * state. Both context holders are initialised before init runs. The value lands in sparseArray
 * asynchronously, so the test reads it through the polling helper rather than right after
 * setServiceState.
 */
package com.huawei.hiskytone.phonestate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.context.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job (app start): the phone state service the application starts listens to the service state
 * of the SIM slots through the platform adapter and keeps the last state of each slot.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneStateServiceImplTest {
    @Test
    public void slotServiceStateFollowsTheTelephony() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationContextHolder.init(app);
        ContextUtils.initApplicationContext(app);
        PhoneStateServiceImpl service = new PhoneStateServiceImpl();
        // Not an EMUI device: one listener for each of the slots 0 to 2.
        service.init();

        ServiceState outOfService = new ServiceState();
        outOfService.setState(ServiceState.STATE_OUT_OF_SERVICE);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The shadow telephony manager passes this state to its registered listeners, so every
        // slot listener sees the same value.
        shadowOf(telephony).setServiceState(outOfService);

        assertEquals(ServiceState.STATE_OUT_OF_SERVICE, awaitState(service, 0, ServiceState.STATE_OUT_OF_SERVICE));
        // Checking slot 2 as well as slot 0 shows the last of the three listeners was registered
        // too.
        assertEquals(ServiceState.STATE_OUT_OF_SERVICE, awaitState(service, 2, ServiceState.STATE_OUT_OF_SERVICE));
    }

    /**
     * Polls every 20 ms for up to 5 seconds of wall-clock time and returns whatever the slot holds
     * at the end, so a timeout surfaces as an assertion failure that shows the actual value.
     */
    private static int awaitState(PhoneStateServiceImpl service, int slot, int expected) {
        // The listener records the state on the global executor.
        long wallEnd = System.currentTimeMillis() + 5000L;
        while (service.sparseArray().get(slot) != expected && System.currentTimeMillis() < wallEnd) {
            try {
                Thread.sleep(20L);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early, and the current value is returned as it is.
                break;
            }
        }
        return service.sparseArray().get(slot);
    }
}
