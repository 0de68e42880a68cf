/*
 * Binds a click action and a visibility value onto a network error layout: the visibility goes to
 * the root RelativeLayout and the click action to the try button through the hicloud
 * ViewBindingAdapter. Each setter records its value, ORs a dirty bit and requests a rebind, and
 * executeBindings applies a value only when its own bit or the invalidation bit is set. No
 * observable fields are tracked, so nothing rebinds without a setter call or invalidateAll.
 */
package com.huawei.hiskytone.china.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.hicloud.databinding.action.ClickActionWrapperVoid;
import com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter;
import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.widget.EmuiImageView;
import com.huawei.hms.network.networkkit.api.ChinaUiBindingIds;
import com.huawei.skytone.widget.column.ColumnLinearLayout;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiTextView;

public class NetErrorLayoutBinding extends IncludedHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views found by id fill slots 2 to 5 and go to the superclass as info column, description
        // text, image and try column; slots 0 and 1 are the tagged root layout and try button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.net_error_info, 2);
        sViewsWithIds.put(R.id.tv_slave_desc, 3);
        sViewsWithIds.put(R.id.net_error_img, 4);
        sViewsWithIds.put(R.id.try_it_column, 5);
    }

    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Bits: 0x1 click action set, 0x2 visibility set, 0x4 full invalidation.
     */
    private long mDirtyFlags = -1;

    public NetErrorLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private NetErrorLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (EmuiImageView) bindings[4]
                , (ColumnLinearLayout) bindings[2]
                , (ColumnLinearLayout) bindings[5]
                , (EmuiButton) bindings[1]
                , (EmuiTextView) bindings[3]);
        this.rootLayout =  (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tryButton.setTag(null);
        setRootTag(root);
        // Bit 0x4 is in both masks, so the first pass applies the visibility and the click action
        // even if neither setter has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts the clickAction and visibility ids; the visibility value must be a non-null
        // Integer because it is unboxed for setVisibilityState, and other ids return false.
        if (ChinaUiBindingIds.clickAction == variableId) {
            setClickAction((ClickActionWrapperVoid) variable);
        }
        else if (ChinaUiBindingIds.visibility == variableId) {
            setVisibilityState((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickAction(@Nullable ClickActionWrapperVoid ClickAction) {
        this.mClickAction = ClickAction;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ChinaUiBindingIds.clickAction);
        super.requestRebind();
    }

    @Override
    public void setVisibilityState(int visibilityState) {
        // The int reaches View.setVisibility unchanged, so it has to be VISIBLE, INVISIBLE or
        // GONE.
        this.mVisibilityState = visibilityState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(ChinaUiBindingIds.visibility);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because this binding registers no observables and so has no field to react
        // to.
        switch (localFieldId) {
            default:
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClickActionWrapperVoid clickAction = mClickAction;
        int visibilityValue = mVisibilityState;

        // Mask 0x5 is click action or invalidation, and mask 0x6 is visibility or invalidation;
        // for example, setVisibilityState alone leaves 0x2, so only the root's visibility is
        // reapplied.
        long OnClickListenerFlags = dirtyFlags & 0x5L;
        if ((dirtyFlags & 0x6L) != 0) {
            this.rootLayout.setVisibility(visibilityValue);
        }
        if (OnClickListenerFlags != 0) {
            ViewBindingAdapter.setClickAction(this.tryButton, clickAction);
        }
    }
}
