/*
 * Fills a search result row from a DestSelectSearchItem. titleView shows the first name,
 * subtitleView shows the sub name at the item's minimum width, and placeholderView is visible only
 * when the item asks for a divider. setItem and invalidateAll only set dirty bits and request a
 * rebind. executeBindings reads every item property and writes all four views in one pass whenever
 * any bit is set.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DestselectSearchItemActivityLayoutBindingImpl extends DestselectSearchItemActivityLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.huawei.skytone.widget.column.RefreshLinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.TextView subtitleView;

    public DestselectSearchItemActivityLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 4 views: slot 0 is the root layout, slots 1 and 2 are the title and subtitle,
        // and slot 3 is the placeholder handed to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DestselectSearchItemActivityLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, which is why onFieldChange has nothing to handle and
        // returns false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
        );
        this.placeholderView.setTag(null);
        this.rootLayout = (com.huawei.skytone.widget.column.RefreshLinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[2];
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 falls inside the 0x3 mask, so the first pass after construction writes
                // all views even with no item set.
                mDirtyFlags = 0x2L;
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
        // Only id 86, the one setItem announces, is accepted; other ids return false.
        if (86 == variableId) {
            setItem((com.huawei.skytone.ui.destselect.DestSelectSearchItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.huawei.skytone.ui.destselect.DestSelectSearchItem Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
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
            // Flags are copied and cleared under the lock, so a setItem call during this pass
            // triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String subNameItem = null;
        int visibleViewGONEViewINVISIBLE = 0;
        boolean showDividerItem = false;
        java.lang.String firstNameItem = null;
        com.huawei.skytone.ui.destselect.DestSelectSearchItem item = this.item;
        int minWidthItem = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item keeps the defaults: null texts, minimum width 0 and showDivider
                // false, so the placeholder is set to GONE.
                if (item != null) {
                    // read item.showDivider
                    showDividerItem = item.isShowDivider();
                    // read item.minWidth
                    minWidthItem = item.getMinWidth();
                    // read item.subName
                    subNameItem = item.getSubName();
                    // read item.firstName
                    firstNameItem = item.getFirstName();
                }


                if((dirtyFlags & 0x3L) != 0) {
                    if(showDividerItem) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                // read showDividerItem ? View.VISIBLE : View.GONE
                visibleViewGONEViewINVISIBLE = ((showDividerItem) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.placeholderView.setVisibility(visibleViewGONEViewINVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, firstNameItem);
            // The minimum width comes from the item; a null item resets it to 0.
            this.subtitleView.setMinWidth(minWidthItem);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subNameItem);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
