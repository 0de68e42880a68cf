/*
 * Tests the Wi-Fi time-left page by saving account results into the traffic account logic
 * singleton and then opening the activity with Robolectric. accountAnswered writes the result the
 * page reads, open builds the activity and returns its data binding, and shown reads the counter's
 * hour and minute texts. Because the saved result lives in a singleton, a save made while the page
 * is open reaches it too; the update test relies on this after idling the main looper.
 */
package com.huawei.hiskytone.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.huawei.hiskytone.base.service.serverinterface.been.DayConsume;
import com.huawei.hiskytone.base.service.serverinterface.been.InfoMgr;
import com.huawei.hiskytone.cloudwifi.servicelogic.trafficaccountinfo.TrafficAccountInfoLogic;
import com.huawei.hiskytone.databinding.TimeCountBinding;
import com.huawei.hiskytone.databinding.WlanLeftTimeBinding;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.context.ContextUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Wi-Fi hotspots: the Wi-Fi time-left page shows the time left that the account query saved (as hours and
 * minutes), follows a later account update while open, and offers the free-time button except abroad.
 */
@RunWith(RobolectricTestRunner.class)
public class WlanLeftTimeActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ApplicationContextHolder.init(app);
        ContextUtils.init(app);
    }

    /**
     * Stores a DayConsume with only the minutes left set, as if the getAccountInfo query had
     * answered; the remaining arguments are null, zero or false.
     */
    private static void accountAnswered(int minutesLeft) {
        DayConsume consume = new DayConsume();
        consume.setTimeLeft(minutesLeft);
        TrafficAccountInfoLogic.getInstance().saveResult(consume, null, 0L, 0, null, "getAccountInfo", false);
    }

    /**
     * Alternates main-looper idles with 20 ms sleeps, twenty rounds, so work from other threads
     * can post back and be run; the last idle runs whatever the final sleep let through.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private WlanLeftTimeBinding open() throws InterruptedException {
        WlanLeftTimeActivity screen = Robolectric.buildActivity(WlanLeftTimeActivity.class).setup().get();
        idle();
        ViewGroup content = screen.findViewById(android.R.id.content);
        // The first child of the activity's content view is the root of the page layout, so its
        // binding is the page binding.
        WlanLeftTimeBinding binding = DataBindingUtil.getBinding(content.getChildAt(0));
        assertNotNull(binding);
        return binding;
    }

    private static String shown(WlanLeftTimeBinding binding) {
        // The counter is an included layout with its own binding holding the hour and minute
        // texts; joined with a colon they read, for example, 02:05.
        TimeCountBinding counter = DataBindingUtil.getBinding(binding.timeCounter.getChildAt(0));
        return counter.hourText.getText() + ":" + counter.minuteText.getText();
    }

    @Test
    public void showsTheSavedTimeLeftAndFollowsAnUpdate() throws Exception {
        accountAnswered(125);
        WlanLeftTimeBinding binding = open();
        // 125 minutes is 2 hours and 5 minutes, shown zero-padded as 02:05.
        assertEquals("02:05", shown(binding));

        accountAnswered(61);
        idle();
        // 61 minutes is 1 hour and 1 minute, 01:01, and it reaches the page that is already open
        // without rebuilding it.
        assertEquals("01:01", shown(binding));
    }

    @Test
    public void freeTimeButtonIsOffOnlyAbroad() throws Exception {
        // The two stored strings differ only in their second field; with the first the action
        // button is disabled, with the second it is enabled.
        InfoMgr.setString007("1;31026");
        assertFalse(open().actionText.isEnabled());

        InfoMgr.setString007("1;46001");
        // A new activity is opened for each value, so each page reads the string as it is stored
        // at that moment.
        assertTrue(open().actionText.isEnabled());
    }
}
