/*
 * Binds a scenic history record to a layout made of a root LinearLayout and one EmuiTextView.
 * setItem stores the record, sets dirty bit 0x1 and asks for a rebind. invalidateAll sets bit 0x4.
 * executeBindings later takes a snapshot of the bits and clears them. When either bit is set, it
 * writes the record's title into the text view and attaches the record itself to that view as
 * click data.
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
import com.huawei.hiskytone.viewmodel.ScenicSelectViewModel;
import com.huawei.hms.network.networkkit.api.HistoryRecord;
import com.huawei.hms.network.networkkit.api.ChinaUiBindingIds;
import com.huawei.skytone.widget.emui.EmuiTextView;

/**
 * Binding{@code ScenicSelectTabTitleItemBinding}。
 *
 */
public class ClickTextBindingImpl extends ScenicSelectTabTitleItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout root;

    @NonNull
    private final EmuiTextView titleText;

    /**
     * Pending-change bits: 0x1 for the item and 0x4 for invalidate-all. Any nonzero value means a
     * rebind is still outstanding. The constructor replaces the starting -1 with 4 through
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    /**
     * 构造方法，初始化变量。
     *
     * @param bindingComponent Component
     * @param root             View
     */
    public ClickTextBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // mapBindings collects the two tagged views in index order: the root LinearLayout at 0 and
        // the title text at 1. The private constructor depends on that order.
        this(bindingComponent, root, ViewDataBinding
            .mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ClickTextBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        super(bindingComponent, root, 0);
        this.root = ((LinearLayout) bindings[0]);
        // Clears the tag that mapBindings used to find this view, now that the view is held in a
        // field.
        this.root.setTag(null);
        titleText = ((EmuiTextView) bindings[1]);
        titleText.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills the view even if no setter is
        // ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void setItem(@Nullable HistoryRecord item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ChinaUiBindingIds.data);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ScenicSelectViewModel viewModel) {
        // Only stores the view model. No dirty bit is set and no rebind is requested, and
        // executeBindings does not read it.
        this.viewModel = viewModel;
    }

    /**
     * Casts the value to the setter's parameter type, so a value of the wrong type throws
     * ClassCastException. An id other than data or viewModel returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean flag = true;
        if (ChinaUiBindingIds.data == variableId) {
            setItem((HistoryRecord) value);
        } else if (ChinaUiBindingIds.viewModel == variableId) {
            setViewModel((ScenicSelectViewModel) value);
        } else {
            flag = false;
        }
        return flag;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        // Copies and clears the bits under the lock. A setter that runs while binding is in
        // progress then sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final HistoryRecord item = this.item;
        String scenicName = null;
        // Mask 5 covers the item bit and the invalidate-all bit. For example, after setItem alone
        // the bits are 1, and 1 & 5 is nonzero. A null item leaves scenicName null, so the text is
        // cleared.
        if ((dirtyFlags & 5L) != 0L) {
            if (item != null) {
                scenicName = item.getTitle();
            }
        }
        if ((dirtyFlags & 5L) != 0L) {
            TextViewBindingAdapter.setText(titleText, scenicName);
            ViewBindingAdapter.setClickData(titleText, item);
        }
    }

}
