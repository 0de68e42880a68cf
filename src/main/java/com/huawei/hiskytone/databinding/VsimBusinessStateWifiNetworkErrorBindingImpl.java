/*
 * Binds the Wi-Fi network error layout so that only the root LinearLayout's visibility follows a
 * bound value. setVisibility sets bit 0x4 and requests a rebind, and invalidateAll sets the
 * full-refresh bit 0x8. executeBindings takes and clears the flags under the lock and applies the
 * visibility when either bit is set. The view model and event handler setters only store their
 * arguments.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler;
import com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel;

public class VsimBusinessStateWifiNetworkErrorBindingImpl extends VsimBusinessStateWifiNetworkErrorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Places the error text view in slot 1 of the two-slot array; slot 0 is the root layout.
        sViewsWithIds.put(R.id.tv_wifi_network_error, 1);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public VsimBusinessStateWifiNetworkErrorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, sViewsWithIds));
    }
    /**
     * One local field is reserved for a view-model observer, and the root is taken from slot 0.
     */
    private VsimBusinessStateWifiNetworkErrorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false so the caller can tell that this layout lacks them. A null for
        // id 72 fails when it is unboxed to int.
        boolean variableSet = true;
        if (1 == variableId) {
            setEventHandler((FullVSimConnectPageEventHandler) variable);
        }
        else if (72 == variableId) {
            setVisibility((Integer) variable);
        }
        else if (80 == variableId) {
            setViewModel((FullVSimConnectPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable FullVSimConnectPageEventHandler EventHandler) {
                this.eventHandler = EventHandler;
    }
    @Override
    public void setVisibility(int Visibility) {
                this.visibility = Visibility;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable FullVSimConnectPageViewModel ViewModel) {
                this.viewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((FullVSimConnectPageViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(FullVSimConnectPageViewModel ViewModel, int fieldId) {
        // Bit 0x1 lies outside the 0xc mask, so a full view-model change marks the binding as
        // pending but redraws nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a setter that runs during this
        // pass sets fresh bits and gets its own rebind, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int visibility = this.visibility;
        // Example: right after construction the flags are 0x8, so the stored visibility is
        // applied. It is 0 until set, which is View.VISIBLE.
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView0.setVisibility(visibility);
        }
    }
}
