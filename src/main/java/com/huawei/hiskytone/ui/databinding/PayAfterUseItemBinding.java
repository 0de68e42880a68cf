/*
 * Binds one LinearLayout row view using the data and viewModel fields it inherits from
 * ThirdHistoryOrderTitleBinding. The constructor maps the single root view, tags it, and marks
 * everything dirty so a first rebind is requested. setVariable routes two binding ids to the
 * setters. The bindings pass only clears the dirty flags and writes nothing to the view.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.hms.network.networkkit.api.CardOrderState;
import com.huawei.hms.network.networkkit.api.UiBindingIds;

public class PayAfterUseItemBinding extends ThirdHistoryOrderTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // Bit set of bindings that need to be re-evaluated.
    private long dirtyFlags = -1L;

    @NonNull
    private final LinearLayout rootLayout;

    public PayAfterUseItemBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings expects exactly one bound view, with no includes or id-mapped views, so slot
        // 0 of the array is the root LinearLayout.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private PayAfterUseItemBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Zero observed local fields, which matches onFieldChange always returning false.
        super(dataBindingComponent, view, 0);
        this.rootLayout = (LinearLayout) objArr[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing to 0 makes hasPendingBindings false until invalidateAll is called again.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 4 turns on one bit (bit 2), so hasPendingBindings reports true until
            // executeBindings runs.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public void setData(@Nullable CardOrderState data) {
        // Neither setter sets a dirty bit or requests a rebind.
        this.data = data;
    }

    @Override
    public void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.ThirdOrderViewModel thirdOrderViewModel) {
        this.viewModel = thirdOrderViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // UiBindingIds.W routes to setData and UiBindingIds.t1 to setViewModel; any other id returns false.
        if (UiBindingIds.W == variableId) {
            // A value of the wrong type for this id throws ClassCastException here.
            setData((CardOrderState) value);
        } else if (UiBindingIds.t1 != variableId) {
            return false;
        } else {
            setViewModel((com.huawei.hiskytone.viewmodel.ThirdOrderViewModel) value);
        }
        return true;
    }
}
