/*
 * Binds the WLAN data layout by passing its event handler and a fixed title string to the included
 * title app bar binding. Bit 0x2 marks a new handler, 0x1 a change reported for the app bar, and
 * 0x4 a full invalidate. executeBindings takes a copy of the mask, clears it, pushes what changed
 * into the app bar and then runs the app bar's own pending bindings. Invalidation and pending
 * checks also pass down into the child.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.huawei.hiskytone.R;

public class WlanDataLayoutBindingImpl extends WlanDataLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // Layout index 0 includes ui_title_appbar, whose binding is placed in slot 1 of the
        // bindings array.
        sIncludes.setIncludes(0, new String[]{"ui_title_appbar"}, new int[]{1}, new int[]{R.layout.ui_title_appbar});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public WlanDataLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private WlanDataLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 from mapBindings becomes the titleAppbar field, and the one local field slot is
        // the one onFieldChange treats as the app bar.
        super(bindingComponent, root, 1
            , (com.huawei.hiskytone.databinding.UiTitleAppbarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated as well, so its own views are rewritten on the next pass.
        this.titleAppbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, even when this binding's own mask is
        // 0.
        if (this.titleAppbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setEventHandler((com.huawei.hiskytone.ui.WlanDataEventHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.huawei.hiskytone.ui.WlanDataEventHandler EventHandler) {
        this.eventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleAppbar((com.huawei.hiskytone.databinding.UiTitleAppbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleAppbar(com.huawei.hiskytone.databinding.UiTitleAppbarBinding TitleAppbar, int fieldId) {
        // Field id 0 means the whole child changed; this sets bit 0x1 and returns true, and any
        // other field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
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
            mDirtyFlags = 0;
        }
        com.huawei.hiskytone.ui.WlanDataEventHandler eventHandler = this.eventHandler;

        // 0x6 is the handler bit 0x2 plus the invalidate bit 0x4, so the handler is sent again on
        // either.
        if ((dirtyFlags & 0x6L) != 0) {
            this.titleAppbar.setEventHandler(eventHandler);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The title comes from a string resource, so it is written only on a full invalidate.
            this.titleAppbar.setTitle(getRoot().getResources().getString(R.string.wlan_connect_text));
        }
        // Runs the child's pending bindings right after its variables are set, so the app bar
        // updates in the same pass.
        executeBindingsOn(this.titleAppbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
