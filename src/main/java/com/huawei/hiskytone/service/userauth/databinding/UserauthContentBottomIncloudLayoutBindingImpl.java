/*
 * Keeps a checkbox and a RefreshLinearLayout in step with the view model. executeBindings
 * snapshots and clears the dirty mask under the lock, then recomputes only the values whose bits
 * are set. The agree-checked LiveData drives the checkbox state, the valid-state LiveData drives
 * the container's visibility, and the view model's CheckedAction becomes the checkbox's change
 * handler. The two LiveData values sit in observable slots 0 and 1, so their changes come back
 * through onFieldChange, set the matching bit and request another pass. setViewModel sets bit 0x4
 * and invalidateAll sets bit 0x8.
 */
package com.huawei.hiskytone.service.userauth.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.huawei.hicloud.databinding.action.CheckedAction;
import com.huawei.hicloud.databinding.adatpters.CompoundButtonDataBindingAdapter;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hiskytone.userauth.viewmodel.UserAuthViewModel;
import com.huawei.hms.network.networkkit.api.UserAuthBindingIds;
import com.huawei.skytone.widget.column.RefreshLinearLayout;
import com.huawei.skytone.widget.emui.EmuiHwCheckBox;

public class UserauthContentBottomIncloudLayoutBindingImpl extends ContentBottomIncludeBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final EmuiHwCheckBox checkBox;
    // Dirty bits: 0x1 agree checked, 0x2 valid state, 0x4 view model, 0x8 full rebind
    private long mDirtyFlags;
    @NonNull
    private final RefreshLinearLayout refreshLayout;
    @NonNull
    private final LinearLayout rootLayout;

    public UserauthContentBottomIncloudLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are collected through their tags, with no id table: the root LinearLayout,
        // the refresh container and the checkbox.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private boolean onCheckedLiveDataChange(AnyThreadMutableLiveData<Boolean> liveData, int fieldId) {
        // Only field id UserAuthBindingIds._all marks the bit. Any other id returns false, so no
        // rebind is requested.
        if (fieldId == UserAuthBindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 holds the valid-state LiveData, and bit 0x2 gates the visibility update in
     * executeBindings; any id other than _all is ignored.
     */
    private boolean onVisibleLiveDataChange(MediatorLiveData<Boolean> mediatorLiveData, int fieldId) {
        if (fieldId == UserAuthBindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean checkedLiveDataGet;
        int exitFlag;
        CheckedAction agreeCheck;
        // Reading and clearing the mask in one locked block means a change that lands during the
        // pass sets bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        UserAuthViewModel viewModel = this.viewModel;
        // 0xf covers all four dirty bits; when none is set every value falls back to its default,
        // and the guarded view updates below are skipped too.
        if ((0xf & dirtyFlags) != 0) {
            // 13 is 0x1|0x4|0x8, so the checked state is re-read when its own LiveData fired, the
            // view model changed or a full rebind is due. Example: only the valid state fired, so
            // the mask is 0x2, 0x2 & 13 is 0, and the checkbox is left alone.
            if ((dirtyFlags & 13) != 0) {
                LiveData aLiveData;
                if (viewModel != null) {
                    aLiveData = viewModel.getAgreeChecked();
                } else {
                    aLiveData = null;
                }
                // Registers the LiveData in slot 0 so later changes reach onCheckedLiveDataChange;
                // passing null drops any earlier registration, as after the view model is cleared.
                updateLiveDataRegistration(0, aLiveData);
                // safeUnbox turns a null value into false, so an unset LiveData leaves the box
                // unchecked.
                checkedLiveDataGet = ViewDataBinding.safeUnbox(aLiveData != null ? (Boolean) aLiveData.getValue() : null);
            } else {
                checkedLiveDataGet = false;
            }
            // The action is read straight from the view model, not from a LiveData, so it is
            // refreshed only with bits 0x4 or 0x8.
            if ((dirtyFlags & 12) != 0) {
                if (viewModel != null) {
                    agreeCheck = viewModel.getAgreeCheck();
                } else {
                    agreeCheck = null;
                }
            } else {
                agreeCheck = null;
            }
            if ((dirtyFlags & 14) != 0) {
                LiveData aLiveData;
                if (viewModel != null) {
                    aLiveData = viewModel.getValidState();
                } else {
                    aLiveData = null;
                }
                // Slot 1 registration; later changes reach onVisibleLiveDataChange.
                updateLiveDataRegistration(1, aLiveData);
                boolean validState = ViewDataBinding.safeUnbox(aLiveData != null ? (Boolean) aLiveData.getValue() : null);
                // Bits 0x10 and 0x20 record which branch was taken, in the local copy of the mask
                // only.
                if ((dirtyFlags & 14) != 0) {
                    if (validState) {
                        dirtyFlags |= 32;
                    } else {
                        dirtyFlags |= 16;
                    }
                }
                // 0 and 8 are View.VISIBLE and View.GONE: a true valid state shows the container,
                // and false or null removes it from layout.
                if (validState) {
                    exitFlag = 0;
                } else {
                    exitFlag = 8;
                }
            } else {
                exitFlag = 0;
            }
        } else {
            // Reached only when no bit is set; these defaults never reach a view because every
            // update below is guarded as well.
            checkedLiveDataGet = false;
            exitFlag = 0;
            agreeCheck = null;
        }
        // 14 is 0x2|0x4|0x8, the same mask that computed the visibility.
        if ((14 & dirtyFlags) != 0) {
            this.refreshLayout.setVisibility(exitFlag);
        }
        if ((13 & dirtyFlags) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, checkedLiveDataGet);
        }
        if ((12 & dirtyFlags) != 0) {
            // Installs the view model's action as the checkbox's change callback; the action is
            // null when the view model is null.
            CompoundButtonDataBindingAdapter.setCheckChanged(this.checkBox, agreeCheck);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x8 replaces any pending bits; 0x8 alone already passes every mask in
            // executeBindings.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable UserAuthViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        // Notifies observers of the viewModel property before the rebind is scheduled.
        notifyPropertyChanged(UserAuthBindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot numbers match the registration indices in executeBindings: 0 is agree
                // checked and 1 is valid state.
                return onCheckedLiveDataChange((AnyThreadMutableLiveData) object, fieldId);
            case 1:
                return onVisibleLiveDataChange((MediatorLiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (UserAuthBindingIds.viewModel != variableId) {
            return false;
        }
        setViewModel((UserAuthViewModel) variable);
        return true;
    }

    private UserauthContentBottomIncloudLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots, matching the two LiveData registrations.
        super(bindingComponent, root, 2);
        // Set to -1 so every bit reads dirty until invalidateAll replaces it with 0x8 and
        // schedules the first pass.
        this.mDirtyFlags = -1;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout = (RefreshLinearLayout) bindings[1];
        this.refreshLayout.setTag(null);
        this.checkBox = (EmuiHwCheckBox) bindings[2];
        this.checkBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
