/*
 * Binds the under-review layout to a UserAuthViewModel. The hint label LiveData drives the text
 * and visibility of the text view, and the view model's help click action is attached to the
 * button. A new view model reaches the binding through setViewModel, which sets one dirty bit. A
 * change in the observed hint label reaches it through onFieldChange as local field 0, which sets
 * another bit. executeBindings snapshots those bits and refreshes only the views whose inputs are
 * flagged.
 */
package com.huawei.hiskytone.service.userauth.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hiskytone.userauth.viewmodel.UserAuthViewModel;
import com.huawei.hms.network.networkkit.api.BR;
import com.huawei.skytone.widget.column.RefreshLinearLayout;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiTextView;

public  class UnderReviewFragmentLayoutBindingImpl extends UnderReviewFragmentLayoutBinding  {

    /**
     * Uses no included layouts and no id table; mapBindings locates the three views at slots 0 to
     * 2 on its own.
     */
    private static final  ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final  SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0x1 marks a hint label change, 0x2 a new view model and 0x4 a full invalidation; the
     * starting value of -1 makes the first pass pending.
     */
    private  long mDirtyFlags = -1L;
    private  final RefreshLinearLayout mboundView0;
    private  final EmuiTextView mboundView1;
    private  final EmuiButton mboundView2;

    public UnderReviewFragmentLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private UnderReviewFragmentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Uses one local field slot, which holds the hint label LiveData.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (RefreshLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (EmuiTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (EmuiButton) bindings[2];
        this.mboundView2.setTag(null);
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
        if (BR.viewModel == variableId) {
            setViewModel((UserAuthViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x2 so the next pass rereads both the hint label and the help click, notifies
     * listeners of the view model property, and schedules a rebind rather than binding at once.
     */
    @Override
    public void setViewModel(@Nullable UserAuthViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Slot 0 is the only registered field. It holds viewModel.getHintLabel(), which its handler
     * receives despite the handler's name.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleText((AnyThreadMutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleText(AnyThreadMutableLiveData<String> TitleText, int fieldId) {
        // LiveData changes arrive with BR._all. Only that id sets bit 0x1 and returns true, which
        // lets a rebind be scheduled; any other id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step, so a change that arrives during binding
        // sets fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidTextString = null;
        com.huawei.hicloud.databinding.action.ClickActionWrapper viewModelHelpClick = null;
        com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String> viewModelHintLabel = null;
        boolean androidTextEmptyStringTrue = false;
        UserAuthViewModel viewModel = mViewModel;
        int hintLabelVisibility = 0;

        // Mask 0x7 covers all three bits. For example, if only the hint label changed, the flags
        // are 0x1: this block runs because 0x1 & 0x7 is non-zero, but the help-click block below
        // is skipped because 0x1 & 0x6 is 0.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.hintLabel
                    viewModelHintLabel = viewModel.getHintLabel();
                }
        // Points slot 0 at the current hint label LiveData on each pass, so when the view model is
        // swapped, the observation moves to the new LiveData.
        updateLiveDataRegistration(0, viewModelHintLabel);


                // A missing view model or LiveData leaves the text null, which TextUtils.isEmpty
                // treats like an empty string, so the label becomes GONE; any non-empty value
                // makes it VISIBLE.
                if (viewModelHintLabel != null) {
                    // read viewModel.hintLabel.getValue()
                    androidTextString = viewModelHintLabel.getValue();
                }
            // read TextUtils.isEmpty(viewModel.hintLabel.getValue())
            androidTextEmptyStringTrue = android.text.TextUtils.isEmpty(androidTextString);
        if((dirtyFlags & 0x7L) != 0) {
            if(androidTextEmptyStringTrue) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        // read TextUtils.isEmpty(viewModel.hintLabel.getValue()) ? View.GONE : View.VISIBLE
        hintLabelVisibility = androidTextEmptyStringTrue ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // The help click is not observed, so it is reread only for a new view model or a full
        // invalidation.
        if ((dirtyFlags & 0x6L) != 0) {


                if (viewModel != null) {
                    // read viewModel.helpClick
                    viewModelHelpClick = viewModel.getHelpClick();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Guarded by the same mask as the reads above, so the locals used here always hold
            // values read in this pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, androidTextString);
            this.mboundView1.setVisibility(hintLabelVisibility);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Passes the action read above, which is null when there is no view model.
            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickAction(this.mboundView2, viewModelHelpClick);
        }
    }
}
