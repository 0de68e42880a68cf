/*
 * Binds one text row of a list: the item's getIndex() value becomes the text of the single text
 * view, and the same item is passed to ViewBindingAdapter.setClickData for that view. setItem
 * marks a dirty bit and requests a rebind, while setViewModel only stores its argument.
 * executeBindings then reads the item and pushes both values when the item bit or the invalidate
 * bit is set. No observable fields are registered, so a change inside an item shows only after
 * setItem or invalidateAll.
 */
package com.huawei.hiskytone.china.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter;
import com.huawei.hms.network.networkkit.api.RecommendQuery;
import com.huawei.hms.network.networkkit.api.ChinaUiBindingIds;
import com.huawei.hiskytone.viewmodel.AbstractRecyclerViewModel;
import com.huawei.skytone.widget.emui.EmuiTextView;

public class TextItemBindingImpl extends TrafficSelectTabTitleItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * 0x1 means the item changed and 0x4 means full invalidation; starting at -1 keeps
     * hasPendingBindings true until the constructor has run invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final EmuiTextView textView;

    public TextItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TextItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are registered, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
        );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.textView = (EmuiTextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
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
        // The data variable id is routed to setItem; an id matching neither branch returns false.
        if (ChinaUiBindingIds.data == variableId) {
            setItem((RecommendQuery) variable);
        }
        else if (ChinaUiBindingIds.viewModel == variableId) {
            setViewModel((AbstractRecyclerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable RecommendQuery Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ChinaUiBindingIds.data);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable AbstractRecyclerViewModel vm) {
        this.mViewModel = vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemHint = null;
        RecommendQuery item = mItem;

        // 0x5 covers the item bit and the invalidate bit. A setItem call leaves 0x1, and 0x1 & 0x5
        // is non-zero, so both values are pushed. With a null item, both the text and the click
        // data passed are null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    itemHint = item.getIndex();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.textView, itemHint);
            ViewBindingAdapter.setClickData(this.textView, item);
        }
    }
}
