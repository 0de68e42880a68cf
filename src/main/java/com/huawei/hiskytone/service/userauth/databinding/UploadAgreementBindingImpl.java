/*
 * Connects a UserAuthViewModel to four views: a root LinearLayout, a refresh layout, a checkbox
 * and an upload button. It watches four live-data values from the model: agreeChecked, leftCount,
 * validState and nextEnabled. A change to one of them, a new model, or invalidateAll sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings then takes a snapshot of the bits and clears
 * them. It re-reads only the values whose bit masks match, and pushes each result to its view.
 * Live-data changes reach onFieldChange through slot numbers 0 to 3, and those numbers must match
 * the indexes passed to updateLiveDataRegistration.
 */
package com.huawei.hiskytone.service.userauth.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MediatorLiveData;

import com.huawei.hms.network.networkkit.api.UserAuthBindingIds;

public class UploadAgreementBindingImpl extends UploadBottomIncloudLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 1 of the bindings array; its visibility follows validState.
     */
    @NonNull
    private final com.huawei.skytone.widget.column.RefreshLinearLayout refreshLayout;
    /**
     * Slot 2, a checkbox whose checked state follows agreeChecked and whose change listener comes
     * from agreeCheck.
     */
    @NonNull
    private final com.huawei.skytone.widget.emui.EmuiHwCheckBox mboundView2;
    /**
     * Slot 3; its enabled state, text color and click action are all bound here.
     */
    @NonNull
    private final com.huawei.skytone.widget.emui.EmuiButton uploadActionBtn;

    public UploadAgreementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Both lookup tables are null, so all four views are found by their binding tags, and each
        // one's array index is the slot cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private UploadAgreementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed live-data slots, matching localFieldId values 0 to 3 in
        // onFieldChange.
        super(bindingComponent, root, 4
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.refreshLayout = (com.huawei.skytone.widget.column.RefreshLinearLayout) bindings[1];
        this.refreshLayout.setTag(null);
        this.mboundView2 = (com.huawei.skytone.widget.emui.EmuiHwCheckBox) bindings[2];
        this.mboundView2.setTag(null);
        this.uploadActionBtn = (com.huawei.skytone.widget.emui.EmuiButton) bindings[3];
        this.uploadActionBtn.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, which still works: every mask in executeBindings
                // contains 0x20 (0x31, 0x32, 0x30, 0x34, 0x38), so this one bit reruns every
                // section.
                mDirtyFlags = 0x20L;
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
        // Only the viewModel id is accepted; any other id returns false and changes nothing, and a
        // value of the wrong type fails the cast.
        if (UserAuthBindingIds.viewModel == variableId) {
            setViewModel((com.huawei.hiskytone.userauth.viewmodel.UserAuthViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.huawei.hiskytone.userauth.viewmodel.UserAuthViewModel ViewModel) {
        // The field is written before the flag so the rebind that follows reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 appears in every section mask, so a new model re-reads all four live-data
            // sources and rebinds both actions.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(UserAuthBindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index given to updateLiveDataRegistration, so case 0 is
        // agreeChecked, 1 leftCount, 2 validState and 3 nextEnabled; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAgreeChecked((com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelTextColor((MediatorLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelVisibility((MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelNextEnabled((com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAgreeChecked(com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.Boolean> ViewModelAgreeChecked, int fieldId) {
        // Only a change reported as _all marks the bit; returning true tells the base class to
        // schedule a rebind, while false leaves the views untouched.
        if (fieldId == UserAuthBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTextColor(MediatorLiveData<java.lang.Integer> ViewModelTextColor, int fieldId) {
        if (fieldId == UserAuthBindingIds._all) {
            synchronized(this) {
                    // Same pattern; bit 0x2 reruns only the leftCount section (mask 0x32).
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisibility(MediatorLiveData<java.lang.Boolean> ViewModelVisibility, int fieldId) {
        if (fieldId == UserAuthBindingIds._all) {
            synchronized(this) {
                    // Bit 0x4 reruns only the validState section (mask 0x34).
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNextEnabled(com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.Boolean> ViewModelNextEnabled, int fieldId) {
        if (fieldId == UserAuthBindingIds._all) {
            synchronized(this) {
                    // Bit 0x8 reruns only the nextEnabled section (mask 0x38).
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the flags and clearing them under one lock means a change that arrives mid-pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelNextEnabledInverse = false;
        com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.Boolean> viewModelAgreeChecked = null;
        MediatorLiveData<java.lang.Integer> viewModelTextColor = null;
        MediatorLiveData<java.lang.Boolean> viewModelVisibility = null;
        com.huawei.hicloud.databinding.action.CheckedAction viewModelAgreeCheck = null;
        java.lang.Boolean viewModelAgreeCheckedAnyThreadMutableLiveDataGetValue = null;
        boolean viewModelAgreeCheckedGetValue = false;
        int refreshLayoutAndroidxDatabindingViewDataBindingSafeUnboxViewModelVisibilityGetValue = 0;
        int viewModelTextColorMediatorLiveDataGetValue = 0;
        // The model is read once, so the whole pass works on the same instance even if
        // setViewModel runs concurrently.
        com.huawei.hiskytone.userauth.viewmodel.UserAuthViewModel viewModel = mViewModel;
        java.lang.Integer viewModelTextColorGetValue = null;
        com.huawei.hicloud.databinding.action.ClickActionWrapper<java.lang.Void> viewModelBackClick = null;
        com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.Boolean> viewModelNextEnabled = null;
        java.lang.Boolean viewModelNextEnabledAnyThreadMutableLiveDataGetValue = null;
        boolean viewModelVisibilityMediatorLiveDataGetValue = false;
        boolean viewModelNextEnabledGetValue = false;
        java.lang.Boolean viewModelVisibilityGetValue = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: if only agreeChecked changed, dirtyFlags is 0x1, and 0x1 & 0x31 is nonzero,
            // so this runs; 0x1 & 0x30 is zero, so the action section is skipped. A null model or
            // null value unboxes to false.
            if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.agreeChecked
                        viewModelAgreeChecked = viewModel.getAgreeChecked();
                    }
                    // Registering before reading keeps slot 0 watching the current live data, so
                    // later changes route to case 0; with no model, null is registered.
                    updateLiveDataRegistration(0, viewModelAgreeChecked);
                    if (viewModelAgreeChecked != null) {
                        // read viewModel.agreeChecked.getValue()
                        viewModelAgreeCheckedAnyThreadMutableLiveDataGetValue = viewModelAgreeChecked.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.agreeChecked.getValue())
                    viewModelAgreeCheckedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAgreeCheckedAnyThreadMutableLiveDataGetValue);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    // leftCount is stored in the variable named viewModelTextColor; null unboxes
                    // to 0.
                    if (viewModel != null) {
                        // read viewModel.leftCount
                        viewModelTextColor = viewModel.getLeftCount();
                    }
                    updateLiveDataRegistration(1, viewModelTextColor);
                    if (viewModelTextColor != null) {
                        // read viewModel.leftCount.getValue()
                        viewModelTextColorGetValue = viewModelTextColor.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.leftCount.getValue())
                    viewModelTextColorMediatorLiveDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTextColorGetValue);
            }
            // Actions are re-read only for a new model or invalidateAll, never for live-data value
            // changes.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.agreeCheck
                        viewModelAgreeCheck = viewModel.getAgreeCheck();
                        // read viewModel.backClick
                        viewModelBackClick = viewModel.getBackClick();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    // A null or false validState maps to View.GONE below, and true maps to
                    // View.VISIBLE.
                    if (viewModel != null) {
                        // read viewModel.validState
                        viewModelVisibility = viewModel.getValidState();
                    }
                    updateLiveDataRegistration(2, viewModelVisibility);
                    if (viewModelVisibility != null) {
                        // read viewModel.validState.getValue()
                        viewModelVisibilityGetValue = viewModelVisibility.getValue();
                    }

                    viewModelVisibilityMediatorLiveDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVisibilityGetValue);
                if((dirtyFlags & 0x34L) != 0) {
                    if(viewModelVisibilityMediatorLiveDataGetValue) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.validState.getValue()) ? View.VISIBLE : View.GONE
                    refreshLayoutAndroidxDatabindingViewDataBindingSafeUnboxViewModelVisibilityGetValue = ((viewModelVisibilityMediatorLiveDataGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    // The unboxed value is negated before use, so a null or false nextEnabled
                    // yields true.
                    if (viewModel != null) {
                        // read viewModel.nextEnabled
                        viewModelNextEnabled = viewModel.getNextEnabled();
                    }
                    updateLiveDataRegistration(3, viewModelNextEnabled);
                    if (viewModelNextEnabled != null) {
                        // read viewModel.nextEnabled.getValue()
                        viewModelNextEnabledAnyThreadMutableLiveDataGetValue = viewModelNextEnabled.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.nextEnabled.getValue())
                    viewModelNextEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNextEnabledAnyThreadMutableLiveDataGetValue);

                    // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.nextEnabled.getValue())
                    viewModelNextEnabledInverse = !viewModelNextEnabledGetValue;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x34L) != 0) {

            // Example: validState holding null gives safeUnbox false, which hides the refresh
            // layout with GONE.
            this.refreshLayout.setVisibility(refreshLayoutAndroidxDatabindingViewDataBindingSafeUnboxViewModelVisibilityGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The checkbox reflects agreeChecked; with no model it is set unchecked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, viewModelAgreeCheckedGetValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The listener is attached only on a model or full refresh, and the button's click
            // action comes from backClick.
            com.huawei.hicloud.databinding.adatpters.CompoundButtonDataBindingAdapter.setCheckChanged(this.mboundView2, viewModelAgreeCheck);
            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickAction(this.uploadActionBtn, viewModelBackClick);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The button is enabled exactly when nextEnabled is not true.
            this.uploadActionBtn.setEnabled(viewModelNextEnabledInverse);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The unboxed leftCount integer is applied as the button's text color; null gives 0.
            com.huawei.hicloud.databinding.adatpters.TextViewBindingAdapter.setTextColor(this.uploadActionBtn, viewModelTextColorMediatorLiveDataGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.agreeChecked
        flag 1 (0x2L): viewModel.leftCount
        flag 2 (0x4L): viewModel.validState
        flag 3 (0x8L): viewModel.nextEnabled
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.validState.getValue()) ? View.VISIBLE : View.GONE
        flag 7 (0x80L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.validState.getValue()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
