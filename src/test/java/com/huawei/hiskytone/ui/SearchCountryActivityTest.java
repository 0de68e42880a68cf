/*
 * Routes from a plain caller to destination search with parameters built by chained setters,
 * replays the started intent in a controller, and reads the query hint from the screen's search
 * view. The hint is compared with the app's string resource rather than literal text.
 */
package com.huawei.hiskytone.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.R;
import com.huawei.hms.network.networkkit.api.SearchCountryParams;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.widget.emui.EmuiSearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Destination search reached through its route parameters: the China version's search bar asks
 * for a destination with its own hint.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchCountryActivityTest {
    @Test
    public void opensWithChinaSearchHint() {
        Application app = RuntimeEnvironment.getApplication();
        ContextUtils.init(app);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

        // Both setters return the params, which lets them chain; the route carries them in the
        // started intent.
        SearchCountryParams params = new SearchCountryParams().setFromWhere("home").setShowAnimator(false);
        assertTrue(Launcher.of(caller).to(SearchCountryActivity.class).with(params).launch().getResult().getResult());
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(caller).getNextStartedActivity();
        ActivityController<SearchCountryActivity> controller = Robolectric.buildActivity(SearchCountryActivity.class, started).setup();
        SearchCountryActivity screen = controller.get();
        // Idled so that posted setup work has run before the hint is read.
        shadowOf(Looper.getMainLooper()).idle();

        EmuiSearchView search = screen.findViewById(R.id.search_edit);
        assertEquals(app.getString(R.string.search_bar_hint_content), search.getQueryHint().toString());
        // The screen is taken down to destroy so it does not outlive the test.
        controller.pause().stop().destroy();
    }
}
