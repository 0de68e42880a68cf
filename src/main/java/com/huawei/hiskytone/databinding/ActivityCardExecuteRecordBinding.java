/*
 * Declares the binding for a record screen: the record list and its pull-to-refresh container are
 * fixed public fields, and two bindable variables, an error view model and an event handler, are
 * set through setters that a concrete subclass supplies.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hiskytone.viewmodel.BaseErrorViewModel;
import com.huawei.hiskytone.widget.refreshview.TwinklingRefreshLayout;

public abstract class ActivityCardExecuteRecordBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recordView;
    @NonNull
    public final TwinklingRefreshLayout refreshLayout;

    @Bindable
    protected BaseErrorViewModel errorViewModel;

    @Bindable
    protected BaseEventHandler eventHandler;

    /**
     * The base constructor takes the count of observable fields the subclass will track; the two
     * views arrive already resolved from the inflated layout.
     */
    protected ActivityCardExecuteRecordBinding(Object bindingComponent, View view, int localFieldCount, RecyclerView recyclerView,
            TwinklingRefreshLayout twinklingRefreshLayout) {
        super(bindingComponent, view, localFieldCount);
        this.recordView = recyclerView;
        this.refreshLayout = twinklingRefreshLayout;
    }

    public abstract void setErrorViewModel(@Nullable BaseErrorViewModel baseErrorViewModel);

    public abstract void setEventHandler(@Nullable BaseEventHandler baseEventHandler);
}
