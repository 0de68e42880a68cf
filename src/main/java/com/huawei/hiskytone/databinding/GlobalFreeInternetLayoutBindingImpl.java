/*
 * Binds a screen made of a check box, an image, a scroll view and an included title app bar to a
 * GlobalFreeInternetViewModel and a GlobalInternetEventHandler. Setters and observed view-model
 * changes only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits and updates only the views whose bits are set. The check box's checked state
 * and the inner layout's padding come from the view model. The check box click and the app bar's
 * handler come from the event handler. The included app bar binding is invalidated, checked for
 * pending work and executed together with this one.
 */
package com.huawei.hiskytone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.hiskytone.R;

public class GlobalFreeInternetLayoutBindingImpl extends GlobalFreeInternetLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six binding slots; slot 1, the inner LinearLayout, holds the included ui_title_appbar
        // layout, and that layout's binding is stored in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"ui_title_appbar"},
            new int[] {3},
            new int[] {R.layout.ui_title_appbar});
        // Views that have ids but no bound expressions are found by id and placed in slots 4 and
        // 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view_global, 4);
        sViewsWithIds.put(R.id.free_data_pic, 5);
    }

    /**
     * Cached click listener, created on first need and reused on every later rebind with a fresh
     * handler.
     */
    private OnClickListenerImpl mEventHandlerFreeDataClickAndroidViewViewOnClickListener;
    /**
     * Bits: 0x1 view model replaced or wholly changed, 0x2 title app bar changed, 0x4 event
     * handler replaced, 0x8 view-model field 121 changed, 0x10 full rebind. Starts with all bits
     * set until the constructor's invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;
    @NonNull private final LinearLayout mboundView0;
    @NonNull private final LinearLayout mboundView1;

    public GlobalFreeInternetLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a six-entry array with the views and the included
        // binding, indexed by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private GlobalFreeInternetLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 for the view model and slot 1 for
        // the title app bar, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ScrollView) bindings[4]
            , (com.huawei.hiskytone.databinding.UiTitleAppbarBinding) bindings[3]
            );
        // Clears the tags that mapBindings used to locate these views, then tags the root with
        // this binding.
        this.checkBox.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Schedules the first full bind so every view gets its initial values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask tested in executeBindings, so the next pass updates
                // every bound view.
                mDirtyFlags = 0x10L;
        }
        // The included binding keeps its own flags, so it must be invalidated separately.
        titleAppbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included app bar also counts, because executeBindings runs it.
        if (titleAppbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setEventHandler((com.huawei.hiskytone.ui.GlobalInternetEventHandler) variable);
        }
        else if (130 == variableId) {
            setViewModel((com.huawei.hiskytone.viewmodel.GlobalFreeInternetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.huawei.hiskytone.ui.GlobalInternetEventHandler eventHandler) {
        this.mEventHandler = eventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.GlobalFreeInternetViewModel viewModel) {
        // Moves the observation in slot 0 from the old view model to the new one, so the new
        // model's property changes reach onChangeViewModel.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleAppbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.huawei.hiskytone.viewmodel.GlobalFreeInternetViewModel) object, fieldId);
            case 1 :
                return onChangeTitleAppbar((com.huawei.hiskytone.databinding.UiTitleAppbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.huawei.hiskytone.viewmodel.GlobalFreeInternetViewModel ViewModel, int fieldId) {
        // Field id 0 means the whole object changed, so it sets the same bit as replacing the view
        // model; field 121 sets only 0x8, which refreshes the check box but not the padding.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 121) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleAppbar(com.huawei.hiskytone.databinding.UiTitleAppbarBinding TitleAppbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are read and cleared under the lock, so a setter that runs during this pass sets
        // fresh bits and causes another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelFreeInternetEnabled = false;
        int viewModelRingOffset = 0;
        com.huawei.hiskytone.ui.GlobalInternetEventHandler eventHandler = mEventHandler;
        com.huawei.hiskytone.viewmodel.GlobalFreeInternetViewModel viewModel = mViewModel;
        android.view.View.OnClickListener eventHandlerFreeDataClickAndroidViewViewOnClickListener = null;

        // 0x14 matches a replaced event handler or a full rebind.
        if ((dirtyFlags & 0x14L) != 0) {



                if (eventHandler != null) {
                    // read eventHandler::onFreeDataClick
                    if (mEventHandlerFreeDataClickAndroidViewViewOnClickListener == null) {
                        mEventHandlerFreeDataClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setHandler returns null for a null handler, so removing the handler leaves
                    // the check box with no click listener.
                    eventHandlerFreeDataClickAndroidViewViewOnClickListener = mEventHandlerFreeDataClickAndroidViewViewOnClickListener.setHandler(eventHandler);
                }
        }
        // 0x19 matches a replaced view model, a field-121 change or a full rebind. Example: if
        // only field 121 changed, dirtyFlags is 0x8; the enabled state is read, but 0x8 & 0x11 is
        // 0, so the ring offset stays 0 and the padding block below is skipped.
        if ((dirtyFlags & 0x19L) != 0) {



                if (viewModel != null) {
                    // read viewModel.freeInternetEnabled
                    viewModelFreeInternetEnabled = viewModel.isFreeInternetEnabled();
                }


                // read viewModel.ringOffset
                viewModelRingOffset = ((dirtyFlags & 0x11L) != 0 && viewModel != null) ? viewModel.getRingOffset() : 0;
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // A null view model leaves the check box unchecked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelFreeInternetEnabled);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.checkBox.setOnClickListener(eventHandlerFreeDataClickAndroidViewViewOnClickListener);
            this.titleAppbar.setHandler(eventHandler);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // The same offset pads both the start and the end of the inner layout; a null view
            // model gives 0.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView1, viewModelRingOffset);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mboundView1, viewModelRingOffset);
        }
        // Runs the included app bar's pending bindings last, after its handler has been set above.
        executeBindingsOn(titleAppbar);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Handler whose onFreeDataClick receives the click; it is replaced on each rebind through
         * setHandler.
         */
        private com.huawei.hiskytone.ui.GlobalInternetEventHandler value;
        public OnClickListenerImpl setHandler(com.huawei.hiskytone.ui.GlobalInternetEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through unchanged.
            this.value.onFreeDataClick(arg0);
        }
    }
}
