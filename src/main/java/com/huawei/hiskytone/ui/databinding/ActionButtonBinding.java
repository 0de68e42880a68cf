/*
 * Wires a button layout to a PresentCardClaimViewModel and an int position: the view model
 * supplies the button's click handling, and the position is passed unchanged to the root layout's
 * setVisibility. Each setter records which input changed as a bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the object lock and touches only
 * the views the set bits cover. The view model is also registered as observed field 0, so a
 * whole-object change notification from it marks the click binding dirty through onFieldChange.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.PresentCardClaimViewModel;
import com.huawei.hms.network.networkkit.api.UiBindingIds;

/**
 * Binds a PresentCardClaimViewModel and a position to a button layout; the button's click goes to the
 * view model, and the position is applied as the root's visibility.
 */
public class ActionButtonBinding extends ClaimRetryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 and 3 of the bindings array get the top image and the hint text by id; slot 0 is
        // the root and slot 1 the button, matching the casts in the private constructor.
        sViewsWithIds.put(R.id.iv_top, 2);
        sViewsWithIds.put(R.id.hint_text, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Created the first time it is needed and then reused; executeBindings only swaps the view
     * model it forwards clicks to.
     */
    private ClickHandler clickListener;

    public ActionButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActionButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields; only the view model, at local id 0, is
        // registered.
        super(bindingComponent, root, 1
            , (com.huawei.skytone.widget.emui.EmuiButton) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        this.button.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts with only the full-rebind bit set, so the first executeBindings fills in both the
        // click listener and the visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (UiBindingIds.c0 == variableId) {
            setViewModel((PresentCardClaimViewModel) variable);
        }
        else if (UiBindingIds.w1 == variableId) {
            // The Integer is unboxed on this call, so a position passed in this way must be
            // non-null.
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PresentCardClaimViewModel ViewModel) {
        // Registering at local id 0 moves observation to the new object, so its change events
        // arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(UiBindingIds.c0);
        super.requestRebind();
    }
    @Override
    public void setPosition(int Position) {
        this.position = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(UiBindingIds.w1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemData((PresentCardClaimViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemData(PresentCardClaimViewModel ItemData, int fieldId) {
        // Only an all-properties notification counts; any other field id returns false and
        // schedules nothing, since the binding reads no single property of the model.
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PresentCardClaimViewModel viewModel = this.viewModel;
        int position = this.position;
        android.view.View.OnClickListener viewModelOnClaimButtonClickedAndroidViewViewButtonClickListener = null;

        // 0x5 is the view-model bit or the full-rebind bit. Example: after setPosition alone the
        // flags are 0x2; 0x2 & 0x5 is 0, so the click listener is left as it was, while 0x2 & 0x6
        // is 2, so the visibility is reapplied.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null view model the listener stays null, so the button's click listener
                // is cleared below.
                if (viewModel != null) {
                    // read viewModel::onClaimButtonClicked
                    viewModelOnClaimButtonClickedAndroidViewViewButtonClickListener = (((clickListener == null) ? (clickListener = new ClickHandler()) : clickListener).setHandler(viewModel));
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.button.setOnClickListener(viewModelOnClaimButtonClickedAndroidViewViewButtonClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.rootLayout.setVisibility(position);
        }
    }
    public static class ClickHandler implements android.view.View.OnClickListener {
        private PresentCardClaimViewModel viewModel;
        public ClickHandler setHandler(PresentCardClaimViewModel value) {
            this.viewModel = value;
            // Returning null for a null model lets the caller install no listener at all rather
            // than one with nothing to forward to.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) { 
            // Forwards to whichever view model was set last; setHandler must have run with a
            // non-null value before any click.
            this.viewModel.onClaimButtonClicked(view);
        }
    }
    // dirty flag: bit 0 view model, bit 1 position, bit 2 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
