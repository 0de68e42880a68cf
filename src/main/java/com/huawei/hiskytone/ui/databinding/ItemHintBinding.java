/*
 * Binds a PresentCardClaimViewModel to a hint item whose only bound behavior is the action
 * button's click listener. setViewModel observes the model in slot 0, so a new model or a
 * whole-object change sets bit 0x1, and invalidateAll sets 0x4. executeBindings rebuilds the
 * listener whenever either bit is set. A single listener object is created once and reused, with
 * the current model swapped into it.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.PresentCardClaimViewModel;
import com.huawei.hms.network.networkkit.api.BR;
import com.huawei.skytone.widget.emui.EmuiButton;

public class ItemHintBinding extends TakeCouponErrorHintBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;

    /**
     * These ids map to bindings indexes 2 to 6. Index 0 (the root FrameLayout) and index 1 (the
     * EmuiButton) come from layout tags instead.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.hint_img, 2);
        VIEW_IDS.put(R.id.single_line, 3);
        VIEW_IDS.put(R.id.two_line, 4);
        VIEW_IDS.put(R.id.title, 5);
        VIEW_IDS.put(R.id.desc, 6);
    }

    // listeners
    private ViewModelClickListener mClickListener;

    // Bit 0x1: view model, 0x4: full rebind
    private long dirtyFlags = -1L;

    public ItemHintBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7,
            INCLUDED_LAYOUTS, VIEW_IDS));
    }

    private ItemHintBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observable slot count; the view model is the only observed object, in slot
        // 0.
        super(bindingComponent, root, 1, (TextView) bindings[6], (EmuiButton) bindings[1],
            (ImageView) bindings[2], (FrameLayout) bindings[0], (TextView) bindings[3],
            (TextView) bindings[5], (LinearLayout) bindings[4]);
        // Clears the mapping tags on the two tagged views once they have been captured.
        this.actionButton.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies inside the 0x5 mask tested in executeBindings, so a full pass reinstalls
            // the listener.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemViewModelChanged((PresentCardClaimViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onItemViewModelChanged(PresentCardClaimViewModel ViewModel, int fieldId) {
        // Only BR._all marks the model dirty; a change to a single property reports no change.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.itemViewModel == variableId) {
            setViewModel((PresentCardClaimViewModel) variable);
        }
        else if (BR.position == variableId) {
            // Unboxing a null position throws NullPointerException.
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PresentCardClaimViewModel ViewModel) {
        // Registering first moves the slot-0 observer to the new model and replaces the old one; a
        // null model leaves the slot unobserved.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemViewModel);
        super.requestRebind();
    }

    @Override
    public void setPosition(int position) {
        // Stored without setting a dirty bit or requesting a rebind, so it does not start a
        // binding pass by itself.
        this.position = position;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        ViewModelClickListener viewModelOnHelpClickedAndroidViewViewOnClickListener = null;
        PresentCardClaimViewModel viewModel = this.viewModel;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // With a null model the local listener stays null, so the button's listener is cleared.
        if ((dirtyFlags & 0x5L) != 0) {
            // The shared listener is created lazily, then pointed at the current model; setValue
            // returns the listener itself.
            if (viewModel != null) {
                // read viewModel::onHelpClicked
                viewModelOnHelpClickedAndroidViewViewOnClickListener = (((mClickListener == null) ? (mClickListener = new ViewModelClickListener()) : mClickListener).setValue(viewModel));
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.actionButton.setOnClickListener(viewModelOnHelpClickedAndroidViewViewOnClickListener);
        }
    }

    /**
     * Forwards a click on the button to the model's onHelpClicked, passing the clicked view.
     */
    public static class ViewModelClickListener implements android.view.View.OnClickListener{
        private PresentCardClaimViewModel value;

        public ViewModelClickListener setValue(PresentCardClaimViewModel value) {
            this.value = value;
            // Returning null for a null model means a listener holding a null value is never
            // installed on the button.
            return this.value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onHelpClicked(arg0);
        }
    }
}
