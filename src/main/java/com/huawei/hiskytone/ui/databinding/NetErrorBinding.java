/*
 * Binds a SearchDefaultModel and an integer result type to a network-error layout. The integer
 * becomes the root's visibility, and the model's guide click action is attached to the action
 * button. Nothing is observed: there are zero observable slots, and onFieldChange always returns
 * false. Views therefore update only when setViewModel, setResultType or invalidateAll set bits in
 * the mask: 0x1 for the model, 0x2 for the result type and 0x4 for a full invalidation.
 * executeBindings then applies just the changed parts.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.UiBindingIds;

public class NetErrorBinding extends SearchResultServiceAreaBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The four views without binding expressions get indexes 2 to 5. Index 0 is the root and
        // index 1 the action button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.net_error_info, 2);
        sViewsWithIds.put(R.id.net_error_img, 3);
        sViewsWithIds.put(R.id.tv_slave_desc, 4);
        sViewsWithIds.put(R.id.try_it_column, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mRoot;

    public NetErrorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NetErrorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes 2 to 5 fill the base class's id-only view fields in the order its constructor
        // takes them. Only the root and actionButton receive values later.
        super(bindingComponent, root, 0
            , (com.huawei.hiskytone.widget.EmuiImageView) bindings[3]
            , (com.huawei.skytone.widget.column.ColumnLinearLayout) bindings[2]
            , (com.huawei.skytone.widget.column.ColumnLinearLayout) bindings[5]
            , (com.huawei.skytone.widget.emui.EmuiButton) bindings[1]
            , (com.huawei.skytone.widget.emui.EmuiTextView) bindings[4]
            );
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        // The full-invalidation bit makes the first pass set both the visibility and the click
        // action.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (UiBindingIds.c0 == variableId) {
            setViewModel((com.huawei.hiskytone.viewmodel.SearchDefaultModel) variable);
        }
        else if (UiBindingIds.w1 == variableId) {
            setResultType((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.SearchDefaultModel ViewModel) {
        // The model is stored but not registered. Later changes inside it reach the views only
        // through another setViewModel or invalidateAll call.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(UiBindingIds.c0);
        super.requestRebind();
    }
    @Override
    public void setResultType(int ResultType) {
        this.resultType = ResultType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.hiskytone.viewmodel.SearchDefaultModel viewModel = this.viewModel;
        int resultType = this.resultType;
        com.huawei.hicloud.databinding.action.ClickActionWrapper<java.lang.Void> guideClickAction = null;

        // 0x5 (model or full invalidation) guards the click action, and 0x6 (result type or full
        // invalidation) guards the visibility. With a null model the action stays null and is
        // passed on as null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (viewModel != null) {
                    // read viewModel.guideClickAction
                    guideClickAction = viewModel.getGuideClickAction();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // resultType goes straight to setVisibility, so it is expected to hold a View
            // visibility constant.
            this.mRoot.setVisibility(resultType);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickAction(this.actionButton, guideClickAction);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): type
        flag 2 (0x4L): null
    flag mapping end*/
}
