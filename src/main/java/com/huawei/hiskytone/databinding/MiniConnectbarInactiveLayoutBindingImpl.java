/*
 * Binds the inactive mini bar to a MiniVSimConnectBarViewModel, a bar visibility and a
 * MiniVSimConnectBarEventHandler. The setters and view-model change events set dirty bits, and
 * executeBindings uses them to decide which values to read and which views to write. Among the
 * views written are the button's visibility and its click listener. Clicks go through one reused
 * OnClickListenerImpl, which forwards each click to the current handler's onActiveVSimClicked.
 * Only the view model is observed; the handler and the visibility change only through their
 * setters.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.ui.MiniVSimConnectBarEventHandler;
import com.huawei.hiskytone.viewmodel.MiniVSimConnectBarViewModel;

/**
 * 未激活迷你连接条布局对应Binding的实现类
 *
 */
public class MiniConnectbarInactiveLayoutBindingImpl extends MiniConnectbarInactiveLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The icon container has an id but no binding expression, so it is found through this
        // table and put in slot 4, which the constructor passes up as frameLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mini_connect_bar_inactive_icon, 4);
    }
    // bit flags of the pending bindings
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    // listeners
    private OnClickListenerImpl mOldEventHandlerOnActiveVSimClickedAndroidViewViewOnClickListener;

    public MiniConnectbarInactiveLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MiniConnectbarInactiveLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.huawei.skytone.widget.emui.EmuiButton) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.button.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The dirty bits are: 0x1 view model, 0x2 handler, 0x4 bar visibility, 0x8 field 68, 0x10
     * field 122, 0x20 field 135, and 0x40 a full rebind, which falls inside every mask in
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 routes to the handler, 72 to visibility and 126 to the view model, each matching
        // its setter's notifyPropertyChanged id; a null or non-Integer value for 72 throws.
        if (1 == variableId) {
            setEventHandler((MiniVSimConnectBarEventHandler) variable);
        }
        else if (72 == variableId) {
            setBarVisibility((int) variable);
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
    public void setEventHandler(@Nullable MiniVSimConnectBarEventHandler eventHandler) {
        // The handler is not registered for observation, and its bit 0x2 drives only the button's
        // click listener.
        this.eventHandler = eventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setBarVisibility(int barVisibility) {
        this.barVisibility = barVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable MiniVSimConnectBarViewModel viewModel) {
        // Observation moves to the new view model at local field 0, and null leaves nothing
        // observed.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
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
     * Field 68 marks the title-row visibility, 122 the button visibility, and 135 the title text;
     * other ids return false.
     */
    private boolean onChangeViewModel(MiniVSimConnectBarViewModel viewModel, int fieldId) {
        // field id 0 stands for all properties of the view model
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 68) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 122) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 135) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelShowPreloadStatusVISIBLEGONE = 0;
        int barVisibility = this.barVisibility;
        com.huawei.hiskytone.viewmodel.MiniVSimConnectBarViewModel viewModel = this.viewModel;
        java.lang.String viewModelGetTitleText = null;
        boolean viewModelShowPreloadStatus = false;
        boolean viewModelShowMinibarTitle = false;
        int viewModelShowMinibarTitleGONEVISIBLE = 0;
        com.huawei.hiskytone.ui.MiniVSimConnectBarEventHandler eventHandler = this.eventHandler;
        android.view.View.OnClickListener eventHandlerOnActiveVSimClickedAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x42L) != 0) {

                // When the handler is null, the cached listener is left untouched and the local
                // stays null, so the button's listener is cleared below; otherwise the one cached
                // instance is retargeted instead of a new one being made.
                if (eventHandler != null) {
                    // read eventHandler::onActiveVSimClicked
                    if (mOldEventHandlerOnActiveVSimClickedAndroidViewViewOnClickListener == null) {
                        mOldEventHandlerOnActiveVSimClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    eventHandlerOnActiveVSimClickedAndroidViewViewOnClickListener = mOldEventHandlerOnActiveVSimClickedAndroidViewViewOnClickListener.setValue(eventHandler);
                }
        }
        // 0x79 covers every view-model bit plus the full-rebind bit, leaving out the handler (0x2)
        // and bar visibility (0x4).
        if ((dirtyFlags & 0x79L) != 0) {


                if ((dirtyFlags & 0x61L) != 0) {
                    if(viewModel != null) {
                        // read viewModel.titleText
                        viewModelGetTitleText = viewModel.getTitleText();
                    }
                }
                // When showMinibarTitle is true, mboundView1 is hidden; when it is false,
                // including when there is no view model, mboundView1 is shown.
                if ((dirtyFlags & 0x49L) != 0) {
                    if(viewModel != null) {
                        // read viewModel.showMinibarTitle
                        viewModelShowMinibarTitle = viewModel.getShowMinibarTitle();
                    }
                    if((dirtyFlags & 0x49L) != 0) {
                        if(viewModelShowMinibarTitle) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }

                        // read viewModel.showMinibarTitle ? View.GONE : View.VISIBLE
                        viewModelShowMinibarTitleGONEVISIBLE = ((viewModelShowMinibarTitle) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                // For example, when field 122 changes the flags are 0x10, so only this read runs
                // and the button becomes VISIBLE if showPreloadStatus is true and GONE otherwise;
                // a null view model gives GONE.
                if ((dirtyFlags & 0x51L) != 0) {
                    if(viewModel != null) {
                        // read viewModel.showPreloadStatus
                        viewModelShowPreloadStatus = viewModel.getShowPreloadStatus();
                    }
                    if((dirtyFlags & 0x51L) != 0) {
                        if(viewModelShowPreloadStatus) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }


                    // read viewModel.showPreloadStatus ? View.VISIBLE : View.GONE
                    viewModelShowPreloadStatusVISIBLEGONE = ((viewModelShowPreloadStatus) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        if ((dirtyFlags & 0x51L) != 0) {

            this.button.setVisibility(viewModelShowPreloadStatusVISIBLEGONE);
        }
        // A handler change updates only the listener and leaves the button's visibility alone.
        if ((dirtyFlags & 0x42L) != 0) {

            this.button.setOnClickListener(eventHandlerOnActiveVSimClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            this.mboundView0.setVisibility(barVisibility);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            this.mboundView1.setVisibility(viewModelShowMinibarTitleGONEVISIBLE);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.textView, viewModelGetTitleText);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the handler that clicks are forwarded to; it is replaced each time setValue is
         * called.
         */
        private com.huawei.hiskytone.ui.MiniVSimConnectBarEventHandler value;
        public OnClickListenerImpl setValue(com.huawei.hiskytone.ui.MiniVSimConnectBarEventHandler value) {
            this.value = value;
            // Returning null for a null handler lets the caller pass the result straight to
            // setOnClickListener and so detach the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is attached, because a null handler makes
            // setValue return null rather than this.
            this.value.onActiveVSimClicked(arg0); 
        }
    }
}
