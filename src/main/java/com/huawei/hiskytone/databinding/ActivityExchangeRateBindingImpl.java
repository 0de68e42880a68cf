/*
 * Binds the exchange-rate screen to an ExchangeRateViewModel and an event handler. Setters and
 * change callbacks set bits in mDirtyFlags, and executeBindings takes and clears them and updates
 * only the affected views. The view model's getErrorVisible LiveData, observed in slot 0, shows
 * frameLayout when true and hides it otherwise. The handler and view model are passed to the
 * included title bar, and the view model also goes to the included error group; both are executed
 * at the end of each pass. Bits: 0x1 error flag, 0x2 error group, 0x4 handler, 0x8 view model,
 * 0x10 full refresh.
 */
package com.huawei.hiskytone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.viewmodel.ExchangeRateViewModel;

public class ActivityExchangeRateBindingImpl extends ActivityExchangeRateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots; the title bar and error group are included inside the view at slot 1 and take
        // slots 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"ui_title_appbar", "include_exchange_rate_error_group_layout"},
            new int[] {3, 4},
            new int[] {com.huawei.hiskytone.R.layout.ui_title_appbar,
                com.huawei.hiskytone.R.layout.include_exchange_rate_error_group_layout});
        sViewsWithIds = new SparseIntArray();
        // fl_change_currency is matched by its id rather than a tag and lands in slot 5, which
        // becomes flChangeCurrency.
        sViewsWithIds.put(com.huawei.hiskytone.R.id.fl_change_currency, 5);
    }
    // bit set of bindings that still have to be evaluated
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout layoutBody;
    @Nullable
    private final UiTitleAppbarBinding titleAppbar;

    public ActivityExchangeRateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityExchangeRateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: slot 0 for the error-visibility LiveData and slot 1 for the error
        // group, as handled in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[2]
            , (com.huawei.skytone.widget.slidinguppanel.SlidingUpPanelLayout) bindings[0]
            , (com.huawei.hiskytone.databinding.IncludeExchangeRateErrorGroupLayoutBinding) bindings[4]
            );
        // flChangeCurrency is not cleared here because it was matched by id, not by a tag.
        this.frameLayout.setTag(null);
        this.layoutBody = (LinearLayout) bindings[1];
        this.layoutBody.setTag(null);
        this.titleAppbar = (UiTitleAppbarBinding) bindings[3];
        setContainedBinding(this.titleAppbar);
        this.slidingPanel.setTag(null);
        setRootTag(root);
        // Sets the mask to 0x10 so the first pass binds everything, including the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask executeBindings tests (0x19, 0x14, 0x18, 0x10), so it
                // alone forces a full pass.
                mDirtyFlags = 0x10L;
        }
        titleAppbar.invalidateAll();
        errorGroupLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleAppbar.hasPendingBindings()) {
            return true;
        }
        if (errorGroupLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the handler and 130 is the view model; any other id returns false.
        if (2 == variableId) {
            setHandler((BaseEventHandler) variable);
        }
        else if (130 == variableId) {
            setViewModel((ExchangeRateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable BaseEventHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // 0x4 only reaches the title bar's handler, through mask 0x14.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ExchangeRateViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 re-reads the error flag and passes the view model to both included layouts.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleAppbar.setLifecycleOwner(lifecycleOwner);
        errorGroupLayout.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the getErrorVisible LiveData; slot 1 is the included error group binding,
        // whose change sets 0x2.
        switch (localFieldId) {
            case 0 :
                return onBooleanDataChanged(((BooleanLiveData) object), fieldId);
            case 1 :
                return onErrorGroupChanged(((IncludeExchangeRateErrorGroupLayoutBinding) object), fieldId);
        }
        return false;
    }
    private boolean onBooleanDataChanged(BooleanLiveData booleanData, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the flag dirty; other ids return
        // false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onErrorGroupChanged(IncludeExchangeRateErrorGroupLayoutBinding errorGroup, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock, so a change during the pass schedules another
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseEventHandler handler = mHandler;
        ExchangeRateViewModel viewModel = mViewModel;
        boolean viewModelBooleanData = false;
        int viewModelBooleanDataViewVISIBLEViewGONE = 0;
        com.huawei.hicloud.livedata.BooleanLiveData viewModelBooleanData1 = null;

        // 0x19 covers the error flag, the view model and a full refresh.
        if ((dirtyFlags & 0x19L) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        viewModelBooleanData1 = viewModel.getErrorVisible();
                    }
                    // A null view model registers null, which stops observing the previous
                    // LiveData.
                    updateLiveDataRegistration(0, viewModelBooleanData1);


                    if (viewModelBooleanData1 != null) {
                        // safeUnbox maps null to false. For example, true makes frameLayout
                        // VISIBLE, while false or no value makes it GONE.
                        viewModelBooleanData = ViewDataBinding.safeUnbox(viewModelBooleanData1.getValue());
                    }


                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelBooleanData) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            viewModelBooleanDataViewVISIBLEViewGONE = ((viewModelBooleanData) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.frameLayout.setVisibility(viewModelBooleanDataViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.titleAppbar.setEventHandler(handler);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The title is a fixed string, set only on a full refresh.
            this.titleAppbar.setTitle(getRoot().getResources().getString(R.string.exchange_rate_query));
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.titleAppbar.setViewModel(viewModel);
            // The error group takes the view model through its own setModel setter.
            this.errorGroupLayout.setModel(viewModel);
        }
        // Included bindings run last, so they see the values set just above.
        executeBindingsOn(titleAppbar);
        executeBindingsOn(errorGroupLayout);
    }

}
