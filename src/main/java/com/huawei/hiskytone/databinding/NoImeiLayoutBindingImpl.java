/*
 * Implements that binding for a root layout that includes a title app bar and a load-failure
 * layout. Setters record bits in mDirtyFlags under a lock and request a rebind. executeBindings
 * pushes the error view model and the handler into the two included bindings, then runs their own
 * bindings. invalidateAll and hasPendingBindings also cover both included bindings, so the whole
 * tree is refreshed or reported pending together.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.ui.NoIMEIEventHandler;

public class NoImeiLayoutBindingImpl extends NoImeiLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Layout index 0 includes two layouts, which mapBindings stores as bindings in slots 1 and
        // 2.
        sIncludes.setIncludes(0, new String[] {"ui_title_appbar", "load_failed_double_desc_layout"},
            new int[] {1, 2},
            new int[] {R.layout.ui_title_appbar, R.layout.load_failed_double_desc_layout});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final LoadFailedDoubleDescLayoutBinding mboundView01;
    // variables
    private long mDirtyFlags = -1L;

    public NoImeiLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots in total: the root LinearLayout and the two included bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NoImeiLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots: 0 for the error view model and 1 for the title bar, matching
        // onFieldChange.
        super(bindingComponent, root, 2
            , (UiTitleAppbarBinding) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (LoadFailedDoubleDescLayoutBinding) bindings[2];
        // The load-failure binding is kept privately and linked as a child here; the base
        // constructor links the title bar.
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is in every mask executeBindings tests and is the only bit that writes
                // the title, so the title is set on the first pass and after each invalidateAll.
                mDirtyFlags = 0x8L;
        }
        uiTitleAppbar.invalidateAll();
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (uiTitleAppbar.hasPendingBindings()) {
            return true;
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 goes to the event handler and id 126 to the error view model; other ids return
        // false.
        if (1 == variableId) {
            setEventHandler((NoIMEIEventHandler) variable);
        }
        else if (126 == variableId) {
            setErrorViewModel((ErrorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable NoIMEIEventHandler EventHandler) {
        this.eventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x4 only re-sends the handler to the title bar, through mask 0xc.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setErrorViewModel(@Nullable ErrorViewModel ViewModel) {
        // Registration in slot 0 routes the view model's notifications to onChangeErrorViewModel.
        updateRegistration(0, ViewModel);
        this.errorViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(126);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeErrorViewModel((ErrorViewModel) object, fieldId);
            case 1 :
                return onChangeUiTitleAppbar((UiTitleAppbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeErrorViewModel(ErrorViewModel ViewModel, int fieldId) {
        // Only a whole-object change, field id 0, marks the model dirty; other field ids are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiTitleAppbar(UiTitleAppbarBinding UiTitleAppbar, int fieldId) {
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
        long dirtyFlags = 0;
        // Takes and clears the pending bits under the lock, so a change during the pass starts
        // another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declaration
        final NoIMEIEventHandler EventHandler = eventHandler;
        final ErrorViewModel ViewModel = errorViewModel;

        if ((dirtyFlags & 0x9L) != 0) {
            mboundView01.setModel(ViewModel);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            uiTitleAppbar.setEventHandler(EventHandler);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            uiTitleAppbar.setTitle(getRoot().getResources().getString(R.string.getimei_fail_title));
        }
        // Children run after their new values are set, so they show this pass's data.
        executeBindingsOn(uiTitleAppbar);
        executeBindingsOn(mboundView01);
    }
}
