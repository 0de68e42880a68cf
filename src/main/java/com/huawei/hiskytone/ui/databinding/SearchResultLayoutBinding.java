/*
 * Binds the search result screen: a FrameLayout container holding a component list and three
 * included layouts, all driven by one SearchDefaultModel. Observed LiveData changes and the model
 * setter set bits in mDirtyFlags, and a rebind runs executeBindings, which snapshots and clears
 * those bits. From the bits it picks which LiveData to re-register and read, turns booleans into
 * visibility numbers (0 shown, 8 gone), and pushes them into the component and the included
 * bindings before flushing those. invalidateAll, hasPendingBindings and setLifecycleOwner each act
 * on this binding and on all three included ones.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.viewmodel.SearchDefaultModel;
import com.huawei.hms.network.networkkit.api.UiBindingIds;

import java.util.List;

public class SearchResultLayoutBinding extends SearchDefaultLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five bound views in total; the three layouts included under the container at index 0
        // take slots 2, 3 and 4, and slot 1 is the component view.
        INCLUDES = new ViewDataBinding.IncludedLayouts(5);
        INCLUDES.setIncludes(0, 
            new String[] {"search_default_error_layout", "search_result_in_service_area", "load_data_progress"},
            new int[] {2, 3, 4},
            new int[] {com.huawei.hiskytone.ui.R.layout.search_default_error_layout, com.huawei.hiskytone.ui.R.layout.search_result_in_service_area, com.huawei.hiskytone.ui.R.layout.load_data_progress});
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.FrameLayout container;

    /**
     * instantiate the data binding for the layout.
     */
    public SearchResultLayoutBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent , @NonNull View view) {
        // mapBindings walks the inflated tree and fills a five-entry array, with INCLUDES creating
        // the child bindings for slots 2 to 4.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, INCLUDES, sViewsWithIds));
    }
    private SearchResultLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of local observer slots, matching ids 0 to 8 handled in onFieldChange.
        super(bindingComponent, root, 9
            , (com.huawei.hiskytone.ui.databinding.SearchResultServiceAreaBinding) bindings[3]
            , (com.huawei.hiskytone.widget.component.ComponentView) bindings[1]
            , (com.huawei.hiskytone.ui.databinding.SearchDefaultErrorBinding) bindings[2]
            , (com.huawei.hiskytone.ui.databinding.LoadDataProgressBinding) bindings[4]
            );
        // Registering each included binding as contained routes its rebind requests through this
        // binding.
        setContainedBinding(this.header);
        this.container = (android.widget.FrameLayout) bindings[0];
        // Clears the binding tags left on these views once mapBindings has captured them.
        this.container.setTag(null);
        this.component.setTag(null);
        setContainedBinding(this.footer);
        setContainedBinding(this.toolbar);
        // Associates the root view with this binding so DataBindingUtil.getBinding can find it.
        setRootTag(root);
        // Forces the first full bind and replaces the start value -1 with 0x400.
        invalidateAll();
    }

    /**
     * invalidate the layout view, and excute the data.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 alone is enough because the masks 0x797, 0x601, 0x604, 0x610, 0x682, 0x700
                // and 0x600 in executeBindings all include it, so every setter runs on the next
                // pass.
                mDirtyFlags = 0x400L;
        }
        this.footer.invalidateAll();
        this.header.invalidateAll();
        this.toolbar.invalidateAll();
        requestRebind();
    }

    /**
     * whether it has pending bind.
     */
    @Override
    public boolean hasPendingBindings() {
        // Own bits are read under the same lock the writers use; the children are then asked in
        // turn and the first true answer is returned.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * sets the variable with the given id, and returns whether the id is known to this binding.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the model variable id is accepted; any other id returns false so the caller knows
        // it was not set here, and a value of another type fails the cast with ClassCastException.
        if (UiBindingIds.c0 == variableId) {
            setViewModel((com.huawei.hiskytone.viewmodel.SearchDefaultModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * set the new value for the variable.
     * @param viewModel new value for the variable
     */
    @Override
    public void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.SearchDefaultModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x200 is in every mask that reads the model, so replacing it re-registers and
            // re-reads all five flags and the list, plus the data-failed flag when the
            // network-error flag reads false.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(UiBindingIds.c0);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The children get the same owner so LiveData in the included layouts is observed under it
        // too.
        this.footer.setLifecycleOwner(lifecycleOwner);
        this.header.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * changing the item in the list, or map, or others, selecting the right change, and return true.
     * @param localFieldId The id of teh observable item.
     * @param object  The live data or observable object.
     * @param fieldId  The id of the field item.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings; ids
        // outside 0 to 8 return false, and a true result makes the framework schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeBlockList((com.huawei.hicloud.livedata.ListLiveData<com.huawei.hiskytone.model.http.skytone.response.block.Block>) object, fieldId);
            case 1 :
                return onChangeShowErrorLive((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 2 :
                return onChangeShowProgressLive((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 3 :
                return onChangeIncludeLayoutState((com.huawei.hiskytone.ui.databinding.SearchDefaultErrorBinding) object, fieldId);
            case 4 :
                return onChangeEmptyState((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 5 :
                return onChangeServiceAreaState((com.huawei.hiskytone.ui.databinding.SearchResultServiceAreaBinding) object, fieldId);
            case 6 :
                return onChangeProgressState((com.huawei.hiskytone.ui.databinding.LoadDataProgressBinding) object, fieldId);
            case 7 :
                return onChangeFlagLive((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 8 :
                return onChangeSearchingState((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBlockList(com.huawei.hicloud.livedata.ListLiveData<com.huawei.hiskytone.model.http.skytone.response.block.Block> BlockList, int fieldId) {
        // Only a change whose field id equals UiBindingIds._all marks the list dirty; any other id returns
        // false.
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds the data-failed flag; bit 0x2 is part of mask 0x682, so a change re-evaluates
     * the combined error state.
     */
    private boolean onChangeShowErrorLive(com.huawei.hicloud.livedata.BooleanLiveData ShowErrorLive, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds the loading flag; bit 0x4 feeds mask 0x604, which drives the toolbar's progress
     * visibility.
     */
    private boolean onChangeShowProgressLive(com.huawei.hicloud.livedata.BooleanLiveData ShowProgressLive, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeLayoutState(com.huawei.hiskytone.ui.databinding.SearchDefaultErrorBinding IncludeLayoutState, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 holds the block-data flag; bit 0x10 feeds mask 0x610, which drives the component's
     * visibility.
     */
    private boolean onChangeEmptyState(com.huawei.hicloud.livedata.BooleanLiveData EmptyState, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeServiceAreaState(com.huawei.hiskytone.ui.databinding.SearchResultServiceAreaBinding ServiceAreaState, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressState(com.huawei.hiskytone.ui.databinding.LoadDataProgressBinding ProgressState, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 holds the network-error flag; bit 0x80 feeds mask 0x682 for the footer's error type.
     */
    private boolean onChangeFlagLive(com.huawei.hicloud.livedata.BooleanLiveData FlagLive, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 holds the connect flag; bit 0x100 feeds mask 0x700, which drives the header's result
     * type.
     */
    private boolean onChangeSearchingState(com.huawei.hicloud.livedata.BooleanLiveData SearchingState, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * refresh the data of binding layout view, by using new data, and refresh it.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so bits set by observers while this pass runs are
        // kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SearchDefaultModel viewModel = this.viewModel;
        // 8 is View.GONE and 0 is View.VISIBLE; in the error branch this stays 8 unless an error
        // flag is true.
        int errorVisibility = 8;
        List<Block> blockListValue;
        int progressVisibility;
        int componentVisibility;
        boolean showErrorLayout;
        int serviceAreaVisibility;
        // 0x797 is the union of every source bit read below with 0x200 and 0x400; when none is set
        // every later mask is clear too, so no LiveData is touched and no setter runs.
        if ((dirtyFlags & 0x797L) != 0L) {
            if ((dirtyFlags & 0x601L) != 0L) {
                LiveData blockList = viewModel != null ? viewModel.getBlockList() : null;
                // Re-registering slot 0 moves the observer to the current model's list; a null
                // model unregisters it and yields a null list.
                updateLiveDataRegistration(0, blockList);
                blockListValue = blockList != null ? (List<Block>) blockList.getValue() : null;
            } else {
                blockListValue = null;
            }
            long progressFlags = dirtyFlags & 0x604L;
            if (progressFlags != 0L) {
                LiveData showProgressLive = viewModel != null ? viewModel.getShowLoading() : null;
                updateLiveDataRegistration(2, showProgressLive);
                // safeUnbox turns a null value into false, so a null model or an unset LiveData
                // gives visibility 8 here.
                boolean showProgress = ViewDataBinding.safeUnbox(
                    showProgressLive != null ? (Boolean) showProgressLive.getValue() : null);
                if (progressFlags != 0L) {
                    dirtyFlags |= showProgress ? 0x100000L : 0x80000L;
                }
                progressVisibility = showProgress ? 0 : 8;
            } else {
                progressVisibility = 0;
            }
            long componentFlags = dirtyFlags & 0x610L;
            if (componentFlags != 0L) {
                LiveData showComponentLive = viewModel != null ? viewModel.getShowBlockData() : null;
                updateLiveDataRegistration(4, showComponentLive);
                boolean showComponent = ViewDataBinding.safeUnbox(
                    showComponentLive != null ? (Boolean) showComponentLive.getValue() : null);
                if (componentFlags != 0L) {
                    dirtyFlags |= showComponent ? 0x10000L : 0x8000L;
                }
                componentVisibility = showComponent ? 0 : 8;
            } else {
                componentVisibility = 0;
            }
            long errorLayoutFlags = dirtyFlags & 0x682L;
            if (errorLayoutFlags != 0L) {
                LiveData showErrorLayoutLive = viewModel != null ? viewModel.getShowNetWorkError() : null;
                updateLiveDataRegistration(7, showErrorLayoutLive);
                showErrorLayout = ViewDataBinding.safeUnbox(
                    showErrorLayoutLive != null ? (Boolean) showErrorLayoutLive.getValue() : null);
                if (errorLayoutFlags != 0L) {
                    // 0x800 records that the network-error flag is false, and it is the bit the
                    // next block tests before reading the data-failed flag.
                    dirtyFlags |= showErrorLayout ? 0x1000L : 0x800L;
                }
            } else {
                showErrorLayout = false;
            }
            long serviceAreaFlags = dirtyFlags & 0x700L;
            if (serviceAreaFlags != 0L) {
                // A true connect flag gives 0 and false gives 8, and that number is passed to the
                // header as its result type.
                LiveData showServiceAreaLive = viewModel != null ? viewModel.getShowConnect() : null;
                updateLiveDataRegistration(8, showServiceAreaLive);
                boolean showServiceArea = ViewDataBinding.safeUnbox(
                    showServiceAreaLive != null ? (Boolean) showServiceAreaLive.getValue() : null);
                if (serviceAreaFlags != 0L) {
                    dirtyFlags |= showServiceArea ? 0x40000L : 0x20000L;
                }
                serviceAreaVisibility = showServiceArea ? 0 : 8;
            } else {
                serviceAreaVisibility = 0;
            }
        } else {
            blockListValue = null;
            progressVisibility = 0;
            componentVisibility = 0;
            serviceAreaVisibility = 0;
            showErrorLayout = false;
        }
        // the second error flag is only read when the first one is false
        boolean showError;
        if ((dirtyFlags & 0x800L) != 0L) {
            LiveData showErrorLive = viewModel != null ? viewModel.getShowDataFailed() : null;
            updateLiveDataRegistration(1, showErrorLive);
            showError = ViewDataBinding.safeUnbox(showErrorLive != null ? (Boolean) showErrorLive.getValue() : null);
        } else {
            showError = false;
        }
        // Example: only slot 7 changed (0x80) to true; 0x682 matches, showErrorLayout is true so
        // 0x800 stays clear and showError is false, errorShown is true, errorVisibility becomes 0,
        // and of the setters below only footer.setErrorType runs.
        long errorFlags = dirtyFlags & 0x682L;
        if (errorFlags != 0L) {
            boolean errorShown = showErrorLayout ? true : showError;
            if (errorFlags != 0L) {
                dirtyFlags |= errorShown ? 0x4000L : 0x2000L;
            }
            if (errorShown) {
                errorVisibility = 0;
            }
        } else {
            errorVisibility = 0;
        }
        if ((dirtyFlags & 0x600L) != 0L) {
            // Header and footer get the model itself only when it is replaced or everything is
            // invalidated.
            this.header.setViewModel(viewModel);
            this.footer.setSearchViewModel(viewModel);
        }
        if ((dirtyFlags & 0x700L) != 0L) {
            this.header.setResultType(serviceAreaVisibility);
        }
        if ((dirtyFlags & 0x601L) != 0L) {
            // A null list is passed on as is when there is no model or the LiveData holds no
            // value.
            this.component.setData(blockListValue);
        }
        if ((dirtyFlags & 0x610L) != 0L) {
            this.component.setVisibility(componentVisibility);
        }
        if ((dirtyFlags & 0x682L) != 0L) {
            this.footer.setErrorType(errorVisibility);
        }
        if ((dirtyFlags & 0x604L) != 0L) {
            this.toolbar.setProgressVisibility(progressVisibility);
        }
        // Children are flushed last so they bind with the values just set on them in this pass.
        executeBindingsOn(footer);
        executeBindingsOn(header);
        executeBindingsOn(toolbar);
    }
}
