/*
 * Binds the free-data page's switch to a BaseFreeInternetViewModel. The switch's checked state
 * follows the view model's switch LiveData, and its change listener is the view model's
 * CheckedAction. setViewModel, the LiveData callback and executeBindings share mDirtyFlags, which
 * uses 0x1 for the switch LiveData, 0x2 for the view model and 0x4 for full invalidation. The
 * remaining views are looked up by id and passed to the superclass with no data bound to them.
 */
package com.huawei.hiskytone.china.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LiveData;

import com.huawei.hicloud.databinding.action.CheckedAction;
import com.huawei.hicloud.databinding.adatpters.CompoundButtonDataBindingAdapter;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.ui.freeinternet.viewmodel.BaseFreeInternetViewModel;
import com.huawei.hiskytone.widget.PercentImageView;
import com.huawei.hms.network.networkkit.api.ChinaUiBindingIds;
import com.huawei.skytone.widget.emui.EmuiHwSwitch;
import com.huawei.skytone.widget.emui.EmuiTextView;

/**
 * 描述: 国内用户免流页面Binding
 */
public class FreeDataLayoutBinding extends FreeInternetBinding {
    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS;

    static {
        // There are no included layouts; VIEWS gives the four views found by id slots 2 to 5,
        // while slots 0 and 1 are the root and the switch.
        INCLUDES = null;

        VIEWS = new SparseIntArray();
        VIEWS.put(R.id.scroll_view_global, 2);
        VIEWS.put(R.id.free_data_pic, 3);
        VIEWS.put(R.id.txt_free_internet, 4);
        VIEWS.put(R.id.free_data_join, 5);
    }

    @NonNull
    private final LinearLayout mboundView1;
    private long mDirtyFlags = -1L;

    public FreeDataLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the slot count: slot 0 is the root LinearLayout, slot 1 the switch, and slots 2 to
        // 5 come from VIEWS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS));
    }

    private FreeDataLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (EmuiTextView) bindings[5], (PercentImageView) bindings[3],
                (EmuiHwSwitch) bindings[1], (ScrollView) bindings[2],
                (TextView) bindings[4]);
        this.mboundView1 = (LinearLayout) bindings[0];
        this.mboundView1.setTag(null);
        this.freeSwitch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls in both masks, 0x7 and 0x6, so the next pass sets both the checked state
            // and the listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 更新viewModel
     * @param viewModel viewmodel
     */
    @Override
    public void setViewModel(@Nullable BaseFreeInternetViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x2 also hits both masks, so a new view model refreshes the checked state and the
            // listener together.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(ChinaUiBindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (ChinaUiBindingIds.viewModel == variableId) {
            setViewModel((BaseFreeInternetViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the switch LiveData registered in executeBindings, is observed; any other
        // id needs no rebind.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeCheckedData((BooleanLiveData) object, fieldId);
    }

    private boolean onChangeCheckedData(BooleanLiveData checkedData, int fieldId) {
        if (fieldId == ChinaUiBindingIds._all) {
            synchronized (this) {
                // A LiveData change sets only 0x1, which matches 0x7 but not 0x6, so the switch's
                // checked state is rewritten while its listener is kept.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseFreeInternetViewModel viewModel = mViewModel;
        boolean checkedDataGetValue = false;
        CheckedAction viewModelGetCheckedAction = null;
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<Boolean> checkedData = viewModel != null ? viewModel.getSwitchLiveData() : null;
            // Rebinding slot 0 moves observation to the current view model's LiveData, or stops it
            // when that is null.
            updateLiveDataRegistration(0, checkedData);
            // A null LiveData or a null value unboxes to false, which leaves the switch off.
            checkedDataGetValue = safeUnbox(checkedData != null ? checkedData.getValue() : null);
            // The action is fetched only when the view model changed or everything was
            // invalidated; a LiveData-only pass leaves it null, but the listener step below is
            // then skipped as well.
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    viewModelGetCheckedAction = viewModel.getCheckedAction();
                }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs on every pass: flags 0x1 write the new LiveData value, and flags 0x2 re-read
            // the value from the new model.
            CompoundButtonBindingAdapter.setChecked(this.freeSwitch, checkedDataGetValue);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null view model gives a null action here, which is handed to the adapter as it is.
            CompoundButtonDataBindingAdapter.setCheckChanged(this.freeSwitch, viewModelGetCheckedAction);
        }
    }
}
