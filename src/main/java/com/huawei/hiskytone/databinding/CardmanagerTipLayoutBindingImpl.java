/*
 * Binds a tip text, an icon flag and a tip visibility to a layout made of a root row holding one
 * text view and two image views. Each setter stores its value, sets one dirty bit and requests a
 * rebind. executeBindings snapshots and clears the bits, then writes only the views whose inputs
 * changed. The icon flag shows exactly one of the two image views, and the tip visibility is
 * applied directly to the root.
 */
package com.huawei.hiskytone.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CardmanagerTipLayoutBindingImpl extends CardmanagerTipLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id-only views, each of the four views is located by its binding tag.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;

    public CardmanagerTipLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CardmanagerTipLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no local field slots, so none of the inputs are observed; the views change
        // only through the setters or invalidateAll.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x10 falls inside all three masks executeBindings tests (0x14, 0x18 and 0x11), so it
     * refreshes every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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

    /**
     * Ids 145, 2, 120 and 118 go to the tip text, event handler, icon flag and tip visibility
     * setters. The casts unbox the icon flag and the visibility, so passing null for either throws
     * NullPointerException rather than returning false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (145 == variableId) {
            setTipText((java.lang.CharSequence) variable);
        }
        else if (2 == variableId) {
            setEventHandler((BaseEventHandler) variable);
        }
        else if (120 == variableId) {
            setIconVisible((boolean) variable);
        }
        else if (118 == variableId) {
            setTipVisibility((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1, which only the text write checks.
     */
    public void setTipText(@Nullable CharSequence TipText) {
        this.mTipText = TipText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }
    public void setEventHandler(@Nullable BaseEventHandler EventHandler) {
        this.mEventHandler = EventHandler;
    }
    /**
     * Bit 0x4 drives both image views together.
     */
    public void setIconVisible(boolean IconVisible) {
        this.mIconVisible = IconVisible;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }
    /**
     * The value is passed unchanged to the root's setVisibility, so it must be a View visibility
     * constant; it sets bit 0x8.
     */
    public void setTipVisibility(int TipVisibility) {
        this.mTipVisibility = TipVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    /**
     * Always returns false, since no field is observed.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Worked case: setIconVisible(false) sets 0x4. Mask 0x14 matches, so mboundView2 becomes GONE
     * and mboundView3 becomes VISIBLE. Masks 0x18 and 0x11 miss, so the root and the text keep
     * their current state.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence tipText = mTipText;
        boolean iconVisible = mIconVisible;
        int tipVisibility = mTipVisibility;
        int iconVisibleInt1ViewGoneInt2ViewVisible = 0;
        int iconVisibleInt0ViewGoneInt1ViewVisible = 0;

        if ((dirtyFlags & 0x14L) != 0) {
                if((dirtyFlags & 0x14L) != 0) {
                    if(iconVisible) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read iconVisible ? View.GONE : View.VISIBLE
                    iconVisibleInt1ViewGoneInt2ViewVisible = ((iconVisible) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


                    // read iconVisible ? View.VISIBLE : View.GONE
                    iconVisibleInt0ViewGoneInt1ViewVisible = ((iconVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.mboundView2.setVisibility(iconVisibleInt0ViewGoneInt1ViewVisible);
            this.mboundView3.setVisibility(iconVisibleInt1ViewGoneInt2ViewVisible);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.mboundView0.setVisibility(tipVisibility);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, tipText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
