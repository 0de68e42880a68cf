/*
 * Implements the network error panel binding. A view model supplies the retry click action for the
 * try button, and an integer sets the visibility of the whole panel root. Each setter stores its
 * value, sets its own bit in a dirty mask under the instance lock, notifies observers and requests
 * a rebind. executeBindings takes and clears that mask, then updates only the parts whose bits are
 * set. Views listed in the static id table are mapped by id and handed to the parent constructor,
 * while the root and the button take slots 0 and 1 and have their tags cleared after mapping.
 */
package com.huawei.hiskytone.china.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hiskytone.china.ui.R;
import com.huawei.hms.network.networkkit.api.ChinaUiBindingIds;

/**
 * 流量选购网络错误界面
 */
public class NetErrorBindingImpl extends TrafficSelectNetErrorIncludeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps layout view ids to slots in the bindings array; slots 0 and 1 are left for the root
        // and the try button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.net_error_info, 2);
        sViewsWithIds.put(R.id.tv_slave_desc, 3);
        sViewsWithIds.put(R.id.net_error_img, 4);
        sViewsWithIds.put(R.id.try_it_column, 5);
    }
    @NonNull
    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1L;
    public NetErrorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots in total: the root, the try button and the four views from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NetErrorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in the parent's parameter order, not in slot order, so each index
        // must stay matched to its parameter type.
        super(bindingComponent, root, 0
            , (com.huawei.hiskytone.widget.EmuiImageView) bindings[4]
            , (com.huawei.skytone.widget.column.ColumnLinearLayout) bindings[2]
            , (com.huawei.skytone.widget.column.ColumnLinearLayout) bindings[5]
            , (com.huawei.skytone.widget.emui.EmuiButton) bindings[1]
            , (com.huawei.skytone.widget.emui.EmuiTextView) bindings[3]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tryButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 belongs to no setter and passes both the 0x5 and the 0x6 test, so the next
                // pass applies both the visibility and the retry action.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (ChinaUiBindingIds.viewModel == variableId) {
            setViewModel((com.huawei.hiskytone.viewmodel.GlobalTrafficSelectViewModel) variable);
        }
        else if (ChinaUiBindingIds.visibility == variableId) {
            // The value must be a non-null Integer, because it is unboxed for the int setter.
            setVisibility((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.GlobalTrafficSelectViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ChinaUiBindingIds.viewModel);
        super.requestRebind();
    }
    @Override
    public void setVisibility(int Visibility) {
        // The value is later passed unchanged to setVisibility on the root layout, so it must be
        // one of the View visibility constants.
        this.visibility = Visibility;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(ChinaUiBindingIds.visibility);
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.huawei.hiskytone.viewmodel.GlobalTrafficSelectViewModel viewModel = this.viewModel;
        ClickActionWrapper<Void> viewModelRetryClickAction = null;
        // Read on every pass, but applied only when bit 0x2 or 0x4 is set.
        int visibility = this.visibility;

        if ((dirtyFlags & 0x5L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getRetryClickAction()
                    viewModelRetryClickAction = viewModel.getRetryClickAction();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Example: after setVisibility(View.GONE) alone the mask is 0x2; 0x6 passes and 0x5
            // fails, so the root is hidden and the button's action is left unchanged.
            this.rootLayout.setVisibility(visibility);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // A null view model gives a null retry action, which is handed to the adapter as is.
            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickAction(this.tryButton, viewModelRetryClickAction);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): visibility
        flag 2 (0x4L): null
    flag mapping end*/
}
