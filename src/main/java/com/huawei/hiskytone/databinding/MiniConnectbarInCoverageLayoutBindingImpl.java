/*
 * Keeps a mini bar's title and subtitle in step with a MiniVSimConnectBarViewModel, and its root
 * visibility with barVisibility. The setters and view-model change events set dirty bits, and
 * executeBindings reads only the properties those bits select before writing the matching views.
 * Only the view model is observed; barVisibility changes only through its setter.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.huawei.hiskytone.viewmodel.MiniVSimConnectBarViewModel;

/**
 * 覆盖区域内迷你连接条布局对应DataBinding的类
 *
 */
public class MiniConnectbarInCoverageLayoutBindingImpl extends MiniConnectbarInCoverageLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No views are looked up by id here; all three come from the layout's binding markers.
        sViewsWithIds = null;
    }
    // bit flags of the pending bindings
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public MiniConnectbarInCoverageLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, slot 1 the title and slot 2 the subtitle, matching the casts in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MiniConnectbarInCoverageLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The dirty bits are: 0x1 view model replaced, 0x2 barVisibility, 0x4 field 81, 0x8 field 111,
     * and 0x10 a full rebind, which falls inside every mask in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // For id 72, a null or non-Integer value throws on unboxing; unknown ids return false.
        if (72 == variableId) {
            setBarVisibility((int) variable);
        }
        else if (126 == variableId) {
            setViewModel((MiniVSimConnectBarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBarVisibility(int barVisibility) {
        this.barVisibility = barVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable MiniVSimConnectBarViewModel viewModel) {
        // Observation moves to the new view model at local field 0, and a null view model leaves
        // nothing observed.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(126);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((MiniVSimConnectBarViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field 81 marks only the title and field 111 only the subtitle; any other field id is ignored
     * and returns false.
     */
    private boolean onChangeViewModel(MiniVSimConnectBarViewModel viewModel, int fieldId) {
        // field id 0 stands for all properties of the view model
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 81) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 111) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGetMainTitle = null;
        int barVisibility = this.barVisibility;
        com.huawei.hiskytone.viewmodel.MiniVSimConnectBarViewModel viewModel = this.viewModel;
        java.lang.String viewModelGetAvailableServiceCountText = null;

        // For example, when field 111 changes the flags are 0x8, so only the 0x19 read runs and
        // only subtitleView is set; with a null view model, the text written is null.
        if ((dirtyFlags & 0x1dL) != 0) {


                if ((dirtyFlags & 0x15L) != 0) {
                    if(viewModel != null) {
                        // read viewModel.mainTitle
                        viewModelGetMainTitle = viewModel.getMainTitle();
                    }
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if(viewModel != null) {
                        // read viewModel.availableServiceCountText
                        viewModelGetAvailableServiceCountText = viewModel.getAvailableServiceCountText();
                    }
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleView, viewModelGetAvailableServiceCountText);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, viewModelGetMainTitle);
        }
        // barVisibility does not depend on the view model, so it applies even when no view model
        // is set.
        if ((dirtyFlags & 0x12L) != 0) {

            this.mboundView0.setVisibility(barVisibility);
        }
    }
}
