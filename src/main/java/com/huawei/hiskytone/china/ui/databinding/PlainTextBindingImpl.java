/*
 * Binds a DestSelectContentItem to a title layout made of a LinearLayout that wraps one
 * EmuiTextView. setData stores the item, sets dirty bit 0x1 and asks for a rebind. invalidateAll
 * sets 0x4. executeBindings takes a snapshot of the bits and, when either is set, writes the
 * item's name into the text view and attaches the item to it as click data. The ListViewModel is
 * only stored and is never read while binding.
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
import com.huawei.hiskytone.viewmodel.ListViewModel;
import com.huawei.hms.network.networkkit.api.ChinaUiBindingIds;
import com.huawei.skytone.ui.destselect.DestSelectContentItem;
import com.huawei.skytone.widget.emui.EmuiTextView;

/**
 * Binding{@code TitleItemBinding}。
 *
 */
public class PlainTextBindingImpl extends TitleItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout container;

    @NonNull
    private final EmuiTextView titleText;

    /**
     * Pending-change bits: 0x1 for data and 0x4 for invalidate-all. Nonzero means a rebind is
     * pending.
     */
    private long mDirtyFlags = -1L;

    /**
     * 构造方法，初始化变量。
     *
     * @param bindingComponent Component
     * @param root             View
     */
    public PlainTextBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // Two tagged views are mapped: the container at 0 and the title text at 1.
        this(bindingComponent, root, ViewDataBinding
            .mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PlainTextBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        super(bindingComponent, root, 0);
        container = ((LinearLayout) bindings[0]);
        container.setTag(null);
        titleText = ((EmuiTextView) bindings[1]);
        titleText.setTag(null);
        setRootTag(root);
        // Forces a first pass so the text is set, to null if no data has been given, without
        // waiting for setData.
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
    public void setData(@Nullable DestSelectContentItem data) {
        this.data = data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ChinaUiBindingIds.data);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ListViewModel viewModel) {
        // Only stores the value. It sets no dirty bit and requests no rebind.
        this.viewModel = viewModel;
    }

    /**
     * Casts to the setter's type, so a value of the wrong type throws ClassCastException. Unknown
     * ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean flag = true;
        if (ChinaUiBindingIds.data == variableId) {
            setData((DestSelectContentItem) value);
        } else if (ChinaUiBindingIds.viewModel == variableId) {
            setViewModel((ListViewModel) value);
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
        // Copies and clears the bits under the lock, so a setData that arrives during binding
        // schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final DestSelectContentItem data = this.data;
        String deviceName = null;
        // Mask 5 covers data and invalidate-all. For example, setData with an item whose getName
        // returns "Paris" gives bits 1, and 1 & 5 is nonzero, so the text becomes "Paris". Null
        // data sets both the text and the click data to null.
        if ((dirtyFlags & 5L) != 0L) {
            if (data != null) {
                deviceName = data.getName();
            }
        }
        if ((dirtyFlags & 5L) != 0L) {
            TextViewBindingAdapter.setText(titleText, deviceName);
            ViewBindingAdapter.setClickData(titleText, data);
        }
    }

}
