/*
 * Binds a BaseErrorViewModel's click action and a separate visibility int onto the clickable
 * container, which is the layout root. Each setter stores its value, sets one bit in mDirtyFlags
 * and requests a rebind. executeBindings then applies the click action when the view model changed
 * and the visibility when the visibility changed, and a third bit forces both. No observable
 * fields are registered, so changes inside the view model reach the views only when setViewModel
 * is called again.
 */
package com.huawei.hiskytone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.viewmodel.BaseErrorViewModel;
import com.huawei.skytone.widget.column.ColumnLinearLayout;

public class NewCommonErrorLayoutBindingImpl extends NewCommonErrorLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // The image and text views are found by resource id and placed in slots 1 and 2 of the
        // bindings array; mapBindings is given 3 slots, 0 to 2.
        sViewsWithIds.put(R.id.common_error_img, 1);
        sViewsWithIds.put(R.id.common_error_clickable, 2);
    }

    public NewCommonErrorLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));

    }
    private NewCommonErrorLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observers are ever registered, which is why onFieldChange
        // always returns false. Slot 0, the root, is the clickable container.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            , (ColumnLinearLayout) bindings[0]
            );
        // Only the container carries a binding tag to clear; the other two views were found by id.
        this.clickableLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is part of both masks in executeBindings, so the first bind applies the click
            // action and the visibility even if neither setter was called.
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
        // 13 and 118 are the ids that setViewModel and setErrorVisibility pass to
        // notifyPropertyChanged; any other id returns false.
        if (13 == variableId) {
            setViewModel((BaseErrorViewModel) variable);
        }
        else if (118 == variableId) {
            setErrorVisibility((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BaseErrorViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setErrorVisibility(int visibility) {
        this.visibility = visibility;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseErrorViewModel viewModel = this.viewModel;
        ClickActionWrapper<Void> viewModelCommonErrorClick = null;
        // If setErrorVisibility was never called the field is 0, View.VISIBLE, so the initial full
        // bind shows the container.
        int visibility = this.visibility;

        // 0x5 is the view-model bit plus the full-invalidate bit. With a null view model, the
        // click action passed on is null.
        if ((dirtyFlags & 0x5L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getCommonErrorClick()
                    viewModelCommonErrorClick = viewModel.getCommonErrorClick();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdapter.setClickAction(this.clickableLayout, viewModelCommonErrorClick);
        }
        // 0x6 is the visibility bit plus full-invalidate. For example,
        // setErrorVisibility(View.GONE) alone sets 0x2, skips the click action and only hides the
        // container.
        if ((dirtyFlags & 0x6L) != 0) {
            this.clickableLayout.setVisibility(visibility);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): visibility
        flag 2 (0x4L): null
    flag mapping end*/
}
