/*
 * Binds one tab title in destination selection. From a DestSelectTabItem it takes the title,
 * typeface, text colour resource and selected style. The style goes through the night-mode adapter
 * to the RefreshLinearLayout, and the text, typeface, click data and colour go to the TextView.
 * setTabItem sets bit 0x1 and requests a rebind. executeBindings takes and clears the bits, then
 * reapplies all values together when the item bit or the full-invalidation bit is pending.
 */
package com.huawei.hiskytone.databinding;

import android.graphics.Typeface;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter;
import com.huawei.hicloud.widget.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.skytone.ui.destselect.DestSelectTabItem;
import com.huawei.skytone.widget.column.RefreshLinearLayout;

public class DestselectTabtitleItemActivityLayoutBindingImpl extends DestselectTabtitleItemActivityLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RefreshLinearLayout mboundView1;
    @NonNull
    private final TextView mboundView2;

    public DestselectTabtitleItemActivityLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds three views: the root LinearLayout at index 0, the RefreshLinearLayout
        // at index 1 and the TextView at index 2, as the casts below expect.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DestselectTabtitleItemActivityLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RefreshLinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit. Together with the item bit 0x1 it forms the
                // 0x3 mask tested in executeBindings.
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
        // Only id 25, the same id that setTabItem notifies, is accepted. Any other id returns
        // false.
        if (25 == variableId) {
            setTabItem((DestSelectTabItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTabItem(@Nullable DestSelectTabItem TabItem) {
        this.mTabItem = TabItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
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
            // The flags are copied and cleared in one locked step. An update that arrives while
            // binding runs therefore starts a fresh pass and is not dropped.
            mDirtyFlags = 0;
        }
        Typeface tabItemFont = null;
        int tabItemTextColorResource = 0;
        String tabItemTitle = null;
        DestSelectTabItem tabItem = mTabItem;
        // When no tab item is set, these defaults are what reach the views: null title and
        // typeface, and zero for the colour resource and the style.
        int tabItemSelectedStyle = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                if(tabItem != null) {
                    tabItemTextColorResource = tabItem.getTextColorResource();
                    tabItemFont = tabItem.getTypeface();
                    tabItemSelectedStyle = tabItem.getSelectedStyle();
                    tabItemTitle = tabItem.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // In this call only the fifth int argument carries a value, the selected style. The
            // TextView call below fills only the first int argument, with the colour resource.
            // Both leave every other int at 0 and both flags null.
            NightModeBindingAdapters.setViewNightMode(this.mboundView1, 0, 0, 0, 0, tabItemSelectedStyle, 0, 0, 0, (Boolean) null, (Boolean) null);
            TextViewBindingAdapter.setText(this.mboundView2, tabItemTitle);
            this.mboundView2.setTypeface(tabItemFont);
            // The click data is the tab item object itself, and it is null when no item is set.
            ViewBindingAdapter.setClickData(this.mboundView2, tabItem);
            NightModeBindingAdapters.setViewNightMode(this.mboundView2, tabItemTextColorResource, 0, 0, 0, 0, 0, 0, 0, (Boolean) null, (Boolean) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
