/*
 * Two routes into the same screen are checked. One has no parameters and checks the app bar action
 * and the promise text. The other has an empty PayQueryParams and checks the offline state. Each
 * goes through Launcher from a plain caller and replays the started intent in a controller. It
 * idles the main looper before looking at views, since starts and work posted during setup would
 * not have run yet. Neither test sets up a network or a cached product.
 */
package com.huawei.hiskytone.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.ui.databinding.PayAfterUseBinding;
import com.huawei.hiskytone.viewmodel.PayAfterUseViewModel;
import com.huawei.hms.network.networkkit.api.PayQueryParams;
import com.huawei.skytone.framework.ability.context.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The pay-after-use introduction reached through its route: its app bar offers the "more" action
 * and the subscription promise is shown as tappable text; offline with no cached product, its
 * binding shows the network error view with the model's retry hint instead of the content.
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

        // The more icon's id comes from the app bar widget's own R class, not the app's.
        ImageView more = screen.findViewById(com.huawei.skytone.widget.appbar.R.id.hwappbarpattern_ok_icon);
        assertEquals(app.getString(R.string.pay_after_use_show_more_useddesc), more.getContentDescription().toString());
        // hasOnClickListeners shows only that a listener is set; what the listener opens is not
        // followed here.
        assertTrue(more.hasOnClickListeners());
        TextView promise = screen.findViewById(R.id.card_pay_after_use_privacy);
        assertEquals(app.getString(R.string.pay_after_use_subscribe_promise), promise.getText().toString());
        // LinkMovementMethod is what makes link spans in a TextView respond to taps; without it
        // the promise text could not be tapped.
        assertTrue(promise.getMovementMethod() instanceof LinkMovementMethod);
        controller.pause().stop().destroy();
    }

    @Test
    public void offlineBindingShowsNetworkErrorInsteadOfContent() {
        Application app = RuntimeEnvironment.getApplication();
        ContextUtils.init(app);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty PayQueryParams is passed on the route.
        assertTrue(Launcher.of(caller).to(PayAfterUseActivity.class).with(new PayQueryParams()).launch().getResult().getResult());
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(caller).getNextStartedActivity();
        ActivityController<PayAfterUseActivity> controller = Robolectric.buildActivity(PayAfterUseActivity.class, started).setup();
        PayAfterUseActivity screen = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        View root = ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        PayAfterUseBinding binding = DataBindingUtil.getBinding(root);
        // executePendingBindings applies binding changes still queued, so the visibilities read
        // below follow the model's current state.
        binding.executePendingBindings();
        assertTrue(binding.getViewModel() instanceof PayAfterUseViewModel);
        PayAfterUseViewModel model = (PayAfterUseViewModel) binding.getViewModel();
        // getNetError is read through isTrue; it must be true for the error view to replace the
        // content.
        assertTrue(model.getNetError().isTrue());
        // improveNow, the retry hint, is visible and clickable while contentLayout is gone, so
        // only one of the two shows.
        assertEquals(View.VISIBLE, binding.improveNow.getVisibility());
        assertEquals(View.GONE, binding.contentLayout.getVisibility());
        assertTrue(binding.improveNow.hasOnClickListeners());
        controller.pause().stop().destroy();
    }
}
