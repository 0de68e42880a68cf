/*
 * Turns a DetailDispatchModel's flags and padding LiveData, plus an event handler and a title,
 * into the app bar title, the root padding and the settings of three included layouts. Setters and
 * observer callbacks only OR bits into dirtyFlags and request a rebind. executeBindings later
 * copies and clears those bits under the lock, reads only the model values whose bits are set, and
 * pushes the results out. The included bindings are then executed in the same pass. invalidateAll,
 * hasPendingBindings and setLifecycleOwner also pass through to them, so all four bindings stay in
 * step.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hiskytone.ui.DetailDispatchEventHandler;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.DetailDispatchModel;
import com.huawei.hms.network.networkkit.api.AppbarBindingAdapters;
import com.huawei.hms.network.networkkit.api.BR;
import com.huawei.skytone.widget.emui.EmuiAppbar;

/**
 * Binding for the detail dispatch screen. It drives three included layouts (retrieve failed,
 * network error, loading) and the app bar title. Each included part gets a visibility value
 * computed from flags on DetailDispatchModel.
 */
public class DetailDispatchBindingImpl extends DetailDispatchBinding
{
    /**
     * Declares that root slot 0 holds three included layouts, bound into array slots 2, 3 and 4 in
     * the order retrieve failed, network error, loading. The private constructor casts those slots
     * in the same order.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;
    // Dirty bits: 0x1 view model, 0x2 padding, 0x4 detail state, 0x8 title, 0x10 data failed,
    // 0x20 data exit, 0x40 network error, 0x80 loading, 0x100 all.
    private long dirtyFlags;
    @Nullable
    private final DetailDispatchNetworkErrorBinding networkErrorBinding;
    @Nullable
    private final LoadDataProgressBinding loadProgressBinding;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final DetailDispatchRetrieveFailedLayoutBinding retrieveFailedBinding;
    
    static {
        (includes = new ViewDataBinding.IncludedLayouts(5)).setIncludes(0, new String[] { "detail_dispatch_retrieve_failed_layout", "detail_dispatch_network_error_layout", "load_data_progress" }, new int[] { 2, 3, 4 }, new int[] { R.layout.detail_dispatch_retrieve_failed_layout, R.layout.detail_dispatch_network_error_layout, R.layout.load_data_progress });
        // No plain views are mapped by id. Only tagged views and the includes are bound.
        viewIdMap = null;
    }
    
    public DetailDispatchBindingImpl(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        // mapBindings fills a five-slot array: 0 the root LinearLayout, 1 the app bar, and 2 to 4
        // the included bindings.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, DetailDispatchBindingImpl.includes, DetailDispatchBindingImpl.viewIdMap));
    }
    
    private DetailDispatchBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // 2 observed fields: the model itself at id 0, with its bindable properties, and its
        // padding LiveData at id 1.
        super(dataBindingComponent, view, 2, (EmuiAppbar)array[1]);
        // This all-ones value is replaced by the invalidateAll call at the end of this
        // constructor, which leaves only bit 0x100 set.
        this.dirtyFlags = -1L;
        (this.rootLayout = (LinearLayout)array[0]).setTag(null);
        // Each include is registered as a contained binding so it is invalidated, executed and
        // given a lifecycle owner along with this one.
        this.setContainedBinding(this.retrieveFailedBinding = (DetailDispatchRetrieveFailedLayoutBinding)array[2]);
        this.setContainedBinding(this.networkErrorBinding = (DetailDispatchNetworkErrorBinding)array[3]);
        this.setContainedBinding(this.loadProgressBinding = (LoadDataProgressBinding)array[4]);
        // Clears the tag that mapBindings used to find the app bar, now that the view is held in a
        // field.
        this.appBar.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        this.setRootTag(view);
        // Must run after the three include fields are assigned, because invalidateAll calls into
        // each of them.
        this.invalidateAll();
    }
    
    /**
     * Local id 1 is the padding LiveData, so this handler marks the padding bit 0x2.
     */
    private boolean onStatusChanged(final MutableLiveData<Integer> mutableLiveData, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        // Any other field id returns false, so no rebind is scheduled for it.
        return false;
    }
    
    /**
     * The model is an observable, so single-property notifications map to their own bits. A change
     * to showDataExit (0x20) only rebinds the retrieve-failed part, not loading or network error.
     */
    private boolean onViewModelFieldChanged(final DetailDispatchModel detailDispatchModel, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        // Each recognised property sets only its own bit, so executeBindings re-reads just the
        // model values whose masks contain that bit. Returning true makes the framework request a
        // rebind.
        if (fieldId == BR.showDataFailed) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
                return true;
            }
        }
        if (fieldId == BR.showDataExit) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
                return true;
            }
        }
        if (fieldId == BR.showNetWorkError) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
                return true;
            }
        }
        if (fieldId == BR.showLoading) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so bits that a setter sets during this
        // pass stay for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Fields are read once into locals, so the whole pass works from one consistent set of
        // values.
        final DetailDispatchModel dispatchViewModel = this.dispatchViewModel;
        final DetailDispatchEventHandler detailState = this.detailState;
        final String title = this.title;
        // These defaults stand only when a mask is not hit. The setter that would push them is
        // gated by the same mask, so the zeros are never sent.
        boolean showDataFailed = false;
        int loadingVisibility = 0;
        int networkErrorVisibility = 0;
        int padding = 0;
        // 0x1F3 is every bit except detailState (0x4) and title (0x8). Those two are set directly
        // and need no reads from the model.
        if ((dirtyFlags & 0x1F3L) != 0x0L) {
            // 0x131 is model, data failed, data exit or all. Any of them can change the combined
            // retrieve-failed visibility.
            if ((dirtyFlags & 0x131L) != 0x0L) {
                // A null model leaves showDataFailed false, which leads into the branch that also
                // reads showDataExit.
                if (dispatchViewModel != null) {
                    showDataFailed = dispatchViewModel.isShowDataFailed();
                }
                // The extra high bits (0x200 and up) are set only in the local copy for this pass.
                // They never reach the field.
                if (showDataFailed) {
                    dirtyFlags |= 0x4000L;
                }
                else {
                    // Bit 0x2000 records that showDataFailed came out false, the only case in
                    // which showDataExit is read below.
                    dirtyFlags |= 0x2000L;
                }
            }
            // 0x181 covers the model, loading and all bits. With a null model the flag stays false
            // and the loading layout gets 8 (View.GONE).
            if ((dirtyFlags & 0x181L) != 0x0L) {
                boolean showLoading = false;
                if (dispatchViewModel != null) {
                    showLoading = dispatchViewModel.isShowLoading();
                }
                if (showLoading) {
                    dirtyFlags |= 0x1000L;
                    // 0 is View.VISIBLE and 8 is View.GONE. The value goes to the loading binding
                    // through setProgress.
                    loadingVisibility = 0;
                }
                else {
                    dirtyFlags |= 0x800L;
                    loadingVisibility = 8;
                }
            }
            // 0x141 covers the model, network error and all bits, with the same rule: true gives 0
            // and false gives 8.
            if ((dirtyFlags & 0x141L) != 0x0L) {
                boolean showNetWorkError = false;
                if (dispatchViewModel != null) {
                    showNetWorkError = dispatchViewModel.isShowNetWorkError();
                }
                if (showNetWorkError) {
                    dirtyFlags |= 0x10000L;
                    networkErrorVisibility = 0;
                }
                else {
                    dirtyFlags |= 0x8000L;
                    networkErrorVisibility = 8;
                }
            }
            // A null model or a null padding value gives padding 0.
            if ((dirtyFlags & 0x103L) != 0x0L) {
                LiveData paddingLiveData = null;
                if (dispatchViewModel != null) {
                    paddingLiveData = dispatchViewModel.getCountLiveData();
                }
                // Moves the observation on slot 1 to whichever LiveData the current model returns.
                // Passing null when there is no model drops any earlier registration.
                this.updateLiveDataRegistration(1, paddingLiveData);
                padding = ViewDataBinding.safeUnbox((paddingLiveData != null) ? (Integer)paddingLiveData.getValue() : null);
            }
        }
        // Only read when the data-failed state is off.
        boolean showDataExit = false;
        // Because 0x2000 is set only when showDataFailed was false, a true failure decides
        // visibility without asking the model about exit.
        if ((dirtyFlags & 0x2000L) != 0x0L && dispatchViewModel != null) {
            showDataExit = dispatchViewModel.isShowDataExit();
        }
        int retrieveFailedVisibility;
        if ((dirtyFlags & 0x131L) != 0x0L) {
            // The retrieve-failed layout shows when either flag is true. Example: failed=false and
            // exit=true gives 0 (View.VISIBLE), and both false gives 8 (View.GONE).
            final boolean showRetrieveFailed = showDataFailed || showDataExit;
            if (showRetrieveFailed) {
                dirtyFlags |= 0x400L;
            }
            else {
                dirtyFlags |= 0x200L;
            }
            if (showRetrieveFailed) {
                retrieveFailedVisibility = 0;
            }
            else {
                retrieveFailedVisibility = 8;
            }
        }
        else {
            // This value is used only under mask 0x131, which is not set on this path.
            retrieveFailedVisibility = 0;
        }
        if ((dirtyFlags & 0x103L) != 0x0L) {
            // The same value is applied to start and end padding, so the layout stays symmetric in
            // both RTL and LTR.
            final float paddingValue = padding;
            ViewBindingAdapter.setPaddingStart(this.rootLayout, paddingValue);
            ViewBindingAdapter.setPaddingEnd(this.rootLayout, paddingValue);
        }
        // Both included layouts share the one event handler, under their own variable names.
        if ((dirtyFlags & 0x104L) != 0x0L) {
            this.retrieveFailedBinding.setPresenter(detailState);
            this.networkErrorBinding.setUiModel(detailState);
        }
        // The model itself is passed on whenever it is replaced or everything is invalidated, so
        // the included layouts work on the same instance as this binding.
        if ((dirtyFlags & 0x101L) != 0x0L) {
            this.retrieveFailedBinding.setViewModel(dispatchViewModel);
            this.networkErrorBinding.setViewModel(dispatchViewModel);
        }
        if ((dirtyFlags & 0x131L) != 0x0L) {
            // The included bindings take the computed visibility through setters named count,
            // errorCode and progress.
            this.retrieveFailedBinding.setCount(retrieveFailedVisibility);
        }
        if ((dirtyFlags & 0x141L) != 0x0L) {
            this.networkErrorBinding.setErrorCode(networkErrorVisibility);
        }
        if ((dirtyFlags & 0x181L) != 0x0L) {
            this.loadProgressBinding.setProgress(loadingVisibility);
        }
        // 0x108 covers the title bit and all. A null title is handed to bindTitle unchanged.
        if ((dirtyFlags & 0x108L) != 0x0L) {
            AppbarBindingAdapters.bindTitle(this.appBar, title);
        }
        // Runs the included bindings in the same pass, after their variables were set above.
        ViewDataBinding.executeBindingsOn(this.retrieveFailedBinding);
        ViewDataBinding.executeBindingsOn(this.networkErrorBinding);
        ViewDataBinding.executeBindingsOn(this.loadProgressBinding);
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in any included binding counts as pending here too, because this binding
        // executes them in its own pass.
        if (this.retrieveFailedBinding.hasPendingBindings()) {
            return true;
        }
        if (this.networkErrorBinding.hasPendingBindings()) {
            return true;
        }
        if (this.loadProgressBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 256 is 0x100, the "all" bit, which every mask in executeBindings includes.
            this.dirtyFlags = 256L;
        }
        // The included bindings are invalidated as well, so a full refresh reaches their own
        // views, not only the variables set from here.
        this.retrieveFailedBinding.invalidateAll();
        this.networkErrorBinding.invalidateAll();
        this.loadProgressBinding.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local id 0 is the model, registered in setDispatchViewModel. Local id 1 is the padding
        // LiveData, registered in executeBindings.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 1: {
                return this.onStatusChanged((MutableLiveData<Integer>)object, fieldId);
            }
            case 0: {
                return this.onViewModelFieldChanged((DetailDispatchModel)object, fieldId);
            }
        }
    }
    
    @Override
    public void setDetailState(@Nullable final DetailDispatchEventHandler detailState) {
        // detailState is not observed. Only this setter sets bit 0x4, which passes the handler
        // into both included layouts.
        this.detailState = detailState;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(BR.detailState);
        super.requestRebind();
    }
    
    @Override
    public void setDispatchViewModel(@Nullable final DetailDispatchModel dispatchViewModel) {
        // Registering the new model (id 0) unhooks the old one, so its property changes stop
        // marking bits here.
        this.updateRegistration(0, dispatchViewModel);
        this.dispatchViewModel = dispatchViewModel;
        synchronized (this) {
            // Bit 0x1 is in every mask that reads the model. A new model therefore refreshes all
            // visibilities, the padding and the included view models.
            this.dirtyFlags |= 0x1L;
        }
        // The notified property is BR.model, the id that setVariable maps to this setter.
        this.notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    
    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        // The owner also reaches the included bindings. LiveData registered through data binding
        // is observed only while an owner is set.
        super.setLifecycleOwner(lifecycleOwner);
        this.retrieveFailedBinding.setLifecycleOwner(lifecycleOwner);
        this.networkErrorBinding.setLifecycleOwner(lifecycleOwner);
        this.loadProgressBinding.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Returns true for the three variables this layout declares and false for any other id, so
        // a caller can tell whether the variable was applied.
        if (BR.model == variableId) {
            this.setDispatchViewModel((DetailDispatchModel)variable);
        }
        else if (BR.detailState == variableId) {
            this.setDetailState((DetailDispatchEventHandler)variable);
        }
        else {
            if (BR.title != variableId) {
                return false;
            }
            this.setTitle((String)variable);
        }
        return true;
    }
    
    @Override
    public void setTitle(@Nullable final String title) {
        this.title = title;
        synchronized (this) {
            // Bit 0x8 affects only the app bar title update in executeBindings.
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
}
