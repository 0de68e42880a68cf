/*
 * Binds one product-info block to a FullVSimConnectPageViewModel. It fills the title, countries,
 * country-limit and time-period texts and sets the visibility of the status row, the limit row,
 * the action image, the time text and the whole block. Setters and view-model change callbacks
 * only OR bits into mDirtyFlags under the object lock and ask for a rebind. executeBindings then
 * takes those bits, calls only the getters whose bits are set and writes only the matching views.
 * The event handler reaches the action image through one reused OnClickListenerImpl.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler;
import com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel;

public class VsimFluxProductInfoBindingImpl extends VsimFluxProductInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // mapBindings uses these entries to put views that have ids but no bound expression into
        // slots 8, 9 and 10 of the bindings array. The private constructor passes those slots to
        // the superclass in the order 10, 9, 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vaildtime_tip, 8);
        sViewsWithIds.put(R.id.used_in_country, 9);
        sViewsWithIds.put(R.id.full_vsim_out_service_text, 10);
    }
    // views
    @NonNull
    private final LinearLayout statusLayout;
    @NonNull
    private final LinearLayout limitLayout;
    @NonNull
    private final ImageView actionImage;
    // variables
    private OnClickListenerImpl mOnClickListener;

    public VsimFluxProductInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns an 11-slot array. Slot 0 is the
        // root layout and slots 1 to 10 hold the child views the constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private VsimFluxProductInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 gives one observable slot, index 0, which setViewModel uses
        // for the view model.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            );
        this.statusLayout = (android.widget.LinearLayout) bindings[2];
        // Clearing the tag removes the marker mapBindings used to find the view, so the view's tag
        // is free again.
        this.statusLayout.setTag(null);
        this.limitLayout = (android.widget.LinearLayout) bindings[6];
        this.limitLayout.setTag(null);
        this.actionImage = (android.widget.ImageView) bindings[7];
        this.actionImage.setTag(null);
        this.productInfoLayout.setTag(null);
        this.titleText.setTag(null);
        this.countriesText.setTag(null);
        this.countriesLimitText.setTag(null);
        this.timePeriodText.setTag(null);
        // setRootTag ties this binding to the root view, and invalidateAll then schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1000 appears in every mask that executeBindings tests against the stored flags
                // (0x1002, 0x1ff1, 0x1008 and the rest). Setting only this bit therefore rewrites
                // every view on the next pass.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings clears the flags. The field starts as all ones, so
            // this also holds before the first bind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1, 134, 72 and 80 select the four variables. Any other id returns false and changes
        // nothing.
        if (1 == variableId) {
            setEventHandler((com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler) variable);
        }
        else if (134 == variableId) {
            setViewStatus((com.huawei.hiskytone.logic.vsim.ViewStatus) variable);
        }
        else if (72 == variableId) {
            // The cast unboxes an Integer, so a null or non-Integer value makes this line throw.
            setVisibility((int) variable);
        }
        else if (80 == variableId) {
            setViewModel((com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x2 only feeds the 0x1002 checks, which rebuild the click listener on the action
            // image.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Only stores the value; it sets no dirty bit and requests no rebind. executeBindings takes
     * the status from the view model instead.
     */
    public void setViewStatus(@Nullable com.huawei.hiskytone.logic.vsim.ViewStatus ViewStatus) {
        this.mViewStatus = ViewStatus;
    }
    @Override
    public void setVisibility(int Visibility) {
        this.mVisibility = Visibility;
        synchronized(this) {
            // Bit 0x8 only feeds the 0x1008 check, which applies this value as productInfoLayout's
            // visibility.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel ViewModel) {
        // Registers the new view model in observable slot 0 in place of the previous one. Its
        // property changes then come back through onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other slot returns false and no rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 sets 0x1, which every view-model mask includes, so all model-driven views refresh.
     * Each other id sets one bit, which refreshes one view: 7→countries, 133→status row, 81→time
     * text, 46→time text visibility, 41→countries limit, 99→title, 124→limit row, 45→action image.
     * Returning true lets the framework schedule a rebind.
     */
    private boolean onChangeViewModel(com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 133) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 81) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 99) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 124) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 45) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock. A change that arrives
            // during the pass then sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int actionImageVisibility = 0;
        OnClickListenerImpl eventHandlerOnOutOfServiceTipClicked = null;
        int limitLayoutVisibility = 0;
        FullVSimConnectPageEventHandler eventHandler = mEventHandler;
        ViewStatus viewModelViewStatus = null;
        int visibility = mVisibility;
        String viewModelTimePeriodText = null;
        int timePeriodTextVisibility = 0;
        String viewModelCountriesText = null;
        boolean viewModelViewStatusNotSlaveLimit = false;
        String viewModelCountriesLimitText = null;
        String viewModelTitleText = null;
        FullVSimConnectPageViewModel viewModel = mViewModel;

        // The listener is built only for a non-null handler, and one instance is kept and reused,
        // with setHandler swapping its target. With a null handler the value stays null and the
        // action image's click listener is cleared.
        if ((dirtyFlags & 0x1002L) != 0 && eventHandler != null) {
            // read eventHandler::onOutOfServiceTipClicked
            OnClickListenerImpl listener;
            if (mOnClickListener == null) {
                listener = new OnClickListenerImpl();
                mOnClickListener = listener;
            } else {
                listener = mOnClickListener;
            }
            eventHandlerOnOutOfServiceTipClicked = listener.setHandler(eventHandler);
        }
        // 0x1ff1 is the union of every view-model bit plus 0x1000. When none of them is set, no
        // getter is called.
        if ((dirtyFlags & 0x1ff1L) != 0) {
            if ((dirtyFlags & 0x1101L) != 0 && viewModel != null) {
                // read viewModel.countriesLimitText
                viewModelCountriesLimitText = viewModel.getCountriesLimitText();
            }
            if ((dirtyFlags & 0x1021L) != 0) {
                if (viewModel != null) {
                    // read viewModel.viewStatus
                    viewModelViewStatus = viewModel.getViewStatus();
                }
                // With no view model the status stays null, so this comparison is true.
                viewModelViewStatusNotSlaveLimit = viewModelViewStatus != ViewStatus.OUT_OF_SERVICE_SLAVE_LIMIT;
                if ((dirtyFlags & 0x1021L) != 0) {
                    if (viewModelViewStatusNotSlaveLimit) {
                            // Bits above 0x1000 live only in the local copy. 0x100000 marks that
                            // the second status comparison below is needed.
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
            }
            if ((dirtyFlags & 0x1041L) != 0 && viewModel != null) {
                // read viewModel.timePeriodText
                viewModelTimePeriodText = viewModel.getTimePeriodText();
            }
            if ((dirtyFlags & 0x1801L) != 0) {
                boolean viewModelShowActionButton = false;
                if (viewModel != null) {
                    // read viewModel.showActionButton
                    viewModelShowActionButton = viewModel.isShowActionButton();
                }
                if ((dirtyFlags & 0x1801L) != 0) {
                    if (viewModelShowActionButton) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                // With no view model, showActionButton reads as false, so the image is GONE.
                actionImageVisibility = viewModelShowActionButton ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1401L) != 0) {
                boolean viewModelShowTimePeriodText = false;
                if (viewModel != null) {
                    // read viewModel.showTimePeriodText
                    viewModelShowTimePeriodText = viewModel.isShowTimePeriodText();
                }
                if ((dirtyFlags & 0x1401L) != 0) {
                    if (viewModelShowTimePeriodText) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                // The limit row follows showTimePeriodText; with no view model it is GONE.
                limitLayoutVisibility = viewModelShowTimePeriodText ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1081L) != 0) {
                boolean viewModelTimePeriodHidden = false;
                if (viewModel != null) {
                    // read viewModel.timePeriodHidden
                    viewModelTimePeriodHidden = viewModel.isTimePeriodHidden();
                }
                if ((dirtyFlags & 0x1081L) != 0) {
                    if (viewModelTimePeriodHidden) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                // The mapping is inverted: a true timePeriodHidden gives GONE. With no view model
                // the time text stays VISIBLE.
                timePeriodTextVisibility = viewModelTimePeriodHidden ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x1011L) != 0 && viewModel != null) {
                // read viewModel.countriesText
                viewModelCountriesText = viewModel.getCountriesText();
            }
            if ((dirtyFlags & 0x1201L) != 0 && viewModel != null) {
                // read viewModel.titleText
                viewModelTitleText = viewModel.getTitleText();
            }
        }
        boolean viewModelViewStatusNotSlaveNormal = false;
        // The NOT_SLAVE_NORMAL comparison runs only when the first comparison was true. Example:
        // OUT_OF_SERVICE_SLAVE_LIMIT skips it and gives GONE. OUT_OF_SERVICE_SLAVE_NORMAL passes
        // the first test, fails this one and gives GONE. Any other status, including null, gives
        // VISIBLE.
        if ((dirtyFlags & 0x100000L) != 0) {
            viewModelViewStatusNotSlaveNormal = viewModelViewStatus != ViewStatus.OUT_OF_SERVICE_SLAVE_NORMAL;
        }
        int statusLayoutVisibility = 0;
        if ((dirtyFlags & 0x1021L) != 0) {
            // the status row is hidden in both out-of-service slave states
            boolean showStatusLayout = viewModelViewStatusNotSlaveLimit ? viewModelViewStatusNotSlaveNormal : false;
            if ((dirtyFlags & 0x1021L) != 0) {
                if (showStatusLayout) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            statusLayoutVisibility = showStatusLayout ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x1021L) != 0) {
            // From here on, each view is written only when its own mask matches. A change to a
            // single property therefore touches a single view.
            this.statusLayout.setVisibility(statusLayoutVisibility);
        }
        if ((dirtyFlags & 0x1401L) != 0) {
            this.limitLayout.setVisibility(limitLayoutVisibility);
        }
        if ((dirtyFlags & 0x1002L) != 0) {
            this.actionImage.setOnClickListener(eventHandlerOnOutOfServiceTipClicked);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            this.actionImage.setVisibility(actionImageVisibility);
        }
        if ((dirtyFlags & 0x1008L) != 0) {
            // The int is applied unchanged, so callers must pass a View visibility constant. The
            // default 0 means VISIBLE.
            this.productInfoLayout.setVisibility(visibility);
        }
        if ((dirtyFlags & 0x1201L) != 0) {
            // With no view model the text is null.
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleText);
        }
        if ((dirtyFlags & 0x1011L) != 0) {
            TextViewBindingAdapter.setText(this.countriesText, viewModelCountriesText);
        }
        if ((dirtyFlags & 0x1101L) != 0) {
            TextViewBindingAdapter.setText(this.countriesLimitText, viewModelCountriesLimitText);
        }
        if ((dirtyFlags & 0x1041L) != 0) {
            TextViewBindingAdapter.setText(this.timePeriodText, viewModelTimePeriodText);
        }
        if ((dirtyFlags & 0x1081L) != 0) {
            this.timePeriodText.setVisibility(timePeriodTextVisibility);
        }
    }
    // Listener Stub Implementations
        public static class OnClickListenerImpl implements android.view.View.OnClickListener{
            private com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler value;
            public OnClickListenerImpl setHandler(com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler value) {
                this.value = value;
                return value == null ? null : this;
            }
            @Override
            public void onClick(android.view.View arg0) {
                this.value.onOutOfServiceTipClicked(arg0);
            }
        }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
