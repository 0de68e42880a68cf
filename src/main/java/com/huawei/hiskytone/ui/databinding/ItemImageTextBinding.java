/*
 * Binds a row of an image and a text to three plain variables: text, an icon Drawable and an int
 * dataIndex. Each setter stores its value, sets one dirty bit and requests a rebind.
 * executeBindings takes and clears the bits and updates only the views those bits cover. Nothing
 * is observed, so values change only through the setters or setVariable.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.hms.network.networkkit.api.UiBindingIds;

public class ItemImageTextBinding extends CommonEmptyLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null means no view is found by id; all three slots that mapBindings resolves come from the
     * layout's bound views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout rootLayout;
    @androidx.annotation.NonNull
    private final android.widget.TextView textView;

    public ItemImageTextBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemImageTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed up means no local field slots, so no LiveData or observable is registered
        // and onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
        );
        this.imageView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView = (android.widget.TextView) bindings[2];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 3 (0x8) is in all three masks in executeBindings, so a full rebind updates the
            // image, the root visibility and the text.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (UiBindingIds.text == variableId) {
            setText((java.lang.String) variable);
        } else if (UiBindingIds.icon == variableId) {
            setIcon((android.graphics.drawable.Drawable) variable);
        } else if (UiBindingIds.w1 == variableId) {
            // The (int) cast unboxes an Integer: a null value throws NullPointerException, and
            // another type throws ClassCastException.
            setDataIndex((int) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setText(@Nullable java.lang.String Text) {
        this.text = Text;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(UiBindingIds.text);
        super.requestRebind();
    }

    @Override
    public void setIcon(@Nullable android.graphics.drawable.Drawable Icon) {
        this.icon = Icon;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(UiBindingIds.icon);
        super.requestRebind();
    }

    @Override
    public void setDataIndex(int DataIndex) {
        this.dataIndex = DataIndex;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(UiBindingIds.w1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String Text = this.text;
        android.graphics.drawable.Drawable Icon = this.icon;
        int DataIndex = this.dataIndex;
        // Each mask pairs one variable bit with bit 3: 0xa for icon, 0xc for dataIndex, 0x9 for
        // text. Example: after setIcon alone the flags are 0x2, so only imageView is updated.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView, Icon);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.rootLayout.setVisibility(DataIndex);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, Text);
        }
    }
    // Bits 0-2 mark text, icon and dataIndex; bit 3 requests a full rebind.
    private long mDirtyFlags = 0xffffffffffffffffL;
}
