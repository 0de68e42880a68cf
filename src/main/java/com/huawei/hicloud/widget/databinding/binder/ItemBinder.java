package com.huawei.hicloud.widget.databinding.binder;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Supplies the layout for an item and binds the item to that layout's binding.
 */
public interface ItemBinder<T> {
    /**
     * The returned id also acts as the view type, so items sharing a layout share the binding
     * class.
     */
    int getLayoutRes(T item);

    /**
     * Returns true if at least one variable was set on the binding.
     */
    boolean bind(@NonNull ViewDataBinding binding, T item);
}
