/*
 * Binds the WLAN error tip layout by handing its event handler and a fixed title to the included
 * title app bar binding. Bit 0x1 marks a new handler and 0x2 a full invalidate. executeBindings
 * takes a copy of the mask, clears it, updates the app bar and runs its pending bindings. No
 * fields are observed, so rebinds here start from the handler setter or from invalidation.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.huawei.hiskytone.R;

public class WlanerrorTipLayoutBindingImpl extends WlanerrorTipLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // The include lands in slot 1, and the root LinearLayout takes slot 0.
        sIncludes.setIncludes(0, new String[]{"ui_title_appbar"}, new int[]{1}, new int[]{R.layout.ui_title_appbar});
        sViewsWithIds = null;
    }
    // views
    @Nullable
    private final UiTitleAppbarBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView00;

    public WlanerrorTipLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private WlanerrorTipLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots are observed, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        // mboundView0 holds the included app bar binding, and mboundView00 holds the root layout.
        this.mboundView0 = (com.huawei.hiskytone.databinding.UiTitleAppbarBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        this.mboundView00 = (android.widget.LinearLayout) bindings[0];
        this.mboundView00.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns only the invalidate bit, which both masks in executeBindings include,
                // and also invalidates the child.
                mDirtyFlags = 0x2L;
        }
        this.mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the app bar counts as pending for this binding.
        if (this.mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setEventHandler((BaseEventHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable BaseEventHandler EventHandler) {
        this.eventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseEventHandler eventHandler = this.eventHandler;

        // 0x3 covers the handler bit and the invalidate bit, so the handler is sent again on
        // either.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView0.setEventHandler(eventHandler);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The title is a fixed string resource, so it is set only on a full invalidate.
            this.mboundView0.setTitle(getRoot().getResources().getString(R.string.wifierrtip_title));
        }
        // Runs the app bar's pending bindings right away, so its handler and title take effect in
        // this pass.
        executeBindingsOn(this.mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
