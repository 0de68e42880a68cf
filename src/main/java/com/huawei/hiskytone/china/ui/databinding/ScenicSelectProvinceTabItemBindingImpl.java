/*
 * Applies a ProvinceTabItem to a tab view. The item's background goes onto the container, and its
 * name, text color and typeface go onto the text view. The item itself is also passed to
 * setClickData for the text view. setItem only marks bit 0x1 and requests a rebind;
 * executeBindings then copies every value in one pass. No fields are observed, so changes made
 * inside an item after setItem appear only after the next setItem or invalidateAll.
 */
package com.huawei.hiskytone.china.ui.databinding;

import android.graphics.Typeface;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter;
import com.huawei.hms.network.networkkit.api.ProvinceTabItem;
import com.huawei.hms.network.networkkit.api.ChinaUiBindingIds;
import com.huawei.skytone.widget.column.RefreshLinearLayout;
import com.huawei.skytone.widget.emui.EmuiTextView;

public class ScenicSelectProvinceTabItemBindingImpl extends ScenicSelectProvinceTabItemBinding
    {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // All three views are found by binding tag. None come from includes or id-only lookups.
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RefreshLinearLayout mboundView1;
    @NonNull
    private final EmuiTextView mboundView2;

    private long mDirtyFlags = -1L;

    public ScenicSelectProvinceTabItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ScenicSelectProvinceTabItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed, which is why onFieldChange has no cases and always
        // returns false.
        super(bindingComponent, root, 0
                );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RefreshLinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (EmuiTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full invalidate and 0x1 for a new item. Both fall inside
                // mask 0x3, which executeBindings reads.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the variable id o0 is accepted. Any other id returns false.
        if (ChinaUiBindingIds.o0 == variableId) {
            setItem((ProvinceTabItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ProvinceTabItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ChinaUiBindingIds.o0);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemGetProvinceName = null;
        int itemGetTxtBg = 0;
        // mItem is read once into a local, so every value in this pass comes from the same item.
        ProvinceTabItem item = mItem;
        Typeface itemGetTypeface = null;
        int itemGetTxtColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item, every value keeps its default: background and color 0, name
                // and typeface null. setClickData also receives null.
                if (item != null) {
                    itemGetTxtBg = item.getTxtBg();
                    itemGetTxtColor = item.getTxtColor();
                    itemGetProvinceName = item.getProvinceName();
                    itemGetTypeface = item.getTypeface();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView1, itemGetTxtBg);
            TextViewBindingAdapter.setText(this.mboundView2, itemGetProvinceName);
            com.huawei.hicloud.databinding.adatpters.TextViewBindingAdapter.setTextColor(this.mboundView2, itemGetTxtColor);
            this.mboundView2.setTypeface(itemGetTypeface);
            ViewBindingAdapter.setClickData(this.mboundView2, item);
        }
    }
}
