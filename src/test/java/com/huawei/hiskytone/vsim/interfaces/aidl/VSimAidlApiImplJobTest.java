/*
 * Runs one full activate and deactivate cycle through VSimAidlApiImpl. The test binds the
 * installed SkytoneHost service, wraps the binder in NotNullVsimService, and registers a callback
 * that keeps only onVSimStatusChanged payloads. It then calls getVSimStatus, enableVSimV2 and
 * disableVSim in that order. Each status is checked through the api, and the last one also through
 * the host binder. The two collected JSON payloads must record the change from inactive to slave
 * normal and then from slave normal to disabled, through their laststatus and newstatus fields.
 */
package com.huawei.hiskytone.vsim.interfaces.aidl;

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

import java.util.ArrayList;
import java.util.List;

import com.huawei.android.vsim.service.IVSimCallback;
import com.huawei.android.vsim.service.IVSimService;
import com.huawei.hiskytone.harness.SkytoneHost;
import com.huawei.hiskytone.vsim.interfaces.aidl.core.NotNullVsimService;
import com.huawei.skytone.hoststub.HostVSimBinder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job: activate and deactivate the virtual SIM through the app's vSIM API (VSimAidlApiImpl, the
 * SwitchHandler the app's callers use) on top of the bound host service; the host reports each
 * status change to the listener registered on the service.
 */
@RunWith(RobolectricTestRunner.class)
public class VSimAidlApiImplJobTest {
    /**
     * Written by onServiceConnected. It stays null until the main looper has been idled.
     */
    private IBinder bound;

    @Test
    public void enableForAnOrderThenDisable() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SkytoneHost host = SkytoneHost.install(app);
        Intent intent = new Intent(SkytoneHost.ACTION);
        intent.setPackage(SkytoneHost.PACKAGE);
        app.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                bound = service;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        // bindService only queues the connection callback on the main looper, so that callback
        // must run before bound is read. Without this step the assertNotNull below fails.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(bound);
        NotNullVsimService service = new NotNullVsimService();
        service.setService(IVSimService.Stub.asInterface(bound));
        final List<String> changes = new ArrayList<>();
        // The listener is registered before any api call, so both status changes land in changes
        // in call order.
        service.registerListener(new IVSimCallback.Stub() {
            @Override
            public void onResult(String event, String value) {
                if ("onVSimStatusChanged".equals(event)) {
                    changes.add(value);
                }
            }
        }, null);
        VSimAidlApiImpl api = new VSimAidlApiImpl(service);

        assertEquals(HostVSimBinder.STATUS_INACTIVE, api.getVSimStatus());
        // A return of 0 is treated as success. The order and product ids are plain test values.
        assertEquals(0, api.enableVSimV2(0, "o-1", "p-1", "", 0));
        assertEquals(HostVSimBinder.STATUS_SLAVE_NORMAL, api.getVSimStatus());

        assertTrue(api.disableVSim(0));
        assertEquals(HostVSimBinder.STATUS_DISABLED, api.getVSimStatus());
        assertEquals(HostVSimBinder.STATUS_DISABLED, host.getBinder().getStatus());

        // Exactly two payloads, one per change in call order: index 0 is the enable and index 1
        // the disable.
        assertEquals(2, changes.size());
        JSONObject on = new JSONObject(changes.get(0));
        assertEquals(HostVSimBinder.STATUS_INACTIVE, on.getInt("laststatus"));
        assertEquals(HostVSimBinder.STATUS_SLAVE_NORMAL, on.getInt("newstatus"));
        JSONObject off = new JSONObject(changes.get(1));
        assertEquals(HostVSimBinder.STATUS_SLAVE_NORMAL, off.getInt("laststatus"));
        assertEquals(HostVSimBinder.STATUS_DISABLED, off.getInt("newstatus"));
    }
}
