/*
 * A PendingItem for RecyclerView lists that can also carry a column count and a selector that
 * decides which data this layout binds. Each setter returns this for chaining. bind is overridden
 * only so that chaining keeps the RecyclerItem type.
 */
package com.huawei.hicloud.databinding.item;

import androidx.annotation.LayoutRes;

import java.util.Optional;

public class RecyclerItem<T> extends PendingItem<T> {
    private ItemColumn itemColumn;
    private ItemSelector<T> itemSelector;

    private RecyclerItem(@LayoutRes int layoutId) {
        super(layoutId);
    }

    @Override
    public RecyclerItem<T> bind(Object variableObj, int variableId) {
        super.bind(variableObj, variableId);
        return this;
    }

    public RecyclerItem<T> column(ItemColumn itemColumn) {
        this.itemColumn = itemColumn;
        return this;
    }

    ItemColumn getItemColumn() {
        return this.itemColumn;
    }

    ItemSelector<T> getItemSelector() {
        // Falls back to ItemSelector.DEFAULT_SELECTOR when none was set, so this getter never
        // returns null.
        return Optional.<ItemSelector>ofNullable(itemSelector).orElse(ItemSelector.DEFAULT_SELECTOR);
    }

    public RecyclerItem<T> select(ItemSelector<T> itemSelector) {
        this.itemSelector = itemSelector;
        return this;
    }

    public static <T> RecyclerItem<T> of(@LayoutRes int layoutId, Class<T> clazz, int variableId) {
        RecyclerItem<T> recyclerItem = new RecyclerItem<>(layoutId);
        recyclerItem.pending(clazz, variableId);
        return recyclerItem;
    }
}
