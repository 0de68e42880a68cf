package com.huawei.hiskytone.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.huawei.hiskytone.harness.ConnectedDevice;
import com.huawei.hiskytone.harness.StartApp;
import com.huawei.hiskytone.harness.VSimPhone;
import com.huawei.hiskytone.stub.server.SkytoneServer;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.ResultRepository;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Pay after use and password-free pay on the VSim phone (J8), through the calls their pages make
 * (ResultRepository: the pay-type sheet's signing, the pay-after-use and manager pages' status query, the manager
 * page's cancel): the signing answers the pay provider's page (passwordfreepaysign), the pact counts as signed once
 * the user agrees there (getpasswordfreepacts), and cancelling ends it (deletepact).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.VSimPlatform.class, shadows = ConnectedDevice.class, instrumentedPackages = {
    "com.huawei.skytone.hoststub", "com.huawei.hiskytone.stub.server", "com.huawei.hiskytone.ui.pay"})
public class PasswordFreePactServerTest {
    private SkytoneServer server;

    @Before
    public void setUp() throws Exception {
        server = SkytoneServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void signThenCancelPasswordFreePay() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        VSimPhone.signIn(app, VSimPhone.start(app), "10086");
        assertEquals(Boolean.FALSE, await(ResultRepository.get().isEnabledById(1)).getData());

        CommonResult<String> signing = await(ResultRepository.get().getLabelById(1));
        assertEquals(0, signing.getCode());
        // The user agrees on the pay provider's signing page the app opens.
        HttpURLConnection page = (HttpURLConnection) new URL(signing.getData()).openConnection();
        assertEquals(200, page.getResponseCode());
        page.disconnect();
        assertEquals(Boolean.TRUE, await(ResultRepository.get().isEnabledById(1)).getData());

        assertEquals(Boolean.TRUE, await(ResultRepository.get().isAvailableById(1)).getData());
        assertEquals(Boolean.FALSE, await(ResultRepository.get().isEnabledById(1)).getData());
        assertTrue(server.getReceivedMethods().contains("deletepact"));
    }

    private static <T> T await(AsyncTasks<T> task) {
        VSimPhone.waitFor(task::isDone);
        return task.getResult().getResult();
    }
}
