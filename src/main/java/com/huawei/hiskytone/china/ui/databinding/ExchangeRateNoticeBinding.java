/*
 * Binds a DisplaySettings object to a small card: it sets the visibility of rootView, puts the URL
 * in one TextView, and puts the description and a minimum width on the other. Nothing is observed,
 * because localFieldCount is 0 and onFieldChange always returns false. The views change only when
 * setViewModel or invalidateAll sets a dirty bit, and the next executeBindings pass then reads the
 * four getters once.
 */
package com.huawei.hiskytone.china.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.hms.network.networkkit.api.DisplaySettings;
import com.huawei.hms.network.networkkit.api.BR;
import com.huawei.skytone.widget.column.RefreshLinearLayout;

/**
 * Concrete subclass of ScenicSelectSearchItemBinding. Its variable is registered under
 * BR.displaySettings but is stored through setViewModel.
 */
public class ExchangeRateNoticeBinding extends ScenicSelectSearchItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final RefreshLinearLayout mboundView0;

    @NonNull
    private final TextView mboundView1;

    @NonNull
    private final TextView mboundView2;

    static {
        sIncludes = null;
        // No views are looked up by id, so mapBindings fills all four slots from binding tags.
        sViewsWithIds = null;
    }

    public ExchangeRateNoticeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 3 is handed to the superclass as a View; slot 0 is the root, and slots 1 and 2 are
        // the two TextViews bound here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ExchangeRateNoticeBinding(DataBindingComponent bindingComponent, View root,
                                      Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[3]
                );
        // Clears the tags that mapBindings used to find each view.
        this.rootView.setTag(null);
        this.mboundView0 = (RefreshLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh and bit 0x1 a new DisplaySettings; executeBindings
                // treats both the same through mask 0x3.
                mDirtyFlags = 0x2L;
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
        // Only BR.displaySettings is accepted; any other id returns false and stores nothing.
        if (BR.displaySettings == variableId) {
            setViewModel((DisplaySettings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DisplaySettings viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.displaySettings);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is ever registered, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits under the lock, so a setViewModel that lands during
        // the pass schedules another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelObservable = false;
        int viewModelObservableViewVisibleViewGone = 0;
        int viewModelObservableGetWidth = 0;
        java.lang.String viewModelObservableGetDescription = null;
        java.lang.String viewModelObservableGetUrl = null;
        DisplaySettings viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null DisplaySettings the defaults stay: rootView GONE, both texts null
                // and a minimum width of 0.
                if (viewModel != null) {
                    // read viewModel.isVisible
                    viewModelObservable = viewModel.isVisible();
                    // read viewModel.getCardWidth
                    viewModelObservableGetWidth = viewModel.getCardWidth();
                    // read viewModel.getDescription
                    viewModelObservableGetDescription = viewModel.getDescription();
                    // read viewModel.getUrl
                    viewModelObservableGetUrl = viewModel.getUrl();
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if(viewModelObservable) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                    // read viewModel.isVisible ? View.VISIBLE : View.GONE
                    viewModelObservableViewVisibleViewGone = viewModelObservable ? View.VISIBLE : View.GONE;
            }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: isVisible() true and getCardWidth() 240 make rootView VISIBLE and give
            // mboundView2 a minimum width of 240 pixels, with the description as its text.
            this.rootView.setVisibility(viewModelObservableViewVisibleViewGone);
            TextViewBindingAdapter.setText(this.mboundView1, viewModelObservableGetUrl);
            this.mboundView2.setMinWidth(viewModelObservableGetWidth);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelObservableGetDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
