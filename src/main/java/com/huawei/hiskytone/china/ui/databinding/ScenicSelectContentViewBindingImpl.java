/*
 * Concrete binding that watches three parts of ItemListViewModel and updates only the views they
 * feed. Changes arrive as dirty bits in mDirtyFlags: 0x1 visible flag, 0x2 list, 0x4 included
 * layout, 0x8 enabled flag, 0x10 new view model, 0x20 full invalidate. executeBindings takes and
 * clears these bits, then tests masks 0x31, 0x32 and 0x38 to choose which of progress visibility,
 * list data and recycler visibility to recompute, and finally runs the included progress binding.
 */
package com.huawei.hiskytone.china.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.hicloud.databinding.item.RecyclerItemBinder;
import com.huawei.hicloud.databinding.item.RecyclerViewDataBindingAdapter;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.ui.databinding.LoadDataProgressBinding;
import com.huawei.hiskytone.viewmodel.ItemListViewModel;
import com.huawei.hms.network.networkkit.api.HistoryRecord;
import com.huawei.hms.network.networkkit.api.ChinaUiBindingIds;
import com.huawei.skytone.widget.emui.EmuiRecyclerView;

/**
 * Binds a list screen: the recycler view follows the enabled flag and the progress layout follows
 * the visible flag.
 */
public class ScenicSelectContentViewBindingImpl extends ScenicSelectContentViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three bound views; the progress layout is included at root index 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"load_data_progress"},
            new int[] {2},
            new int[] { R.layout.load_data_progress});
        // No views are bound by id alone, so there is no id map.
        sViewsWithIds = null;
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x20
     * before any binding runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout container;
    @NonNull
    private final EmuiRecyclerView recyclerView;

    /**
     * mapBindings walks the root and fills the array with the container, the recycler view and the
     * included progress binding, in the index order the private constructor reads.
     */
    public ScenicSelectContentViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ScenicSelectContentViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed fields: visible 0, list 1, progress layout 2, enabled 3.
        super(bindingComponent, root, 4
            , (LoadDataProgressBinding) bindings[2]
            );
        this.container = (RelativeLayout) bindings[0];
        // The tags used to find bound views while mapping are cleared once the views are held.
        this.container.setTag(null);
        this.recyclerView = (EmuiRecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        // Makes the progress binding a child of this one, so its changes are tracked together with
        // this binding.
        setContainedBinding(this.progressLayout);
        // Stores this binding on the root view, so a later bind on the same view finds it.
        setRootTag(root);
        // Marks everything dirty, so the first pass sets all three view properties.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is in all three masks used below, so invalidating refreshes everything.
                mDirtyFlags = 0x20L;
        }
        // The included layout is invalidated separately, because its bindings are not covered by
        // this binding's flags.
        progressLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in either this binding or the included progress layout counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (progressLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known; any other id returns false and changes nothing.
        if (ChinaUiBindingIds.viewModel == variableId) {
            setViewModel((ItemListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ItemListViewModel vm) {
        // The field is written before the dirty bit, so the pass that requestRebind schedules
        // reads the new model.
        this.viewModel = vm;
        synchronized(this) {
            // Bit 0x10 marks a new view model and is in every mask.
            mDirtyFlags |= 0x10L;
        }
        // Tells observers of the @Bindable viewModel property that it changed.
        notifyPropertyChanged(ChinaUiBindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included progress layout needs the same lifecycle owner as this binding.
        progressLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case turns a change of a registered observable into its dirty bit; an unknown id
        // returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                // Field 0 is registered with the visible flag, even though its handler is named
                // for loading.
                return onLoadingChange((ObservableBoolean) object, fieldId);
            case 1 :
                return onListChange((ObservableArrayList<HistoryRecord>) object, fieldId);
            case 2 :
                return onProgressLayoutChange((LoadDataProgressBinding) object, fieldId);
            case 3 :
                // Field 3 is registered with the enabled flag, even though its handler is named
                // for visibility.
                return onVisibilityChange((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingChange(ObservableBoolean Loading, int fieldId) {
        // Only the catch-all property id marks the field dirty; other property ids from the same
        // observable are ignored.
        if (fieldId == ChinaUiBindingIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onListChange(ObservableArrayList<HistoryRecord> List, int fieldId) {
        if (fieldId == ChinaUiBindingIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onProgressLayoutChange(LoadDataProgressBinding ProgressLayout, int fieldId) {
        if (fieldId == ChinaUiBindingIds._all) {
            synchronized (this) {
                    // Bit 0x4 is in none of the masks executeBindings tests, so it leads to no
                    // view update in this binding itself.
                    mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    private boolean onVisibilityChange(ObservableBoolean Visibility, int fieldId) {
        if (fieldId == ChinaUiBindingIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared under the lock, so a change that arrives while binding
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Visibilities default to 0 (VISIBLE) and the list values to null, and each is applied
        // only when its mask matches.
        int viewModelVisibleViewGone = 0;
        int viewModelEnableViewVisibleViewGone = 0;
        ObservableBoolean visibility = null;
        RecyclerItemBinder itemBinder = null;
        ObservableArrayList list = null;
        ObservableBoolean enable = null;
        boolean enableGet = false;
        // Read once into a local so one pass uses a single view model, even if setViewModel runs
        // meanwhile.
        ItemListViewModel viewModel = this.viewModel;
        boolean visibilityGet = false;

        // 0x3b is the union of the three masks (0x31 | 0x32 | 0x38), so any bit except 0x4 enters
        // here.
        if ((dirtyFlags & 0x3bL) != 0) {
            // Mask 0x31 is the visible flag, view model and invalidate bits; a null or false flag
            // hides the progress layout.
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    visibility = viewModel.getVisible();
                }
                // Registering the current flag moves the field 0 observer off any previous model's
                // flag; a null flag leaves field 0 unobserved.
                updateRegistration(0, visibility);


                if (visibility != null) {
                    visibilityGet = visibility.get();
                }
                if((dirtyFlags & 0x31L) != 0) {
                    if(visibilityGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // Example: the visible flag set to true fires field 0, onLoadingChange sets bit
                // 0x1, and this pass gives 0, so the progress layout is shown.
                viewModelVisibleViewGone = ((visibilityGet) ? (0x0) : (0x8));
            }
            // The item binder and list are read together, so a new list always arrives with its
            // current binder.
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    itemBinder = viewModel.getItemBinder();
                    list = viewModel.getItems();
                }
                // Only the list is observed; a binder replaced by itself does not trigger a
                // rebind.
                updateRegistration(1, list);
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    enable = viewModel.getEnabled();
                }
                // Re-registers field 3 on the current enabled flag, so its next change sets bit
                // 0x8.
                updateRegistration(3, enable);


                if (enable != null) {
                    enableGet = enable.get();
                }
                if((dirtyFlags & 0x38L) != 0) {
                    if(enableGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // When enabled is false or missing, the recycler view is set to GONE (0x8).
                viewModelEnableViewVisibleViewGone = ((enableGet) ? (0x0) : (0x8));
            }
        }
        // Example: if only the enabled flag changed (bit 0x8), only this update runs, and the list
        // adapter and the progress layout are left as they are.
        if ((dirtyFlags & 0x38L) != 0) {
                    this.recyclerView.setVisibility(viewModelEnableViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x32L) != 0) {
                    // Passes the binder and list read in the same pass; both are null when no view
                    // model is set.
                    RecyclerViewDataBindingAdapter.setRecyclerViewBindData(this.recyclerView, list, itemBinder);
        }
        if ((dirtyFlags & 0x31L) != 0) {
                    this.progressLayout.setVisibility(viewModelVisibleViewGone);
        }
        // Runs the included layout's pending bindings after this binding's updates.
        executeBindingsOn(progressLayout);
    }
}
