/*
 * Chooses, for each item, the first ConditionalDataBinder whose canHandle accepts it, and passes
 * the layout lookup and the binding on to that binder. The order of binders therefore decides
 * priority when several accept the same item. An item that no binder accepts gets INVALID_ID as
 * its layout and false from bind.
 */
package com.huawei.hicloud.widget.databinding.binder;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.huawei.hicloud.base.log.Logger;

public class CompositeItemBinder<T> implements ItemBinder<T> {
    private static final String TAG = "CompositeItemBinder";
    /**
     * Android never uses 0 as a resource id, so it marks an unmatched item.
     */
    public static final int INVALID_ID = 0;
    private final ConditionalDataBinder<T>[] conditionalDataBinders;

    @SafeVarargs
    public CompositeItemBinder(ConditionalDataBinder<T>... conditionalDataBinders) {
        this.conditionalDataBinders = conditionalDataBinders;
    }

    @Override
    public int getLayoutRes(T item) {
        // getLayoutRes and bind scan in the same way, so they pick the same binder as long as
        // canHandle gives the same answer for the item.
        for (ConditionalDataBinder<T> conditionalDataBinder : conditionalDataBinders) {
            if (conditionalDataBinder.canHandle(item)) {
                return conditionalDataBinder.getLayoutRes(item);
            }
        }
        Logger.e(TAG, "getLayoutRes can't hand the model!");
        return INVALID_ID;
    }

    @Override
    public boolean bind(@NonNull ViewDataBinding binding, T item) {
        for (ConditionalDataBinder<T> conditionalDataBinder : conditionalDataBinders) {
            if (conditionalDataBinder.canHandle(item)) {
                return conditionalDataBinder.bind(binding, item);
            }
        }
        Logger.e(TAG, "bind can't hand the model!");
        return false;
    }
}
