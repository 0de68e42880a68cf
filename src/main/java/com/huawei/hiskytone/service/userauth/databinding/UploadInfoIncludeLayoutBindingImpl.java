/*
 * Binds a UserAuthViewModel to the upload info card. One text view shows a LiveData text, three
 * row layouts are shown or hidden by three LiveData booleans, and a button and the rounded image
 * get click actions. onFieldChange and setViewModel OR bits into mDirtyFlags, and executeBindings
 * later takes and clears those bits. It then refreshes only the views whose inputs changed. Every
 * read and write of mDirtyFlags happens while synchronized on this, so marking and taking the
 * flags never interleave.
 */
package com.huawei.hiskytone.service.userauth.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hiskytone.userauth.viewmodel.UserAuthViewModel;
import com.huawei.hms.network.networkkit.api.UserAuthBindingIds;
import com.huawei.skytone.widget.RoundCornerImageView;
import com.huawei.skytone.widget.emui.EmuiAdvancedCardView;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiTextView;

public class UploadInfoIncludeLayoutBindingImpl extends UploadInfoIncludeLayoutBinding {

    /**
     * Both are null because the layout has no included layouts and no id-only views, so
     * mapBindings collects just the tagged bound views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final EmuiAdvancedCardView mboundView0;
    @NonNull
    private final EmuiTextView mboundView1;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    private final EmuiButton mboundView6;
    // bits 0-3: observed live data, bit 4: view model, bit 5: invalidate all, higher bits: branch flags
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0 is
        // the text and 1 to 3 are the three flags. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUploadInfoText((MediatorLiveData<CharSequence>) object, fieldId);
            case 1 :
                return onChangeViewModelFlagOne((AnyThreadMutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelFlagTwo((AnyThreadMutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelFlagThree((AnyThreadMutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelUploadInfoText(MediatorLiveData<CharSequence> viewModelUploadInfoText, int fieldId) {
        // Only the _all field id marks the text dirty. Returning true tells the base class that a
        // rebind is needed, while any other id leaves the flags untouched.
        if (fieldId == UserAuthBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFlagOne(AnyThreadMutableLiveData<Boolean> viewModelFlagOne, int fieldId) {
        if (fieldId == UserAuthBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFlagTwo(AnyThreadMutableLiveData<Boolean> viewModelFlagTwo, int fieldId) {
        if (fieldId == UserAuthBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFlagThree(AnyThreadMutableLiveData<Boolean> viewModelFlagThree, int fieldId) {
        if (fieldId == UserAuthBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            // The snapshot is taken and cleared under the lock. A change marked after this point
            // sets its bit again and is handled on a later pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserAuthViewModel viewModel = this.viewModel;
        int viewModelFlagThreeVisibility = 0;
        CharSequence viewModelUploadInfoTextValue = null;
        ClickActionWrapper<Void> viewModelButtonClickAction = null;
        int viewModelFlagTwoVisibility = 0;
        int viewModelFlagOneVisibility = 0;
        ClickActionWrapper<Void> viewModelImageClickAction = null;

        // 0x3f covers the four LiveData bits, the view model bit 0x10 and the invalidate-all bit
        // 0x20. Every sub-block also tests 0x30, so a new view model or invalidateAll re-reads
        // every source. Example: a change in slot 2 alone gives 0x4. That passes only the 0x34
        // block and the mboundView4 update.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {
                // read viewModel.getContentText()
                LiveData<CharSequence> viewModelUploadInfoText = null;
                if (viewModel != null) {
                    viewModelUploadInfoText = viewModel.getContentText();
                }
                // Re-registering moves the slot-0 observer onto whichever LiveData the current
                // view model returns. With no view model, the text stays null.
                updateLiveDataRegistration(0, viewModelUploadInfoText);

                if (viewModelUploadInfoText != null) {
                    viewModelUploadInfoTextValue = viewModelUploadInfoText.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                // read viewModel.getNextEnabled()
                LiveData<Boolean> viewModelFlagOne = null;
                if (viewModel != null) {
                    viewModelFlagOne = viewModel.getNextEnabled();
                }
                updateLiveDataRegistration(1, viewModelFlagOne);

                // safeUnbox turns a null LiveData or a null value into false, so a missing flag
                // hides its row with GONE instead of throwing.
                boolean viewModelFlagOneValue = ViewDataBinding.safeUnbox(viewModelFlagOne != null ? viewModelFlagOne.getValue() : null);
                if((dirtyFlags & 0x32L) != 0) {
                    // These bits are set only on the local copy, after the field was cleared, so
                    // they never affect hasPendingBindings.
                    if(viewModelFlagOneValue) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                viewModelFlagOneVisibility = viewModelFlagOneValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                // read viewModel.getCancelEnabled()
                LiveData<Boolean> viewModelFlagTwo = null;
                if (viewModel != null) {
                    viewModelFlagTwo = viewModel.getCancelEnabled();
                }
                updateLiveDataRegistration(2, viewModelFlagTwo);

                boolean viewModelFlagTwoValue = ViewDataBinding.safeUnbox(viewModelFlagTwo != null ? viewModelFlagTwo.getValue() : null);
                if((dirtyFlags & 0x34L) != 0) {
                    if(viewModelFlagTwoValue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                viewModelFlagTwoVisibility = viewModelFlagTwoValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                // read viewModel.getRetryEnabled()
                LiveData<Boolean> viewModelFlagThree = null;
                if (viewModel != null) {
                    viewModelFlagThree = viewModel.getRetryEnabled();
                }
                updateLiveDataRegistration(3, viewModelFlagThree);

                boolean viewModelFlagThreeValue = ViewDataBinding.safeUnbox(viewModelFlagThree != null ? viewModelFlagThree.getValue() : null);
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewModelFlagThreeValue) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                viewModelFlagThreeVisibility = viewModelFlagThreeValue ? View.VISIBLE : View.GONE;
            }
            // The click actions are plain getters, not LiveData, so they are re-read only when the
            // view model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x30L) != 0) {

                if (viewModel != null) {
                    viewModelImageClickAction = viewModel.getCloseClick();
                    viewModelButtonClickAction = viewModel.getBackClick();
                }
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // A flag change alone skips this, so the text view is written only for slot 0 or the
            // 0x30 bits.
            TextViewBindingAdapter.setText(this.mboundView1, viewModelUploadInfoTextValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.mboundView3.setVisibility(viewModelFlagThreeVisibility);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.mboundView4.setVisibility(viewModelFlagTwoVisibility);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.mboundView5.setVisibility(viewModelFlagOneVisibility);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // With no view model, both actions stay null, and null is what the adapter receives.
            ViewBindingAdapter.setClickAction(this.mboundView6, viewModelButtonClickAction);
            ViewBindingAdapter.setClickAction(this.roundCornerImage, viewModelImageClickAction);
        }
    }

    public UploadInfoIncludeLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a 7-slot array indexed by each view's binding
        // tag. Index 2 becomes roundCornerImage in the base class, and 4 below is the number of
        // LiveData slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private UploadInfoIncludeLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (RoundCornerImageView) bindings[2]
            );
        this.mboundView0 = (EmuiAdvancedCardView) bindings[0];
        // Each binding tag is cleared once its view is captured, and setRootTag then ties this
        // binding to the root view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (EmuiTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (EmuiButton) bindings[6];
        this.mboundView6.setTag(null);
        this.roundCornerImage.setTag(null);
        setRootTag(root);
        // This replaces the field's -1 start value with 0x20 and schedules the first
        // executeBindings, which then fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment suffices because 0x20 alone passes every block test, so any
                // other pending bits add nothing.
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
        // Only the viewModel id is accepted. Any other id returns false, so the caller learns the
        // layout has no such variable.
        if (UserAuthBindingIds.viewModel == variableId) {
            setViewModel((UserAuthViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable UserAuthViewModel ViewModel) {
        // The field is written before the flag so the next executeBindings sees the new model. Bit
        // 0x10 reruns every read and moves each LiveData observer to that model's sources.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(UserAuthBindingIds.viewModel);
        super.requestRebind();
    }

}
