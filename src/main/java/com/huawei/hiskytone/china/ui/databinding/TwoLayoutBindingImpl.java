/*
 * Binds an EntityRecord and an ItemListViewModel to a row of two LinearLayouts, each holding one
 * EmuiTextView, plus a further view passed to the superclass. Bit 0x1 marks the view model, 0x2
 * the data and 0x4 a full invalidation. Mask 5 therefore gates the click action taken from the
 * view model, and mask 6 gates everything drawn from the data. executeBindings shows or hides the
 * extra view, fills both texts, sets the second text's minimum width, and attaches the data and
 * the click action to the second layout.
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

import com.huawei.hicloud.databinding.action.ClickAction;
import com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter;
import com.huawei.hiskytone.viewmodel.ItemListViewModel;
import com.huawei.hms.network.networkkit.api.EntityRecord;
import com.huawei.hms.network.networkkit.api.ChinaUiBindingIds;
import com.huawei.skytone.widget.emui.EmuiTextView;

/**
 * Binding{@code ScenicNameItemBinding}。
 *
 */
public class TwoLayoutBindingImpl extends ScenicNameItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout firstLayout;

    @NonNull
    private final LinearLayout secondLayout;

    @NonNull
    private final EmuiTextView firstText;

    @NonNull
    private final EmuiTextView secondText;

    /**
     * Pending-change bits: 0x1 for the view model, 0x2 for data and 0x4 for invalidate-all. This
     * is the reverse of the data/view-model order used in the sibling bindings.
     */
    private long mDirtyFlags = -1L;

    /**
     * 构造方法，初始化变量。
     *
     * @param bindingComponent Component
     * @param root             View
     */
    public TwoLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // Five tagged views are mapped: the layouts at 0 and 1, the texts at 2 and 3, and the view
        // at 4, which goes to the superclass.
        this(bindingComponent, root, ViewDataBinding
            .mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TwoLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // The view at index 4 is handed to the superclass constructor before this class's own
        // fields are assigned.
        super(bindingComponent, root, 0, (View) bindings[4]);
        nameItemView.setTag(null);
        firstLayout = ((LinearLayout) bindings[0]);
        firstLayout.setTag(null);
        secondLayout = ((LinearLayout) bindings[1]);
        secondLayout.setTag(null);
        firstText = ((EmuiTextView) bindings[2]);
        firstText.setTag(null);
        secondText = ((EmuiTextView) bindings[3]);
        secondText.setTag(null);
        setRootTag(root);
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
    public void setData(@Nullable EntityRecord data) {
        this.data = data;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies under the q0 id, which is the id setVariable maps to setData.
        notifyPropertyChanged(ChinaUiBindingIds.q0);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ItemListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ChinaUiBindingIds.viewModel);
        super.requestRebind();
    }

    /**
     * Casts to the setter's type, so a value of the wrong type throws ClassCastException. Ids
     * other than viewModel and q0 return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean flag = true;
        if (ChinaUiBindingIds.viewModel == variableId) {
            setViewModel((ItemListViewModel) value);
        } else if (ChinaUiBindingIds.q0 == variableId) {
            setData((EntityRecord) value);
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
        long dirtyFlags;
        synchronized (this) {
            // Snapshot-and-clear under the lock, so setters called during binding schedule another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final ItemListViewModel viewModel = this.viewModel;
        final EntityRecord data = this.data;
        ClickAction clickAction = null;
        // For example, after setViewModel alone the bits are 1. 1 & 5 reads the click action, and
        // 1 & 6 is 0, so the views drawn from the data are left untouched.
        if ((dirtyFlags & 5L) != 0L && viewModel != null) {
            clickAction = viewModel.getItemClickAction();
        }
        String firstInfo = null;
        String secondInfo = null;
        int secondInfoWidth = 0;
        boolean visible = false;
        // Null data leaves both texts null, the width 0 and visible false, so the extra view is
        // hidden.
        if ((dirtyFlags & 6L) != 0L) {
            if (data != null) {
                firstInfo = data.getFirstInfo();
                visible = data.isVisible();
                secondInfo = data.getSecondInfo();
                secondInfoWidth = data.getSecondInfoWidth();
            }
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= visible ? 0x10L : 0x8L;
            }
        }
        if ((dirtyFlags & 6L) != 0L) {
            // GONE rather than INVISIBLE, so the hidden view takes no space in the layout.
            nameItemView.setVisibility(visible ? View.VISIBLE : View.GONE);
            ViewBindingAdapter.setClickData(secondLayout, data);
            TextViewBindingAdapter.setText(firstText, firstInfo);
            // setMinWidth takes pixels, so getSecondInfoWidth is applied as a pixel value. 0 sets
            // no minimum.
            secondText.setMinWidth(secondInfoWidth);
            TextViewBindingAdapter.setText(secondText, secondInfo);
        }
        if ((dirtyFlags & 5L) != 0L) {
            // Applied to the same layout that carries the click data. It runs only when the view
            // model bit (or 0x4) is set.
            ViewBindingAdapter.setClickAction(secondLayout, clickAction);
        }
    }

}
