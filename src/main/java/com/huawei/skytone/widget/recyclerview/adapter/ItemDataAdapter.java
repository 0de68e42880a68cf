package com.huawei.skytone.widget.recyclerview.adapter;

import com.huawei.hms.network.networkkit.api.rd3;
import com.huawei.skytone.widget.recyclerview.ViewHolderEx;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Adapter for a single data item whose displayed form U is derived from source T by transformData.
 */
public abstract class ItemDataAdapter<T, U> extends com.alibaba.android.vlayout.a.a_2<ViewHolderEx> {
    private final AtomicBoolean enabled = new AtomicBoolean(false);

    /**
     * Every position reports this same view type, set through setViewType.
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
     * Throws rd3 on null source or null transform result; data keeps its previous value in both
     * cases.
     */
    public void setData(T src) throws rd3 {
        if (src == null) {
            throw new rd3("Src data is null");
        }
        U decs = transformData(src);
        if (decs == null) {
            throw new rd3("Decs data is null");
        }
        data = decs;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
