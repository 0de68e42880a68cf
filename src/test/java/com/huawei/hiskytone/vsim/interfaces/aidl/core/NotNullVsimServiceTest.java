/*
 * Exercises NotNullVsimService against the SkytoneHost service, which setUp installs and binds
 * fresh for every test. A bound wrapper must forward getVSimStatus and enableVSim to the host and
 * pass on its callback events. An unbound wrapper must answer every entry point with a JSON of
 * code -1 and "service not init.". After the host binder dies, a rapid call must throw
 * RemoteException, while a blocking call must return the -1 answer instead.
 */
package com.huawei.hiskytone.vsim.interfaces.aidl.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.huawei.android.vsim.service.IVSimCallback;
import com.huawei.android.vsim.service.IVSimService;
import com.huawei.hiskytone.harness.SkytoneHost;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The request path of the VSim link: NotNullVsimService routes each API either straight to the
 * bound service (rapid methods) or through the blocking invoker, against the host stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NotNullVsimServiceTest {
    /**
     * Kept so tests can read the host binder's status or make it die.
     */
    private SkytoneHost host;

    private IBinder bound;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        host = SkytoneHost.install(app);
        Intent intent = new Intent(SkytoneHost.ACTION);
        intent.setPackage(SkytoneHost.PACKAGE);
        // Asserting on bindService's return fails the setup at once if the intent resolves to no
        // service.
        assertTrue(app.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                bound = service;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE));
        // Runs the queued onServiceConnected; bound is still null before this line.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(bound);
    }

    @Test
    public void bindThenRequestReachesTheHostAndItsEvents() throws Exception {
        NotNullVsimService service = new NotNullVsimService();
        service.setService(IVSimService.Stub.asInterface(bound));
        final List<String> events = new ArrayList<>();
        service.registerListener(new IVSimCallback.Stub() {
            @Override
            public void onResult(String event, String value) {
                events.add(event);
            }
        }, null);

        // getVSimStatus is a rapid method, enableVSim goes through the blocking invoker.
        JSONObject status = new JSONObject(service.callApi("getVSimStatus", 14, 1, null));
        // Each answer carries its payload under value. The status reads 101 before enable, and the
        // binder reports 104 after it, as checked below.
        assertEquals(101, status.getJSONObject("value").getInt("status"));
        JSONObject enable = new JSONObject(service.callApi("enableVSim", 14, 1, null));
        assertEquals(0, enable.getJSONObject("value").getInt("retcode"));

        assertEquals(104, host.getBinder().getStatus());
        // Checked with contains, so the order of events and any extra events do not affect the
        // test.
        assertTrue(events.contains("onInitComplete"));
        assertTrue(events.contains("onVSimStatusChanged"));
    }

    @Test
    public void notBoundAnswersServiceNotInit() throws Exception {
        // No setService call, so the wrapper has no binder to route to.
        NotNullVsimService service = new NotNullVsimService();

        // All three entry points give the same error JSON, including callApiWithCallback with a
        // null callback.
        for (String answer : new String[] {service.callApi("getVSimStatus", 14, 1, null),
            service.callApi("enableVSim", 14, 1, null),
            service.callApiWithCallback("getCoverage", 14, 1, null, null)}) {
            JSONObject json = new JSONObject(answer);
            assertEquals(-1, json.getInt("code"));
            assertEquals("service not init.", json.getString("desc"));
        }
    }

    @Test
    public void remoteExceptionReachesRapidCallersAndBlockingCallersGetTheFallback() throws Exception {
        NotNullVsimService service = new NotNullVsimService();
        service.setService(IVSimService.Stub.asInterface(bound));
        // After die(), the rapid path must let the RemoteException reach the caller, as the try
        // block below expects.
        host.getBinder().die();

        boolean thrown = false;
        try {
            service.callApi("getVSimStatus", 14, 1, null);
        } catch (RemoteException e) {
            thrown = true;
        }
        assertTrue(thrown);
        // Called on the main thread, the blocking invoker runs the call on its pool and turns the
        // RemoteException into the code -1 answer.
        assertEquals(-1, new JSONObject(service.callApi("enableVSim", 14, 1, null)).getInt("code"));
    }
}
