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

import com.huawei.android.vsim.service.IVSimCallback;
import com.huawei.android.vsim.service.IVSimService;
import com.huawei.hiskytone.harness.SkytoneHost;
import com.huawei.skytone.hoststub.HostVSimBinder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Job: activate and deactivate the virtual SIM. The app binds the host's VSim service, enables the
 * VSim for an order and disables it again through its AIDL client; the host reports each status
 * change to the registered listener.
 */
@RunWith(RobolectricTestRunner.class)
public class VSimActivationJobTest {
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
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(bound);

        NotNullVsimService service = new NotNullVsimService();
        service.setService(IVSimService.Stub.asInterface(bound));
        final List<String> changes = new ArrayList<>();
        service.registerListener(new IVSimCallback.Stub() {
            @Override
            public void onResult(String event, String value) {
                if ("onVSimStatusChanged".equals(event)) {
                    changes.add(value);
                }
            }
        }, null);

        JSONObject enable = new JSONObject(service.callApi("enableVSim", 14, 1, "{\"orderId\":\"o-1\"}"));
        assertEquals(0, enable.getJSONObject("value").getInt("retcode"));
        assertEquals(HostVSimBinder.STATUS_SLAVE_NORMAL,
            new JSONObject(service.callApi("getVSimStatus", 14, 1, null)).getJSONObject("value").getInt("status"));

        JSONObject disable = new JSONObject(service.callApi("disableVSim", 14, 1, null));
        assertTrue(disable.getJSONObject("value").getBoolean("retcode"));
        assertEquals(HostVSimBinder.STATUS_DISABLED, host.getBinder().getStatus());

        assertEquals(2, changes.size());
        JSONObject on = new JSONObject(changes.get(0));
        assertEquals(HostVSimBinder.STATUS_INACTIVE, on.getInt("laststatus"));
        assertEquals(HostVSimBinder.STATUS_SLAVE_NORMAL, on.getInt("newstatus"));
        JSONObject off = new JSONObject(changes.get(1));
        assertEquals(HostVSimBinder.STATUS_SLAVE_NORMAL, off.getInt("laststatus"));
        assertEquals(HostVSimBinder.STATUS_DISABLED, off.getInt("newstatus"));
    }
}
