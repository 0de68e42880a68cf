/*
 * Fills the mini connect bar's activating layout: a root RelativeLayout with a button and a text
 * view, driven by an outside visibility value and two view model properties. Setters and
 * property-change callbacks set bits in mDirtyFlags and request a rebind. executeBindings takes
 * and clears the bits and reads getShowLoadingStatus and getStatusText only when their bits are
 * set. It then updates the button visibility, the text and the root visibility separately. There
 * are no included layouts, so there is nothing nested to flush.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hiskytone.viewmodel.MiniVSimConnectBarViewModel;
import com.huawei.skytone.widget.emui.EmuiButton;

public class MiniConnectbarActivingLayoutBindingImpl extends MiniConnectbarActivingLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no views looked up by id; the three views are found by their
        // binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public MiniConnectbarActivingLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MiniConnectbarActivingLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field, the view model at index 0. Slots: 0 root, 1 button, 2 text view.
        super(bindingComponent, root, 1
            , (EmuiButton) bindings[1]
            , (TextView) bindings[2]
            );
        this.button.setTag(null);
        this.textView.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask of executeBindings, so it forces a full pass.
                mDirtyFlags = 0x10L;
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
        // Id 72 is unboxed, so its value must be a non-null Integer. Id 126 sets the view model,
        // and any other id returns false.
        if (72 == variableId) {
            setVisibility(((Integer) variable).intValue());
        }
        else if (126 == variableId) {
            setViewModel((MiniVSimConnectBarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVisibility(int visibility) {
        this.visibility = visibility;
        synchronized(this) {
            // 0x2 is only in mask 0x12, so only the root visibility is redone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable MiniVSimConnectBarViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(126);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((MiniVSimConnectBarViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Id 0 means every property changed and marks the whole view model dirty. Id 178 sets 0x4,
     * which redoes only the button visibility, and id 39 sets 0x8, which redoes only the text.
     */
    private boolean onChangeViewModel(MiniVSimConnectBarViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 178) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Bits: 0x1 view model, 0x2 visibility, 0x4 and 0x8 the two view model properties, 0x10
        // full invalidate. The copy is taken and cleared under the lock, so changes made during
        // binding wait for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int visibility = this.visibility;
        String textViewStatusText = null;
        MiniVSimConnectBarViewModel viewModel = this.viewModel;
        boolean viewModelShowLoadingStatus = false;
        int buttonAndroidViewViewGONE = 0;

        // Mask 0x1d skips reading the view model when only the visibility changed.
        if ((dirtyFlags & 0x1dL) != 0) {
            if ((dirtyFlags & 0x15L) != 0) {
                // A null view model counts as not loading, which hides the button; loading shows
                // it. Bits 0x20 and 0x40 only record the branch in the local copy.
                viewModelShowLoadingStatus = ((viewModel != null) ? (viewModel.getShowLoadingStatus()) : (false));
                if((dirtyFlags & 0x15L) != 0) {
                    if(viewModelShowLoadingStatus) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                buttonAndroidViewViewGONE = ((viewModelShowLoadingStatus) ? (View.VISIBLE) : (View.GONE));
            }
            // With a null view model the text stays null, and the text view is given null.
            if ((dirtyFlags & 0x19L) != 0 && viewModel != null) {
                textViewStatusText = viewModel.getStatusText();
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.button.setVisibility(buttonAndroidViewViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.textView, textViewStatusText);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // The root takes the outside value as given; for example, View.GONE hides the whole
            // layout.
            this.mboundView0.setVisibility(visibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
