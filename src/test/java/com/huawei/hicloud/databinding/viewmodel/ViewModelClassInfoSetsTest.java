/*
 * Checks that ViewModelClassInfoSets.get maps the API class OrderConfirmViewModel to a set of
 * implementation classes that includes OrderConfirmAllRegionViewModel.
 */
package com.huawei.hicloud.databinding.viewmodel;

import static org.junit.Assert.assertTrue;

import com.huawei.hiskytone.viewmodel.OrderConfirmAllRegionViewModel;
import com.huawei.hiskytone.viewmodel.OrderConfirmViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The view model registry: the registry class found by name registers its modules' pairs, so an
 * API view model resolves to the implementation the ui module names for it; pairs naming classes
 * outside the build do not stop the others.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewModelClassInfoSetsTest {
    @Test
    public void apiViewModelResolvesToRegisteredImplementation() {
        // Only containment is asserted, so other implementations registered for the same API class
        // do not fail the test.
        assertTrue(ViewModelClassInfoSets.get(OrderConfirmViewModel.class)
            .contains(OrderConfirmAllRegionViewModel.class));
    }
}
