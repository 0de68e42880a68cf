/*
 * Gets PresentCardViewModel for a plain FragmentActivity from ViewModelProviderEx and checks that
 * the registered class is PayAfterUseViewModel. It then calls reset, as the page does, and idles
 * the main looper. Offline and with no cached product, the model must end with its network-error
 * flag on, its data flag off and the retry hint as its title.
 */
package com.huawei.hiskytone.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.context.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Pay after use: the page's registered view model, reset as the page does when it opens, loads while offline
 * with no cached product and ends in the network error with the retry hint, not in content.
 */
@RunWith(RobolectricTestRunner.class)
public class PayAfterUseViewModelTest {
    @Test
    public void offlineWithoutCachedProductShowsNetworkError() {
        Context context = RuntimeEnvironment.getApplication();
        ContextUtils.init(context);
        ApplicationContextHolder.init(context);

        // A plain FragmentActivity stands in for the page, because the provider needs only an
        // owner.
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The base type is requested, so the class that comes back shows which model the provider
        // has registered.
        PresentCardViewModel model = ViewModelProviderEx.of(page).get(PresentCardViewModel.class);
        assertTrue(model instanceof PayAfterUseViewModel);
        PayAfterUseViewModel viewModel = (PayAfterUseViewModel) model;
        // reset starts the load the page starts when it opens.
        viewModel.reset();
        // Lets the load finish on the main thread before its flags are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(viewModel.getNetError().isTrue());
        // Content is not shown together with the error.
        assertFalse(viewModel.getData().isTrue());
        // The title holds the retry hint; String.valueOf turns a missing value into "null", which
        // then fails the check.
        assertEquals(context.getString(com.huawei.hiskytone.ui.R.string.network_exception_please_click_retry),
                String.valueOf(viewModel.getTitle().getValue()));
    }
}
