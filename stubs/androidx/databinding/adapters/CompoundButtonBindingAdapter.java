/*
 * Stand-in for androidx.databinding.adapters.CompoundButtonBindingAdapter (androidx data-binding
 * adapters, not served by any Maven registry). Only the members the bindings call.
 */
package androidx.databinding.adapters;

import android.widget.CompoundButton;

import androidx.databinding.InverseBindingListener;

/**
 * Binding adapters of CompoundButton attributes.
 */
public class CompoundButtonBindingAdapter {
    private CompoundButtonBindingAdapter() {
    }

    /**
     * Sets the checked state if it differs (so no listener fires for the same state).
     */
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }

    /**
     * Sets a listener that calls {@code listener} and tells {@code attrChange} of each change.
     */
    public static void setListeners(CompoundButton view,
        final CompoundButton.OnCheckedChangeListener listener,
        final InverseBindingListener attrChange) {
        if (attrChange == null) {
            view.setOnCheckedChangeListener(listener);
        } else {
            view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (listener != null) {
                        listener.onCheckedChanged(buttonView, isChecked);
                    }
                    attrChange.onChange();
                }
            });
        }
    }
}
