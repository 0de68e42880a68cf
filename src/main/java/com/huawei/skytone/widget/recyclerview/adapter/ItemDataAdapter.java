/*
 * Base for a vlayout adapter that holds one value converted from source data by the subclass's
 * transformData. It reports one settable view type for every position and keeps an enabled flag
 * that starts false.
 */
package com.huawei.skytone.widget.recyclerview.adapter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.huawei.hiskytone.widget.component.base.IllegalDataException;
import com.huawei.skytone.widget.recyclerview.ViewHolderEx;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ItemDataAdapter<T, U> extends DelegateAdapter.Adapter<ViewHolderEx> {
    /**
     * Only changed by enable and disable, and read by isEnabled.
     */
    private final AtomicBoolean enabled = new AtomicBoolean(false);

    /**
     * Returned for every position by getItemViewType; 0 until setViewType is called.
     */
    private int viewType;
    private U data;

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    public U getData() {
        return data;
    }

    public boolean isEnabled() {
        return enabled.get();
    }

    protected abstract U transformData(T src);

    public void disable() {
        enabled.set(false);
    }

    public void enable() {
        enabled.set(true);
    }

    /**
     * Throws IllegalDataException on null source or null transform result; data keeps its previous value in both
     * cases.
     */
    public void setData(T src) throws IllegalDataException {
        if (src == null) {
            throw new IllegalDataException("Src data is null");
        }
        // transformData runs only on non-null input, and data is assigned only after both null
        // checks pass.
        U decs = transformData(src);
        if (decs == null) {
            throw new IllegalDataException("Decs data is null");
        }
        data = decs;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
