/*
 * Builds MyViewModel under two screen qualifiers and checks the end margin its search box gets. A
 * phone-sized screen gets the 12 dp dimension, and a screen wider than 600 dp gets
 * my_search_margin_end. Each test refreshes ScreenInfo from the window manager before building the
 * model, because the model reads the screen size when it is created.
 */
package com.huawei.hiskytone.viewmodel;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.WindowManager;

import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.utils.ScreenInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Settings, the "my" page: its search box keeps the large-screen end margin on screens wider than
 * 600 dp and the 12 dp margin on phone-sized screens.
 */
@RunWith(RobolectricTestRunner.class)
public class MyViewModelTest {
    /**
     * Set in setUp from the Robolectric application for each test, with both context holders
     * pointed at it.
     */
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        ContextUtils.init(context);
        ApplicationContextHolder.init(context);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void phoneScreenUsesTheTwelveDpMargin() {
        // Refreshes the shared ScreenInfo from this test's qualifiers; skipping this could leave
        // the size from another configuration in place.
        ScreenInfo.getInstance().update((WindowManager) context.getSystemService(Context.WINDOW_SERVICE), context);

        MyViewModel viewModel = new MyViewModel();

        // Compares pixels, so the expected value follows the density of the qualifier.
        assertEquals(context.getResources().getDimensionPixelSize(R.dimen.h_margin_12_dp),
                viewModel.getSearchMarginEnd());
    }

    @Test
    @Config(qualifiers = "w800dp-h1280dp")
    public void largeScreenUsesItsOwnEndMargin() {
        ScreenInfo.getInstance().update((WindowManager) context.getSystemService(Context.WINDOW_SERVICE), context);

        MyViewModel viewModel = new MyViewModel();

        // The large-screen dimension is read from resources, not from a fixed number.
        assertEquals(context.getResources().getDimensionPixelSize(R.dimen.my_search_margin_end),
                viewModel.getSearchMarginEnd());
    }
}
