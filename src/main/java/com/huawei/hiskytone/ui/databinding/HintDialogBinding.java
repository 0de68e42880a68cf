/*
 * Binds a hint dialog layout to a PresentCardClaimViewModel, and the only thing it binds is the
 * click handler of the dialog button. setViewModel and invalidateAll set bits in mDirtyFlags and
 * request a rebind. executeBindings later reads and clears those bits, then attaches or removes
 * the button's listener. ViewModelClickListener is one reusable listener that forwards clicks to
 * the model's onHelpClicked.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.PresentCardClaimViewModel;
import com.huawei.hms.network.networkkit.api.UiBindingIds;
import com.huawei.skytone.widget.column.ColumnLinearLayout;
import com.huawei.skytone.widget.emui.EmuiButton;

/**
 * HINTDIALOG
 */
public class HintDialogBinding extends ClaimErrorHintBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without binding expressions are looked up by id and put into slots 2 to 4 of the array
     * that mapBindings returns; slots 0 and 1 hold the tagged root and button.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.hint_img, 2);
        sViewsWithIds.put(R.id.hint_text, 3);
        sViewsWithIds.put(R.id.button_know, 4);
    }

    /**
     * Created on the first rebind with a non-null model and then reused; each rebind only swaps
     * the model it forwards to.
     */
    private ViewModelClickListener mClickListener;
    /**
     * The initial all-ones value never lasts, because the constructor's invalidateAll replaces it
     * with 0x4.
     */
    private long mDirtyFlags = -1L;

    /**
     * Instantiates a new Hint dialog binding.
     *
     * @param bindingComponent the binding component
     * @param root the root
     */
    public HintDialogBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 5 is the size of the bindings array: the root layout at slot 0, the button at slot 1 and
        // the three id-mapped views at slots 2 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes,
            sViewsWithIds));
    }

    private HintDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed to the superclass is the number of observed local fields; field 0 is the
        // view model.
        super(bindingComponent, root, 1,
            (ColumnLinearLayout) bindings[4],
            (EmuiButton) bindings[1],
            (ImageView) bindings[2],
            (TextView) bindings[3],
            (RelativeLayout) bindings[0]);
        // Clearing these tags removes the markers that mapBindings used to find the two bound
        // views.
        this.relativeLayout.setTag(null);
        this.emuiButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 means a full rebind and bit 0x1 means a new view model; executeBindings
            // tests both together.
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
        // An unknown id returns false, so the caller can tell that this binding has no such
        // variable.
        if (UiBindingIds.c0 == variableId) {
            setViewModel((PresentCardClaimViewModel) variable);
        }
        else if (UiBindingIds.w1 == variableId) {
            setHintType((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PresentCardClaimViewModel viewModel) {
        // Registering the model as observed field 0 routes its property-change callbacks to
        // onFieldChange.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(UiBindingIds.c0);
        super.requestRebind();
    }

    @Override
    public void setHintType(int hintType) {
        this.hintType = hintType;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onViewModelChanged((PresentCardClaimViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(PresentCardClaimViewModel ViewModel, int fieldId) {
        // Only a whole-object change (_all) marks the model dirty; notifications for single
        // properties return false and cause no rebind.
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
            // The flags are copied and cleared under the lock, so changes that arrive during this
            // pass set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PresentCardClaimViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x5L) != 0) {
            ViewModelClickListener viewModelClickListener = null;
            // With a null view model the listener stays null, which removes the click handler from
            // the bound button.
            if (viewModel != null) {
                {
                    if (mClickListener == null) {
                        mClickListener = new ViewModelClickListener();
                    }
                    viewModelClickListener = mClickListener.bind(viewModel);
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                emuiButton.setOnClickListener(viewModelClickListener);
            }
        }
    }

    /**
     * The type View model click listener.
     */
    public static class ViewModelClickListener implements View.OnClickListener {

        /**
         * The View model.
         */
        private PresentCardClaimViewModel viewModel;

        /**
         * Bind view model click listener.
         *
         * @param value the value
         * @return the view model click listener
         */
        public ViewModelClickListener bind(PresentCardClaimViewModel value) {
            this.viewModel = value;
            // Returning null for a null model lets executeBindings clear the button's listener
            // with the same call.
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.onHelpClicked(arg0);
        }
    }
}
