/*
 * Pushes a text, an icon drawable and a visibility value into the empty-state layout. Each setter
 * stores its value, sets one dirty bit under the lock and requests a rebind; executeBindings
 * snapshots and clears the bits and updates only the views whose bit, or the full-invalidate bit
 * 0x8, is set. Bits are 0x1 text, 0x2 icon and 0x4 visibility. Nothing is observed, so
 * onFieldChange always returns false.
 */
package com.huawei.hiskytone.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.huawei.hiskytone.R;

/**
 * 空布局
 *
 */
public class CommonEmptyLayoutBindingImpl extends CommonEmptyLayoutBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 3 is the view with id diagnose_no_data, handed to the base class as rootLayout;
        // slots 0 to 2 are the root layout, icon and text views.
        sViewsWithIds.put(R.id.diagnose_no_data, 3);
    }

    private long dirtyFlags = -1;
    @NonNull
    private final PercentRelativeLayout percentLayout;
    @NonNull
    private final ImageView iconView;
    @NonNull
    private final TextView textView;

    public CommonEmptyLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CommonEmptyLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, since none of the three values is watched for changes.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[3]);
        this.percentLayout = (PercentRelativeLayout) bindings[0];
        this.percentLayout.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.textView = (TextView) bindings[2];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone matches every mask below (0xc, 0xa, 0x9), forcing all three views to
            // refresh.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (145 == variableId) {
            setText((String) variable);
        } else if (116 == variableId) {
            setIcon((Drawable) variable);
        } else if (118 == variableId) {
            // The cast unboxes, so a null variable for id 118 throws rather than being stored.
            setVisibility((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setText(@Nullable String text) {
        this.text = text;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    public void setIcon(@Nullable Drawable icon) {
        this.icon = icon;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    public void setVisibility(int visibility) {
        this.visibility = visibility;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String text = this.text;
        Drawable icon = this.icon;
        int visibility = this.visibility;
        // Example: setIcon(d) alone leaves 0x2; 0x2 & 0xa is nonzero so only the icon updates,
        // while 0x2 & 0xc and 0x2 & 0x9 are zero.
        if ((dirtyFlags & 0xcL) != 0) {
            this.percentLayout.setVisibility(visibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Goes through DataBindingAdapters.setImageDrawable, which sets the drawable directly,
            // so a null icon clears the image.
            DataBindingAdapters.setImageDrawable(this.iconView, icon);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the new text equals the text
            // already shown.
            TextViewBindingAdapter.setText(this.textView, text);
        }
    }
}
