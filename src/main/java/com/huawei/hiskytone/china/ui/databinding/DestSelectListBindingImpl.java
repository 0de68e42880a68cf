/*
 * Concrete binding that feeds a ListViewModel into the layout's EmuiRecyclerView. Setting the view
 * model, or a change to the observed item list, ORs a bit into dirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock, rereads the item binder, the
 * list and the decoration from the model, and hands them to RecyclerViewDataBindingAdapter. The
 * list is observed as local field 0. Its registration is renewed on every pass, so it follows
 * whichever list the current model returns.
 */
package com.huawei.hiskytone.china.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.hicloud.databinding.item.RecyclerItemBinder;
import com.huawei.hicloud.databinding.item.RecyclerViewDataBindingAdapter;
import com.huawei.hicloud.livedata.ListLiveData;
import com.huawei.hiskytone.viewmodel.ListViewModel;
import com.huawei.hms.network.networkkit.api.ChinaUiBindingIds;
import com.huawei.skytone.ui.destselect.DestSelectContentItem;
import com.huawei.skytone.widget.emui.EmuiRecyclerView;
import com.huawei.skytone.widget.recyclerview.SpacingDecoration;

import java.util.List;

public class DestSelectListBindingImpl extends DestSelectContentsViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // Dirty bits: 0x1 item list, 0x2 view model, 0x4 full rebind
    private long dirtyFlags = -1L;
    public DestSelectListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings with a count of 1 yields a one-slot array whose slot 0 holds the recycler
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private DestSelectListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (EmuiRecyclerView) bindings[0]
            );
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with the full-rebind bit 0x4 and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than viewModel, which tells the caller that the variable
        // does not belong to this layout.
        boolean variableSet = true;
        if (ChinaUiBindingIds.viewModel == variableId) {
            setViewModel((ListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass reread the items, the item binder and the decoration,
            // even when the list itself has not changed.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(ChinaUiBindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemsStateChange((ListLiveData<DestSelectContentItem>) object, fieldId);
        }
        return false;
    }
    private boolean onItemsStateChange(ListLiveData<DestSelectContentItem> object, int fieldId) {
        // Only a change to the whole value (id ChinaUiBindingIds._all) sets bit 0x1. Other property
        // ids are ignored.
        if (fieldId == ChinaUiBindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Taking and zeroing the flags in one locked step means a change that arrives while
            // binding is running sets fresh bits and triggers another pass, instead of being lost.
            this.dirtyFlags = 0;
        }
        List<DestSelectContentItem> itemsGetValue = null;
        SpacingDecoration viewModelRecyclerLayout = null;
        RecyclerItemBinder viewModelItemBinder = null;
        ListLiveData<DestSelectContentItem> viewModelItems = null;
        ListViewModel viewModel = this.mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    viewModelItemBinder = viewModel.getItemBinder();
                    viewModelItems = viewModel.getItems();
                }
                // With a null model this registers null, which drops the observer of any previous
                // list.
                updateLiveDataRegistration(0, viewModelItems);

                if (viewModelItems != null) {
                    itemsGetValue = viewModelItems.getValue();
                }

                // Example: dirtyFlags 0x1 (only the list changed) passes the 0x7 test but fails
                // 0x6, so the decoration is not reread and only the list data is pushed to the
                // view.
                viewModelRecyclerLayout = ((dirtyFlags & 0x6L) != 0 && viewModel != null) ? viewModel.getRecyclerLayout() : null;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            RecyclerViewDataBindingAdapter.setRecyclerViewDecoration(this.recyclerView, viewModelRecyclerLayout);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            RecyclerViewDataBindingAdapter.setRecyclerViewBindData(this.recyclerView, itemsGetValue, viewModelItemBinder);
        }
    }
}
