/*
 * Binds the global-data settings layout, including an app bar inside its header, to a view model
 * and an event handler. Setters and observed view-model property changes OR bits into mDirtyFlags
 * and request a rebind. executeBindings copies and clears these bits, then updates only the parts
 * whose bits are set: header padding, item text, a title color chosen from the switch state, the
 * item click listener, and the app bar's handler and title. The app bar binding is invalidated,
 * checked for pending work, given the lifecycle owner and executed together with this one.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hiskytone.R;

public class SettingVsimLayoutBindingImpl extends SettingVsimLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: 0 is the root, 1 the header, 2 to 4 tagged views, 5 the included app bar
        // placed inside slot 1, and 6 to 11 views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"ui_title_appbar"},
            new int[] {5},
            new int[] {R.layout.ui_title_appbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.globaldata_title_one, 6);
        sViewsWithIds.put(R.id.fragment_vsimswitchbtn, 7);
        sViewsWithIds.put(R.id.globaldata_title_two, 8);
        sViewsWithIds.put(R.id.globaldata_content_two, 9);
        sViewsWithIds.put(R.id.globaldata_title_three, 10);
        sViewsWithIds.put(R.id.vsiminit_layout_item_img, 11);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout headerLayout;
    /**
     * Binding of the app bar included in the header; it gets the handler and a fixed title string.
     */
    @Nullable
    private final com.huawei.hiskytone.databinding.UiTitleAppbarBinding mboundView5;
    /**
     * Cached click listener, reused and re-pointed at each new handler.
     */
    private OnClickListenerImpl mEventHandlerOnInitClickedAndroidViewViewOnClickListener;

    public SettingVsimLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private SettingVsimLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the view model, is observed; the views are handed to the superclass in
        // its parameter order, not in slot order.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[4]
            );
        // Tags are cleared on the views found by binding tag, slots 0 to 4; views found by id are
        // left as they are.
        this.titleView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerLayout = (android.widget.LinearLayout) bindings[1];
        this.headerLayout.setTag(null);
        this.mboundView5 = (com.huawei.hiskytone.databinding.UiTitleAppbarBinding) bindings[5];
        // Makes this binding the container of the app bar binding.
        setContainedBinding(this.mboundView5);
        this.itemLayout.setTag(null);
        this.contentOne.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask below (0x12, 0x1d, 0x11, 0x19, 0x15, 0x10), so it alone
                // drives a full pass, including the title string that is set only on this bit.
                mDirtyFlags = 0x10L;
        }
        // The app bar is invalidated as well so that its values are reapplied.
        mboundView5.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the app bar also counts.
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 2 and 125 select the handler and the view model; any other id returns false.
        if (2 == variableId) {
            setEventHandler((com.huawei.hiskytone.ui.DiagnoseGlobalDataEventHandler) variable);
        }
        else if (125 == variableId) {
            setViewModel((com.huawei.hiskytone.viewmodel.DiagnoseGlobalDataViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.huawei.hiskytone.ui.DiagnoseGlobalDataEventHandler eventHandler) {
        this.mEventHandler = eventHandler;
        synchronized(this) {
            // 0x2 reaches only the two 0x12 blocks: the item listener and the app bar handler.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.DiagnoseGlobalDataViewModel viewModel) {
        // Moves the observer at local field 0 to the new view model so its property changes reach
        // onChangeViewModel.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView5.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.huawei.hiskytone.viewmodel.DiagnoseGlobalDataViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.huawei.hiskytone.viewmodel.DiagnoseGlobalDataViewModel ViewModel, int fieldId) {
        // Field id 0, a change of the whole object, sets 0x1 and so refreshes the padding, the
        // text and the color.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 143) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 155) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives mid-pass re-dirties the
        // binding instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence viewModelItemText = null;
        android.view.View.OnClickListener eventHandlerOnInitClickedAndroidViewViewOnClickListener = null;
        boolean viewModelSwitchOn = false;
        int viewModelColorAdapter = 0;
        com.huawei.hiskytone.ui.DiagnoseGlobalDataEventHandler eventHandler = mEventHandler;
        com.huawei.hiskytone.viewmodel.DiagnoseGlobalDataViewModel viewModel = mViewModel;
        int androidColorColorFromResourceViewModelSwitchOnViewTitleViewGetContextColorH_textColorPrimaryViewTitleViewGetContextColorEmuiPrimaryDisable = 0;

        // A null handler leaves the listener null; otherwise the one cached listener is created if
        // needed and re-pointed.
        if ((dirtyFlags & 0x12L) != 0) {
            if (eventHandler != null) {
                // read eventHandler::onInitClicked
                eventHandlerOnInitClickedAndroidViewViewOnClickListener = (((mEventHandlerOnInitClickedAndroidViewViewOnClickListener == null) ? (mEventHandlerOnInitClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mEventHandlerOnInitClickedAndroidViewViewOnClickListener).setValue(eventHandler));
            }
        }
        // 0x1d combines every bit that touches the view model (0x1, 0x4, 0x8, 0x10), so all reads
        // below are skipped when only the handler changed.
        if ((dirtyFlags & 0x1dL) != 0) {

            if ((dirtyFlags & 0x11L) != 0) {
                // With no view model, the padding stays 0.
                if (viewModel != null) {
                    // read viewModel.sidePadding
                    viewModelColorAdapter = viewModel.getRingOffset();
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                // With no view model, the text stays null.
                if (viewModel != null) {
                    // read viewModel.itemText
                    viewModelItemText = viewModel.getText();
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                // With no view model, switchOn stays false and the disabled color is chosen.
                if (viewModel != null) {
                    // read viewModel.switchOn
                    viewModelSwitchOn = viewModel.getSwitchOn();
                }
                if((dirtyFlags & 0x15L) != 0) {
                    if(viewModelSwitchOn) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read viewModel.switchOn ? @color/h_textColorPrimary : @color/emui_primary_disable
                    androidColorColorFromResourceViewModelSwitchOnViewTitleViewGetContextColorH_textColorPrimaryViewTitleViewGetContextColorEmuiPrimaryDisable = ((viewModelSwitchOn) ? (getColorFromResource(titleView, R.color.h_textColorPrimary)) : (getColorFromResource(titleView,R.color.emui_primary_disable)));
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // Hands the color to the night-mode adapter for titleView, with the other arguments
            // left at 0 or null. The color is resolved against titleView: switch on gives
            // h_textColorPrimary, off gives emui_primary_disable.
            com.huawei.hicloud.widget.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.titleView, androidColorColorFromResourceViewModelSwitchOnViewTitleViewGetContextColorH_textColorPrimaryViewTitleViewGetContextColorEmuiPrimaryDisable, 0, 0, 0, 0, 0, 0, 0, (java.lang.Boolean) null, (java.lang.Boolean) null);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // The getRingOffset value pads both the start and the end of the header.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.headerLayout, viewModelColorAdapter);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.headerLayout, viewModelColorAdapter);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // The same handler goes to the app bar and, wrapped in the cached listener, to the
            // item row.
            this.mboundView5.setEventHandler(eventHandler);
            com.huawei.hicloud.widget.databinding.bindingadpters.CommonBindingAdapters.setOnClickListener(this.itemLayout, eventHandlerOnInitClickedAndroidViewViewOnClickListener, 0, 0L);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The title is a constant string resource, so it is set only on a full invalidation.
            this.mboundView5.setTitle(getRoot().getResources().getString(R.string.setting_global_traffic_data_text_title));
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Runs when the view model or its text property changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentOne, viewModelItemText);
        }
        // The app bar runs last so it sees the handler and title set just above.
        executeBindingsOn(mboundView5);
    }
    /**
     * Adapts View.OnClickListener to the handler; setValue returns null for a null handler, so a
     * listener without a target is never handed out.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.huawei.hiskytone.ui.DiagnoseGlobalDataEventHandler value;
        public OnClickListenerImpl setValue(com.huawei.hiskytone.ui.DiagnoseGlobalDataEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Delegates the click and its view to the handler's onInitClicked.
            this.value.onInitClicked(view); 
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): eventHandler
        flag 2 (0x4L): viewModel.switchOn
        flag 3 (0x8L): viewModel.itemText
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.switchOn ? @color/h_textColorPrimary : @color/emui_primary_disable
        flag 6 (0x40L): viewModel.switchOn ? @color/h_textColorPrimary : @color/emui_primary_disable
    flag mapping end*/
}
