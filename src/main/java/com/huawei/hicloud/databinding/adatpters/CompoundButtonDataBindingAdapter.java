/*
 * Binds a CheckedAction to a CompoundButton's checked changes, passing the new state and whether
 * the button was pressed when it changed.
 */
package com.huawei.hicloud.databinding.adatpters;

import android.widget.CompoundButton;

import androidx.databinding.BindingAdapter;

import com.huawei.hicloud.databinding.action.CheckedAction;

import java.util.Optional;

/**
 * CompoundButton 的绑定适配
 *
 */
public class CompoundButtonDataBindingAdapter {
    /**
     * 设置CheckedChanged时的监听
     *
     * @param compoundButton compoundButton
     * @param onChanged      onChanged
     */
    @BindingAdapter("checkedAction")
    public static void setCheckChanged(CompoundButton compoundButton, CheckedAction onChanged) {
        // A null button is skipped; setting the listener replaces any earlier one on the button.
        Optional.ofNullable(compoundButton)
            .ifPresent(
                cb -> cb.setOnCheckedChangeListener((button, checked) -> onChanged.onAction(checked, button.isPressed())));
    }
}
