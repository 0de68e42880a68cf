/*
 * An Item that also records a data class and a binding variable id, set through of or pending, for
 * use when data is bound later. Until pending is called, the id stays INVALID_ID and the class
 * stays null.
 */
package com.huawei.hicloud.databinding.item;

import androidx.annotation.LayoutRes;

public class PendingItem<T> extends Item {
    static final int INVALID_ID = Integer.MIN_VALUE;
    private int pendingVariableId = INVALID_ID;
    private Class<?> pendingVariableClz;

    /*package*/ PendingItem(@LayoutRes int layoutId) {
        super(layoutId);
    }

    public static <T> PendingItem<T> of(@LayoutRes int layoutId, Class<T> clazz, int variableId) {
        PendingItem<T> pendingItem = new PendingItem<>(layoutId);
        pendingItem.pending(clazz, variableId);
        return pendingItem;
    }

    /*package*/ Class<?> getPendingVariableClz() {
        return pendingVariableClz;
    }

    /*package*/ int getPendingVariableId() {
        return pendingVariableId;
    }

    protected void pending(Class<T> clazz, int variableId) {
        this.pendingVariableClz = clazz;
        this.pendingVariableId = variableId;
    }
}
