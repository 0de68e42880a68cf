/*
 * Makes the FontWrapLinearLayout inside a LinearLayout root run the primary action of an
 * ActionViewModel when it is clicked. The constructor maps the two views, clears their tags and
 * calls invalidateAll to schedule the first pass. setVariable and setViewModel store the model,
 * set dirty bit 1 and request a rebind. executeBindings then takes and clears the dirty bits under
 * the lock and reapplies the click action. Nothing is observed, so onFieldChange always returns
 * false.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter;
import com.huawei.hiskytone.viewmodel.ActionViewModel;
import com.huawei.hms.network.networkkit.api.UiBindingIds;
import com.huawei.skytone.widget.emui.FontWrapLinearLayout;

public class ClickableLinearLayoutBinding extends AuthManagerBinding {

    @NonNull
    private final LinearLayout linearLayout;
    @NonNull
    private final FontWrapLinearLayout fontWrapLayout;

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIds = null;

    /**
     * Bit 1 marks a new view model and bit 2 a full invalidate. The initial -1 sets every bit, so
     * the binding counts as pending until the constructor's invalidateAll replaces it with 2.
     */
    private long dirtyFlags = -1L;

    // 提供给MVVM databinding的通用构造器,实现View与vm参数的绑定
    public ClickableLinearLayoutBinding(@Nullable final DataBindingComponent bindingComponent,
            @NonNull final View root) {
        // Asks for two binding slots with no include or id tables, matching the casts of slots 0
        // and 1 below.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 2, includedLayouts, viewIds));
    }

    private ClickableLinearLayoutBinding(
            final DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        linearLayout = (LinearLayout) bindings[0];
        linearLayout.setTag(null);
        fontWrapLayout = (FontWrapLinearLayout) bindings[1];
        fontWrapLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 2 alone already falls inside the mask 3 that
            // executeBindings tests.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId,
            final Object object,
            final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        ActionViewModel vm;
        ClickActionWrapper<Void> clickActionWrapper;

        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        vm = mViewModel;
        clickActionWrapper = null;
        // Mask 3 covers the view-model bit and the invalidate bit. With no view model the wrapper
        // stays null, and null is what setClickAction then receives.
        if (((dirty & 3) != 0) && vm != null) {
            clickActionWrapper = vm.getPrimaryAction();
        }
        if ((dirty & 3) != 0) {
            ViewBindingAdapter.setClickAction(fontWrapLayout, clickActionWrapper);
        }
    }

    @Override
    public void setViewModel(@Nullable ActionViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(UiBindingIds.t1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object value) {
        boolean variableSet = true;
        if (UiBindingIds.t1 == variableId) {
            setViewModel((ActionViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
