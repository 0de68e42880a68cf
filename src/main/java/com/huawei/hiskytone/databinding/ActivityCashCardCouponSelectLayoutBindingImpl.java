/*
 * Concrete binding for the coupon selection screen that turns changes in its view model into view
 * updates through a dirty-bit mask. Setting the model, or a change in one of its three observed
 * LiveData, sets a bit and requests a rebind; executeBindings snapshots the mask, reads the click
 * action, refresh listener, title, content visibility and load-more flag from the model, and
 * applies each only when its bits are set. The title bar and error-group included bindings share
 * its invalidation, pending-state checks, lifecycle owner and flush.
 */
package com.huawei.hiskytone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hicloud.databinding.action.PreventRepeatAction;
import com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.viewmodel.CashCardCouponSelectViewModel;
import com.huawei.hiskytone.widget.refreshview.RefreshListenerAdapter;
import com.huawei.hiskytone.widget.refreshview.TwinklingRefreshLayout;
import com.huawei.skytone.framework.widget.SafeRecyclerView;
import com.huawei.skytone.widget.emui.EmuiButton;

public class ActivityCashCardCouponSelectLayoutBindingImpl extends ActivityCashCardCouponSelectLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout mboundView01;
    /**
     * Dirty bits: 1 title LiveData, 2 content-visible LiveData, 4 load-more LiveData, 8 the
     * error-group binding, 16 view model set, 32 full invalidation; masks in executeBindings
     * combine them, e.g. 49 = 1|16|32 for the title.
     */
    private long mDirtyFlags;
    @Nullable
    private final UiTitleAppbarBinding mboundView1;

    static {
        // Seven view slots: 0 root, 1 content layout, 2 refresh layout, 3 confirm button, 4 and 5
        // the included title bar and error group, 6 the list found by its rv_list id.
        IncludedLayouts includedLayouts = new IncludedLayouts(7);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"ui_title_appbar", "include_error_group_layout"}, new int[]{4, 5},
                new int[]{R.layout.ui_title_appbar, R.layout.include_error_group_layout});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.rv_list, 6);
    }

    public ActivityCashCardCouponSelectLayoutBindingImpl(@Nullable DataBindingComponent dataBindingComponent,
            @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7,
                sIncludes, sViewsWithIds));
    }

    private ActivityCashCardCouponSelectLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view,
            Object[] objArr) {
        // Four observable fields map to slots 0 to 3 in onFieldChange.
        super(dataBindingComponent, view, 4, (EmuiButton) objArr[3], (LinearLayout) objArr[1],
                (TwinklingRefreshLayout) objArr[2], (SafeRecyclerView) objArr[6],
                (IncludeErrorGroupLayoutBinding) objArr[5]);
        this.mDirtyFlags = -1L;
        // Tags on the bound views are cleared once the views have been located.
        this.confirmButton.setTag(null);
        this.contentLayout.setTag(null);
        UiTitleAppbarBinding uiTitleAppbarBinding = (UiTitleAppbarBinding) objArr[4];
        this.mboundView1 = uiTitleAppbarBinding;
        setContainedBinding(uiTitleAppbarBinding);
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        this.mboundView01 = linearLayout;
        linearLayout.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 32 replaces any earlier bits with the full-invalidation bit, which every
            // mask in executeBindings includes.
            this.mDirtyFlags = 32L;
        }
        this.mboundView1.invalidateAll();
        this.errorGroupBinding.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mboundView1.hasPendingBindings()) {
            return true;
        }
        if (this.errorGroupBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (130 != variableId) {
            return false;
        }
        setCouponSelectViewModel((CashCardCouponSelectViewModel) value);
        return true;
    }

    @Override // com.huawei.hiskytone.databinding.ActivityCashCardCouponSelectLayoutBinding
    public void setCouponSelectViewModel(@Nullable CashCardCouponSelectViewModel cashCardCouponSelectViewModel) {
        // Bit 16 reruns every read from the model and rebinds the button action, refresh listener
        // and error group.
        this.couponSelectViewModel = cashCardCouponSelectViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView1.setLifecycleOwner(lifecycleOwner);
        this.errorGroupBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onStringLiveDataChanged((MutableLiveData) object, fieldId);
        }
        if (localFieldId == 1) {
            return onBooleanLiveDataChanged((BooleanLiveData) object, fieldId);
        }
        if (localFieldId == 2) {
            return onSecondBooleanLiveDataChanged((BooleanLiveData) object, fieldId);
        }
        if (localFieldId != 3) {
            return false;
        }
        return onErrorGroupChanged((IncludeErrorGroupLayoutBinding) object, fieldId);
    }

    private boolean onStringLiveDataChanged(MutableLiveData<String> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onBooleanLiveDataChanged(BooleanLiveData booleanLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onSecondBooleanLiveDataChanged(BooleanLiveData booleanLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onErrorGroupChanged(IncludeErrorGroupLayoutBinding includeErrorGroupLayoutBinding, int fieldId) {
        // Like the LiveData handlers, only fieldId 0 is treated as a change; other ids return
        // false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long j;
        PreventRepeatAction preventRepeatAction;
        RefreshListenerAdapter refreshListenerAdapter;
        String title;
        int i;
        boolean enableLoadMore;
        // Take and clear the mask under the lock so changes arriving during this pass are kept for
        // the next one.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CashCardCouponSelectViewModel cashCardCouponSelectViewModel = this.couponSelectViewModel;
        if ((j & 55) != 0) {
            // Click action and refresh listener are read only when the model itself changed or on
            // full invalidation; with a null model both stay null.
            if ((j & 48) != 0 && cashCardCouponSelectViewModel != null) {
                preventRepeatAction = cashCardCouponSelectViewModel.getClickAction();
                refreshListenerAdapter = cashCardCouponSelectViewModel.getRefreshListener();
            } else {
                preventRepeatAction = null;
                refreshListenerAdapter = null;
            }
            if ((j & 49) != 0) {
                MutableLiveData<String> titleLiveData;
                if (cashCardCouponSelectViewModel != null) {
                    titleLiveData = cashCardCouponSelectViewModel.getTitle();
                } else {
                    titleLiveData = null;
                }
                // Slot 0 follows the current model's title LiveData; passing null drops the
                // observer, and the title then stays null.
                updateLiveDataRegistration(0, titleLiveData);
                if (titleLiveData != null) {
                    title = titleLiveData.getValue();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            long contentFlags = j & 50;
            if (contentFlags != 0) {
                BooleanLiveData contentVisibleLiveData;
                if (cashCardCouponSelectViewModel != null) {
                    contentVisibleLiveData = cashCardCouponSelectViewModel.getContentVisible();
                } else {
                    contentVisibleLiveData = null;
                }
                updateLiveDataRegistration(1, contentVisibleLiveData);
                // Null unboxes to false, so content is hidden until the LiveData holds true: a
                // value of true yields 0 (VISIBLE), false or null yields 8 (GONE).
                boolean contentVisible = ViewDataBinding.safeUnbox(
                        contentVisibleLiveData != null ? contentVisibleLiveData.getValue() : null);
                if (contentFlags != 0) {
                    j |= contentVisible ? 128 : 64;
                }
                if (contentVisible) {
                    i = 0;
                } else {
                    i = 8;
                }
            } else {
                i = 0;
            }
            if ((j & 52) != 0) {
                BooleanLiveData loadMoreLiveData;
                if (cashCardCouponSelectViewModel != null) {
                    loadMoreLiveData = cashCardCouponSelectViewModel.getEnableLoadMore();
                } else {
                    loadMoreLiveData = null;
                }
                updateLiveDataRegistration(2, loadMoreLiveData);
                // A missing flag unboxes to false, so loading more stays off.
                enableLoadMore = ViewDataBinding.safeUnbox(
                        loadMoreLiveData != null ? loadMoreLiveData.getValue() : null);
            } else {
                enableLoadMore = false;
            }
        } else {
            preventRepeatAction = null;
            refreshListenerAdapter = null;
            title = null;
            enableLoadMore = false;
            i = 0;
        }
        if ((j & 48) != 0) {
            // The confirm button gets the model's click action through the imported
            // ViewBindingAdapter, and the error group gets the same model as this binding.
            ViewBindingAdapter.setClickAction(this.confirmButton, preventRepeatAction);
            this.refreshLayout.setOnRefreshListener(refreshListenerAdapter);
            this.errorGroupBinding.setViewModel(cashCardCouponSelectViewModel);
        }
        if ((j & 50) != 0) {
            this.contentLayout.setVisibility(i);
        }
        if ((j & 49) != 0) {
            this.mboundView1.setTitle(title);
        }
        if ((j & 52) != 0) {
            this.refreshLayout.setEnableLoadmore(enableLoadMore);
        }
        // Included bindings are flushed after their inputs were set above.
        executeBindingsOn(this.mboundView1);
        executeBindingsOn(this.errorGroupBinding);
    }
}
