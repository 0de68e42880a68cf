/*
 * Walks from the first start to the home screen and its tabs by real touch events on a 360 by 740
 * dp screen. Each touched control is first checked to be shown, to have a size, to lie inside the
 * window, and to be the view a hit test reaches at its centre. Before any touch, the screens are
 * chained with StartApp's helpers: SplashActivity, then the entrance, then the privacy statement,
 * each built from the intent the previous one started. Screens that the touches open are only
 * checked by their started intent and never built, so the home screen stays the window that later
 * touches go to. The @After step clears the stored agreement so the next test starts as on a fresh
 * install.
 */
package com.huawei.hiskytone.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.huawei.hiskytone.GrsInitializer;
import com.huawei.hiskytone.harness.ConnectedDevice;
import com.huawei.hiskytone.harness.SkytoneHost;
import com.huawei.hiskytone.harness.StartApp;
import com.huawei.hiskytone.stub.server.SkytoneServer;
import com.huawei.hiskytone.switches.SwitchesServiceImpl;
import com.huawei.hiskytone.ui.destselect.view.DestSelectActivity;
import com.huawei.hiskytone.ui.entrance.view.EntranceActivity;
import com.huawei.hiskytone.ui.privacystatement.view.PrivacyStatementActivity;
import com.huawei.skytone.account.welcome.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.time.Duration;

/**
 * The way in from the start on a phone of 360 by 740 dp, drawn with native graphics, by touch: each
 * control the walk touches must have a size, lie on the screen and take a touch at its centre (a view
 * lying over it would take it instead).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = StartApp.EmuiDevice.class, shadows = ConnectedDevice.class, qualifiers = "w360dp-h740dp")
public class PhoneScreenWalkTest {
    @Test
    public void eachControlOnTheWayInIsShownAndTakesATouch() throws IOException {
        SkytoneServer server = SkytoneServer.start();
        try {
            server.seedCountry("440", "JP", "Japan", "日本");
            server.seedProduct("jp-1", "Japan 1 GB", "440", 3000, "CNY");
            walk();
        } finally {
            server.stop();
        }
    }

    private void walk() {
        Application app = RuntimeEnvironment.getApplication();
        // The host must be installed before the starters run, as in StartApp.start.
        SkytoneHost.install(app);
        StartApp.runStarters(app);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // These lines expect the entrance to be the first screen Splash starts and the statement
        // the next one the entrance starts, in that order.
        Intent entranceIntent = StartApp.nextStarted(app);
        Activity entrance = Robolectric.buildActivity(EntranceActivity.class, entranceIntent).setup().get();
        Intent privacy = StartApp.nextStarted(app);
        Activity statement = Robolectric.buildActivity(PrivacyStatementActivity.class, privacy).setup().get();

        // Touch 1: agree to the privacy statement.
        touch(statement, statement.findViewById(R.id.hwprivacystatement_positive_button));
        assertTrue(statement.isFinishing());
        // The statement's result is passed to the entrance by hand, as StartApp.enter does, using
        // the intent that started the statement.
        shadowOf(entrance).receiveResult(privacy, shadowOf(statement).getResultCode(),
            shadowOf(statement).getResultIntent());
        // The agreement comes after UiApplication.initApp has run, so the server addresses are set
        // up here.
        GrsInitializer.init();
        Intent homeIntent = StartApp.nextStarted(app);
        assertEquals(UIMainActivity.class.getName(), homeIntent.getComponent().getClassName());
        UIMainActivity home = Robolectric.buildActivity(UIMainActivity.class, homeIntent).setup().get();
        // Waiting for the pages to fill first means the controls touched below exist and have
        // their final sizes.
        StartApp.settle(home);

        // Touch 2: the recommend tab's destination sub-tab opens destination selection; its search box
        // opens the search page.
        ViewGroup subTabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.destination_recommend_tab)).getChildAt(0);
        touch(home, subTabs.getChildAt(1));
        // assertStarted removes the started intent, so each touch that opens a screen must be
        // checked before the next touch, or the later check sees the earlier intent.
        assertStarted(app, DestSelectActivity.class);
        touch(home, home.findViewById(R.id.search_src_text));
        assertStarted(app, SearchCountryActivity.class);

        // Touch 2: the bottom tabs.
        ViewPager pager = home.findViewById(R.id.main_pager);
        ViewGroup tabs = home.findViewById(R.id.main_tabs);
        touch(home, tabs.getChildAt(1));
        // The pager index follows the tab touched: child 1 gives item 1, child 2 gives item 2.
        assertEquals(1, pager.getCurrentItem());
        touch(home, tabs.getChildAt(2));
        assertEquals(2, pager.getCurrentItem());
        // Touch 3: the "me" tab's orders entry opens the order records.
        touch(home, entryShowing(home.getWindow().getDecorView(), app.getString(R.string.setting_image_option_orders)));
        assertStarted(app, OrderRecordActivity.class);
        touch(home, tabs.getChildAt(0));
        assertEquals(0, pager.getCurrentItem());
    }

    private static void assertStarted(Application app, Class<? extends Activity> screen) {
        Intent started = shadowOf(app).getNextStartedActivity();
        // Fails with the screen's name when the touch started nothing at all, and then checks that
        // the intent names that exact class.
        assertNotNull(screen.getSimpleName() + " is not opened", started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    /**
     * Touches the view at its centre as a finger does (down, then up), after checking that it is
     * shown with a size and lies on the screen.
     */
    private static void touch(Activity screen, View control) {
        assertNotNull(control);
        String name = describe(control);
        assertTrue(name + " is not shown", control.isShown());
        // A view can be shown yet measured at 0 px, and a touch could never land on it.
        assertTrue(name + " is 0 px", control.getWidth() > 0 && control.getHeight() > 0);
        View root = screen.getWindow().getDecorView();
        int[] at = new int[2];
        // The location is in window coordinates, the same ones the decor view's size and the
        // dispatched events use.
        control.getLocationInWindow(at);
        assertTrue(name + " is off the screen", at[0] >= 0 && at[1] >= 0
            && at[0] + control.getWidth() <= root.getWidth() && at[1] + control.getHeight() <= root.getHeight());
        // For example, a control at (40, 600) that is 200 by 48 px is touched at (140, 624).
        float x = at[0] + control.getWidth() / 2f;
        float y = at[1] + control.getHeight() / 2f;
        // The hit test must reach the control or one of its children; a clickable view lying over
        // the control would take the touch instead.
        View taker = takerAt(root, x, y);
        assertTrue(name + " is not reached by a touch: " + (taker == null ? "nothing" : describe(taker))
            + " takes it", taker != null && isWithin(taker, control));
        // Down and up at the same point 50 ms apart, well under the long-press timeout, so the
        // view sees a tap.
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        screen.dispatchTouchEvent(down);
        screen.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        // Idling the looper lets the click handler run and its posted work, such as starting a
        // screen, happen before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * The clickable entry (the view itself or its nearest clickable parent) of the text shown.
     */
    private static View entryShowing(View view, String text) {
        // contentEquals compares by characters, so styled text matches the plain string. The
        // search is depth first and returns the first match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View entry = view;
            // Climbs to the nearest clickable ancestor; if there is none, the topmost View parent
            // is returned.
            while (!entry.isClickable() && entry.getParent() instanceof View) {
                entry = (View) entry.getParent();
            }
            return entry;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View entry = entryShowing(group.getChildAt(i), text);
                if (entry != null) {
                    return entry;
                }
            }
        }
        return null;
    }

    /**
     * The view that takes a touch at the point (window coordinates): as a view group hands a touch
     * on, the topmost child under the point that holds a clickable view, else the group itself when
     * it is clickable.
     */
    private static View takerAt(View view, float x, float y) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The bounds are half open, so a point on the right or bottom edge belongs to the next
        // view.
        if (x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried from last to first, because a later child is drawn over earlier
            // ones.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View taker = takerAt(group.getChildAt(i), x, y);
                if (taker != null) {
                    return taker;
                }
            }
        }
        // A group that is not clickable returns null, so its parent goes on to the children lying
        // below it.
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static boolean isWithin(View view, View ancestor) {
        // Walks up the parent chain from view; a view counts as within itself.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == ancestor) {
                return true;
            }
        }
        return false;
    }

    private static String describe(View view) {
        // Views without an id are described by their class and text only.
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        return view.getClass().getSimpleName() + (id.isEmpty() ? "" : " @" + id) + text;
    }

    /**
     * The switch preferences outlive this test's application: the agreement recorded here is
     * cleared, so a later test starts as on a fresh install.
     */
    @After
    public void clearAgreement() {
        // Clears the switch cache the agreement was stored in.
        new SwitchesServiceImpl.SwitchCacheCleaner().clean();
    }
}
