/*
 * Binds a ThirdOrderViewModel to a row made of a LinearLayout root and a text view. The root is
 * shown only while both the footer-visible and self-query-visible LiveData hold true, and the text
 * view gets the view model's self-query click action. Setters, LiveData callbacks and
 * invalidateAll record what changed as bits in mDirtyFlags under the object lock and request a
 * rebind. executeBindings later takes and clears those bits and applies only the affected updates,
 * registering the LiveData observers that report back through onFieldChange.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hiskytone.viewmodel.ThirdOrderViewModel;
import com.huawei.hms.network.networkkit.api.BR;
import com.huawei.hms.network.networkkit.api.CardOrderState;
import com.huawei.skytone.widget.emui.EmuiTextView;

public class ClickableItemBinding extends ThirdOrderFooterSelfQueryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit meanings: 1 means the self-query LiveData changed, 2 the footer LiveData changed, 8 the
     * view model was replaced, and 16 a full refresh. Every access goes through
     * synchronized(this), so marking a bit and taking the snapshot in executeBindings never
     * interleave.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    public ClickableItemBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private boolean onChangeViewModelSelfQueryVisible(BooleanLiveData booleanLiveData, int fieldId) {
        // Only BR._all marks the bit; any other field id returns false, so no rebind follows.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelFooterVisible(BooleanLiveData booleanLiveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings: 0 is
        // self-query visibility and 1 is footer visibility. Unknown slots report no change.
        if (localFieldId == 0) {
            return onChangeViewModelSelfQueryVisible((BooleanLiveData) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onChangeViewModelFooterVisible((BooleanLiveData) object, fieldId);
    }

    @Override
    public void setViewModel(@Nullable ThirdOrderViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 8 makes the next executeBindings refetch the click action and both LiveData
            // values.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true only for the two variables this layout declares. A value of the wrong type
        // fails the cast with ClassCastException.
        if (BR.netInfo == variableId) {
            setNetInfo((CardOrderState) variable);
            return true;
        } else if (BR.viewModel != variableId) {
            return false;
        } else {
            setViewModel((ThirdOrderViewModel) variable);
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        int visibility;
        long dirtyFlags;
        ClickActionWrapper clickAction;
        boolean footerVisible;
        // Snapshot and clear together, so a bit marked after this point triggers another pass
        // instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ThirdOrderViewModel viewModel = this.mViewModel;
        // 27 is 1|2|8|16, which covers every change that can affect root visibility.
        long visibilityDirty = dirtyFlags & 27;
        int layoutVisibility = 0;
        boolean shown = false;
        if (visibilityDirty != 0) {
            // 24 is 8|16: the click action is refetched only when the view model changes or
            // everything is invalidated; otherwise it stays null and is not applied below.
            if ((dirtyFlags & 24) == 0 || viewModel == null) {
                clickAction = null;
            } else {
                clickAction = viewModel.getSelfQueryClickAction();
            }
            LiveData<Boolean> footerVisibleData = viewModel != null ? viewModel.getFooterVisible() : null;
            updateLiveDataRegistration(1, footerVisibleData);
            // safeUnbox turns a missing LiveData or a null value into false.
            footerVisible = ViewDataBinding.safeUnbox(footerVisibleData != null ? footerVisibleData.getValue() : null);
            if (visibilityDirty != 0) {
                if (footerVisible) {
                    // The 256 and 128 branch markers live only in the local copy and never reach
                    // mDirtyFlags.
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
        } else {
            clickAction = null;
            footerVisible = false;
        }
        // The self-query LiveData is read and observed only while the footer is visible, like a
        // short-circuiting &&. While the footer is hidden, slot 0 keeps whatever registration it
        // had.
        if ((256 & dirtyFlags) != 0) {
            LiveData<Boolean> selfQueryVisibleData = viewModel != null ? viewModel.getSelfQueryVisible() : null;
            updateLiveDataRegistration(0, selfQueryVisibleData);
            shown = ViewDataBinding.safeUnbox(selfQueryVisibleData != null ? selfQueryVisibleData.getValue() : null);
        }
        long layoutDirty = dirtyFlags & 27;
        if (layoutDirty != 0) {
            // The layout is visible only when both flags are set
            if (!footerVisible) {
                shown = false;
            }
            if (layoutDirty != 0) {
                dirtyFlags |= shown ? 64 : 32;
            }
            // For example, footer true and self-query null give shown false and 8 (View.GONE);
            // both true give 0 (View.VISIBLE).
            if (shown) {
                visibility = 0;
            } else {
                visibility = 8;
            }
            layoutVisibility = visibility;
        }
        if ((dirtyFlags & 24) != 0) {
            ViewBindingAdapter.setClickAction(this.selfQueryView, clickAction);
        }
        if ((dirtyFlags & 27) != 0) {
            // The default 0 is never applied, because this condition matches the one that assigns
            // layoutVisibility.
            this.mboundView0.setVisibility(layoutVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since bit 16 alone triggers every update in
            // executeBindings.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    private ClickableItemBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // mapBindings was asked for two views: index 0 is the root LinearLayout, and index 1 is
        // the text view passed to the superclass as selfQueryView. The 2 also sizes the LiveData
        // observer slots.
        super(dataBindingComponent, view, 2, (EmuiTextView) bindings[1]);
        // All bits are set here, then invalidateAll replaces them with 16 and queues the first
        // rebind.
        this.mDirtyFlags = -1;
        this.selfQueryView.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setNetInfo(@Nullable CardOrderState netInfo) {
        this.mNetInfo = netInfo;
    }
}
