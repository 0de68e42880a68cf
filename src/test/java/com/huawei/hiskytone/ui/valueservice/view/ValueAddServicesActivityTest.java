/*
 * Checks that the value-added services screen reads the CpPermissions config when it opens. It
 * shows its empty view while no partner has a permission, and it lists the granted partner after a
 * header row once one does. It also checks that the open screen re-reads the grants when service
 * 20 is called on the UI bus. Each case opens a fresh screen through open(), because the screen
 * reads the config when it is built. The CpPermissions config is shared, so the second test clears
 * its grant at the end.
 */
package com.huawei.hiskytone.ui.valueservice.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.components.bus.UiServiceBus;
import com.huawei.hiskytone.model.bo.cp.CpPermissions;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.PartnerSecurityPolicyInfo;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.config.factory.ConfigurableFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The value-added services screen lists the partners the user granted a permission to (the
 * partner policies fall back to the built-in ones when no service params are stored), and shows
 * its empty view when nothing is granted.
 */
@RunWith(RobolectricTestRunner.class)
public class ValueAddServicesActivityTest {
    @Test
    public void listsGrantedPartnersOrShowsEmptyView() {
        // Runs before open(), so the application context is in place when the screen is built.
        ContextUtils.init(RuntimeEnvironment.getApplication());

        // No CpPermissions grant has been stored yet, so this first screen has nothing to list.
        ValueAddServicesActivity empty = open();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.no_data_layout).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.value_add_services_content).getVisibility());

        // Grants partner "10010003" the camera permission; the screen is opened again below
        // because an already open screen does not pick this up.
        ConfigurableFactory.getInstance().update(CpPermissions.class, config -> {
            Map<String, Set<String>> maps = new HashMap<>();
            maps.put("10010003", new HashSet<>(Collections.singleton("android.permission.CAMERA")));
            config.setMaps(maps);
        });
        ValueAddServicesActivity granted = open();
        assertEquals(View.GONE, granted.findViewById(R.id.no_data_layout).getVisibility());
        ListView list = granted.findViewById(R.id.value_add_services_list);
        // The header row comes first.
        assertEquals(2, list.getAdapter().getCount());
        // Index 1 skips the header row, so this is the partner built for the granted ID.
        PartnerSecurityPolicyInfo partner = (PartnerSecurityPolicyInfo) list.getAdapter().getItem(1);
        assertEquals("10010003", partner.getPartnerID());
        // The partner's first policy lists only the one permission that was granted, not the whole
        // built-in set.
        assertEquals(1, partner.getPolicys().get(0).getPermissionList().size());
    }

    @Test
    public void refreshKeepsPartnersWithoutGrantedPermissionOut() {
        ContextUtils.init(RuntimeEnvironment.getApplication());
        // Granted before opening, so the screen starts with content and the later empty view can
        // only come from the refresh.
        grant(new HashSet<>(Collections.singleton("android.permission.CAMERA")));
        ValueAddServicesActivity activity = open();
        assertEquals(View.GONE, activity.findViewById(R.id.no_data_layout).getVisibility());

        // Empties the grant, then calls service 20 on the UI bus; the open screen re-reads the
        // grants and falls back to its empty view.
        grant(new HashSet<>());
        UiServiceBus.getInstance().callService(20);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_data_layout).getVisibility());
        // A null set stores an empty map, which leaves the shared config without a partner for the
        // tests that run later.
        grant(null);
    }

    /**
     * Replaces the whole CpPermissions map, so any earlier grant is dropped; null stores an empty
     * map, and otherwise only partner "10010003" gets the set.
     */
    private static void grant(Set<String> permissions) {
        ConfigurableFactory.getInstance().update(CpPermissions.class, config -> {
            Map<String, Set<String>> maps = new HashMap<>();
            if (permissions != null) {
                maps.put("10010003", permissions);
            }
            config.setMaps(maps);
        });
    }

    /**
     * Launches the screen the way the app does, from a plain caller through Launcher, then builds
     * the activity from the intent the caller recorded.
     */
    private static ValueAddServicesActivity open() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Fails here if the Launcher refuses the launch, rather than later on a missing intent.
        assertTrue(Launcher.of(caller).to(ValueAddServicesActivity.class).launch().getResult().getResult());
        // The launch may be posted, so the main looper is idled before the caller's recorded
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(caller).getNextStartedActivity();
        ActivityController<ValueAddServicesActivity> controller =
            Robolectric.buildActivity(ValueAddServicesActivity.class, started).setup();
        // Idled again so work the screen posts while it loads has run before its views are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }
}
