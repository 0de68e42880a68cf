/*
 * Binds the fast-tips footer to a ThirdOrderViewModel by attaching the model's first click action
 * to the title text. setViewModel marks a dirty bit, notifies observers and requests a rebind.
 * executeBindings later copies and clears the flags under the object lock, then applies the action
 * only when the view-model or full-rebind bit was set. setUpdateInfo only stores its value, and
 * executeBindings does not read it.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.ThirdOrderViewModel;
import com.huawei.hms.network.networkkit.api.CardOrderState;
import com.huawei.hms.network.networkkit.api.UiBindingIds;

public class FastTipsBinding extends ThirdOrderFooterEngineUpdateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray sparseIds = new SparseIntArray();

    @NonNull
    private final LinearLayout tipsContainer;
    /**
     * Starts with every bit set, so a binding is pending from the start; the constructor's
     * invalidateAll then sets it to 4.
     */
    private long dirtyFlags = -1L;

    static {
        sparseIds.put(R.id.fast_tips, 2);
    }

    public FastTipsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, sparseIds));
    }

    @Override
    protected void executeBindings() {
        long j;
        ClickActionWrapper<Void> clickActionWrapper = null;
        // Copying and zeroing the flags under the lock means that a setter running during this
        // pass sets fresh bits for the next pass rather than being lost.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ThirdOrderViewModel thirdOrderViewModel = this.viewModel;
        // bit 2: view model changed, bit 4: all bindings invalidated
        if (!((j & 6) == 0 || thirdOrderViewModel == null)) {
            clickActionWrapper = thirdOrderViewModel.getFirstAction();
        }
        if ((j & 6) != 0) {
            ViewBindingAdapter.setClickAction(this.titleText, clickActionWrapper);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public void setUpdateInfo(@Nullable CardOrderState updateInfo) {
        // Sets no dirty bit and requests no rebind, so the views do not change.
        this.updateInfo = updateInfo;
    }

    @Override
    public void setViewModel(@Nullable ThirdOrderViewModel thirdOrderViewModel) {
        this.viewModel = thirdOrderViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(UiBindingIds.t1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Routes by variable id and returns false for ids this binding does not own. A value of
        // the wrong type throws ClassCastException at the cast.
        if (UiBindingIds.W == variableId) {
            setUpdateInfo((CardOrderState) value);
            return true;
        } else if (UiBindingIds.t1 != variableId) {
            return false;
        } else {
            setViewModel((ThirdOrderViewModel) value);
            return true;
        }
    }

    private FastTipsBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // mapBindings returned three slots: 0 becomes tipsContainer, and 1 and 2 go to the parent
        // as text views.
        super(dataBindingComponent, view, 0, (TextView) objArr[1], (TextView) objArr[2]);
        this.titleText.setTag(null);
        this.tipsContainer = (LinearLayout) objArr[0];
        this.tipsContainer.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll then schedules the
        // first full pass.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so no observable is registered and there is nothing to react to.
        return false;
    }
}
