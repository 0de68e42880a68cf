/*
 * Tests the scheduled server-time check against a local stub server. Setup starts the stub with a
 * seeded clock, installs the host, runs the app starters, and sets up the routing and privacy
 * state the check relies on. Each test schedules a check, which records a mark in ServerTimeCache,
 * then hands ServerTimeReceiver an intent like the one its alarm would send. Only an intent
 * carrying the current mark reaches the server. A third test cancels the check and inspects the
 * real AlarmManager for any remaining alarm with the check's action.
 */
package com.huawei.cloudwifi.logic.synservertime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;

import com.huawei.cloudwifi.logic.synservertime.cache.ServerTimeCache;
import com.huawei.hiskytone.base.service.alarm.TAlarmManager;
import com.huawei.hiskytone.GrsInitializer;
import com.huawei.hiskytone.base.common.privacy.PrivacyAgreedChecker;
import com.huawei.hiskytone.cloudwifi.servicelogic.position.PositionProxy;
import com.huawei.hiskytone.cloudwifi.servicelogic.synservertime.SynServerTimeLogic;
import com.huawei.hiskytone.harness.SkytoneHost;
import com.huawei.hiskytone.harness.StartApp;
import com.huawei.hiskytone.stub.server.SkytoneServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Collections;

/**
 * Wi-Fi hotspots: the scheduled server-time check. Its alarm carries the mark of the latest
 * scheduling; that one pings the server again, an older one is dropped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.EmuiDevice.class,
    instrumentedPackages = {"com.huawei.hiskytone.stub.server"})
public class ServerTimeCheckTest {
    private SkytoneServer server;

    private Application app;

    @Before
    public void setUp() throws Exception {
        // The stub is seeded with a clock of 3_600_000 ms before the app starts, so the first ping
        // finds a server time to read.
        server = SkytoneServer.start().seedWlanClock(3_600_000L);
        app = RuntimeEnvironment.getApplication();
        SkytoneHost.install(app);
        StartApp.runStarters(app);
        GrsInitializer.init();
        // Privacy consent is saved before any test runs, and the position proxy is given a
        // supplier that returns false.
        PrivacyAgreedChecker.savePrivacyAgreed(true, false);
        PositionProxy.getInstance().setRealPosition(() -> false);
    }

    @After
    public void tearDown() {
        // The stub is stopped after each test so that one test's received requests do not leak
        // into the next.
        server.stop();
    }

    /** The broadcast the check's alarm sends: it carries the mark of its scheduling. */
    private Intent scheduledCheck() {
        // Scheduling happens first, so the mark read next belongs to this, the latest scheduling.
        ServerTimeReceiver.startServerTimeCheck(60_000);
        return new Intent(app.getPackageName() + ".checkServerTimeAction")
            .putExtra("value", ServerTimeCache.getValue());
    }

    @Test
    public void theLatestCheckPingsTheServer() throws Exception {
        Intent alarm = scheduledCheck();

        new ServerTimeReceiver().onReceive(app, alarm);

        // The sync runs off this thread, so the test polls for up to 100 × 50 ms = 5 s and stops
        // as soon as the logic reports it is synced.
        for (int i = 0; i < 100 && !SynServerTimeLogic.getInstance().isSynced(); i++) {
            Thread.sleep(50);
        }
        assertTrue(SynServerTimeLogic.getInstance().isSynced());
        // Exactly one request, "ping", must have reached the stub; a second request or a different
        // method fails the test.
        assertEquals(Collections.singletonList("ping"), server.getReceivedMethods());
    }

    @Test
    public void anOlderCheckIsDropped() throws Exception {
        Intent older = scheduledCheck();
        // A mark one below the latest is enough to count as an older scheduling.
        older.putExtra("value", older.getLongExtra("value", 0) - 1);

        new ServerTimeReceiver().onReceive(app, older);

        // Nothing can be polled for here, so the test waits a fixed 500 ms before checking that
        // the stub received no request.
        Thread.sleep(500);
        assertTrue(server.getReceivedMethods().isEmpty());
    }

    @Test
    public void aCancelledCheckLeavesNoAlarm() throws Exception {
        ServerTimeReceiver.startServerTimeCheck(60_000);
        ServerTimeReceiver.cancelServerTimeCheck();

        // The AlarmManager sits in a private field of TAlarmManager, so reflection reaches it and
        // Robolectric's shadow then lists its scheduled alarms.
        Field field = TAlarmManager.class.getDeclaredField("alarmManager");
        field.setAccessible(true);
        AlarmManager alarms = (AlarmManager) field.get(TAlarmManager.getInstance(app));
        String action = app.getPackageName() + ".checkServerTimeAction";
        // The check passes only if no scheduled alarm's PendingIntent carries the check's action.
        assertTrue(shadowOf(alarms).getScheduledAlarms().stream().noneMatch(
            alarm -> action.equals(shadowOf(alarm.operation).getSavedIntent().getAction())));
    }
}
