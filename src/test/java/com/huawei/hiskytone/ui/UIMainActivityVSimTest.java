package com.huawei.hiskytone.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.huawei.hiskytone.components.bus.UiServiceBus;
import com.huawei.hiskytone.harness.SkytoneHost;
import com.huawei.hiskytone.harness.StartApp;
import com.huawei.hiskytone.travels.TravelFragment;
import com.huawei.skytone.widget.emui.EmuiBottomSheet;
import com.huawei.uikit.hwbottomsheet.widget.HwBottomSheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * On a phone whose platform supports the VSim, the home opens its bottom sheet: the travel card
 * (set up by its view initiators, which find their views in the China travel layout) in the drag
 * content and the mini connect bar above it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.VSimPlatform.class, instrumentedPackages = "com.huawei.skytone.hoststub")
public class UIMainActivityVSimTest {
    @Test
    public void homeShowsTravelCardAndConnectBar() {
        Application app = RuntimeEnvironment.getApplication();
        SkytoneHost.install(app);
        StartApp.runStarters(app);
        UIMainActivity main = Robolectric.buildActivity(UIMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        EmuiBottomSheet sheet = main.findViewById(R.id.v_bottomSheet);
        assertNotEquals(HwBottomSheet.SheetState.HIDDEN, sheet.getSheetState());
        FragmentManager fragments = main.getSupportFragmentManager();
        Fragment travel = fragments.findFragmentById(R.id.v_dragContent);
        assertTrue(travel instanceof TravelFragment);
        View card = travel.getView().findViewById(R.id.full_view);
        assertNotNull(card);
        // The travel card is set up: the sheet's load-error service (29) pulls its error view up by
        // the height it is given and pads the card by that height plus 8dp.
        UiServiceBus.getInstance().callService(29, 40);
        View error = card.findViewById(R.id.error_view);
        assertEquals(-40, ((ViewGroup.MarginLayoutParams) error.getLayoutParams()).topMargin);
        assertEquals(40 + main.getResources().getDimensionPixelSize(R.dimen.h_margin_8_dp), card.getPaddingBottom());
        Fragment miniBar = fragments.findFragmentById(R.id.v_minibar_content);
        assertTrue(miniBar instanceof MiniCardVSimConnectBarFragment);
        assertNotNull(miniBar.getView().findViewById(R.id.minibar_card));
    }
}
