/*
 * Checks VoucherListViewModel, taken from the view-model provider for a fully set-up activity.
 * resetState must clear the loading, network-error and not-logged-in flags and leave the valid-tab
 * flag set. Two back-to-back calls to the second more action must send exactly one event to an
 * observer of the events LiveData.
 */
package com.huawei.hiskytone.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.skytone.framework.ability.context.ContextUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Coupons and cash cards: the voucher list page state clears its status flags before a query,
 * keeps the tab flag, and tells the page once when "more" is tapped (a quick second tap is dropped).
 */
@RunWith(RobolectricTestRunner.class)
public class VoucherListViewModelTest {
    private VoucherListViewModel viewModel;

    @Before
    public void setUp() {
        ContextUtils.init(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        viewModel = ViewModelProviderEx.of(activity).get(VoucherListViewModel.class);
    }

    @Test
    public void resetStateClearsStatusFlagsButKeepsTheTab() {
        viewModel.getLoadingFlag().setTrue();
        viewModel.getNetErrorFlag().setTrue();
        viewModel.getNotLoggedInFlag().setTrue();
        // All four flags start true, so the assertions can tell the flags resetState clears from
        // the one it keeps.
        viewModel.getValidTabFlag().setTrue();

        viewModel.resetState();

        assertFalse(viewModel.getLoadingFlag().isTrue());
        assertFalse(viewModel.getNetErrorFlag().isTrue());
        assertFalse(viewModel.getNotLoggedInFlag().isTrue());
        assertTrue(viewModel.getValidTabFlag().isTrue());
    }

    @Test
    public void moreTapReachesThePageOnce() {
        int[] calls = new int[1];
        // observeForever counts emissions without a lifecycle owner. A one-element array lets the
        // lambda change a counter it captures.
        viewModel.getEvents().getLiveData().observeForever(unused -> calls[0]++);

        // Both calls happen at once with a null argument; the count of 1 below shows the second
        // one never reaches the observer.
        viewModel.getMoreAction2().action(null);
        viewModel.getMoreAction2().action(null);

        assertEquals(1, calls[0]);
    }
}
