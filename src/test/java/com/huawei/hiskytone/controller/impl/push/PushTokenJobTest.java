package com.huawei.hiskytone.controller.impl.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.huawei.hms.network.networkkit.api.ApiInitializer;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.hms.push.sdk.HmsPushReceiveService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Push handler job: HMS push hands the app a new token (HmsPushReceiveService.onNewToken); it goes
 * through the Hive event service to the push manager the service hub registers, which keeps it so
 * that the token retry receivers stop asking; an empty token is dropped on the way.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTokenJobTest {
    @Test
    public void newTokenReachesThePushManager() throws Exception {
        ApplicationContextHolder.init(RuntimeEnvironment.getApplication());
        assertEquals(PushMsgManager.class, ApiInitializer.get().getClass());
        HmsPushReceiveService service = Robolectric.setupService(HmsPushReceiveService.class);

        service.onNewToken("token-1");
        waitForToken("token-1");
        assertEquals("token-1", PushUtils.getDeviceToken());

        service.onNewToken("");
        waitForToken("");
        assertEquals("token-1", PushUtils.getDeviceToken());
    }

    private static void waitForToken(String token) throws InterruptedException {
        for (int i = 0; i < 30 && !token.equals(PushUtils.getDeviceToken()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
