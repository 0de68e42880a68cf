package com.huawei.hiskytone.databinding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The error page model: a binding that reads the loading, retry or icon state gets the flag that
 * was set for it.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorViewModelTest {
    @Test
    public void eachFlagIsReadBackByItsOwnState() {
        ErrorViewModel viewModel = new ErrorViewModel();
        viewModel.setLoading(true);
        assertTrue(viewModel.isLoading());
        assertFalse(viewModel.isShowRetry());
        assertFalse(viewModel.isShowIcon());

        viewModel.setLoading(false);
        viewModel.setShowRetry(true);
        assertTrue(viewModel.isShowRetry());
        assertFalse(viewModel.isShowIcon());
    }
}
