/*
 * Drives the coupon empty-state layout from a CommonStateViewModel and an int state. Four LiveData
 * values from the view model, two flags, an image resource id and a message, are registered as
 * observers during executeBindings. Each later change arrives in onFieldChange, sets one dirty bit
 * and requests a rebind. executeBindings takes and clears the bits, reads only the sources whose
 * masks match, and updates two section visibilities, the image, the message text and four button
 * click actions; state sets the root's visibility.
 */
package com.huawei.hiskytone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.hicloud.databinding.action.PreventRepeatAction;
import com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hicloud.widget.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.viewmodel.CommonStateViewModel;
import com.huawei.hiskytone.widget.refreshview.TwinklingRefreshLayout;
import com.huawei.skytone.widget.column.ColumnLinearLayout;
import com.huawei.skytone.widget.column.RefreshLinearLayout;
import com.huawei.skytone.widget.emui.EmuiButton;

public class CardCouponEmptyLayoutBindingImpl extends CardCouponEmptyLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These two views are found by id rather than by binding expression. mapBindings places
        // them in slots 9 and 10, which the constructor hands to the base class as refreshLayout
        // and twinklingLayout.
        sViewsWithIds.put(R.id.button_total_layout, 9);
        sViewsWithIds.put(R.id.card_refresh, 10);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final EmuiButton mboundView2;
    @NonNull
    private final EmuiButton mboundView3;
    @NonNull
    private final EmuiButton mboundView5;
    @NonNull
    private final EmuiButton mboundView6;
    @NonNull
    private final ImageView mboundView7;
    @NonNull
    private final TextView mboundView8;

    public CardCouponEmptyLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots cover the tagged views 0 to 8 plus the two views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CardCouponEmptyLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields are reserved, one per observed LiveData: first flag in slot 0, second
        // flag in slot 1, resource id in slot 2 and message in slot 3.
        super(bindingComponent, root, 4
            , (ColumnLinearLayout) bindings[1]
            , (LinearLayout) bindings[4]
            , (RefreshLinearLayout) bindings[9]
            , (TwinklingRefreshLayout) bindings[10]
            );
        this.columnLayout.setTag(null);
        this.bottomLayout.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (EmuiButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (EmuiButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (EmuiButton) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (EmuiButton) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // mDirtyFlags starts with every bit set, but this overwrites it. 0x40 is part of
                // every mask in executeBindings, so the first bind after construction updates
                // every view.
                mDirtyFlags = 0x40L;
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
        // Id 13 selects the view model and id 118 the state. The state is unboxed from Integer, so
        // a null value throws, and unknown ids return false.
        if (13 == variableId) {
            setViewModel((CommonStateViewModel) variable);
        }
        else if (118 == variableId) {
            setState((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CommonStateViewModel ViewModel) {
        // The view model object itself is not observed, only its LiveData. Its bit 0x10 is in
        // every view-model mask, so replacing it rereads all its LiveData and actions.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setState(int State) {
        this.mState = State;
        synchronized(this) {
            // Bit 0x20 alone matches only the 0x60 mask, so a new state changes only the root's
            // visibility.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by observer slot. Each handler accepts only fieldId 0 and maps slot 0 to 0x1,
        // slot 1 to 0x2, slot 2 to 0x4 and slot 3 to 0x8. Anything else returns false and requests
        // no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFirstFlag((BooleanLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelSecondFlag((BooleanLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelResId((AnyThreadMutableLiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelMessage((AnyThreadMutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFirstFlag(BooleanLiveData ViewModelFirstFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondFlag(BooleanLiveData ViewModelSecondFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResId(AnyThreadMutableLiveData<Integer> ViewModelResId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessage(AnyThreadMutableLiveData<String> ViewModelMessage, int fieldId) {
        if (fieldId == 0) {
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
        CommonStateViewModel viewModel = mViewModel;
        int state = mState;
        int viewModelFirstFlagVisibility = 0;
        int viewModelSecondFlagVisibility = 0;
        PreventRepeatAction viewModelRefreshAction = null;
        PreventRepeatAction viewModelLoginAction = null;
        String viewModelMessageValue = null;
        int viewModelResIdValue = 0;

        if ((dirtyFlags & 0x5fL) != 0) {
            // The LiveData from getEmptyErrorBtn is registered again in slot 0 on each pass, so
            // switching view models moves the observer to the new object's LiveData. A null view
            // model, LiveData or value unboxes to false, giving 8 (View.GONE), while true gives 0
            // (View.VISIBLE). columnLayout is therefore shown only while the flag is true.
            if ((dirtyFlags & 0x51L) != 0) {
                BooleanLiveData viewModelFirstFlag = null;
                if (viewModel != null) {
                    viewModelFirstFlag = viewModel.getEmptyErrorBtn();
                }
                updateLiveDataRegistration(0, viewModelFirstFlag);
                boolean viewModelFirstFlagValue = ViewDataBinding.safeUnbox(
                        viewModelFirstFlag != null ? viewModelFirstFlag.getValue() : null);
                if ((dirtyFlags & 0x51L) != 0) {
                    dirtyFlags |= viewModelFirstFlagValue ? 0x100L : 0x80L;
                }
                viewModelFirstFlagVisibility = viewModelFirstFlagValue ? 0 : 8;
            }
            // The same rule applies to getEmptyErrorBtnLarge in slot 1, which controls
            // bottomLayout; for example, a value of false yields 8 and hides it.
            if ((dirtyFlags & 0x52L) != 0) {
                BooleanLiveData viewModelSecondFlag = null;
                if (viewModel != null) {
                    viewModelSecondFlag = viewModel.getEmptyErrorBtnLarge();
                }
                updateLiveDataRegistration(1, viewModelSecondFlag);
                boolean viewModelSecondFlagValue = ViewDataBinding.safeUnbox(
                        viewModelSecondFlag != null ? viewModelSecondFlag.getValue() : null);
                if ((dirtyFlags & 0x52L) != 0) {
                    dirtyFlags |= viewModelSecondFlagValue ? 0x400L : 0x200L;
                }
                viewModelSecondFlagVisibility = viewModelSecondFlagValue ? 0 : 8;
            }
            // A missing LiveData or value gives resource id 0.
            if ((dirtyFlags & 0x54L) != 0) {
                AnyThreadMutableLiveData<Integer> viewModelResId = null;
                if (viewModel != null) {
                    viewModelResId = viewModel.getResId();
                }
                updateLiveDataRegistration(2, viewModelResId);
                viewModelResIdValue = ViewDataBinding.safeUnbox(
                        viewModelResId != null ? viewModelResId.getValue() : null);
            }
            // The two actions come from plain getters that are not observed. They are reread only
            // when the view model is replaced or everything is invalidated (0x50), and a null view
            // model leaves both null.
            if ((dirtyFlags & 0x50L) != 0 && viewModel != null) {
                viewModelRefreshAction = viewModel.getRefreshAction();
                viewModelLoginAction = viewModel.getLoginAction();
            }
            // A missing LiveData or value leaves the message null, which clears the text.
            if ((dirtyFlags & 0x58L) != 0) {
                AnyThreadMutableLiveData<String> viewModelMessage = null;
                if (viewModel != null) {
                    viewModelMessage = viewModel.getMessage();
                }
                updateLiveDataRegistration(3, viewModelMessage);
                if (viewModelMessage != null) {
                    viewModelMessageValue = viewModelMessage.getValue();
                }
            }
        }

        if ((dirtyFlags & 0x51L) != 0) {
            this.columnLayout.setVisibility(viewModelFirstFlagVisibility);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            this.bottomLayout.setVisibility(viewModelSecondFlagVisibility);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // state is passed to setVisibility unchanged, so callers supply a View visibility
            // constant such as 0 or 8.
            this.mboundView0.setVisibility(state);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // The refresh action is attached to mboundView2 and mboundView5, and the login action
            // to mboundView3 and mboundView6, so each action serves two buttons.
            ViewBindingAdapter.setClickAction(this.mboundView2, viewModelRefreshAction);
            ViewBindingAdapter.setClickAction(this.mboundView3, viewModelLoginAction);
            ViewBindingAdapter.setClickAction(this.mboundView5, viewModelRefreshAction);
            ViewBindingAdapter.setClickAction(this.mboundView6, viewModelLoginAction);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            // Only the resource id argument varies. It is reapplied whenever bit 0x4, the view
            // model bit or the full-invalidation bit is set.
            NightModeBindingAdapters.setViewNightMode(this.mboundView7, 0, 0, 0, 0, 0, viewModelResIdValue, 0, 0,
                    (Boolean) null, (Boolean) null);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView8, viewModelMessageValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.firstFlag
        flag 1 (0x2L): viewModel.secondFlag
        flag 2 (0x4L): viewModel.resId
        flag 3 (0x8L): viewModel.message
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): state
        flag 6 (0x40L): null
        flag 7 (0x80L): !viewModel.firstFlag.getValue()
        flag 8 (0x100L): viewModel.firstFlag.getValue()
        flag 9 (0x200L): !viewModel.secondFlag.getValue()
        flag 10 (0x400L): viewModel.secondFlag.getValue()
    flag mapping end*/
}
