/*
 * Inflates the time_count layout without a parent and wraps its root in a TimeCountBindingImpl, so
 * each test drives the binding by hand through setViewModel, setVariable and
 * executePendingBindings. The first test checks that a change on the view model after binding
 * marks the binding dirty and refreshes only the hour text. The second checks which variable id
 * the binding accepts.
 */
package com.huawei.hiskytone.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.viewmodel.TimeLeftViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The left-time binding of time_count: the view model set on it is observed, so a later change of
 * one of its properties reaches only the text view that shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeCountBindingImplTest {
    private TimeCountBindingImpl bind() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication())
            .inflate(R.layout.time_count, null, false);
        // Constructed directly on the inflated root, with the data binding library's default
        // component.
        return new TimeCountBindingImpl(DataBindingUtil.getDefaultComponent(), root);
    }

    @Test
    public void propertyChangeOfObservedViewModelRefreshesItsText() {
        TimeCountBindingImpl binding = bind();
        TimeLeftViewModel viewModel = new TimeLeftViewModel();
        // setHoursLeft feeds hourText and setDaysLeft feeds minuteText, as the assertions below
        // show.
        viewModel.setHoursLeft("5");
        viewModel.setDaysLeft("2");
        binding.setViewModel(viewModel);
        // Values reach the views only when executePendingBindings runs, so the texts are read
        // after it.
        binding.executePendingBindings();
        assertEquals("5", binding.hourText.getText().toString());
        assertEquals("2", binding.minuteText.getText().toString());

        viewModel.setHoursLeft("4");
        // The property change alone marks the binding dirty, which shows the view model is
        // observed.
        assertTrue(binding.hasPendingBindings());
        binding.executePendingBindings();
        assertEquals("4", binding.hourText.getText().toString());
        // minuteText stays at 2, so the refresh touched only the changed property's view.
        assertEquals("2", binding.minuteText.getText().toString());
        assertFalse(binding.hasPendingBindings());
    }

    @Test
    public void variableIdOfViewModelIsAcceptedAndOthersAreRefused() {
        TimeCountBindingImpl binding = bind();
        TimeLeftViewModel viewModel = new TimeLeftViewModel();
        viewModel.setDaysLeft("3");
        // 13 is the id setVariable accepts for the view model; it returns true and binds the same
        // way setViewModel does.
        assertTrue(binding.setVariable(13, viewModel));
        binding.executePendingBindings();
        assertEquals("3", binding.minuteText.getText().toString());

        // Any other id, 14 here, is refused and returns false.
        assertFalse(binding.setVariable(14, viewModel));
    }
}
