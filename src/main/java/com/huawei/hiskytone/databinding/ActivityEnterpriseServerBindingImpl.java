/*
 * Binds the enterprise-server screen to an EnterprisePayViewModel and an event handler. Setters
 * and LiveData callbacks set bits in mDirtyFlags, and executeBindings later takes and clears those
 * bits and updates only the views whose bits are set. Three LiveData values from the view model
 * are observed in slots 0 to 2: the error flag drives refreshLayout visibility, and the two
 * strings fill primaryText and secondaryText. The title bar and error group are included bindings
 * that get the view model, handler and lifecycle owner from here and are executed after this
 * binding's own views. Bits: 0x1, 0x2 and 0x4 for the three LiveData slots, 0x8 for the handler,
 * 0x10 for the view model and 0x20 for a full refresh.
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

import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.viewmodel.EnterprisePayViewModel;
import com.huawei.skytone.widget.column.RefreshLinearLayout;

public class ActivityEnterpriseServerBindingImpl extends ActivityEnterpriseServerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots; the two included layouts sit inside the view at slot 1 and take
        // slots 5 and 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"ui_title_appbar", "normal_error_layout_group"},
            new int[] {5, 6},
            new int[] {com.huawei.hiskytone.R.layout.ui_title_appbar,
                com.huawei.hiskytone.R.layout.normal_error_layout_group});
        // No view is looked up by id alone; every bound view is found through its binding tag.
        sViewsWithIds = null;
    }
    // bit set of bindings that still have to be evaluated
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout layoutContainer;
    @NonNull
    private final LinearLayout layoutFooter;
    @Nullable
    private final UiTitleAppbarBinding titleAppbar;
    @Nullable
    private final NormalErrorLayoutGroupBinding errorLayoutGroup;
    @NonNull
    private final RefreshLinearLayout refreshLayout;

    /**
     * mapBindings walks the root view tree into a 7-element array, which the private constructor
     * casts into fields.
     */
    public ActivityEnterpriseServerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityEnterpriseServerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots this binding listens on (ids 0 to 2 in
        // onFieldChange); array slots 3 and 4 are the two text views held by the parent class.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clearing each tag after mapping removes the marker mapBindings used to find the view.
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.layoutContainer = (LinearLayout) bindings[0];
        this.layoutContainer.setTag(null);
        this.layoutFooter = (LinearLayout) bindings[1];
        this.layoutFooter.setTag(null);
        this.titleAppbar = (UiTitleAppbarBinding) bindings[5];
        // Registering the included binding as contained links its rebinds to this binding.
        setContainedBinding(this.titleAppbar);
        this.errorLayoutGroup = (NormalErrorLayoutGroupBinding) bindings[6];
        setContainedBinding(this.errorLayoutGroup);
        this.refreshLayout = (RefreshLinearLayout) bindings[2];
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 mask with 0x20, so the first pass sets every view, including the
        // title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, because 0x20 is part of every mask that executeBindings tests
        // (0x37, 0x31, 0x32, 0x34, 0x28, 0x30, 0x20).
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // Included bindings keep their own dirty bits, so each must be invalidated separately.
        titleAppbar.invalidateAll();
        errorLayoutGroup.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if this binding has any dirty bit or if either included binding
            // still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleAppbar.hasPendingBindings()) {
            return true;
        }
        if (errorLayoutGroup.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the handler and 130 is the view model; a value of the wrong class throws
        // ClassCastException, and any other id returns false so the caller knows it was ignored.
        if (2 == variableId) {
            setEventHandler((BaseEventHandler) variable);
        }
        else if (130 == variableId) {
            setViewModel((EnterprisePayViewModel) variable);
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
            // 0x8 only reaches the title bar's handler, through mask 0x28.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable EnterprisePayViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in every view model mask, so a new view model re-reads all three LiveData
            // values and is passed to both included layouts.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The included layouts need the same owner to observe their own LiveData.
        super.setLifecycleOwner(lifecycleOwner);
        titleAppbar.setLifecycleOwner(lifecycleOwner);
        errorLayoutGroup.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is getErrorVisible, 1 is
        // updateErrorText and 2 is getBalanceText. A true result requests a rebind.
        switch (localFieldId) {
            case 0 :
                return onBooleanDataChanged(((BooleanLiveData) object), fieldId);
            case 1 :
                return onSubtitleChanged(((AnyThreadMutableLiveData<String>) object), fieldId);
            case 2 :
                return onCaptionChanged(((AnyThreadMutableLiveData<String>) object), fieldId);
        }
        return false;
    }
    private boolean onBooleanDataChanged(BooleanLiveData booleanData, int fieldId) {
        // fieldId 0 means the value as a whole changed; any other id returns false and causes no
        // rebind.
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
    private boolean onSubtitleChanged(AnyThreadMutableLiveData<String> subtitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Slot 1 holds the updateErrorText LiveData, so 0x2 refreshes primaryText.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onCaptionChanged(AnyThreadMutableLiveData<String> caption, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Slot 2 holds the getBalanceText LiveData, so 0x4 refreshes secondaryText.
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and schedules another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep this pass consistent if a setter runs on another thread in the
        // meantime.
        BaseEventHandler eventHandler = mEventHandler;
        EnterprisePayViewModel viewModel = mViewModel;
        java.lang.String caption = null;
        java.lang.String subtitle = null;
        com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String> viewModelSubtitle = null;
        boolean viewModelBooleanData = false;
        int viewModelBooleanDataViewVISIBLEViewGONE = 0;
        com.huawei.hicloud.livedata.BooleanLiveData viewModelBooleanData1 = null;
        com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String> viewModelCaption = null;

        // 0x37 is every bit except the handler bit 0x8, so a pass caused only by setEventHandler
        // skips all view model reads.
        if ((dirtyFlags & 0x37L) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        viewModelBooleanData1 = viewModel.getErrorVisible();
                    }
                    // Moves the slot 0 observer to the current LiveData; with a null view model,
                    // null is registered and the old LiveData is no longer observed.
                    updateLiveDataRegistration(0, viewModelBooleanData1);


                    if (viewModelBooleanData1 != null) {
                        // safeUnbox turns null into false. For example, true makes refreshLayout
                        // VISIBLE, while false, an empty LiveData or a null view model makes it
                        // GONE.
                        viewModelBooleanData = ViewDataBinding.safeUnbox(viewModelBooleanData1.getValue());
                    }


                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelBooleanData) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            viewModelBooleanDataViewVISIBLEViewGONE = ((viewModelBooleanData) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // caption stays null when the view model or its value is null, and primaryText
                    // then shows no text.
                    viewModelCaption = viewModel.updateErrorText();
                }
                updateLiveDataRegistration(1, viewModelCaption);


                if (viewModelCaption != null) {
                    caption = viewModelCaption.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    viewModelSubtitle = viewModel.getBalanceText();
                }
                updateLiveDataRegistration(2, viewModelSubtitle);


                if (viewModelSubtitle != null) {
                    subtitle = viewModelSubtitle.getValue();
                }
            }
        }
        // Each write uses the same mask as its read above, so a view is touched only when its
        // source was re-read.
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryText, caption);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryText, subtitle);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.titleAppbar.setEventHandler(eventHandler);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The title is a fixed string resource, so it is set only on a full refresh.
            this.titleAppbar.setTitle(getRoot().getResources().getString(R.string.paytype_enterprise));
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Both included layouts get the same view model when it changes or on a full refresh.
            this.titleAppbar.setViewModel(viewModel);
            this.errorLayoutGroup.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.refreshLayout.setVisibility(viewModelBooleanDataViewVISIBLEViewGONE);
        }
        // Included bindings run last, so they bind with the variables set just above in this same
        // pass.
        executeBindingsOn(titleAppbar);
        executeBindingsOn(errorLayoutGroup);
    }

}
