/*
 * Binds a layout whose content container holds two included layouts, an app bar and a load-failed
 * view, to an event handler, a title string and an error view model. Each setter stores its value,
 * ORs a bit into mDirtyFlags and requests a rebind. executeBindings later copies and clears those
 * bits, pushes only the values whose bits are set into the container and the two included
 * bindings, and then runs the included bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each pass the call on to both included bindings, so the three act as one unit.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hiskytone.R;

public class NoDeviceIdLayoutBindingImpl extends NoDeviceIdLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four binding slots: 0 is the root, 1 the content container, and 2 and 3 the included
        // layouts that setIncludes places inside slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"ui_title_appbar", "load_failed_double_desc_layout"},
            new int[] {2, 3},
            new int[] {R.layout.ui_title_appbar,
                R.layout.load_failed_double_desc_layout});
        // No views are looked up by id, so slots 0 and 1 are reached through their binding tags,
        // which the constructor then clears.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    /**
     * Binding of the included load-failed layout in slot 3; executeBindings hands it the view
     * model.
     */
    @Nullable
    private final com.huawei.hiskytone.databinding.LoadFailedDoubleDescLayoutBinding mboundView3;

    public NoDeviceIdLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a four-element array indexed by the
        // slot numbers above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NoDeviceIdLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: 0 for the view model, registered in setViewModel, and 1
        // for the title layout. The app bar binding from slot 2 is handed to the superclass.
        super(bindingComponent, root, 2
            , (com.huawei.hiskytone.databinding.UiTitleAppbarBinding) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.mboundView3 = (com.huawei.hiskytone.databinding.LoadFailedDoubleDescLayoutBinding) bindings[3];
        // Makes this binding the container of the slot-3 binding so the two are bound together.
        setContainedBinding(this.mboundView3);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x10 is part of every mask tested in
                // executeBindings (0x11, 0x14, 0x18), so this single bit makes all three blocks
                // run.
                mDirtyFlags = 0x10L;
        }
        // The included bindings are invalidated too, otherwise their own values would not be
        // reapplied on the next pass.
        titleAppbarBinding.invalidateAll();
        mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work counts as pending if this binding or either included binding still has dirty
            // bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleAppbarBinding.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These are data-binding variable ids; an id this layout does not declare leaves
        // variableSet false, so the caller can tell the value was ignored.
        if (2 == variableId) {
            setEventHandler((com.huawei.hiskytone.ui.NoDeviceIdEventHandler) variable);
        }
        else if (138 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (14 == variableId) {
            setViewModel((ErrorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.huawei.hiskytone.ui.NoDeviceIdEventHandler eventHandler) {
        this.mEventHandler = eventHandler;
        synchronized(this) {
            // Bit 0x4 selects only the block that forwards the handler to the app bar.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String title) {
        this.mTitle = title;
        synchronized(this) {
            // Bit 0x8 makes only the title block run: 0x8 & 0x18 = 0x8, while 0x8 & 0x11 and 0x8 &
            // 0x14 are both 0.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(138);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ErrorViewModel viewModel) {
        // Moves the observer at local field 0 to the new view model, so its change notifications
        // reach onFieldChange with localFieldId 0.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleAppbarBinding.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ErrorViewModel) object, fieldId);
            case 1 :
                return onChangeTitleLayout((com.huawei.hiskytone.databinding.UiTitleAppbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ErrorViewModel ViewModel, int fieldId) {
        // Only field id 0, the whole-object change, marks the view model dirty; any other field id
        // returns false and triggers nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.huawei.hiskytone.databinding.UiTitleAppbarBinding TitleLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Records bit 0x2 for a change on the included app bar and reports it as
                    // handled.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setter that runs during this pass
        // re-dirties the binding for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local, so the whole pass works on one consistent set
        // of values.
        com.huawei.hiskytone.ui.NoDeviceIdEventHandler eventHandler = mEventHandler;
        java.lang.String title = mTitle;
        ErrorViewModel viewModel = mViewModel;
        int viewModelATopFeatureAdapter = 0;

        if ((dirtyFlags & 0x11L) != 0) {
            // With no view model the padding stays 0, and null is passed to the load-failed
            // layout.
            if (viewModel != null) {
                // read viewModel.sidePadding
                viewModelATopFeatureAdapter = viewModel.getRingOffset();
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // The same getRingOffset value pads both the start and the end of the content
            // container; for example, an offset of 24 gives 24 on each side.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.contentLayout, viewModelATopFeatureAdapter);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.contentLayout, viewModelATopFeatureAdapter);
            this.mboundView3.setModel(viewModel);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.titleAppbarBinding.setEventHandler(eventHandler);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.titleAppbarBinding.setTitle(title);
        }
        // The included bindings run last so they see the handler, title and model set just above
        // in the same pass.
        executeBindingsOn(titleAppbarBinding);
        executeBindingsOn(mboundView3);
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces this with 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): titleLayout
        flag 2 (0x4L): eventHandler
        flag 3 (0x8L): title
        flag 4 (0x10L): null
    flag mapping end*/
}
