/*
 * Inflates common_empty_layout and binds it with ItemImageTextBinding, then checks how variables
 * are handled. setVariable returns true and marks the binding pending for a known id, and returns
 * false for an unknown one. The data index is applied to the root's visibility. The binding also
 * registers itself on the root, so DataBindingUtil finds the same object.
 */
package com.huawei.hiskytone.ui.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.UiBindingIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The empty-state binding of common_empty_layout: the layout's tagged views are found, a variable
 * set by id reaches its view once the pending bindings run.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemImageTextBindingTest {
    /**
     * Each test gets a new inflation and binding, so no state carries over between them.
     */
    private ItemImageTextBinding bind() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication())
            .inflate(R.layout.common_empty_layout, null, false);
        // The constructor is what the ui module's binder mapper calls for this layout.
        return new ItemImageTextBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    @Test
    public void textSetByVariableIdShowsAfterPendingBindings() {
        ItemImageTextBinding binding = bind();
        binding.executePendingBindings();
        // Nothing is pending after the first run, so the pending state checked next comes only
        // from the setVariable call.
        assertFalse(binding.hasPendingBindings());

        assertTrue(binding.setVariable(UiBindingIds.text, "No coupons yet"));
        assertTrue(binding.hasPendingBindings());
        binding.executePendingBindings();

        // The text view is the root's second child.
        TextView text = (TextView) ((ViewGroup) binding.getRoot()).getChildAt(1);
        assertEquals("No coupons yet", text.getText().toString());
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }

    @Test
    public void dataIndexDrivesRootVisibilityAndUnknownVariableIsRefused() {
        ItemImageTextBinding binding = bind();
        // View.GONE is passed as the index, and the same value must show up as the root's
        // visibility once the bindings run.
        binding.setDataIndex(View.GONE);
        binding.executePendingBindings();
        assertEquals(View.GONE, binding.getRoot().getVisibility());

        // t1 is not a variable of this layout, so the binding refuses it and returns false.
        assertFalse(binding.setVariable(UiBindingIds.t1, new Object()));
    }
}
