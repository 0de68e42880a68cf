/*
 * Binds a ThirdOrderViewModel's third action as the click handler of a layout whose only mapped
 * view is the root LinearLayout in slot 0. setViewModel sets dirty bit 2 and invalidateAll sets
 * bit 4, and executeBindings reapplies the click action when either bit is pending. A
 * CardOrderState passed to setNetworkInfo is only stored in the inherited config field; it sets no
 * bit and feeds no view here.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter;
import com.huawei.hiskytone.viewmodel.ThirdOrderViewModel;
import com.huawei.hms.network.networkkit.api.CardOrderState;
import com.huawei.hms.network.networkkit.api.UiBindingIds;

public class ClickableBinding extends ThirdHistoryOrderTipsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    private static final SparseIntArray viewIds;
    /**
     * Bits: 2 = view model replaced, 4 = full refresh. They are read and cleared under the
     * instance lock.
     */
    private long dirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // With no id map and no includes, mapBindings fills only slot 0, the root, found by its
        // tag.
        viewIds = null;
        includedLayouts = null;
    }

    public ClickableBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 1, ClickableBinding.includedLayouts, ClickableBinding.viewIds));
    }

    @Override  // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyBits = 0;
        synchronized(this) {
            dirtyBits = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ClickActionWrapper<Void> clickAction = null;
        ThirdOrderViewModel model = this.actionViewModel;
        // Mask 6 covers both bits. For example, after construction the flags are 4, and 4 & 6 = 4,
        // so the action is read (null if no model yet) and then applied.
        if((dirtyBits & 6L) != 0L) {
            if(model != null) {
                clickAction = model.getThirdAction();
            }
        }

        if((dirtyBits & 6L) != 0L) {
            // When the model is null, clickAction stays null and is passed on unchanged.
            ViewBindingAdapter.setClickAction(this.rootLayout, clickAction);
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        boolean pending = true;
        synchronized(this) {
            if(this.dirtyFlags != 0) {
                return pending;
            }

            pending = false;
            return pending;
        }

    }

    @Override  // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 alone is enough because it passes the same mask of 6 as bit 2.
            this.dirtyFlags = 4;
        }

        this.requestRebind();
    }

    @Override  // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override  // com.huawei.hiskytone.ui.databinding.ThirdHistoryOrderTipsBinding
    public void setNetworkInfo(@Nullable CardOrderState networkInfo) {
        // Only stored: no dirty bit or rebind follows, so the views are the same whether this runs
        // before or after setViewModel.
        this.config = networkInfo;
    }

    @Override  // com.huawei.hiskytone.ui.databinding.ThirdHistoryOrderTipsBinding
    public void setViewModel(@Nullable ThirdOrderViewModel viewModel) {
        this.actionViewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags | 2;
        }

        this.notifyPropertyChanged(UiBindingIds.t1);
        super.requestRebind();
    }

    @Override  // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for W and t1 and false for any other id. A value of the wrong type throws
        // ClassCastException at the cast.
        boolean handled = true;
        if(UiBindingIds.W == variableId) {
            this.setNetworkInfo(((CardOrderState)variable));
        }
        else if(UiBindingIds.t1 == variableId) {
            this.setViewModel(((ThirdOrderViewModel)variable));
        }
        else {
            handled = false;
        }

        return handled;
    }

    private ClickableBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0);
        // -1 is immediately replaced by invalidateAll's 4.
        this.dirtyFlags = -1;
        this.rootLayout = ((LinearLayout)bindings[0]);
        // Clears the tag that mapBindings matched on to find the root.
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
}
