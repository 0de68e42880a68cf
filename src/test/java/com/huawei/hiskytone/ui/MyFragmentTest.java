/*
 * Hosts MyFragment in a plain FragmentActivity instead of the home, commits it at once and reads
 * its SettingLayoutBinding to see which view model was chosen. Each row click must leave its start
 * on the host's shadow. The intents are taken in click order, so the orders row is checked before
 * the favourites row.
 */
package com.huawei.hiskytone.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.huawei.hiskytone.ui.databinding.SettingLayoutBinding;
import com.huawei.hiskytone.ui.favorite.view.FavoritesActivity;
import com.huawei.hms.network.networkkit.api.MyViewModelChinaImpl;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.context.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The home's "My" tab on a device sold in China: its rows open the orders list (the base view
 * model's row) and the favourites (a row the China view model rebinds).
 */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {
    @Test
    public void rowsOpenOrdersAndFavorites() {
        ContextUtils.init(RuntimeEnvironment.getApplication());
        // Both context holders are set before the host is built, since the fragment and its model
        // are created only after this point.
        ApplicationContextHolder.init(RuntimeEnvironment.getApplication());
        // Hosted with the home screen's theme (its collapsing title bar needs it).
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // The theme has to be set before setup inflates the content; a theme set afterwards would
        // not reach views that already exist.
        controller.get().setTheme(R.style.AppTheme_NoActionBar);
        FragmentActivity host = controller.setup().get();
        MyFragment fragment = new MyFragment();
        // commitNow attaches the fragment synchronously, so its view exists when the binding is
        // read below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        SettingLayoutBinding binding = DataBindingUtil.getBinding(fragment.getView());
        assertNotNull(binding);
        // The classes are compared exactly, not with instanceof, so a subclass or the plain base
        // model would fail the check.
        assertEquals(MyViewModelChinaImpl.class, binding.getViewModel().getClass());

        // itemThree is the orders row bound by the base model; performClick returns true only when
        // a click listener ran.
        assertTrue(binding.infoInclude.itemThree.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        Intent orders = shadowOf(host).getNextStartedActivity();
        assertEquals(OrderRecordActivity.class.getName(), orders.getComponent().getClassName());
        // The orders intent must carry the fragment's canonical name under currentPageChild.
        assertEquals(MyFragment.class.getCanonicalName(), orders.getStringExtra("currentPageChild"));

        // itemOne is the row the China model rebinds to favourites.
        assertTrue(binding.infoInclude.itemOne.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        Intent favorites = shadowOf(host).getNextStartedActivity();
        assertEquals(FavoritesActivity.class.getName(), favorites.getComponent().getClassName());
    }
}
