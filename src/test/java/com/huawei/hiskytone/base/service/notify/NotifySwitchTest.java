/*
 * Checks NotifySwitch against a recording adapter set on the NotifyEngine singleton. Each test
 * clears the stored switches, flips a switch, and then compares the promise's value, the stored
 * value and the adapter calls. The adapter answers with the value it was given, so turning a
 * switch off resolves false and turning one on resolves true; a switch already in the asked state
 * resolves true with no adapter call and nothing stored. Both singletons outlive a test, hence the
 * reset in setUp and the adapter removed in tearDown.
 */
package com.huawei.hiskytone.base.service.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hiskytone.base.service.notify.interfaces.NotifyAdpater;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The notification switches of the settings screen: each is stored in the switch file, and a real
 * change is handed to the notify adapter, whose answer the caller gets; receive-notify and the
 * travel helper default to on, network reliability to off.
 */
@RunWith(RobolectricTestRunner.class)
public class NotifySwitchTest {
    /**
     * One entry per adapter call, as name:value, in the order of the calls.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        ApplicationContextHolder.init(RuntimeEnvironment.getApplication());
        // Clears the stored switches before any read, so each test starts from the defaults.
        NotifySwitch.getInstance().clearAllSync();
        NotifyEngine.getInstance().setAdapter(new RecordingAdapter());
    }

    @After
    public void tearDown() {
        // Takes the recording adapter off the shared engine so it does not reach later tests.
        NotifyEngine.getInstance().setAdapter(null);
    }

    @Test
    public void turningReceiveNotifyOffStoresItAndReturnsTheAdapterAnswer() {
        NotifySwitch notifySwitch = NotifySwitch.getInstance();
        assertTrue(notifySwitch.isReceiveNotifyOn());
        // On here is a default; nothing is stored yet.
        assertFalse(notifySwitch.isReceiveNotifyStored());

        Promise<Boolean> result = notifySwitch.switchReceiveNotify(false);

        // False because the adapter echoes the false it was given, and the promise carries the
        // adapter's answer.
        assertFalse(result.get());
        assertFalse(notifySwitch.isReceiveNotifyOn());
        assertTrue(notifySwitch.isReceiveNotifyStored());
        assertEquals(Collections.singletonList("receive:false"), calls);
    }

    @Test
    public void switchingToTheCurrentStateResolvesTrueWithoutTheAdapter() {
        NotifySwitch notifySwitch = NotifySwitch.getInstance();

        assertTrue(notifySwitch.switchTravelHelper(true).get());
        // The travel helper defaults to on and reliability to off, so both calls ask for the
        // current state and change nothing.
        assertTrue(notifySwitch.switchNetworkReliability(false).get());

        assertTrue(calls.isEmpty());
        // A change to the current state also stores nothing.
        assertFalse(notifySwitch.isNetworkReliabilityStored());
    }

    @Test
    public void networkReliabilityDefaultsOffAndTurnsOnThroughTheAdapter() {
        NotifySwitch notifySwitch = NotifySwitch.getInstance();
        assertFalse(notifySwitch.isNetworkReliabilityTurnOn());

        // Reliability goes to setRemindEnable and the travel helper to setSubEnable, as the calls
        // list shows.
        assertTrue(notifySwitch.switchNetworkReliability(true).get());
        assertFalse(notifySwitch.switchTravelHelper(false).get());

        assertTrue(notifySwitch.isNetworkReliabilityTurnOn());
        assertFalse(notifySwitch.isTravelHelperOn());
        assertEquals(Arrays.asList("reliability:true", "travel:false"), calls);
    }

    /**
     * Records the switch changes; answers true only for a switch turned on.
     */
    private class RecordingAdapter implements NotifyAdpater {
        /**
         * The methods up to setRemindEnable and the ones after setSubEnable return fixed values;
         * only the three switch calls record.
         */
        @Override
        public int getNotifyType() {
            return 0;
        }

        @Override
        public int getCtrlId() {
            return 0;
        }

        @Override
        public int getSubId() {
            return 0;
        }

        @Override
        public boolean isCancelable() {
            return true;
        }

        @Override
        public Class<? extends Activity> getSplashActivityClass() {
            return Activity.class;
        }

        @Override
        public int getContentRes() {
            return 0;
        }

        @Override
        public int getTickerRes() {
            return 0;
        }

        @Override
        public Promise<Boolean> setRemindEnable(boolean enable) {
            calls.add("reliability:" + enable);
            return Promise.resolve(enable);
        }

        @Override
        public Promise<Boolean> setSubEnable(boolean enable) {
            calls.add("travel:" + enable);
            return Promise.resolve(enable);
        }

        @Override
        public List<Activity> getActivities() {
            return new ArrayList<>();
        }

        @Override
        public boolean matchesIntent(Activity activity, Intent intent) {
            return false;
        }

        @Override
        public List<BaseNotifyCtrl> getCtrls() {
            return new ArrayList<>();
        }

        @Override
        public Promise<Boolean> enableCtrl(boolean enable) {
            // The receive-notify switch reaches the adapter through enableCtrl.
            calls.add("receive:" + enable);
            return Promise.resolve(enable);
        }

        @Override
        public boolean isJumpEnabled() {
            return true;
        }
    }
}
