/*
 * Inflates the claim error hint layout, wraps it in a HintDialogBinding with a claim view model
 * for one card, and checks that clicking the binding's button sets the view model's button-clicked
 * value to true.
 */
package com.huawei.hiskytone.ui.databinding;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.PresentCardClaimViewModelImpl;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The claim error hint: a tap on its button reaches the view model as a help click.
 */
@RunWith(RobolectricTestRunner.class)
public class HintDialogBindingTest {
    @Test
    public void buttonTapReachesViewModel() {
        ApplicationContextHolder.init(RuntimeEnvironment.getApplication());
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication())
            .inflate(R.layout.claim_error_hint, null, false);
        HintDialogBinding binding = new HintDialogBinding(DataBindingUtil.getDefaultComponent(), root);
        PresentCardClaimViewModelImpl viewModel = new PresentCardClaimViewModelImpl("card-1");
        binding.setViewModel(viewModel);
        // Bindings apply lazily, so running them now attaches the layout's click handling to the
        // view model before the click is performed.
        binding.executePendingBindings();

        binding.emuiButton.performClick();
        assertEquals(Boolean.TRUE, viewModel.getButtonClicked().getValue());
    }
}
