/*
 * Binds an AbstractRecyclerViewModel onto the EmuiRecyclerView that is the layout's root, feeding
 * it the view model's item list, item binder and item decoration through
 * RecyclerViewDataBindingAdapter. setViewModel marks a dirty bit and requests a rebind, while the
 * items LiveData is observed as local field 0 so a new list value marks its own bit.
 * executeBindings takes and clears the bits under the lock, rebinds the list whenever any bit is
 * set, and re-reads the decoration only when the view model changed or everything was invalidated.
 */
package com.huawei.hiskytone.china.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hicloud.databinding.item.RecyclerItemBinder;
import com.huawei.hicloud.databinding.item.RecyclerViewDataBindingAdapter;
import com.huawei.hicloud.livedata.ListLiveData;
import com.huawei.hiskytone.viewmodel.AbstractRecyclerViewModel;
import com.huawei.hms.network.networkkit.api.RecommendQuery;
import com.huawei.hms.network.networkkit.api.ChinaUiBindingIds;
import com.huawei.skytone.widget.emui.EmuiRecyclerView;

import java.util.List;

public class RecyclerListBinding extends RecyclerBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    @NonNull
    private final EmuiRecyclerView recyclerView;

    /**
     * Bits: 0x1 items LiveData changed, 0x2 view model set, 0x4 full invalidation.
     */
    private long mDirtyFlags = -1;

    public RecyclerListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the root view, which is the recycler view itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private RecyclerListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, index 0, for the items LiveData.
        super(bindingComponent, root, 1
                );
        this.recyclerView =  (EmuiRecyclerView) bindings[0];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (ChinaUiBindingIds.viewModel == variableId) {
            // Only the viewModel id is accepted; other ids return false, and a value of another
            // type throws ClassCastException.
            setViewModel((com.huawei.hiskytone.viewmodel.AbstractRecyclerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.AbstractRecyclerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(ChinaUiBindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the items LiveData registered in executeBindings, and the cast
                // assumes it is a ListLiveData of RecommendQuery.
                return onListChanged((ListLiveData<RecommendQuery>) object, fieldId);
        }
        return false;
    }
    private boolean onListChanged(ListLiveData<RecommendQuery> ListLiveData, int fieldId) {
        // Only a whole-value change (field id ChinaUiBindingIds._all) marks the list dirty; any
        // other field id is ignored.
        if (fieldId == ChinaUiBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List list = null;
        RecyclerItemBinder recyclerViewItemBinder = null;
        AbstractRecyclerViewModel viewModel = mViewModel;
        RecyclerView.ItemDecoration itemDecoration = null;
        LiveData viewModelList = null;

        // Mask 0x7 matches any bit, so a list change (0x1) alone still re-reads the binder and the
        // list and rebinds the data.
        long dirtyFlagsForView = dirtyFlags & 0x7L;
        if (dirtyFlagsForView != 0) {



                if (viewModel != null) {
                    // read viewModel.itemBinder
                    recyclerViewItemBinder = viewModel.getItemBinder();
                    // read viewModel.items
                    viewModelList = viewModel.getItems();

                }
                // Points the field 0 observation at the current view model's items LiveData, which
                // is null when no view model is set.
                updateLiveDataRegistration(0, viewModelList);


                if (viewModelList != null) {
                    // read viewModel.items.getValue()
                    list = (List) viewModelList.getValue();
                }
        }
        // Mask 0x6 is view model or invalidation; for example, a list change gives 0x1, which
        // misses it, so the decoration is not reset on every list update.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.recyclerView
                    itemDecoration = viewModel.getRecyclerView();
                }
        }
        // The decoration is applied before the list data in the same pass; with a null view model
        // both adapter calls receive null values.
        if ((dirtyFlags & 0x6L) != 0) {

            RecyclerViewDataBindingAdapter.setRecyclerViewDecoration(this.recyclerView, itemDecoration);
        }
        if (dirtyFlagsForView != 0) {

            // The list and binder passed here were read together above, so both come from the same
            // view model.
            RecyclerViewDataBindingAdapter.setRecyclerViewBindData(this.recyclerView, list, recyclerViewItemBinder);
        }
    }
}
