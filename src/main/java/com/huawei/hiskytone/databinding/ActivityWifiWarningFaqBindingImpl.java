/*
 * Binds a WifiWarningFaqViewModel and a BaseEventHandler to a screen made of a padded
 * LinearLayout, four TextViews and an included title app bar. Setters and view-model property
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits, calls only the getters whose masks match, and writes only the matching views.
 * The included app bar binding receives the event handler and a fixed title string, and
 * invalidation, pending-binding checks, the lifecycle owner and execution are all forwarded to it.
 */
package com.huawei.hiskytone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.viewmodel.WifiWarningFaqViewModel;

public class ActivityWifiWarningFaqBindingImpl extends ActivityWifiWarningFaqBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include table has one entry per binding slot, seven in all. The root, slot 0,
        // contains the ui_title_appbar include, whose binding is placed in slot 6, which is why
        // the constructor casts bindings[6] to UiTitleAppbarBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[]{"ui_title_appbar"},
            new int[]{6},
            new int[]{R.layout.ui_title_appbar});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    /**
     * The included title bar is dereferenced without null checks in invalidateAll,
     * hasPendingBindings, setLifecycleOwner and executeBindings, so mapBindings has to fill slot
     * 6.
     */
    @Nullable
    private final UiTitleAppbarBinding mboundView6;

    public ActivityWifiWarningFaqBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityWifiWarningFaqBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[0]
            );
        this.mboundView6 = (UiTitleAppbarBinding) bindings[6];
        setContainedBinding(this.mboundView6);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts with every bit set, but this call overwrites it with 0x40 and
        // schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x40 is set, yet every mask in executeBindings contains 0x40, so a full
                // invalidation refreshes the padding, all four texts, the title and the event
                // handler in one pass.
                mDirtyFlags = 0x40L;
        }
        mboundView6.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 selects the event handler and id 130 the view model. Any other id returns false so
        // the caller knows this layout has no such variable, and a value of the wrong type fails
        // the cast.
        if (2 == variableId) {
            setEventHandler((BaseEventHandler) variable);
        }
        else if (130 == variableId) {
            setViewModel((WifiWarningFaqViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable BaseEventHandler EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x2 alone matches only the 0x42 mask, so a new handler reaches only the title
            // bar.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable WifiWarningFaqViewModel ViewModel) {
        // Observing the view model in slot 0 makes its property change notifications arrive in
        // onFieldChange with localFieldId 0. Registering before the field is assigned moves that
        // observer to the new object.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView6.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((WifiWarningFaqViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each property id to one dirty bit and returns true to request a rebind: 0 marks the
     * whole view model (0x1), 39 the header (0x4), 108 the third header (0x8), 112 the fourth
     * header (0x10) and 110 the second header (0x20). Any other id returns false.
     */
    private boolean onChangeViewModel(WifiWarningFaqViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 108) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 112) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 110) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelPadding = 0;
        com.huawei.hiskytone.viewmodel.WifiWarningFaqViewModel viewModel = mViewModel;
        java.lang.String viewModelFourthHeader = null;
        java.lang.String viewModelHeader = null;
        com.huawei.hiskytone.databinding.BaseEventHandler eventHandler = mEventHandler;
        java.lang.String viewModelThirdHeader = null;
        java.lang.String viewModelSecondHeader = null;

        // A getter runs only when its mask matches and a view model exists. With a null view model
        // the texts stay null and the padding 0, so the views are cleared. For example, a header
        // change sets 0x4, which only the 0x45 mask contains, so only getHeader runs and only
        // mboundView2 is written.
        if ((dirtyFlags & 0x7dL) != 0) {
            if ((dirtyFlags & 0x41L) != 0 && viewModel != null) {
                viewModelPadding = viewModel.getPadding();
            }
            if ((dirtyFlags & 0x61L) != 0 && viewModel != null) {
                viewModelSecondHeader = viewModel.getSecondHeader();
            }
            if ((dirtyFlags & 0x45L) != 0 && viewModel != null) {
                viewModelHeader = viewModel.getHeader();
            }
            if ((dirtyFlags & 0x51L) != 0 && viewModel != null) {
                viewModelFourthHeader = viewModel.getFourthHeader();
            }
            if ((dirtyFlags & 0x49L) != 0 && viewModel != null) {
                viewModelThirdHeader = viewModel.getThirdHeader();
            }
        }

        if ((dirtyFlags & 0x42L) != 0) {
                this.mboundView6.setEventHandler(eventHandler);
        }
        if ((dirtyFlags & 0x40L) != 0) {
                // The title comes from a fixed string resource and is set only on full
                // invalidation (0x40), since no variable feeds it.
                this.mboundView6.setText(getRoot().getResources().getString(R.string.wifi_warning_faq_title));
        }
        if ((dirtyFlags & 0x41L) != 0) {
                ViewBindingAdapter.setPaddingLeft(this.mboundView1, viewModelPadding);
                ViewBindingAdapter.setPaddingRight(this.mboundView1, viewModelPadding);
        }
        if ((dirtyFlags & 0x45L) != 0) {
                TextViewBindingAdapter.setText(this.mboundView2, viewModelHeader);
        }
        if ((dirtyFlags & 0x49L) != 0) {
                TextViewBindingAdapter.setText(this.mboundView3, viewModelThirdHeader);
        }
        if ((dirtyFlags & 0x51L) != 0) {
                TextViewBindingAdapter.setText(this.mboundView4, viewModelFourthHeader);
        }
        if ((dirtyFlags & 0x61L) != 0) {
                TextViewBindingAdapter.setText(this.mboundView5, viewModelSecondHeader);
        }
        executeBindingsOn(mboundView6);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): eventHandler
        flag 2 (0x4L): viewModel.header
        flag 3 (0x8L): viewModel.thirdHeader
        flag 4 (0x10L): viewModel.fourthHeader
        flag 5 (0x20L): viewModel.secondHeader
        flag 6 (0x40L): null
    flag mapping end*/
}
