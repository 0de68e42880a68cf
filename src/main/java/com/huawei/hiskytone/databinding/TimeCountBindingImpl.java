/*
 * Fills the hour and minute text views of the time-count layout from a TimeLeftViewModel: hourText
 * from getHoursLeft and minuteText from getDaysLeft. The model is observed as local field 0.
 * onFieldChange maps its notifications to separate dirty bits, so a change to one property
 * refreshes only the text that depends on it. executeBindings reads the bits once, calls only the
 * getters whose masks match, and then writes the matching views.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hiskytone.R;

public class TimeCountBindingImpl extends TimeCountBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The two description texts are mapped by id only. The hour and minute texts at slots 1
        // and 2 and the root at slot 0 are located through their binding tags.
        sViewsWithIds.put(R.id.left_hour_desc, 3);
        sViewsWithIds.put(R.id.left_minute_desc, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public TimeCountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TimeCountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.hourText.setTag(null);
        this.minuteText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit. It lies in both masks, 0xb and 0xd, so a full rebind
                // refreshes both texts.
                mDirtyFlags = 0x8L;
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
        if (13 == variableId) {
            setViewModel((com.huawei.hiskytone.viewmodel.TimeLeftViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.TimeLeftViewModel ViewModel) {
        // Registering as local field 0 routes the model's property notifications to onFieldChange,
        // replacing any earlier registration.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.huawei.hiskytone.viewmodel.TimeLeftViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.huawei.hiskytone.viewmodel.TimeLeftViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Property id 0 sets 0x1, which both masks include, so both texts update.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Property 171 sets 0x2, which appears only in mask 0xb, so only hourText is
            // refreshed.
            case 171: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // Property 109 sets 0x4, which appears only in mask 0xd, so only minuteText is
            // refreshed.
            case 109: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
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
        com.huawei.hiskytone.viewmodel.TimeLeftViewModel viewModel = this.viewModel;
        java.lang.String viewModelHoursLeft = null;
        java.lang.String viewModelDaysLeft = null;

        // 0xf covers every bit, so this outer check passes whenever anything is pending.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb is 0x1 | 0x2 | 0x8. Example: after a notification for property 171 the flags are
            // 0x2; 0x2 & 0xb is 0x2, so getHoursLeft is read, while 0x2 & 0xd is 0, so getDaysLeft
            // is not.
            if ((dirtyFlags & 0xbL) != 0) {

                    // A null model leaves the string null, and that null is still passed to
                    // setText below.
                    if (viewModel != null) {
                        // read viewModel.hoursLeft
                        viewModelHoursLeft = viewModel.getHoursLeft();
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.daysLeft
                        viewModelDaysLeft = viewModel.getDaysLeft();
                    }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hourText, viewModelHoursLeft);
        }
        // Uses the same mask, 0xd, as the getDaysLeft read above, so this view is only written in
        // a pass that read its value.
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.minuteText, viewModelDaysLeft);
        }
    }
    // dirty flags: 0x1 viewModel, 0x2 and 0x4 viewModel properties, 0x8 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
