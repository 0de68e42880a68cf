/*
 * Binds the enterprise balance page: an enabled flag, an account name and a balance are pulled
 * from EnterpriseBalanceViewModel's LiveData into the page's views. It also sets the appbar title
 * from a string resource and forwards the view model to an included normal_error_layout_group
 * binding. The setters, the LiveData change callbacks and executeBindings share one mDirtyFlags
 * bitmask. Setters and callbacks only OR in bits and request a rebind; executeBindings takes and
 * clears the mask under the lock, then touches only the views whose bits are set. The bits are 0x1
 * enabled, 0x2 account name, 0x4 balance, 0x8 view model and 0x10 full invalidation.
 */
package com.huawei.hiskytone.china.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.ui.databinding.NormalErrorLayoutGroupBinding;
import com.huawei.hiskytone.ui.enterprise.viewmodel.EnterpriseBalanceViewModel;
import com.huawei.hms.network.networkkit.api.AppbarBindingAdapters;
import com.huawei.hms.network.networkkit.api.ChinaUiBindingIds;
import com.huawei.skytone.widget.column.RefreshLinearLayout;
import com.huawei.skytone.widget.emui.EmuiAppbar;

/**
 * 描述: 企业用户余额查询页面
 */
public class EnterpriseAccountLayoutBinding extends EnterpriseServerBinding {
    /**
     * INCLUDES records that binding slot 1 holds an included layout whose binding goes into slot
     * 6; VIEWS gives slots 7 and 8 to views found by id.
     */
    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS;

    static {
        // 9 is the total slot count and matches the size passed to mapBindings in the public
        // constructor.
        INCLUDES = new IncludedLayouts(9);
        INCLUDES.setIncludes(1, new String[]{"normal_error_layout_group"}, new int[]{6},
                new int[]{R.layout.normal_error_layout_group});

        VIEWS = new SparseIntArray();
        int id = com.huawei.hiskytone.china.ui.R.id.enterprise_account_text;
        VIEWS.put(id, 7);
        id = com.huawei.hiskytone.china.ui.R.id.enterprise_available_text;
        VIEWS.put(id, 8);
    }

    @Nullable
    private final NormalErrorLayoutGroupBinding mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final EmuiAppbar mboundView0;
    @NonNull
    private final RefreshLinearLayout mboundView00;
    /**
     * Starts at -1, with every bit set, so any check before the constructor's invalidateAll sees
     * pending work; invalidateAll then narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;

    public EnterpriseAccountLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills nine slots: 0 to 5 are bound views, 6 is
        // the included binding, and 7 and 8 are located through VIEWS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, VIEWS));
    }

    private EnterpriseAccountLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The four text views go to the superclass; firstText and thirdText are the two that
        // executeBindings writes, so their layout tags are cleared.
        super(bindingComponent, root, 3, (TextView) bindings[4], (TextView) bindings[7], (TextView) bindings[5],
                (TextView) bindings[8]);
        this.firstText.setTag(null);
        this.thirdText.setTag(null);

        this.mboundView2 = (LinearLayout) bindings[0];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[1];
        this.mboundView3.setTag(null);
        // Registering the include as contained makes it rebind together with this binding.
        this.mboundView1 = (NormalErrorLayoutGroupBinding) bindings[6];
        setContainedBinding(this.mboundView1);

        this.mboundView0 = (EmuiAppbar) bindings[2];
        this.mboundView0.setTag(null);
        this.mboundView00 = (RefreshLinearLayout) bindings[3];
        this.mboundView00.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x10 is set, yet every mask tested in executeBindings includes 0x10, so the
            // next pass recomputes and writes every view and the title.
            mDirtyFlags = 0x10L;
        }
        // The included binding is invalidated too, so its own views refresh in the same pass.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, because executeBindings finishes by
        // running it.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * 需要更新的viewModel
     * @param viewModel viewmodel
     */
    @Override
    public void setViewModel(@Nullable EnterpriseBalanceViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x8 feeds the masks 0x19, 0x1a, 0x1c and 0x18, so a new view model rebinds every
            // view except the appbar title, which only 0x10 drives.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(ChinaUiBindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other variable id is rejected with false, and state is left untouched.
        if (ChinaUiBindingIds.viewModel == variableId) {
            setViewModel((EnterpriseBalanceViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration (0 enabled, 1 account name,
        // 2 balance); the return value tells the framework whether a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeEnabledData((BooleanLiveData) object, fieldId);
            case 1:
                return onChangeMessageData((AnyThreadMutableLiveData<String>) object, fieldId);
            case 2:
                return onChangeAvailableData((AnyThreadMutableLiveData<String>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeEnabledData(BooleanLiveData enabledData, int fieldId) {
        // Only ChinaUiBindingIds._all, the whole-value change, marks the field dirty; other field
        // ids are ignored and return false.
        if (fieldId == ChinaUiBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x2, which executeBindings reads through mask 0x1a to rewrite firstText.
     */
    private boolean onChangeMessageData(AnyThreadMutableLiveData<String> messageData, int fieldId) {
        if (fieldId == ChinaUiBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x4, which executeBindings reads through mask 0x1c to rewrite thirdText.
     */
    private boolean onChangeAvailableData(AnyThreadMutableLiveData<String> availableData, int fieldId) {
        if (fieldId == ChinaUiBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the include's LiveData is observed with the same lifecycle owner as this
        // binding.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing the mask under the lock means changes that arrive while views
            // are being written set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EnterpriseBalanceViewModel viewModel = mViewModel;
        int viewModelEnabledViewGONEViewVISIBLE = 0;
        String viewModelBalanceGet = null;
        String viewModelAccountNameGet = null;
        // 0x1f matches any input bit; the inner blocks then narrow to the inputs each value
        // depends on.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                // Registering slot 0 moves observation to the current LiveData, or drops it when
                // the view model is null, so an old model's LiveData no longer triggers this
                // binding.
                LiveData<Boolean> enabledData = viewModel != null ? viewModel.getData() : null;
                updateLiveDataRegistration(0, enabledData);
                // A null LiveData or a null value unboxes to false, so the content stays hidden
                // until data arrives.
                boolean viewModelEnabled = safeUnbox(enabledData != null ? enabledData.getValue() : null);
                if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModelEnabled) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }

                // 0 and 8 are View.VISIBLE and View.GONE: enabled true shows mboundView00 and
                // false hides it.
                viewModelEnabledViewGONEViewVISIBLE = viewModelEnabled ? 0 : 8;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData<String> accountNameData = viewModel != null ? viewModel.getAccountName() : null;
                updateLiveDataRegistration(1, accountNameData);
                // Stays null when the view model or its data is null, and setText then receives
                // null.
                viewModelAccountNameGet = accountNameData != null ? accountNameData.getValue() : null;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData<String> balanceData = viewModel != null ? viewModel.getBalance() : null;
                updateLiveDataRegistration(2, balanceData);
                viewModelBalanceGet = balanceData != null ? balanceData.getValue() : null;
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.firstText, viewModelAccountNameGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.thirdText, viewModelBalanceGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Runs on a view model change or a full invalidation, and hands the same, possibly
            // null, model to the error layout.
            this.mboundView1.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The title depends on no data, so only full invalidation sets it; for example,
            // setViewModel alone gives flags 0x8, and 0x8 & 0x10 is 0, so the title is left as it
            // is.
            AppbarBindingAdapters.bindTitle(this.mboundView0, this.mboundView0.getResources().getString(
                    com.huawei.hiskytone.china.ui.R.string.paytype_enterprise));
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.mboundView00.setVisibility(viewModelEnabledViewGONEViewVISIBLE);
        }
        // Runs last, so the include's pending bindings, including the model just passed in, apply
        // in this same pass.
        executeBindingsOn(mboundView1);
    }
}
