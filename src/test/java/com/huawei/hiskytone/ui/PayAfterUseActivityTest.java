package com.huawei.hiskytone.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.method.LinkMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.skytone.framework.ability.context.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The pay-after-use introduction reached through its route: its app bar offers the "more" action
 * and the subscription promise is shown as tappable text.
 */
@RunWith(RobolectricTestRunner.class)
public class PayAfterUseActivityTest {
    @Test
    public void opensWithMoreActionAndPromise() {
        Application app = RuntimeEnvironment.getApplication();
        ContextUtils.init(app);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

        assertTrue(Launcher.of(caller).to(PayAfterUseActivity.class).launch().getResult().getResult());
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(caller).getNextStartedActivity();
        ActivityController<PayAfterUseActivity> controller = Robolectric.buildActivity(PayAfterUseActivity.class, started).setup();
        PayAfterUseActivity screen = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        ImageView more = screen.findViewById(com.huawei.skytone.widget.appbar.R.id.hwappbarpattern_ok_icon);
        assertEquals(app.getString(R.string.pay_after_use_show_more_useddesc), more.getContentDescription().toString());
        assertTrue(more.hasOnClickListeners());
        TextView promise = screen.findViewById(R.id.card_pay_after_use_privacy);
        assertEquals(app.getString(R.string.pay_after_use_subscribe_promise), promise.getText().toString());
        assertTrue(promise.getMovementMethod() instanceof LinkMovementMethod);
        controller.pause().stop().destroy();
    }
}
