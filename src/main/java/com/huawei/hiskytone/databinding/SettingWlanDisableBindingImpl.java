/*
 * Binds a layout whose only bound content is the included title app bar, which receives the
 * handler and a fixed title string. setHandler marks bit 0x1 and invalidateAll marks bit 0x2.
 * executeBindings takes a snapshot of those bits to decide whether to push the handler, the title,
 * or both. No observable variables exist, so changes arrive only through the setters.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.huawei.hiskytone.R;

public class SettingWlanDisableBindingImpl extends SettingWlanDisableBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: the root in slot 0, the title app bar include in slot 1, and the scroll view
        // and three text views in slots 2 to 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(
            0, new String[]{"ui_title_appbar"}, new int[]{1}, new int[]{R.layout.ui_title_appbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sv_content, 2);
        sViewsWithIds.put(R.id.wlan_helptext_one, 3);
        sViewsWithIds.put(R.id.wlan_helptext_two, 4);
        sViewsWithIds.put(R.id.wlan_helptext_third, 5);
    }
    // views
    @Nullable
    private final com.huawei.hiskytone.databinding.UiTitleAppbarBinding titleAppbar;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public SettingWlanDisableBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SettingWlanDisableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed, which is why onFieldChange returns false.
        // Slot 4 holds the second help text and slot 5 the third; they are passed in the
        // superclass's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.titleAppbar = (com.huawei.hiskytone.databinding.UiTitleAppbarBinding) bindings[1];
        setContainedBinding(this.titleAppbar);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than ORing it, which can clear a handler bit. That bit is not
                // needed, because the 0x3 mask below pushes the handler on either bit.
                mDirtyFlags = 0x2L;
        }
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
        if (titleAppbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted; any other id returns false.
        if (1 == variableId) {
            setHandler((BaseEventHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable BaseEventHandler Handler) {
        this.handler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed slots, no field change can require a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseEventHandler Handler = handler;

        // 0x3 covers both the handler bit and the full-invalidation bit, so the first bind pushes
        // the handler even if it was never set; in that case the handler is null.
        if ((dirtyFlags & 0x3L) != 0) {

            this.titleAppbar.setHandler(Handler);
        }
        // Example: a setHandler after the first bind leaves the flags at 0x1. Then 0x1 & 0x3
        // updates the handler, while 0x1 & 0x2 is zero, so the title string is not loaded again.
        if ((dirtyFlags & 0x2L) != 0) {

            this.titleAppbar.setTitle(getRoot().getResources().getString(R.string.setting_wlan_text_title_update));
        }
        executeBindingsOn(titleAppbar);
    }
}
