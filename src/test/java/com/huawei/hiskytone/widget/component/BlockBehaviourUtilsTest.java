/*
 * Checks, under Robolectric, that the nested jump helper inside BlockBehaviourUtils starts the
 * search-country screen when asked for page 4 from a notification, and that it marks the started
 * intent with that source. The helper is reached by reflection. A real host activity is built so
 * the helper has an activity to start from. The started intent is then read back from that
 * activity's shadow.
 */
package com.huawei.hiskytone.widget.component;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.huawei.hiskytone.ui.SearchCountryActivity;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ui.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

/**
 * A component's skytone behaviour opens the page it names, whichever screen or notification the
 * tap came from.
 */
@RunWith(RobolectricTestRunner.class)
public class BlockBehaviourUtilsTest {
    /** The screen the behaviour is run on. */
    public static class Host extends BaseActivity {
    }

    @Test
    public void countryListFromANotificationOpensTheSearchScreen() throws Exception {
        ContextUtils.init(RuntimeEnvironment.getApplication());
        // setup() takes the host through create, start and resume, so it can start another
        // activity as a shown screen would.
        BaseActivity host = Robolectric.buildActivity(Host.class).setup().get();
        // The helper is a nested class, so its binary name joins the outer class name and the
        // helper name with '$'. Renaming the helper or changing the parameter list of jumpByPage
        // breaks this lookup when the test runs, not when it compiles.
        Method jumpByPage = Class.forName(BlockBehaviourUtils.class.getName() + "$SkyToneJumpHelper")
            .getDeclaredMethod("jumpByPage", BaseActivity.class, BlockBehaviourUtils.From.class, int.class,
                String.class, String.class, int.class, int.class, String.class);
        // jumpByPage is not public, so access checks are turned off first. The null receiver
        // passed to invoke below means the method is static.
        jumpByPage.setAccessible(true);

        // Page 4 is the country list; cflag 1 asks for the component page to be reported.
        jumpByPage.invoke(null, host, BlockBehaviourUtils.From.NOTIFICATION, 4, null, null, 1, 0, null);

        // getNextStartedActivity gives the intent the helper handed to startActivity, or null if
        // there was none. A null here would end in a NullPointerException rather than an assertion
        // message.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(SearchCountryActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("notification", started.getStringExtra("from_where"));
    }
}
