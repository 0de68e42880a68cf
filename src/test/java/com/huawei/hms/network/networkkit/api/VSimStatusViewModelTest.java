/*
 * Watches VSimStatusViewModel through a property-changed callback that records the id of each
 * notification. One test sets the mini bar flag and the other calls refreshStatus. Each checks
 * which BR id was sent and what the getter reads afterwards.
 */
package com.huawei.hms.network.networkkit.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.databinding.Observable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's VSim status model (the destination page binds it and the pop-up hint reads it):
 * the mini bar flag reaches bound views through its own property id, and a status refresh only
 * notifies, keeping the status at its default.
 */
@RunWith(RobolectricTestRunner.class)
public class VSimStatusViewModelTest {
    @Test
    public void miniBarChangeNotifiesItsPropertyOnly() {
        VSimStatusViewModel model = new VSimStatusViewModel();
        List<Integer> ids = observe(model);

        model.setShowMiniBar(true);

        assertTrue(model.getShowMiniBar());
        // Exactly one notification means that setting the flag fires no change for other
        // properties or for the whole object.
        assertEquals(1, ids.size());
        assertEquals(BR.showMiniBar, (int) ids.get(0));
    }

    @Test
    public void statusRefreshNotifiesWithoutStoring() {
        VSimStatusViewModel model = new VSimStatusViewModel();
        List<Integer> ids = observe(model);

        // 5 is passed in, yet getStatus must still read 0 afterwards.
        model.refreshStatus(5);

        assertEquals(BR.status, (int) ids.get(0));
        assertEquals(0, model.getStatus());
    }

    /**
     * Registers the callback before any change and returns the list it fills. The ids arrive
     * synchronously, so they can be read right after the call that changed the model.
     */
    private static List<Integer> observe(VSimStatusViewModel model) {
        List<Integer> ids = new ArrayList<>();
        model.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                ids.add(propertyId);
            }
        });
        return ids;
    }
}
