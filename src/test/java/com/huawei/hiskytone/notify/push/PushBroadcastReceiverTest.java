/*
 * Drives the push receiver's notify-operate handling with intents shaped like a server push, then
 * reads Robolectric's record of started activities to see what opened. Each intent carries an id,
 * a type and a gzip-compressed JSON body. registerTarget must run before the receiver is called so
 * the package manager can resolve the deep link to TARGET. Its exported flag is the only thing
 * that differs between the target in the first test and the one in the second.
 */
package com.huawei.hiskytone.notify.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;

import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.xz.GzipUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The push notification operate broadcast: an action type 0 with a deep link opens the app's page
 * the link names, other messages open nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class PushBroadcastReceiverTest {
    private static final String ACTION = "com.huawei.skytone.action.NOTIFICATION_OPERATE";

    private static final String TARGET = "com.huawei.hiskytone.ui.PushTargetActivity";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ContextUtils.init(app);
    }

    private static Intent notifyIntent(int type, String data) {
        Intent intent = new Intent(ACTION);
        intent.putExtra("id", 7);
        intent.putExtra("type", type);
        // The JSON body travels compressed under "data", so the receiver has to decompress it
        // before it can read deepLink and eventId.
        intent.putExtra("data", GzipUtils.compress(data));
        return intent;
    }

    private void registerTarget(boolean exported) throws Exception {
        ComponentName name = new ComponentName("com.huawei.hiskytone", TARGET);
        // addActivityIfNotPresent hands back the shadow's ActivityInfo, which is changed here and
        // written back with addOrUpdateActivity so the exported flag takes effect.
        ActivityInfo info = shadowOf(app.getPackageManager()).addActivityIfNotPresent(name);
        info.exported = exported;
        shadowOf(app.getPackageManager()).addOrUpdateActivity(info);
        // The filter matches the action of the link built in deepLinkData, which is how the launch
        // intent resolves to TARGET.
        IntentFilter filter = new IntentFilter("com.huawei.hiskytone.PUSH_TARGET");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(name, filter);
    }

    private static String deepLinkData() {
        Intent link = new Intent("com.huawei.hiskytone.PUSH_TARGET");
        // URI_INTENT_SCHEME turns the link intent into an intent: URI string that can be parsed
        // back into an Intent, and eventId sits beside it in the same JSON object.
        return "{\"deepLink\":\"" + link.toUri(Intent.URI_INTENT_SCHEME) + "\",\"eventId\":\"e1\"}";
    }

    @Test
    public void deepLinkOfANotificationOpensThePageWithTheEventId() throws Exception {
        registerTarget(true);
        new PushBroadcastReceiver().handleBroadCastReceive(app, notifyIntent(0, deepLinkData()), ACTION);
        // getNextStartedActivity removes and returns the oldest recorded launch, or null when
        // there is none.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("com.huawei.hiskytone.PUSH_TARGET", started.getAction());
        assertEquals("com.huawei.hiskytone", started.getPackage());
        // eventId from the body is copied onto the launch intent as a string extra.
        assertEquals("e1", started.getStringExtra("eventId"));
    }

    @Test
    public void otherTypesOtherActionsAndUnexportedTargetsOpenNothing() throws Exception {
        registerTarget(false);
        PushBroadcastReceiver receiver = new PushBroadcastReceiver();
        // Each call changes one condition: an unexported target, type 1, another action string,
        // and a body with no deepLink.
        receiver.handleBroadCastReceive(app, notifyIntent(0, deepLinkData()), ACTION);
        receiver.handleBroadCastReceive(app, notifyIntent(1, deepLinkData()), ACTION);
        receiver.handleBroadCastReceive(app, notifyIntent(0, deepLinkData()), "other.action");
        receiver.handleBroadCastReceive(app, notifyIntent(0, "{\"eventId\":\"e1\"}"), ACTION);
        // One null check covers all four calls, because any launch would have been queued and
        // returned here.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
