/*
 * Binds a DestSelectContentListViewModel to a SafeRecyclerView root, passing the view model's item
 * list, item binder and decoration to RecyclerViewDataBindingAdapter. Setters and the live-data
 * callback only set bits in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits and reapplies only the affected values. The content list is a LiveData watched
 * in local field slot 0, so a new list value also leads back into executeBindings.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DestselectContentsViewLayoutBindingImpl extends DestselectContentsViewLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.huawei.hiskytone.widget.SafeRecyclerView recyclerView;

    public DestselectContentsViewLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private DestselectContentsViewLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field: the LiveData slot 0 used by updateLiveDataRegistration and
        // onFieldChange.
        super(bindingComponent, root, 1
        );
        this.recyclerView = (com.huawei.hiskytone.widget.SafeRecyclerView) bindings[0];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 lies inside both the 0x7 and 0x6 masks, so it alone forces every value
                // to be reapplied.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id but 130, the one setViewModel announces, returns false and leaves the binding
        // unchanged.
        if (130 == variableId) {
            setViewModel((com.huawei.hiskytone.viewmodel.DestSelectContentListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.DestSelectContentListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 hits both masks, since a new view model can change the list, the binder and
            // the decoration.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeListData((com.huawei.hicloud.livedata.ListLiveData<com.huawei.skytone.ui.destselect.DestSelectContentItem>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeListData(com.huawei.hicloud.livedata.ListLiveData<com.huawei.skytone.ui.destselect.DestSelectContentItem> ListData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 matches 0x7 but not 0x6. Flags 0x1 give 0x1 & 0x6 = 0, so a new list
                    // rebinds the data without resetting the decoration.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock means a change made during this pass
            // sets fresh bits and is applied by a later pass.
            mDirtyFlags = 0;
        }
        java.util.List<com.huawei.skytone.ui.destselect.DestSelectContentItem> listDataGet = null;
        com.huawei.hiskytone.viewmodel.DestSelectContentListDecoration decoration = null;
        com.huawei.hicloud.livedata.ListLiveData<com.huawei.skytone.ui.destselect.DestSelectContentItem> contentItems;
        com.huawei.hicloud.databinding.item.RecyclerItemBinder itemBinder = null;
        com.huawei.hiskytone.viewmodel.DestSelectContentListViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model, itemBinder, contentItems and listDataGet all stay null,
                // and the adapter is handed nulls.
                if (viewModel != null) {
                    // read viewModel.itemBinder
                    itemBinder = viewModel.getItemBinder();
                    // read viewModel.contentItems
                    contentItems = viewModel.getContentItems();
                }
                else {
                    contentItems = null;
                }
                // Moves the slot 0 observer to the current list. Passing null drops the old
                // observation, so the list of a replaced view model stops triggering rebinds.
                updateLiveDataRegistration(0, contentItems);


                if (contentItems != null) {
                    // read viewModel.contentItems.getValue()
                    listDataGet = contentItems.getValue();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.decoration
                    decoration = viewModel.getDecoration();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.huawei.hicloud.databinding.item.RecyclerViewDataBindingAdapter.setRecyclerViewDecoration(this.recyclerView, decoration);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.huawei.hicloud.databinding.item.RecyclerViewDataBindingAdapter.setRecyclerViewBindData(this.recyclerView, listDataGet, itemBinder);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
