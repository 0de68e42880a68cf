/*
 * Binds every item to one fixed layout by setting the item under bindingVariable and setting each
 * value added through bindExtra under its own variable id. bind returns true if at least one
 * variable was accepted by the binding.
 */
package com.huawei.hicloud.widget.databinding.binder;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.huawei.hicloud.base.log.Logger;

public class ItemBinderBase<T> implements ItemBinder<T> {
    private static final String TAG = "ItemBinderBase";

    /**
     * Means "no variable": the item is not set, and extras under this id are skipped.
     */
    public static final int VAR_NONE = 0;

    /**
     * Package-private so ConditionalDataBinder can compare it with a layout resource.
     */
    final int layoutId;

    private final int bindingVariable;

    /**
     * Created on the first bindExtra call; keyed by variable id, so calling it again with the same
     * id replaces the earlier value.
     */
    private SparseArray<Object> extraBindings;

    public ItemBinderBase(int layoutId) {
        this(VAR_NONE, layoutId);
    }


    public ItemBinderBase(int bindingVariable, int layoutId) {
        this.bindingVariable = bindingVariable;
        this.layoutId = layoutId;
    }

    @Override
    public int getLayoutRes(T item) {
        return layoutId;
    }

    @Override
    public boolean bind(@NonNull ViewDataBinding binding, T item) {
        // With neither a main variable nor extras, nothing can be bound.
        if (bindingVariable == VAR_NONE && extraBindings == null) {
            Logger.i(TAG, "bindingVariable and extraBindings is null!");
            return false;
        }
        // Becomes true if any single setVariable succeeds: if the main variable is rejected but
        // one extra is accepted, bind still returns true.
        boolean result = false;
        if (bindingVariable != VAR_NONE) {
            result = binding.setVariable(bindingVariable, item);

            if (!result) {
                Logger.e(TAG, "binding.setVariable fail, bindingVariable: " + bindingVariable);
            }
        }
        if (extraBindings != null) {
            int count = extraBindings.size();
            for (int i = 0; i < count; i++) {
                int variableId = extraBindings.keyAt(i);
                if (variableId != VAR_NONE) {
                    if (binding.setVariable(variableId, extraBindings.valueAt(i))) {
                        result = true;
                    } else {
                        Logger.e(TAG, "binding.setVariable fail, variableId: " + variableId);
                    }
                }
            }
        }
        return result;
    }

    public ItemBinderBase<T> bindExtra(int variableId, Object value) {
        if (extraBindings == null) {
            // The initial capacity of 1 suits the common case of a single extra.
            extraBindings = new SparseArray<>(1);
        }
        extraBindings.put(variableId, value);
        return this;
    }
}
