/*
 * Adds an item predicate to ItemBinderBase so that CompositeItemBinder can choose this binder for
 * the items it accepts.
 */
package com.huawei.hicloud.widget.databinding.binder;

public abstract class ConditionalDataBinder<T> extends ItemBinderBase<T> {

    public abstract boolean canHandle(T item);

    public ConditionalDataBinder(int layoutId) {
        this(VAR_NONE, layoutId);
    }

    public ConditionalDataBinder(int bindingVariable, int layoutId) {
        super(bindingVariable, layoutId);
    }

    /**
     * An overload that matches by layout id rather than by item.
     */
    public boolean canHandle(int layoutRes) {
        return layoutId == layoutRes;
    }

    /**
     * The covariant return keeps chained bindExtra calls typed as ConditionalDataBinder.
     */
    @Override
    public ConditionalDataBinder<T> bindExtra(int variableId, Object value) {
        super.bindExtra(variableId, value);
        return this;
    }
}
