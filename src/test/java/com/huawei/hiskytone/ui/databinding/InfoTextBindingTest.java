/*
 * Binds an InfoTextModel to the Wi-Fi warning FAQ layout through InfoTextBinding, held as its
 * WifiWarningFaqBinding type, and reads the texts by the position of the root's children. After
 * the first executePendingBindings, a setter on the model only marks the binding as pending. The
 * new text is written to the view by the next executePendingBindings.
 */
package com.huawei.hiskytone.ui.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.InfoTextModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Wi-Fi warning FAQ page: the texts its activity puts into the model show in the four text
 * views of activity_wifi_warning_faq, and a later change of one text reaches its view.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoTextBindingTest {
    @Test
    public void modelTextsShowAndAChangeReachesItsView() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication())
            .inflate(R.layout.activity_wifi_warning_faq, null, false);
        WifiWarningFaqBinding binding = new InfoTextBinding(DataBindingUtil.getDefaultComponent(), root);
        InfoTextModel model = new InfoTextModel();
        model.setFirstContent("advise");
        model.setSecondContent("tip 1");
        model.setThirdContent("tip 2");
        model.setFourthContent("tip 3");
        binding.setModel(model);
        binding.executePendingBindings();

        ViewGroup group = (ViewGroup) binding.getRoot();
        // Children 0 to 3 of the root are the four text views in order, first to fourth content; 0
        // and 3 are checked here and 1 after the change.
        assertEquals("advise", ((TextView) group.getChildAt(0)).getText().toString());
        assertEquals("tip 3", ((TextView) group.getChildAt(3)).getText().toString());

        model.setSecondContent("tip 1 changed");
        // The change alone does not touch the view yet; the binding only records that it has work
        // pending.
        assertTrue(binding.hasPendingBindings());
        binding.executePendingBindings();
        assertEquals("tip 1 changed", ((TextView) group.getChildAt(1)).getText().toString());
    }
}
