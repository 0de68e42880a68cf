/*
 * Binds a coupon-load-failure card to a CommonStateViewModel. The model's error text and empty
 * text fill two TextViews, its retry action goes on the retry button, and a separate visibility
 * int drives the root LinearLayout. Setters and LiveData change callbacks only set bits in
 * mDirtyFlags under the object's lock and then request a rebind. executeBindings later takes and
 * clears those bits and updates only the views whose bits are set. The two LiveData texts are
 * observed through local field slots 0 and 1, and onFieldChange sends each slot back to its own
 * handler.
 */
package com.huawei.hiskytone.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.R;

public class CardCouponLoadFailLayoutBindingImpl extends CardCouponLoadFailLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the warning logo's view id to slot 4 of the bindings array, so mapBindings finds that
     * view by id; slots 0 to 3 are filled from the layout's tagged views instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.warning_logo, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Asks mapBindings for a five-slot view array (indices 0 to 4) built from the inflated root,
     * then passes it to the private constructor.
     */
    public CardCouponLoadFailLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CardCouponLoadFailLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 2 reserves two observable slots, one for each LiveData text; each cast must
        // match the slot mapBindings put that view in.
        super(bindingComponent, root, 2
            , (com.huawei.skytone.widget.emui.EmuiButton) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            );
        // The tags on the mapped views are cleared here, after mapping, so the layout's binding
        // tags no longer sit on them.
        this.retryButton.setTag(null);
        this.messageText.setTag(null);
        this.detailText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The constructor ends by marking everything dirty, so the first executeBindings pass
        // fills every bound view.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x10 rather than ORing it in, and every mask that executeBindings
     * tests (0x17, 0x14, 0x15, 0x16, 0x18) includes 0x10, so one pass rewrites all four bindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction, when the flags start as all ones, until executeBindings
     * clears them, and again after any setter call or LiveData change.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by variable id: 13 goes to setViewModel and 118 to setVisibility, and any other
     * id returns false so the caller knows this binding has no such variable. For 118 the cast
     * unboxes an Integer, so a null value throws NullPointerException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setViewModel((com.huawei.hiskytone.viewmodel.CommonStateViewModel) variable);
        }
        else if (118 == variableId) {
            setVisibility((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model and sets bit 0x4, which the retry, error-text and empty-text masks all
     * include. It then notifies observers of property 13 and schedules a rebind.
     */
    @Override
    public void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.CommonStateViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    /**
     * Uses bit 0x8, which only the 0x18 mask reads, so a visibility change on its own touches just
     * the root view.
     */
    @Override
    public void setVisibility(int Visibility) {
        this.visibility = Visibility;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    /**
     * Runs when an observed LiveData changes; localFieldId is the slot passed to
     * updateLiveDataRegistration, 0 for error text and 1 for empty text. A true result asks for a
     * rebind, and any other slot returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFirstLiveDataChanged((com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onSecondLiveDataChanged((com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, the LiveData value itself, counts as a change; it sets bit 0x1 so that the
     * next pass rereads just the error text.
     */
    private boolean onFirstLiveDataChanged(com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String> LiveDataObject, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSecondLiveDataChanged(com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String> LiveDataObject, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Copies and zeroes the flags inside the lock, so a change that lands during this pass sets
     * fresh bits for the next pass instead of being lost. Example: after setVisibility alone,
     * dirtyFlags is 0x8. Since 0x8 & 0x17 is 0, the view model is not read, and only the 0x18 test
     * passes, which applies the visibility.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEmptyTextGet = null;
        java.lang.String viewModelErrorTextGet = null;
        com.huawei.hiskytone.viewmodel.CommonStateViewModel viewModel = this.viewModel;
        int visibility = this.visibility;
        com.huawei.hicloud.databinding.action.PreventRepeatAction viewModelRetryAction = null;

        // 0x17 covers every bit except visibility, so the view model is read only when something
        // derived from it may have changed.
        if ((dirtyFlags & 0x17L) != 0) {
                if ((dirtyFlags & 0x14L) != 0 && viewModel != null) {
                    // read viewModel.retryAction
                    viewModelRetryAction = viewModel.getRetryAction();
                }
                if ((dirtyFlags & 0x15L) != 0) {
                    com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String> viewModelErrorText = null;
                    if (viewModel != null) {
                        // read viewModel.errorText
                        viewModelErrorText = viewModel.getErrorText();
                    }
                    // Registers slot 0 on the current errorText LiveData on each pass, so
                    // replacing the view model moves the observer to the new model's LiveData.
                    // With a null model the slot gets null and the message text is set to null.
                    updateLiveDataRegistration(0, viewModelErrorText);
                    if (viewModelErrorText != null) {
                        viewModelErrorTextGet = viewModelErrorText.getValue();
                    }
                }
                if ((dirtyFlags & 0x16L) != 0) {
                    com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String> viewModelEmptyText = null;
                    if (viewModel != null) {
                        // read viewModel.emptyText
                        viewModelEmptyText = viewModel.getEmptyText();
                    }
                    updateLiveDataRegistration(1, viewModelEmptyText);
                    if (viewModelEmptyText != null) {
                        viewModelEmptyTextGet = viewModelEmptyText.getValue();
                    }
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.mboundView0.setVisibility(visibility);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // viewModelRetryAction stays null when there is no view model, and that null is what
            // the adapter receives for the button.
            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickAction(this.retryButton, viewModelRetryAction);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, viewModelErrorTextGet);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, viewModelEmptyTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.errorText
        flag 1 (0x2L): viewModel.emptyText
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): visibility
        flag 4 (0x10L): null
    flag mapping end*/
}
