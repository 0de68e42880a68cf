/*
 * Builds an AccountLoginView in a real activity and gives it the controller's current view status.
 * It then puts the view into the logging-in state and calls the callback from createLoginCallback
 * with result code 1 and null data, under that same status. Once the main looper is idled, the
 * login button must be enabled again.
 */
package com.huawei.hiskytone.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.context.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The account login prompt: a login attempt that fails lets the user tap the login button again.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginViewTest {
    @Test
    public void failedLoginWithUnchangedStatusEnablesTheButtonAgain() {
        ContextUtils.init(RuntimeEnvironment.getApplication());
        ApplicationContextHolder.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AccountLoginView view = new AccountLoginView(activity);
        activity.setContentView(view);
        // The first status update leaves the button enabled; this is checked before the login
        // starts.
        view.onViewStatusChanged(VSimController.getInstance().getViewStatus());
        assertTrue(view.getLoginBtnEnable());

        // The user taps login: the button is disabled while the login task runs, then it fails.
        view.showLogining();
        assertFalse(view.getLoginBtnEnable());
        // The callback is built with the same view status as before, so from its point of view the
        // status has not changed.
        view.createLoginCallback(VSimController.getInstance().getViewStatus(), 0)
                .accept(new AsyncTasks.TaskResult<>(1, null));
        // Idled so any UI work the callback posted to the main thread has run before the button is
        // checked.
        ShadowLooper.idleMainLooper();

        assertTrue(view.getLoginBtnEnable());
    }
}
